/*
 * Holds one card's settings as a flat set of 35 String fields, each with a plain getter and setter
 * and no checks. Values that look numeric or like flags, such as card_no, nb_number, is_vip and
 * is_neight_run, are still kept as text, so callers must parse them or compare them as strings.
 * The class has no LiteOrm annotations, so unlike Finger and FaceXMT no field has a default and
 * every field is null until its setter runs. It has no toString, so logs show Object's hash-based
 * form.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class GetCardInfoEntiy implements Serializable{
    /**
     * Null by default here, whereas Finger's user_type column defaults to "1".
     */
    private String user_type;
    /**
     * A String id, unlike the int id fields of Finger and FaceXMT, so values copied between them
     * need converting.
     */
    private String id;
    private String user_id;
    /**
     * card_no and nb_number are Strings here but ints in GetCardNumEntity; moving a value across
     * means parsing it, and Integer.parseInt throws on non-numeric text.
     */
    private String card_no;
    private String card_sn;
    private String nb_number;
    /**
     * A String both here and in Finger, so the value can move between the two without conversion.
     */
    private String zw_number;
    private String call_type;
    private String public_port;
    private String sd;
    private String card_type;
    private String yue;
    private String data_download;
    /**
     * is_neight_run, neight_start and neight_end are three independent strings; nothing here ties
     * the start and end values to the flag.
     */
    private String is_neight_run;
    private String neight_start;
    private String neight_end;
    /**
     * The yx_time, yxq and yx_week fields share their names and String type with Finger's, so they
     * can be copied across one for one.
     */
    private String yx_time_start;
    private String yx_time_end;
    private String mac;
    private String lcqx;
    /**
     * Held as a String with no format check.
     */
    private String floor_hex;
    /**
     * dt_id, dt_mac, dt_name and dt_number are separate strings; dt_number uses an underscore
     * here, while Finger and FaceXMT spell their field dtNumber.
     */
    private String dt_id;
    private String dt_mac;
    private String xiaoqu_id;
    private String menpai;
    private String card_state;
    private String fangjian;
    private String yxq_start;
    private String yxq_end;
    private String yx_week;
    /**
     * A String flag, so any test on it is a string comparison, and it may be null.
     */
    private String is_vip;
    /**
     * Null unless set, with no "1" default as in Finger and FaceXMT.
     */
    private String call_method;
    private String dt_name;
    private String dt_number;
    private String user_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_sn() {
        return card_sn;
    }

    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public String getPublic_port() {
        return public_port;
    }

    public void setPublic_port(String public_port) {
        this.public_port = public_port;
    }

    public String getNb_number() {
        return nb_number;
    }

    public void setNb_number(String nb_number) {
        this.nb_number = nb_number;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getZw_number() {
        return zw_number;
    }

    public void setZw_number(String zw_number) {
        this.zw_number = zw_number;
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

    public String getData_download() {
        return data_download;
    }

    public void setData_download(String data_download) {
        this.data_download = data_download;
    }

    public String getIs_neight_run() {
        return is_neight_run;
    }

    public void setIs_neight_run(String is_neight_run) {
        this.is_neight_run = is_neight_run;
    }

    public String getNeight_start() {
        return neight_start;
    }

    public void setNeight_start(String neight_start) {
        this.neight_start = neight_start;
    }

    public String getNeight_end() {
        return neight_end;
    }

    public void setNeight_end(String neight_end) {
        this.neight_end = neight_end;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCard_state() {
        return card_state;
    }

    public void setCard_state(String card_state) {
        this.card_state = card_state;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public String getFangjian() {
        return fangjian;
    }

    public void setFangjian(String fangjian) {
        this.fangjian = fangjian;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getDt_id() {
        return dt_id;
    }

    public void setDt_id(String dt_id) {
        this.dt_id = dt_id;
    }

    public String getDt_mac() {
        return dt_mac;
    }

    public void setDt_mac(String dt_mac) {
        this.dt_mac = dt_mac;
    }

    public String getDt_name() {
        return dt_name;
    }

    public void setDt_name(String dt_name) {
        this.dt_name = dt_name;
    }

    public String getLcqx() {
        return lcqx;
    }

    public void setLcqx(String lcqx) {
        this.lcqx = lcqx;
    }

    public String getFloor_hex() {
        return floor_hex;
    }

    public void setFloor_hex(String floor_hex) {
        this.floor_hex = floor_hex;
    }

    public String getDt_number() {
        return dt_number;
    }

    public void setDt_number(String dt_number) {
        this.dt_number = dt_number;
    }
}
