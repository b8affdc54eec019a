/*
 * Sets four fields of a ReadSettingPresenter (error handler, app manager, application and
 * LiteOrmHelper) from Dagger providers. The object holds one provider per field. injectMembers
 * asks each provider for a value, in a fixed order, and passes it to a static setter that writes
 * the presenter's field directly. The static setters can also be called alone, with values the
 * caller already has.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ReadSettingPresenter_MembersInjector implements MembersInjector<ReadSettingPresenter> {
    // Each provider is asked again on every injectMembers call, so whether two presenters share a
    // value depends on how that type is bound in the component.
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<AppManager> mAppManagerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<LiteOrmHelper> mLiteOrmHelperProvider;

    public ReadSettingPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                                Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider,
                                                Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mAppManagerProvider = mAppManagerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mLiteOrmHelperProvider = mLiteOrmHelperProvider;
    }

    // Static entry point that returns the injector typed as the Dagger interface, so callers
    // depend only on MembersInjector.
    public static MembersInjector<ReadSettingPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider,
                                                               Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider,
                                                               Provider<LiteOrmHelper> mLiteOrmHelperProvider) {
        return new ReadSettingPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, mLiteOrmHelperProvider);
    }

    @Override
    public void injectMembers(ReadSettingPresenter instance) {
        // Values are fetched just before they are assigned, so a failing provider leaves every
        // field after it unset.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMLiteOrmHelper(instance, mLiteOrmHelperProvider.get());
    }

    public static void injectMErrorHandler(ReadSettingPresenter instance,
                                           RxErrorHandler mErrorHandler) {
        // This direct write needs the presenter field to be non-private and in this package;
        // making it private would break this class at compile time.
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMAppManager(ReadSettingPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }

    public static void injectMApplication(ReadSettingPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectMLiteOrmHelper(ReadSettingPresenter instance,
                                            LiteOrmHelper mLiteOrmHelper) {
        instance.mLiteOrmHelper = mLiteOrmHelper;
    }
}
