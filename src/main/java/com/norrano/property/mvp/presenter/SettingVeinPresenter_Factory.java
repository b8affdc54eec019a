/*
 * Produces SettingVeinPresenter objects under Dagger's Factory contract. get constructs the
 * presenter from a model and view, then fills six fields from five further providers through the
 * static setters of SettingVeinPresenter_MembersInjector. One SpUtilsHelper provider feeds two of
 * those fields, mSpUtils and mSpUtilsHelper. Each get call builds a new presenter and repeats
 * every provider lookup.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingVeinContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingVeinPresenter_Factory implements Factory<SettingVeinPresenter> {
  private final Provider<SettingVeinContract.Model> modelProvider;

  private final Provider<SettingVeinContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * This single provider serves both mSpUtils and mSpUtilsHelper, and its get is called once for
   * each of them.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  public SettingVeinPresenter_Factory(
      Provider<SettingVeinContract.Model> modelProvider,
      Provider<SettingVeinContract.View> rootViewProvider,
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
  public SettingVeinPresenter get() {
    // Construction comes first, so the presenter's constructor runs before any of the six fields
    // below are set and sees them at their default values.
    SettingVeinPresenter instance =
        newSettingVeinPresenter(modelProvider.get(), rootViewProvider.get());
    SettingVeinPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SettingVeinPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    SettingVeinPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // mSpUtils is set here and mSpUtilsHelper two lines later, from separate get calls on the same
    // provider. The two fields hold one shared object only if that provider returns the same
    // instance each time.
    SettingVeinPresenter_MembersInjector.injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    SettingVeinPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    SettingVeinPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Takes the seven providers in the constructor's order and returns the concrete factory type.
   */
  public static SettingVeinPresenter_Factory create(
      Provider<SettingVeinContract.Model> modelProvider,
      Provider<SettingVeinContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SettingVeinPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mLiteOrmHelperProvider,
        mSpUtilsAndMSpUtilsHelperProvider,
        mXMTClientSDKProvider);
  }

  /**
   * Stand-alone construction step: a caller that already holds a model and view can build the
   * presenter without providers, but then none of the injected fields are set.
   */
  public static SettingVeinPresenter newSettingVeinPresenter(
      SettingVeinContract.Model model, SettingVeinContract.View rootView) {
    return new SettingVeinPresenter(model, rootView);
  }
}
