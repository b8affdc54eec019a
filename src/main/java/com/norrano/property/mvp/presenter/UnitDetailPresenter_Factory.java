/*
 * Builds UnitDetailPresenter instances. get() calls the constructor with the model and view from
 * their providers, then sets the error handler and the database helper, in that order, through the
 * static setters of UnitDetailPresenter_MembersInjector. Each get() call yields a new presenter
 * and pulls one value from every provider.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UnitDetailPresenter_Factory implements Factory<UnitDetailPresenter> {
  private final Provider<UnitDetailContract.Model> modelProvider;

  private final Provider<UnitDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Only keeps the four providers; none is called until get().
   */
  public UnitDetailPresenter_Factory(
      Provider<UnitDetailContract.Model> modelProvider,
      Provider<UnitDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  @Override
  public UnitDetailPresenter get() {
    // The constructor runs first so that the static setters have an instance to write to; both
    // fields are set before the presenter is returned.
    UnitDetailPresenter instance = new UnitDetailPresenter(modelProvider.get(), rootViewProvider.get());
    UnitDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UnitDetailPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  public static UnitDetailPresenter_Factory create(
      Provider<UnitDetailContract.Model> modelProvider,
      Provider<UnitDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new UnitDetailPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mLiteOrmHelperProvider);
  }

  /**
   * Builds a presenter from model and view alone; its error handler and database helper stay null
   * until set separately, for example through UnitDetailPresenter_MembersInjector.
   */
  public static UnitDetailPresenter newUnitDetailPresenter(
      UnitDetailContract.Model model, UnitDetailContract.View rootView) {
    return new UnitDetailPresenter(model, rootView);
  }
}
