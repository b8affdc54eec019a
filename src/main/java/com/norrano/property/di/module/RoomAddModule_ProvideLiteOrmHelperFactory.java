/*
 * Lets the injector obtain a LiteOrmHelper from RoomAddModule through get(), and lets callers use
 * the static proxy with a module instance.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomAddModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final RoomAddModule module;

  public RoomAddModule_ProvideLiteOrmHelperFactory(RoomAddModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Each call reaches provideLiteOrmHelper, which constructs a new helper from the view's
    // activity, and checkNotNull rejects a null return with NullPointerException.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomAddModule_ProvideLiteOrmHelperFactory create(RoomAddModule module) {
    return new RoomAddModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(RoomAddModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
