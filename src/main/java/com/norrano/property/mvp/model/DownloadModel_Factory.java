/*
 * Builds DownloadModel instances for injection by passing the repository manager from its provider
 * into the constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadModel_Factory implements Factory<DownloadModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DownloadModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DownloadModel get() {
    // The provider is asked on every get, so each call returns a new DownloadModel rather than a
    // cached one.
    return new DownloadModel(repositoryManagerProvider.get());
  }

  public static DownloadModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DownloadModel_Factory(repositoryManagerProvider);
  }
}
