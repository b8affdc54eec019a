/*
 * Provides AreaAddModel instances to Dagger by holding a repository manager Provider and
 * constructing the model from it.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaAddModel_Factory implements Factory<AreaAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AreaAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AreaAddModel get() {
    // A new model is created on each call, and the provider is consulted each time rather than
    // once in the constructor.
    return new AreaAddModel(repositoryManagerProvider.get());
  }

  public static AreaAddModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AreaAddModel_Factory(repositoryManagerProvider);
  }
}
