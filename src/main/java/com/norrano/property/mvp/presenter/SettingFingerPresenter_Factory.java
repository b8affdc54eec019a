/*
 * Builds SettingFingerPresenter objects. Model and view go through the constructor, then static
 * setters on SettingFingerPresenter_MembersInjector fill the error handler, app manager,
 * LiteOrmHelper, XMTClientSDK and two SpUtilsHelper fields. Each get() call creates a new
 * presenter and asks every provider again.
 */
package com.norrano.property.mvp.presenter;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingFingerContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingFingerPresenter_Factory
    implements Factory<SettingFingerPresenter> {
  private final Provider<SettingFingerContract.Model> modelProvider;

  private final Provider<SettingFingerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  /**
   * Read twice per get(), once for mSpUtils and once for mSpUtilsHelper.
   */
  private final Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Holds the seven providers without resolving them or checking them for null.
   */
  public SettingFingerPresenter_Factory(
      Provider<SettingFingerContract.Model> modelProvider,
      Provider<SettingFingerContract.View> rootViewProvider,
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
  public SettingFingerPresenter get() {
    // The constructor runs first and the setters after it, so code in the presenter's constructor
    // runs before any of the six injected fields are assigned.
    SettingFingerPresenter instance = new SettingFingerPresenter(modelProvider.get(), rootViewProvider.get());
    SettingFingerPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SettingFingerPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    SettingFingerPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    // Separate get() calls on the shared provider feed mSpUtils and mSpUtilsHelper, so they share
    // one object only if that provider hands back the same instance each time.
    SettingFingerPresenter_MembersInjector.injectMSpUtils(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    SettingFingerPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    SettingFingerPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsAndMSpUtilsHelperProvider.get());
    return instance;
  }

  /**
   * Forwards the providers to the constructor unchanged.
   */
  public static SettingFingerPresenter_Factory create(
      Provider<SettingFingerContract.Model> modelProvider,
      Provider<SettingFingerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsAndMSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new SettingFingerPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsAndMSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * Runs the constructor only; every injected field is left unassigned unless the members injector
   * is applied afterwards.
   */
  public static SettingFingerPresenter newSettingFingerPresenter(SettingFingerContract.Model model, SettingFingerContract.View rootView) {
    return new SettingFingerPresenter(model, rootView);
  }
}
