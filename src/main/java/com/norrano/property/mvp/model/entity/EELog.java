/*
 * Holds one card log record for the LiteOrm table eeLog and renders four of its fields as
 * JSON-shaped text.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

/**
 * Unlike most of the entities here, this one is not Serializable.
 */
@Table("eeLog")
public class EELog {
    private String id;
    private String dtMacId;
    private String CardTime;
    private String cardNO;
    private String Count;
    private String Type;

    public String getDtMacId() {
        return dtMacId;
    }

    public void setDtMacId(String dtMacId) {
        this.dtMacId = dtMacId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardTime() {
        return CardTime;
    }

    public void setCardTime(String cardTime) {
        CardTime = cardTime;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Builds the text by hand. For example, CardTime "t", Count "2", cardNO "c" and Type "1" give
     * {"CardTime":"t","Count":"2","cardNO":"c","Type":"1"}. id and dtMacId are left out, and a
     * null field appears as "null" in quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"CardTime\":\"" + CardTime + '\"' +
                ",\"Count\":\"" + Count + '\"' +
                ",\"cardNO\":\"" + cardNO + '\"' +
                ",\"Type\":\"" + Type + '\"' +
                '}';
    }
}
