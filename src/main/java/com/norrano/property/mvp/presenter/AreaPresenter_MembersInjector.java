/*
 * Fills the four injected fields of an existing AreaPresenter. injectMembers pulls one value from
 * each provider and passes it to the matching static setter, and AreaPresenter_Factory calls the
 * same setters directly after construction. Each setter assigns a package-private field, which
 * works only because this class lives in the presenter's package. No setter checks its argument,
 * so a null from a provider is stored as is.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.integration.AppManager;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaPresenter_MembersInjector implements MembersInjector<AreaPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<SpUtilsHelper> mSpUtilsHelperProvider;

  public AreaPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mSpUtilsHelperProvider = mSpUtilsHelperProvider;
  }

  public static MembersInjector<AreaPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<SpUtilsHelper> mSpUtilsHelperProvider) {
    return new AreaPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mSpUtilsHelperProvider);
  }

  @Override
  public void injectMembers(AreaPresenter instance) {
    // The order here matches the factory's get(): error handler, app manager, database helper,
    // preference helper. The presenter's constructor must already have run.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMSpUtilsHelper(instance, mSpUtilsHelperProvider.get());
  }

  public static void injectMErrorHandler(AreaPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(AreaPresenter instance, AppManager mAppManager) {
    // onDestroy later sets this field back to null, so a value injected here lives only until the
    // presenter is destroyed.
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(AreaPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMSpUtilsHelper(AreaPresenter instance, SpUtilsHelper mSpUtilsHelper) {
    instance.mSpUtilsHelper = mSpUtilsHelper;
  }
}
