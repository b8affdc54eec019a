/*
 * Gives Dagger the factory-setting screen's dependencies. It hands back the view passed in at
 * construction, builds a LiteOrmHelper from that view's activity and a new SpUtilsHelper, builds
 * an XMTClientSDK on the stored context, and binds the model to its contract type. Every binding
 * is ActivityScope, so the component that installs this module must carry that scope.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.FactorySettingModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class FactorySettingModule {

    /**
     * Returned as the View binding, and also the source of the activity for the database helper.
     */
    private FactorySettingContract.View view;
    private Context mApplication;

    public FactorySettingModule(FactorySettingContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    FactorySettingContract.View provideLoginView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper(){
        // The activity is read through the stored view, so a null view passed to the constructor
        // fails here.
        return new LiteOrmHelper(view.getActivity());
    }
    @ActivityScope
    @Provides
    SpUtilsHelper provideSpUtilsHelper(){
        return new SpUtilsHelper();
    }

    /**
     * Built on the constructor's context rather than on the view's activity.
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
     * Hands back the FactorySettingModel that Dagger built from that class's own binding, so a
     * request for the contract's Model receives it.
     */
    @ActivityScope
    @Provides
    FactorySettingContract.Model provideLoginModel(FactorySettingModel model) {
        return model;
    }
}
