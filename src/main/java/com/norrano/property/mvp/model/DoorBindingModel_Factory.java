package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. get() makes a new DoorBindingModel each time, with the repository manager
 * resolved at that call.
 */
public final class DoorBindingModel_Factory implements Factory<DoorBindingModel> {
  private final Provider<IRepositoryManager> pManagerProvider;

  public DoorBindingModel_Factory(Provider<IRepositoryManager> pManagerProvider) {
    this.pManagerProvider = pManagerProvider;
  }

  @Override
  public DoorBindingModel get() {
    return new DoorBindingModel(pManagerProvider.get());
  }

  public static DoorBindingModel_Factory create(Provider<IRepositoryManager> pManagerProvider) {
    return new DoorBindingModel_Factory(pManagerProvider);
  }
}
