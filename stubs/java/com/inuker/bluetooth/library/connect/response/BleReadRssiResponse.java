/* Stand-in for BluetoothKit's BleReadRssiResponse (library not served): result of BluetoothClient.readRssi. */
package com.inuker.bluetooth.library.connect.response;

public interface BleReadRssiResponse {
    /**
     * @param code 0 on success, otherwise a failure
     * @param rssi the signal strength in dBm; null on failure
     */
    void onResponse(int code, Integer rssi);
}
