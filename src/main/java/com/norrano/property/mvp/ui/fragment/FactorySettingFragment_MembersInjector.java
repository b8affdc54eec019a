/*
 * Injects a FactorySettingFragment's presenter: create wraps a presenter provider, and each
 * injectMembers call pulls one presenter from it and passes it to the base-fragment injector.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.FactorySettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FactorySettingFragment_MembersInjector
    implements MembersInjector<FactorySettingFragment> {
  private final Provider<FactorySettingPresenter> mPresenterProvider;

  public FactorySettingFragment_MembersInjector(
      Provider<FactorySettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FactorySettingFragment> create(
      Provider<FactorySettingPresenter> mPresenterProvider) {
    return new FactorySettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FactorySettingFragment instance) {
    // Whether get() returns a new or a shared presenter is set by the provider's binding, not
    // here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
