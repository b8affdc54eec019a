/*
 * Supplies a LiteOrmHelper to Dagger by calling MainModule.provideLiteOrmHelper and passing the
 * result through Preconditions.checkNotNull, so a null result becomes a NullPointerException
 * carrying the quoted message.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final MainModule module;

  public MainModule_ProvideLiteOrmHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(
        module.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideLiteOrmHelperFactory create(MainModule module) {
    return new MainModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Makes the same null-checked call on a module the caller already holds, without building a
   * factory.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLiteOrmHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
