/*
 * Holds one fingerprint record as LiteOrm stores it in the fingerInfo table, with its FingerDev
 * list saved through a one-to-many mapping. Apart from plain getters and setters, the only method
 * with logic is getFinger_dataadd. It returns the first non-empty of three text fields, so callers
 * get one value whichever field was filled. The user_type and call_method columns default to "1"
 * in the table. In a fresh object, however, those two and every other String field start as null,
 * and the int fields disabled, type and id start as 0.
 */
package com.norrano.property.mvp.model.entity;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.List;

@Table("fingerInfo")
public class Finger implements Serializable {
    /**
     * As with call_method below, the "1" default applies to the column; the field is null in a new
     * object until it is set.
     */
    @Default("1")
    private String user_type;
    private String card_id;
    private String dtNumber;
    private String zw_number;
    /**
     * This is the last fallback that getFinger_dataadd reads, used only when both finger_dataadd
     * and finger_url are empty.
     */
    private String zhiwen_url;
    private String card_state;

    /**
     * 指纹数据
     */
    private String finger_dataadd;
    /**
     * First fallback for getFinger_dataadd, checked before zhiwen_url.
     */
    private String finger_url;
    private String menpai;

    @Default("1")
    private String call_method;

    /**
     * An int, so an unset value reads as 0, the same as an explicit 0.
     */
    private int disabled;

    /**
     * LiteOrm saves and loads this as a one-to-many relation to FingerDev entries; the getter
     * hands back the list itself, and null stays null.
     */
    @Mapping(Relation.OneToMany)
    private List<FingerDev> dt_list;

    /**
     * The int id has no accessor here, while newid is a separate String with its own getter and
     * setter; no code in this class links the two.
     */
    private int id;
    private String newid;

    private String user_name;

    private String lcqx;

    private String rlcqx;

    private String yxq_start;

    private String yxq_end;

    private String yx_time_start;

    private String yx_time_end;

    private String yx_week;

    private String RoomNick;

    private String mc;

    /**
     * Starts at 0 like disabled; toString prints neither field.
     */
    private int type;

    public String getDtNumber() {
        return dtNumber;
    }

    public void setDtNumber(String dtNumber) {
        this.dtNumber = dtNumber;
    }

    public String getFinger_url() {
        return finger_url;
    }

    public void setFinger_url(String finger_url) {
        this.finger_url = finger_url;
    }

    public String getZhiwen_url() {
        return zhiwen_url;
    }

    public void setZhiwen_url(String zhiwen_url) {
        this.zhiwen_url = zhiwen_url;
    }

    public String getRoomNick() {
        return RoomNick;
    }

    public void setRoomNick(String roomNick) {
        RoomNick = roomNick;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNewid() {
        return newid;
    }

    public String getRlcqx() {
        return rlcqx;
    }

    public void setRlcqx(String rlcqx) {
        this.rlcqx = rlcqx;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getZw_number() {
        return zw_number;
    }

    public void setZw_number(String zw_number) {
        this.zw_number = zw_number;
    }

    public String getCard_state() {
        return card_state;
    }

    public void setCard_state(String card_state) {
        this.card_state = card_state;
    }

    /**
     * Returns the first field that TextUtils.isEmpty finds to be neither null nor "", checking
     * finger_dataadd, then finger_url, then zhiwen_url, and returns "" if all three are empty, so
     * it never returns null. Example: finger_dataadd null, finger_url "" and zhiwen_url "z1" give
     * "z1". The setter writes only finger_dataadd, so clearing it makes this getter fall through
     * to the URL fields again.
     */
    public String getFinger_dataadd() {
        if (!TextUtils.isEmpty(finger_dataadd)) {
            return finger_dataadd;
        }
        if (!TextUtils.isEmpty(finger_url)) {
            return finger_url;
        }
        if (!TextUtils.isEmpty(zhiwen_url)) {
            return zhiwen_url;
        }
        return "";
    }

    public void setFinger_dataadd(String finger_dataadd) {
        this.finger_dataadd = finger_dataadd;
    }

    public List<FingerDev> getDt_list() {
        return dt_list;
    }

    public void setDt_list(List<FingerDev> dt_list) {
        this.dt_list = dt_list;
    }

    public String getLcqx() {
        return lcqx;
    }

    public void setLcqx(String lcqx) {
        this.lcqx = lcqx;
    }

    public String getYxq_start() {
        return yxq_start;
    }

    public void setYxq_start(String yxq_start) {
        this.yxq_start = yxq_start;
    }

    public String getYxq_end() {
        return yxq_end;
    }

    public void setYxq_end(String yxq_end) {
        this.yxq_end = yxq_end;
    }

    public String getYx_time_start() {
        return yx_time_start;
    }

    public void setYx_time_start(String yx_time_start) {
        this.yx_time_start = yx_time_start;
    }

    public String getYx_time_end() {
        return yx_time_end;
    }

    public void setYx_time_end(String yx_time_end) {
        this.yx_time_end = yx_time_end;
    }

    public String getYx_week() {
        return yx_week;
    }

    public void setYx_week(String yx_week) {
        this.yx_week = yx_week;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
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
        // Prints the raw finger_dataadd field rather than the getter's fallback, and leaves out
        // dtNumber, both URL fields, disabled, id, newid, rlcqx, RoomNick, mc and type.
        return "Finger{" +
                "card_id='" + card_id + '\'' +
                ", zw_number='" + zw_number + '\'' +
                ", card_state='" + card_state + '\'' +
                ", finger_dataadd='" + finger_dataadd + '\'' +
                ", dt_list=" + dt_list +
                ", user_name='" + user_name + '\'' +
                ", menpai='" + menpai + '\'' +
                ", lcqx='" + lcqx + '\'' +
                ", yxq_start='" + yxq_start + '\'' +
                ", yxq_end='" + yxq_end + '\'' +
                ", yx_time_start='" + yx_time_start + '\'' +
                ", yx_time_end='" + yx_time_end + '\'' +
                ", yx_week='" + yx_week + '\'' +
                ", user_type='" + user_type + '\'' +
                ", call_method='" + call_method + '\'' +
                '}';
    }

    /**
     * One device entry in a Finger's dt_list: a finger_mac with its reg_state, plus an id that has
     * no accessor.
     */
    public static class FingerDev implements Serializable {
        private String finger_mac;
        private String reg_state;
        private int id;

        public String getFinger_mac() {
            return finger_mac;
        }

        public void setFinger_mac(String finger_mac) {
            this.finger_mac = finger_mac;
        }

        public String getReg_state() {
            return reg_state;
        }

        public void setReg_state(String reg_state) {
            this.reg_state = reg_state;
        }

        @Override
        public String toString() {
            // Shares the FingerDiv label with FaceXMT.FaceDev, so the finger_mac field name is
            // what marks a fingerprint device in logs.
            return "FingerDiv{" +
                    ", finger_mac='" + finger_mac + '\'' +
                    ", reg_state='" + reg_state + '\'' +
                    '}';
        }
    }
}
