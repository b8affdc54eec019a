/*
 * Holds one user entry that DelDataListEntity.DelData collects in its userList, and maps to the
 * LiteOrm table DelDataEntity. It has numeric dt_mac_id, newid and id fields, plus userName,
 * menpai, RoomNick and mc as Strings.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

@Table("DelDataEntity")
public class DelDataEntity implements Serializable {
    /**
     * Here dt_mac_id and newid are ints, whereas DelRoomEntity keeps them as Strings, so moving
     * values between the two needs parsing.
     */
    private int dt_mac_id;
    private int newid;
    private String userName;
    /**
     * id has no getter or setter in this class.
     */
    private int id;
    private String menpai;
    private String RoomNick;
    private String mc;

    public String getRoomNick() {
        return RoomNick;
    }

    public void setRoomNick(String roomNick) {
        RoomNick = roomNick;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public int getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(int dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public int getNewid() {
        return newid;
    }

    public void setNewid(int newid) {
        this.newid = newid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    /**
     * Prints only dt_mac_id, newid, userName and menpai; id, RoomNick and mc do not appear.
     */
    @Override
    public String toString() {
        return "DelDataEntity{" +
                "dt_mac_id=" + dt_mac_id +
                ", newid=" + newid +
                ", userName='" + userName + '\'' +
                ", menpai='" + menpai + '\'' +
                '}';
    }
}
