/*
 * Binds the door-adding screen at activity scope. It returns the constructor's view, builds an
 * XMTClientSDK from the stored context and two string constants, builds a LiteOrmHelper from that
 * same context, and exposes DoorAddModel as the Model contract.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.model.DoorAddModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class DoorAddModule {

    private DoorAddContract.View view;
    Context mApplication;
    public DoorAddModule(DoorAddContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    DoorAddContract.View provideDoorAddView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger() {
        return new XMTClientSDK(mApplication, "YOUR_OPEN_API_APPKEY", "YOUR_OPEN_API_SECRET");
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Here the helper gets the context passed to the constructor, not the view's activity as
        // in BlueRecordModule.
        return new LiteOrmHelper(mApplication);
    }

    @ActivityScope
    @Provides
    DoorAddContract.Model provideDoorAddModel(DoorAddModel model) {
        return model;
    }
}
