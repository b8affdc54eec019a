/*
 * Dagger members injector for Face11Fragment. Each injectMembers call takes a presenter from the
 * provider given at creation and passes it to the base fragment injector, which sets the
 * fragment's mPresenter field.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.Face11Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Face11Fragment_MembersInjector implements MembersInjector<Face11Fragment> {
  private final Provider<Face11Presenter> mPresenterProvider;

  public Face11Fragment_MembersInjector(Provider<Face11Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Face11Fragment> create(
      Provider<Face11Presenter> mPresenterProvider) {
    return new Face11Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Face11Fragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
