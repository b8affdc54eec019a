/*
 * Lets Dagger obtain an SpUtilsHelper from a SyncDataModule. Each get() makes the module create a
 * new helper through its no-argument constructor, and a null result raises NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncDataModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final SyncDataModule module;

  public SyncDataModule_ProvideSpUtilsHelperFactory(SyncDataModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SyncDataModule_ProvideSpUtilsHelperFactory create(SyncDataModule module) {
    return new SyncDataModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Static path for the same call when a module instance is already at hand.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(SyncDataModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
