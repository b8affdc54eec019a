/*
 * Fills the dependency fields of an existing Face11Presenter under Dagger's MembersInjector
 * contract. The static create factory builds an injector that holds five providers. injectMembers
 * then asks each provider for a value and passes it to a static setter that writes the matching
 * field directly. One SpUtilsHelper provider feeds two fields, mSpUtils and mSpUtilsHelper.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Face11Presenter_MembersInjector implements MembersInjector<Face11Presenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Shared source for both mSpUtils and mSpUtilsHelper; its get is called once for each of those
   * fields.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public Face11Presenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsAndMSpUtilsHelperProvider = mSpUtilsAndMSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  /**
   * Wraps the constructor so callers receive only a MembersInjector; the providers are stored, not
   * called, so no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<Face11Presenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new Face11Presenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(Face11Presenter instance) {
    // Each provider is queried at injection time, so repeated injectMembers calls may get fresh or
    // shared instances depending on the provider's scoping; values are assigned with no null
    // checks.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    // The shared provider is asked a second time here, so mSpUtils and mSpUtilsHelper hold the
    // same object only if that provider returns one instance for every get.
    injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
  }

  /**
   * These static setters assign fields directly, so those fields must be visible from this
   * package; each can also be called alone to set a single field.
   */
  public static void injectMErrorHandler(Face11Presenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(Face11Presenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(Face11Presenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtils(Face11Presenter instance, SpUtilsHelper mSpUtils) {
    instance.mSpUtils = mSpUtils;
  }

  public static void injectMXMTClientSDK(Face11Presenter instance, XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }

  public static void injectMSpUtilsHelper(Face11Presenter instance, SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
