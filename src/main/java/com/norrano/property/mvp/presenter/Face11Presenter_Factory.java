/*
 * Builds Face11Presenter instances for Dagger: get() calls the constructor with the model and
 * view, then fills each field marked for injection through Face11Presenter_MembersInjector, so
 * those fields are set only after construction. create bundles the seven providers into a factory,
 * while newFace11Presenter calls the constructor alone and leaves every injected field null.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.Face11Contract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Face11Presenter_Factory implements Factory<Face11Presenter> {
  private final Provider<Face11Contract.Model> modelProvider;

  private final Provider<Face11Contract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Feeds both mSpUtils and mSpUtilsHelper; get() calls it once per field, so whether they end up
   * with one instance depends on the provider's scope.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public Face11Presenter_Factory(Provider<Face11Contract.Model> modelProvider,
      Provider<Face11Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsAndMSpUtilsHelperProvider = mSpUtilsAndMSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public Face11Presenter get() {
    // The constructor receives only the model and view; every other dependency is set by the calls
    // below.
    Face11Presenter instance = new Face11Presenter(modelProvider.get(), rootViewProvider.get());
    Face11Presenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    Face11Presenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    Face11Presenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    Face11Presenter_MembersInjector.injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    Face11Presenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    // A second get() on the same provider fills the other SpUtilsHelper field.
    Face11Presenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    return instance;
  }

  public static Face11Presenter_Factory create(
      Provider<Face11Contract.Model> modelProvider,
      Provider<Face11Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new Face11Presenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  public static Face11Presenter newFace11Presenter(Face11Contract.Model model,
      Face11Contract.View rootView) {
    // No field injection happens here, so the caller must inject the fields before the presenter
    // touches the SDK or helpers.
    return new Face11Presenter(model, rootView);
  }
}
