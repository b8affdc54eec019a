/*
 * Sets the six injectable fields of an existing FactorySettingPresenter. The constructor keeps one
 * provider per field. injectMembers calls each provider once and hands the value to the static
 * setter for that field: error handler, AppManager, Application, LiteOrmHelper, SpUtilsHelper,
 * then XMTClientSDK. FactorySettingPresenter_Factory.get() uses the same setters right after
 * construction, so a change to how a field is assigned must be made here.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactorySettingPresenter_MembersInjector implements MembersInjector<FactorySettingPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Stores the providers without calling them, so nothing is fetched until injectMembers runs.
   */
  public FactorySettingPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  /**
   * Returns the injector behind the MembersInjector interface, so callers depend only on
   * injectMembers and not on this class.
   */
  public static MembersInjector<FactorySettingPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new FactorySettingPresenter_MembersInjector(
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mLiteOrmHelperProvider,
        mSpUtilsHelperProvider,
        mXMTClientSDKProvider);
  }

  /**
   * The instance is not checked. A null instance fails at the first assignment, and a null value
   * from any provider is written into its field unchanged. Running it twice replaces all six
   * fields with fresh provider results.
   */
  @Override
  public void injectMembers(FactorySettingPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  /**
   * Each setter is a plain field write. It compiles because this class is in the presenter's
   * package and the field is not private. Making the field private breaks both this class and the
   * factory.
   */
  public static void injectMErrorHandler(FactorySettingPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(FactorySettingPresenter instance,
      AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(FactorySettingPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLiteOrmHelper(FactorySettingPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(FactorySettingPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }

  /**
   * Static, so the factory can call it without building an injector object.
   */
  public static void injectMXMTClientSDK(FactorySettingPresenter instance,
      XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
