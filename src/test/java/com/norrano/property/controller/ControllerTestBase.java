package com.norrano.property.controller;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.norrano.property.AppTestBase;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the controller screens: the community's data on the server, the phone's Wi-Fi as
 * the system would report it, and taps on grids, lists and the app's own dialogs.
 */
public abstract class ControllerTestBase extends AppTestBase {

    // ---------------------------------------------------------------- server data

    /** The account runs network controllers (isNew "2") as an installer (roleType "2"). */
    protected static void networkControllerInstaller() {
        server.setInfo("isNew", "2");
        server.setInfo("roleType", "2");
    }

    /** A unit of the community ("3-2": building 3, unit 2) with floors cm; returns its id. */
    protected static String addUnit(String name, String danyuan, String cm) {
        JsonObject unit = new JsonObject();
        String id = String.valueOf(500 + server.collection("units").size());
        unit.addProperty("id", id);
        unit.addProperty("xiaoqu_id", "1001");
        unit.addProperty("name", name);
        unit.addProperty("danyuan", danyuan);
        unit.addProperty("dt_number", "1");
        unit.addProperty("dtNumber", "1");
        unit.addProperty("lx", "普通电梯");
        unit.addProperty("cm", cm);
        server.collection("units").add(unit);
        return id;
    }

    /** A network controller of a unit as Dt.SetDeviceInfo keeps it; returns the stored object. */
    protected static JsonObject addController(String unitId, String name, String wifi, String ip) {
        JsonObject device = new JsonObject();
        device.addProperty("dt_mac_id", String.valueOf(900 + server.collection("devices").size()));
        device.addProperty("xqId", "1001");
        device.addProperty("dtId", unitId);
        device.addProperty("device_name", name);
        device.addProperty("wifi_name", wifi);
        device.addProperty("wifi_pwd", wifi.substring(8));
        device.addProperty("ip", ip);
        server.collection("devices").add(device);
        return device;
    }

    // ---------------------------------------------------------------- the phone's Wi-Fi

    private static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** The next Wi-Fi scan finds these networks. */
    protected static void scanFinds(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < ssids.length; i++) {
            results.add(ShadowScanResult.newInstance(ssids[i], "02:00:00:00:00:0" + i, "[WPA2-PSK]", -50, 2412));
        }
        shadowOf(wifiManager()).setScanResults(results);
    }

    /** The phone is on this Wi-Fi network (no broadcast). */
    protected static void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(7);
        shadowOf(wifiManager()).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The phone joins this Wi-Fi network and the system says so. */
    protected static void joinWifi(String ssid) {
        onWifi(ssid);
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(intent);
        idle();
    }

    // ---------------------------------------------------------------- screens

    /**
     * From the app's start: logs in, waits for the settings tab to download the community's units
     * and controllers, and shows the settings tab.
     */
    protected static EnterActivity settingsTab() {
        EnterActivity enter = logInFromStart();
        waitUntil("the units downloaded", () -> !db().getUnitList().blockingFirst().isEmpty()
                || server.collection("units").isEmpty());
        waitUntil("the controllers downloaded", () -> db().getNewControlList().blockingFirst().size()
                == server.collection("devices").size());
        openSettingsTab(enter);
        return enter;
    }

    /** From the app's start, the settings tab's item with this title; returns the screen it opens. */
    protected static SettingActivity openSettingItem(String title) {
        EnterActivity enter = settingsTab();
        clickGridItem(enter.getWindow().getDecorView(), title);
        return nextActivity(SettingActivity.class);
    }

    /** Taps the item with this title in whichever settings grid shows it. */
    protected static void clickGridItem(View root, String title) {
        for (GridView grid : viewsOf(root, GridView.class)) {
            Adapter adapter = grid.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (title.equals(((Map<?, ?>) adapter.getItem(i)).get("title"))) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    idle();
                    return;
                }
            }
        }
        fail("no grid item " + title);
    }

    /** The views of a type under root, in layout order. */
    protected static <T extends View> List<T> viewsOf(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collectViews(root, type, out);
        return out;
    }

    private static <T extends View> void collectViews(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectViews(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** The texts shown on the activity's screen. */
    protected static List<String> screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
