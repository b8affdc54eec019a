package com.norrano.property.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norrano.property.data.PropertyTestBase;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.ui.activity.EnterActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers for the Bluetooth screens: a phone with Bluetooth LE switched on and the permissions
 * granted, devices in reach played through Robolectric's LE scanner, a long press, and the
 * community's units with their controllers added on the server.
 */
public abstract class BlueCardTestBase extends PropertyTestBase {

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone with Bluetooth LE, switched on, the location and Bluetooth permissions granted. */
    protected static BluetoothAdapter bluetoothOn() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A device in reach: its address, advertised name (may be null) and raw advertisement (may be null). */
    protected static void inReach(String address, String name, byte[] record) {
        BluetoothAdapter adapter = bluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (name != null) shadowOf(device).setName(name);
        ScanRecord scanRecord = record == null ? null : ScanRecord.parseFromBytes(record);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, scanRecord, -50, SystemClock.elapsedRealtimeNanos()));
    }

    /**
     * The advertisement of a tag card or reader that carries a MAC ("AA:BB:CC:DD:EE:FF"): flags,
     * then manufacturer data whose bytes 10 to 15 of the record are the MAC and byte 16 starts
     * with the nibble F.
     */
    protected static byte[] advertising(String mac) {
        byte[] record = new byte[17];
        record[0] = 0x02;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 0x0D;
        record[4] = (byte) 0xFF;
        record[5] = 0x4A;
        record[6] = 0x54;
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) record[10 + i] = (byte) Integer.parseInt(parts[i], 16);
        record[16] = (byte) 0xF0;
        return record;
    }

    /** Presses the view for a second, as a finger would. */
    protected static void longPress(View view) {
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        idleFor(1000);
        long later = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, later, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }

    /** A unit on the server with its elevator controllers: names and MACs, comma separated. */
    protected static void addUnitWithControllers(String dtCode, String danyuan, String names, String macs) throws Exception {
        callServer("Dt.SetDanyuanInfo", "xqId", communityId(),
                "dtCode", dtCode, "dtName", danyuan.replace("-", "栋") + "单元", "danyuan", danyuan, "dtNumber", "1",
                "dtType", "普通电梯", "lcqx", "1-10", "dt_mac", macs, "dt_name", names, "areaid", "");
    }

    /** Logs in from the start (the home download runs) and opens the settings tab. */
    protected static EnterActivity settingsTab() {
        EnterActivity enter = logInFromStart();
        openSettingsTab(enter);
        return enter;
    }

    protected static LiteOrmHelper db() {
        return new LiteOrmHelper(app());
    }
}
