/*
 * Persistent settings record that LiteOrm stores in table "SettingMacEntity" with an auto-assigned
 * id_. It holds a name, two face IP strings, a unit name, several MAC strings, dtId, doorId,
 * dtNumber and mjNumber. Most String fields start as "" and the id-like ones as "0", so a fresh
 * object rarely returns null. dtNumber and mjNumber are stored as text but read back as int
 * through getters that parse on every call.
 */
package com.norrano.property.mvp.model.entity;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("SettingMacEntity")
public class SettingNearMacEntity implements Serializable {
    /**
     * AUTO_INCREMENT makes the database assign id_ on insert. No getter or setter exists here, so
     * other code cannot read it through this class.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String dtname = "";
    /**
     * CFaceIP and UFaceIP have no initial value, unlike most String fields here, so they read null
     * until set.
     */
    private String CFaceIP;
    private String UFaceIP;

    public String getUFaceIP() {
        return UFaceIP;
    }

    public void setUFaceIP(String UFaceIP) {
        this.UFaceIP = UFaceIP;
    }

    public String getCFaceIP() {
        return CFaceIP;
    }

    public void setCFaceIP(String CFaceIP) {
        this.CFaceIP = CFaceIP;
    }
//单元名定义
    private String unitName = "";

    private String mac = "";
    private String finger_mac = "";
    private String finger_mac2 = "";
    private String keypwd_mac = "";

    public String getZhiwen_mac2() {
        return zhiwen_mac2;
    }

    public void setZhiwen_mac2(String zhiwen_mac2) {
        this.zhiwen_mac2 = zhiwen_mac2;
    }

    private String zhiwen_mac = "";
    private String zhiwen_mac2 = "";
    /**
     * dtId, doorId, dtNumber and mjNumber start as "0", so on a fresh object their getters return
     * "0" or, for the two numeric getters, 0.
     */
    private String dtId = "0";
    private String doorId = "0";
    private String dt_mac_id = "";

    private String dtNumber = "0";
    private String mjNumber = "0";


    /**
     * type starts at 1, not the int default of 0.
     */
    private int type = 1;
    public String getZhiwen_mac() {
        return zhiwen_mac;
    }

    public void setZhiwen_mac(String zhiwen_mac) {
        this.zhiwen_mac = zhiwen_mac;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getKeypwd_mac() {
        return keypwd_mac;
    }

    public void setKeypwd_mac(String keypwd_mac) {
        this.keypwd_mac = keypwd_mac;
    }

    public int getMjNumber() {
        // Returns 0 when mjNumber is null or empty, otherwise Integer.parseInt: "12" gives 12.
        // "abc", " 5" or a value beyond int range throws NumberFormatException.
        return TextUtils.isEmpty(mjNumber) ? 0 : Integer.parseInt(mjNumber);
    }

    public void setMjNumber(String mjNumber) {
        // Takes a String although the getter returns int; setMjNumber("7") followed by
        // getMjNumber() yields 7.
        this.mjNumber = mjNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDtNumber() {
        // Same rule as getMjNumber: null or "" gives 0, "3" gives 3, and non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(dtNumber) ? 0 : Integer.parseInt(dtNumber);
    }

    public void setDtNumber(String dtNumber) {
        this.dtNumber = dtNumber;
    }

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public String getDtname() {
        return dtname;
    }

    public void setDtname(String dtname) {
        this.dtname = dtname;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFinger_mac() {
        return finger_mac;
    }

    public void setFinger_mac(String finger_mac) {
        this.finger_mac = finger_mac;
    }

    public String getFinger_mac2() {
        return finger_mac2;
    }

    public void setFinger_mac2(String finger_mac2) {
        this.finger_mac2 = finger_mac2;
    }

    @Override
    public String toString() {
        // Prints dtNumber and mjNumber unquoted from their raw strings and labels finger_mac as
        // finger_mac1. CFaceIP, UFaceIP, unitName, keypwd_mac, zhiwen_mac, zhiwen_mac2 and id_ are
        // left out.
        return "SettingNearMacEntity{" +
                "dtname='" + dtname + '\'' +
                ", mac='" + mac + '\'' +
                ", finger_mac1='" + finger_mac + '\'' +
                ", finger_mac2='" + finger_mac2 + '\'' +
                ", dtId='" + dtId + '\'' +
                ", doorId='" + doorId + '\'' +
                ", dt_mac_id='" + dt_mac_id + '\'' +
                ", dtNumber=" + dtNumber +
                ", mjNumber=" + mjNumber +
                ", type=" + type +
                '}';
    }
}
