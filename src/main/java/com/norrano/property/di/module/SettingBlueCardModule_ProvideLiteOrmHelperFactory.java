/*
 * Delegates LiteOrmHelper creation to SettingBlueCardModule, building one helper per get call from
 * the module view's activity and rejecting null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingBlueCardModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final SettingBlueCardModule module;

  public SettingBlueCardModule_ProvideLiteOrmHelperFactory(SettingBlueCardModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Throws NullPointerException with the given message if the module returns null; a null view
    // fails earlier, inside the module.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingBlueCardModule_ProvideLiteOrmHelperFactory create(SettingBlueCardModule module) {
    return new SettingBlueCardModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Same as get, for callers holding a module but no factory.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(SettingBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
