/*
 * Supplies a NewControlFragment with its presenter: injectMembers takes one presenter from the
 * stored provider and hands it to the base fragment's injector, which sets it on the fragment.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.NewControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewControlFragment_MembersInjector implements MembersInjector<NewControlFragment> {
    private final Provider<NewControlPresenter> mPresenterProvider;

    public NewControlFragment_MembersInjector(Provider<NewControlPresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<NewControlFragment> create(Provider<NewControlPresenter> provider) {
        return new NewControlFragment_MembersInjector(provider);
    }

    public void injectMembers(NewControlFragment newControlFragment) {
        // get() is called once per injection, and the provider's scoping decides whether that
        // presenter is shared or new.
        BaseFragment_MembersInjector.injectMPresenter(newControlFragment, this.mPresenterProvider.get());
    }
}
