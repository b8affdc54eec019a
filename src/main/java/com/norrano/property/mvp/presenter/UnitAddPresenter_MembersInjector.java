/*
 * Fills the three injected fields of a UnitAddPresenter: the RxJava error handler, the local
 * database helper and the Bluetooth SDK client. The constructor only keeps the providers. Each
 * injectMembers call asks every provider for a value, in the fixed order error handler, database
 * helper, SDK client, and passes it to a static setter. The setters write the presenter's fields
 * directly, which compiles because the presenter is in the same package and those fields are not
 * private.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UnitAddPresenter_MembersInjector implements MembersInjector<UnitAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public UnitAddPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  public static MembersInjector<UnitAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new UnitAddPresenter_MembersInjector(
        mErrorHandlerProvider, mLiteOrmHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(UnitAddPresenter instance) {
    // Each provider is asked once per injectMembers call, in this order.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  /**
   * Static, so a factory can set the field right after construction without building an injector;
   * it overwrites whatever the field held, and a null argument clears it.
   */
  public static void injectMErrorHandler(
      UnitAddPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(
      UnitAddPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMXMTClientSDK(
      UnitAddPresenter instance, XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
