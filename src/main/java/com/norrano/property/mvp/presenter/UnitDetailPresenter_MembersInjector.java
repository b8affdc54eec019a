/*
 * Sets the two injected fields of a UnitDetailPresenter, the RxJava error handler and the database
 * helper, from their providers. injectMembers calls each provider once per call and passes the
 * value to a static setter, which assigns the package-visible field directly.
 * UnitDetailPresenter_Factory uses the same setters right after construction.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UnitDetailPresenter_MembersInjector implements MembersInjector<UnitDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public UnitDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<UnitDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new UnitDetailPresenter_MembersInjector(mErrorHandlerProvider, mLiteOrmHelperProvider);
  }

  @Override
  public void injectMembers(UnitDetailPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so passing null clears it.
   */
  public static void injectMErrorHandler(
      UnitDetailPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(
      UnitDetailPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
