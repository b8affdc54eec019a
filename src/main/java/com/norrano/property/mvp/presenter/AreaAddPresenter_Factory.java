/*
 * Dagger factory that builds a fully injected AreaAddPresenter. The four providers are stored at
 * construction. Each get() builds the presenter from the model and view providers, then sets the
 * error handler and database helper through AreaAddPresenter_MembersInjector. Whether calls share
 * dependencies depends on the providers passed in.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaAddPresenter_Factory implements Factory<AreaAddPresenter> {
  private final Provider<AreaAddContract.Model> modelProvider;

  private final Provider<AreaAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public AreaAddPresenter_Factory(Provider<AreaAddContract.Model> modelProvider,
      Provider<AreaAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  @Override
  public AreaAddPresenter get() {
    // Construction must come first because field injection needs an existing instance. Each call
    // asks every provider again.
    AreaAddPresenter instance = new AreaAddPresenter(modelProvider.get(), rootViewProvider.get());
    AreaAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AreaAddPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  public static AreaAddPresenter_Factory create(Provider<AreaAddContract.Model> modelProvider,
      Provider<AreaAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new AreaAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mLiteOrmHelperProvider);
  }

  public static AreaAddPresenter newAreaAddPresenter(AreaAddContract.Model model,
      AreaAddContract.View rootView) {
    // Builds the presenter without field injection, so mErrorHandler and mLiteOrmHelper stay null
    // until the caller injects them.
    return new AreaAddPresenter(model, rootView);
  }
}
