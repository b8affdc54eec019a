/*
 * Sets the presenter field of a RoomDetailFragment. create wraps a provider, and injectMembers
 * takes one presenter from that provider on each call and hands it, with the fragment, to the base
 * fragment's presenter injector.
 */
package com.norrano.property.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.norrano.property.mvp.presenter.RoomDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomDetailFragment_MembersInjector implements MembersInjector<RoomDetailFragment> {
    private final Provider<RoomDetailPresenter> mPresenterProvider;

    public RoomDetailFragment_MembersInjector(Provider<RoomDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RoomDetailFragment> create(Provider<RoomDetailPresenter> mPresenterProvider) {
        return new RoomDetailFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RoomDetailFragment instance) {
        // get() is called on every injection; whether it returns the same presenter each time
        // depends on the provider.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
