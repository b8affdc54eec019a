/*
 * Dagger factory for UnitModel. get() takes a repository manager from the provider and constructs
 * the model with it, and create() wraps the provider in a new factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitModel_Factory implements Factory<UnitModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UnitModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UnitModel get() {
    // Returns a new UnitModel on every call.
    return new UnitModel(repositoryManagerProvider.get());
  }

  public static UnitModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UnitModel_Factory(repositoryManagerProvider);
  }
}
