/*
 * Builds EnterPresenter instances for Dagger from four providers. The model and view go through
 * the constructor, and the error handler and local store are then set through
 * EnterPresenter_MembersInjector. The providers are read on each get, so each call yields a new
 * presenter.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnterPresenter_Factory implements Factory<EnterPresenter> {
  private final Provider<EnterContract.Model> modelProvider;
  private final Provider<EnterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Only keeps the providers. Nothing is resolved until get is called.
   */
  public EnterPresenter_Factory(
      Provider<EnterContract.Model> modelProvider,
      Provider<EnterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  /**
   * Creates the presenter first and then fills its two fields, so the constructor must not touch
   * mErrorHandler or mLiteOrmHelper.
   */
  @Override
  public EnterPresenter get() {
    EnterPresenter instance = new EnterPresenter(modelProvider.get(), rootViewProvider.get());
    EnterPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EnterPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  /**
   * A static entry point that gives the same result as the constructor.
   */
  public static EnterPresenter_Factory create(
      Provider<EnterContract.Model> modelProvider,
      Provider<EnterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new EnterPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mLiteOrmHelperProvider);
  }

  /**
   * Builds a presenter with only the constructor arguments. The two injected fields stay null
   * until a caller sets them.
   */
  public static EnterPresenter newEnterPresenter(
      EnterContract.Model model, EnterContract.View rootView) {
    return new EnterPresenter(model, rootView);
  }
}
