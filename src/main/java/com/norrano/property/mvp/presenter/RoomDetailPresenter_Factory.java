/*
 * Builds RoomDetailPresenter instances for Dagger. get() constructs the presenter from the model
 * and view providers, then sets its error handler through RoomDetailPresenter_MembersInjector.
 * newRoomDetailPresenter only constructs the presenter and leaves mErrorHandler null.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.contract.RoomDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class RoomDetailPresenter_Factory implements Factory<RoomDetailPresenter> {
    private final Provider<RoomDetailContract.Model> modelProvider;

    private final Provider<RoomDetailContract.View> rootViewProvider;

    // Asked once per get(); its value is assigned only after the constructor has returned.
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    public RoomDetailPresenter_Factory(Provider<RoomDetailContract.Model> modelProvider,
                                       Provider<RoomDetailContract.View> rootViewProvider,
                                       Provider<RxErrorHandler> mErrorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
    }

    @Override
    public RoomDetailPresenter get() {
        // Construction must come first because the error handler is written into the finished
        // instance.
        RoomDetailPresenter instance = new RoomDetailPresenter(modelProvider.get(), rootViewProvider.get());
        RoomDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        return instance;
    }

    // Static entry point that wires the three providers into a new factory.
    public static RoomDetailPresenter_Factory create(
            Provider<RoomDetailContract.Model> modelProvider,
            Provider<RoomDetailContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider) {
        return new RoomDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
    }

    // The caller must set mErrorHandler itself before any request, or the subscriber receives
    // null.
    public static RoomDetailPresenter newRoomDetailPresenter(RoomDetailContract.Model model,
                                                             RoomDetailContract.View rootView) {
        return new RoomDetailPresenter(model, rootView);
    }
}
