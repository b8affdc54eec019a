package com.norrano.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.backend.BackendServer;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.StartActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app as its host would, against the backend replacement on 127.0.0.1. The app reads the
 * server's address when it is created, so one port serves the whole class; each test gets a freshly
 * seeded server on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/?$", "$1"));
        System.setProperty("property.api.url", server.baseUrl());
    }

    @Before
    public void freshServer() throws Exception {
        server.stop();
        server = BackendServer.start(port);
        // utilcodex keeps its preference objects across tests: start each test with none set.
        new SpUtilsHelper().clearAll();
        clearEventBus();
    }

    /**
     * The EventBus is one object for the whole run and a test's screens are never destroyed, so
     * they stay registered: each test starts with none, lest an earlier test's screen act on this
     * test's events.
     */
    public static void clearEventBus() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
    }

    @After
    public void settle() {
        idle();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock run on, e.g. through an animation. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread and waits for background work until the condition holds (10 s at most). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity, checks its class and brings it up. */
    protected static <T extends Activity> T nextActivity(Class<T> type) {
        return nextController(type).get();
    }

    /** Waits until the app starts an activity, checks its class and brings it up. */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        final Intent[] next = new Intent[1];
        waitUntil("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest message, also one that utilcodex's ToastUtils shows in a view of its own. */
    protected static String latestMessage() {
        Toast toast = ShadowToast.getLatestToast();
        String text = latestToast();
        if (toast != null && (text == null || text.isEmpty()) && toast.getView() != null) {
            text = String.join("", texts(toast.getView()));
        }
        return text;
    }

    /** Waits for the message and checks it is the latest one shown. */
    protected static void assertToast(String text) {
        waitUntil("the message " + text, () -> text.equals(latestMessage()));
        assertEquals(text, latestMessage());
    }

    /** The content of the popup window shown last. */
    protected static View latestPopup() {
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Clicks the newest shown view whose text is exactly the text (e.g. an AlertView button). */
    protected static void clickText(Activity activity, String text) {
        idle();
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) fail("nothing shows " + text);
        found.get(found.size() - 1).performClick();
        idle();
    }

    /** True when some shown view of the activity has exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, found);
        return !found.isEmpty();
    }

    private static void find(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Logs in from the start and opens the main screen's settings tab. */
    protected static EnterActivity settingsTab() {
        EnterActivity enter = logInFromStart();
        openSettingsTab(enter);
        return enter;
    }

    /** Taps the main screen's settings tab. */
    protected static void openSettingsTab(EnterActivity enter) {
        ((ViewGroup) enter.findViewById(R.id.ati_buttom)).getChildAt(1).performClick();
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static LiteOrmHelper db() {
        return new LiteOrmHelper(app());
    }

    protected static String communityId() {
        return server.accountInfo().get("id").getAsString();
    }

    /** Calls one endpoint of the backend replacement directly; params are name, value pairs. */
    protected static void callServer(String service, String... params) throws IOException {
        StringBuilder url = new StringBuilder(server.baseUrl()).append("?service=").append(service);
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), "UTF-8");
            if (!body.contains("\"code\":0")) fail(service + " refused: " + body);
        } finally {
            connection.disconnect();
        }
    }

    /** Clicks the button with the given text on the newest dialog (framework or appcompat). */
    protected static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                    ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                    : dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                idle();
                return;
            }
        }
        fail("no dialog button " + text);
    }

    /** The texts of every TextView shown under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Taps the middle of the view as a finger would (the lists watch touches, not clicks): a down
     * and an up event dispatched to its window, at a person's pace, since two taps in quick
     * succession would be a double tap.
     */
    protected static void tap(View view) {
        idleFor(500);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }

    /** Taps the row shown at the position of the list. */
    protected static void tapRow(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        tap(row);
    }

    /** From the app's start with no saved account: the login screen, after the splash. */
    protected static LoginActivity startToLogin() {
        Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(2500);
        return nextActivity(LoginActivity.class);
    }

    /** Types the account on the login screen and taps log in. */
    protected static void logIn(LoginActivity login, String user, String password) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(user);
        ((TextView) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** The seeded staff account logs in from the app's start; the main screen opens. */
    protected static EnterActivity logInFromStart() {
        LoginActivity login = startToLogin();
        clickDialogButton("同意");
        logIn(login, "wuye01", "wuye123456");
        EnterActivity enter = nextActivity(EnterActivity.class);
        assertNotNull(enter);
        return enter;
    }
}
