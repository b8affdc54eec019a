/*
 * Provides an XMTClientSDK from DoorAddModule.provideBluetoothClientManger via get() or the static
 * proxy, and throws NullPointerException if the module returns null.
 */
package com.norrano.property.di.module;

import com.inuker.bluetooth.library.XMTClientSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorAddModule_ProvideBluetoothClientMangerFactory implements Factory<XMTClientSDK> {
    private final DoorAddModule module;

    public DoorAddModule_ProvideBluetoothClientMangerFactory(DoorAddModule doorAddModule) {
        this.module = doorAddModule;
    }

    @Override
    public XMTClientSDK get() {
        // Each call makes the module construct a new client from its stored context and the same
        // two string constants; nothing is kept between calls.
        return Preconditions.checkNotNull(this.module.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DoorAddModule_ProvideBluetoothClientMangerFactory create(DoorAddModule doorAddModule) {
        return new DoorAddModule_ProvideBluetoothClientMangerFactory(doorAddModule);
    }

    public static XMTClientSDK proxyProvideBluetoothClientManger(DoorAddModule doorAddModule) {
        return Preconditions.checkNotNull(doorAddModule.provideBluetoothClientManger(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
