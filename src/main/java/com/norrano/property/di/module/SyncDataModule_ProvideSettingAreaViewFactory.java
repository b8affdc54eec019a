/*
 * Exposes the SyncDataContract.View that a SyncDataModule was constructed with. get() returns that
 * same view on every call and throws NullPointerException with the fixed message if the module was
 * built with a null view.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SyncDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncDataModule_ProvideSettingAreaViewFactory implements Factory<SyncDataContract.View> {
  private final SyncDataModule module;

  public SyncDataModule_ProvideSettingAreaViewFactory(SyncDataModule module) {
    this.module = module;
  }

  @Override
  public SyncDataContract.View get() {
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncDataModule_ProvideSettingAreaViewFactory create(SyncDataModule module) {
    return new SyncDataModule_ProvideSettingAreaViewFactory(module);
  }

  /**
   * Static version that takes the module as an argument.
   */
  public static SyncDataContract.View proxyProvideSettingAreaView(SyncDataModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
