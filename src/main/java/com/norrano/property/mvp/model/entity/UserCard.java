/*
 * Holds one card record for the LiteOrm table userCard: identifiers, a user name, status flags and
 * a list of nested Data entries. Each Data entry carries room, floor-permission, validity and
 * calling settings for the card. The outer class is not Serializable while Data is, so only the
 * nested entries can go through Java serialization on their own. No method checks or converts any
 * value; every getter returns the stored field itself and every setter stores its argument as
 * given.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("userCard")
public class UserCard {
    /**
     * Filled in by LiteOrm on insert; no accessor is declared for it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String dt_id;
    private String user_id;
    private String dt_mac_id;
    private String newid;
    private String user_name;
    /**
     * Held as a string, so comparisons must be against the text "0" or "1"; a null value matches
     * neither.
     */
    private String IsDisabled;//0 为未停用 1为已停用
    /**
     * Null until setData is called; getData hands back this same list typed as List.
     */
    private ArrayList<Data> data;
    /**
     * Null unless set; the list is stored by reference.
     */
    private  ArrayList<String> delRooms;
    /**
     * The four int flags below start at 0 in Java, so a card built without setting them reads as
     * the 0 case of each.
     */
    private  int chargeTag=0;//0  无异常
    private  int  repair_time=0;//是否可补卡 0 不可 1可
    private  int  is_check=0;
    private  int  anti_copy_time=0;//反复制卡标志
    /**
     * Starts as the two-character string "11" rather than null; a card that never calls
     * setFirstShanQu keeps that value.
     */
    private String firstShanQu="11";

    public String getDt_id() {
        return dt_id;
    }

    public void setDt_id(String dt_id) {
        this.dt_id = dt_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public ArrayList<String> getDelRooms() {
        return delRooms;
    }

    public void setDelRooms(ArrayList<String> delRooms) {
        this.delRooms = delRooms;
    }

    public String getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(String isDisabled) {
        IsDisabled = isDisabled;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getAnti_copy_time() {
        return anti_copy_time;
    }

    public void setAnti_copy_time(int anti_copy_time) {
        this.anti_copy_time = anti_copy_time;
    }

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

    public int getRepair_time(){
        return repair_time;
    }
    public  void setRepair_time(int repair_time){
        this.repair_time = repair_time;
    }

    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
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

    /**
     * Returns the stored ArrayList itself typed as List, so callers that add or remove entries
     * change this card's data.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Only accepts an ArrayList, matching the field type, even though getData exposes it as a
     * List.
     */
    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Prints dt_mac_id, newid, user_name and the Data list only; the ids, flags and delRooms are
     * left out.
     */
    @Override
    public String toString() {
        return "UserCard{" +
                "dt_mac_id='" + dt_mac_id + '\'' +
                ", newid='" + newid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One entry per element of data. All settings are strings, so flag fields such as menpai,
     * isCharge and is_vip hold text like "1" and "0", not numbers or booleans.
     */
    public static class Data implements Serializable {
        /**
         * Plain int starting at 0; not included in toString.
         */
        private int NO;

        private String RoomNick;  //房号名称

        private String mc;        //射频卡名称

        /**
         * Several room numbers can share this one string, so a consumer has to split it on commas
         * to get single rooms.
         */
        private String room_mian;//房间编号（18位）  实际上是很多房间号用逗号分隔

        private String zd_lcqx; //只有补卡(瞬态卡)才有此字段    如果有值就为256位的二进制数字符串，代表对应楼层序号如果为1就允许

        private String menpai;//是否开启门牌 1 是  0 否

        private String rlcqx;

        private String isCharge;//是否开启可见充值按钮 1 是  0  否

        private String is_vip;//是否开启VIP白名单1是  0  否

        /**
         * No length check happens here, so a string of any length is stored.
         */
        private String lcqx;//256位的二进制数字符串，代表对应楼层序号如果为1就允许

        /**
         * Both ends of the validity range, like the time range and week below, are kept as
         * unparsed strings.
         */
        private String yxq_start;  //有效期
        private String yxq_end;
        private String time_start; //动态时间段
        private String time_end;
        private String yxq_week;   //每周有效星期


        private String call_method; //呼叫方式1 按门牌 （在其他地方，即只能呼叫同小区房间，用于常亮卡）  2 按IP （可以呼叫其他小区，用于临时卡）

        private String dtid;   // 逗号分隔的IP ,例如0001:12, 0001:515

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

        public String getRoom_mian() {
            return room_mian;
        }

        public void setRoom_mian(String room_mian) {
            this.room_mian = room_mian;
        }

        public String getZd_lcqx() {
            return zd_lcqx;
        }

        public void setZd_lcqx(String zd_lcqx) {
            this.zd_lcqx = zd_lcqx;
        }

        public int getNO() {
            return NO;
        }

        public void setNO(int NO) {
            this.NO = NO;
        }

        public String getRlcqx() {
            return rlcqx;
        }

        public void setRlcqx(String rlcqx) {
            this.rlcqx = rlcqx;
        }

        public String getMenpai() {
            return menpai;
        }

        public void setMenpai(String menpai) {
            this.menpai = menpai;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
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

        public String getCall_method() {
            return call_method;
        }

        public void setCall_method(String call_method) {
            this.call_method = call_method;
        }

        public String getDtid() {
            return dtid;
        }

        public void setDtid(String dtid) {
            this.dtid = dtid;
        }

        /**
         * Prints the flag, floor, validity and calling fields; NO, RoomNick, mc, room_mian and
         * zd_lcqx are left out.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "menpai='" + menpai + '\'' +
                    ", isCharge='" + isCharge + '\'' +
                    ", is_vip='" + is_vip + '\'' +
                    ", lcqx='" + lcqx + '\'' +
                    ", rlcqx='" + rlcqx + '\'' +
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
}
