/*
 * Injects a DoorFragment by taking a DoorPresenter from the provider and setting it on the
 * fragment's mPresenter through the base fragment's injector. Each injectMembers call asks the
 * provider again.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.DoorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoorFragment_MembersInjector implements MembersInjector<DoorFragment> {
  private final Provider<DoorPresenter> mPresenterProvider;

  public DoorFragment_MembersInjector(Provider<DoorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoorFragment> create(
      Provider<DoorPresenter> mPresenterProvider) {
    return new DoorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoorFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
