package com.norrano.property.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.selnedex.wan.demo.entity.MsgEvent;

import org.junit.Test;
import org.simple.eventbus.EventBus;

import java.util.Arrays;

/** Add a network controller found by its hotspot (NewControlFragment). */
public class NewControlTest extends ControllerTestBase {

    /** Factory grid → 设置设备 → the hotspots, the first step's form filled in; returns the screen. */
    private SettingActivity fillFirstStep(String ip) {
        SettingActivity screen = openSettingItem("设置设备");
        idleFor(1000);
        RecyclerView hotspots = screen.findViewById(R.id.srl_recycler);
        assertEquals(2, hotspots.getAdapter().getItemCount());
        tapRow(hotspots, 0);
        assertTrue(screenTexts(screen).contains("3号楼(3栋2单元)"));
        ((EditText) screen.findViewById(R.id.et_dev_name)).setText("3栋2单元东梯");
        ((IPEditText) screen.findViewById(R.id.et_ip_address)).setText(ip);
        return screen;
    }

    /** An installer of a community with two units, near two controller hotspots; returns the first unit. */
    private static String communityNearTwoHotspots() {
        networkControllerInstaller();
        String unit = addUnit("3号楼", "3-2", "1-20");
        addUnit("5号楼", "5-1", "1-18");
        scanFinds("HomeNet", "JT_8000C", "JT_7000B", "JT_8000C");
        onWifi("HomeNet");
        return unit;
    }

    /** Throws unless the action ends in the null UdpHelp.getInstance gives when the signature check refuses. */
    static void assertStopsAtTheSignatureCheck(String where, Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (!(cause instanceof NullPointerException) && cause.getCause() != null) cause = cause.getCause();
            assertTrue("not the null UdpHelp: " + e, cause instanceof NullPointerException
                    && Arrays.toString(cause.getStackTrace()).contains(where));
            return;
        }
        fail("the controller exchange went on past the signature check");
    }

    @Test
    public void controllerFoundByItsHotspotIsSetUpUntilTheSignatureCheckStopsTheSearch() {
        communityNearTwoHotspots();
        SettingActivity screen = fillFirstStep("192.168.1.300");
        clickText(screen, "下一步");
        assertEquals("控制器的IP不正确.", latestToast());

        ((IPEditText) screen.findViewById(R.id.et_ip_address)).setText("192.168.1.20");
        clickText(screen, "下一步");
        // The phone moves onto the controller's hotspot; once the system reports it, the device
        // search asks UdpHelp.getInstance, which the signature check answers with null.
        assertStopsAtTheSignatureCheck("NewControlPresenter.sendSearchDev", () -> joinWifi("JT_8000C"));
    }

    @Test
    public void controllerThatTookTheSettingsIsSavedOnTheServerAndListed() {
        communityNearTwoHotspots();
        SettingActivity screen = fillFirstStep("192.168.1.20");
        onWifi("JT_8000C");
        assertStopsAtTheSignatureCheck("NewControlPresenter.sendSearchDev", () -> clickText(screen, "下一步"));

        // From behind the check: the controller's answer to the parameter import, as UdpHelp posts it.
        MsgEvent imported = new MsgEvent();
        imported.setCode("ORDER_Arg_Inport");
        imported.setSuccess(true);
        EventBus.getDefault().post(imported);
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.finger_set_info_layout).getVisibility());
        clickText(screen, "下一步");
        clickText(screen, "设置");

        waitUntil("the controller saved on the server", () -> server.collection("devices").size() == 1);
        JsonObject device = server.collection("devices").get(0);
        assertEquals("3栋2单元东梯", device.get("device_name").getAsString());
        assertEquals("192.168.1.20", device.get("ip").getAsString());
        assertEquals(server.collection("units").get(0).get("id").getAsString(), device.get("dtId").getAsString());
        assertTrue(device.get("wifi_name").getAsString().startsWith("JT_8000C1001"));
        waitUntil("the controller listed locally", () -> db().getNewControlList().blockingFirst().size() == 1
                && db().getNewControlInfoList().blockingFirst().isEmpty());
        waitUntil("the screen closed", screen::isFinishing);
    }

    @Test
    public void controllerAddressTakenInTheCommunityOrReservedIsRefused() {
        addController(communityNearTwoHotspots(), "西梯", "JT_7000B1001B", "192.168.1.21");
        SettingActivity screen = fillFirstStep("192.168.1.21");
        waitUntil("the community's addresses downloaded", () -> db().getNewControlIPList().size() == 1);
        clickText(screen, "下一步");
        assertEquals("社区内设备IP不能重复.", latestToast());

        ((IPEditText) screen.findViewById(R.id.et_ip_address)).setText("192.168.1.80");
        clickText(screen, "下一步");
        assertEquals("设备IP不能使用192.168.1.80.", latestToast());
        // Nothing went to the controller or the server.
        assertEquals(1, server.collection("devices").size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.control_set_info_layout).getVisibility());
    }
}
