/*
 * Binds, under activity scope, the SettingFingerContract view, a LiteOrmHelper from that view's
 * activity, a SpUtilsHelper and an XMTClientSDK on the given context. It also binds the contract
 * model, which is the injected SettingFingerModel returned unchanged.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingFingerContract;
import com.norrano.property.mvp.model.SettingFingerModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class SettingFingerModule {
    private SettingFingerContract.View view;
    private Context mApplication;

    /**
     * Both arguments are stored as is; the view must be non-null before provideLiteOrmHelper runs.
     */
    public SettingFingerModule(SettingFingerContract.View view,Context application) {
        this.view = view;
        this.mApplication = application;
    }

    @ActivityScope
    @Provides
    SettingFingerContract.View provideSettingAreaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }

    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger(){
        // Built from the constructor's context rather than the view, so the SDK does not need the
        // view's activity.
        return new XMTClientSDK(mApplication,"YOUR_APP_ID","YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    SettingFingerContract.Model provideSettingAreaModel(SettingFingerModel model) {
        return model;
    }


}
