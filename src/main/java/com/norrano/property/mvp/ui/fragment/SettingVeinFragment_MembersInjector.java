/*
 * Supplies a SettingVeinFragment with its presenter for Dagger. The provider given at construction
 * is kept, and each injectMembers call takes a fresh value from it.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.SettingVeinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingVeinFragment_MembersInjector implements MembersInjector<SettingVeinFragment> {
  private final Provider<SettingVeinPresenter> mPresenterProvider;

  public SettingVeinFragment_MembersInjector(Provider<SettingVeinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingVeinFragment> create(
      Provider<SettingVeinPresenter> mPresenterProvider) {
    return new SettingVeinFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingVeinFragment instance) {
    // The presenter is stored through the base-fragment injector, so the fragment's mPresenter
    // field is set the same way as for every other base fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
