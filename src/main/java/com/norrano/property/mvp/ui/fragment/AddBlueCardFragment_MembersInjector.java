/*
 * Injects the presenter into the card form fragment. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and hands it to the base fragment injector, which
 * stores it in mPresenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.AddBlueCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class AddBlueCardFragment_MembersInjector implements MembersInjector<AddBlueCardFragment> {
  private final Provider<AddBlueCardPresenter> mPresenterProvider;

  public AddBlueCardFragment_MembersInjector(Provider<AddBlueCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddBlueCardFragment> create(
      Provider<AddBlueCardPresenter> mPresenterProvider) {
    return new AddBlueCardFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(AddBlueCardFragment instance) {
    // Whether get() yields a fresh or shared presenter depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
