/*
 * Wraps RoomModule.provideSpUtilsHelper as a Factory so an SpUtilsHelper can be injected, plus a
 * static proxy for direct use with a module.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final RoomModule module;

  public RoomModule_ProvideSpUtilsHelperFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // Each call creates a new SpUtilsHelper through the module. This class keeps none of them, and
    // checkNotNull rejects a null return.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoomModule_ProvideSpUtilsHelperFactory create(RoomModule module) {
    return new RoomModule_ProvideSpUtilsHelperFactory(module);
  }

  public static SpUtilsHelper proxyProvideSpUtilsHelper(RoomModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
