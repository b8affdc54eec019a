/*
 * Wraps RoomModule.provideLiteOrmHelper as a Factory so a LiteOrmHelper can be injected, with a
 * static proxy for calling the module directly.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final RoomModule module;

  public RoomModule_ProvideLiteOrmHelperFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Every call constructs a new helper through the module, and checkNotNull throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvideLiteOrmHelperFactory create(RoomModule module) {
    return new RoomModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(RoomModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
