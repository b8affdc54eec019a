/* Stand-in for BluetoothKit's BleConnectOptions (library not served): retries and timeouts that
 * BluetoothClient.connect uses. */
package com.inuker.bluetooth.library.connect.options;

/**
 * How often a connection and its service discovery are tried again, and how long each try may
 * take. A timeout of 0 or less means the try waits without limit.
 */
public class BleConnectOptions {
    private final int mConnectRetry;
    private final int mConnectTimeout;
    private final int mServiceDiscoverRetry;
    private final int mServiceDiscoverTimeout;

    private BleConnectOptions(Builder builder) {
        this.mConnectRetry = builder.mConnectRetry;
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mServiceDiscoverRetry = builder.mServiceDiscoverRetry;
        this.mServiceDiscoverTimeout = builder.mServiceDiscoverTimeout;
    }

    /** Further connection tries after the first one fails. */
    public int getConnectRetry() {
        return mConnectRetry;
    }

    /** Milliseconds one connection try may take. */
    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    /** Further service discoveries after the first one fails. */
    public int getServiceDiscoverRetry() {
        return mServiceDiscoverRetry;
    }

    /** Milliseconds one service discovery may take. */
    public int getServiceDiscoverTimeout() {
        return mServiceDiscoverTimeout;
    }

    public static class Builder {
        private int mConnectRetry;
        private int mConnectTimeout;
        private int mServiceDiscoverRetry;
        private int mServiceDiscoverTimeout;

        public Builder setConnectRetry(int retry) {
            this.mConnectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            this.mConnectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            this.mServiceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            this.mServiceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
