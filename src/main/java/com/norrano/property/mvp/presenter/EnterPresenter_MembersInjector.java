/*
 * Sets EnterPresenter's two package-visible injected fields, the error handler and the local store
 * helper, from providers. The static inject methods are also called directly by
 * EnterPresenter_Factory after construction. A value is fetched from its provider on each
 * injection.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EnterPresenter_MembersInjector implements MembersInjector<EnterPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public EnterPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  /**
   * Wraps the two providers in an injector for use as a MembersInjector.
   */
  public static MembersInjector<EnterPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new EnterPresenter_MembersInjector(mErrorHandlerProvider, mLiteOrmHelperProvider);
  }

  /**
   * Fills the error handler first and the store helper second, taking a fresh value from each
   * provider.
   */
  @Override
  public void injectMembers(EnterPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Plain field assignment. It works only because the field is not private and this class sits in
   * the same package.
   */
  public static void injectMErrorHandler(EnterPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(EnterPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
