package com.inuker.bluetooth.library.base;

/**
 * Device information from an OBIF reply, passed on as JSON by XMTClientSDK. The JSON keys are the
 * field names (type, versinCode, mac, timeStr).
 */
public class FacilityEntity {
    private String type;
    private String versinCode;
    private String mac;
    /**
     * The first 14 characters of the device time; left null when the reply's time field is 14
     * characters or shorter.
     */
    private String timeStr;

    public void setType(String type) {
        this.type = type;
    }

    public void setVersinCode(String versinCode) {
        this.versinCode = versinCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
