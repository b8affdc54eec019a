/*
 * Wraps LocationModule's database-helper method as a Factory. get() delegates to the held module
 * and throws NullPointerException with the message if the result is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final LocationModule module;

  public LocationModule_ProvideLiteOrmHelperFactory(LocationModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each call builds a new LiteOrmHelper.
   */
  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static route equal to the constructor.
   */
  public static LocationModule_ProvideLiteOrmHelperFactory create(LocationModule module) {
    return new LocationModule_ProvideLiteOrmHelperFactory(module);
  }

  /** Proxies {@link LocationModule#provideLiteOrmHelper()}. */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(LocationModule instance) {
    // Same check, on a module passed per call.
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
