/*
 * Builds UnitPresenter instances. get() calls the constructor with the model and view from their
 * providers, then sets four fields through UnitPresenter_MembersInjector's static setters, in the
 * order error handler, app manager, database helper, preference helper. Every get() creates a new
 * presenter and asks each of the six providers once. create only wraps the providers, and
 * newUnitPresenter builds a presenter without any field injection.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UnitPresenter_Factory implements Factory<UnitPresenter> {
  private final Provider<UnitContract.Model> modelProvider;

  private final Provider<UnitContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  /**
   * Keeps the six providers without resolving them; values are fetched only inside get().
   */
  public UnitPresenter_Factory(
      Provider<UnitContract.Model> modelProvider,
      Provider<UnitContract.View> rootViewProvider,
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
  public UnitPresenter get() {
    // The constructor runs first so that the setters have an instance to write to. All four fields
    // are set before the presenter is returned, which onDestroy relies on when it closes the
    // database helper.
    UnitPresenter instance = new UnitPresenter(modelProvider.get(), rootViewProvider.get());
    UnitPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UnitPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    UnitPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    UnitPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  public static UnitPresenter_Factory create(
      Provider<UnitContract.Model> modelProvider,
      Provider<UnitContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new UnitPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mLiteOrmHelperProvider,
        mSpUtilsHelperProvider);
  }

  /**
   * Leaves all four injected fields null; the caller has to set them, for example with
   * UnitPresenter_MembersInjector, before getDate, delUnit, the checks or onDestroy use them.
   */
  public static UnitPresenter newUnitPresenter(
      UnitContract.Model model, UnitContract.View rootView) {
    return new UnitPresenter(model, rootView);
  }
}
