/*
 * Exposes the view held by SettingAreaModule as a Factory. Both get and the static proxy return
 * the module's stored view and throw NullPointerException when it is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingAreaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingAreaModule_ProvideSettingAreaViewFactory implements Factory<SettingAreaContract.View> {
  /**
   * All results come from this module's view field, so every call returns the same object the
   * module was built with.
   */
  private final SettingAreaModule module;

  public SettingAreaModule_ProvideSettingAreaViewFactory(SettingAreaModule module) {
    this.module = module;
  }

  @Override
  public SettingAreaContract.View get() {
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingAreaModule_ProvideSettingAreaViewFactory create(SettingAreaModule module) {
    return new SettingAreaModule_ProvideSettingAreaViewFactory(module);
  }

  public static SettingAreaContract.View proxyProvideSettingAreaView(SettingAreaModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
