/*
 * Delegates SpUtilsHelper creation to SettingFingerModule. The get method builds a new helper per
 * call, and the static proxy does the same for a given module.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingFingerModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final SettingFingerModule module;

  public SettingFingerModule_ProvideSpUtilsHelperFactory(SettingFingerModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // Needs no other binding, since the module constructs the helper with no arguments; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingFingerModule_ProvideSpUtilsHelperFactory create(SettingFingerModule module) {
    return new SettingFingerModule_ProvideSpUtilsHelperFactory(module);
  }

  public static SpUtilsHelper proxyProvideSpUtilsHelper(SettingFingerModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
