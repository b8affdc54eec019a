/*
 * Supplies a SpUtilsHelper via SettingVeinModule.provideSpUtilsHelper, which creates a new helper
 * on each call. Both paths apply the same null check.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingVeinModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final SettingVeinModule module;

  public SettingVeinModule_ProvideSpUtilsHelperFactory(SettingVeinModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // The module creates one helper per call, so two get() calls on this factory alone give two
    // distinct helpers.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingVeinModule_ProvideSpUtilsHelperFactory create(SettingVeinModule module) {
    return new SettingVeinModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Static variant with the module passed in.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(SettingVeinModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
