/*
 * Builds DoorAddPresenter objects for Dagger. get() builds the presenter from the model and view
 * providers, then fills mErrorHandler, mLiteOrmHelper and mXMTClientSDK through the static setters
 * of DoorAddPresenter_MembersInjector. Every get() call asks each provider again.
 * newDoorAddPresenter skips those three fields.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorAddPresenter_Factory implements Factory<DoorAddPresenter> {
  private final Provider<DoorAddContract.Model> modelProvider;

  private final Provider<DoorAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public DoorAddPresenter_Factory(Provider<DoorAddContract.Model> modelProvider,
      Provider<DoorAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public DoorAddPresenter get() {
    // The three fields are assigned only after construction. The presenter's constructor therefore
    // cannot use them.
    DoorAddPresenter instance = new DoorAddPresenter(modelProvider.get(), rootViewProvider.get());
    DoorAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DoorAddPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    DoorAddPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  public static DoorAddPresenter_Factory create(Provider<DoorAddContract.Model> modelProvider,
      Provider<DoorAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<XMTClientSDK> mXMTClientSDKProvider) {
    // Stores the providers without calling them. Dependencies are built only in get().
    return new DoorAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mLiteOrmHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * A presenter built here has none of the three injected fields set. addDoor, scanBle and
   * onDestroy all call those fields directly, so they must be injected first.
   */
  public static DoorAddPresenter newDoorAddPresenter(DoorAddContract.Model model,
      DoorAddContract.View rootView) {
    return new DoorAddPresenter(model, rootView);
  }
}
