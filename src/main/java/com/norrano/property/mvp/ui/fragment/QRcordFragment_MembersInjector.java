/*
 * Sets a QRcordFragment's presenter: the injector keeps a provider, and each injectMembers call
 * takes one presenter from it and hands it to the base fragment injector, which stores it in the
 * fragment's mPresenter.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.QRcordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRcordFragment_MembersInjector implements MembersInjector<QRcordFragment> {
  private final Provider<QRcordPresenter> mPresenterProvider;

  public QRcordFragment_MembersInjector(Provider<QRcordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QRcordFragment> create(
      Provider<QRcordPresenter> mPresenterProvider) {
    return new QRcordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QRcordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
