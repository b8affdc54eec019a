/*
 * Lets Dagger create AreaModel by keeping a Provider of IRepositoryManager and passing its value
 * to the model's constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaModel_Factory implements Factory<AreaModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AreaModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AreaModel get() {
    return new AreaModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, wrapping the given provider in a new
   * factory.
   */
  public static AreaModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AreaModel_Factory(repositoryManagerProvider);
  }
}
