/*
 * Supplies a LiteOrmHelper from a UnitModule. Each get() makes the module build a new helper from
 * its view's activity, and a null result throws NullPointerException. Nothing is cached here.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final UnitModule module;

  public UnitModule_ProvideLiteOrmHelperFactory(UnitModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitModule_ProvideLiteOrmHelperFactory create(UnitModule module) {
    return new UnitModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static equivalent that takes the module directly.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(UnitModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
