/*
 * Injects a Face9Fragment's presenter: create wraps a presenter provider, and each injectMembers
 * call pulls one presenter from it and passes it to the base-fragment injector.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.Face9Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Face9Fragment_MembersInjector implements MembersInjector<Face9Fragment> {
  private final Provider<Face9Presenter> mPresenterProvider;

  public Face9Fragment_MembersInjector(Provider<Face9Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Face9Fragment> create(
      Provider<Face9Presenter> mPresenterProvider) {
    return new Face9Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Face9Fragment instance) {
    // The provider's binding decides whether each get() yields a new or a shared presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
