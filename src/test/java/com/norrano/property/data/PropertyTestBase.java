package com.norrano.property.data;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.AppTestBase;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the property-data screens: finger taps and pulls that go through the window as a
 * user's would, dialog buttons found by their text, and calls straight to the backend replacement
 * for data a test needs but does not add through the app.
 */
public abstract class PropertyTestBase extends AppTestBase {

    /** Pulls the list down from its top, as to refresh it. */
    protected static void pullDown(View list) {
        idle();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        View root = list.getRootView();
        long now = SystemClock.uptimeMillis();
        dispatch(root, now, now, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            dispatch(root, now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 60);
        }
        dispatch(root, now, now + 240, MotionEvent.ACTION_UP, x, y + 600);
        idle();
    }

    /** Scrolls the list to its end and pulls it up from its bottom, as to load more. */
    protected static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() - 10;
        View root = list.getRootView();
        long now = SystemClock.uptimeMillis();
        dispatch(root, now, now, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            dispatch(root, now, now + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 60);
        }
        dispatch(root, now, now + 240, MotionEvent.ACTION_UP, x, y - 600);
        idle();
    }

    private static void dispatch(View root, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the child view with the id in the row at the position of the list. */
    protected static void tapInRow(RecyclerView list, int position, int id) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        tap(row.findViewById(id));
    }

    /** The texts of the rows of the list, one string per row (its texts joined by " | "). */
    protected static List<String> rows(RecyclerView list) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" | ", texts(list.getChildAt(i))));
        }
        return out;
    }

    /** The page on top of the activity's page stack. */
    protected static Fragment topPage(FragmentActivity activity) {
        idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (!pages.get(i).isHidden()) return pages.get(i);
        }
        return null;
    }

    /** The number of pages of this class in the activity. */
    protected static int pagesOf(FragmentActivity activity, Class<? extends Fragment> type) {
        idle();
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) n++;
        }
        return n;
    }

    /** Logs in from the start and opens the home screen's shortcut with this id. */
    protected static SettingActivity openFromHome(int shortcutId) {
        return openFromHomeController(shortcutId).get();
    }

    /** As openFromHome, giving the screen's controller to pause and resume it. */
    protected static ActivityController<SettingActivity> openFromHomeController(int shortcutId) {
        EnterActivity enter = logInFromStart();
        enter.findViewById(shortcutId).performClick();
        return nextController(SettingActivity.class);
    }

    /**
     * Clicks the view until it opens a popup window (its list may still be loading) and returns
     * the popup's content.
     */
    protected static View popupFrom(View view) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil("a popup", () -> {
            view.performClick();
            idle();
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before && now.isShowing();
        });
        return latestPopup();
    }

    /** A unit of the seeded community, added on the server: elevator number, "building-unit", floors. */
    protected static void addUnitOnServer(String dtCode, String danyuan, String floors, String macs) throws Exception {
        callServer("Dt.SetDanyuanInfo", "xqId", communityId(),
                "dtCode", dtCode, "dtName", danyuan.replace("-", "栋") + "单元", "danyuan", danyuan, "dtNumber", "1",
                "dtType", "普通电梯", "lcqx", floors, "dt_mac", macs, "dt_name", "E" + dtCode, "areaid", "");
    }

}
