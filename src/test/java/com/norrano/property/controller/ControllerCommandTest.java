/*
 * Runs the room-blocking command of the settings tab from login to submit. It seeds two units,
 * three rooms and two network controllers on the test server, and puts only the east controller's
 * hotspot in Wi-Fi reach. It then opens the screen through the ControllerTestBase helpers and
 * checks the controller list, the room grid and the toast for an empty selection. The final submit
 * is expected to end at the null that UdpHelp.getInstance gives.
 */
package com.norrano.property.controller;

import static com.norrano.property.controller.NewControlTest.assertStopsAtTheSignatureCheck;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.junit.Test;

/** A controller command chosen in the business grid (SettingNewControlFragment). */
public class ControllerCommandTest extends ControllerTestBase {

    private static void addRoom(String unitId, String fangjian) {
        JsonObject room = new JsonObject();
        // Room ids start at 700 and grow with the collection's size, so the rooms seeded here get
        // "700", "701" and "702".
        room.addProperty("id", String.valueOf(700 + server.collection("rooms").size()));
        room.addProperty("dyId", unitId);
        room.addProperty("dy_name", "3号楼");
        room.addProperty("fangjian", fangjian);
        room.addProperty("menpai", "3-2-" + fangjian);
        room.addProperty("RoomNick", "");
        server.collection("rooms").add(room);
    }

    @Test
    public void roomsOfTheChosenControllerAreBlockedUntilTheSignatureCheckStopsTheSearch() {
        networkControllerInstaller();
        String east = addUnit("3号楼", "3-2", "1-20");
        String west = addUnit("5号楼", "5-1", "1-18");
        addRoom(east, "301");
        addRoom(east, "302");
        addRoom(west, "101");
        addController(east, "东梯", "JT_8000C1001A", "192.168.1.20");
        addController(west, "西梯", "JT_7000B1001B", "192.168.1.21");
        scanFinds("HomeNet", "JT_8000C1001A");
        onWifi("JT_8000C1001A");
        SettingActivity screen = openSettingItem("屏蔽房间");
        // The grid is read from the local database, so the east unit's two rooms must be stored
        // before the screen is used.
        waitUntil("the rooms downloaded", () -> db().getRoomsNumByIdlList(east).blockingFirst().size() == 2);

        // Only the controller whose hotspot is in reach is offered.
        RecyclerView controllers = screen.findViewById(R.id.srl_recycler);
        // The scan holds HomeNet and east's JT_8000C1001A but not west's JT_7000B1001B, so only
        // one row is listed.
        assertEquals(1, controllers.getAdapter().getItemCount());
        tapRow(controllers, 0);
        GridView rooms = screen.findViewById(R.id.setting_no_room_gridview);
        waitUntil("the controller's rooms shown", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);

        clickText(screen, "提交");
        // Submitting with no room selected stops at this toast and sends nothing.
        assertEquals("请选择房间", latestToast());

        // Child 1 is the second room in add order; the next line checks that it is "302".
        rooms.getChildAt(1).performClick();
        assertEquals("302", ((RoomListEntity.Room) rooms.getAdapter().getItem(1)).getFangjian());
        assertStopsAtTheSignatureCheck("SettingNewControlPresenter.sendSearchDev", () -> clickText(screen, "提交"));
    }
}
