/*
 * Dagger factory for ReadSettingModel. It stores an IRepositoryManager provider and, on every
 * get() call, takes a manager from it and passes it to a new ReadSettingModel, holding no instance
 * itself. create returns a new factory for a provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadSettingModel_Factory implements Factory<ReadSettingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ReadSettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ReadSettingModel get() {
    return new ReadSettingModel(repositoryManagerProvider.get());
  }

  public static ReadSettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ReadSettingModel_Factory(repositoryManagerProvider);
  }
}
