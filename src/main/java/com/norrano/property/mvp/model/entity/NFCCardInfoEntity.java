/*
 * Carries the data for one NFC card sector: a sector number, a password string and two or three
 * numbered content blocks, each a key/value Pair. The JSON constructor reads this shape from the
 * keys shanqu, passwd and content. getJSONObject writes it back with the same keys, so a parsed
 * object serializes to the same layout.
 */
package com.norrano.property.mvp.model.entity;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * NFC卡信息
 */
public class NFCCardInfoEntity {

    /**
     * 扇区数
     */
    private int sector;
    /**
     * 扇区密码. 均以字符串表示.格式 FFFFFFFFFFFF 长度为 6;
     */
    private String password;
    /**
     * 第一个卡块的内容.内容结构为_pair<int, std::string>_;
     */
    private Pair<Integer, String> content1;
    /**
     * 第二个卡块的内容.内容结构为_pair<int, std::string>_;
     */
    private Pair<Integer, String> content2;
    /**
     * 第三个卡块的内容.内容结构为_pair<int, std::string>_;
     */
    private Pair<Integer, String> content3;

    public NFCCardInfoEntity(){

    }

    public NFCCardInfoEntity(JSONObject object){
        // optInt and optString do not throw on a missing key: an absent shanqu gives sector 0 and
        // an absent passwd gives an empty string.
        setSector(object.optInt("shanqu"));
        setPassword(object.optString("passwd"));
        JSONArray contentArray = object.optJSONArray("content");
        // With fewer than two content entries, content1 and content2 stay null. A third entry
        // fills content3, and anything past index 2 is ignored. Each block's key falls back to -1
        // when missing, so an entry {"val":"AB"} becomes Pair(-1, "AB").
        if (contentArray != null && contentArray.length() >= 2){
            setContent1(Pair.create(contentArray.optJSONObject(0).optInt("key",-1),contentArray.optJSONObject(0).optString("val")));
            setContent2(Pair.create(contentArray.optJSONObject(1).optInt("key",-1),contentArray.optJSONObject(1).optString("val")));
            if (contentArray.length() >= 3){
                setContent3(Pair.create(contentArray.optJSONObject(2).optInt("key",-1),contentArray.optJSONObject(2).optString("val")));
            }
        }
    }


    public int getSector() {
        return sector;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Pair<Integer, String> getContent1() {
        return content1;
    }

    public void setContent1(Pair<Integer, String> content1) {
        this.content1 = content1;
    }

    public Pair<Integer, String> getContent2() {
        return content2;
    }

    public void setContent2(Pair<Integer, String> content2) {
        this.content2 = content2;
    }

    public Pair<Integer, String> getContent3() {
        return content3;
    }

    public void setContent3(Pair<Integer, String> content3) {
        this.content3 = content3;
    }


    /**
     * If content1 or content2 is null, reading .first throws and the catch discards the error.
     * Because content is put last, the returned object then holds only shanqu and passwd. content3
     * is written only when set, matching the constructor's length check.
     */
    public JSONObject getJSONObject(){
        JSONObject nfcInfoJson = new JSONObject();
        try {
            nfcInfoJson.put("shanqu",getSector());
            nfcInfoJson.put("passwd",getPassword());
            JSONArray contentArray = new JSONArray();
            JSONObject contentItem1Json = new JSONObject();
            contentItem1Json.put("key",getContent1().first);
            contentItem1Json.put("val",getContent1().second);
            JSONObject contentItem2Json = new JSONObject();
            contentItem2Json.put("key",getContent2().first);
            contentItem2Json.put("val",getContent2().second);
            contentArray.put(contentItem1Json);
            contentArray.put(contentItem2Json);
            if (getContent3() != null){
                JSONObject contentItem3Json = new JSONObject();
                contentItem3Json.put("key",getContent3().first);
                contentItem3Json.put("val",getContent3().second);
                contentArray.put(contentItem3Json);
            }
            nfcInfoJson.put("content",contentArray);
        } catch (Exception e) {

        }
        return nfcInfoJson;
    }
}
