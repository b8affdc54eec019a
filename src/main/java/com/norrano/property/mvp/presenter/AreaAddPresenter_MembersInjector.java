/*
 * Sets the two injected fields of an AreaAddPresenter that already exists. injectMembers pulls one
 * value from each provider and hands it to the static setters, which the factory also calls
 * directly. The setters write the package-private fields, which works because this class shares
 * the presenter's package.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AreaAddPresenter_MembersInjector implements MembersInjector<AreaAddPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public AreaAddPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<AreaAddPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new AreaAddPresenter_MembersInjector(mErrorHandlerProvider, mLiteOrmHelperProvider);
  }

  @Override
  public void injectMembers(AreaAddPresenter instance) {
    // Order matches the factory: error handler first, then the database helper. Nothing here
    // checks the values for null.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  public static void injectMErrorHandler(AreaAddPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMLiteOrmHelper(AreaAddPresenter instance,
      LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
