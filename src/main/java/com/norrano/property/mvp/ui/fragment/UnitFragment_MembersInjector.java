/*
 * Supplies a UnitFragment with its presenter. create wraps a Provider, and each injectMembers call
 * takes one value from it and stores it in the fragment's presenter field through the
 * base-fragment injector. The provider's scope decides whether successive calls share an instance.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.UnitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitFragment_MembersInjector implements MembersInjector<UnitFragment> {
  private final Provider<UnitPresenter> mPresenterProvider;

  public UnitFragment_MembersInjector(Provider<UnitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitFragment> create(
      Provider<UnitPresenter> mPresenterProvider) {
    return new UnitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
