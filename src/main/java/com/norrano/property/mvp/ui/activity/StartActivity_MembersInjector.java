/*
 * Injects StartActivity's presenter: on each injectMembers call it asks the provider given at
 * creation for a StartPresenter and hands it to BaseActivity_MembersInjector.injectMPresenter,
 * which sets the activity's presenter.
 */
package com.norrano.property.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.norrano.property.mvp.presenter.StartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<StartPresenter> mPresenterProvider;

  public StartActivity_MembersInjector(Provider<StartPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<StartActivity> create(Provider<StartPresenter> mPresenterProvider) {
    return new StartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
