/*
 * Builds BlueRecordModel for Dagger from a stored Provider of the repository manager.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlueRecordModel_Factory implements Factory<BlueRecordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BlueRecordModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BlueRecordModel get() {
    // Each call returns a new instance; whether one instance is shared per activity depends on how
    // the component wraps this factory.
    return new BlueRecordModel(repositoryManagerProvider.get());
  }

  public static BlueRecordModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BlueRecordModel_Factory(repositoryManagerProvider);
  }
}
