/*
 * Performs field injection on a LoginPresenter that already exists. It holds providers for
 * AppManager, Gson, RxErrorHandler and LiteOrmHelper. injectMembers() reads each one once and
 * passes the value to the matching static setter, and LoginPresenter_Factory calls the same
 * setters right after construction. mSpUtilsHelper is not set here; the presenter's own
 * initHelper() creates it.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public LoginPresenter_MembersInjector(
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new LoginPresenter_MembersInjector(
        mAppManagerProvider, mGsonProvider, mErrorHandlerProvider, mLiteOrmHelperProvider);
  }

  /**
   * Every call reads all four providers again, so injecting the same presenter twice overwrites
   * its fields with the new provider values.
   */
  @Override
  public void injectMembers(LoginPresenter instance) {
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Each setter assigns the package-visible field directly with no check, so a null provider value
   * leaves that field null.
   */
  public static void injectMAppManager(LoginPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMGson(LoginPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMErrorHandler(LoginPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(
      LoginPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
