/*
 * Carries one Bluetooth entry for a cell: its mac and macName, a falseMac, a validate value and a
 * type, all as Strings. It is a Serializable bean with no logic beyond its accessors and toString.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class BluetoothVeinEntity implements Serializable {

    private String cellName;
    private String mac;
    private String macName;
    /**
     * validate is kept as raw text; nothing here parses or checks it.
     */
    private String validate;
    /**
     * Unlike the int type in AddElevatorEntity, type here is a String and may be null.
     */
    private String type;
    private String falseMac;

    public String getFalseMac() {
        return falseMac;
    }

    public void setFalseMac(String falseMac) {
        this.falseMac = falseMac;
    }

    public String getMacName() {
        return macName;
    }

    public void setMacName(String macName) {
        this.macName = macName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    /**
     * Leaves out falseMac, so two entries that differ only there print the same.
     */
    @Override
    public String toString() {
        return "BluetoothVeinEntity{" +
                "cellName='" + cellName + '\'' +
                ", mac='" + mac + '\'' +
                ", macName='" + macName + '\'' +
                ", validate='" + validate + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
