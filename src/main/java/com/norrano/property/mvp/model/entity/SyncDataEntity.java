/*
 * Holds one record of sync data that the litesuits ORM maps to the table "syncData", with a getter
 * and setter for each field. Every attribute is a String except IsDisabled, so states, numbers and
 * times are stored as text, and callers must parse them before any numeric comparison. There is no
 * logic besides the accessors and a toString that prints part of the fields. SyncDataListEntity
 * gathers these records into separate lists for blueCard, fingerCard, faceCard and zhiwenCard
 * under each dt_mac_id group.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

@Table("syncData")
public class SyncDataEntity implements Serializable {
    /**
     * No field has a column annotation, so the ORM builds each column name from the field name as
     * written, capital letters included. Renaming a field therefore changes the column it is
     * stored in.
     */
    private String RoomNick;//房间昵称
    private String mc;//房间名称

    /**
     * This is the only primitive field, so when it is unset it reads as 0, while every String
     * field reads as null.
     */
    private int IsDisabled;

    private String id;


    private String type;//锁类型

    private String card_id;


    private String menpai;

    private String user_name;

    private String newid;

    /**
     * card_state is kept as text here, but UnitDelInfo's nested records keep the same state as an
     * int. Moving a value between the two needs an explicit parse or String.valueOf.
     */
    private String card_state;//卡片状态

    private String lcqx;

    private String rlcqx;

    /**
     * The start and end values are plain Strings. Nothing in this class checks their format or
     * that the start comes before the end, and the same holds for yx_time_start/yx_time_end.
     */
    private String yxq_start;

    private String yxq_end;

    private String yx_time_start;

    private String yx_time_end;

    private String yx_week;

    private String call_method;

    private String dt_id;

    /**
     * reg_state, loss_state and del_state are Strings here but ints in UnitDelInfo's KaKouData,
     * FingerData, KeypwdData and ZhiWenData, so a null here has no int counterpart other than
     * whatever default the caller picks.
     */
    private String reg_state;

    private String loss_state;

    private String del_state;

    private String user_mac;

    private String dt_mac;

    /**
     * Fields for finger, face and zhiwen entries all live on this one class. A record placed in
     * one of SyncDataList's per-kind lists can leave the fields for the other kinds null.
     */
    private String finger_url;

    private String finger_mac;

    private String zw_number;

    private String face_url;

    /**
     * SyncDataList also carries a dt_mac_id, so a record can hold the same key as the group that
     * encloses it. Nothing here keeps the two in step.
     */
    private String dt_mac_id;

    private String zhiwen_url;

    private String zhiwen_mac;

    public String getRoomNick() {
        return RoomNick;
    }

    /**
     * The field starts with a capital letter, so the assignment needs no this. prefix to tell it
     * apart from the lower-case parameter. The same applies to setIsDisabled.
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

    public int getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        IsDisabled = isDisabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getCard_state() {
        return card_state;
    }

    public void setCard_state(String card_state) {
        this.card_state = card_state;
    }

    public String getLcqx() {
        return lcqx;
    }

    public void setLcqx(String lcqx) {
        this.lcqx = lcqx;
    }

    public String getRlcqx() {
        return rlcqx;
    }

    public void setRlcqx(String rlcqx) {
        this.rlcqx = rlcqx;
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


    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getDt_id() {
        return dt_id;
    }

    public void setDt_id(String dt_id) {
        this.dt_id = dt_id;
    }

    public String getReg_state() {
        return reg_state;
    }

    public void setReg_state(String reg_state) {
        this.reg_state = reg_state;
    }

    public String getLoss_state() {
        return loss_state;
    }

    public void setLoss_state(String loss_state) {
        this.loss_state = loss_state;
    }

    public String getDel_state() {
        return del_state;
    }

    public void setDel_state(String del_state) {
        this.del_state = del_state;
    }

    public String getUser_mac() {
        return user_mac;
    }

    public void setUser_mac(String user_mac) {
        this.user_mac = user_mac;
    }

    public String getDt_mac() {
        return dt_mac;
    }

    public void setDt_mac(String dt_mac) {
        this.dt_mac = dt_mac;
    }

    public String getFinger_url() {
        return finger_url;
    }

    public void setFinger_url(String finger_url) {
        this.finger_url = finger_url;
    }

    public String getFinger_mac() {
        return finger_mac;
    }

    public void setFinger_mac(String finger_mac) {
        this.finger_mac = finger_mac;
    }

    public String getZw_number() {
        return zw_number;
    }

    public void setZw_number(String zw_number) {
        this.zw_number = zw_number;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public String getZhiwen_url() {
        return zhiwen_url;
    }

    public void setZhiwen_url(String zhiwen_url) {
        this.zhiwen_url = zhiwen_url;
    }

    public String getZhiwen_mac() {
        return zhiwen_mac;
    }

    public void setZhiwen_mac(String zhiwen_mac) {
        this.zhiwen_mac = zhiwen_mac;
    }

    @Override
    public String toString() {
        // Prints id through zhiwen_mac in declaration order. RoomNick, mc and IsDisabled are not
        // part of the text, so log output cannot show them.
        return "SyncDataEntity{" +
            "id='" + id + '\'' +
            ", type='" + type + '\'' +
            ", card_id='" + card_id + '\'' +
            ", menpai='" + menpai + '\'' +
            ", user_name='" + user_name + '\'' +
            ", newid='" + newid + '\'' +
            ", card_state='" + card_state + '\'' +
            ", lcqx='" + lcqx + '\'' +
            ", rlcqx='" + rlcqx + '\'' +
            ", yxq_start='" + yxq_start + '\'' +
            ", yxq_end='" + yxq_end + '\'' +
            ", yx_time_start='" + yx_time_start + '\'' +
            ", yx_time_end='" + yx_time_end + '\'' +
            ", yx_week='" + yx_week + '\'' +
            ", call_method='" + call_method + '\'' +
            ", dt_id='" + dt_id + '\'' +
            ", reg_state='" + reg_state + '\'' +
            ", loss_state='" + loss_state + '\'' +
            ", del_state='" + del_state + '\'' +
            ", user_mac='" + user_mac + '\'' +
            ", dt_mac='" + dt_mac + '\'' +
            ", finger_url='" + finger_url + '\'' +
            ", finger_mac='" + finger_mac + '\'' +
            ", zw_number='" + zw_number + '\'' +
            ", face_url='" + face_url + '\'' +
            ", dt_mac_id='" + dt_mac_id + '\'' +
            ", zhiwen_url='" + zhiwen_url + '\'' +
            ", zhiwen_mac='" + zhiwen_mac + '\'' +
            '}';
    }
}
