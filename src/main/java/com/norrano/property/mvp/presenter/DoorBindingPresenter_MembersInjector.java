/*
 * Fills the four @Inject fields of an already built DoorBindingPresenter from providers.
 * injectMembers reads each provider once per call and passes the value to a static setter. The
 * factory reuses those same setters after construction. The setters assign the presenter's
 * package-private fields directly, which works because this class is in the same package.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorBindingPresenter_MembersInjector implements MembersInjector<DoorBindingPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  private final Provider<Gson> mGsonProvider;

  public DoorBindingPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<DoorBindingPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider,
      Provider<Gson> mGsonProvider) {
    return new DoorBindingPresenter_MembersInjector(
        mErrorHandlerProvider, mAppManagerProvider, mLiteOrmHelperProvider, mGsonProvider);
  }

  /**
   * Each call reads every provider again, so injecting the same presenter twice may replace its
   * fields with new values.
   */
  @Override
  public void injectMembers(DoorBindingPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Assigns the field directly and overwrites any earlier value, including one set by an earlier
   * injection.
   */
  public static void injectMErrorHandler(
      DoorBindingPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(
      DoorBindingPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMLiteOrmHelper(
      DoorBindingPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }

  public static void injectMGson(DoorBindingPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
