/*
 * Lets Dagger obtain a LiteOrmHelper from a SyncDataModule. Each get() makes the module build a
 * new helper from its view's activity and throws NullPointerException if the module returns null.
 * The factory holds only the module reference, not an instance.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncDataModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final SyncDataModule module;

  public SyncDataModule_ProvideLiteOrmHelperFactory(SyncDataModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncDataModule_ProvideLiteOrmHelperFactory create(SyncDataModule module) {
    return new SyncDataModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static form for calling the module directly.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(SyncDataModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
