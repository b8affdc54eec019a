/*
 * Supplies an SpUtilsHelper to Dagger through MainModule.provideSpUtilsHelper and turns a null
 * result into a NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final MainModule module;

  public MainModule_ProvideSpUtilsHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(
        module.provideSpUtilsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideSpUtilsHelperFactory create(MainModule module) {
    return new MainModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Performs the same checked provision on a given module instance without creating a factory
   * object.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSpUtilsHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
