/*
 * Exposes the UnitDetailContract.View that a UnitDetailModule was built with. get() returns that
 * same view on every call and throws NullPointerException with the fixed message if the module
 * holds null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.UnitDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitDetailModule_ProvideUnitDetailViewFactory implements Factory<UnitDetailContract.View> {
  private final UnitDetailModule module;

  public UnitDetailModule_ProvideUnitDetailViewFactory(UnitDetailModule module) {
    this.module = module;
  }

  @Override
  public UnitDetailContract.View get() {
    return Preconditions.checkNotNull(module.provideUnitDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitDetailModule_ProvideUnitDetailViewFactory create(UnitDetailModule module) {
    return new UnitDetailModule_ProvideUnitDetailViewFactory(module);
  }

  /**
   * Static form that performs the same lookup on a module passed in.
   */
  public static UnitDetailContract.View proxyProvideUnitDetailView(UnitDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideUnitDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
