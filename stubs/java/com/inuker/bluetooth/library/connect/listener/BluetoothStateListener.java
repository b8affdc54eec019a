/* Stand-in for BluetoothKit's BluetoothStateListener (library not served): told when Bluetooth is
 * switched on or off. */
package com.inuker.bluetooth.library.connect.listener;

public interface BluetoothStateListener {
    /** @param openOrClosed true when Bluetooth came on, false when it went off */
    void onBluetoothStateChanged(boolean openOrClosed);
}
