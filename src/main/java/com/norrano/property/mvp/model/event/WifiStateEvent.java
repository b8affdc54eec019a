package com.norrano.property.mvp.model.event;

import java.io.Serializable;

/**
 * Posted when the phone's Wi-Fi state changes; wifiState is one of WifiManager's WIFI_STATE_*
 * values (3, WIFI_STATE_ENABLED, makes the screens reload).
 */
public class WifiStateEvent implements Serializable {

    private int wifiState;

    public WifiStateEvent(int wifiState) {
        this.wifiState = wifiState;
    }

    public int getWifiState() {
        return wifiState;
    }
}
