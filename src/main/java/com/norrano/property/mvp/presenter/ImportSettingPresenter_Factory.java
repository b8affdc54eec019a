/*
 * Creates ImportSettingPresenter objects for dependency injection. The factory keeps eight
 * providers. get() passes the model and view to the presenter constructor, then assigns six fields
 * through the static setters of ImportSettingPresenter_MembersInjector in this order: error
 * handler, AppManager, Application, LiteOrmHelper, SpUtilsHelper, XMTClientSDK. Because the
 * assignments come after construction, the presenter's constructor cannot use any of those six
 * fields. create is a static equivalent of the constructor.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ImportSettingPresenter_Factory
    implements Factory<ImportSettingPresenter> {
  private final Provider<ImportSettingContract.Model> modelProvider;

  private final Provider<ImportSettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Just records the providers. Nothing is resolved here, so a null provider only fails once get()
   * reaches it.
   */
  public ImportSettingPresenter_Factory(
      Provider<ImportSettingContract.Model> modelProvider,
      Provider<ImportSettingContract.View> rootViewProvider,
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
   * Each call gives a new presenter and re-queries every provider. Any sharing of the database
   * helper or SDK object between presenters comes from the providers' scoping.
   */
  @Override
  public ImportSettingPresenter get() {
    // Constructor arguments come first. The six setter calls below fill the remaining dependencies
    // one by one.
    ImportSettingPresenter instance = new ImportSettingPresenter(modelProvider.get(), rootViewProvider.get());
    ImportSettingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ImportSettingPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    ImportSettingPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ImportSettingPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    ImportSettingPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    // The last assignment. If any earlier provider throws, get() ends with that exception and
    // returns no presenter.
    ImportSettingPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  public static ImportSettingPresenter_Factory create(
      Provider<ImportSettingContract.Model> modelProvider,
      Provider<ImportSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new ImportSettingPresenter_Factory(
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
   * Builds the presenter without any of the six field assignments. The caller must fill them, for
   * example with ImportSettingPresenter_MembersInjector.injectMembers, before use.
   */
  public static ImportSettingPresenter newImportSettingPresenter(
      ImportSettingContract.Model model, ImportSettingContract.View rootView) {
    return new ImportSettingPresenter(model, rootView);
  }
}
