/*
 * Supplies a SpUtilsHelper via StartModule.provideSpUtilsHelper, which creates a new helper on
 * each call. Both the instance and the static path reject null.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final StartModule module;

  public StartModule_ProvideSpUtilsHelperFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // Two get() calls on this factory alone return two distinct helpers.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartModule_ProvideSpUtilsHelperFactory create(StartModule module) {
    return new StartModule_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Same call and null check, with the module passed in.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(StartModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
