/*
 * Holds a card list response as plain data: three integer counts and a list of KouKa records, and
 * each KouKa carries its own list of Dt entries. Instances are filled field by field through the
 * setters. Every getter returns the stored value or reference unchanged, with no defaults beyond
 * Java's own: 0 for ints and null for strings and lists. The toString methods nest, so printing
 * the outer object also prints every KouKa and, through each dt_list, every Dt.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class KouKaListEntity implements Serializable {
    /**
     * The three counts are stored exactly as set; nothing here ties total to syn plus not_syn or
     * to the size of kakou_datas.
     */
    private int total;
    private int syn;
    private int not_syn;
    /**
     * Null until setKakou_datas is called; the getter hands back this same list, so changes made
     * through it are seen by this object.
     */
    private List<KouKa> kakou_datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSyn() {
        return syn;
    }

    public void setSyn(int syn) {
        this.syn = syn;
    }

    public int getNot_syn() {
        return not_syn;
    }

    public void setNot_syn(int not_syn) {
        this.not_syn = not_syn;
    }

    public List<KouKa> getKakou_datas() {
        return kakou_datas;
    }

    public void setKakou_datas(List<KouKa> kakou_datas) {
        this.kakou_datas = kakou_datas;
    }

    @Override
    public String toString() {
        return "KouKaListEntity{" +
                "total=" + total +
                ", syn=" + syn +
                ", not_syn=" + not_syn +
                ", kakou_datas=" + kakou_datas +
                '}';
    }

    /**
     * 口卡列表子项
     */
    public class KouKa implements Serializable {
        /**
         * KouKa is a non-static inner class, so code outside KouKaListEntity needs an enclosing
         * instance to create one, as in outer.new KouKa().
         */
        private String card_id;
        private String mc;
        private String RoomNick;
        private String rlcqx;
        private String lcqx;
        private String yxq_start;
        private String yxq_end;
        /**
         * call_method and disabled are kept as strings, so checks against the documented 0 and 1
         * values must compare text, for example "1".equals(disabled), not integers; a null value
         * matches neither.
         */
        private String call_method;//用户能否扫 ic ,ci卡 0是不能 --1能
        private String disabled;//用户卡是否可用 0为禁用 1为启用
        private String mac;
        private List<Dt> dt_list;
        private String menpai;
        private String user_name;//用户姓名
        /**
         * An int, so an unset card_state reads as 0, which is not the documented occupied value 1.
         */
        private int card_state;//1为已经占用的卡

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

        public int getCard_state() {
            return card_state;
        }

        public void setCard_state(int card_state) {
            this.card_state = card_state;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getRoomNick() {
            return RoomNick;
        }

        /**
         * The parameter differs from the RoomNick field only by letter case, so the unqualified
         * assignment still writes the field.
         */
        public void setRoomNick(String roomNick) {
            RoomNick = roomNick;
        }

        public String getRlcqx() {
            return rlcqx;
        }

        public void setRlcqx(String rlcqx) {
            this.rlcqx = rlcqx;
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

        public String getCall_method() {
            return call_method;
        }

        public void setCall_method(String call_method) {
            this.call_method = call_method;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public List<Dt> getDt_list() {
            return dt_list;
        }

        public void setDt_list(List<Dt> dt_list) {
            this.dt_list = dt_list;
        }

        /**
         * Strings are wrapped in single quotes and card_state is not, so a null string prints as
         * 'null' while an unset state prints as 0.
         */
        @Override
        public String toString() {
            return "KouKa{" +
                    "card_id='" + card_id + '\'' +
                    ", mc='" + mc + '\'' +
                    ", RoomNick='" + RoomNick + '\'' +
                    ", rlcqx='" + rlcqx + '\'' +
                    ", lcqx='" + lcqx + '\'' +
                    ", yxq_start='" + yxq_start + '\'' +
                    ", yxq_end='" + yxq_end + '\'' +
                    ", call_method='" + call_method + '\'' +
                    ", disabled='" + disabled + '\'' +
                    ", mac='" + mac + '\'' +
                    ", dt_list=" + dt_list +
                    ", menpai='" + menpai + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", card_state=" + card_state +
                    '}';
        }
    }
    /**
     * Describes one entry of a KouKa's dt_list as two strings, dt_mac and reg_state; like KouKa it
     * is an inner class and needs an enclosing KouKaListEntity instance to be constructed.
     */
    public class Dt implements Serializable {

        /**
         * dt_mac : 192.168.1.188
         * reg_state : offline
         */


        private String dt_mac;
        /**
         * Held as free text; the code here accepts any value and does not limit it to the sample
         * shown above.
         */
        private String reg_state;

        public String getDt_mac() {
            return dt_mac;
        }

        public void setDt_mac(String dt_mac) {
            this.dt_mac = dt_mac;
        }

        public String getReg_state() {
            return reg_state;
        }

        public void setReg_state(String reg_state) {
            this.reg_state = reg_state;
        }

        @Override
        public String toString() {
            return "Dt{" +
                    "dt_mac='" + dt_mac + '\'' +
                    ", reg_state='" + reg_state + '\'' +
                    '}';
        }
    }
}
