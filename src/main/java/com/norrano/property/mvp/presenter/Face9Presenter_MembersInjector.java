/*
 * Fills the four injectable fields of a Face9Presenter that already exists. injectMembers asks
 * each stored provider for a value and passes it to the static setter for that field, in the order
 * error handler, app manager, SpUtilsHelper, LiteOrmHelper. Face9Presenter_Factory.get() calls the
 * same static setters directly, so both paths assign the fields the same way.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Face9Presenter_MembersInjector implements MembersInjector<Face9Presenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<SpUtilsHelper> mSpUtilsProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public Face9Presenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<SpUtilsHelper> mSpUtilsProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mSpUtilsProvider = mSpUtilsProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<Face9Presenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<SpUtilsHelper> mSpUtilsProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new Face9Presenter_MembersInjector(
        mErrorHandlerProvider, mAppManagerProvider, mSpUtilsProvider, mLiteOrmHelperProvider);
  }

  /**
   * Neither creates nor checks the instance. A null instance throws a NullPointerException at the
   * first assignment, and a provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(Face9Presenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMSpUtils(instance, mSpUtilsProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Writes the field directly. This only compiles because this class is in the presenter's package
   * and the field is not private, so making the field private would break every setter here.
   */
  public static void injectMErrorHandler(Face9Presenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(Face9Presenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMSpUtils(Face9Presenter instance, SpUtilsHelper mSpUtils) {
    instance.mSpUtils = mSpUtils;
  }

  public static void injectMLiteOrmHelper(Face9Presenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
