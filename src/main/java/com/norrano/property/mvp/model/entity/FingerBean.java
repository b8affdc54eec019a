package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "fingerState": a state change of a vein, finger or face record (card_id on the
 * device finger_mac, new card_state) that could not be reported yet and is sent again later.
 * type tells the device kind (1 vein, 2 finger, 3 face); the helper queries and deletes by the
 * "card_id" and "type" columns, and deletes single rows by the key.
 */
@Table("fingerState")
public class FingerBean implements Serializable {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String card_id;
    private String finger_mac;
    private int card_state;
    private int type;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getFinger_mac() {
        return finger_mac;
    }

    public void setFinger_mac(String finger_mac) {
        this.finger_mac = finger_mac;
    }

    public int getCard_state() {
        return card_state;
    }

    public void setCard_state(int card_state) {
        this.card_state = card_state;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FingerBean{" +
                "card_id='" + card_id + '\'' +
                ", finger_mac='" + finger_mac + '\'' +
                ", card_state=" + card_state +
                ", type=" + type +
                '}';
    }
}
