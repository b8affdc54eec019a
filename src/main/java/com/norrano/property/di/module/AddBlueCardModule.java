/*
 * Dagger module for AddBlueCardContract that hands out the view and Context given to its
 * constructor, together with new LiteOrmHelper, SpUtilsHelper and XMTClientSDK objects. The
 * contract Model comes from an injected AddBlueCardModel. Every binding is ActivityScope, so the
 * component using this module must share that scope, and each object is built once per component
 * instance.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.AddBlueCardModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class AddBlueCardModule {
    private AddBlueCardContract.View view;

    private Context mApplication;

    public AddBlueCardModule(AddBlueCardContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication=mApplication;
    }

    @ActivityScope
    @Provides
    AddBlueCardContract.View provideSettingAreaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Built from whatever activity the view reports on the first request, so the view should
        // already be attached by the time injection runs.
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
        // Uses the Context passed to the module's constructor rather than the view's activity.
        return new XMTClientSDK(mApplication,
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET");
    }


    @ActivityScope
    @Provides
    AddBlueCardContract.Model provideSettingAreaModel(AddBlueCardModel model) {
        return model;
    }
}
