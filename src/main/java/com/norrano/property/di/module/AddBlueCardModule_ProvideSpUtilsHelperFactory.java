/*
 * Wraps AddBlueCardModule.provideSpUtilsHelper as a Dagger Factory. Each get() calls the module,
 * which constructs a new SpUtilsHelper, so sharing one instance depends on the component's
 * ActivityScope caching rather than on this class. The static proxy performs the same null-checked
 * call against an explicit module instance.
 */
package com.norrano.property.di.module;

import com.norrano.property.app.utils.SpUtilsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBlueCardModule_ProvideSpUtilsHelperFactory implements Factory<SpUtilsHelper> {
  private final AddBlueCardModule module;

  public AddBlueCardModule_ProvideSpUtilsHelperFactory(AddBlueCardModule module) {
    this.module = module;
  }

  @Override
  public SpUtilsHelper get() {
    return Preconditions.checkNotNull(module.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddBlueCardModule_ProvideSpUtilsHelperFactory create(AddBlueCardModule module) {
    return new AddBlueCardModule_ProvideSpUtilsHelperFactory(module);
  }

  public static SpUtilsHelper proxyProvideSpUtilsHelper(AddBlueCardModule instance) {
    return Preconditions.checkNotNull(instance.provideSpUtilsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
