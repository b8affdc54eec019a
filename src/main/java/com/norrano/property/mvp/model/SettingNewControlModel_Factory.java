/*
 * Creates SettingNewControlModel instances on demand. Every get call pulls an IRepositoryManager
 * from the provider given at construction and wraps it in a new model, and create is the static
 * route to a factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingNewControlModel_Factory implements Factory<SettingNewControlModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SettingNewControlModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SettingNewControlModel get() {
    return new SettingNewControlModel(repositoryManagerProvider.get());
  }

  public static SettingNewControlModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingNewControlModel_Factory(repositoryManagerProvider);
  }
}
