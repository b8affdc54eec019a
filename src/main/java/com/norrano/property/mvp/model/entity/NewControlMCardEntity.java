/*
 * Stores one card record in the newMCard table, with the same six fields as
 * NewControlCardEntity.Card: an int id and five strings.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

@Table("newMCard")
public class NewControlMCardEntity implements Serializable {
    private int id;//权限id
    private String call_method;//卡类型
    private String newid;  //卡id
    private String user_name;//使用者姓名
    private String menpai; //卡生效门禁
    private String unit;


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


    /**
     * The prefix is Card{, the same as NewControlCardEntity.Card, so log lines from the two types
     * share one format and cannot be told apart by prefix.
     */
    @Override
    public String toString() {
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
