/*
 * Supplies a LiteOrmHelper from SettingNewControlModule.provideLiteOrmHelper, which builds it from
 * the activity of the module's view. Both get() and the static proxy throw on a null result.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingNewControlModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final SettingNewControlModule module;

  public SettingNewControlModule_ProvideLiteOrmHelperFactory(SettingNewControlModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // The module is called again on each get(). A null view in the module fails inside
    // provideLiteOrmHelper with NullPointerException before this check runs.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingNewControlModule_ProvideLiteOrmHelperFactory create(
      SettingNewControlModule module) {
    return new SettingNewControlModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static variant that takes the module explicitly.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(SettingNewControlModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
