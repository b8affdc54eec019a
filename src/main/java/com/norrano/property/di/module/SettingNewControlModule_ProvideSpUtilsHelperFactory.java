/*
 * Supplies a SpUtilsHelper through SettingNewControlModule.provideSpUtilsHelper, which creates a
 * new helper on each call. The instance and static paths share the same null check.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingNewControlModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final SettingNewControlModule module;

  public SettingNewControlModule_ProvideSpUtilsHelperFactory(SettingNewControlModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // The module creates a new SpUtilsHelper on each call, so two get() calls on this factory
    // alone yield two distinct helpers.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingNewControlModule_ProvideSpUtilsHelperFactory create(
      SettingNewControlModule module) {
    return new SettingNewControlModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Static variant for callers that hold the module.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(SettingNewControlModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
