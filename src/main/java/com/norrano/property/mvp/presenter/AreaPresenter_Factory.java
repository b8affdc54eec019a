/*
 * Dagger factory for AreaPresenter holding six providers. The model and view feed the constructor.
 * The other four supply the error handler, app manager, database helper and preference helper,
 * which get() sets afterwards through AreaPresenter_MembersInjector. The static create method only
 * wraps the providers, while newAreaPresenter builds a bare presenter with none of those four
 * fields set.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaPresenter_Factory implements Factory<AreaPresenter> {
  private final Provider<AreaContract.Model> modelProvider;

  private final Provider<AreaContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public AreaPresenter_Factory(Provider<AreaContract.Model> modelProvider,
      Provider<AreaContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  @Override
  public AreaPresenter get() {
    // Each get() asks every provider again and injects fields in a fixed order after construction,
    // since the fields can only be written once the instance exists. Whether two calls share
    // dependencies depends on the providers.
    AreaPresenter instance = new AreaPresenter(modelProvider.get(), rootViewProvider.get());
    AreaPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AreaPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    AreaPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    AreaPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  public static AreaPresenter_Factory create(Provider<AreaContract.Model> modelProvider,
      Provider<AreaContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new AreaPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider);
  }

  public static AreaPresenter newAreaPresenter(AreaContract.Model model,
      AreaContract.View rootView) {
    // The caller must inject the four fields before getData or delArea runs, since both call
    // mLiteOrmHelper directly.
    return new AreaPresenter(model, rootView);
  }
}
