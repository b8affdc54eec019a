/*
 * Dagger factory for RoomDetailModel. It holds an IRepositoryManager provider, and each get() call
 * draws a manager from it and builds a new RoomDetailModel, keeping no instance itself. The static
 * create method wraps a provider in a fresh factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomDetailModel_Factory implements Factory<RoomDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RoomDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RoomDetailModel get() {
    return new RoomDetailModel(repositoryManagerProvider.get());
  }

  public static RoomDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RoomDetailModel_Factory(repositoryManagerProvider);
  }
}
