/* Stand-in for BluetoothKit's BluetoothClient (library not served): our own small Bluetooth LE client
 * over android.bluetooth (BluetoothAdapter, BluetoothLeScanner, BluetoothGatt), with the members
 * XMTClientSDK calls. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Searches for devices, connects to them and talks with them over GATT. Every response and
 * listener is called on the main thread. Meant to be called from the main thread.
 * <p>
 * Result codes: 0 is success, -1 is failure. The GATT requests of one connection (write, notify,
 * unnotify, read RSSI) run one at a time in the order they were made; each waits for its GATT
 * callback, and all that are left fail when the link drops or is closed.
 */
public class BluetoothClient {
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAILED = -1;

    /** Kinds of GATT request, as bits for {@link #clearRequest}. */
    private static final int REQUEST_WRITE = 1;
    private static final int REQUEST_NOTIFY = 2;
    private static final int REQUEST_RSSI = 4;

    /** The client characteristic configuration descriptor that turns notifications on and off. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Connection> mConnections = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> mStatusListeners = new HashMap<>();
    private final List<BluetoothStateListener> mStateListeners = new ArrayList<>();
    private final List<BluetoothBondListener> mBondListeners = new ArrayList<>();
    private BroadcastReceiver mStateReceiver;

    /** The running search: its response (null when none runs), steps still to run and current step. */
    private SearchResponse mSearchResponse;
    private List<SearchRequest.SearchTask> mSearchTasks;
    private SearchRequest.SearchTask mSearchTask;
    private BluetoothLeScanner mScanner;
    private BroadcastReceiver mFoundReceiver;
    /** Ends the current step of the search and starts the next. */
    private final Runnable mSearchNext = () -> {
        stopSearchTask();
        runNextSearchTask();
    };

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            deliverFound(new SearchResult(result.getDevice(), record != null ? record.getBytes() : null));
        }
    };

    public BluetoothClient(Context context) {
        this.mContext = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        this.mAdapter = manager != null ? manager.getAdapter() : null;
    }

    // ---------------------------------------------------------------- adapter

    public boolean isBleSupported() {
        return mAdapter != null && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpened() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /** Asks the adapter to switch Bluetooth on; true when the request was accepted. */
    public boolean openBluetooth() {
        return mAdapter != null && mAdapter.enable();
    }

    // ---------------------------------------------------------------- search

    /**
     * Runs the steps of the request one after another, each for its duration, then calls
     * onSearchStopped. A search still running is cancelled first. While Bluetooth is off a step
     * finds nothing but still takes its time.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        mSearchResponse = response;
        mSearchTasks = new ArrayList<>(request.getTasks());
        mHandler.post(() -> response.onSearchStarted());
        runNextSearchTask();
    }

    /** Ends a running search at once and calls its onSearchCanceled; does nothing when none runs. */
    public void stopSearch() {
        if (mSearchResponse == null) {
            return;
        }
        mHandler.removeCallbacks(mSearchNext);
        stopSearchTask();
        final SearchResponse response = endSearch();
        mHandler.post(() -> response.onSearchCanceled());
    }

    private void runNextSearchTask() {
        if (mSearchTasks.isEmpty()) {
            final SearchResponse response = endSearch();
            mHandler.post(() -> response.onSearchStopped());
            return;
        }
        mSearchTask = mSearchTasks.remove(0);
        if (isBluetoothOpened()) {
            if (mSearchTask.getType() == SearchRequest.SearchTask.TYPE_BLE) {
                mScanner = mAdapter.getBluetoothLeScanner();
                if (mScanner != null) {
                    mScanner.startScan(null, new ScanSettings.Builder().build(), mScanCallback);
                }
            } else {
                if (mFoundReceiver == null) {
                    mFoundReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            deliverFound(new SearchResult(device, null));
                        }
                    };
                    mContext.registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                }
                mAdapter.startDiscovery();
            }
        }
        mHandler.postDelayed(mSearchNext, mSearchTask.getDuration());
    }

    /** Stops the scan or discovery of the current step, if one was started. */
    private void stopSearchTask() {
        if (mScanner != null) {
            mScanner.stopScan(mScanCallback);
            mScanner = null;
        }
        if (mSearchTask != null && mSearchTask.getType() == SearchRequest.SearchTask.TYPE_CLASSIC && mAdapter != null) {
            mAdapter.cancelDiscovery();
        }
        mSearchTask = null;
    }

    /** Clears the search state and returns the response of the search that ended. */
    private SearchResponse endSearch() {
        SearchResponse response = mSearchResponse;
        mSearchResponse = null;
        mSearchTasks = null;
        if (mFoundReceiver != null) {
            mContext.unregisterReceiver(mFoundReceiver);
            mFoundReceiver = null;
        }
        return response;
    }

    private void deliverFound(final SearchResult result) {
        final SearchResponse response = mSearchResponse;
        if (response == null) {
            return;
        }
        mHandler.post(() -> response.onDeviceFounded(result));
    }

    // ---------------------------------------------------------------- connection

    /**
     * Connects to the device and discovers its services, trying again as the options say. The
     * response gets 0 and the services, or -1. A device already connected answers at once; while a
     * connection to it is being made, the newer response replaces the older one.
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Connection connection = mConnections.get(mac);
        if (connection != null) {
            if (connection.mState == BluetoothProfile.STATE_CONNECTED) {
                respondConnect(response, CODE_SUCCESS, connection.mProfile);
            } else {
                connection.mConnectResponse = response;
            }
            return;
        }
        if (mAdapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            respondConnect(response, CODE_FAILED, null);
            return;
        }
        connection = new Connection(mac, options, response);
        mConnections.put(mac, connection);
        connection.open();
    }

    /** Closes the connection to the device; its waiting requests fail. */
    public void disconnect(String mac) {
        Connection connection = mConnections.remove(mac);
        if (connection != null) {
            connection.shutDown();
        }
    }

    /**
     * BluetoothProfile.STATE_CONNECTED once connected with services discovered, STATE_CONNECTING
     * while a connection is being made, otherwise STATE_DISCONNECTED.
     */
    public int getConnectStatus(String mac) {
        Connection connection = mConnections.get(mac);
        return connection != null ? connection.mState : BluetoothProfile.STATE_DISCONNECTED;
    }

    /** Drops the device's cached GATT services, so the next discovery reads them afresh. */
    public void refreshCache(String mac) {
        Connection connection = mConnections.get(mac);
        if (connection != null && connection.mGatt != null) {
            try {
                // BluetoothGatt.refresh() is not in the public SDK.
                BluetoothGatt.class.getMethod("refresh").invoke(connection.mGatt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fails the requests of the device that are still waiting their turn: all of them when type is
     * 0, otherwise those whose kind bit is set (1 write, 2 notify and unnotify, 4 read RSSI).
     */
    public void clearRequest(String mac, int type) {
        Connection connection = mConnections.get(mac);
        if (connection == null) {
            return;
        }
        Iterator<Request> iterator = connection.mQueue.iterator();
        while (iterator.hasNext()) {
            Request request = iterator.next();
            if (type == 0 || (request.mKind & type) != 0) {
                iterator.remove();
                fail(request);
            }
        }
    }

    // ---------------------------------------------------------------- GATT requests

    /** Writes the value to the characteristic without asking the device for an answer. */
    public void writeNoRsp(String mac, final UUID service, final UUID character, final byte[] value,
                           final BleWriteResponse response) {
        submit(mac, new Request(REQUEST_WRITE) {
            @Override
            boolean start(Connection connection) {
                BluetoothGattCharacteristic characteristic = connection.characteristic(service, character);
                if (characteristic == null) {
                    return false;
                }
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                characteristic.setValue(value);
                return connection.mGatt.writeCharacteristic(characteristic);
            }

            @Override
            void finish(int code, Object result) {
                if (response != null) {
                    response.onResponse(code);
                }
            }
        });
    }

    /**
     * Turns notifications of the characteristic on; once they are on, every value it sends goes to
     * the response's onNotify.
     */
    public void notify(String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        submit(mac, new Request(REQUEST_NOTIFY) {
            private Connection mConnection;

            @Override
            boolean start(Connection connection) {
                mConnection = connection;
                return connection.setNotification(service, character, true);
            }

            @Override
            void finish(int code, Object result) {
                if (code == CODE_SUCCESS) {
                    mConnection.mNotifyResponses.put(key(service, character), response);
                }
                response.onResponse(code);
            }
        });
    }

    /** Turns notifications of the characteristic off. */
    public void unnotify(String mac, final UUID service, final UUID character, final BleUnnotifyResponse response) {
        submit(mac, new Request(REQUEST_NOTIFY) {
            private Connection mConnection;

            @Override
            boolean start(Connection connection) {
                mConnection = connection;
                return connection.setNotification(service, character, false);
            }

            @Override
            void finish(int code, Object result) {
                if (code == CODE_SUCCESS) {
                    mConnection.mNotifyResponses.remove(key(service, character));
                }
                response.onResponse(code);
            }
        });
    }

    /** Reads the signal strength of the connected device. */
    public void readRssi(String mac, final BleReadRssiResponse response) {
        submit(mac, new Request(REQUEST_RSSI) {
            @Override
            boolean start(Connection connection) {
                return connection.mGatt.readRemoteRssi();
            }

            @Override
            void finish(int code, Object result) {
                response.onResponse(code, (Integer) result);
            }
        });
    }

    /** Queues the request on the device's connection, or fails it when the device is not connected. */
    private void submit(String mac, final Request request) {
        Connection connection = mConnections.get(mac);
        if (connection != null && connection.mState == BluetoothProfile.STATE_CONNECTED) {
            connection.enqueue(request);
        } else {
            fail(request);
        }
    }

    /** Tells the request's response, on the main thread, that it failed. */
    private void fail(final Request request) {
        mHandler.post(() -> request.finish(CODE_FAILED, null));
    }

    private void respondConnect(final BleConnectResponse response, final int code, final BleGattProfile profile) {
        mHandler.post(() -> response.onResponse(code, profile));
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    // ---------------------------------------------------------------- listeners

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mStatusListeners.put(mac, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!mStateListeners.contains(listener)) {
            mStateListeners.add(listener);
        }
        updateStateReceiver();
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        mStateListeners.remove(listener);
        updateStateReceiver();
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        if (!mBondListeners.contains(listener)) {
            mBondListeners.add(listener);
        }
        updateStateReceiver();
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        mBondListeners.remove(listener);
        updateStateReceiver();
    }

    private void dispatchConnectStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
        if (listeners != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    /**
     * Listens to the adapter's on/off and bond broadcasts while any state or bond listener is
     * registered.
     */
    private void updateStateReceiver() {
        boolean wanted = !mStateListeners.isEmpty() || !mBondListeners.isEmpty();
        if (wanted && mStateReceiver == null) {
            mStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                            for (BluetoothStateListener listener : new ArrayList<>(mStateListeners)) {
                                listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                            }
                        }
                    } else {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                        for (BluetoothBondListener listener : new ArrayList<>(mBondListeners)) {
                            listener.onBondStateChanged(device.getAddress(), bondState);
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            mContext.registerReceiver(mStateReceiver, filter);
        } else if (!wanted && mStateReceiver != null) {
            mContext.unregisterReceiver(mStateReceiver);
            mStateReceiver = null;
        }
    }

    // ---------------------------------------------------------------- internals

    /** One GATT operation waiting its turn on a connection. */
    private abstract static class Request {
        final int mKind;

        Request(int kind) {
            this.mKind = kind;
        }

        /** Starts the operation; false when it could not be started. */
        abstract boolean start(Connection connection);

        /** Reports the outcome to the caller's response. */
        abstract void finish(int code, Object result);
    }

    /**
     * The link to one device. GATT callbacks arrive on a binder thread and are handed to the main
     * thread; those of a GATT object this connection no longer uses are ignored.
     */
    private class Connection extends BluetoothGattCallback {
        final String mMac;
        final BleConnectOptions mOptions;
        /** Waits for the outcome of connecting; null once it has been told. */
        BleConnectResponse mConnectResponse;
        BluetoothGatt mGatt;
        int mState = BluetoothProfile.STATE_CONNECTING;
        BleGattProfile mProfile;
        boolean mDiscovering;
        int mConnectTries;
        int mDiscoverTries;
        final ArrayDeque<Request> mQueue = new ArrayDeque<>();
        Request mCurrent;
        final Map<String, BleNotifyResponse> mNotifyResponses = new HashMap<>();
        /** Fires when a connection try or a service discovery takes longer than the options allow. */
        final Runnable mTimeout = () -> {
            if (mDiscovering) {
                discoverFailed();
            } else {
                connectFailed();
            }
        };

        Connection(String mac, BleConnectOptions options, BleConnectResponse response) {
            this.mMac = mac;
            this.mOptions = options;
            this.mConnectResponse = response;
        }

        /** Starts one connection try. */
        void open() {
            mDiscovering = false;
            BluetoothDevice device = mAdapter.getRemoteDevice(mMac);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGatt = device.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                mGatt = device.connectGatt(mContext, false, this);
            }
            schedule(mOptions.getConnectTimeout());
        }

        void schedule(int timeout) {
            mHandler.removeCallbacks(mTimeout);
            if (timeout > 0) {
                mHandler.postDelayed(mTimeout, timeout);
            }
        }

        /** A connection try failed: try again while retries are left, otherwise report failure. */
        void connectFailed() {
            mHandler.removeCallbacks(mTimeout);
            closeGatt();
            if (mConnectTries < mOptions.getConnectRetry()) {
                mConnectTries++;
                open();
            } else {
                mConnections.remove(mMac);
                shutDown();
            }
        }

        void discover() {
            mDiscovering = true;
            schedule(mOptions.getServiceDiscoverTimeout());
            if (!mGatt.discoverServices()) {
                discoverFailed();
            }
        }

        /** A service discovery failed: discover again while retries are left, otherwise give up. */
        void discoverFailed() {
            mHandler.removeCallbacks(mTimeout);
            if (mDiscoverTries < mOptions.getServiceDiscoverRetry()) {
                mDiscoverTries++;
                discover();
            } else {
                mConnections.remove(mMac);
                shutDown();
            }
        }

        void closeGatt() {
            if (mGatt != null) {
                BluetoothGatt gatt = mGatt;
                mGatt = null;
                gatt.disconnect();
                gatt.close();
            }
        }

        /**
         * Closes the link for good (the caller has removed this connection from the map): a pending
         * connect and every waiting request fail, and status listeners hear of a lost connection.
         */
        void shutDown() {
            mHandler.removeCallbacks(mTimeout);
            closeGatt();
            boolean wasConnected = mState == BluetoothProfile.STATE_CONNECTED;
            mState = BluetoothProfile.STATE_DISCONNECTED;
            if (mConnectResponse != null) {
                respondConnect(mConnectResponse, CODE_FAILED, null);
                mConnectResponse = null;
            }
            List<Request> failed = new ArrayList<>();
            if (mCurrent != null) {
                failed.add(mCurrent);
                mCurrent = null;
            }
            failed.addAll(mQueue);
            mQueue.clear();
            for (Request request : failed) {
                fail(request);
            }
            if (wasConnected) {
                dispatchConnectStatus(mMac, BluetoothProfile.STATE_DISCONNECTED);
            }
        }

        boolean isCurrent(BluetoothGatt gatt) {
            return gatt == mGatt && mConnections.get(mMac) == this;
        }

        BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            BluetoothGattService gattService = mGatt.getService(service);
            return gattService != null ? gattService.getCharacteristic(character) : null;
        }

        /**
         * Switches notifications of the characteristic on or off, locally and in its configuration
         * descriptor. Without that descriptor the request is done once the local switch is set.
         */
        boolean setNotification(UUID service, UUID character, boolean enable) {
            BluetoothGattCharacteristic characteristic = characteristic(service, character);
            if (characteristic == null || !mGatt.setCharacteristicNotification(characteristic, enable)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null) {
                final Request request = mCurrent;
                mHandler.post(() -> {
                    if (mCurrent == request) {
                        complete(CODE_SUCCESS, null);
                    }
                });
                return true;
            }
            if (!enable) {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            return mGatt.writeDescriptor(descriptor);
        }

        void enqueue(Request request) {
            mQueue.add(request);
            next();
        }

        /** Starts waiting requests until one is running; those that cannot start fail. */
        void next() {
            while (mCurrent == null && !mQueue.isEmpty()) {
                mCurrent = mQueue.poll();
                if (!mCurrent.start(this)) {
                    fail(mCurrent);
                    mCurrent = null;
                }
            }
        }

        /** The running request got its GATT callback. */
        void complete(int code, Object result) {
            Request request = mCurrent;
            mCurrent = null;
            request.finish(code, result);
            next();
        }

        /** Completes the running request when it is of the given kind. */
        void complete(int kind, int status, Object result) {
            if (mCurrent != null && mCurrent.mKind == kind) {
                complete(status == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAILED,
                        status == BluetoothGatt.GATT_SUCCESS ? result : null);
            }
        }

        // GATT callbacks, handed to the main thread.

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mHandler.post(() -> {
                if (!isCurrent(gatt)) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (mState == BluetoothProfile.STATE_CONNECTING && !mDiscovering) {
                        discover();
                    }
                } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (mState == BluetoothProfile.STATE_CONNECTING) {
                        connectFailed();
                    } else {
                        mConnections.remove(mMac);
                        shutDown();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mHandler.post(() -> {
                if (!isCurrent(gatt) || !mDiscovering) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    discoverFailed();
                    return;
                }
                mHandler.removeCallbacks(mTimeout);
                mDiscovering = false;
                mState = BluetoothProfile.STATE_CONNECTED;
                mProfile = new BleGattProfile(gatt.getServices());
                respondConnect(mConnectResponse, CODE_SUCCESS, mProfile);
                mConnectResponse = null;
                dispatchConnectStatus(mMac, BluetoothProfile.STATE_CONNECTED);
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          final int status) {
            mHandler.post(() -> {
                if (isCurrent(gatt)) {
                    complete(REQUEST_WRITE, status, null);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mHandler.post(() -> {
                if (isCurrent(gatt)) {
                    complete(REQUEST_NOTIFY, status, null);
                }
            });
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            mHandler.post(() -> {
                if (isCurrent(gatt)) {
                    complete(REQUEST_RSSI, status, rssi);
                }
            });
        }

        /** Incoming value, Android 13 and later. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            deliverNotify(gatt, characteristic, value.clone());
        }

        /** Incoming value, before Android 13. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliverNotify(gatt, characteristic, characteristic.getValue().clone());
        }

        void deliverNotify(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final byte[] value) {
            final UUID service = characteristic.getService().getUuid();
            final UUID character = characteristic.getUuid();
            mHandler.post(() -> {
                BleNotifyResponse response = mNotifyResponses.get(key(service, character));
                if (isCurrent(gatt) && response != null) {
                    response.onNotify(service, character, value);
                }
            });
        }
    }
}
