/* Stand-in for BluetoothKit's BleWriteResponse (library not served): result of BluetoothClient.writeNoRsp. */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    /** @param code 0 when the value was written, otherwise a failure */
    void onResponse(int code);
}
