package com.norrano.property.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.AppTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone has Bluetooth (on, LE supported, permissions granted); readers nearby are played by
 * Robolectric's LE scanner shadow, classic devices by the adapter and device shadows. A reader's
 * replies are fed to the SDK's reply handling directly, as its notifications would bring them:
 * the SDK's key check refuses, so no connection is ever made. A tall screen shows whole lists.
 */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class ReaderTestBase extends AppTestBase {

    @Before
    public void phoneWithBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(adapter()).setEnabled(true);
    }

    protected static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** A device with this address and name, as the adapter knows it. */
    protected static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** An LE device nearby that the next scan finds, advertising these bytes. */
    protected static void nearby(String address, String name, byte[] scanRecord) {
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, scanRecord));
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(
                new ScanResult(device(address, name), record, -60, SystemClock.elapsedRealtimeNanos()));
    }

    /** Advertising data with the flags and the complete local name. */
    protected static byte[] namedRecord(String name) {
        byte[] record = new byte[3 + 2 + name.length()];
        record[0] = 2;
        record[1] = 1;
        record[2] = 6;
        record[3] = (byte) (name.length() + 1);
        record[4] = 9;
        for (int i = 0; i < name.length(); i++) record[5 + i] = (byte) name.charAt(i);
        return record;
    }

    /**
     * Advertising data with the flags and manufacturer data whose bytes 10 to 16 of the record
     * carry the reader's id (12 hex digits) and an "F" nibble after it.
     */
    protected static byte[] idRecord(String id12) {
        byte[] record = new byte[17];
        record[0] = 2;
        record[1] = 1;
        record[2] = 6;
        record[3] = 13;
        record[4] = (byte) 0xFF;
        for (int i = 0; i < 6; i++) record[10 + i] = (byte) Integer.parseInt(id12.substring(2 * i, 2 * i + 2), 16);
        record[16] = (byte) 0xF0;
        return record;
    }

    // ---------------------------------------------------------------- server

    /** A unit of the community with its elevators' names and reader MACs (comma lists), floors 1-18. */
    protected static String addUnit(String dtCode, String danyuan, String names, String macs) throws IOException {
        callServer("Dt.SetDanyuanInfo", "xqId", communityId(), "dtCode", dtCode,
                "dtName", danyuan.replace("-", "栋") + "单元", "danyuan", danyuan, "dtNumber", "1",
                "dtType", "普通电梯", "lcqx", "1-18", "dt_mac", macs, "dt_name", names, "areaid", "");
        return server.collection("units").get(server.collection("units").size() - 1).get("id").getAsString();
    }

    // ---------------------------------------------------------------- screens

    /** The texts of the rows a list shows. */
    protected static List<String> rows(RecyclerView list) {
        idleFor(20);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(String.join("|", texts(list.getChildAt(i))));
        return out;
    }

    // ---------------------------------------------------------------- behind the SDK's key check

    /** The SDK client of a screen's presenter. */
    protected static XMTClientSDK sdkOf(Activity screen) {
        Object presenter = ReflectionHelpers.getField(screen, "mPresenter");
        return ReflectionHelpers.getField(presenter, "mXMTClientSDK");
    }

    /**
     * A reply of the reader in the "$...*..\r\n" protocol, as its notifications bring it in: the
     * SDK's buffer gets the text and its reply handling runs, on the main thread.
     */
    protected static void readerReplies(XMTClientSDK sdk, String reply) {
        ReflectionHelpers.setField(sdk, "mBuffer", new StringBuffer(reply));
        ReflectionHelpers.callInstanceMethod(sdk, "newDeviceProcess");
        idle();
    }
}
