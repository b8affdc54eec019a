/*
 * Holds one door entry: id, doorName, doorNum, doorCode, posDesc, mac, xiaoqu_id, level and
 * parentId, all as Strings. It is a Serializable bean with accessors only.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * No toString is defined, so printing an entry shows only its class name and hash.
 */
public class DoorMsgListEntity implements Serializable {
    /**
     * Nothing here checks that ids are unique or that parentId names an existing id.
     */
    private String id;
    private String doorName;
    private String doorNum;
    private String doorCode;
    private String posDesc;
    private String mac;
    private String xiaoqu_id; //小区ID
    /**
     * level is a String, so any ordering by level compares text; for example, "10" sorts before
     * "9".
     */
    private String level;
    private String parentId;//上级id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public String getDoorCode() {
        return doorCode;
    }

    public void setDoorCode(String doorCode) {
        this.doorCode = doorCode;
    }

    public String getPosDesc() {
        return posDesc;
    }

    public void setPosDesc(String posDesc) {
        this.posDesc = posDesc;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
