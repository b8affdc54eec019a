package com.norrano.property.account;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrano.property.AppTestBase;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.ui.activity.StartActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the account tests share: starting the app again with what it saved, the app's local
 * database, the pages of a screen, and a community whose unit has vein, finger and face devices
 * with one resident on each.
 */
abstract class AccountTestBase extends AppTestBase {

    /** Id of the unit {@link #seedUnitWithResidents()} adds. */
    static final String UNIT_ID = "501";

    /** Starts the app again from its launcher and lets the splash run out. */
    static void restartApp() {
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(2500);
    }

    private static LiteOrmHelper sDb;

    /** The app's local database, opened once per test. */
    protected static LiteOrmHelper db() {
        if (sDb == null) sDb = new LiteOrmHelper(RuntimeEnvironment.getApplication());
        return sDb;
    }

    @After
    public void closeDb() {
        if (sDb != null) sDb.closeLite();
        sDb = null;
    }

    /** The page of the given class the screen holds (its tabs or its page stack). */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps the view of the page and runs what the tap posts. */
    static void click(Fragment page, int id) {
        View view = page.getView().findViewById(id);
        view.performClick();
        idle();
    }

    /** True while the text shows in the screen's window (overlays such as the progress view included). */
    static boolean listed(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /**
     * Waits until the home download of {@link #seedUnitWithResidents()}'s data has run through: its
     * face stage showed, the face list is kept and the progress has closed.
     */
    static void waitForDownload(Activity enter) {
        waitUntil("the face stage", () -> listed(enter, "获取人脸列表 共1个"));
        waitUntil("the face list", () -> db().getFaceXMTList().blockingFirst().size() == 1);
        waitUntil("the progress to close", () -> {
            idleFor(100);
            return !listed(enter, "获取人脸列表 共1个");
        });
    }

    /**
     * Adds unit 501 (elevator number 1) with an elevator, a vein reader, a finger reader and a face
     * terminal, and one resident on each device whose data file the server serves.
     */
    static void seedUnitWithResidents() {
        JsonObject unit = new JsonObject();
        unit.addProperty("id", UNIT_ID);
        unit.addProperty("xiaoqu_id", server.accountInfo().get("id").getAsString());
        unit.addProperty("name", "1栋1单元");
        unit.addProperty("danyuan", "1-1");
        unit.addProperty("dt_number", "1");
        unit.addProperty("cm", "1-10");
        unit.addProperty("dt_name", "A梯");
        unit.addProperty("dt_mac", "AA:BB:CC:DD:EE:01");
        unit.addProperty("finger_mac", "AA:BB:CC:DD:EE:02");
        unit.addProperty("zhiwen_mac", "AA:BB:CC:DD:EE:03");
        unit.addProperty("uface_ip", "127.0.0.1");
        server.collection("units").add(unit);
        server.collection("veins").add(resident("dtNumber", "1", "11", "finger_dataadd", "vein-11.dat"));
        server.collection("fingers").add(resident("dtNumber", "1", "12", "finger_dataadd", "finger-12.dat"));
        server.collection("faces").add(resident("dt_id", UNIT_ID, "13", "face_url", "face-13.jpg"));
    }

    private static JsonObject resident(String unitKey, String unit, String cardId, String fileKey, String file) {
        JsonObject user = new JsonObject();
        user.addProperty(unitKey, unit);
        user.addProperty("card_id", cardId);
        user.addProperty("zw_number", "1");
        user.addProperty("user_name", "住户" + cardId);
        user.addProperty(fileKey, server.putFile("resident-data-of-card-" + file, new byte[]{1, 2, 3}));
        user.add("dt_list", new JsonArray());
        return user;
    }
}
