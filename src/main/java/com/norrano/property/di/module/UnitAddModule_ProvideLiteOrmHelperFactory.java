/*
 * Supplies a LiteOrmHelper from a UnitAddModule. get() delegates to the module on every call, so
 * each call yields a new helper bound to the view's activity, and null is rejected with
 * NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnitAddModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final UnitAddModule module;

  public UnitAddModule_ProvideLiteOrmHelperFactory(UnitAddModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnitAddModule_ProvideLiteOrmHelperFactory create(UnitAddModule module) {
    return new UnitAddModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static form that takes the module as an argument.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(UnitAddModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
