/*
 * Holds one record entry as four strings (card time, count, card number and type) and renders them
 * as a JSON-style object.
 */
package com.selnedex.wan.demo.entity;

/**
 * Function:记录格式
 */
public class EELog {
    private String CardTime;
    private String Count;
    private String cardNO;
    private String Type;

    public EELog() {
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

    @Override
    public String toString() {
        // Every value is wrapped in quotes as a string with no escaping, so a null field prints as
        // the quoted text null.
        return "{" +
                "\"CardTime\":" + "\""+ CardTime +"\""+
                ",\"Count\":" + "\""+ Count +"\""+
                ",\"cardNO\":" + "\""+ cardNO +"\""+
                ",\"Type\":" + "\""+ Type+"\"" +
                '}';
    }
}
