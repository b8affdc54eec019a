/*
 * Fills the four injected fields of an existing DoorPresenter from providers. injectMembers
 * resolves each provider once per call and assigns in a fixed order. The static inject methods let
 * other code in this package, such as the factory, set one field at a time, which works because
 * the fields are package-private.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorPresenter_MembersInjector implements MembersInjector<DoorPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public DoorPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  public static MembersInjector<DoorPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new DoorPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider);
  }

  @Override
  public void injectMembers(DoorPresenter instance) {
    // The order matches the field declarations in DoorPresenter; each write overwrites the field's
    // current value, so calling injectMembers again replaces earlier values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
  }

  /**
   * A plain field write with no null check; passing null clears the field just as onDestroy does
   * for this one.
   */
  public static void injectMErrorHandler(DoorPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(DoorPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(DoorPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(DoorPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
