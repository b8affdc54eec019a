/*
 * Tests the unit screens reached from the home screen's unit entry. Covered here: adding a unit
 * with its elevators' MACs through the add form, ten-per-page listing with pull-up and pull-down,
 * detail, delete and back, form validation messages, a duplicate the server refuses, area picking
 * when the account is set for new controllers, and filling MAC fields from a Bluetooth LE scan.
 * openForm, fill and macRow drive the form. Assertions read the server's units collection to see
 * exactly what the form sent.
 */
package com.norrano.property.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.view.MACEditText;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.UnitDetailFragment;
import com.norrano.property.mvp.ui.fragment.UnitFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Buildings/units with their elevators (home → 单元). */
public class UnitTest extends PropertyTestBase {

    /**
     * Opens the unit list's add form with a finger tap on the title bar's "添加", once the list's
     * loading dialog is gone (its answer, e.g. "无任何数据", would be the latest message).
     */
    private static AddSettingActivity openForm(SettingActivity screen) {
        // Assumes a dialog has already been shown; if none has, getLatestDialog() gives null and
        // this call throws.
        waitUntil("the list's answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(screen.findViewById(R.id.titlebar_tv_right));
        return nextActivity(AddSettingActivity.class);
    }

    /** Fills building, unit, elevator number, floors and the elevator count (which adds the MAC rows). */
    private static void fill(AddSettingActivity form, String elevatorNum, String building, String unit,
                             String floors, int elevators) {
        ((EditText) form.findViewById(R.id.et_elevator_num)).setText(elevatorNum);
        ((EditText) form.findViewById(R.id.et_unit_name)).setText(building);
        ((EditText) form.findViewById(R.id.et_unit_num)).setText(unit);
        ((EditText) form.findViewById(R.id.et_control_floor)).setText(floors);
        ((EditText) form.findViewById(R.id.et_elevator_count)).setText(String.valueOf(elevators));
        // Runs pending work so the MAC rows that follow from the elevator count exist before
        // macRow reads them.
        idle();
    }

    /**
     * One child per elevator after fill; for an index past the count, getChildAt returns null.
     */
    private static View macRow(AddSettingActivity form, int i) {
        return ((LinearLayout) form.findViewById(R.id.mac_auto_layout)).getChildAt(i);
    }

    @Test
    public void aUnitWithTwoElevatorsIsAddedListedShownAndDeleted() {
        SettingActivity screen = openFromHome(R.id.tv_main_unit);
        AddSettingActivity form = openForm(screen);
        // An elevator count of 2 gives MAC rows 0 and 1.
        fill(form, "5", "3", "2", "1-18", 2);
        ((MACEditText) macRow(form, 0).findViewById(R.id.blue_mac)).setMac("aa:bb:cc:dd:ee:01");
        ((MACEditText) macRow(form, 1).findViewById(R.id.blue_mac)).setMac("aa:bb:cc:dd:ee:02");
        ((MACEditText) macRow(form, 1).findViewById(R.id.vein_mac)).setMac("aa:bb:cc:dd:ee:03");
        form.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the unit on the server", () -> server.collection("units").size() == 1);
        JsonObject unit = server.collection("units").get(0);
        assertEquals("3-2", unit.get("danyuan").getAsString());
        assertEquals("3栋2单元", unit.get("name").getAsString());
        // The MACs were typed in lower case and reach the server in upper case, joined by commas
        // in row order.
        assertEquals("AA:BB:CC:DD:EE:01,AA:BB:CC:DD:EE:02", unit.get("dt_mac").getAsString());
        // Row 0 has no vein MAC, so the finger_mac list starts with an empty entry before the
        // comma.
        assertEquals(",AA:BB:CC:DD:EE:03", unit.get("finger_mac").getAsString());
        assertEquals("E2-1 ,E2-2 ", unit.get("dt_name").getAsString());
        waitUntil("the question to add more", () -> shows(form, "您的单元添加成功，是否继续添加"));
        clickText(form, "取消");
        assertTrue(form.isFinishing());

        RecyclerView list = screen.findViewById(R.id.rv_unit);
        pullDown(list);
        // getChildCount counts rows actually laid out, so this waits until the refreshed row is on
        // screen.
        waitUntil("the new unit", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("3-2单元 | 3栋2单元 5号梯 | 普通电梯 | 删除"), rows(list));

        tapRow(list, 0);
        waitUntil("the detail", () -> topPage(screen) instanceof UnitDetailFragment);
        View detail = topPage(screen).getView();
        // The elevators load after the detail page, so the test waits for the last one before
        // checking all texts.
        waitUntil("its elevators", () -> texts(detail).contains("E2-2"));
        // Each row's MACs are shown as "ID: " lines ending in CRLF; row 1 has both its MACs in one
        // text.
        assertTrue(texts(detail).containsAll(Arrays.asList("5", "3", "2", "1-18", "3栋2单元",
                "E2-1", "ID: AA:BB:CC:DD:EE:01\r\n", "ID: AA:BB:CC:DD:EE:02\r\nID: AA:BB:CC:DD:EE:03\r\n")));
        screen.onBackPressed();

        // 删除 is the row's own button: it asks, deletes, and opens nothing.
        tapInRow(list, 0, R.id.btnDelete);
        clickText(screen, "确认");
        waitUntil("the row to go", () -> list.getChildCount() == 0);
        assertTrue(server.collection("units").isEmpty());
        assertTrue(topPage(screen) instanceof UnitFragment);
        // Deleting asks and removes the row but pushes no detail page.
        assertEquals(0, pagesOf(screen, UnitDetailFragment.class));

        // "添加" sits at the title bar's right edge, off the back arrow, which goes back.
        View add = screen.findViewById(R.id.titlebar_tv_right);
        // The add button's right edge equals its parent's width, so it sits flush with the right
        // side of the bar.
        assertEquals(((View) add.getParent()).getWidth(), add.getRight());
        // Taps the back arrow with a real finger tap; it finishes the screen.
        tap(screen.findViewById(R.id.titlebar_iv_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theListShowsTenUnitsAPageAndPullingUpAddsTheNext() throws Exception {
        // Twelve units: the first page holds 10 and one pull-up adds the last 2; a further pull-up
        // finds nothing and keeps 12.
        for (int i = 1; i <= 12; i++) addUnitOnServer(String.valueOf(i), i + "-1", "1-10", "");
        SettingActivity screen = openFromHome(R.id.tv_main_unit);
        RecyclerView list = screen.findViewById(R.id.rv_unit);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
        pullUp(list);
        assertToast("无任何数据");
        assertEquals(12, list.getAdapter().getItemCount());
        // The list is scrolled back to its top so the pull-down starts from there; the refresh
        // then shows only the first page again.
        list.scrollToPosition(0);
        pullDown(list);
        waitUntil("the first page alone", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void formMistakesShowTheirMessageAndSendNothing() {
        AddSettingActivity form = openForm(openFromHome(R.id.tv_main_unit));
        // Elevator number 300 is over the 255 limit; the other fields are valid, so only that
        // message appears.
        fill(form, "300", "3", "2", "1-18", 1);
        ((MACEditText) macRow(form, 0).findViewById(R.id.blue_mac)).setMac("AA:BB:CC:DD:EE:01");
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("梯号不能大于255");

        // Floors "1-60" exceed the 56-floor limit.
        fill(form, "5", "3", "2", "1-60", 1);
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("单元楼层数不能大于56个");

        fill(form, "5", "3", "2", "1-18", 1);
        ((MACEditText) macRow(form, 0).findViewById(R.id.blue_mac)).setMac("");
        ((EditText) macRow(form, 0).findViewById(R.id.ip_first)).setText("AA");
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("请完善设备信息！");
        // None of the three refused submissions reached the server.
        assertTrue(server.collection("units").isEmpty());
    }

    @Test
    public void aUnitTheServerRefusesShowsItsMessageAndTheFormStays() throws Exception {
        // The seeded unit has the same elevator number and danyuan as the form below, so the
        // server refuses the form's unit.
        addUnitOnServer("5", "3-2", "1-18", "AA:BB:CC:DD:EE:09");
        AddSettingActivity form = openForm(openFromHome(R.id.tv_main_unit));
        fill(form, "5", "3", "2", "1-18", 1);
        ((MACEditText) macRow(form, 0).findViewById(R.id.blue_mac)).setMac("AA:BB:CC:DD:EE:01");
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("该单元梯号已存在");
        // On refusal the form stays open and shows no success question.
        assertTrue(!form.isFinishing() && !shows(form, "您的单元添加成功，是否继续添加"));
        assertEquals(1, server.collection("units").size());
    }

    @Test
    public void onTheNewControllersAUnitIsAddedToTheAreaPickedFromTheListedOnes() throws Exception {
        // These account settings switch the form to the new-controller layout with an area picker.
        server.setInfo("isNew", "2");
        server.setInfo("IsArea", "1");
        callServer("Xiaoqu.AddAreaInfo", "xqId", communityId(), "areaNick", "东区");
        callServer("Xiaoqu.AddAreaInfo", "xqId", communityId(), "areaNick", "西区");
        EnterActivity enter = logInFromStart();
        // Opening the area screen keeps the areas in the local database. The test waits until both
        // are there before opening the unit form, whose picker is then expected to list them.
        enter.findViewById(R.id.tv_main_area).performClick();
        SettingActivity areas = nextActivity(SettingActivity.class);
        LiteOrmHelper db = new LiteOrmHelper(RuntimeEnvironment.getApplication());
        waitUntil("the areas kept", () -> db.getAreaList().blockingFirst().size() == 2);
        areas.finish();
        enter.findViewById(R.id.tv_main_unit).performClick();
        AddSettingActivity form = openForm(nextActivity(SettingActivity.class));
        waitUntil("the area picker", () -> form.findViewById(R.id.NS_area_layout).isShown());
        form.findViewById(R.id.spinner_area).performClick();
        ListPopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        // Three entries for the two areas; the final assertion shows that position 2 maps to the
        // second area added.
        assertEquals(3, picker.getListView().getCount());
        picker.performItemClick(2);
        ((EditText) form.findViewById(R.id.et_new_lc_num)).setText("3");
        ((EditText) form.findViewById(R.id.et_new_unit_num)).setText("16");
        ((EditText) form.findViewById(R.id.et_elevator_count)).setText("1");
        ((EditText) form.findViewById(R.id.et_control_floor)).setText("1-18");
        form.findViewById(R.id.tv_confirm).performClick();
        // Unit number 16 is over the limit of 15; changing it to 2 lets the same form through.
        assertToast("单元号不能大于15");
        ((EditText) form.findViewById(R.id.et_new_unit_num)).setText("2");
        form.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the unit on the server", () -> server.collection("units").size() == 1);
        JsonObject unit = server.collection("units").get(0);
        // danyuan joins the floor-number field 3 and unit 2 as "3-2"; dt_number is sent as "0".
        assertEquals(Arrays.asList("3-2", "0", server.collection("areas").get(1).get("id").getAsString()),
                Arrays.asList(unit.get("danyuan").getAsString(), unit.get("dt_number").getAsString(),
                        unit.get("areaid").getAsString()));
    }

    @Test
    public void theDeviceScanFillsARowsMacFromANearbyDevicesAddressOrName() {
        AddSettingActivity form = openForm(openFromHome(R.id.tv_main_unit));
        fill(form, "5", "3", "2", "1-18", 1);
        // The phone is given BLE support and an enabled adapter so the form's scan can run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        // The five fake devices cover a plain lift name, two names made of "ID" and twelve hex
        // digits, an unrelated name and no name at all.
        String[][] nearby = {{"AA:BB:CC:DD:EE:30", "XMT_LIFT"}, {"AA:BB:CC:DD:EE:31", "IDA1B2C3D4E5F6"},
                {"AA:BB:CC:DD:EE:32", "IDA1B2C3D4E5FF"}, {"AA:BB:CC:DD:EE:33", "PHONE"}, {"AA:BB:CC:DD:EE:34", null}};
        for (String[] device : nearby) {
            BluetoothDevice found = ShadowBluetoothDevice.newInstance(device[0]);
            shadowOf(found).setName(device[1]);
            scanner.addScanResult(new ScanResult(found, null, -50, 0));
        }
        View row = macRow(form, 0);
        row.findViewById(R.id.check_blue_id).performClick();
        idle();
        RecyclerView picker = form.findViewById(R.id.rv_alert_recyclerview);
        // Nearby devices come in no set order.
        List<String> offered = rows(picker);
        // The assertions show three devices offered: the XMT_LIFT device by its address, and the
        // two "ID" devices by the hex after "ID" split into colon pairs instead of their
        // addresses. PHONE and the nameless device are not offered.
        assertEquals(new HashSet<>(Arrays.asList("ID: AA:BB:CC:DD:EE:30", "ID: A1:B2:C3:D4:E5:F6",
                "ID: A1:B2:C3:D4:E5:FF")), new HashSet<>(offered));
        // Set equality hides duplicates, so the size check makes sure there are exactly three
        // rows.
        assertEquals(3, offered.size());
        tapRow(picker, offered.indexOf("ID: A1:B2:C3:D4:E5:F6"));
        // The picked entry fills the row's blue MAC field without the "ID: " prefix.
        assertEquals("A1:B2:C3:D4:E5:F6", ((MACEditText) row.findViewById(R.id.blue_mac)).getMac());

        // The finger scan takes only ID names that end in F.
        idleFor(1000);
        row.findViewById(R.id.check_finger_id).performClick();
        idle();
        // The finger scan reuses the same picker list, now showing one entry.
        assertEquals(Arrays.asList("ID: A1:B2:C3:D4:E5:FF"), rows(picker));
        tapRow(picker, 0);
        assertEquals("A1:B2:C3:D4:E5:FF", ((MACEditText) row.findViewById(R.id.finger_mac)).getMac());
    }
}
