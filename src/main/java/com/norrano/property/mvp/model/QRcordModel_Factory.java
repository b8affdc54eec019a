/*
 * Dagger factory for QRcordModel. It stores only the IRepositoryManager provider, and each get()
 * call obtains a manager from it and constructs a new QRcordModel, so no instance is kept here.
 * create builds a factory around a provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRcordModel_Factory implements Factory<QRcordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public QRcordModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QRcordModel get() {
    return new QRcordModel(repositoryManagerProvider.get());
  }

  public static QRcordModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new QRcordModel_Factory(repositoryManagerProvider);
  }
}
