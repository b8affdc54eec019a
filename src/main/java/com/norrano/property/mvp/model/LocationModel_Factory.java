/*
 * Creates LocationModel for injection from the repository manager that the stored provider
 * returns.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationModel_Factory implements Factory<LocationModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LocationModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LocationModel get() {
    // Each get asks the provider again and constructs a new LocationModel, so no instance is kept
    // here.
    return new LocationModel(repositoryManagerProvider.get());
  }

  public static LocationModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LocationModel_Factory(repositoryManagerProvider);
  }
}
