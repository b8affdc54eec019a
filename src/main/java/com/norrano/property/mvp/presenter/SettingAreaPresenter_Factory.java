/*
 * Builds SettingAreaPresenter objects in two stages. The constructor receives the contract model
 * and view, then SettingAreaPresenter_MembersInjector's static setters fill in the error handler,
 * app manager and LiteOrmHelper fields. The five providers are kept from construction and asked
 * again on every get() call, so each call yields a new presenter object.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingAreaPresenter_Factory
    implements Factory<SettingAreaPresenter> {
  private final Provider<SettingAreaContract.Model> modelProvider;

  private final Provider<SettingAreaContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Stores the providers without calling them or checking them for null; nothing is resolved until
   * get() runs.
   */
  public SettingAreaPresenter_Factory(Provider<SettingAreaContract.Model> modelProvider,
      Provider<SettingAreaContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  @Override
  public SettingAreaPresenter get() {
    // Constructor arguments come first and the field setters follow, so the presenter's
    // constructor sees the model and view but not yet the error handler, app manager or database
    // helper.
    SettingAreaPresenter instance = new SettingAreaPresenter(modelProvider.get(), rootViewProvider.get());
    SettingAreaPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SettingAreaPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    SettingAreaPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  public static SettingAreaPresenter_Factory create(
      Provider<SettingAreaContract.Model> modelProvider,
      Provider<SettingAreaContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new SettingAreaPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider);
  }

  /**
   * Runs only the constructor and assigns none of the three injected fields.
   */
  public static SettingAreaPresenter newSettingAreaPresenter(SettingAreaContract.Model model, SettingAreaContract.View rootView) {
    return new SettingAreaPresenter(model, rootView);
  }
}
