/* Stand-in for BluetoothKit's BleGattService (library not served): one GATT service of a connected device. */
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattService {
    private final UUID mUuid;

    public BleGattService(UUID uuid) {
        this.mUuid = uuid;
    }

    public UUID getUUID() {
        return mUuid;
    }
}
