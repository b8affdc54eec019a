/*
 * Builds AddBlueCardPresenter instances from Dagger providers: it first constructs the presenter
 * with the model and view, then fills its field dependencies through
 * AddBlueCardPresenter_MembersInjector's static setters. Every get() pulls a fresh value from each
 * provider, so whether instances are shared depends on how those providers are scoped. One
 * SpUtilsHelper provider feeds both mSpUtils and mSpUtilsHelper and is queried twice per build.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddBlueCardPresenter_Factory implements Factory<AddBlueCardPresenter> {
  private final Provider<AddBlueCardContract.Model> modelProvider;

  private final Provider<AddBlueCardContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  // Single provider for the two SpUtilsHelper fields, mSpUtils and mSpUtilsHelper.
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public AddBlueCardPresenter_Factory(
      Provider<AddBlueCardContract.Model> modelProvider,
      Provider<AddBlueCardContract.View> rootViewProvider,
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
  public AddBlueCardPresenter get() {
    AddBlueCardPresenter instance = new AddBlueCardPresenter(modelProvider.get(), rootViewProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    AddBlueCardPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    return instance;
  }

  // Static entry point that only wraps the seven providers; no provider is called until get().
  public static AddBlueCardPresenter_Factory create(
      Provider<AddBlueCardContract.Model> modelProvider,
      Provider<AddBlueCardContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new AddBlueCardPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  // Builds a presenter with only the constructor arguments; its @Inject fields stay null until
  // something injects them.
  public static AddBlueCardPresenter newAddBlueCardPresenter(
      AddBlueCardContract.Model model, AddBlueCardContract.View rootView) {
    return new AddBlueCardPresenter(model, rootView);
  }
}
