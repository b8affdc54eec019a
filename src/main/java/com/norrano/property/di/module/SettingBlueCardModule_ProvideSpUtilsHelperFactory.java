/*
 * Delegates SpUtilsHelper creation to SettingBlueCardModule. The get method builds one helper per
 * call, and the static proxy does the same for a given module.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingBlueCardModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final SettingBlueCardModule module;

  public SettingBlueCardModule_ProvideSpUtilsHelperFactory(SettingBlueCardModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // The module constructs the helper with no arguments, so this depends on no other binding; a
    // null result would throw NullPointerException.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingBlueCardModule_ProvideSpUtilsHelperFactory create(
      SettingBlueCardModule module) {
    return new SettingBlueCardModule_ProvideSpUtilsHelperFactory(module);
  }

  public static SpUtilsHelper proxyProvideSpUtilsHelper(SettingBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
