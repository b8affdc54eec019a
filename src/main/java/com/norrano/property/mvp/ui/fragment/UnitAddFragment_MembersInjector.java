/*
 * Dagger members injector for UnitAddFragment: injectMembers takes a UnitAddPresenter from the
 * provider given at construction and stores it through the base fragment injector as the
 * fragment's mPresenter, which the fragment uses from initData on.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.UnitAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitAddFragment_MembersInjector implements MembersInjector<UnitAddFragment> {
  private final Provider<UnitAddPresenter> mPresenterProvider;

  public UnitAddFragment_MembersInjector(Provider<UnitAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitAddFragment> create(
      Provider<UnitAddPresenter> mPresenterProvider) {
    return new UnitAddFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
