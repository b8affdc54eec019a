/*
 * Adds a tag card through the tag-card screen. Two units are placed on the server, three
 * controllers are downloaded, the add dialog is opened and a room is picked from the building,
 * unit and room lists. A scan then fills in the card's MAC from whatever device is in reach. The
 * test also checks how the scan behaves when no card is in reach or only some devices carry the
 * card mark. It finishes by checking the name length check and the record the server ends up
 * storing.
 */
package com.norrano.property.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingVeinActivity;
import com.norrano.property.mvp.ui.fragment.SettingBlueCardFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tag card added for a room picked by building, unit and room, its MAC found by a scan. */
public class AddBlueCardTest extends BlueCardTestBase {

    /**
     * Turns each adapter entry into a string, so a list's contents can be compared with a plain
     * list.
     */
    private static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return out;
    }

    @Test
    public void aTagCardIsAddedForAPickedRoomWithTheMacOfTheCardInReach() throws Exception {
        // Unit 5-1 is added first with one controller; 3-2 follows with two, so the download gives
        // three devices.
        addUnitWithControllers("1", "5-1", "南梯", "AA:BB:CC:DD:EE:05");
        addUnitWithControllers("1", "3-2", "东梯,西梯", "AA:BB:CC:DD:EE:01,AA:BB:CC:DD:EE:02");
        // Index 1 is the second unit on the server, 3-2, and only it gets rooms.
        addRoomsOnServer(unitId(1));
        bluetoothOn();
        EnterActivity enter = settingsTab();
        waitUntil("the devices downloaded", () -> db().getAllDevList().size() == 3);
        enter.findViewById(R.id.setting_blue_card).performClick();
        SettingVeinActivity screen = nextActivity(SettingVeinActivity.class);
        // The screen opens on the first unit; its name comes from "5-1" with the dash replaced and
        // the unit word appended, giving "5栋1单元".
        waitUntil("the first unit chosen", () -> "5栋1单元 1号梯".contentEquals(((TextView) screen.findViewById(R.id.s_elevator_num)).getText()));

        clickText(screen, "更多设置");
        clickText(screen, "添加扣卡");
        Spinner buildings = newest(screen, R.id.blue_ld_sp);
        Spinner units = newest(screen, R.id.blue_unit_sp);
        Spinner rooms = newest(screen, R.id.blue_menpai_sp);
        waitUntil("the buildings listed", () -> buildings.getAdapter() != null && buildings.getAdapter().getCount() == 2);
        // Building 3 comes before building 5 even though 5 was added first.
        assertEquals(Arrays.asList("3栋", "5栋"), items(buildings));
        // Ten rooms, one for each floor of the 1-to-10 range.
        waitUntil("the rooms listed", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 10);
        assertEquals(Arrays.asList("2单元"), items(units));
        // Picks the second entry in the room list, which is the floor-2 room; the card posted
        // below is for "3-2-201".
        rooms.setSelection(1);
        // Lets the selection's listener run before the scan.
        idle();

        // No card in reach: the scan finds no MAC.
        newest(screen, R.id.blue_search).performClick();
        // Nothing is in reach yet, so no MAC is found.
        assertToast("未搜索到mac");
        // A card comes in reach, beside a device whose advertisement lacks the card's F mark.
        byte[] other = advertising("C0:00:00:00:00:08");
        // Byte 16 goes from 0xF0 to 0x10, so its high nibble is no longer F and this device is
        // passed over despite its name.
        other[16] = 0x10;
        inReach("11:22:33:44:55:78", "XMT", other);
        // Has no name, but its advertisement carries the F mark. The MAC filled in comes from
        // bytes 10 to 15 of the advertisement, not from the device address.
        inReach("11:22:33:44:55:77", null, advertising("C0:00:00:00:00:09"));
        newest(screen, R.id.blue_search).performClick();
        EditText mac = newest(screen, R.id.blue_mac);
        waitUntil("the card's MAC", () -> "C0:00:00:00:00:09".contentEquals(mac.getText()));

        EditText name = newest(screen, R.id.blue_name);
        // This eleven-character name is refused, and nothing reaches the server.
        name.setText("王五的第二张卡片备用的");
        newest(screen, R.id.blue_add).performClick();
        assertToast("扣卡名字不能过长");
        assertTrue(server.collection("kakouCards").isEmpty());
        name.setText("王五");
        newest(screen, R.id.blue_add).performClick();
        assertToast("添加成功");
        // After a successful add, the page goes back to the list of tag cards.
        waitUntil("back at the tag cards", () -> topPage(screen) instanceof SettingBlueCardFragment);
        JsonObject card = server.collection("kakouCards").get(0);
        // The room code joins the unit code and the room, and dtid is the id of unit 3-2.
        assertEquals(Arrays.asList("3-2-201", "C0:00:00:00:00:09", "王五", unitId(1)),
                Arrays.asList(card.get("menpai").getAsString(), card.get("mac").getAsString(),
                        card.get("user_name").getAsString(), card.get("dtid").getAsString()));
    }
}
