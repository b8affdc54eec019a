/*
 * Builds NewControlPresenter instances for Dagger. get() creates the presenter from a model and a
 * view through its two-argument constructor. It then sets five fields through
 * NewControlPresenter_MembersInjector's static setters, with the XMTClientSDK client last. create
 * bundles the seven providers, and newNewControlPresenter builds a presenter without any field
 * injection.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A factory for creating NewControlPresenter instances.
 */
public final class NewControlPresenter_Factory implements Factory<NewControlPresenter> {
  /**
   * Providers are kept unresolved; each one supplies its value only when get() is called.
   */
  private final Provider<NewControlContract.Model> modelProvider;

  private final Provider<NewControlContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Supplies the client object from the com.inuker Bluetooth library. It takes the slot that the
   * SpUtilsHelper provider holds in MinePresenter_Factory.
   */
  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public NewControlPresenter_Factory(
      Provider<NewControlContract.Model> modelProvider,
      Provider<NewControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public NewControlPresenter get() {
    // Each call builds a new presenter. Sharing of the injected objects depends only on what each
    // provider returns.
    NewControlPresenter instance =
        new NewControlPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in this order: error handler, app manager, application, LiteOrm helper, then
    // the SDK client. The constructor has run before any of them is assigned.
    NewControlPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    NewControlPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    NewControlPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    NewControlPresenter_MembersInjector.injectMLiteOrmHelper(
        instance, mLiteOrmHelperProvider.get());
    NewControlPresenter_MembersInjector.injectMXMTClientSDK(
        instance, mXMTClientSDKProvider.get());
    return instance;
  }

  /**
   * The argument order must match the constructor's, since the values are passed straight through
   * by position.
   */
  public static NewControlPresenter_Factory create(
      Provider<NewControlContract.Model> modelProvider,
      Provider<NewControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new NewControlPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mLiteOrmHelperProvider,
        mXMTClientSDKProvider);
  }

  /**
   * Uses only the constructor, so the five injected fields stay unset unless the members injector
   * is applied afterward.
   */
  public static NewControlPresenter newNewControlPresenter(
      NewControlContract.Model model, NewControlContract.View rootView) {
    return new NewControlPresenter(model, rootView);
  }
}
