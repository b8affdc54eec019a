/*
 * Wraps ReadSettingModule.provideLiteOrmHelper in a Factory so the injector can obtain a
 * LiteOrmHelper, and also offers a static proxy that calls the module directly.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadSettingModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final ReadSettingModule module;

  public ReadSettingModule_ProvideLiteOrmHelperFactory(ReadSettingModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // No caching happens here: each get() calls the module method, which builds a new
    // LiteOrmHelper, and checkNotNull turns a null return into a NullPointerException.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReadSettingModule_ProvideLiteOrmHelperFactory create(ReadSettingModule module) {
    return new ReadSettingModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(ReadSettingModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
