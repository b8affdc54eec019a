/*
 * Sets RoomFragment's presenter. The provider passed to create or to the constructor is kept, and
 * injectMembers takes a presenter from it and passes it, with the fragment, to the base fragment's
 * presenter injector.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.RoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomFragment_MembersInjector implements MembersInjector<RoomFragment> {
    private final Provider<RoomPresenter> mPresenterProvider;

    public RoomFragment_MembersInjector(Provider<RoomPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RoomFragment> create(Provider<RoomPresenter> mPresenterProvider) {
        return new RoomFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RoomFragment instance) {
        // A new get() is made for each injection call.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
