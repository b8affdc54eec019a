/*
 * Wraps AddBlueCardModule.provideSettingAreaView as a Dagger Factory, returning the same view
 * object the module was constructed with on every get(). If the module was built with a null view,
 * the null check throws here instead of passing null into dependents. create and the static proxy
 * offer the component two ways to reach this call.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.AddBlueCardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBlueCardModule_ProvideSettingAreaViewFactory implements Factory<AddBlueCardContract.View> {
  private final AddBlueCardModule module;

  public AddBlueCardModule_ProvideSettingAreaViewFactory(AddBlueCardModule module) {
    this.module = module;
  }

  @Override
  public AddBlueCardContract.View get() {
    return Preconditions.checkNotNull(module.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddBlueCardModule_ProvideSettingAreaViewFactory create(AddBlueCardModule module) {
    return new AddBlueCardModule_ProvideSettingAreaViewFactory(module);
  }

  public static AddBlueCardContract.View proxyProvideSettingAreaView(AddBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideSettingAreaView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
