/*
 * Provides the LiteOrmHelper that NewControlModule builds from its view's activity and null-checks
 * the result before returning it.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewControlModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final NewControlModule module;

  public NewControlModule_ProvideLiteOrmHelperFactory(NewControlModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewControlModule_ProvideLiteOrmHelperFactory create(NewControlModule module) {
    return new NewControlModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Same checked call on a module given by the caller.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(NewControlModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
