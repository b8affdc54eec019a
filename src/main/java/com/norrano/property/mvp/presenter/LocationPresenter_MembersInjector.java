/*
 * Fills the mApplication and mLiteOrmHelper fields of a LocationPresenter that already exists.
 * injectMembers() reads both providers and passes the values to two static setters.
 * LocationPresenter_Factory calls those same setters right after it constructs a presenter.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationPresenter_MembersInjector
    implements MembersInjector<LocationPresenter> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public LocationPresenter_MembersInjector(
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  public static MembersInjector<LocationPresenter> create(
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new LocationPresenter_MembersInjector(mApplicationProvider, mLiteOrmHelperProvider);
  }

  /**
   * Each provider is read once per call, and the setters assign the fields directly, so calling
   * this again on the same presenter replaces both values.
   */
  @Override
  public void injectMembers(LocationPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
    injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
  }

  public static void injectMApplication(LocationPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMLiteOrmHelper(
      LocationPresenter instance, LiteOrmHelper mLiteOrmHelper) {
    instance.mLiteOrmHelper = mLiteOrmHelper;
  }
}
