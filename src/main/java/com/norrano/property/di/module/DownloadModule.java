/*
 * Holds a DownloadContract.View and a Context and offers, each under @ActivityScope, the view, a
 * LiteOrmHelper from the view's activity, a new SpUtilsHelper, an XMTClientSDK built on the stored
 * context, and the injected DownloadModel as DownloadContract.Model. The view and context are the
 * only state, fixed at construction.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.model.DownloadModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class DownloadModule {
    private DownloadContract.View view;
    /**
     * The SDK client is built from this context rather than from the view's activity.
     */
    private Context mApplication;

    public DownloadModule(DownloadContract.View view, Context application) {
        this.view = view;
        mApplication = application;
    }

    @ActivityScope
    @Provides
    DownloadContract.View provideLoginView() {
        // Despite the method name, this returns the DownloadContract.View passed to the
        // constructor.
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // view must be non-null and able to return its activity when the helper is requested.
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger() {
        // Builds the Bluetooth SDK client from the stored context and two string arguments. Under
        // @ActivityScope, Dagger keeps one client per component.
        return new XMTClientSDK(mApplication, "YOUR_APP_KEY", "YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    DownloadContract.Model

    provideLoginModel(DownloadModel model) {
        // Exposes the injected DownloadModel under the DownloadContract.Model interface.
        return model;
    }
}
