/*
 * Assigns the five dependency types of SettingBlueCardPresenter into six fields, because
 * SpUtilsHelper is written to both mSpUtils and mSpUtilsHelper. injectMembers reads each stored
 * provider and passes the value to a static setter. The factory uses the same static setters right
 * after constructing a presenter, so both paths set the fields in the same order.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingBlueCardPresenter_MembersInjector
    implements MembersInjector<SettingBlueCardPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Supplies both SpUtilsHelper fields and is read separately for each one.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Stores providers only; no values are requested here.
   */
  public SettingBlueCardPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsAndMSpUtilsHelperProvider = mSpUtilsAndMSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  public static MembersInjector<SettingBlueCardPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SettingBlueCardPresenter_MembersInjector(
        mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(SettingBlueCardPresenter instance) {
    // Every call asks each provider anew, so running it twice on one presenter overwrites all six
    // fields.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // The shared provider is read here and again after mXMTClientSDK is set. The two fields hold
    // the same object only if the provider returns the same one on both calls.
    injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
  }

  public static void injectMErrorHandler(SettingBlueCardPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(SettingBlueCardPresenter instance,
      AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(SettingBlueCardPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  /**
   * Like the other setters, it writes a package-visible field directly and stores null if given
   * null.
   */
  public static void injectMSpUtils(SettingBlueCardPresenter instance, SpUtilsHelper mSpUtils) {
    instance.mSpUtils = mSpUtils;
  }

  public static void injectMXMTClientSDK(SettingBlueCardPresenter instance,
      XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }

  /**
   * Sets the second SpUtilsHelper field, a separate field from mSpUtils even when both are given
   * the same object.
   */
  public static void injectMSpUtilsHelper(SettingBlueCardPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
