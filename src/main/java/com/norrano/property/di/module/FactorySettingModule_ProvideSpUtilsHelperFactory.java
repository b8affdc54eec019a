/*
 * Turns FactorySettingModule's preferences-helper method into a Factory. get() delegates to the
 * held module and throws NullPointerException with the message on a null result.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactorySettingModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final FactorySettingModule module;

  public FactorySettingModule_ProvideSpUtilsHelperFactory(FactorySettingModule module) {
    this.module = module;
  }

  /**
   * The module builds a new SpUtilsHelper on each call, and this class caches none.
   */
  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(
        module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FactorySettingModule_ProvideSpUtilsHelperFactory create(FactorySettingModule module) {
    return new FactorySettingModule_ProvideSpUtilsHelperFactory(module);
  }

  /** Proxies {@link FactorySettingModule#provideSpUtilsHelper()}. */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(FactorySettingModule instance) {
    // Same check, against a caller-supplied module.
    return Preconditions.checkNotNull(
        instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
