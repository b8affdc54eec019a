/*
 * Binds Face11Contract View and Model, a LiteOrmHelper, an SpUtilsHelper and an XMTClientSDK for
 * an @ActivityScope graph. The view and context passed to the constructor feed the other bindings:
 * the view's activity builds the database helper, and the context builds the SDK client.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.Face11Contract;
import com.norrano.property.mvp.model.Face11Model;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class Face11Module {
    private Face11Contract.View view;
    private Context mApplication;

    public Face11Module(Face11Contract.View view, Context mApplication) {
        this.view = view;
        this.mApplication = mApplication;
    }

    @ActivityScope
    @Provides
    Face11Contract.View provideSettingAreaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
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
        // Each call builds a new client from mApplication together with two fixed string
        // arguments.
        return new XMTClientSDK(mApplication, "YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    Face11Contract.Model provideSettingAreaModel(Face11Model model) {
        return model;
    }
}
