/*
 * Fills the injectable fields of an already constructed SettingFingerPresenter. injectMembers
 * takes a value from each of its five providers and passes it to a matching static setter, and the
 * factory calls those same setters after construction. SpUtilsHelper lands in two fields, mSpUtils
 * and mSpUtilsHelper, from one provider.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingFingerPresenter_MembersInjector
    implements MembersInjector<SettingFingerPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Used for both SpUtilsHelper fields, with a separate get() for each one.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Keeps the providers; nothing is resolved until injectMembers runs.
   */
  public SettingFingerPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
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

  /**
   * Returns the injector typed as the MembersInjector interface and performs no checks on its
   * arguments.
   */
  public static MembersInjector<SettingFingerPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SettingFingerPresenter_MembersInjector(
        mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(SettingFingerPresenter instance) {
    // Each call resolves every provider again, so repeated injection replaces earlier values
    // rather than keeping them.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // SpUtilsHelper is requested here and again for mSpUtilsHelper after mXMTClientSDK is set. Two
    // reads mean two objects unless the provider returns a shared one.
    injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
  }

  public static void injectMErrorHandler(SettingFingerPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(SettingFingerPresenter instance,
      AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(SettingFingerPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package; a null value is
   * stored without complaint.
   */
  public static void injectMSpUtils(SettingFingerPresenter instance, SpUtilsHelper mSpUtils) {
    instance.mSpUtils = mSpUtils;
  }

  public static void injectMXMTClientSDK(SettingFingerPresenter instance,
      XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }

  /**
   * Second SpUtilsHelper field, set last in both injection paths.
   */
  public static void injectMSpUtilsHelper(SettingFingerPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
