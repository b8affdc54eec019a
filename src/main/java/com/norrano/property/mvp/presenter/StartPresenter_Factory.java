/*
 * Dagger factory that builds StartPresenter. get() calls the constructor with a model and a view,
 * then sets the five field dependencies through the static setters of
 * StartPresenter_MembersInjector. Each get() asks every provider again; whether those values are
 * shared depends on the providers' scopes. newStartPresenter builds an instance without any field
 * injection.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per dependency; values are drawn only inside get(), not when the factory is
 * created.
 */
public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final Provider<StartContract.Model> modelProvider;

  private final Provider<StartContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public StartPresenter_Factory(
      Provider<StartContract.Model> modelProvider,
      Provider<StartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mGsonProvider = mGsonProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  @Override
  public StartPresenter get() {
    // The instance must exist before its fields can be set, so construction comes first and the
    // field setters follow.
    StartPresenter instance = new StartPresenter(modelProvider.get(), rootViewProvider.get());
    // Uses the same static setters as the members injector, so both paths set the fields
    // identically.
    StartPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    StartPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    StartPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    StartPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StartPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Plain wrapper over the constructor, kept for generated component code to call.
   */
  public static StartPresenter_Factory create(
      Provider<StartContract.Model> modelProvider,
      Provider<StartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new StartPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mGsonProvider, mSpUtilsHelperProvider);
  }

  public static StartPresenter newStartPresenter(StartContract.Model model,
      StartContract.View rootView) {
    return new StartPresenter(model, rootView);
  }
}
