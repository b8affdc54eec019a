/*
 * Supplies the LiteOrmHelper built by QRcordModule from its view's activity and rejects a null
 * result with a NullPointerException.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRcordModule_ProvideLiteOrmHelperFactory implements Factory<LiteOrmHelper> {
  private final QRcordModule module;

  public QRcordModule_ProvideLiteOrmHelperFactory(QRcordModule module) {
    this.module = module;
  }

  @Override
  public LiteOrmHelper get() {
    return Preconditions.checkNotNull(module.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QRcordModule_ProvideLiteOrmHelperFactory create(QRcordModule module) {
    return new QRcordModule_ProvideLiteOrmHelperFactory(module);
  }

  /**
   * Static checked provision for a given QRcordModule.
   */
  public static LiteOrmHelper proxyProvideLiteOrmHelper(QRcordModule instance) {
    return Preconditions.checkNotNull(instance.provideLiteOrmHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
