/*
 * Sets the six field-injected dependencies of CardNFCPropertyPresenter. injectMembers takes one
 * value from each stored provider and passes it to the static setter of the same name.
 * CardNFCPropertyPresenter_Factory.get() calls the same setters directly, so both paths fill the
 * fields in one order: Gson, LiteOrmHelper, SpUtilsHelper, RxErrorHandler, AppManager,
 * Application. The setters write the presenter's fields directly, so those fields must be visible
 * from this package for the code to compile.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CardNFCPropertyPresenter_MembersInjector implements MembersInjector<CardNFCPropertyPresenter> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public CardNFCPropertyPresenter_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Returns a new injector around the given providers. No provider is queried until injectMembers
   * runs.
   */
  public static MembersInjector<CardNFCPropertyPresenter> create(Provider<Gson> mGsonProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new CardNFCPropertyPresenter_MembersInjector(mGsonProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CardNFCPropertyPresenter instance) {
    // Every call fetches from each provider again. Injecting the same presenter twice can
    // therefore replace its fields with different objects when a provider is unscoped.
    injectMGson(instance, mGsonProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain assignment with no null check. A null argument clears the field, and a later call
   * overwrites an earlier one.
   */
  public static void injectMGson(CardNFCPropertyPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMLiteOrmHelper(CardNFCPropertyPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(CardNFCPropertyPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }

  public static void injectMErrorHandler(CardNFCPropertyPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Like the other setters, this overwrites whatever handler the presenter held before,
    // including null.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(CardNFCPropertyPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(CardNFCPropertyPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
