/*
 * Sets a BluePrintActivity's presenter from a provider, reusing the base activity's static
 * injector so the field is written the same way as for other activities. The provider is queried
 * once per injectMembers call.
 */
package com.norrano.property.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.norrano.property.mvp.presenter.BluePrintPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluePrintActivity_MembersInjector implements MembersInjector<BluePrintActivity> {
  private final Provider<BluePrintPresenter> mPresenterProvider;

  public BluePrintActivity_MembersInjector(Provider<BluePrintPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BluePrintActivity> create(
      Provider<BluePrintPresenter> mPresenterProvider) {
    return new BluePrintActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BluePrintActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
