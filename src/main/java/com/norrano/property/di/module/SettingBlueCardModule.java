/*
 * Binds what SettingBlueCardContract needs under activity scope: the view, a LiteOrmHelper from
 * the view's activity, a SpUtilsHelper and an XMTClientSDK tied to the given context. It also
 * binds the contract model, which is the injected SettingBlueCardModel returned as is.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.SettingBlueCardModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

@dagger.Module
public class SettingBlueCardModule {
    private SettingBlueCardContract.View view;
    /**
     * Context used only to build the XMTClientSDK; the helper uses the view's activity instead.
     */
    private Context mApplication;

    /**
     * 构建SettingBlueCardModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SettingBlueCardModule(SettingBlueCardContract.View view,Context application) {
        this.view = view;
        this.mApplication = application;
    }

    @ActivityScope
    @Provides
    SettingBlueCardContract.View provideSettingAreaView() {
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
        // The SDK is built from the context given to the constructor, not from the view.
        return new XMTClientSDK(mApplication,"YOUR_APP_ID","YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    SettingBlueCardContract.Model provideSettingAreaModel(SettingBlueCardModel model) {
        return model;
    }


}
