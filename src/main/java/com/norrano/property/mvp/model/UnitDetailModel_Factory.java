/*
 * Dagger factory for UnitDetailModel. get() resolves the stored repository-manager provider and
 * builds the model from it, and create() is a static shortcut to the constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitDetailModel_Factory implements Factory<UnitDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UnitDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UnitDetailModel get() {
    // Each call builds a new UnitDetailModel, because nothing is cached in this class.
    return new UnitDetailModel(repositoryManagerProvider.get());
  }

  public static UnitDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UnitDetailModel_Factory(repositoryManagerProvider);
  }
}
