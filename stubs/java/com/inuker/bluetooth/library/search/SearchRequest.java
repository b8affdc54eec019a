/* Stand-in for BluetoothKit's SearchRequest (library not served): the steps of a search, run one
 * after another by BluetoothClient.search. */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A search made of steps run in order: LE scans and classic discoveries, each for a set number of
 * milliseconds.
 */
public class SearchRequest {
    private final List<SearchTask> mTasks;

    private SearchRequest(List<SearchTask> tasks) {
        this.mTasks = Collections.unmodifiableList(tasks);
    }

    /** The steps of this search, in the order they run. */
    public List<SearchTask> getTasks() {
        return mTasks;
    }

    /** One step of a search: a scan of one kind for a duration in milliseconds. */
    public static class SearchTask {
        public static final int TYPE_BLE = 1;
        public static final int TYPE_CLASSIC = 2;

        private final int mType;
        private final int mDuration;

        SearchTask(int type, int duration) {
            this.mType = type;
            this.mDuration = duration;
        }

        public int getType() {
            return mType;
        }

        public int getDuration() {
            return mDuration;
        }
    }

    public static class Builder {
        private final List<SearchTask> mTasks = new ArrayList<>();

        /** Adds {@code times} LE scans of {@code duration} ms each, one after another. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                mTasks.add(new SearchTask(SearchTask.TYPE_BLE, duration));
            }
            return this;
        }

        /** Adds one LE scan of {@code duration} ms. */
        public Builder searchBluetoothLeDevice(int duration) {
            return searchBluetoothLeDevice(duration, 1);
        }

        /** Adds one classic discovery of {@code duration} ms. */
        public Builder searchBluetoothClassicDevice(int duration) {
            mTasks.add(new SearchTask(SearchTask.TYPE_CLASSIC, duration));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(mTasks));
        }
    }
}
