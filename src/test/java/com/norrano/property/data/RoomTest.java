/*
 * Tests the room screens reached from the home screen's room entry against the test server. The
 * add form creates rooms for a unit, and the list shows them, opens one detail per tap and deletes
 * a row. The building and unit pickers narrow the list, and the form rejects a missing elevator or
 * a bad count per floor. Units are seeded with addUnitOnServer, and in one test rooms are created
 * directly through the server's Room.AddRooms call. Each test checks both what the screen shows
 * and the server's rooms collection.
 */
package com.norrano.property.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.AddSettingActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.adapter.RoomAdapter;
import com.norrano.property.mvp.ui.fragment.RoomDetailFragment;
import com.norrano.property.mvp.ui.fragment.RoomFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rooms of the units (home → 房间). */
public class RoomTest extends PropertyTestBase {

    /**
     * Scans the server's units in order and returns the id of the first whose danyuan matches
     * exactly; if none matches, the test fails with an AssertionError instead of getting null.
     */
    private static String unitId(String danyuan) {
        for (JsonObject unit : server.collection("units")) {
            if (danyuan.equals(unit.get("danyuan").getAsString())) return unit.get("id").getAsString();
        }
        throw new AssertionError("no unit " + danyuan);
    }

    /**
     * Creates rooms on the server without the form, so the unit must already exist for unitId to
     * find it. With floors "1-2" and one room per floor, a unit gets two rooms, so two units give
     * the four rows the filter test waits for.
     */
    private static void addRoomsOnServer(String danyuan, int perFloor) throws Exception {
        callServer("Room.AddRooms", "xqId", communityId(), "dt_id", unitId(danyuan), "unit", danyuan,
                "perNum", String.valueOf(perFloor), "call_method", "1");
    }

    /** The room numbers (menpai) of the list's rows, read from the adapter. */
    private static List<String> menpai(RecyclerView list) {
        // Reads the adapter's items rather than child views, so rows not yet laid out are still
        // counted.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((RoomAdapter) list.getAdapter()).getItem(i).getMenpai());
        }
        return out;
    }

    @Test
    public void roomsAreAddedToAUnitListedOpenedOnceAndOneIsDeleted() throws Exception {
        // The unit has floors "1-3", and the form below asks for 2 rooms per floor, so 3 floors ×
        // 2 = 6 rooms are expected on the server.
        addUnitOnServer("5", "3-2", "1-3", "AA:BB:CC:DD:EE:01");
        ActivityController<SettingActivity> controller = openFromHomeController(R.id.tv_main_room);
        SettingActivity screen = controller.get();
        screen.findViewById(R.id.titlebar_tv_right).performClick();
        // Stopping the list screen while the form is in front lets restart() bring it back later
        // through the same lifecycle steps as a real return.
        controller.pause().stop();
        AddSettingActivity form = nextActivity(AddSettingActivity.class);
        // Row 0 of the elevator popup is the only elevator the seeded unit has.
        tapRow(popupFrom(form.findViewById(R.id.s_elevator_num)).findViewById(R.id.rv_list), 0);
        ((EditText) form.findViewById(R.id.et_floor_num)).setText("2");
        form.findViewById(R.id.tv_confirm).performClick();
        // The success question appears only after the server has answered, so the room count can
        // be checked right after it.
        waitUntil("the question to add more", () -> shows(form, "您的房间添加成功，是否继续添加"));
        assertEquals(6, server.collection("rooms").size());
        clickText(form, "取消");
        assertTrue(form.isFinishing());
        // Resumes the list screen after the form finishes; the detail check below depends on this
        // return path.
        controller.restart().start().resume();

        RecyclerView list = screen.findViewById(R.id.rv_room);
        // Pull-down refreshes the list so it loads the rooms added while the form was open.
        pullDown(list);
        waitUntil("the rooms", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("5号梯 | 3栋2单元-101(3-2-101) | 自动 | 删除", rows(list).get(0));

        // Back from the add screen, one tap still opens one detail.
        tapRow(list, 0);
        waitUntil("the detail", () -> topPage(screen) instanceof RoomDetailFragment);
        // Counting RoomDetailFragment pages catches a single tap opening the detail twice.
        assertEquals(1, pagesOf(screen, RoomDetailFragment.class));
        View detail = topPage(screen).getView();
        // The detail's content arrives after the page appears, so the test waits for the room name
        // before checking the other fields.
        waitUntil("its content", () -> texts(detail).contains("3号楼2单元101室"));
        assertTrue(texts(detail).containsAll(Arrays.asList("5", "自动", "00:00 至 23:59", "星期一,星期二,星期三,星期四,星期五,星期六,星期日")));
        screen.onBackPressed();

        // The tap lands on the row's delete button, not the row. Once the deletion is confirmed,
        // the list drops to five and no detail page is left on top.
        tapInRow(list, 0, R.id.btnDelete);
        clickText(screen, "确认");
        waitUntil("the row to go", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, server.collection("rooms").size());
        assertTrue(topPage(screen) instanceof RoomFragment);
    }

    @Test
    public void pickingABuildingAndAUnitListsTheirRoomsOnly() throws Exception {
        // Units 3-1 and 3-2 belong to building 3 and unit 4-1 to building 4; only the first two
        // get rooms.
        addUnitOnServer("1", "3-1", "1-2", "");
        addUnitOnServer("2", "3-2", "1-2", "");
        addUnitOnServer("3", "4-1", "1-2", "");
        addRoomsOnServer("3-1", 1);
        addRoomsOnServer("3-2", 1);
        SettingActivity screen = openFromHome(R.id.tv_main_room);
        RecyclerView list = screen.findViewById(R.id.rv_room);
        waitUntil("all rooms", () -> list.getAdapter().getItemCount() == 4);

        // The buildings come in a request of their own: the picker lists them once it is answered.
        RecyclerView[] buildingList = new RecyclerView[1];
        // Each retry first dismisses the popup the previous try opened, then opens the picker
        // again until both buildings are listed. The one-element array carries the list out of the
        // lambda, which can only capture effectively final locals.
        waitUntil("the buildings", () -> {
            if (buildingList[0] != null) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
            screen.findViewById(R.id.tv_elevator_num).performClick();
            buildingList[0] = latestPopup().findViewById(R.id.rv_recyclerview);
            return rows(buildingList[0]).size() == 2;
        });
        RecyclerView buildings = buildingList[0];
        assertEquals(Arrays.asList("3栋", "4栋"), rows(buildings));
        // Each pick sends a request of its own: the unit is picked once the building's rooms are in,
        // so that the two answers come in order.
        List<?> allRooms = ((RoomAdapter) list.getAdapter()).getData();
        tapRow(buildings, 0);
        // Waits on object identity: once getData() returns a different list than the one held
        // before the pick, the building's answer is in, and only then is the unit picked.
        waitUntil("the building's rooms", () -> ((RoomAdapter) list.getAdapter()).getData() != allRooms);
        screen.findViewById(R.id.tv_unit).performClick();
        RecyclerView units = latestPopup().findViewById(R.id.rv_recyclerview);
        assertEquals(Arrays.asList("1单元", "2单元"), rows(units));
        tapRow(units, 1);
        // Picking unit index 1 ("2单元") leaves only unit 3-2's rooms, one on each of floors 1 and
        // 2.
        waitUntil("the unit's rooms", () -> menpai(list).equals(Arrays.asList("3-2-101", "3-2-201")));

        // A building without rooms empties the list and says so.
        screen.findViewById(R.id.tv_elevator_num).performClick();
        // Row 1 is building 4, whose only unit got no rooms, so the list empties and the toast
        // appears.
        tapRow(latestPopup().findViewById(R.id.rv_recyclerview), 1);
        assertToast("没有房间信息");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void roomsWithoutAnElevatorOrWithABadCountAreNotAdded() throws Exception {
        addUnitOnServer("5", "3-2", "1-3", "");
        SettingActivity screen = openFromHome(R.id.tv_main_room);
        screen.findViewById(R.id.titlebar_tv_right).performClick();
        AddSettingActivity form = nextActivity(AddSettingActivity.class);
        ((EditText) form.findViewById(R.id.et_floor_num)).setText("2");
        // Confirming with no elevator picked is refused first, even though a count was entered.
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("梯号不能为空，请选择梯号");

        tapRow(popupFrom(form.findViewById(R.id.s_elevator_num)).findViewById(R.id.rv_list), 0);
        ((EditText) form.findViewById(R.id.et_floor_num)).setText("0");
        form.findViewById(R.id.tv_confirm).performClick();
        assertToast("每层户数应为1-99");
        assertTrue(!shows(form, "您的房间添加成功，是否继续添加"));
        // Neither refused attempt reached the server.
        assertTrue(server.collection("rooms").isEmpty());
    }
}
