/*
 * Holds the vein-settings view and a Context. At activity scope it provides the view, a
 * LiteOrmHelper built from the view's activity, a SpUtilsHelper, an XMTClientSDK built from the
 * Context, and SettingVeinModel bound to its contract Model type. Both constructor arguments are
 * stored once and then read by the providers.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingVeinContract;
import com.norrano.property.mvp.model.SettingVeinModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class SettingVeinModule {
    private SettingVeinContract.View view;
    /**
     * Passed only to the XMTClientSDK constructor; no other provider reads it.
     */
    private Context mApplication;

    /**
     * 构建SettingVeinModule时,将View的实现类和将Application作为参数传入
     *
     * @param view
     * @param mApplication
     */
    public SettingVeinModule(SettingVeinContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    SettingVeinContract.View provideSettingAreaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Requires view to be non-null; getActivity is called each time this runs.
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
        // Uses the stored Context, not the view's activity, together with two fixed string
        // arguments taken as written.
        return new XMTClientSDK(mApplication, "YOUR_APP_KEY",
                "YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    SettingVeinContract.Model provideSettingAreaModel(SettingVeinModel model) {
        // Returns the concrete model unchanged as the contract Model type.
        return model;
    }

}
