/* Stand-in for BluetoothKit's SearchResult (library not served): one device found by a search. */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by a search, with the raw advertisement it sent.
 */
public class SearchResult {
    private final BluetoothDevice mDevice;
    /**
     * The raw advertisement bytes of an LE scan result; null for a device found by classic
     * discovery.
     */
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, byte[] scanRecord) {
        this.mDevice = device;
        this.scanRecord = scanRecord;
    }

    /** The device's name, or null when it has none. */
    public String getName() {
        return mDevice.getName();
    }

    /** The device's MAC address, e.g. "AA:BB:CC:DD:EE:FF". */
    public String getAddress() {
        return mDevice.getAddress();
    }
}
