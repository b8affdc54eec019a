/*
 * Yields the Bluetooth record Model contract. get() takes a BlueRecordModel from the injected
 * provider and returns it through BlueRecordModule.provideBlueRecordModel, which passes it back
 * unchanged. create constructs the factory, and proxyProvideBlueRecordModel applies the module
 * method and the null check to a model supplied directly.
 */
package com.norrano.property.di.module;

import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.BlueRecordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @类描述：蓝牙记录页面modulee
 */

public final class BlueRecordModule_ProvideBlueRecordModelFactory implements Factory<BlueRecordContract.Model> {
    private final BlueRecordModule module;
    /**
     * Queried on every get(), so the factory itself keeps no model between calls.
     */
    private final Provider<BlueRecordModel> modelProvider;

    public BlueRecordModule_ProvideBlueRecordModelFactory(BlueRecordModule blueRecordModule, Provider<BlueRecordModel> provider) {
        this.module = blueRecordModule;
        this.modelProvider = provider;
    }

    @Override
    public BlueRecordContract.Model get() {
        return Preconditions.checkNotNull(this.module.provideBlueRecordModel(this.modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BlueRecordModule_ProvideBlueRecordModelFactory create(BlueRecordModule blueRecordModule, Provider<BlueRecordModel> provider) {
        return new BlueRecordModule_ProvideBlueRecordModelFactory(blueRecordModule, provider);
    }

    /**
     * Needs no provider; it still throws NullPointerException if the module returns null.
     */
    public static BlueRecordContract.Model proxyProvideBlueRecordModel(BlueRecordModule blueRecordModule, BlueRecordModel blueRecordModel) {
        return Preconditions.checkNotNull(blueRecordModule.provideBlueRecordModel(blueRecordModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
