/*
 * Injects a DoorAddPresenter into a DoorAddFragment through the base fragment's presenter setter.
 * The provider is kept from construction and asked on every injectMembers call, so its scope
 * decides whether instances share a presenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.DoorAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DoorAddFragment_MembersInjector implements MembersInjector<DoorAddFragment> {
  private final Provider<DoorAddPresenter> mPresenterProvider;

  public DoorAddFragment_MembersInjector(Provider<DoorAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoorAddFragment> create(
      Provider<DoorAddPresenter> mPresenterProvider) {
    return new DoorAddFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoorAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
