/*
 * Hands out SettingFingerModel objects for injection. get resolves the stored IRepositoryManager
 * provider anew on every call and builds a fresh model from it, and create offers a static way to
 * build the factory.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingFingerModel_Factory implements Factory<SettingFingerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SettingFingerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SettingFingerModel get() {
    return new SettingFingerModel(repositoryManagerProvider.get());
  }

  public static SettingFingerModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SettingFingerModel_Factory(repositoryManagerProvider);
  }
}
