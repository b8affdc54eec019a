/*
 * Creates Face9Presenter objects for dependency injection. The constructor stores six providers.
 * get() first takes the model and view from their providers and passes them to the presenter
 * constructor. It then takes the RxErrorHandler, AppManager, SpUtilsHelper and LiteOrmHelper
 * values and hands each one to the matching static setter in Face9Presenter_MembersInjector.
 * Construction always comes before those four assignments, so the presenter's constructor cannot
 * rely on them.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.Face9Contract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Face9Presenter_Factory implements Factory<Face9Presenter> {
  private final Provider<Face9Contract.Model> modelProvider;

  private final Provider<Face9Contract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<SpUtilsHelper> mSpUtilsProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public Face9Presenter_Factory(
      Provider<Face9Contract.Model> modelProvider,
      Provider<Face9Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<SpUtilsHelper> mSpUtilsProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mSpUtilsProvider = mSpUtilsProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  /**
   * Each call builds a new presenter and asks every provider again. Whether two presenters share
   * the same handler or helpers is decided by the providers' own scoping, not here.
   */
  @Override
  public Face9Presenter get() {
    Face9Presenter instance = new Face9Presenter(modelProvider.get(), rootViewProvider.get());
    Face9Presenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    Face9Presenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    Face9Presenter_MembersInjector.injectMSpUtils(instance, mSpUtilsProvider.get());
    Face9Presenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  /**
   * Does the same as the public constructor. The providers are stored without null checks, so a
   * missing provider only fails when get() calls it.
   */
  public static Face9Presenter_Factory create(
      Provider<Face9Contract.Model> modelProvider,
      Provider<Face9Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<SpUtilsHelper> mSpUtilsProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new Face9Presenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mSpUtilsProvider,
        mLiteOrmHelperProvider);
  }

  /**
   * Skips all four field assignments. A caller that uses this must set the fields itself before
   * the presenter touches them, for example through Face9Presenter_MembersInjector.injectMembers.
   */
  public static Face9Presenter newFace9Presenter(Face9Contract.Model model, Face9Contract.View rootView) {
    return new Face9Presenter(model, rootView);
  }
}
