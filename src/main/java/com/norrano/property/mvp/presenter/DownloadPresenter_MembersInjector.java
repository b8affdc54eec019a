/*
 * Fills the five non-constructor fields of a DownloadPresenter that already exists. injectMembers
 * takes one value from each stored provider and hands it to the matching static setter.
 * DownloadPresenter_Factory calls those same setters directly right after it constructs a
 * presenter. Each setter is a plain field assignment, so calling injectMembers again overwrites
 * all five fields with whatever the providers return at that time.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadPresenter_MembersInjector implements MembersInjector<DownloadPresenter> {
  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  private final Provider<XMTClientSDK> mXMTClientSDKProvider;

  /**
   * Stores providers rather than values, so no value is obtained until injectMembers is called.
   */
  public DownloadPresenter_MembersInjector(Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
    this.mXMTClientSDKProvider = mXMTClientSDKProvider;
  }

  /**
   * Returns the MembersInjector interface type and otherwise does the same as the constructor.
   */
  public static MembersInjector<DownloadPresenter> create(
      Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider,
      Provider<XMTClientSDK> mXMTClientSDKProvider) {
    return new DownloadPresenter_MembersInjector(mAppManagerProvider, mApplicationProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider, mXMTClientSDKProvider);
  }

  @Override
  public void injectMembers(DownloadPresenter instance) {
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
    injectMXMTClientSDK(instance, mXMTClientSDKProvider.get());
  }

  /**
   * Writes the field directly, which works only while the presenter's fields are accessible from
   * this package. The value is not checked, so a null from the provider is stored as is.
   */
  public static void injectMAppManager(DownloadPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(DownloadPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLiteOrmHelper(DownloadPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(DownloadPresenter instance,
      SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }

  public static void injectMXMTClientSDK(DownloadPresenter instance,
      XMTClientSDK mXMTClientSDK) {
    instance.mXMTClientSDK = mXMTClientSDK;
  }
}
