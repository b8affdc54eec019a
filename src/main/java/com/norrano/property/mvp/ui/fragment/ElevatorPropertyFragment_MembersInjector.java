/*
 * Gives a constructed ElevatorPropertyFragment its presenter. create wraps a Provider, and each
 * injectMembers call passes a presenter from it to the base fragment's injector, which sets
 * mPresenter. The fragment can use its presenter only after this runs.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.ElevatorPropertyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElevatorPropertyFragment_MembersInjector implements MembersInjector<ElevatorPropertyFragment> {
  private final Provider<ElevatorPropertyPresenter> mPresenterProvider;

  public ElevatorPropertyFragment_MembersInjector(
      Provider<ElevatorPropertyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ElevatorPropertyFragment> create(
      Provider<ElevatorPropertyPresenter> mPresenterProvider) {
    return new ElevatorPropertyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ElevatorPropertyFragment instance) {
    // get is called on each injection, so whether instances are shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
