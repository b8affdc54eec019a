/*
 * Fills the five field-injected dependencies of BlueRecordPresenter from providers. injectMembers
 * fetches each provider once and hands the value to a matching static setter.
 * BlueRecordPresenter_Factory calls those same setters after construction, so both paths assign
 * the fields the same way. Each setter writes its field directly, which requires the presenter's
 * fields to be non-private and this class to share the presenter's package.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BlueRecordPresenter_MembersInjector
    implements MembersInjector<BlueRecordPresenter> {
  /**
   * There is one provider per injected field, declared in the order the setters are applied.
   */
  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public BlueRecordPresenter_MembersInjector(
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  public static MembersInjector<BlueRecordPresenter> create(
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new BlueRecordPresenter_MembersInjector(
        mAppManagerProvider,
        mGsonProvider,
        mErrorHandlerProvider,
        mLiteOrmHelperProvider,
        mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(BlueRecordPresenter instance) {
    // Each provider is called on every injection, so calling injectMembers again on the same
    // presenter overwrites all five fields with whatever the providers return at that time.
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  public static void injectMAppManager(
      BlueRecordPresenter instance, AppManager mAppManager) {
    // There is no null check, so whatever value is passed in is stored as is.
    instance.mAppManager = mAppManager;
  }

  public static void injectMGson(BlueRecordPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMErrorHandler(
      BlueRecordPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(
      BlueRecordPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMXMTClientSDK(
      BlueRecordPresenter instance, XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
