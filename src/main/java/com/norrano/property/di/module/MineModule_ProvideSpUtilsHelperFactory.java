/*
 * Supplies an SpUtilsHelper from MineModule to Dagger, rejecting a null result with a
 * NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final MineModule module;

  public MineModule_ProvideSpUtilsHelperFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineModule_ProvideSpUtilsHelperFactory create(MineModule module) {
    return new MineModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Same null-checked provision, applied to a module passed in by the caller.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(MineModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
