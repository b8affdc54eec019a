/*
 * Injects the presenter into the area form fragment. create wraps a presenter provider, and
 * injectMembers takes one presenter from it per call and passes it to the base fragment injector,
 * which stores it in mPresenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.AreaAddPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class AreaAddFragment_MembersInjector implements MembersInjector<AreaAddFragment> {
  private final Provider<AreaAddPresenter> mPresenterProvider;

  public AreaAddFragment_MembersInjector(Provider<AreaAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AreaAddFragment> create(
      Provider<AreaAddPresenter> mPresenterProvider) {
    return new AreaAddFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(AreaAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
