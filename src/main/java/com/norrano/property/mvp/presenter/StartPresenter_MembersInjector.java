/*
 * Fills the @Inject fields of an existing StartPresenter. injectMembers takes one value from each
 * of the five providers and assigns it straight to the matching field. The static per-field
 * setters are also called by StartPresenter_Factory. Assigning directly works because the fields
 * are package-private and this class is in the same package.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Does not create presenters; it only completes ones made elsewhere, for example by
 * newStartPresenter.
 */
public final class StartPresenter_MembersInjector implements MembersInjector<StartPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public StartPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  public static MembersInjector<StartPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new StartPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mGsonProvider, mSpUtilsHelperProvider);
  }

  /**
   * Fields are set in a fixed order, and no presenter method runs between the steps, so the order
   * does not change the result.
   */
  @Override
  public void injectMembers(StartPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
  }

  /**
   * Static so the factory can set a field without building an injector.
   */
  public static void injectMErrorHandler(StartPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Overwrites any earlier value; onDestroy later sets this field back to null.
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * The presenter treats this field as its alive flag, so it must be set before jump or
   * getBaseInfo runs.
   */
  public static void injectMAppManager(StartPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(StartPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMGson(StartPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMSpUtilsHelper(StartPresenter instance, SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
