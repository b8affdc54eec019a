/*
 * Adapts FactorySettingModule's database-helper method into a Factory. get() delegates to the held
 * module and throws NullPointerException with the message if the result is null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactorySettingModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final FactorySettingModule module;

  public FactorySettingModule_ProvideLiteOrmHelperFactory(FactorySettingModule module) {
    this.module = module;
  }

  /**
   * Each call makes a new LiteOrmHelper from the view's activity, since nothing is cached here.
   */
  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the module.
   */
  public static FactorySettingModule_ProvideLiteOrmHelperFactory create(FactorySettingModule module) {
    return new FactorySettingModule_ProvideLiteOrmHelperFactory(module);
  }

  /** Proxies {@link FactorySettingModule#provideLiteOrmHelper()}. */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(FactorySettingModule instance) {
    // Runs the same check against a caller-supplied module.
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
