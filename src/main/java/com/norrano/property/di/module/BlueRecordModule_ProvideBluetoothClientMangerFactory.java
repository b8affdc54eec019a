/*
 * Provides an XMTClientSDK by calling BlueRecordModule.provideBluetoothClientManger through either
 * the instance get() or the static proxy, and rejects null with a NullPointerException.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @类描述：蓝牙记录页面modulee
 */

public final class BlueRecordModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
    private final BlueRecordModule module;

    public BlueRecordModule_ProvideBluetoothClientMangerFactory(BlueRecordModule blueRecordModule) {
        this.module = blueRecordModule;
    }

    @Override
    public XMTClientSDK get() {
        // The module method builds a new client from its stored context each time and this factory
        // stores nothing between calls, so every get() yields a separate instance.
        return Preconditions.checkNotNull(this.module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BlueRecordModule_ProvideBluetoothClientMangerFactory create(BlueRecordModule blueRecordModule) {
        return new BlueRecordModule_ProvideBluetoothClientMangerFactory(blueRecordModule);
    }

    public static XMTClientSDK proxyProvideBluetoothClientManger(BlueRecordModule blueRecordModule) {
        return Preconditions.checkNotNull(blueRecordModule.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
