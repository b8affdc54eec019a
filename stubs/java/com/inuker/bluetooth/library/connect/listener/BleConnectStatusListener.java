/* Stand-in for BluetoothKit's BleConnectStatusListener (library not served): told when a device
 * registered with BluetoothClient.registerConnectStatusListener connects or disconnects. */
package com.inuker.bluetooth.library.connect.listener;

public interface BleConnectStatusListener {
    /**
     * @param mac the device's MAC address
     * @param status BluetoothProfile.STATE_CONNECTED or BluetoothProfile.STATE_DISCONNECTED
     */
    void onConnectStatusChanged(String mac, int status);
}
