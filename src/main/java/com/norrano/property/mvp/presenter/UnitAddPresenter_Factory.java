/*
 * Builds UnitAddPresenter for dependency injection: get pulls the model and view from their
 * providers for the constructor, then sets the error handler, database helper and Bluetooth SDK
 * fields through the members injector before returning. The static create and newUnitAddPresenter
 * methods give the same two entry points without holding a factory.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UnitAddPresenter_Factory implements Factory<UnitAddPresenter> {
  private final Provider<UnitAddContract.Model> modelProvider;

  private final Provider<UnitAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Stores the five providers; nothing is requested from them until get is called, and each get
   * call builds a new presenter.
   */
  public UnitAddPresenter_Factory(
      Provider<UnitAddContract.Model> modelProvider,
      Provider<UnitAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public UnitAddPresenter get() {
    UnitAddPresenter instance =
        new UnitAddPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set after the constructor returns, so they are still null inside it.
    UnitAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UnitAddPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    UnitAddPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  public static UnitAddPresenter_Factory create(
      Provider<UnitAddContract.Model> modelProvider,
      Provider<UnitAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new UnitAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mLiteOrmHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * Creates a presenter from the constructor arguments only; its three injected fields stay null
   * until the caller injects them.
   */
  public static UnitAddPresenter newUnitAddPresenter(UnitAddContract.Model model, UnitAddContract.View rootView) {
    return new UnitAddPresenter(model, rootView);
  }
}
