/*
 * Exercises the visitor pass screen that a guard account reaches from the settings tab.
 * unitsOnServer adds two units through the server and openVisitorPass opens the screen. Tests wait
 * on unitsLoaded before fillIn uses the unit picker. Confirming then either toasts about the first
 * field that fails or records a pass on the server and shows it in a dialog, whose text message
 * reads.
 */
package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.utils.DateUtil;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.mvp.ui.activity.BluePrintActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Visitor pass: units from the server, the visitor index and its floors, the pass recorded. */
public class VisitorPassTest extends ReaderTestBase {

    /** A guard's account (roleType "0"): the settings tab offers only the visitor pass. */
    private static BluePrintActivity openVisitorPass() {
        // roleType "0" gives the guard's settings tab, from which the visitor pass entry is
        // opened.
        server.setInfo("roleType", "0");
        settingsTab().findViewById(R.id.setting_blue_print).performClick();
        return nextActivity(BluePrintActivity.class);
    }

    /** Picks the unit in the picker and types the visitor's room, name and phone. */
    private static void fillIn(BluePrintActivity screen, int unit, String room, String name, String phone) {
        screen.findViewById(R.id.tv_unit).performClick();
        idle();
        // The unit picker is a popup window, found as the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView units = popup.getContentView().findViewById(R.id.rv_recyclerview);
        // addUnit names units from their danyuan, so "3-2" becomes "3栋2单元", and the picker lists
        // the units in this order.
        assertEquals(Arrays.asList("3栋2单元", "5栋1单元"), rows(units));
        // Rows are tapped by index: 0 for the first unit, 1 for the second.
        tapRow(units, unit);
        ((TextView) screen.findViewById(R.id.visitor_room)).setText(room);
        ((TextView) screen.findViewById(R.id.visitor_name)).setText(name);
        ((TextView) screen.findViewById(R.id.visitor_phone)).setText(phone);
    }

    private static void unitsOnServer() throws Exception {
        // Empty names and MACs give units without controllers; addUnit gives every unit floors 1
        // to 18, which bounds the rooms that are accepted.
        addUnit("5", "3-2", "", "");
        addUnit("6", "5-1", "", "");
    }

    @Test
    public void aGuardGivesTwoVisitorsPassesWithTheirFloorsAndTheServerKeepsThem() throws Exception {
        unitsOnServer();
        BluePrintActivity screen = openVisitorPass();
        waitUntil("the units", () -> unitsLoaded(screen));

        fillIn(screen, 0, "502", "张三", "13800000001");
        screen.findViewById(R.id.tv_confirm).performClick();
        // The pass is recorded on the server before the dialog is read, so the test waits on the
        // server's collection.
        waitUntil("the pass recorded", () -> server.collection("visitorQrs").size() == 1);
        Dialog pass = ShadowDialog.getLatestDialog();
        // Room 502 gives floor 5, and the pass runs from today to tomorrow.
        assertEquals("访客：张三\n房间：3栋2单元-502\n访客索引：01\n楼层：5\n有效期："
                + DateUtil.getCurrentDate() + " 至 " + DateUtil.getTomorrowDate(), message(pass));
        // The pass dialog is closed before the second visitor is filled in.
        clickDialogButton("确定");

        fillIn(screen, 1, "1201", "李四", "13800000002");
        screen.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the second pass recorded", () -> server.collection("visitorQrs").size() == 2);
        String second = message(ShadowDialog.getLatestDialog());
        // Room 1201 gives floor 12, and this pass, in the other unit, also gets index 01.
        assertTrue(second, second.contains("访客索引：01\n楼层：12"));

        JsonObject first = server.collection("visitorQrs").get(0);
        assertEquals(communityId(), first.get("xqId").getAsString());
        assertEquals("3栋2单元-502", first.get("menpai").getAsString());
        assertEquals("张三", first.get("visitorName").getAsString());
        assertEquals("13800000001", first.get("visitorPhone").getAsString());
        assertEquals(DateUtil.getCurrentDate(), first.get("begintime").getAsString());
        assertEquals(DateUtil.getTomorrowDate(), first.get("endtime").getAsString());
        // The server keeps the floor as lcqx and the index as visitorIndex, the same values the
        // dialog shows.
        assertEquals("5", first.get("lcqx").getAsString());
        assertEquals("01", first.get("visitorIndex").getAsString());
        assertEquals("李四", server.collection("visitorQrs").get(1).get("visitorName").getAsString());
        assertEquals("5栋1单元-1201", server.collection("visitorQrs").get(1).get("menpai").getAsString());
    }

    @Test
    public void aMissingNameOrARoomOffTheUnitsFloorsGivesNoPass() throws Exception {
        unitsOnServer();
        BluePrintActivity screen = openVisitorPass();
        waitUntil("the units", () -> unitsLoaded(screen));
        screen.findViewById(R.id.tv_confirm).performClick();
        // The checks run in order: first the unit, then the name, then whether the room's floor
        // lies in the unit's range.
        assertToast("请选择单元");
        fillIn(screen, 0, "502", "", "13800000001");
        screen.findViewById(R.id.tv_confirm).performClick();
        assertToast("请输入访客姓名");
        ((TextView) screen.findViewById(R.id.visitor_name)).setText("张三");
        ((TextView) screen.findViewById(R.id.visitor_room)).setText("2501");
        screen.findViewById(R.id.tv_confirm).performClick();
        // Room 2501 would be floor 25, outside the unit's 1 to 18, so it is refused.
        assertToast("房间号不在单元楼层内");
        // None of the refused attempts reached the server.
        assertTrue(server.collection("visitorQrs").isEmpty());
    }

    private static boolean unitsLoaded(BluePrintActivity screen) {
        // Reads the screen's private unit adapter by reflection; the units count as loaded once
        // its data is not empty.
        BaseQuickAdapter<?, ?> units = ReflectionHelpers.getField(screen, "mUnitAdapter");
        return !units.getData().isEmpty();
    }

    private static String message(Dialog dialog) {
        // The pass dialog shows its text in the platform's standard message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
