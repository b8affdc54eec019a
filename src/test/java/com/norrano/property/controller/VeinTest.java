/*
 * Robolectric tests of the elevator vein-user screen and of the vein packet builder. The first
 * test seeds the fake server with one unit and two vein users tied to the same reader MAC. It
 * fakes a Bluetooth LE adapter that finds two readers, logs in, and waits until the local database
 * holds the users. It then opens the vein settings and follows each row from "不在设备周围" to "需同步",
 * and a sync attempt ends in the "not connected" toast. The second test checks only the length
 * field of a packet header.
 */
package com.norrano.property.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.base.MessegeUtil;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingVeinActivity;

import org.junit.Test;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Vein users of an elevator and its vein reader (SettingVeinFragment). */
public class VeinTest extends ControllerTestBase {

    /**
     * The one MAC that ties the unit's finger_mac, each user's device entry and one scan result
     * together. The other scanned MAC matches none of them.
     */
    private static final String READER = "AA:BB:CC:DD:EE:01";

    /**
     * Each user carries a single device entry bound to READER with reg_state "0", and card_id is
     * reused as zw_number. dtNumber "1" is the same value later passed to getFingerList.
     */
    private static void addVeinUser(String cardId, String name) {
        JsonObject dev = new JsonObject();
        dev.addProperty("finger_mac", READER);
        dev.addProperty("reg_state", "0");
        JsonArray devs = new JsonArray();
        devs.add(dev);
        JsonObject vein = new JsonObject();
        vein.addProperty("dtNumber", "1");
        vein.addProperty("card_id", cardId);
        vein.addProperty("user_name", name);
        vein.addProperty("zw_number", cardId);
        vein.addProperty("card_state", "1");
        vein.addProperty("finger_dataadd", "");
        vein.add("dt_list", devs);
        server.collection("veins").add(vein);
    }

    @Test
    public void veinUsersAreListedAndTheUnitsReaderFoundUntilTheSdkKeyCheckStopsTheExchange() {
        String unit = addUnit("3号楼", "3-2", "1-20");
        // get(0) is taken as the unit addUnit just made; its reader MAC is set on the server
        // record after it is added.
        server.collection("units").get(0).addProperty("finger_mac", READER);
        addVeinUser("51", "张三");
        addVeinUser("52", "李四");
        // Granted on the shadow application before any activity starts, so the login and the scan
        // run with every Bluetooth and location permission already held.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);

        // A phone with Bluetooth LE, switched on.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The elevator's reader is in reach, and another one that does not count.
        for (String mac : new String[]{"AA:BB:CC:DD:EE:99", READER}) {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            shadowOf(device).setName("XMT-VEIN");
            // A scan result with no scan record, an RSSI of -40 and a timestamp of 0.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));
        }

        EnterActivity enter = logInFromStart();
        // Both conditions must hold before navigating: two vein users stored locally for dtNumber
        // "1", and at least one device row.
        waitUntil("the vein users downloaded", () -> db().getFingerList("1", 1).blockingFirst().size() == 2
                && !db().getAllDevList().isEmpty());
        ((ViewGroup) enter.findViewById(R.id.ati_buttom)).getChildAt(1).performClick();
        enter.findViewById(R.id.setting_vein).performClick();
        SettingVeinActivity screen = nextActivity(SettingVeinActivity.class);
        RecyclerView users = screen.findViewById(R.id.rv_bluetooth_list);
        waitUntil("the vein users listed", () -> users.getAdapter().getItemCount() == 2);

        // Right after listing, no reader has been chosen yet, so both rows show "不在设备周围". The wait
        // below then expects both rows to switch to "需同步" once READER is picked from the scan.
        assertEquals(2, Collections.frequency(screenTexts(screen), "不在设备周围"));
        waitUntil("the reader chosen", () -> Collections.frequency(screenTexts(screen), "需同步") == 2);
        // Connecting asks the SDK, whose key check refuses: the reader never connects, so a
        // user's sync is refused and nothing is marked as synced.
        tap(users.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_tongbu));
        assertEquals("设备没有连接上,请重新连接", latestToast());
        // No finger state is stored, so neither user is marked as synced.
        assertTrue(db().getFingerStateList(1).blockingFirst().isEmpty());
        // The stored device row belongs to the unit returned by addUnit.
        assertEquals(unit, db().getAllDevList().get(0).getDtId());
    }

    @Test
    public void aLastPacketUnderTenBytesStillGivesItsLengthInFourDigits() {
        // The bytes are decoded as ISO-8859-1, so each byte becomes exactly one char. The header
        // must carry the length 5 zero-padded to "0005".
        String packet = new String(MessegeUtil.putVeinInfo(12, 5, "0102030405"), StandardCharsets.ISO_8859_1);
        assertTrue(packet, packet.startsWith("$C,0005,"));
    }
}
