/*
 * Sets mLiteOrmHelper, the one field-injected dependency of BluePrintPresenter. This happens
 * either on an existing instance through injectMembers, or directly through the static
 * injectMLiteOrmHelper that the factory calls.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluePrintPresenter_MembersInjector
    implements MembersInjector<BluePrintPresenter> {
  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public BluePrintPresenter_MembersInjector(Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<BluePrintPresenter> create(
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new BluePrintPresenter_MembersInjector(mLiteOrmHelperProvider);
  }

  @Override
  public void injectMembers(BluePrintPresenter instance) {
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  public static void injectMLiteOrmHelper(
      BluePrintPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    // Direct field assignment works only because the field is not private and this class shares
    // the presenter's package.
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
