/*
 * Supplies a SpUtilsHelper from a SettingModule's provideSpUtilsHelper, with the same null check
 * on both the instance and the static path.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final SettingModule module;

  public SettingModule_ProvideSpUtilsHelperFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // Each get() asks the module again. Any reuse of one helper across calls is left to whatever
    // wraps this factory.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingModule_ProvideSpUtilsHelperFactory create(SettingModule module) {
    return new SettingModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Follows the same null rule as get(), but the module instance is passed in on each call.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(SettingModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
