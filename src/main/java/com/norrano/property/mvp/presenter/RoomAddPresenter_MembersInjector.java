/*
 * Sets RoomAddPresenter's error handler and LiteOrmHelper fields from Dagger providers.
 * injectMembers fetches one value per provider and hands it to a static setter that writes the
 * field. RoomAddPresenter_Factory calls the same static setters after construction.
 */
package com.norrano.property.mvp.presenter;

import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RoomAddPresenter_MembersInjector implements MembersInjector<RoomAddPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

    // The providers are stored as given; they are not asked for values until injection happens.
    public RoomAddPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                            Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    }

    public static MembersInjector<RoomAddPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider,
                                                           Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
        return new RoomAddPresenter_MembersInjector(mErrorHandlerProvider, mLiteOrmHelperProvider);
    }

    @Override
    public void injectMembers(RoomAddPresenter instance) {
        // The error handler is set before the database helper; neither depends on the other.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    }

    public static void injectMErrorHandler(RoomAddPresenter instance, RxErrorHandler mErrorHandler) {
        // Direct field write, so the target field must stay package-visible.
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMLiteOrmHelper(RoomAddPresenter instance,
                                            LiteOrmHelper mLiteOrmHelper) {
        instance.mLiteOrmHelper = mLiteOrmHelper;
    }
}
