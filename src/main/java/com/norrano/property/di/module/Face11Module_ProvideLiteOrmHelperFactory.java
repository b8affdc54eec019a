/*
 * Supplies a LiteOrmHelper through Face11Module.provideLiteOrmHelper, which builds one from the
 * module's view activity on each call.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Face11Module_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final Face11Module module;

  public Face11Module_ProvideLiteOrmHelperFactory(Face11Module module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // Each get() therefore makes a new helper; a null from the module raises NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face11Module_ProvideLiteOrmHelperFactory create(Face11Module module) {
    return new Face11Module_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static form of the same call, for a module passed in directly.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(Face11Module instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
