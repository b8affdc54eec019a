/*
 * Wraps ImportSettingModule's database-helper method as a Factory. get() delegates to the held
 * module and throws NullPointerException with the message if null comes back.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportSettingModule_ProvideLiteOrmHelperFactory
    implements Factory<LiteOrmHelper> {
  private final ImportSettingModule module;

  public ImportSettingModule_ProvideLiteOrmHelperFactory(ImportSettingModule module) {
    this.module = module;
  }

  /**
   * Every call yields a new LiteOrmHelper built from the view's activity, since this class caches
   * nothing.
   */
  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the module.
   */
  public static ImportSettingModule_ProvideLiteOrmHelperFactory create(ImportSettingModule module) {
    return new ImportSettingModule_ProvideLiteOrmHelperFactory(module);
  }

  /** Proxies {@link ImportSettingModule#provideLiteOrmHelper()}. */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(ImportSettingModule instance) {
    // Performs the same check on a caller-supplied module.
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
