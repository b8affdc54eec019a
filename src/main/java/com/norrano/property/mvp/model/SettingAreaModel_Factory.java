/*
 * Supplies SettingAreaModel objects for dependency injection: get builds a new model on each call,
 * taking a repository manager from the stored provider at that moment, and the static create is a
 * shortcut for the constructor.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingAreaModel_Factory implements Factory<SettingAreaModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SettingAreaModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SettingAreaModel get() {
    return new SettingAreaModel(repositoryManagerProvider.get());
  }

  public static SettingAreaModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingAreaModel_Factory(repositoryManagerProvider);
  }
}
