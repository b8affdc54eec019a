/*
 * Hands out the UnitAddContract.View that a UnitAddModule was constructed with. Every get()
 * returns that same object, and a null view makes the null check throw NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.UnitAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitAddModule_ProvideUnitViewFactory implements Factory<UnitAddContract.View> {
  private final UnitAddModule module;

  public UnitAddModule_ProvideUnitViewFactory(UnitAddModule module) {
    this.module = module;
  }

  @Override
  public UnitAddContract.View get() {
    return Preconditions.checkNotNull(module.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitAddModule_ProvideUnitViewFactory create(UnitAddModule module) {
    return new UnitAddModule_ProvideUnitViewFactory(module);
  }

  /**
   * Static form of the same lookup, run on a given module.
   */
  public static UnitAddContract.View proxyProvideUnitView(UnitAddModule instance) {
    return Preconditions.checkNotNull(instance.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
