/*
 * Serializable event carrying one SSID string, set in the constructor and replaceable through its
 * setter; toString wraps the value in single quotes.
 */
package com.norrano.property.mvp.model.event;

import java.io.Serializable;

public class WifiEvent implements Serializable {

    //Service Set ID用以区分不同的网络，最多可以有32个字符
    private String SSID;

    public WifiEvent(String SSID) {
        this.SSID = SSID;
    }

    @Override
    public String toString() {
        return "WifiEvent{" +
                "SSID='" + SSID + '\'' +
                '}';
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
