package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "editState": a deletion state (card_state) of a card on a device (mac) that still
 * has to be reported for community xqId. type picks the report when the rows are replayed: 1 tag
 * card, 2 finger, 3 keypad password, 4 finger F1. Single rows are deleted by the key.
 */
@Table("editState")
public class EditStateBean implements Serializable {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private int xqId;
    private int card_id;
    private int card_state;
    private String mac;
    private int type;

    public int getXqId() {
        return xqId;
    }

    public void setXqId(int xqId) {
        this.xqId = xqId;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getCard_state() {
        return card_state;
    }

    public void setCard_state(int card_state) {
        this.card_state = card_state;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
