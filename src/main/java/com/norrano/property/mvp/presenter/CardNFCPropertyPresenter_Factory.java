/*
 * Builds CardNFCPropertyPresenter objects for Dagger. The constructor stores eight providers.
 * get() builds the presenter from the model and view providers, then sets six more fields through
 * the static setters of CardNFCPropertyPresenter_MembersInjector. Each get() call asks every
 * provider for a value again, so whether two presenters share a dependency depends on how that
 * provider is scoped. newCardNFCPropertyPresenter builds a presenter without touching those six
 * fields.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CardNFCPropertyPresenter_Factory implements Factory<CardNFCPropertyPresenter> {
  private final Provider<CardNFCContract.Model> modelProvider;

  private final Provider<CardNFCContract.View> rootViewProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public CardNFCPropertyPresenter_Factory(Provider<CardNFCContract.Model> modelProvider,
      Provider<CardNFCContract.View> rootViewProvider, Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mGsonProvider = mGsonProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CardNFCPropertyPresenter get() {
    // The instance must exist before its fields can be assigned. So while the presenter's
    // constructor runs, this factory has not yet set mGson, mLiteOrmHelper or the other four
    // injected fields.
    CardNFCPropertyPresenter instance = new CardNFCPropertyPresenter(modelProvider.get(), rootViewProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    CardNFCPropertyPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor. No provider is called here, so no dependency is built until get()
   * runs.
   */
  public static CardNFCPropertyPresenter_Factory create(
      Provider<CardNFCContract.Model> modelProvider,
      Provider<CardNFCContract.View> rootViewProvider, Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new CardNFCPropertyPresenter_Factory(modelProvider, rootViewProvider, mGsonProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  /**
   * The presenter returned here gets none of the six field injections. The caller must set them,
   * for example through CardNFCPropertyPresenter_MembersInjector, before the presenter relies on
   * them.
   */
  public static CardNFCPropertyPresenter newCardNFCPropertyPresenter(
      CardNFCContract.Model model, CardNFCContract.View rootView) {
    return new CardNFCPropertyPresenter(model, rootView);
  }
}
