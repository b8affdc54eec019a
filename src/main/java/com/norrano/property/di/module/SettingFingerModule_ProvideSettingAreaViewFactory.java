/*
 * Returns the SettingFingerContract.View stored in SettingFingerModule through Factory.get or the
 * static proxy. Both throw NullPointerException when that view is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingFingerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingFingerModule_ProvideSettingAreaViewFactory implements Factory<SettingFingerContract.View> {
  private final SettingFingerModule module;

  public SettingFingerModule_ProvideSettingAreaViewFactory(SettingFingerModule module) {
    this.module = module;
  }

  @Override
  public SettingFingerContract.View get() {
    // Nothing is created here; every call yields the module's view field, the same object each
    // time.
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingFingerModule_ProvideSettingAreaViewFactory create(
      SettingFingerModule module) {
    return new SettingFingerModule_ProvideSettingAreaViewFactory(module);
  }

  /**
   * Same check as get, for a module instance held directly.
   */
  public static SettingFingerContract.View proxyProvideSettingAreaView(SettingFingerModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
