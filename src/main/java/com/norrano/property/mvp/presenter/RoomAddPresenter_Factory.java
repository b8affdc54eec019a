/*
 * Builds RoomAddPresenter instances for Dagger. get() creates the presenter from the model and
 * view providers, then fills its error handler and LiteOrmHelper through the static setters of
 * RoomAddPresenter_MembersInjector. Because the fields are set after the constructor returns, the
 * presenter cannot use them while it is being built. newRoomAddPresenter only runs the constructor
 * and leaves the injected fields null.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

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
public final class RoomAddPresenter_Factory implements Factory<RoomAddPresenter> {
    // One provider per constructor argument and per injected field; each is asked once for every
    // get() call.
    private final Provider<RoomAddContract.Model> modelProvider;

    private final Provider<RoomAddContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

    public RoomAddPresenter_Factory(Provider<RoomAddContract.Model> modelProvider,
                                    Provider<RoomAddContract.View> rootViewProvider,
                                    Provider<RxErrorHandler> mErrorHandlerProvider,
                                    Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    }

    @Override
    public RoomAddPresenter get() {
        // The constructor arguments come first; the field injection below needs a built instance.
        RoomAddPresenter instance = new RoomAddPresenter(modelProvider.get(), rootViewProvider.get());
        // These setters write the fields directly, so this class and the presenter must stay in
        // the same package.
        RoomAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        RoomAddPresenter_MembersInjector.injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
        return instance;
    }

    // Static entry point that wires the four providers into a new factory.
    public static RoomAddPresenter_Factory create(Provider<RoomAddContract.Model> modelProvider,
                                                  Provider<RoomAddContract.View> rootViewProvider,
                                                  Provider<RxErrorHandler> mErrorHandlerProvider,
                                                  Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
        return new RoomAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mLiteOrmHelperProvider);
    }

    // The caller gets a presenter whose mErrorHandler and mLiteOrmHelper are still null until it
    // injects them.
    public static RoomAddPresenter newRoomAddPresenter(RoomAddContract.Model model,
                                                       RoomAddContract.View rootView) {
        return new RoomAddPresenter(model, rootView);
    }
}
