/*
 * Creates QRcordPresenter instances. get() calls the constructor through newQRcordPresenter with
 * the model and view from their providers. It then sets the error handler, LiteOrmHelper and
 * XMTClientSDK fields through the static setters of QRcordPresenter_MembersInjector. Because those
 * fields are written only after the constructor returns, the constructor cannot use them.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link Factory} implementation for {@link QRcordPresenter}.
 *
 */
public final class QRcordPresenter_Factory implements Factory<QRcordPresenter> {
  private final Provider<QRcordContract.Model> modelProvider;

  private final Provider<QRcordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public QRcordPresenter_Factory(
      Provider<QRcordContract.Model> modelProvider,
      Provider<QRcordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  /**
   * Each call asks every provider once and returns a new presenter. All five values are pulled
   * from their providers on every call.
   */
  @Override
  public QRcordPresenter get() {
    QRcordPresenter instance =
        newQRcordPresenter(modelProvider.get(), rootViewProvider.get());
    // The order follows the members injector: error handler, then LiteOrmHelper, then
    // XMTClientSDK.
    QRcordPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    QRcordPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    QRcordPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no presenter is built until get() is called.
   */
  public static QRcordPresenter_Factory create(
      Provider<QRcordContract.Model> modelProvider,
      Provider<QRcordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new QRcordPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mLiteOrmHelperProvider,
        mXMTClientSDKProvider);
  }

  /**
   * Builds a presenter with only its constructor arguments. Its injected fields stay null until
   * the setters run.
   */
  public static QRcordPresenter newQRcordPresenter(
      QRcordContract.Model model, QRcordContract.View rootView) {
    return new QRcordPresenter(model, rootView);
  }
}
