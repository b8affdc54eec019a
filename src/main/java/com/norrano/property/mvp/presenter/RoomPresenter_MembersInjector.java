/*
 * Dagger MembersInjector that fills RoomPresenter's five Inject fields after construction.
 * injectMembers takes one value from each provider and writes it through a matching static setter.
 * The same static setters are called directly by RoomPresenter_Factory on instances it has just
 * built, so the two classes must agree on the field set.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RoomPresenter_MembersInjector implements MembersInjector<RoomPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public RoomPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, for use where an existing
   * RoomPresenter needs its fields set.
   */
  public static MembersInjector<RoomPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new RoomPresenter_MembersInjector(
        mErrorHandlerProvider,
        mAppManagerProvider,
        mGsonProvider,
        mLiteOrmHelperProvider,
        mSpUtilsHelperProvider);
  }

  /**
   * Calls every provider once per call; injecting the same instance twice overwrites each field
   * with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(RoomPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
  }

  /**
   * Each static setter writes a package-private field directly, which works only because this
   * class shares the presenter's package; making a field private would break these writes.
   */
  public static void injectMErrorHandler(RoomPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(RoomPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMGson(RoomPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMLiteOrmHelper(RoomPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(RoomPresenter instance, SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
