/* Stand-in for BluetoothKit's SearchResponse (library not served): the callbacks of one search. */
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * Told, on the main thread, when a search starts, finds a device, runs to its end or is cancelled.
 */
public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    /** The search ran through every step of its request. */
    void onSearchStopped();

    /** The search was ended early by stopSearch (or by a new search). */
    void onSearchCanceled();
}
