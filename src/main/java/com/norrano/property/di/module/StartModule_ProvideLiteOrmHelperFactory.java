/*
 * Supplies a LiteOrmHelper from StartModule.provideLiteOrmHelper, built from the activity of the
 * module's view, with a null check on both the instance and the static path.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final StartModule module;

  public StartModule_ProvideLiteOrmHelperFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Calls the module on every get() and caches nothing here.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartModule_ProvideLiteOrmHelperFactory create(StartModule module) {
    return new StartModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static variant that takes the module instance.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(StartModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
