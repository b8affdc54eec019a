/* Stand-in for BluetoothKit's BleUnnotifyResponse (library not served): result of BluetoothClient.unnotify. */
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    /** @param code 0 when notifications were turned off, otherwise a failure */
    void onResponse(int code);
}
