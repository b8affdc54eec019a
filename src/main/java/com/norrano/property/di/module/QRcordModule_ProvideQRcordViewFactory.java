/*
 * Hands out the QRcordContract.View held by a QRcordModule, either through get() on an instance or
 * through the static proxy that takes the module directly. Both paths go through
 * Preconditions.checkNotNull, so if provideQRcordView returns null they throw NullPointerException
 * instead of injecting null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.QRcordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRcordModule_ProvideQRcordViewFactory implements Factory<QRcordContract.View> {
  private final QRcordModule module;

  public QRcordModule_ProvideQRcordViewFactory(QRcordModule module) {
    this.module = module;
  }

  @Override
  public QRcordContract.View get() {
    return Preconditions.checkNotNull(module.provideQRcordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QRcordModule_ProvideQRcordViewFactory create(QRcordModule module) {
    return new QRcordModule_ProvideQRcordViewFactory(module);
  }

  public static QRcordContract.View proxyProvideQRcordView(QRcordModule instance) {
    return Preconditions.checkNotNull(instance.provideQRcordView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
