/*
 * Builds LocationPresenter objects for Dagger by combining constructor injection with field
 * injection. Four providers are held. get() passes the model and view into the constructor, then
 * gives the application and database helper values to the static setters of
 * LocationPresenter_MembersInjector. create() wraps the same four providers, and
 * newLocationPresenter() builds a presenter from its constructor arguments alone.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.norrano.property.mvp.contract.LocationContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<LocationContract.Model> modelProvider;

  private final Provider<LocationContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

  public LocationPresenter_Factory(
      Provider<LocationContract.Model> modelProvider,
      Provider<LocationContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
  }

  /**
   * Each call reads every provider once and returns a new presenter. The constructor has to run
   * first because the two field setters write into an existing instance.
   */
  @Override
  public LocationPresenter get() {
    LocationPresenter instance = new LocationPresenter(modelProvider.get(), rootViewProvider.get());
    LocationPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LocationPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    return instance;
  }

  public static LocationPresenter_Factory create(
      Provider<LocationContract.Model> modelProvider,
      Provider<LocationContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider,
      Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
    return new LocationPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider, mLiteOrmHelperProvider);
  }

  /**
   * This path leaves mApplication and mLiteOrmHelper unset, so a caller must inject them
   * afterwards, for example through LocationPresenter_MembersInjector.
   */
  public static LocationPresenter newLocationPresenter(
      LocationContract.Model model, LocationContract.View rootView) {
    return new LocationPresenter(model, rootView);
  }
}
