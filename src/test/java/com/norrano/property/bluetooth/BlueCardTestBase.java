package com.norrano.property.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.view.ViewGroup;

import com.norrano.property.data.PropertyTestBase;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.base.BaseFragment;
import com.norrano.property.backend.BackendServer;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;

/**
 * Helpers for the Bluetooth screens: a phone with Bluetooth LE switched on and the permissions
 * granted, devices in reach played through Robolectric's LE scanner, a long press, and the
 * community's units with their controllers added on the server.
 */
public abstract class BlueCardTestBase extends PropertyTestBase {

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

    /** The id of the community's first unit on the server. */
    protected static String unitId(int index) {
        return server.collection("units").get(index).get("id").getAsString();
    }

    /** Rooms on floors 1 to 10 of the unit, per floor one, added on the server. */
    protected static void addRoomsOnServer(String unitId) throws Exception {
        callServer("Room.AddRooms", "xqId", communityId(), "dt_id", unitId, "perNum", "1", "call_method", "1");
    }

    /** A tag card of a room (menpai "3-2-101") of the unit, added on the server. */
    protected static void addTagCardOnServer(String unitId, String menpai, String mac, String name) throws Exception {
        callServer("Card.AddKakouWuye", "xqId", communityId(), "dtid", unitId, "menpai", menpai, "mac", mac, "userName", name);
    }

    /** The newest shown view with this id under the activity's window (e.g. a dialog's list). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T newest(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collectById(activity.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) throw new AssertionError("no view shown with id " + id);
        return (T) found.get(found.size() - 1);
    }

    private static void collectById(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectById(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The message of the progress dialog shown last, or null when none shows. */
    protected static String waitMessage() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof ProgressDialog) || !dialog.isShowing()) return null;
        return shadowOf((ProgressDialog) dialog).getMessage().toString();
    }

    private static boolean sServerDown;

    /** The server can no longer be reached. */
    protected static void serverDown() {
        server.stop();
        sServerDown = true;
    }

    /**
     * The server can be reached again, on the same address, holding the given collections (copies
     * taken while it was up) on top of its seed.
     */
    protected static void serverUp(String... collections) throws Exception {
        Map<String, List<JsonObject>> kept = new LinkedHashMap<>();
        for (String name : collections) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject item : sKept.get(name)) copies.add(item.deepCopy());
            kept.put(name, copies);
        }
        server = BackendServer.start(Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/?$", "$1")));
        sServerDown = false;
        for (Map.Entry<String, List<JsonObject>> e : kept.entrySet()) server.collection(e.getKey()).addAll(e.getValue());
    }

    private static final Map<String, List<JsonObject>> sKept = new LinkedHashMap<>();

    /** Keeps copies of the server's collections for serverUp. */
    protected static void keep(String... collections) {
        for (String name : collections) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject item : server.collection(name)) copies.add(item.deepCopy());
            sKept.put(name, copies);
        }
    }

    @After
    public void serverBack() throws Exception {
        idle();
        if (sServerDown) serverUp();
    }

    /** The SDK client the screen's presenter talks to the devices with. */
    protected static XMTClientSDK sdkOf(Fragment page) throws Exception {
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Object p = presenter.get(page);
        Field sdk = p.getClass().getDeclaredField("mXMTClientSDK");
        sdk.setAccessible(true);
        return (XMTClientSDK) sdk.get(p);
    }

    /**
     * Behind the SDK key check: the SDK tells its listener that the device's notifications are
     * open, as it does once connected.
     */
    protected static void notificationsOpen(XMTClientSDK sdk) throws Exception {
        Field lister = XMTClientSDK.class.getDeclaredField("mBleNotifyLister");
        lister.setAccessible(true);
        ((XMTClientSDK.BleNotifyLister) lister.get(sdk)).onResponse(true);
        idle();
    }

    /**
     * Behind the SDK key check: a device's reply (new protocol, "$...*..\r\n") lands in the SDK's
     * receive buffer and the SDK's reply handling reads it.
     */
    protected static void deviceReplies(XMTClientSDK sdk, String reply) throws Exception {
        Field buffer = XMTClientSDK.class.getDeclaredField("mBuffer");
        buffer.setAccessible(true);
        buffer.set(sdk, new StringBuffer(reply));
        Method process = XMTClientSDK.class.getDeclaredMethod("newDeviceProcess");
        process.setAccessible(true);
        process.invoke(sdk);
        idle();
    }

    /** The rows of the list once the main thread's clock has run on to its next layout. */
    protected static List<String> laidOutRows(RecyclerView list) {
        idleFor(50);
        return rows(list);
    }

}
