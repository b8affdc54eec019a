package com.inuker.bluetooth.library.base;

/**
 * Carries the private (secret) string a device returned for "set time and password", as JSON to
 * XMTClientSDK.newWrite flag 101700, which sends it back to the device.
 */
public class PrivateScriteEntity {
    private String privateScriteStr;

    public String getPrivateScriteStr() {
        return privateScriteStr;
    }

    public void setPrivateScriteStr(String privateScriteStr) {
        this.privateScriteStr = privateScriteStr;
    }
}
