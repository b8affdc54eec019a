/*
 * Builds SettingNewControlPresenter objects. The contract model and view are passed to the
 * constructor, then the error handler, app manager, Application, LiteOrmHelper and SpUtilsHelper
 * are assigned through SettingNewControlPresenter_MembersInjector's static setters. All seven
 * providers are stored when the factory is made and each is asked on every get(), which returns a
 * new presenter each time. Here the SpUtilsHelper provider feeds only the mSpUtilsHelper field.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingNewControlContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingNewControlPresenter_Factory
    implements Factory<SettingNewControlPresenter> {
  private final Provider<SettingNewControlContract.Model> modelProvider;

  private final Provider<SettingNewControlContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Source of the Android Application assigned to the presenter's mApplication field.
   */
  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  /**
   * Stores the seven providers; none is called or checked for null here.
   */
  public SettingNewControlPresenter_Factory(
      Provider<SettingNewControlContract.Model> modelProvider,
      Provider<SettingNewControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  @Override
  public SettingNewControlPresenter get() {
    // The presenter exists before any field is set, so its constructor sees only the model and
    // view. The five setters then run in a fixed order, each with a fresh provider read.
    SettingNewControlPresenter instance = new SettingNewControlPresenter(modelProvider.get(), rootViewProvider.get());
    SettingNewControlPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SettingNewControlPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    SettingNewControlPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SettingNewControlPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    SettingNewControlPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  public static SettingNewControlPresenter_Factory create(
      Provider<SettingNewControlContract.Model> modelProvider,
      Provider<SettingNewControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    // Static form of the constructor, passing the providers in the same order.
    return new SettingNewControlPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider);
  }

  /**
   * Calls only the constructor, leaving mErrorHandler, mAppManager, mApplication, mLiteOrmHelper
   * and mSpUtilsHelper unassigned.
   */
  public static SettingNewControlPresenter newSettingNewControlPresenter(
      SettingNewControlContract.Model model, SettingNewControlContract.View rootView) {
    return new SettingNewControlPresenter(model, rootView);
  }
}
