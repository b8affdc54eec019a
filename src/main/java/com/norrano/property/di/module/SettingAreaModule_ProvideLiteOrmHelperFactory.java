/*
 * Wraps SettingAreaModule.provideLiteOrmHelper as a Factory, so each get call asks the module for
 * a helper and fails on null. The static proxy does the same for a given module instance without a
 * factory object.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingAreaModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final SettingAreaModule module;

  public SettingAreaModule_ProvideLiteOrmHelperFactory(SettingAreaModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Each call builds a new helper; any reuse comes only from the scoping placed around this
    // factory.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingAreaModule_ProvideLiteOrmHelperFactory create(SettingAreaModule module) {
    return new SettingAreaModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(SettingAreaModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
