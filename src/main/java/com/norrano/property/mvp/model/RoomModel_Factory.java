/*
 * Dagger factory for RoomModel. It stores only the IRepositoryManager provider, and every get()
 * call asks that provider for a manager and constructs a new RoomModel, so no instance is held
 * here. create wraps a provider in a new factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomModel_Factory implements Factory<RoomModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RoomModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RoomModel get() {
    return new RoomModel(repositoryManagerProvider.get());
  }

  public static RoomModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RoomModel_Factory(repositoryManagerProvider);
  }
}
