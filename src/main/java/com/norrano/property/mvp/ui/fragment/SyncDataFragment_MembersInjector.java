/*
 * Supplies a SyncDataFragment with its presenter for Dagger. The stored provider is asked for one
 * presenter on each injectMembers call.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.SyncDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDataFragment_MembersInjector implements MembersInjector<SyncDataFragment> {
  private final Provider<SyncDataPresenter> mPresenterProvider;

  public SyncDataFragment_MembersInjector(Provider<SyncDataPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SyncDataFragment> create(
      Provider<SyncDataPresenter> mPresenterProvider) {
    return new SyncDataFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SyncDataFragment instance) {
    // The base-fragment injector writes the presenter into the fragment's mPresenter, which every
    // SyncDataFragment callback relies on.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
