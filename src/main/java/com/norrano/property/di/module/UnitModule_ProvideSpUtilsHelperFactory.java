/*
 * Lets Dagger obtain an SpUtilsHelper from a UnitModule. Each get() makes the module create a new
 * helper, and a null result raises NullPointerException with the fixed message.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final UnitModule module;

  public UnitModule_ProvideSpUtilsHelperFactory(UnitModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitModule_ProvideSpUtilsHelperFactory create(UnitModule module) {
    return new UnitModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Static form for a caller that already holds the module.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(UnitModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
