/*
 * Hands a RoomAddFragment its presenter for Dagger. create wraps a provider, and each
 * injectMembers call takes one RoomAddPresenter from it and passes it to the base fragment's
 * injector, which stores it as mPresenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.RoomAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomAddFragment_MembersInjector implements MembersInjector<RoomAddFragment> {
  private final Provider<RoomAddPresenter> mPresenterProvider;

  public RoomAddFragment_MembersInjector(Provider<RoomAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RoomAddFragment> create(
      Provider<RoomAddPresenter> mPresenterProvider) {
    return new RoomAddFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RoomAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
