/*
 * Holds one user card: state, IDs, room number, flags for charging, reissue, download, checking
 * and copy timing, a disabled flag, deleted rooms and a list of Data entries. Each Data entry
 * carries one room's rights: floor permission strings, validity dates, a daily time window,
 * weekday text, call method, elevator point, main room and area. Accessors pass values straight
 * through; only the Data room-number getters reshape their value, by splitting on commas. toString
 * nests every Data entry through the list's own toString.
 */
package com.selnedex.wan.demo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:用户卡数据
 */
public class UserCard {

    /**
     * No code in this class assigns id, so it keeps its default of 0 and appears only in toString.
     */
    private int id;
    //用户状态1正常,2维修卡
    private int user_state;
    //卡号
    private int user_id;
    //小区ID
    private int xqid;
    //设备IP+类型
    private int dt_mac_id;
    //设备编号
    private int newid = 0;
    //门牌号
    private String menpai;
    //用户卡卡号
    private String user_name;
    //充值标识
    private int chargeTag = 0;
    //补卡标识
    private int repair_time = 0;
    //重新下载标识
    private int download_time = 0;
    //重新校验标识
    private int is_check = 0;
    //反复制时间
    private int anti_copy_time = 0;
    //防串刷
    private int firstShanQu = 11;
    //无效标识
    private int IsDisabled;
    //删除房间
    private String delRooms;
    //楼层权限,有效期列表数据
    private ArrayList<Data> data;

    public String getDelRooms() {
        return delRooms;
    }

    public void setDelRooms(String delRooms) {
        this.delRooms = delRooms;
    }

    public int getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        IsDisabled = isDisabled;
    }

    public int getXqid() {
        return xqid;
    }

    public void setXqid(int xqid) {
        this.xqid = xqid;
    }

    public String getMenpai() {
        return menpai;
    }

    public void setMenpai(String menpai) {
        this.menpai = menpai;
    }

    public int getUser_state() {
        return user_state;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getDownload_time() {
        return download_time;
    }

    public void setDownload_time(int download_time) {
        this.download_time = download_time;
    }

    public int getFirstShanQu() {
        return firstShanQu;
    }

    public void setFirstShanQu(int firstShanQu) {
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
     * Returns the stored list itself, typed as List, so adding or removing entries changes this
     * card. The result is null until setData is called.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Accepts only an ArrayList even though the getter exposes a List, so a caller holding another
     * List type must copy it into an ArrayList first.
     */
    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data prints each Data entry through ArrayList's toString, giving Data{...} blocks in
        // list order, or null when the list is unset.
        return "UserCard{" +
                "id=" + id +
                ", user_state=" + user_state +
                ", user_id=" + user_id +
                ", xqid=" + xqid +
                ", menpai='" + menpai + '\'' +
                ", dt_mac_id=" + dt_mac_id +
                ", newid=" + newid +
                ", user_name='" + user_name + '\'' +
                ", chargeTag=" + chargeTag +
                ", repair_time=" + repair_time +
                ", download_time=" + download_time +
                ", is_check=" + is_check +
                ", anti_copy_time=" + anti_copy_time +
                ", firstShanQu=" + firstShanQu +
                ", IsDisabled=" + IsDisabled +
                ", delRooms='" + delRooms + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One room's permissions on a card. NO, isCharge, is_vip and call_method start at 1, the time
     * window covers 00:00 to 23:59, yxq_week is eight 1 characters and room_mian is empty. The
     * other strings stay null until set.
     */
    public static class Data {
        /**
         * Entry number, starting at 1; nothing in this class keeps it unique across a card's
         * entries.
         */
        private int NO = 1;
        private String menpai;
        private int isCharge = 1;
        private int is_vip = 1;
        private String lcqx;
        private String rlcqx;
        private String zd_lcqx_out;
        private String zd_lcqx_in;
        private String yxq_start;
        private String yxq_end;
        /**
         * The default window spans the whole day from 00:00 to 23:59 as HH:mm text.
         */
        private String time_start = "00:00";
        private String time_end = "23:59";
        /**
         * Stored as given; its length is never checked here.
         */
        private String yxq_week = "11111111";
        private int call_method = 1;
        private int dtid;
        /**
         * Starts empty rather than null, unlike menpai and the floor-permission strings, so it can
         * be read without a null check.
         */
        private String room_mian = "";
        /**
         * area defaults to 0, like dtid, since neither has an initializer.
         */
        private int area;

        public int getArea() {
            return area;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public String getRoom_mian() {
            return room_mian;
        }

        public void setRoom_mian(String room_mian) {
            this.room_mian = room_mian;
        }

        public int getNO() {
            return NO;
        }

        public void setNO(int NO) {
            this.NO = NO;
        }

        public String getZd_lcqx_out() {
            return zd_lcqx_out;
        }

        public void setZd_lcqx_out(String zd_lcqx_out) {
            this.zd_lcqx_out = zd_lcqx_out;
        }

        public String getZd_lcqx_in() {
            return zd_lcqx_in;
        }

        public void setZd_lcqx_in(String zd_lcqx_in) {
            this.zd_lcqx_in = zd_lcqx_in;
        }

        public String getRlcqx() {
            return rlcqx;
        }

        public void setRlcqx(String rlcqx) {
            this.rlcqx = rlcqx;
        }

        /**
         * Splits the room text on commas: 101,102 gives [101, 102], and 101 alone gives [101].
         * String.split drops trailing empty parts, and a null menpai throws NullPointerException.
         */
        public String[] getMenpai() {
            if (menpai.contains(",")) {
                return menpai.split(",");
            }
            return new String[]{menpai};
        }

        /**
         * Returns only the first room, so 101,102 gives 101. A leading comma, as in ,102, gives an
         * empty string.
         */
        public String getMenpaiOne() {
            if (menpai.contains(",")) {
                return menpai.split(",")[0];
            }
            return menpai;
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

        public int getCall_method() {
            return call_method;
        }

        public void setCall_method(int call_method) {
            this.call_method = call_method;
        }

        public int getDtid() {
            return dtid;
        }

        public void setDtid(int dtid) {
            this.dtid = dtid;
        }


        @Override
        public String toString() {
            // Prints menpai as the raw comma-joined text, not the split array that getMenpai
            // returns.
            return "Data{" +
                    "NO=" + NO +
                    ", menpai='" + menpai + '\'' +
                    ", isCharge=" + isCharge +
                    ", is_vip=" + is_vip +
                    ", lcqx='" + lcqx + '\'' +
                    ", rlcqx='" + rlcqx + '\'' +
                    ", zd_lcqx_out='" + zd_lcqx_out + '\'' +
                    ", zd_lcqx_in='" + zd_lcqx_in + '\'' +
                    ", yxq_start='" + yxq_start + '\'' +
                    ", yxq_end='" + yxq_end + '\'' +
                    ", time_start='" + time_start + '\'' +
                    ", time_end='" + time_end + '\'' +
                    ", yxq_week='" + yxq_week + '\'' +
                    ", call_method=" + call_method +
                    ", dtid=" + dtid +
                    ", room_mian='" + room_mian + '\'' +
                    ", area=" + area +
                    '}';
        }
    }
}
