/*
 * Assigns the three field dependencies of SettingAreaPresenter: error handler, app manager and
 * LiteOrmHelper. injectMembers takes one value from each stored provider per call and hands it to
 * the matching static setter. The factory calls those same setters directly after construction.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingAreaPresenter_MembersInjector
    implements MembersInjector<SettingAreaPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public SettingAreaPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<SettingAreaPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new SettingAreaPresenter_MembersInjector(
        mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider);
  }

  @Override
  public void injectMembers(SettingAreaPresenter instance) {
    // Each provider is asked again on every call, so injecting the same presenter twice replaces
    // all three fields with whatever the providers return at that time.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Writes the field directly, which needs it to be visible from this package; a null argument is
   * stored as is.
   */
  public static void injectMErrorHandler(SettingAreaPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(SettingAreaPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(SettingAreaPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
