/*
 * Supplies a LiteOrmHelper from SettingVeinModule.provideLiteOrmHelper, built from the activity of
 * the module's view, with a null check on both paths.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingVeinModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final SettingVeinModule module;

  public SettingVeinModule_ProvideLiteOrmHelperFactory(SettingVeinModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Evaluates the module method on every call. A null view fails inside that method before this
    // check runs.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingVeinModule_ProvideLiteOrmHelperFactory create(SettingVeinModule module) {
    return new SettingVeinModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static variant that takes the module instance.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(SettingVeinModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
