/*
 * Builds a DownloadPresenter for Dagger and fills in its dependencies before returning it. get()
 * asks the model and view providers for the two constructor arguments. It then passes values from
 * five more providers to the static setters of DownloadPresenter_MembersInjector, so the
 * presenter's fields are set when get() returns. The factory stores providers rather than values,
 * so each get() call asks every provider again. Whether the same object comes back each time
 * depends on how that binding is scoped.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  /**
   * This provider and rootViewProvider supply the constructor arguments; the other five providers
   * are used only for field injection.
   */
  private final Provider<DownloadContract.Model> modelProvider;

  private final Provider<DownloadContract.View> rootViewProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public DownloadPresenter_Factory(Provider<DownloadContract.Model> modelProvider,
      Provider<DownloadContract.View> rootViewProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  @Override
  public DownloadPresenter get() {
    // The constructor runs before any field is set, so code inside the DownloadPresenter
    // constructor cannot rely on the five injected fields.
    DownloadPresenter instance = new DownloadPresenter(modelProvider.get(), rootViewProvider.get());
    // Each setter writes a different field, so the order of these five calls does not change the
    // result.
    DownloadPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    DownloadPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    DownloadPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    DownloadPresenter_MembersInjector.injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    DownloadPresenter_MembersInjector.injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
    return instance;
  }

  /**
   * Static way to wrap the seven providers in a factory; it does the same as calling the
   * constructor.
   */
  public static DownloadPresenter_Factory create(Provider<DownloadContract.Model> modelProvider,
      Provider<DownloadContract.View> rootViewProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new DownloadPresenter_Factory(modelProvider, rootViewProvider, mAppManagerProvider, mApplicationProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  /**
   * Builds a presenter from ready values but sets none of its injected fields. A caller using it
   * must inject the five fields itself, for example with
   * DownloadPresenter_MembersInjector.injectMembers.
   */
  public static DownloadPresenter newDownloadPresenter(DownloadContract.Model model,
      DownloadContract.View rootView) {
    return new DownloadPresenter(model, rootView);
  }
}
