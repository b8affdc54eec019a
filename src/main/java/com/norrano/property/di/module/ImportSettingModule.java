/*
 * Gives Dagger the import-setting screen's dependencies. It hands back the stored view, builds a
 * LiteOrmHelper from that view's activity and a new SpUtilsHelper, builds an XMTClientSDK on the
 * stored context, and binds the model to its contract type. Each binding is ActivityScope, so the
 * installing component must have that scope.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.ImportSettingModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ImportSettingModule {

    /**
     * Returned as the View binding and used to reach the activity for the database helper.
     */
    private ImportSettingContract.View view;
    private Context mApplication;

    public ImportSettingModule(ImportSettingContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    ImportSettingContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // Depends on a non-null view, since the activity is read through it here.
        return new LiteOrmHelper(view.getActivity());
    }
    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }

    /**
     * Uses the constructor's context, not the view's activity.
     */
    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger(){

        // App key and app secret of the XMT Bluetooth SDK
        return new XMTClientSDK(mApplication,
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET");
    }



    /**
     * Returns the ImportSettingModel that Dagger built from its own binding, so the contract's
     * Model type resolves to that class.
     */
    @ActivityScope
    @Provides
    ImportSettingContract.Model provideLoginModel(ImportSettingModel model) {
        return model;
    }
}
