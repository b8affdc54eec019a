/*
 * Dagger factory that builds DoorBindingPresenter. get() first constructs the presenter from the
 * model and view providers, then sets the four field dependencies through the static setters of
 * DoorBindingPresenter_MembersInjector. Each call to get() asks every provider again, so whether
 * instances are shared depends on each provider's scope. newDoorBindingPresenter builds the
 * presenter without field injection, so those fields stay null until something injects them.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorBindingPresenter_Factory implements Factory<DoorBindingPresenter> {
  private final Provider<DoorBindingContrac.Model> modelProvider;

  private final Provider<DoorBindingContrac.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<Gson> mGsonProvider;

  public DoorBindingPresenter_Factory(
      Provider<DoorBindingContrac.Model> modelProvider,
      Provider<DoorBindingContrac.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public DoorBindingPresenter get() {
    // Constructor arguments come first. The field setters must follow, since the presenter's
    // fields are assigned only after the object exists.
    DoorBindingPresenter instance = new DoorBindingPresenter(modelProvider.get(), rootViewProvider.get());
    DoorBindingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DoorBindingPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    DoorBindingPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    DoorBindingPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers. No provider is read until get() is called.
   */
  public static DoorBindingPresenter_Factory create(
      Provider<DoorBindingContrac.Model> modelProvider,
      Provider<DoorBindingContrac.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider) {
    return new DoorBindingPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mLiteOrmHelperProvider,
        mGsonProvider);
  }

  /**
   * Builds the presenter from ready values without touching any provider. The error handler, app
   * manager, database helper and Gson fields are left unset.
   */
  public static DoorBindingPresenter newDoorBindingPresenter(
      DoorBindingContrac.Model model, DoorBindingContrac.View rootView) {
    return new DoorBindingPresenter(model, rootView);
  }
}
