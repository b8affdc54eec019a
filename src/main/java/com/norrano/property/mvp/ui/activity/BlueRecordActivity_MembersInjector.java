/*
 * Fills in BlueRecordActivity's presenter for Dagger: it keeps a provider of BlueRecordPresenter,
 * and injectMembers takes an instance from it and assigns it through the base activity's
 * injectMPresenter.
 */
package com.norrano.property.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.norrano.property.mvp.presenter.BlueRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlueRecordActivity_MembersInjector implements MembersInjector<BlueRecordActivity> {
  private final Provider<BlueRecordPresenter> mPresenterProvider;

  public BlueRecordActivity_MembersInjector(Provider<BlueRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlueRecordActivity> create(
      Provider<BlueRecordPresenter> mPresenterProvider) {
    return new BlueRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlueRecordActivity instance) {
    // The provider is asked again on each call; whether that returns the same presenter depends on
    // how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
