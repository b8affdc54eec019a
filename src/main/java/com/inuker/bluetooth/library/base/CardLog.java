/*
 * Plain record of one card event whose fields are public and also reachable through getters and
 * setters; toString renders them as JSON-shaped text.
 */
package com.inuker.bluetooth.library.base;

public class CardLog {
    public String UserId;
    public String PhoneMac;
    public String VeinId;
    public String CardTime;
    /**
     * Count is held as text, like every other field, so no numeric check happens here.
     */
    public String Count;
    public String menpai;
    public String Type;

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getVeinId() {
        return VeinId;
    }

    public void setVeinId(String veinId) {
        VeinId = veinId;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation with a fixed key order that differs from declaration
        // order; each value goes between double quotes as-is, without escaping, so a null field
        // shows as the quoted text null.
        return "{" +
                "\"CardTime\":\"" + CardTime + '\"' +
                ",\"Count\":\"" + Count + '\"' +
                ",\"UserId\":\"" + UserId + '\"' +
                ",\"VeinId\":\"" + VeinId + '\"' +
                ",\"menpai\":\"" + menpai + '\"' +
                ",\"PhoneMac\":\"" + PhoneMac + '\"' +
                ",\"Type\":\"" + Type + '\"' +
                '}';
    }
}
