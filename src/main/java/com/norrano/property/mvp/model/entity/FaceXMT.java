/*
 * Holds one face record as LiteOrm stores it in the facexmtInfo table, together with a list of
 * FaceDev entries that each carry a face_ip and a reg_state. Every field is reached through a
 * plain getter and setter with no checks, so any value, null included, is stored exactly as given.
 * The FaceDev list is saved through a one-to-many mapping. toString walks that list by letting
 * List.toString call FaceDev.toString on each entry.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.List;

/**
 * LiteOrm names the table from this annotation rather than from the class, so renaming the class
 * leaves the table name as facexmtInfo.
 */
@Table("facexmtInfo")
public class FaceXMT implements Serializable {

    /**
     * The default of "1" belongs to the table column; in a new Java object the field is still null
     * until the setter runs.
     */
    @Default("1")
    private String call_method;
    private String card_id;
    private String card_state;
    private String user_name;
    private String menpai;
    private String lcqx;
    private String rlcqx;
    private String yxq_start;
    private String yxq_end;
    private String yx_time_start;
    private String yx_time_end;
    private String face_url;
    private String RoomNick;
    /**
     * No getter or setter exists for id in this class, and toString leaves it out.
     */
    private int id;
    /**
     * LiteOrm stores this as a one-to-many relation to FaceDev entries rather than as a column;
     * the getter returns the list itself, and a null list stays null.
     */
    @Mapping(Relation.OneToMany)
    private List<FaceDev> dt_list;

    private String mc;
    private String dtNumber;

    public String getRoomNick() {
        return RoomNick;
    }

    /**
     * The parameter differs from the field only in case, so no this. prefix is needed to reach the
     * field.
     */
    public void setRoomNick(String roomNick) {
        RoomNick = roomNick;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getRlcqx() {
        return rlcqx;
    }

    public void setRlcqx(String rlcqx) {
        this.rlcqx = rlcqx;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_state() {
        return card_state;
    }

    public void setCard_state(String card_state) {
        this.card_state = card_state;
    }

    public List<FaceDev> getDt_list() {
        return dt_list;
    }

    public void setDt_list(List<FaceDev> dt_list) {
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

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getDtNumber() {
        return dtNumber;
    }

    public void setDtNumber(String dtNumber) {
        this.dtNumber = dtNumber;
    }

    @Override
    public String toString() {
        // Leaves out id and prints dt_list through each FaceDev's toString, so a one-entry list
        // gives [FingerDiv{, face_ip='a', reg_state='b'}].
        return "FaceXMT{" +
                ", card_id='" + card_id + '\'' +
                ", card_state='" + card_state + '\'' +
                ", user_name='" + user_name + '\'' +
                ", menpai='" + menpai + '\'' +
                ", lcqx='" + lcqx + '\'' +
                ", rlcqx='" + rlcqx + '\'' +
                ", yxq_start='" + yxq_start + '\'' +
                ", yxq_end='" + yxq_end + '\'' +
                ", yx_time_start='" + yx_time_start + '\'' +
                ", yx_time_end='" + yx_time_end + '\'' +
                ", call_method='" + call_method + '\'' +
                ", RoomNick='" + RoomNick + '\'' +
                ", face_url='" + face_url + '\'' +
                ", mc='" + mc + '\'' +
                ", dtNumber='" + dtNumber + '\'' +
                ", dt_list=" + dt_list +
                '}';
    }

    /**
     * One device entry in a FaceXMT's dt_list: a face_ip with its reg_state, both plain strings
     * with no format check, plus an id that has no accessor.
     */
    public static class FaceDev implements Serializable {
        private String face_ip;
        private String reg_state;
        private int id;

        public String getFace_ip() {
            return face_ip;
        }

        public void setFace_ip(String face_ip) {
            this.face_ip = face_ip;
        }

        public String getReg_state() {
            return reg_state;
        }

        public void setReg_state(String reg_state) {
            this.reg_state = reg_state;
        }

        @Override
        public String toString() {
            // Uses the label FingerDiv, the same prefix that Finger.FingerDev prints, so in logs
            // the two device types differ only in their field names.
            return "FingerDiv{" +
                    ", face_ip='" + face_ip + '\'' +
                    ", reg_state='" + reg_state + '\'' +
                    '}';
        }
    }
}
