/*
 * Injects an AreaPresenter into an AreaFragment through the base fragment's presenter setter. The
 * provider is stored at construction and asked for a presenter on every injectMembers call, so its
 * scope decides whether fragments share one presenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.AreaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AreaFragment_MembersInjector implements MembersInjector<AreaFragment> {
  private final Provider<AreaPresenter> mPresenterProvider;

  public AreaFragment_MembersInjector(Provider<AreaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AreaFragment> create(Provider<AreaPresenter> mPresenterProvider) {
    return new AreaFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AreaFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
