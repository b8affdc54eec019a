/*
 * Plain card record mapped to the ORM table "PBCard", with get/set pairs and a toString for
 * logging. Fields are stored exactly as set, and only opMethod starts at a non-default value.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

@Table("PBCard")
public class PBCardEntity implements Serializable{

    private int id;
    private String call_method;
    private String newid;
    private String user_name;
    private String menpai;
    private String unit;
    /**
     * opMethod starts at 1, so a card built without setOpMethod reads 1 rather than 0.
     */
    private int opMethod = 1;

    public int getOpMethod() {
        return opMethod;
    }

    public void setOpMethod(int opMethod) {
        this.opMethod = opMethod;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    @Override
    public String toString() {
        // The output is labelled "Card", not the class name, and leaves out opMethod.
        return "Card{" +
                "id=" + id +
                ", call_method='" + call_method + '\'' +
                ", newid='" + newid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", menpai='" + menpai + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}
