package com.norrano.property.mvp.model.entity;

/**
 * A controller's device information, read from the JSON XMTClientSDK hands on (the shape of
 * com.inuker.bluetooth.library.base.FacilityEntity): its MAC, its clock (timeStr, may be null)
 * and its version.
 */
public class NewBluetoothInfoEntity {

    private String mac;
    private String timeStr;
    private String versinCode;

    public String getMac() {
        return mac;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getVersinCode() {
        return versinCode;
    }
}
