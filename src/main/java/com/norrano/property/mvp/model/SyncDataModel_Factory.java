/*
 * Dagger factory for SyncDataModel. get() takes one repository manager from the stored provider
 * and passes it to the constructor, and the static create() only wraps the provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDataModel_Factory implements Factory<SyncDataModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SyncDataModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SyncDataModel get() {
    // No instance is kept, so each call returns a new SyncDataModel.
    return new SyncDataModel(repositoryManagerProvider.get());
  }

  public static SyncDataModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SyncDataModel_Factory(repositoryManagerProvider);
  }
}
