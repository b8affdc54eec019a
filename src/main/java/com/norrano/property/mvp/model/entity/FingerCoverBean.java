package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "fingerCoverState": a finger record overwritten on the device finger_mac
 * (oldZhiWenId replaced by newZhiWenId for newName) that still has to be reported to the server.
 * The helper queries by the "type" column and deletes single rows by the key.
 */
@Table("fingerCoverState")
public class FingerCoverBean implements Serializable {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String oldZhiWenId;
    private String newZhiWenId;
    private String newName;
    private String finger_mac;
    private int type;

    public String getOldZhiWenId() {
        return oldZhiWenId;
    }

    public void setOldZhiWenId(String oldZhiWenId) {
        this.oldZhiWenId = oldZhiWenId;
    }

    public String getNewZhiWenId() {
        return newZhiWenId;
    }

    public void setNewZhiWenId(String newZhiWenId) {
        this.newZhiWenId = newZhiWenId;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getFinger_mac() {
        return finger_mac;
    }

    public void setFinger_mac(String finger_mac) {
        this.finger_mac = finger_mac;
    }

    public void setType(int type) {
        this.type = type;
    }
}
