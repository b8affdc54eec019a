/*
 * Builds an ElevatorPropertyPresenter for Dagger and sets its dependencies before returning it.
 * get() passes the model and view to the constructor. It then sets six fields, including an
 * RxErrorHandler, a Gson and a LiteOrmHelper, through the static setters of
 * ElevatorPropertyPresenter_MembersInjector. Each get() call asks all eight providers again.
 * Whether values are shared between presenters depends on how each binding is scoped.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ElevatorPropertyPresenter_Factory implements Factory<ElevatorPropertyPresenter> {
  /**
   * This provider and rootViewProvider feed the constructor; the six providers below feed the
   * field setters only.
   */
  private final Provider<ElevatorPropertyContract.Model> modelProvider;

  private final Provider<ElevatorPropertyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Keeps all eight providers unresolved until get() is called.
   */
  public ElevatorPropertyPresenter_Factory(Provider<ElevatorPropertyContract.Model> modelProvider,
      Provider<ElevatorPropertyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider, Provider<Gson> mGsonProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mGsonProvider = mGsonProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  @Override
  public ElevatorPropertyPresenter get() {
    // Fields are set only after this constructor returns, so the constructor cannot use
    // mErrorHandler, mGson or any of the other injected fields.
    ElevatorPropertyPresenter instance = new ElevatorPropertyPresenter(modelProvider.get(), rootViewProvider.get());
    // Each call takes a value from its provider and stores it without checks, so a provider that
    // returns null leaves that field null.
    ElevatorPropertyPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ElevatorPropertyPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    ElevatorPropertyPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ElevatorPropertyPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ElevatorPropertyPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    ElevatorPropertyPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // The presenter is returned with all six fields set; unlike newElevatorPropertyPresenter, it
    // needs no further setup.
    return instance;
  }

  /**
   * Static way to build the factory from eight providers; it adds nothing beyond the constructor.
   */
  public static ElevatorPropertyPresenter_Factory create(
      Provider<ElevatorPropertyContract.Model> modelProvider,
      Provider<ElevatorPropertyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider, Provider<Gson> mGsonProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new ElevatorPropertyPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, mGsonProvider, mXMTClientSDKProvider, mLiteOrmHelperProvider);
  }

  /**
   * Skips field injection, so the six fields keep whatever values the class gives them until
   * injectMembers or the individual setters are called.
   */
  public static ElevatorPropertyPresenter newElevatorPropertyPresenter(
      ElevatorPropertyContract.Model model, ElevatorPropertyContract.View rootView) {
    return new ElevatorPropertyPresenter(model, rootView);
  }
}
