package com.norrano.property.mvp.model.entity;

/**
 * One device to make a QR code for. type is "door" or "elevator"; num is the door's mj_number or
 * the elevator's dt_number, and unit (elevators only) is the "building-unit" text.
 */
public class QRcordEntity {

    private String name;
    private String num;
    private String type;
    private String dt_number;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDt_number() {
        return dt_number;
    }

    public void setDt_number(String dt_number) {
        this.dt_number = dt_number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
