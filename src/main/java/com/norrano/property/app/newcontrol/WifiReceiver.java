package com.norrano.property.app.newcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.norrano.property.mvp.model.event.ErrorWifiEvent;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.model.event.WifiStateEvent;

import org.simple.eventbus.EventBus;

/**
 * Passes the system's Wi-Fi broadcasts on to the controller screens as EventBus events: Wi-Fi
 * switched on or off (WifiStateEvent), the phone connected to a network (WifiEvent with the
 * network's SSID as WifiManager gives it) and a network refused the password (ErrorWifiEvent).
 * The application registers one for its whole life.
 */
public class WifiReceiver extends BroadcastReceiver {

    /**
     * The broadcasts this receiver handles.
     */
    public static IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            EventBus.getDefault().post(new WifiStateEvent(state));
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                EventBus.getDefault().post(new WifiEvent(wifiManager.getConnectionInfo().getSSID()));
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                EventBus.getDefault().post(new ErrorWifiEvent(wifiManager.getConnectionInfo().getSSID()));
            }
        }
    }
}
