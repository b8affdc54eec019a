/*
 * Holds one manager card's settings: device IDs, card number, charge and repair flags,
 * firstShanQu, room numbers, floor rights, validity dates, daily times, weekdays, call method and
 * elevator point. Getters and setters pass values through unchanged, except getMenpai, which
 * splits the stored room text on commas into an array. id has no accessor and appears only in
 * toString.
 */
package com.selnedex.wan.demo.entity;

/**
 * Function:管理卡数据
 */
public class ManagerCard {

    private int id;
    //设备IP+类型
    private int dt_mac_id;
    //设备编号
    private int newid;
    //管理卡卡号
    private String user_name;
    //充值标识
    private int chargeTag = 0;
    //补卡标识
    private int repair_time = 0;
    //防串刷
    private String firstShanQu = "11";
    //门牌号
    private String menpai;
    //计费标识1收费，2免费，3没有面板
    private int isCharge;
    //电梯储值标识 0：储值梯总，非0：电梯点位
    private int is_vip;
    //楼层权限
    private String lcqx;
    //有效期开始
    private String yxq_start;
    //有效期结束
    private String yxq_end;
    //起始时间
    private String time_start;
    //结束时间
    private String time_end;
    //有效星期
    private String yxq_week;
    //叫梯方式
    private String call_method;
    //梯控点位
    private int dtid;

    /**
     * Defaults to the text 11. UserCard keeps the same field as the int 11, so copying between the
     * two classes needs a conversion.
     */
    public String getFirstShanQu() {
        return firstShanQu;
    }

    public void setFirstShanQu(String firstShanQu) {
        this.firstShanQu = firstShanQu;
    }

    public int getChargeTag() {
        return chargeTag;
    }

    public void setChargeTag(int chargeTag) {
        this.chargeTag = chargeTag;
    }

    public int getRepair_time() {
        return repair_time;
    }

    public void setRepair_time(int repair_time) {
        this.repair_time = repair_time;
    }



    public int getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(int dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public int getNewid() {
        return newid;
    }

    public void setNewid(int newid) {
        this.newid = newid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * menpai must be set first; a null value throws NullPointerException at contains.
     */
    public String[] getMenpai() {
        // A comma splits the text, so 101,102 gives two entries. String.split drops trailing empty
        // parts, so 101, gives one entry, while a leading comma yields an empty first entry.
        if(menpai.contains(",")){
            return menpai.split(",");
        }
        // Without a comma, the whole text becomes a one-element array, so callers can always loop
        // over the result.
        return new String[]{menpai};
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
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

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getYxq_week() {
        return yxq_week;
    }

    public void setYxq_week(String yxq_week) {
        this.yxq_week = yxq_week;
    }

    /**
     * call_method is a String here but an int in UserCard.Data, so values must be converted when
     * moving between the two.
     */
    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public int getDtid() {
        return dtid;
    }

    public void setDtid(int dtid) {
        this.dtid = dtid;
    }

    /**
     * Int fields such as dt_mac_id and isCharge are printed inside quotes, so this text does not
     * show which fields are numeric.
     */
    @Override
    public String toString() {
        return "ManagerCard{" +
                "id=" + id +
                ", dt_mac_id='" + dt_mac_id + '\'' +
                ", newid='" + newid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", chargeTag=" + chargeTag +
                ", repair_time=" + repair_time +
                ", firstShanQu='" + firstShanQu + '\'' +
                ", menpai='" + menpai + '\'' +
                ", isCharge='" + isCharge + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", lcqx='" + lcqx + '\'' +
                ", yxq_start='" + yxq_start + '\'' +
                ", yxq_end='" + yxq_end + '\'' +
                ", time_start='" + time_start + '\'' +
                ", time_end='" + time_end + '\'' +
                ", yxq_week='" + yxq_week + '\'' +
                ", call_method='" + call_method + '\'' +
                ", dtid='" + dtid + '\'' +
                '}';
    }
}
