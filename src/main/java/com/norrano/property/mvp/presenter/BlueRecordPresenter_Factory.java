/*
 * Builds BlueRecordPresenter instances for dependency injection. get() passes the model and view
 * to the constructor, then fills five fields in a fixed order through the static setters of
 * BlueRecordPresenter_MembersInjector: AppManager, Gson, RxErrorHandler, LiteOrmHelper and
 * XMTClientSDK. Every provider is queried on each get() call, and every call returns a new
 * presenter. create wraps the seven providers in a factory, while newBlueRecordPresenter runs only
 * the constructor and leaves all five fields unset.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BlueRecordPresenter_Factory implements Factory<BlueRecordPresenter> {
  /**
   * Model and view are the only constructor arguments. The other five providers feed field
   * injection after construction.
   */
  private final Provider<BlueRecordContract.Model> modelProvider;

  private final Provider<BlueRecordContract.View> rootViewProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public BlueRecordPresenter_Factory(
      Provider<BlueRecordContract.Model> modelProvider,
      Provider<BlueRecordContract.View> rootViewProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public BlueRecordPresenter get() {
    BlueRecordPresenter instance =
        new BlueRecordPresenter(modelProvider.get(), rootViewProvider.get());
    // None of these fields is available inside the constructor. They are assigned one by one after
    // it returns, in the same order injectMembers uses.
    BlueRecordPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    BlueRecordPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BlueRecordPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BlueRecordPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    BlueRecordPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  public static BlueRecordPresenter_Factory create(
      Provider<BlueRecordContract.Model> modelProvider,
      Provider<BlueRecordContract.View> rootViewProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new BlueRecordPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mAppManagerProvider,
        mGsonProvider,
        mErrorHandlerProvider,
        mLiteOrmHelperProvider,
        mXMTClientSDKProvider);
  }

  public static BlueRecordPresenter newBlueRecordPresenter(
      BlueRecordContract.Model model, BlueRecordContract.View rootView) {
    // Skips field injection entirely, so the five injected fields stay null until they are set
    // separately.
    return new BlueRecordPresenter(model, rootView);
  }
}
