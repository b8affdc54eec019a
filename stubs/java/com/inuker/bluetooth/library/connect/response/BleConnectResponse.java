/* Stand-in for BluetoothKit's BleConnectResponse (library not served): result of BluetoothClient.connect. */
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    /**
     * @param code 0 when the device is connected and its services are discovered, otherwise a failure
     * @param data the device's services; null on failure
     */
    void onResponse(int code, BleGattProfile data);
}
