/*
 * Dagger factory for NewControlModel. It holds an IRepositoryManager provider, and every get()
 * call pulls a manager from it and builds a new NewControlModel, keeping no instance of its own.
 * The static create method wraps a provider in a new factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewControlModel_Factory implements Factory<NewControlModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NewControlModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewControlModel get() {
    return new NewControlModel(repositoryManagerProvider.get());
  }

  public static NewControlModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NewControlModel_Factory(repositoryManagerProvider);
  }
}
