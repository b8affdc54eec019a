/*
 * Plain serializable record of one room: id, call_method, menpai, dt_number, an int type, RoomNick
 * and dyName, each with a getter and setter and no other logic.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class RoomEntity implements Serializable {

    /**
     * id is a String here, while the nested Room in RoomListEntity uses an int id, so moving ids
     * between the two needs conversion.
     */
    private String id;
    private String call_method;
    private String menpai;
    private String dt_number;

    /**
     * type is an int and reads 0 until set.
     */
    private int type;

    private String RoomNick;

    private String dyName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomNick() {
        return RoomNick;
    }

    public void setRoomNick(String roomNick) {
        // Assigns without this because the parameter roomNick differs from the field RoomNick only
        // in case.
        RoomNick = roomNick;
    }

    public String getDyName() {
        return dyName;
    }

    public void setDyName(String dyName) {
        this.dyName = dyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public String getDt_number() {
        return dt_number;
    }

    public void setDt_number(String dt_number) {
        this.dt_number = dt_number;
    }
}
