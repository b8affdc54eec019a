/* Stand-in for BluetoothKit's BleGattProfile (library not served): the services a connected device
 * offers, as found by service discovery. */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> mServices = new ArrayList<>();

    public BleGattProfile(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            mServices.add(new BleGattService(service.getUuid()));
        }
    }

    public List<BleGattService> getServices() {
        return mServices;
    }
}
