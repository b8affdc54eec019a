/*
 * Builds SettingVeinModel objects for injection. get asks the stored provider for an
 * IRepositoryManager on each call and returns a new model, and create builds the factory from a
 * provider.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingVeinModel_Factory implements Factory<SettingVeinModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SettingVeinModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SettingVeinModel get() {
    return new SettingVeinModel(repositoryManagerProvider.get());
  }

  public static SettingVeinModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingVeinModel_Factory(repositoryManagerProvider);
  }
}
