/* Stand-in for BluetoothKit's BluetoothBondListener (library not served): told when a device's
 * bond (pairing) state changes. */
package com.inuker.bluetooth.library.receiver.listener;

public interface BluetoothBondListener {
    /**
     * @param mac the device's MAC address
     * @param bondState BluetoothDevice.BOND_NONE, BOND_BONDING or BOND_BONDED
     */
    void onBondStateChanged(String mac, int bondState);
}
