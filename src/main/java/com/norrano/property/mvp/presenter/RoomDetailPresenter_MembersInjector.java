/*
 * Sets RoomDetailPresenter's single injected field, its error handler, from a Dagger provider.
 * injectMembers fetches the value and passes it to a static setter, which
 * RoomDetailPresenter_Factory also calls directly.
 */
package com.norrano.property.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RoomDetailPresenter_MembersInjector implements MembersInjector<RoomDetailPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    public RoomDetailPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
    }

    public static MembersInjector<RoomDetailPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider) {
        return new RoomDetailPresenter_MembersInjector(mErrorHandlerProvider);
    }

    @Override
    public void injectMembers(RoomDetailPresenter instance) {
        // A fresh get() on each call, so injecting twice may replace the handler with another
        // instance.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
    }

    public static void injectMErrorHandler(RoomDetailPresenter instance,
                                           RxErrorHandler mErrorHandler) {
        // Direct field write, so the presenter field must stay package-visible.
        instance.mErrorHandler = mErrorHandler;
    }
}
