/*
 * Provides FactorySettingModel for injection by handing its constructor the repository manager
 * taken from the stored provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactorySettingModel_Factory implements Factory<FactorySettingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FactorySettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public FactorySettingModel get() {
    // The provider is consulted on every get, so each call yields a separate FactorySettingModel
    // instance.
    return new FactorySettingModel(repositoryManagerProvider.get());
  }

  public static FactorySettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FactorySettingModel_Factory(repositoryManagerProvider);
  }
}
