/*
 * Dagger factory that builds a StartModel from a provider of the repository manager. create()
 * wraps the provider, and each get() pulls a manager from it and passes that manager to the
 * constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartModel_Factory implements Factory<StartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public StartModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public StartModel get() {
    // Nothing is cached here, so every call constructs a new StartModel.
    return new StartModel(repositoryManagerProvider.get());
  }

  public static StartModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new StartModel_Factory(repositoryManagerProvider);
  }
}
