/*
 * Sets six fields on an existing SettingVeinPresenter under Dagger's MembersInjector contract,
 * drawing from five providers. injectMembers fetches one value per field at call time and routes
 * each through a static setter. SettingVeinPresenter_Factory uses the same setters in the same
 * order after construction. The SpUtilsHelper provider is shared by two fields, which is why there
 * is one more field than providers.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingVeinPresenter_MembersInjector
    implements MembersInjector<SettingVeinPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * The providers are stored unresolved. The SpUtilsHelper provider is the fourth argument and the
   * only one used for two fields.
   */
  public SettingVeinPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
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

  public static MembersInjector<SettingVeinPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SettingVeinPresenter_MembersInjector(
        mErrorHandlerProvider,
        mAppManagerProvider,
        mLiteOrmHelperProvider,
        mSpUtilsAndMSpUtilsHelperProvider,
        mXMTClientSDKProvider);
  }

  /**
   * Six get calls are made, two of them on the SpUtilsHelper provider, in fourth and sixth place.
   * A provider that throws stops the sequence and leaves the later fields as they were.
   */
  @Override
  public void injectMembers(SettingVeinPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
  }

  public static void injectMErrorHandler(
      SettingVeinPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(
      SettingVeinPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(
      SettingVeinPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  /**
   * mSpUtils and mSpUtilsHelper are separate fields of the same type, both filled from the shared
   * provider.
   */
  public static void injectMSpUtils(
      SettingVeinPresenter instance, SpUtilsHelper mSpUtils) {
    instance.mSpUtils = mSpUtils;
  }

  public static void injectMXMTClientSDK(
      SettingVeinPresenter instance, XMTClientSDK mXMTClientSDK) {
    // Direct write to the field with no null check, so a null from the provider is stored.
    instance.mXMTClientSDK = mXMTClientSDK;
  }

  public static void injectMSpUtilsHelper(
      SettingVeinPresenter instance, SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
