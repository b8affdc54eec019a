/*
 * Holds a userId, menpai, dtId and dt_mac_id, plus an optional newid, as a row of the LiteOrm
 * table delRoomEntity with an auto-increment key.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("delRoomEntity")
public class DelRoomEntity implements Serializable {

    /**
     * Filled by LiteOrm on insert; no accessor exposes it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String newid;
    private String userId;
    private String menpai;
    private String dtId;
    /**
     * dtId and dt_mac_id are Strings here, while DelDataEntity keeps dt_mac_id as an int.
     */
    private String dt_mac_id;

    /**
     * This is the only constructor, so every instance starts with these four values; newid stays
     * null until setNewid is called.
     */
    public DelRoomEntity(String userId, String menpai, String dtId, String dt_mac_id) {
        this.userId = userId;
        this.menpai = menpai;
        this.dtId = dtId;
        this.dt_mac_id = dt_mac_id;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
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

    /**
     * Omits the generated id, so rows that differ only in their key print the same.
     */
    @Override
    public String toString() {
        return "DelRoomEntity{" +
                "newid='" + newid + '\'' +
                ", userId='" + userId + '\'' +
                ", menpai='" + menpai + '\'' +
                ", dtId='" + dtId + '\'' +
                ", dt_mac_id='" + dt_mac_id + '\'' +
                '}';
    }
}
