/*
 * Supplies an SpUtilsHelper by calling Face11Module.provideSpUtilsHelper and rejecting null.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Face11Module_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final Face11Module module;

  public Face11Module_ProvideSpUtilsHelperFactory(Face11Module module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    // That module method constructs a new SpUtilsHelper on every call and this factory keeps none,
    // so each get() returns a distinct instance.
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face11Module_ProvideSpUtilsHelperFactory create(Face11Module module) {
    return new Face11Module_ProvideSpUtilsHelperFactory(module);
  }

  /**
   * Same construction and check, for a module passed in directly.
   */
  public static SpUtilsHelper proxyProvideSpUtilsHelper(Face11Module instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
