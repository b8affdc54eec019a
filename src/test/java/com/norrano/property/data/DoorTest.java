/*
 * Robolectric tests of the door list opened from the home shortcut. The first test walks one door
 * through adding, renaming on its page, binding to one of two server-side elevators and deleting.
 * After each step it checks both the list rows and the server's "doors" record. The second test
 * checks that a blank name and a short MAC each give a toast and leave the form open with nothing
 * sent. The third fakes a Bluetooth LE scan and shows that the MAC picker lists only named devices
 * and copies the picked address into the form. openFilledForm and checked are shared by these
 * tests.
 */
package com.norrano.property.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.DoorAddFragment;
import com.norrano.property.mvp.ui.fragment.DoorBindingFragment;
import com.norrano.property.mvp.ui.fragment.DoorFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.Arrays;

/** Doors and their elevators (home → 门禁). */
public class DoorTest extends PropertyTestBase {

    /** Opens the add form from the door list and fills it. */
    private static AddSettingActivity openFilledForm(SettingActivity screen, String name, String desc, String mac) {
        // The list's title bar button opens a separate AddSettingActivity whose top page must be
        // DoorAddFragment.
        screen.findViewById(R.id.titlebar_tv_right).performClick();
        AddSettingActivity form = nextActivity(AddSettingActivity.class);
        assertTrue(topPage(form) instanceof DoorAddFragment);
        ((EditText) form.findViewById(R.id.et_door_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_door_desc)).setText(desc);
        ((EditText) form.findViewById(R.id.et_door_mac)).setText(mac);
        return form;
    }

    /**
     * Each row of the binding list is itself a CheckedTextView. The position must already be laid
     * out, or findViewByPosition returns null.
     */
    private static boolean checked(RecyclerView list, int position) {
        return ((CheckedTextView) list.getLayoutManager().findViewByPosition(position)).isChecked();
    }

    @Test
    public void aDoorIsAddedEditedBoundToElevatorsAndDeleted() throws Exception {
        // Two units are added on the server before login so the binding list has them. Their names
        // come from addUnitOnServer, for example "3-1" gives "3栋1单元".
        addUnitOnServer("5", "3-1", "1-18", "AA:BB:CC:DD:EE:01");
        addUnitOnServer("6", "3-2", "1-18", "AA:BB:CC:DD:EE:02");
        SettingActivity screen = openFromHome(R.id.tv_main_door);
        // The MAC is typed in lower case. The server record below holds it in upper case,
        // "AA:BB:CC:DD:EE:10".
        AddSettingActivity form = openFilledForm(screen, "东门", "小区东侧", "aa:bb:cc:dd:ee:10");
        assertTrue(texts(form.findViewById(R.id.rl_titlebar)).contains("添加一级门禁"));
        form.findViewById(R.id.tv_confirm).performClick();
        // The server is read only after the form finishes, so the door has been sent by then.
        waitUntil("the form to close", form::isFinishing);
        JsonObject door = server.collection("doors").get(0);
        // A door added from this form is level "1" with parentId "0", which the title "添加一级门禁"
        // reflects.
        assertEquals(Arrays.asList("东门", "小区东侧", "AA:BB:CC:DD:EE:10", "1", "0"), Arrays.asList(
                door.get("doorName").getAsString(), door.get("posDesc").getAsString(), door.get("mac").getAsString(),
                door.get("level").getAsString(), door.get("parentId").getAsString()));
        RecyclerView list = screen.findViewById(R.id.rv_door);
        waitUntil("the new door", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("名称：东门 | 描述：小区东侧 | 绑定单元 | 删除"), rows(list));

        // Edit it on its page.
        tapRow(list, 0);
        // Tapping the row opens the door's own page on the same screen, not a new activity.
        waitUntil("the door's page", () -> topPage(screen) instanceof DoorBindingFragment);
        View page = topPage(screen).getView();
        page.findViewById(R.id.rl_door_msg).performClick();
        ((EditText) screen.findViewById(R.id.et_door_name)).setText("东大门");
        clickText(screen, "保存");
        waitUntil("the new name", () -> texts(page).contains("名称：东大门"));
        assertEquals("东大门", server.collection("doors").get(0).get("doorName").getAsString());
        // Back returns to the list, which must show the saved name.
        screen.onBackPressed();
        waitUntil("the list with the new name", () -> rows(list).get(0).startsWith("名称：东大门"));

        // 绑定单元 asks for the elevators and opens nothing else.
        tapInRow(list, 0, R.id.tv_bind_btn);
        // The wait ends once the binding list is on screen, and the DoorFragment must still be the
        // top page.
        waitUntil("the elevators", () -> screen.findViewById(R.id.rv_bind_door_list) != null);
        assertTrue(topPage(screen) instanceof DoorFragment);
        RecyclerView units = screen.findViewById(R.id.rv_bind_door_list);
        // Each row reads "building-unit" plus "单元", followed by the dtName.
        assertEquals(Arrays.asList("3-1单元3栋1单元", "3-2单元3栋2单元"), rows(units));
        tapRow(units, 1);
        assertTrue(checked(units, 1));
        clickText(screen, "保存");
        String unitId = server.collection("units").get(1).get("id").getAsString();
        // Only the second unit is bound, so the door's "units" field becomes that unit's server id
        // alone.
        waitUntil("the binding", () -> unitId.equals(server.collection("doors").get(0).get("units").getAsString()));
        assertToast("绑定成功");
        // The toast and dialog are given a second to settle before the binding list is opened
        // again.
        idleFor(1000);
        tapInRow(list, 0, R.id.tv_bind_btn);
        waitUntil("the elevators again", () -> screen.findViewById(R.id.rv_bind_door_list) != null);
        RecyclerView again = screen.findViewById(R.id.rv_bind_door_list);
        // Reopening reflects the saved binding, with the first unit unchecked and the second
        // checked.
        assertFalse(checked(again, 0));
        assertTrue(checked(again, 1));
        clickText(screen, "取消");
        idleFor(1000);

        // Deleting empties the list and the server's doors, and the door list stays the top page.
        tapInRow(list, 0, R.id.btnDelete);
        clickText(screen, "确认");
        waitUntil("the row to go", () -> list.getChildCount() == 0);
        assertTrue(server.collection("doors").isEmpty());
        assertTrue(topPage(screen) instanceof DoorFragment);
    }

    @Test
    public void aDoorWithoutANameOrWithABadMacIsNotSent() {
        SettingActivity screen = openFromHome(R.id.tv_main_door);
        AddSettingActivity form = openFilledForm(screen, "", "小区东侧", "AA:BB:CC:DD:EE:10");
        form.findViewById(R.id.tv_confirm).performClick();
        // A blank name is checked before the MAC, whose value here is well formed.
        assertToast("门禁名称不能为空");
        ((EditText) form.findViewById(R.id.et_door_name)).setText("东门");
        ((EditText) form.findViewById(R.id.et_door_mac)).setText("AA:BB:CC:DD:EE");
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("检查mac地址");
        assertFalse(form.isFinishing());
        assertTrue(server.collection("doors").isEmpty());
    }

    @Test
    public void theMacScanListsNearbyControllersAndPassesOverUnnamedDevices() {
        SettingActivity screen = openFromHome(R.id.tv_main_door);
        AddSettingActivity form = openFilledForm(screen, "东门", "", "");
        // Bluetooth LE is faked only after the form is open and before the scan icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The first device never gets a name. The second is named "XMT_DOOR" and is queued after
        // it, with RSSI -50 and -60.
        BluetoothDevice unnamed = ShadowBluetoothDevice.newInstance("11:22:33:44:55:66");
        BluetoothDevice controller = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:20");
        shadowOf(controller).setName("XMT_DOOR");
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(unnamed, null, -50, 0));
        scanner.addScanResult(new ScanResult(controller, null, -60, 0));
        form.findViewById(R.id.iv_door_mac).performClick();
        idle();
        RecyclerView found = form.findViewById(R.id.rv_alert_recyclerview);
        // Only the named device is listed, with "ID: " before its address.
        assertEquals(Arrays.asList("ID: AA:BB:CC:DD:EE:20"), rows(found));
        tapRow(found, 0);
        // Picking the row writes the bare address into the MAC field.
        assertEquals("AA:BB:CC:DD:EE:20", ((EditText) form.findViewById(R.id.et_door_mac)).getText().toString());
    }
}
