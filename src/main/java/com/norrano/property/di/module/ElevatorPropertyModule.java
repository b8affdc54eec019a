/*
 * Holds an ElevatorPropertyContract.View and a Context and offers, each under @ActivityScope, the
 * view, an XMTClientSDK built on the context, a LiteOrmHelper from the view's activity, and the
 * injected ElevatorPropertyModel as the contract's Model. Only the view and the context are
 * stored, both set by the constructor.
 */
package com.norrano.property.di.module;

import android.content.Context;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.ElevatorPropertyModel;
import com.norrano.property.mvp.model.db.LiteOrmHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ElevatorPropertyModule {
    private ElevatorPropertyContract.View view;
    /**
     * Package-private, unlike view. It is used only to construct the Bluetooth SDK client.
     */
    Context mApplication;

    public ElevatorPropertyModule(ElevatorPropertyContract.View view, Context application) {
        this.view = view;
        mApplication = application;
    }

    @ActivityScope
    @Provides
    ElevatorPropertyContract.View provideElevatorPropertyView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    XMTClientSDK provideBluetoothClientManger() {
        // Builds the SDK client from the stored context and two string arguments. @ActivityScope
        // makes Dagger keep one per component.
        return new XMTClientSDK(mApplication, "YOUR_APP_KEY", "YOUR_APP_SECRET");
    }

    @ActivityScope
    @Provides
    LiteOrmHelper provideLiteOrmHelper() {
        // Needs a non-null view that can return its activity when the helper is first requested.
        return new LiteOrmHelper(view.getActivity());
    }


    @ActivityScope
    @Provides
    ElevatorPropertyContract.Model provideElevatorPropertyModel(ElevatorPropertyModel model) {
        // Returns the injected ElevatorPropertyModel, exposed under
        // ElevatorPropertyContract.Model.
        return model;
    }
}
