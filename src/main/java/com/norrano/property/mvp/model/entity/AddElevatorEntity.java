/*
 * Holds the settings of one device to be added: its mac, falseMac and name, two integer kind codes
 * (type and devType), and two identifiers kept as Strings (dtId and dt_mac_id). It is a
 * Serializable bean with a getter and setter per field and no logic of its own.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class AddElevatorEntity implements Serializable {
    private String mac;
    private String name;
    private String falseMac;
    /**
     * type and devType are ints, so an instance that was never set up reports 0 for both rather
     * than null.
     */
    private int type;
    private int devType;
    private String dtId;
    private String dt_mac_id;
    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFalseMac() {
        return falseMac;
    }

    public void setFalseMac(String falseMac) {
        this.falseMac = falseMac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints all seven fields; a field that was never set shows as null.
     */
    @Override
    public String toString() {
        return "AddElevatorEntity{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", falseMac='" + falseMac + '\'' +
                ", type=" + type +
                ", devType=" + devType +
                ", dtId='" + dtId + '\'' +
                ", dt_mac_id='" + dt_mac_id + '\'' +
                '}';
    }
}
