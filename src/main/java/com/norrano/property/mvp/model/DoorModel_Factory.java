/*
 * Supplies DoorModel to Dagger by keeping a Provider of IRepositoryManager and building the model
 * on request.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorModel_Factory implements Factory<DoorModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DoorModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DoorModel get() {
    // Returns a new DoorModel on each call, with the manager read from the provider at that time.
    return new DoorModel(repositoryManagerProvider.get());
  }

  public static DoorModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DoorModel_Factory(repositoryManagerProvider);
  }
}
