/*
 * Fills the three injectable fields of a QRcordPresenter (RxErrorHandler, LiteOrmHelper and
 * XMTClientSDK) from the providers it holds. injectMembers asks each provider once, in that order,
 * and passes the value to a static setter that writes the presenter's field.
 * QRcordPresenter_Factory calls these same static setters directly after it constructs a
 * presenter.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link MembersInjector} implementation for {@link QRcordPresenter}.
 *
 */
public final class QRcordPresenter_MembersInjector implements MembersInjector<QRcordPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public QRcordPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  public static MembersInjector<QRcordPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new QRcordPresenter_MembersInjector(
        mErrorHandlerProvider, mLiteOrmHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * Every call asks each provider again, so whether instances are reused depends on each
   * provider's scope.
   */
  @Override
  public void injectMembers(QRcordPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  /**
   * Direct field writes with no checks: a null argument clears the field, and
   * QRcordPresenter.onDestroy later writes mErrorHandler to null itself.
   */
  public static void injectMErrorHandler(
      QRcordPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(
      QRcordPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  /**
   * Sets the SDK that every polling tick and onDestroy rely on.
   */
  public static void injectMXMTClientSDK(QRcordPresenter instance, XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
