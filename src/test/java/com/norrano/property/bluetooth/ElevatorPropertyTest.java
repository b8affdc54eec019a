/*
 * Checks the elevator-controller screen opened from the settings tab. Controllers that the server
 * holds for the community are matched against devices in reach, listed, and acted on from a row's
 * long-press menu. The controllers' replies are handed to the screen's SDK client through
 * deviceReplies, because the SDK's key check lets no real connection through.
 */
package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** The community's controllers matched against a scan, and the actions on one of them. */
public class ElevatorPropertyTest extends BlueCardTestBase {

    @Test
    public void controllersInReachAreListedAndAnActionStopsAtTheSdkKeyCheck() throws Exception {
        addUnitWithControllers("1", "3-2", "东梯,西梯", "AA:BB:CC:DD:EE:01,AA:BB:CC:DD:EE:02");
        // The east controller answers by its address, the west one names its MAC; a third is not the community's.
        inReach("AA:BB:CC:DD:EE:01", "XMT_LIFT", null);
        // A name of "XMT_ID" followed by 12 hex digits is matched to the controller with that MAC:
        // "XMT_IDAABBCCDDEE02" matches AA:BB:CC:DD:EE:02, and the row shows the name without the
        // prefix.
        inReach("11:22:33:44:55:66", "XMT_IDAABBCCDDEE02", null);
        // A MAC missing from the unit's list gives no row, so only two rows are expected.
        inReach("AA:BB:CC:DD:EE:99", "XMT_LIFT", null);

        EnterActivity enter = settingsTab();
        enter.findViewById(R.id.setting_blue).performClick();
        SettingActivity screen = nextController(SettingActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.rv_elevator_mac);
        waitUntil("the controllers listed", () -> list.getAdapter().getItemCount() == 2);
        // The rows are compared as sets, so the test does not depend on their order.
        assertEquals(new HashSet<>(Arrays.asList("ID: 东梯  AA:BB:CC:DD:EE:01  \n  XMT_LIFT", "ID: 西梯  11:22:33:44:55:66  \n  AABBCCDDEE02")),
                new HashSet<>(rows(list)));

        // The long press opens the action menu, whose item is then clicked by its text.
        longPress(list.getLayoutManager().findViewByPosition(0));
        clickText(screen, "系统开关");
        // Connecting asks the SDK, whose key check refuses: the wait shows, then the scan ends and
        // nothing more happens.
        assertEquals("开始连接设备", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Three seconds cover the scan's end and the closing of the wait dialog.
        idleFor(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCommunityWithoutControllersSaysSoAndScansNothing() {
        bluetoothOn();
        EnterActivity enter = settingsTab();
        enter.findViewById(R.id.setting_blue).performClick();
        SettingActivity screen = nextController(SettingActivity.class).get();
        // With no controllers for the community the screen only toasts, and the list stays empty.
        assertToast("此社区没有添加任何蓝牙设备");
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_elevator_mac)).getAdapter().getItemCount());
    }

    @Test
    public void theControllersRepliesAreReadBehindTheSdkKeyCheck() throws Exception {
        addUnitWithControllers("1", "3-2", "东梯", "AA:BB:CC:DD:EE:01");
        inReach("AA:BB:CC:DD:EE:01", "XMT_LIFT", null);
        EnterActivity enter = settingsTab();
        enter.findViewById(R.id.setting_blue).performClick();
        SettingActivity screen = nextController(SettingActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.rv_elevator_mac);
        waitUntil("the controller listed", () -> list.getAdapter().getItemCount() == 1);
        // The SDK client is taken from the presenter of the screen on top, so that replies can be
        // fed in without a connection.
        XMTClientSDK sdk = sdkOf(topPage(screen));

        longPress(list.getLayoutManager().findViewByPosition(0));
        clickText(screen, "系统开关");
        // The controller refuses (code 9: switched off by the property office), then agrees.
        deviceReplies(sdk, "$RETN,LYKG,9*00\r\n");
        // The refusal shows a failure toast; the reply with code 0 that follows shows success.
        assertEquals("失败，请重新设置", latestToast());
        deviceReplies(sdk, "$RETN,LYKG,0*00\r\n");
        assertEquals("设置开关成功", latestToast());

        longPress(list.getLayoutManager().findViewByPosition(0));
        clickText(screen, "读取设备信息");
        // The reply's fields give the shown values: "aabbccddee01" becomes AA:BB:CC:DD:EE:01,
        // "V2.1" is the version, and the digits 2612170830, read in pairs, give year 26, month 12,
        // day 17, hour 08 and minute 30.
        deviceReplies(sdk, "$OBIF,8000C,V2.1,aabbccddee01,26121708300000*00\r\n");
        assertTrue(shows(screen, "蓝牙ID: AA:BB:CC:DD:EE:01"));
        assertTrue(shows(screen, "版本号为:V2.1"));
        assertTrue(shows(screen, "设备时间:26年12月17日08时30分"));
    }
}
