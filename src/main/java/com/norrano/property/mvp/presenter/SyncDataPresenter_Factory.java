/*
 * Dagger factory that builds SyncDataPresenter. get() calls the constructor with a model and a
 * view, then sets the field dependencies through static setters of
 * SyncDataPresenter_MembersInjector. The single SpUtilsHelper provider feeds two fields, mSpUtils
 * and mSpUtilsHelper, through two separate get() calls. newSyncDataPresenter returns an instance
 * with none of these fields set.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SyncDataPresenter_Factory implements Factory<SyncDataPresenter> {
  private final Provider<SyncDataContract.Model> modelProvider;

  private final Provider<SyncDataContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Shared by two setters in get(); there is no separate provider for mSpUtils.
   */
  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  /**
   * Supplies the Bluetooth client SDK object stored on the presenter.
   */
  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public SyncDataPresenter_Factory(
      Provider<SyncDataContract.Model> modelProvider,
      Provider<SyncDataContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public SyncDataPresenter get() {
    // The constructor takes only the model and view; everything else is set on the instance
    // afterwards.
    SyncDataPresenter instance = new SyncDataPresenter(modelProvider.get(), rootViewProvider.get());
    SyncDataPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SyncDataPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    SyncDataPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // First of two reads from the same provider; this value goes to mSpUtils.
    SyncDataPresenter_MembersInjector.injectMSpUtils(instance, mSpUtilsHelperProvider.get());
    SyncDataPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    // Second read of the same provider; both fields hold one object only if that provider returns
    // the same instance each time.
    SyncDataPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Plain wrapper over the constructor, for generated component code.
   */
  public static SyncDataPresenter_Factory create(
      Provider<SyncDataContract.Model> modelProvider,
      Provider<SyncDataContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SyncDataPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * Skips field injection, so the returned presenter's injected fields stay null until a members
   * injector runs.
   */
  public static SyncDataPresenter newSyncDataPresenter(SyncDataContract.Model model,
      SyncDataContract.View rootView) {
    return new SyncDataPresenter(model, rootView);
  }
}
