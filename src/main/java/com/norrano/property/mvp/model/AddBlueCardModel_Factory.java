/*
 * Implements a Dagger Factory for AddBlueCardModel: it stores a Provider of the repository manager
 * and builds a model from it on demand.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBlueCardModel_Factory implements Factory<AddBlueCardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AddBlueCardModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AddBlueCardModel get() {
    // Builds a new model on every call, asking the provider for the repository manager at that
    // moment.
    return new AddBlueCardModel(repositoryManagerProvider.get());
  }

  public static AddBlueCardModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddBlueCardModel_Factory(repositoryManagerProvider);
  }
}
