/*
 * Groups one entry's credentials: menpai, user_name and four ArrayLists of records for kakou,
 * finger, keypwd and zhiwen. There is also one "current" slot per kind for the record being
 * edited. The four nested record classes share a layout: mac, user_id, card_id and int card_state,
 * reg_state, del_state and loss_state. Each adds its own fields: kakou_mac and dt_mac, zw_number
 * and finger_mac, keypwd and keypwd_mac, or zw_number and zhiwen_mac. Setters store references
 * exactly as passed, so if a caller puts an element of a list into a current slot and edits it
 * there, the same object inside the list changes. UnitDelInfoEntity stores lists of these objects.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The four nested record classes are inner, not static, and also Serializable. Java serialization
 * of one of them therefore also writes the UnitDelInfo that encloses it.
 */
public class UnitDelInfo implements Serializable {

    private String menpai;
    private String user_name;
    /**
     * The lists are declared as ArrayList rather than List, so setters accept only that concrete
     * type. Each list is null until set.
     */
    private ArrayList<KaKouData> kakou_data;
    private ArrayList<FingerData> finger_data;
    private ArrayList<KeypwdData> keypwd_data;
    private ArrayList<ZhiWenData> zhiwen_data;


    /**
     * The current slots start out null and are not filled from the lists. A caller must set the
     * slot for the kind it edits before reading it back.
     */
    private KaKouData currentKaKouData;//当前需要修改的卡口数据
    private FingerData currentFingerData;//当前需要修改的指纹数据
    private KeypwdData currentKaypwdData;//当前需要修改的密码数据

    private ZhiWenData currentZhiWenData;//当前需要修改的指纹数据

    public ZhiWenData getCurrentZhiWenData() {
        return currentZhiWenData;
    }

    public void setCurrentZhiWenData(ZhiWenData currentZhiWenData) {
        this.currentZhiWenData = currentZhiWenData;
    }

    public ArrayList<ZhiWenData> getZhiwen_data() {
        return zhiwen_data;
    }

    public void setZhiwen_data(ArrayList<ZhiWenData> zhiwen_data) {
        this.zhiwen_data = zhiwen_data;
    }

    public KaKouData getCurrentKaKouData() {
        return currentKaKouData;
    }

    public void setCurrentKaKouData(KaKouData currentKaKouData) {
        this.currentKaKouData = currentKaKouData;
    }

    public FingerData getCurrentFingerData() {
        return currentFingerData;
    }

    public void setCurrentFingerData(FingerData currentFingerData) {
        this.currentFingerData = currentFingerData;
    }

    public KeypwdData getCurrentKaypwdData() {
        return currentKaypwdData;
    }

    public void setCurrentKaypwdData(KeypwdData currentKaypwdData) {
        this.currentKaypwdData = currentKaypwdData;
    }

    public ArrayList<KaKouData> getKakou_data() {
        return kakou_data;
    }

    public void setKakou_data(ArrayList<KaKouData> kakou_data) {
        this.kakou_data = kakou_data;
    }

    public ArrayList<FingerData> getFinger_data() {
        return finger_data;
    }

    public void setFinger_data(ArrayList<FingerData> finger_data) {
        this.finger_data = finger_data;
    }

    public ArrayList<KeypwdData> getKeypwd_data() {
        return keypwd_data;
    }

    public void setKeypwd_data(ArrayList<KeypwdData> keypwd_data) {
        this.keypwd_data = keypwd_data;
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

    @Override
    public String toString() {
        // Prints only kakou_data, finger_data and keypwd_data, each through its element toString.
        // menpai, user_name, zhiwen_data and the current slots are not included.
        return "UnitDelInfo{" +
            ", kakou_data=" + kakou_data +
            ", finger_data=" + finger_data +
            ", keypwd_data=" + keypwd_data +
            '}';
    }

    /**
     * As an inner class, a KaKouData can only be built through an existing UnitDelInfo, for
     * example outer.new KaKouData(). A bare new KaKouData() does not compile outside an instance
     * context of UnitDelInfo.
     */
    public class KaKouData implements Serializable {

        /**
         * mac, kakou_mac and dt_mac are three separate Strings, stored as given with no format
         * check.
         */
        private String mac;
        private int user_id;
        /**
         * The state fields are ints and default to 0 when never set. So a record whose state was
         * never filled in cannot be told apart from one that holds 0.
         */
        private int card_state;
        private String kakou_mac;
        private int card_id;
        private String dt_mac;
        private int reg_state;
        private int del_state;
        private int loss_state;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCard_state() {
            return card_state;
        }

        public void setCard_state(int card_state) {
            this.card_state = card_state;
        }

        public String getKakou_mac() {
            return kakou_mac;
        }

        public void setKakou_mac(String kakou_mac) {
            this.kakou_mac = kakou_mac;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public String getDt_mac() {
            return dt_mac;
        }

        public void setDt_mac(String dt_mac) {
            this.dt_mac = dt_mac;
        }

        public int getReg_state() {
            return reg_state;
        }

        public void setReg_state(int reg_state) {
            this.reg_state = reg_state;
        }

        public int getDel_state() {
            return del_state;
        }

        public void setDel_state(int del_state) {
            this.del_state = del_state;
        }

        public int getLoss_state() {
            return loss_state;
        }

        public void setLoss_state(int loss_state) {
            this.loss_state = loss_state;
        }

        @Override
        public String toString() {
            // Prints the state fields, kakou_mac, card_id and dt_mac. mac and user_id are left out
            // of the text.
            return "KaKouData{" +
                "card_state=" + card_state +
                ", kakou_mac='" + kakou_mac + '\'' +
                ", card_id=" + card_id +
                ", dt_mac='" + dt_mac + '\'' +
                ", reg_state=" + reg_state +
                ", del_state=" + del_state +
                ", loss_state=" + loss_state +
                '}';
        }
    }

    /**
     * FingerData has the same layout as KaKouData, except that zw_number and finger_mac take the
     * place of kakou_mac and dt_mac. It is also an inner class, so it needs an enclosing
     * UnitDelInfo to be created.
     */
    public class FingerData implements Serializable {

        private String mac;
        private int user_id;
        private int card_state;
        /**
         * zw_number is an int here but a String in SyncDataEntity, so values copied between the
         * two need parsing. A non-numeric String there has no int form here.
         */
        private int zw_number;
        private int card_id;
        private String finger_mac;
        private int reg_state;
        private int del_state;
        private int loss_state;

        public int getCard_state() {
            return card_state;
        }

        public void setCard_state(int card_state) {
            this.card_state = card_state;
        }

        public int getZw_number() {
            return zw_number;
        }

        public void setZw_number(int zw_number) {
            this.zw_number = zw_number;
        }

        public String getFinger_mac() {
            return finger_mac;
        }

        public void setFinger_mac(String finger_mac) {
            this.finger_mac = finger_mac;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public int getReg_state() {
            return reg_state;
        }

        public void setReg_state(int reg_state) {
            this.reg_state = reg_state;
        }

        public int getDel_state() {
            return del_state;
        }

        public void setDel_state(int del_state) {
            this.del_state = del_state;
        }

        public int getLoss_state() {
            return loss_state;
        }

        public void setLoss_state(int loss_state) {
            this.loss_state = loss_state;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // Prints zw_number, card_id, finger_mac and the states. mac and user_id are not
            // printed.
            return "FingerData{" +
                "card_state=" + card_state +
                ", zw_number=" + zw_number +
                ", card_id=" + card_id +
                ", finger_mac='" + finger_mac + '\'' +
                ", reg_state=" + reg_state +
                ", del_state=" + del_state +
                ", loss_state=" + loss_state +
                '}';
        }
    }

    /**
     * KeypwdData has the same state fields as the other records. keypwd holds a String value and
     * keypwd_mac takes the slot that kakou_mac fills in KaKouData.
     */
    public class KeypwdData implements Serializable {

        private String mac;
        private int user_id;
        private int card_state;
        private String keypwd;
        private int card_id;
        private String keypwd_mac;
        private int reg_state;
        private int del_state;
        private int loss_state;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCard_state() {
            return card_state;
        }

        public void setCard_state(int card_state) {
            this.card_state = card_state;
        }

        public String getKeypwd() {
            return keypwd;
        }

        public void setKeypwd(String keypwd) {
            this.keypwd = keypwd;
        }

        public String getKeypwd_mac() {
            return keypwd_mac;
        }

        public void setKeypwd_mac(String keypwd_mac) {
            this.keypwd_mac = keypwd_mac;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public int getReg_state() {
            return reg_state;
        }

        public void setReg_state(int reg_state) {
            this.reg_state = reg_state;
        }

        public int getDel_state() {
            return del_state;
        }

        public void setDel_state(int del_state) {
            this.del_state = del_state;
        }

        public int getLoss_state() {
            return loss_state;
        }

        public void setLoss_state(int loss_state) {
            this.loss_state = loss_state;
        }

        @Override
        public String toString() {
            // Prints keypwd, keypwd_mac, card_id and the states. mac and user_id are not part of
            // the text.
            return "KeypwdData{" +
                "card_state=" + card_state +
                ", keypwd='" + keypwd + '\'' +
                ", card_id=" + card_id +
                ", keypwd_mac='" + keypwd_mac + '\'' +
                ", reg_state=" + reg_state +
                ", del_state=" + del_state +
                ", loss_state=" + loss_state +
                '}';
        }
    }


    /**
     * ZhiWenData has the same fields as FingerData, with zhiwen_mac in place of finger_mac.
     * Because it is a separate type, a zhiwen_data list cannot hold FingerData elements, and the
     * reverse is also true.
     */
    public class ZhiWenData implements Serializable {

        private String mac;
        private int user_id;
        private int card_state;
        private int zw_number;
        private int card_id;
        private String zhiwen_mac;
        private int reg_state;
        private int del_state;
        private int loss_state;

        public int getCard_state() {
            return card_state;
        }

        public void setCard_state(int card_state) {
            this.card_state = card_state;
        }

        public int getZw_number() {
            return zw_number;
        }

        public void setZw_number(int zw_number) {
            this.zw_number = zw_number;
        }

        public String getZhiwen_mac() {
            return zhiwen_mac;
        }

        public void setZhiwen_mac(String zhiwen_mac) {
            this.zhiwen_mac = zhiwen_mac;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public int getReg_state() {
            return reg_state;
        }

        public void setReg_state(int reg_state) {
            this.reg_state = reg_state;
        }

        public int getDel_state() {
            return del_state;
        }

        public void setDel_state(int del_state) {
            this.del_state = del_state;
        }

        public int getLoss_state() {
            return loss_state;
        }

        public void setLoss_state(int loss_state) {
            this.loss_state = loss_state;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // The output starts with the label FingerData, the same as FingerData's own toString.
            // In log text, the zhiwen_mac key is what tells a ZhiWenData record apart.
            return "FingerData{" +
                "card_state=" + card_state +
                ", zw_number=" + zw_number +
                ", card_id=" + card_id +
                ", zhiwen_mac='" + zhiwen_mac + '\'' +
                ", reg_state=" + reg_state +
                ", del_state=" + del_state +
                ", loss_state=" + loss_state +
                '}';
        }
    }
}
