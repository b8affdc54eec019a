/*
 * Builds SettingBlueCardPresenter objects. The constructor takes the contract model and view, then
 * the members injector's static setters assign the error handler, app manager, LiteOrmHelper,
 * SpUtilsHelper and XMTClientSDK fields. Seven providers are kept from construction, and each
 * get() creates a fresh presenter. One SpUtilsHelper provider serves two separate fields, mSpUtils
 * and mSpUtilsHelper.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingBlueCardPresenter_Factory
    implements Factory<SettingBlueCardPresenter> {
  private final Provider<SettingBlueCardContract.Model> modelProvider;

  private final Provider<SettingBlueCardContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Shared source for both the mSpUtils and mSpUtilsHelper fields; its get() is called once per
   * field.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public SettingBlueCardPresenter_Factory(
      Provider<SettingBlueCardContract.Model> modelProvider,
      Provider<SettingBlueCardContract.View> rootViewProvider,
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
  public SettingBlueCardPresenter get() {
    // Model and view go to the constructor and the rest are set afterwards, so the constructor
    // cannot yet use the five injected dependency types.
    SettingBlueCardPresenter instance = new SettingBlueCardPresenter(modelProvider.get(), rootViewProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // First of two reads from the shared SpUtilsHelper provider. Whether mSpUtils and
    // mSpUtilsHelper end up holding one object or two depends on how that provider is scoped.
    SettingBlueCardPresenter_MembersInjector.injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    SettingBlueCardPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Static entry point that only forwards the seven providers to the constructor.
   */
  public static SettingBlueCardPresenter_Factory create(
      Provider<SettingBlueCardContract.Model> modelProvider,
      Provider<SettingBlueCardContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SettingBlueCardPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * Skips every field setter, so the returned presenter has only the model and view it got from
   * the constructor.
   */
  public static SettingBlueCardPresenter newSettingBlueCardPresenter(SettingBlueCardContract.Model model, SettingBlueCardContract.View rootView) {
    return new SettingBlueCardPresenter(model, rootView);
  }
}
