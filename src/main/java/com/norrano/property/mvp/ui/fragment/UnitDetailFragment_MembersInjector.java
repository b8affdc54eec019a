/*
 * Supplies a UnitDetailFragment with its presenter. create wraps a Provider, and each
 * injectMembers call takes a value from that provider and stores it in the fragment's presenter
 * field through the base-fragment injector. Whether every call gets a new instance depends on the
 * provider's scope.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.UnitDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitDetailFragment_MembersInjector implements MembersInjector<UnitDetailFragment> {
  private final Provider<UnitDetailPresenter> mPresenterProvider;

  public UnitDetailFragment_MembersInjector(Provider<UnitDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitDetailFragment> create(
      Provider<UnitDetailPresenter> mPresenterProvider) {
    return new UnitDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
