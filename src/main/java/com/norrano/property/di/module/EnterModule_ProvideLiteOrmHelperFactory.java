/*
 * Supplies a LiteOrmHelper through EnterModule.provideLiteOrmHelper, which builds a new helper
 * from the view's activity on each call.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final EnterModule module;

  public EnterModule_ProvideLiteOrmHelperFactory(EnterModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Nothing is cached here, so each get() creates another LiteOrmHelper; reuse of one helper
    // must come from outside this class.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnterModule_ProvideLiteOrmHelperFactory create(EnterModule module) {
    return new EnterModule_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(EnterModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
