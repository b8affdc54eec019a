/*
 * Wraps AreaAddModule.provideUnitView as a Dagger Factory, so every get() yields the single view
 * object stored in the module. A null view is caught by the null check and throws rather than
 * reaching the presenter or other dependents.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.AreaAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AreaAddModule_ProvideUnitViewFactory implements Factory<AreaAddContract.View> {
  private final AreaAddModule module;

  public AreaAddModule_ProvideUnitViewFactory(AreaAddModule module) {
    this.module = module;
  }

  @Override
  public AreaAddContract.View get() {
    return Preconditions.checkNotNull(module.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AreaAddModule_ProvideUnitViewFactory create(AreaAddModule module) {
    return new AreaAddModule_ProvideUnitViewFactory(module);
  }

  public static AreaAddContract.View proxyProvideUnitView(AreaAddModule instance) {
    return Preconditions.checkNotNull(instance.provideUnitView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
