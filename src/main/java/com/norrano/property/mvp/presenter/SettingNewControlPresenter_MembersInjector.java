/*
 * Fills five fields of an already built SettingNewControlPresenter under Dagger's MembersInjector
 * contract. The constructor or create stores one Provider per field. injectMembers then pulls a
 * value from each provider and passes it to a matching static setter, which writes the field
 * directly. The static setters can also be called on their own, so code that builds the presenter
 * another way can set single fields without this object.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingNewControlPresenter_MembersInjector
    implements MembersInjector<SettingNewControlPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  /**
   * Only the providers are kept, not their values, so nothing is resolved until injectMembers
   * runs; no argument is checked for null.
   */
  public SettingNewControlPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  /**
   * Static counterpart of the constructor that returns the interface type, so callers depend only
   * on MembersInjector and not on this class.
   */
  public static MembersInjector<SettingNewControlPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new SettingNewControlPresenter_MembersInjector(
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mLiteOrmHelperProvider,
        mSpUtilsHelperProvider);
  }

  @Override
  public void injectMembers(SettingNewControlPresenter instance) {
    // get is called at injection time, once per field on each call to injectMembers, so whether
    // the presenter receives a fresh or a shared object depends on how each provider is bound.
    // Fields are set in this fixed order, and a provider that throws leaves the later fields
    // unset.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
  }

  public static void injectMErrorHandler(
      SettingNewControlPresenter instance, RxErrorHandler mErrorHandler) {
    // The setter assigns the field directly, so that field must be visible from this package; a
    // null from the provider is stored as is.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(
      SettingNewControlPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(
      SettingNewControlPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLiteOrmHelper(
      SettingNewControlPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(
      SettingNewControlPresenter instance, SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
