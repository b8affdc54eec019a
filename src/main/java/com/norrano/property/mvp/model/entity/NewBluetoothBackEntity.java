package com.norrano.property.mvp.model.entity;

/**
 * A controller's reply to a Bluetooth setting, read from the JSON XMTClientSDK hands on (the
 * shape of com.inuker.bluetooth.library.base.NewBackEntity). code "0" means done; type names the
 * step and msg carries its text.
 */
public class NewBluetoothBackEntity {

    private String code;
    private String type;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
