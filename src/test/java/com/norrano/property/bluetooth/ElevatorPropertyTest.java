package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** C1: the community's controllers matched against a scan, and the actions on one of them. */
public class ElevatorPropertyTest extends BlueCardTestBase {

    @Test
    public void controllersInReachAreListedAndAnActionStopsAtTheSdkKeyCheck() throws Exception {
        addUnitWithControllers("1", "3-2", "东梯,西梯", "AA:BB:CC:DD:EE:01,AA:BB:CC:DD:EE:02");
        // The east controller answers by its address, the west one names its MAC; a third is not the community's.
        inReach("AA:BB:CC:DD:EE:01", "XMT_LIFT", null);
        inReach("11:22:33:44:55:66", "XMT_IDAABBCCDDEE02", null);
        inReach("AA:BB:CC:DD:EE:99", "XMT_LIFT", null);

        EnterActivity enter = settingsTab();
        enter.findViewById(R.id.setting_blue).performClick();
        SettingActivity screen = nextController(SettingActivity.class).get();
        RecyclerView list = screen.findViewById(R.id.rv_elevator_mac);
        waitUntil("the controllers listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(new HashSet<>(Arrays.asList("ID: 东梯  AA:BB:CC:DD:EE:01  \n  XMT_LIFT", "ID: 西梯  11:22:33:44:55:66  \n  AABBCCDDEE02")),
                new HashSet<>(rows(list)));

        longPress(list.getLayoutManager().findViewByPosition(0));
        clickText(screen, "系统开关");
        // Connecting asks the SDK, whose key check refuses: the wait shows, then the scan ends and
        // nothing more happens.
        assertEquals("开始连接设备", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        idleFor(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCommunityWithoutControllersSaysSoAndScansNothing() {
        bluetoothOn();
        EnterActivity enter = settingsTab();
        enter.findViewById(R.id.setting_blue).performClick();
        SettingActivity screen = nextController(SettingActivity.class).get();
        assertToast("此社区没有添加任何蓝牙设备");
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_elevator_mac)).getAdapter().getItemCount());
    }
}
