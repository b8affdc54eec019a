/*
 * Gives Dagger a way to make DoorAddModel by storing a repository manager Provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorAddModel_Factory implements Factory<DoorAddModel> {
  private final Provider<IRepositoryManager> pManagerProvider;

  public DoorAddModel_Factory(Provider<IRepositoryManager> pManagerProvider) {
    this.pManagerProvider = pManagerProvider;
  }

  @Override
  public DoorAddModel get() {
    // A new model is built on every call from the provider's current value.
    return new DoorAddModel(pManagerProvider.get());
  }

  /**
   * Static shortcut that wraps the provider in a new factory.
   */
  public static DoorAddModel_Factory create(Provider<IRepositoryManager> pManagerProvider) {
    return new DoorAddModel_Factory(pManagerProvider);
  }
}
