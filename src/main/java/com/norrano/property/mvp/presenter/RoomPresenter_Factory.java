/*
 * Dagger Factory that builds a fully injected RoomPresenter: get() calls the constructor with the
 * model and view from their providers, then writes the five field dependencies through
 * RoomPresenter_MembersInjector's static setters. Each get() pulls one value from every provider
 * and returns a new presenter.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RoomPresenter_Factory implements Factory<RoomPresenter> {
  private final Provider<RoomContract.Model> modelProvider;

  private final Provider<RoomContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  /**
   * The providers are only stored here; none of them is called until get() runs.
   */
  public RoomPresenter_Factory(
      Provider<RoomContract.Model> modelProvider,
      Provider<RoomContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  /**
   * Constructor arguments come first and field injection follows, so the presenter's Inject fields
   * are still null while its constructor runs; the fields are set in the order error handler, app
   * manager, Gson, LiteOrm helper, SpUtilsHelper.
   */
  @Override
  public RoomPresenter get() {
    RoomPresenter instance = new RoomPresenter(modelProvider.get(), rootViewProvider.get());
    RoomPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    RoomPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    RoomPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RoomPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    RoomPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same arguments as the constructor, returning a new factory each
   * call.
   */
  public static RoomPresenter_Factory create(
      Provider<RoomContract.Model> modelProvider,
      Provider<RoomContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new RoomPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mGsonProvider,
        mLiteOrmHelperProvider,
        mSpUtilsHelperProvider);
  }

  /**
   * Builds a presenter with only the constructor dependencies; its Inject fields stay null until a
   * MembersInjector fills them, so they must be injected before the presenter is used.
   */
  public static RoomPresenter newRoomPresenter(
      RoomContract.Model model, RoomContract.View rootView) {
    return new RoomPresenter(model, rootView);
  }
}
