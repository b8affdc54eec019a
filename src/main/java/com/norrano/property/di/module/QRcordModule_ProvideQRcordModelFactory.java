/*
 * Supplies a QRcordContract.Model by asking modelProvider for a QRcordModel and passing it through
 * QRcordModule.provideQRcordModel. Both get() and the static proxy reject a null result with a
 * NullPointerException carrying the fixed message, so a null model never reaches an injection
 * site.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.QRcordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QRcordModule_ProvideQRcordModelFactory implements Factory<QRcordContract.Model> {
  private final QRcordModule module;

  private final Provider<QRcordModel> modelProvider;

  public QRcordModule_ProvideQRcordModelFactory(QRcordModule module,
      Provider<QRcordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public QRcordContract.Model get() {
    // Each call asks modelProvider again, and this class keeps no result of its own between calls.
    return Preconditions.checkNotNull(module.provideQRcordModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QRcordModule_ProvideQRcordModelFactory create(QRcordModule module,
      Provider<QRcordModel> modelProvider) {
    return new QRcordModule_ProvideQRcordModelFactory(module, modelProvider);
  }

  public static QRcordContract.Model proxyProvideQRcordModel(QRcordModule instance,
      QRcordModel model) {
    return Preconditions.checkNotNull(instance.provideQRcordModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
