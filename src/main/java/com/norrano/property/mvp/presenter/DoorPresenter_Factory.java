/*
 * Builds DoorPresenter instances for dependency injection from six providers: two feed the
 * constructor and four fill the injected fields. get() asks each provider once per call and
 * returns a new presenter each time, assigning fields in the same order as the members injector.
 * create only wraps the providers, and newDoorPresenter builds a presenter whose four injected
 * fields stay null.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorPresenter_Factory implements Factory<DoorPresenter> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until get() runs.
   */
  private final Provider<DoorContract.Model> modelProvider;

  private final Provider<DoorContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public DoorPresenter_Factory(Provider<DoorContract.Model> modelProvider,
      Provider<DoorContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  @Override
  public DoorPresenter get() {
    // The constructor runs first because the field writes need an existing instance; if any
    // provider throws, the partly filled presenter is never returned.
    DoorPresenter instance = new DoorPresenter(modelProvider.get(), rootViewProvider.get());
    DoorPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DoorPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    DoorPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    DoorPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  public static DoorPresenter_Factory create(Provider<DoorContract.Model> modelProvider,
      Provider<DoorContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new DoorPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider);
  }

  /**
   * Skips the field providers, so a caller using this must set mErrorHandler, mAppManager,
   * mLiteOrmHelper and mSpUtilsHelper before calling any request or permission method.
   */
  public static DoorPresenter newDoorPresenter(DoorContract.Model model,
      DoorContract.View rootView) {
    return new DoorPresenter(model, rootView);
  }
}
