/*
 * Builds BluePrintModel instances for dependency injection; each get() asks the stored provider
 * for a repository manager and constructs a new model, so no instance is cached here.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluePrintModel_Factory implements Factory<BluePrintModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BluePrintModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BluePrintModel get() {
    return new BluePrintModel(repositoryManagerProvider.get());
  }

  // Static equivalent of the constructor, taking the same single provider.
  public static BluePrintModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BluePrintModel_Factory(repositoryManagerProvider);
  }
}
