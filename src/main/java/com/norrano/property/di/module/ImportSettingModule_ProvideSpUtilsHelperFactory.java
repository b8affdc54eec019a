/*
 * Adapts ImportSettingModule's preferences-helper method as a Factory. get() delegates to the held
 * module and throws NullPointerException with the message on a null result.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportSettingModule_ProvideSpUtilsHelperFactory
    implements Factory<SpUtilsHelper> {
  private final ImportSettingModule module;

  public ImportSettingModule_ProvideSpUtilsHelperFactory(ImportSettingModule module) {
    this.module = module;
  }

  /**
   * The module creates a new SpUtilsHelper on each call, and nothing is cached here.
   */
  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(
        module.provideSpUtilsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ImportSettingModule_ProvideSpUtilsHelperFactory create(ImportSettingModule module) {
    return new ImportSettingModule_ProvideSpUtilsHelperFactory(module);
  }

  /** Proxies {@link ImportSettingModule#provideSpUtilsHelper()}. */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(ImportSettingModule instance) {
    // Runs the same check on a caller-supplied module.
    return Preconditions.checkNotNull(
        instance.provideSpUtilsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
