package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "kouKaState": a tag card's new state (cardState of cardId on the reader dt_mac)
 * that the server has not accepted yet and is sent again later. Door records (type other than
 * 1) also carry doorId. Single rows are deleted by the key.
 */
@Table("kouKaState")
public class KouKaStateBean implements Serializable {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String cardId;
    private int cardState;
    private String dt_mac;
    private String doorId;
    private int type;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public String getDt_mac() {
        return dt_mac;
    }

    public void setDt_mac(String dt_mac) {
        this.dt_mac = dt_mac;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
