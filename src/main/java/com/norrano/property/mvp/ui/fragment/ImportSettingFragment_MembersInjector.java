/*
 * Injects an ImportSettingFragment's presenter: create wraps a presenter provider, and each
 * injectMembers call pulls one presenter from it and passes it to the base-fragment injector.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.ImportSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImportSettingFragment_MembersInjector
    implements MembersInjector<ImportSettingFragment> {
  private final Provider<ImportSettingPresenter> mPresenterProvider;

  public ImportSettingFragment_MembersInjector(
      Provider<ImportSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ImportSettingFragment> create(
      Provider<ImportSettingPresenter> mPresenterProvider) {
    return new ImportSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ImportSettingFragment instance) {
    // Whether get() returns a new or a shared presenter is set by the provider's binding, not
    // here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
