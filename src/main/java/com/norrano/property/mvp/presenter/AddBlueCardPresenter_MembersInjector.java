/*
 * Fills AddBlueCardPresenter's field dependencies after construction. injectMembers draws one
 * value per field from its provider and assigns it through a static setter. The factory calls the
 * same static setters directly, so both paths assign the fields identically. The setters write the
 * presenter's package-private fields, which is why this class has to sit in the same package.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddBlueCardPresenter_MembersInjector implements MembersInjector<AddBlueCardPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  // Shared by mSpUtils and mSpUtilsHelper. It is called once for each, so the two fields hold the
  // same object only if the provider returns the same one.
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public AddBlueCardPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsAndMSpUtilsHelperProvider = mSpUtilsAndMSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  public static MembersInjector<AddBlueCardPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new AddBlueCardPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(AddBlueCardPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
  }

  // Plain field assignment with no null check, so a null from the provider is stored as is.
  public static void injectMErrorHandler(AddBlueCardPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(AddBlueCardPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(AddBlueCardPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtils(AddBlueCardPresenter instance, SpUtilsHelper mSpUtils) {
    instance.mSpUtils = mSpUtils;
  }

  public static void injectMXMTClientSDK(AddBlueCardPresenter instance,
      XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }

  public static void injectMSpUtilsHelper(AddBlueCardPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
