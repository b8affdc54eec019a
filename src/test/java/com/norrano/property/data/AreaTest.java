/*
 * Robolectric tests of the area list on the settings screen opened from the home shortcut. The
 * @Before method sets server flags for the new controllers with areas and the installer role
 * before each test logs in. addArea opens the add form from the title bar, types a name, confirms,
 * and waits for the list fragment to come back on top. The tests add two areas and delete one, and
 * check that a blank name is refused.
 */
package com.norrano.property.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.SettingActivity;
import com.norrano.property.mvp.ui.fragment.AreaAddFragment;
import com.norrano.property.mvp.ui.fragment.AreaFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The areas of a community on the new controllers (home → 区域). */
public class AreaTest extends PropertyTestBase {

    /** Areas show only on the new controllers with areas; deleting there is the installer's. */
    @Before
    public void newControllersWithAreas() {
        // Set on the server before openFromHome logs in, so the login sees these values.
        server.setInfo("isNew", "2");
        server.setInfo("IsArea", "1");
        server.setInfo("roleType", "2");
    }

    /**
     * This only works from the area list. The title bar's right button pushes AreaAddFragment,
     * which must then be the top visible page.
     */
    private static void addArea(SettingActivity screen, String name) {
        screen.findViewById(R.id.titlebar_tv_right).performClick();
        idle();
        AreaAddFragment form = (AreaAddFragment) topPage(screen);
        ((EditText) form.getView().findViewById(R.id.et_area_name)).setText(name);
        form.getView().findViewById(R.id.tv_confirm).performClick();
        // The form is done once the AreaFragment is the top visible page again.
        waitUntil("the list again", () -> topPage(screen) instanceof AreaFragment);
    }

    @Test
    public void twoAddedAreasAreListedAndOneIsDeleted() {
        SettingActivity screen = openFromHome(R.id.tv_main_area);
        RecyclerView list = screen.findViewById(R.id.rv_unit);
        addArea(screen, "东区");
        addArea(screen, "西区");
        waitUntil("both areas", () -> list.getChildCount() == 2);
        // Area numbers 1 and 2 follow the order of adding. Each row's texts are joined with " | ".
        assertEquals(Arrays.asList("东区 | 区域编号: 1 | 删除", "西区 | 区域编号: 2 | 删除"), rows(list));

        // Deleting takes two steps, the row's delete button and then the "确认" button of the
        // dialog.
        tapInRow(list, 0, R.id.btnDelete);
        clickText(screen, "确认");
        waitUntil("one area left", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("西区 | 区域编号: 2 | 删除"), rows(list));
        // The server keeps only the second area, so the deletion reached the backend and was not
        // just a list update.
        assertEquals(1, server.collection("areas").size());
        assertEquals("西区", server.collection("areas").get(0).get("AreaNick").getAsString());
    }

    @Test
    public void anEmptyAreaNameIsRefusedAndNothingIsSent() {
        SettingActivity screen = openFromHome(R.id.tv_main_area);
        screen.findViewById(R.id.titlebar_tv_right).performClick();
        idle();
        AreaAddFragment form = (AreaAddFragment) topPage(screen);
        ((EditText) form.getView().findViewById(R.id.et_area_name)).setText("   ");
        form.getView().findViewById(R.id.tv_confirm).performClick();
        assertToast("昵称不能为空");
        // The form stays on top and the server's area collection stays empty.
        assertTrue(topPage(screen) instanceof AreaAddFragment);
        assertTrue(server.collection("areas").isEmpty());
    }
}
