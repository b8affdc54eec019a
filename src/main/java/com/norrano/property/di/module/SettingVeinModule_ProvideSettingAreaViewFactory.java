/*
 * Supplies the SettingVeinContract.View stored in a SettingVeinModule. Both the instance get() and
 * the static proxy throw on null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingVeinContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingVeinModule_ProvideSettingAreaViewFactory implements Factory<SettingVeinContract.View> {
  private final SettingVeinModule module;

  public SettingVeinModule_ProvideSettingAreaViewFactory(SettingVeinModule module) {
    this.module = module;
  }

  @Override
  public SettingVeinContract.View get() {
    // The module returns its constructor's view argument as is, so a module built with a null view
    // triggers NullPointerException with the message here.
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingVeinModule_ProvideSettingAreaViewFactory create(SettingVeinModule module) {
    return new SettingVeinModule_ProvideSettingAreaViewFactory(module);
  }

  /**
   * Static variant that reads the view from the given module.
   */
  public static SettingVeinContract.View proxyProvideSettingAreaView(SettingVeinModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
