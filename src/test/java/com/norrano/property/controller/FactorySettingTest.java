/*
 * Covers deleting a controller. With two controllers on the server, tapping row 1 and confirming
 * must remove 西梯 on the server, leaving 东梯, and then shrink the screen's list to one row.
 */
package com.norrano.property.controller;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.junit.Test;

/** Factory settings (FactorySettingFragment). */
public class FactorySettingTest extends ControllerTestBase {

    @Test
    public void deletedControllerLeavesTheServerAndTheList() {
        networkControllerInstaller();
        String east = addUnit("3号楼", "3-2", "1-20");
        String west = addUnit("5号楼", "5-1", "1-18");
        addController(east, "东梯", "JT_8000C1001A", "192.168.1.20");
        addController(west, "西梯", "JT_7000B1001B", "192.168.1.21");
        SettingActivity screen = openSettingItem("删除电梯");

        RecyclerView controllers = screen.findViewById(R.id.srl_recycler);
        assertEquals(2, controllers.getAdapter().getItemCount());
        tapRow(controllers, 1);
        clickText(screen, "确定");

        // The server is checked first; the list is then awaited separately.
        waitUntil("the controller deleted on the server", () -> server.collection("devices").size() == 1);
        assertEquals("东梯", server.collection("devices").get(0).get("device_name").getAsString());
        waitUntil("the list shows the rest", () -> controllers.getAdapter().getItemCount() == 1);
    }
}
