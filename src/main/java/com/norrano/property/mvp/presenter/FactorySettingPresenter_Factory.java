/*
 * Creates FactorySettingPresenter objects for dependency injection. Eight providers are stored:
 * the model and view go to the presenter constructor, and the other six feed field assignments.
 * get() builds the presenter and then calls the static setters in
 * FactorySettingPresenter_MembersInjector in this fixed order: error handler, AppManager,
 * Application, LiteOrmHelper, SpUtilsHelper, XMTClientSDK. The constructor therefore runs while
 * all six fields are still unset. create is a static equivalent of the constructor.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactorySettingPresenter_Factory
    implements Factory<FactorySettingPresenter> {
  private final Provider<FactorySettingContract.Model> modelProvider;

  private final Provider<FactorySettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * The arguments are stored as given, without null checks or calls. A null provider only shows up
   * later as a NullPointerException inside get().
   */
  public FactorySettingPresenter_Factory(
      Provider<FactorySettingContract.Model> modelProvider,
      Provider<FactorySettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  /**
   * Each call makes a fresh presenter and calls every provider again. Whether presenters share the
   * same Application, database helper or SDK object depends on how those providers are scoped.
   */
  @Override
  public FactorySettingPresenter get() {
    // Only the model and view are constructor arguments. Everything below is assigned after the
    // object exists.
    FactorySettingPresenter instance = new FactorySettingPresenter(modelProvider.get(), rootViewProvider.get());
    FactorySettingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FactorySettingPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    FactorySettingPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    FactorySettingPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    FactorySettingPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    // XMTClientSDK is the last field set. If a provider throws before this point, no presenter is
    // returned and the partly filled instance is discarded.
    FactorySettingPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  public static FactorySettingPresenter_Factory create(
      Provider<FactorySettingContract.Model> modelProvider,
      Provider<FactorySettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new FactorySettingPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mLiteOrmHelperProvider,
        mSpUtilsHelperProvider,
        mXMTClientSDKProvider);
  }

  /**
   * Runs only the constructor, so all six injectable fields stay unset. Pair it with
   * FactorySettingPresenter_MembersInjector.injectMembers before the presenter is used.
   */
  public static FactorySettingPresenter newFactorySettingPresenter(
      FactorySettingContract.Model model, FactorySettingContract.View rootView) {
    return new FactorySettingPresenter(model, rootView);
  }
}
