/*
 * Dagger module for the sync-data screen. It keeps the view and a Context given at construction
 * and supplies that view, helpers built from the view's activity or from the Context, and the
 * injected SyncDataModel as the contract's Model. Every binding is @ActivityScope, so Dagger
 * creates each one at most once per component.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.SyncDataModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

/**
 * ================================================
 * 提供 {@link SyncDataContract} 所需实例的 {@link dagger.Module}
 *
 */
@dagger.Module
public class SyncDataModule {
    private SyncDataContract.View view;

    /**
     * Read only when the XMTClientSDK binding is built.
     */
    private Context mApplication;

    public SyncDataModule(SyncDataContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication=mApplication;
    }

    /**
     * 提供 {@link SyncDataContract}.View 所需的实例
     *
     */
    @ActivityScope
    @Provides
    SyncDataContract.View provideSettingAreaView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Calls view.getActivity(), so the view passed to the constructor must be non-null when
        // this binding is first requested.
        return new LiteOrmHelper(this.view.getActivity());
    }
    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper() {
        return new SpUtilsHelper();
    }


    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger() {
        return new XMTClientSDK(mApplication,"YOUR_XMT_APP_ID","YOUR_XMT_APP_SECRET");
    }

    @ActivityScope
    @Provides
    SyncDataContract.Model provideSettingAreaModel(SyncDataModel model) {
        // Binds the interface to the concrete SyncDataModel that Dagger builds and injects; the
        // same object is returned unchanged.
        return model;
    }
}
