/*
 * Represents one device with a name, a mac and a falseMac, identifiers and type codes, a needNum
 * count and an isShow flag. A fresh instance has dtId "0", type 1, devType 1 and needNum 0, and is
 * not shown.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class DeviceEntity implements Serializable {
    private String dtname; // 设备名称
    private String mac;  //设备MAC地址
    /**
     * These defaults hold until a setter replaces them, unlike AddElevatorEntity, where type and
     * devType start at 0.
     */
    private String dtId = "0";
    private int type = 1;
    private int devType = 1;
    private String falseMac; // 假MAC地址
    private int needNum = 0;
    /**
     * The setter is setShow, so the bean property is named show even though the field is isShow.
     */
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getFalseMac() {
        return falseMac;
    }

    public void setFalseMac(String falseMac) {
        this.falseMac = falseMac;
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public String getDtname() {
        return dtname;
    }

    public void setDtname(String dtname) {
        this.dtname = dtname;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    /**
     * Omits falseMac, needNum and isShow.
     */
    @Override
    public String toString() {
        return "DeviceEntity{" +
                "dtname='" + dtname + '\'' +
                ", mac='" + mac + '\'' +
                ", dtId='" + dtId + '\'' +
                ", type=" + type +
                ", devType=" + devType +
                '}';
    }
}
