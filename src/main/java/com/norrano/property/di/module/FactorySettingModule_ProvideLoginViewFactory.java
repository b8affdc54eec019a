/*
 * Wraps FactorySettingModule's view method as a Factory. get() returns the view the module was
 * constructed with and throws NullPointerException with the message if that view is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.FactorySettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactorySettingModule_ProvideLoginViewFactory implements Factory<FactorySettingContract.View> {
  private final FactorySettingModule module;

  public FactorySettingModule_ProvideLoginViewFactory(FactorySettingModule module) {
    this.module = module;
  }

  /**
   * Returns the same stored view on every call, so repeated calls yield one object.
   */
  @Override
  public FactorySettingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FactorySettingModule_ProvideLoginViewFactory create(FactorySettingModule module) {
    return new FactorySettingModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link FactorySettingModule#provideLoginView()}. */
  public static FactorySettingContract.View proxyProvideLoginView(FactorySettingModule instance) {
    // Applies the same null check to a module given by the caller.
    return Preconditions.checkNotNull(
        instance.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
