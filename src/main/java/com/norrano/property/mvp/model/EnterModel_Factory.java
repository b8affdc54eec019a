/*
 * Creates EnterModel for injection from a repository manager supplied by the stored provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterModel_Factory implements Factory<EnterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EnterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EnterModel get() {
    // Each get asks the provider again and builds a new EnterModel, so this factory keeps no
    // instance.
    return new EnterModel(repositoryManagerProvider.get());
  }

  public static EnterModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EnterModel_Factory(repositoryManagerProvider);
  }
}
