/* Stand-in for BluetoothKit's BleNotifyResponse (library not served): result of BluetoothClient.notify
 * and the values the characteristic then sends. */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    /** One value the device sent on the characteristic, after notifications were turned on. */
    void onNotify(UUID service, UUID character, byte[] value);

    /** @param code 0 when notifications were turned on, otherwise a failure */
    void onResponse(int code);
}
