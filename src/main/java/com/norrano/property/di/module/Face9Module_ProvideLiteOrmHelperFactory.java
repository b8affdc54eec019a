/*
 * Supplies a LiteOrmHelper through Face9Module.provideLiteOrmHelper, which builds one from the
 * module's view activity on each call.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Face9Module_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final Face9Module module;

  public Face9Module_ProvideLiteOrmHelperFactory(Face9Module module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    // With no copy held here, each get() makes a new helper; a null from the module raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Face9Module_ProvideLiteOrmHelperFactory create(Face9Module module) {
    return new Face9Module_ProvideLiteOrmHelperFactory(module);
  }

  public static LiteOrmHelper proxyProvideLiteOrmHelper(Face9Module instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
