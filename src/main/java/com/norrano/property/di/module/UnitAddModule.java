/*
 * Dagger module for adding a unit. Built with the view and a Context, it supplies that view, an
 * XMTClientSDK built from the Context, a LiteOrmHelper built from the view's activity, and the
 * injected UnitAddModel as the contract's Model, each in activity scope.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.UnitAddModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Provides;

/**
 * ================================================
 * 提供 {@link UnitAddContract} 所需实例的 {@link dagger.Module}
 *
 */
@dagger.Module
public class UnitAddModule {
    private UnitAddContract.View view;

    /**
     * Package-private, unlike view; it is read only when the XMTClientSDK binding is built.
     */
    Context mApplication;

    public UnitAddModule(UnitAddContract.View view, Context mApplication) {
        this.view = view;
        this.mApplication=mApplication;
    }

    @ActivityScope
    @Provides
    UnitAddContract.View provideUnitView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger() {
        return new XMTClientSDK(mApplication,"YOUR_XMT_APP_ID","YOUR_XMT_APP_SECRET");
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Needs a non-null view whose getActivity() works at the time this binding is requested.
        return new LiteOrmHelper(this.view.getActivity());
    }
    @ActivityScope
    @Provides
    UnitAddContract.Model provideUnitModel(UnitAddModel model) {
        // Returns the injected concrete model unchanged, typed as the contract interface.
        return model;
    }
}
