/*
 * Supplies a LiteOrmHelper from a UnitDetailModule. get() delegates on every call, so each call
 * makes a new helper from the view's activity, and a null result throws NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitDetailModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final UnitDetailModule module;

  public UnitDetailModule_ProvideLiteOrmHelperFactory(UnitDetailModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitDetailModule_ProvideLiteOrmHelperFactory create(UnitDetailModule module) {
    return new UnitDetailModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static path that runs the same null-checked call on a given module.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(UnitDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
