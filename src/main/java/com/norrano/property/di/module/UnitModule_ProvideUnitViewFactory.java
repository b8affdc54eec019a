/*
 * Supplies UnitContract.View by calling UnitModule.provideUnitView, which takes no other
 * dependency. Callers reach it through get() on a factory instance or through the static
 * proxyProvideUnitView on a given module.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.UnitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitModule_ProvideUnitViewFactory implements Factory<UnitContract.View> {
  private final UnitModule module;

  public UnitModule_ProvideUnitViewFactory(UnitModule module) {
    this.module = module;
  }

  @Override
  public UnitContract.View get() {
    // A null view from the module throws NullPointerException with the message below instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitModule_ProvideUnitViewFactory create(UnitModule module) {
    return new UnitModule_ProvideUnitViewFactory(module);
  }

  public static UnitContract.View proxyProvideUnitView(UnitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
