/*
 * Dagger factory for UnitAddModel. create() wraps a repository-manager provider, and get()
 * resolves that provider and constructs the model with its result.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitAddModel_Factory implements Factory<UnitAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UnitAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UnitAddModel get() {
    // The factory holds no instance of its own, so every get() yields a new model.
    return new UnitAddModel(repositoryManagerProvider.get());
  }

  public static UnitAddModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UnitAddModel_Factory(repositoryManagerProvider);
  }
}
