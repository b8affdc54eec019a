package com.norrano.property.mvp.model.event;

import java.io.Serializable;

/**
 * Posted when the phone could not connect to a controller's Wi-Fi; carries that network's name so
 * the screen can ask the user to connect by hand.
 */
public class ErrorWifiEvent implements Serializable {

    private String wifi_name;

    public ErrorWifiEvent(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getWifi_name() {
        return wifi_name;
    }
}
