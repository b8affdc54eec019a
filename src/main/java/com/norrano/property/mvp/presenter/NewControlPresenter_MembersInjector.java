/*
 * Assigns NewControlPresenter's five field-injected dependencies. injectMembers resolves each
 * stored provider once and hands the value to a static setter that writes the matching field
 * directly. NewControlPresenter_Factory calls those same setters right after construction. A
 * presenter built by newNewControlPresenter can be completed by calling injectMembers on it.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A {@link MembersInjector} implementation for {@link NewControlPresenter}.
 *
 */
public final class NewControlPresenter_MembersInjector implements MembersInjector<NewControlPresenter> {
  /**
   * One provider per field, resolved only when injectMembers runs.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public NewControlPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  /**
   * Exposes the injector as the MembersInjector interface; the providers must be given in the
   * constructor's order.
   */
  public static MembersInjector<NewControlPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new NewControlPresenter_MembersInjector(
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mLiteOrmHelperProvider,
        mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(NewControlPresenter instance) {
    // Each provider's get() runs once here, in the same order the factory uses, ending with the
    // SDK client.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  /**
   * Writes the field directly, which requires this class to share the presenter's package.
   */
  public static void injectMErrorHandler(NewControlPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(NewControlPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(NewControlPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLiteOrmHelper(
      NewControlPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  /**
   * Stores the Bluetooth SDK client as given, with no null check.
   */
  public static void injectMXMTClientSDK(
      NewControlPresenter instance, XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
