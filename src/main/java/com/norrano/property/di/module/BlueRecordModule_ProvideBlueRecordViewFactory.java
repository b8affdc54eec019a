/*
 * Exposes the view held by a BlueRecordModule. get() and the static proxyProvideBlueRecordView
 * both call provideBlueRecordView and throw NullPointerException with the shown message when it is
 * null.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.BlueRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @类描述：蓝牙记录页面modulee
 */

public final class BlueRecordModule_ProvideBlueRecordViewFactory implements Factory<BlueRecordContract.View> {
    private final BlueRecordModule module;

    public BlueRecordModule_ProvideBlueRecordViewFactory(BlueRecordModule blueRecordModule) {
        this.module = blueRecordModule;
    }

    @Override
    public BlueRecordContract.View get() {
        // No copy is made: each call returns the same view object the module received in its
        // constructor.
        return Preconditions.checkNotNull(this.module.provideBlueRecordView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BlueRecordModule_ProvideBlueRecordViewFactory create(BlueRecordModule blueRecordModule) {
        return new BlueRecordModule_ProvideBlueRecordViewFactory(blueRecordModule);
    }

    public static BlueRecordContract.View proxyProvideBlueRecordView(BlueRecordModule blueRecordModule) {
        return Preconditions.checkNotNull(blueRecordModule.provideBlueRecordView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
