/*
 * Fills the three field-injected dependencies of DoorAddPresenter. injectMembers takes one value
 * from each stored provider and passes it to the static setter of the same name.
 * DoorAddPresenter_Factory.get() calls the same setters directly, in the same order. Each setter
 * assigns its field with no check, so a null value is stored as is.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorAddPresenter_MembersInjector implements MembersInjector<DoorAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public DoorAddPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  public static MembersInjector<DoorAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider, Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new DoorAddPresenter_MembersInjector(mErrorHandlerProvider, mLiteOrmHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(DoorAddPresenter instance) {
    // Each call fetches from the providers again. Repeated injection can swap in new objects when
    // a provider is unscoped.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  /**
   * DoorAddPresenter.onDestroy sets this field back to null. After that, only this setter puts a
   * handler back.
   */
  public static void injectMErrorHandler(DoorAddPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(DoorAddPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMXMTClientSDK(DoorAddPresenter instance, XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
