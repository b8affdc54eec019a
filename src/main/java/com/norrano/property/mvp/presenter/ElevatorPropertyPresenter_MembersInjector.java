/*
 * Fills the six field dependencies of an ElevatorPropertyPresenter that is already built.
 * injectMembers asks each stored provider for a value and passes it to the matching public static
 * setter. ElevatorPropertyPresenter_Factory uses those same setters right after construction
 * instead of calling injectMembers. The setters only assign fields, so injecting again replaces
 * the earlier values.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ElevatorPropertyPresenter_MembersInjector implements MembersInjector<ElevatorPropertyPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Only captures the providers; no value is requested until injectMembers runs.
   */
  public ElevatorPropertyPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider, Provider<Gson> mGsonProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mGsonProvider = mGsonProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  /**
   * Returns the MembersInjector interface and behaves exactly like the constructor.
   */
  public static MembersInjector<ElevatorPropertyPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider, Provider<Gson> mGsonProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new ElevatorPropertyPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, mGsonProvider, mXMTClientSDKProvider, mLiteOrmHelperProvider);
  }

  @Override
  public void injectMembers(ElevatorPropertyPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMGson(instance, mGsonProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Writes the field from outside the presenter class, which relies on that field being accessible
   * from this package.
   */
  public static void injectMErrorHandler(ElevatorPropertyPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(ElevatorPropertyPresenter instance,
      AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(ElevatorPropertyPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Stores the reference as given, so the presenter shares whatever Gson instance the provider
   * returned.
   */
  public static void injectMGson(ElevatorPropertyPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMXMTClientSDK(ElevatorPropertyPresenter instance,
      XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }

  public static void injectMLiteOrmHelper(ElevatorPropertyPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    // Like the other setters, it accepts null without complaint and overwrites any earlier value.
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
