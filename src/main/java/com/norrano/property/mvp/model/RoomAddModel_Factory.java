/*
 * Dagger factory for RoomAddModel. It keeps the IRepositoryManager provider only, and each get()
 * call asks it for a manager and constructs a new RoomAddModel, so the factory holds no instance.
 * create wraps a provider in a new factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomAddModel_Factory implements Factory<RoomAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RoomAddModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RoomAddModel get() {
    return new RoomAddModel(repositoryManagerProvider.get());
  }

  public static RoomAddModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RoomAddModel_Factory(repositoryManagerProvider);
  }
}
