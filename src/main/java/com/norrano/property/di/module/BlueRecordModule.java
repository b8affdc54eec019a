/*
 * Binds the Bluetooth record screen at activity scope. The constructor's view and context feed the
 * providers: they return the view, build an XMTClientSDK from the context plus two string
 * constants, and build a LiteOrmHelper from the view's activity. BlueRecordModel is exposed as the
 * Model contract.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.BlueRecordModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

/**
 * @类描述：蓝牙记录页面modulee
 */

@Module
public class BlueRecordModule {
    private BlueRecordContract.View view;
    Context mApplication;

    public BlueRecordModule(BlueRecordContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    BlueRecordContract.View provideBlueRecordView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger() {
        // Uses the context passed in at construction and creates a new client on each call.
        return new XMTClientSDK(mApplication, "YOUR_OPEN_API_APPKEY", "YOUR_OPEN_API_SECRET");
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        return new LiteOrmHelper(view.getActivity());
    }

    @ActivityScope
    @Provides
    BlueRecordContract.Model provideBlueRecordModel(BlueRecordModel model) {
        return model;
    }
}
