/*
 * Provides SettingBlueCardModel objects to the dependency graph. Each get call asks the held
 * provider for an IRepositoryManager and constructs a new model with it, and the static create
 * wraps a provider in a new factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingBlueCardModel_Factory implements Factory<SettingBlueCardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SettingBlueCardModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SettingBlueCardModel get() {
    return new SettingBlueCardModel(repositoryManagerProvider.get());
  }

  public static SettingBlueCardModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingBlueCardModel_Factory(repositoryManagerProvider);
  }
}
