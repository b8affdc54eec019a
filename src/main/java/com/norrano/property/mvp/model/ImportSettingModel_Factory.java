/*
 * Provides ImportSettingModel for injection by passing the repository manager from the stored
 * provider into its constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportSettingModel_Factory implements Factory<ImportSettingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ImportSettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ImportSettingModel get() {
    // The provider is consulted on every get, so each call yields a separate ImportSettingModel
    // instance.
    return new ImportSettingModel(repositoryManagerProvider.get());
  }

  public static ImportSettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ImportSettingModel_Factory(repositoryManagerProvider);
  }
}
