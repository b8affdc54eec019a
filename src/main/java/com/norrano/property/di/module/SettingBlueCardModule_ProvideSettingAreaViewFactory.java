/*
 * Returns the SettingBlueCardContract.View stored in SettingBlueCardModule through Factory.get or
 * the static proxy. Both throw NullPointerException when the module was built with a null view.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.SettingBlueCardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingBlueCardModule_ProvideSettingAreaViewFactory implements Factory<SettingBlueCardContract.View> {
  private final SettingBlueCardModule module;

  public SettingBlueCardModule_ProvideSettingAreaViewFactory(SettingBlueCardModule module) {
    this.module = module;
  }

  @Override
  public SettingBlueCardContract.View get() {
    // No new object is made; every call returns the module's view field, so repeated calls yield
    // the same instance.
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingBlueCardModule_ProvideSettingAreaViewFactory create(
      SettingBlueCardModule module) {
    return new SettingBlueCardModule_ProvideSettingAreaViewFactory(module);
  }

  public static SettingBlueCardContract.View proxyProvideSettingAreaView(
      SettingBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
