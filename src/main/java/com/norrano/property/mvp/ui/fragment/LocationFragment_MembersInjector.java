/*
 * Supplies LocationFragment with its presenter by taking one from the provider and passing it to
 * the base-fragment injector. That injector sets the mPresenter field that the fragment reads in
 * initData.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.LocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationPresenter> mPresenterProvider;

  public LocationFragment_MembersInjector(Provider<LocationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<LocationPresenter> mPresenterProvider) {
    return new LocationFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // Each call asks the provider again, so whether the presenter is new or shared depends on the
    // component's binding scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
