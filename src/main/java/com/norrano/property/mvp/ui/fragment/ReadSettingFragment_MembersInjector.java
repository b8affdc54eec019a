/*
 * Hands a ReadSettingFragment its presenter for Dagger. create wraps a provider, and each
 * injectMembers call takes one ReadSettingPresenter from that provider and passes it to the base
 * fragment's injector, which stores it as the fragment's mPresenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.ReadSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadSettingFragment_MembersInjector implements MembersInjector<ReadSettingFragment> {
  private final Provider<ReadSettingPresenter> mPresenterProvider;

  public ReadSettingFragment_MembersInjector(Provider<ReadSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReadSettingFragment> create(
      Provider<ReadSettingPresenter> mPresenterProvider) {
    return new ReadSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReadSettingFragment instance) {
    // get is called once per injection, so whether repeated injections share a presenter depends
    // on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
