/*
 * Wraps AreaModule.provideLiteOrmHelper as a Dagger Factory. Each get() makes the module build a
 * new LiteOrmHelper from the view's activity, and a null result throws. One shared helper per
 * component therefore relies on FragmentScope caching in the component, not on this class.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AreaModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final AreaModule module;

  public AreaModule_ProvideLiteOrmHelperFactory(AreaModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AreaModule_ProvideLiteOrmHelperFactory create(AreaModule module) {
    return new AreaModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(AreaModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
