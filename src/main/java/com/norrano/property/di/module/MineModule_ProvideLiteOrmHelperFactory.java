/*
 * Dagger factory for the LiteOrmHelper declared in MineModule. Each get() calls
 * provideLiteOrmHelper, which builds a new helper from view.getActivity(), and a null result
 * throws a NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final MineModule module;

  public MineModule_ProvideLiteOrmHelperFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Any scoping of the returned helper is not handled in this class, because get() calls the
    // module on every invocation.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineModule_ProvideLiteOrmHelperFactory create(MineModule module) {
    return new MineModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(MineModule instance) {
    // Static null-checked call for callers holding a MineModule.
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
