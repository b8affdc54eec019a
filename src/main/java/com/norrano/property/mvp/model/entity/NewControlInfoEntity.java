/*
 * Plain data holder for one controller's pending settings. Every field except id_ and AreaNum has
 * a matching getter and setter, which store and return the value unchanged with no checks on
 * content or form. All fields start null except position and type, so a new instance reports only
 * those two defaults until the caller fills it in. Address, port and MAC values are all kept as
 * text rather than as parsed numbers, and toString prints every field except the key.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * LiteOrm table "newControlInfo": a network controller's settings kept on the phone until the
 * server has them. A row without dt_mac_id is sent as a new device (Dt.SetDeviceInfo), one with
 * dt_mac_id as an update (Dt.UpdateDeviceInfo), or, when isUpdate is set, as a change of its
 * peripheral MACs only; the row is deleted once the server accepts it. The helper queries by the
 * "dt_mac_id" and "wifi_name" columns and deletes single rows by the key. Each field name is its
 * column name.
 */
@Table("newControlInfo")
public class NewControlInfoEntity implements Serializable {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String dt_mac_id;//网络门口机的mac值，新设备为空
    private String isUpdate;//非空时只上传外设mac
    private String xqId;//小区id
    private String unitId;//单元
    private String dtNum;//单元号
    /**
     * Free text; nothing here limits its length or keeps it unique.
     */
    private String device_name;
    private String ip;
    private String gateway;
    private String netmask;
    private String port;
    /**
     * wifi_name and wifi_pwd are the controller's own network credentials; the face_ fields
     * further down hold a second, independent set that these setters never touch.
     */
    private String wifi_name;
    private String wifi_pwd;
    /**
     * MAC fields are stored exactly as given, with no normalising of case or separators, so
     * "AA:BB" and "aa:bb" stay two different values to any equality comparison.
     */
    private String device_mac;
    private String blue_mac;
    /**
     * The paired slots (keypwd_mac/keypwd_mac2, finger_mac1/2, zhiwen_mac1/2) are independent of
     * each other, and a slot left unset stays null rather than empty.
     */
    private String keypwd_mac;
    private String keypwd_mac2;
    private String finger_mac1;//静脉
    private String finger_mac2;
    private String zhiwen_mac1;//指纹
    private String zhiwen_mac2;
    private String face_wifi_name;
    private String face_wifi_pwd;
    private String face_ip;
    private String face_gateway;
    private String face_netmask;
    /**
     * The camera login, address and port are four separate Strings with no link between them;
     * setting one leaves the others as they were.
     */
    private String camera_username;
    private String camera_pwd;
    private String camera_ip;
    private String camera_port;
    /**
     * Starts at 1 and type at 0, as on NewControlEntity, for records saved without them.
     */
    private int position = 1;
    private int type = 0;
    /**
     * Unlike the other fields it starts with a capital. Since field names are the column names,
     * renaming it would change the stored column. It starts at 0.
     */
    private int AreaNum;//区地域编号

    /**
     * Returns null when dt_mac_id was never set, and the same holds for every String getter below;
     * only the int fields have non-null defaults.
     */
    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getXqId() {
        return xqId;
    }

    public void setXqId(String xqId) {
        this.xqId = xqId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getDtNum() {
        return dtNum;
    }

    public void setDtNum(String dtNum) {
        this.dtNum = dtNum;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getWifi_pwd() {
        return wifi_pwd;
    }

    public void setWifi_pwd(String wifi_pwd) {
        this.wifi_pwd = wifi_pwd;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getBlue_mac() {
        return blue_mac;
    }

    public void setBlue_mac(String blue_mac) {
        this.blue_mac = blue_mac;
    }

    public String getKeypwd_mac() {
        return keypwd_mac;
    }

    public void setKeypwd_mac(String keypwd_mac) {
        this.keypwd_mac = keypwd_mac;
    }

    public String getKeypwd_mac2() {
        return keypwd_mac2;
    }

    public void setKeypwd_mac2(String keypwd_mac2) {
        this.keypwd_mac2 = keypwd_mac2;
    }

    public String getFinger_mac1() {
        return finger_mac1;
    }

    public void setFinger_mac1(String finger_mac1) {
        this.finger_mac1 = finger_mac1;
    }

    public String getFinger_mac2() {
        return finger_mac2;
    }

    public void setFinger_mac2(String finger_mac2) {
        this.finger_mac2 = finger_mac2;
    }

    public String getZhiwen_mac1() {
        return zhiwen_mac1;
    }

    public void setZhiwen_mac1(String zhiwen_mac1) {
        this.zhiwen_mac1 = zhiwen_mac1;
    }

    public String getZhiwen_mac2() {
        return zhiwen_mac2;
    }

    public void setZhiwen_mac2(String zhiwen_mac2) {
        this.zhiwen_mac2 = zhiwen_mac2;
    }

    public String getFace_wifi_name() {
        return face_wifi_name;
    }

    public void setFace_wifi_name(String face_wifi_name) {
        this.face_wifi_name = face_wifi_name;
    }

    public String getFace_wifi_pwd() {
        return face_wifi_pwd;
    }

    public void setFace_wifi_pwd(String face_wifi_pwd) {
        this.face_wifi_pwd = face_wifi_pwd;
    }

    public String getFace_ip() {
        return face_ip;
    }

    public void setFace_ip(String face_ip) {
        this.face_ip = face_ip;
    }

    public String getFace_gateway() {
        return face_gateway;
    }

    public void setFace_gateway(String face_gateway) {
        this.face_gateway = face_gateway;
    }

    public String getFace_netmask() {
        return face_netmask;
    }

    public void setFace_netmask(String face_netmask) {
        this.face_netmask = face_netmask;
    }

    public String getCamera_username() {
        return camera_username;
    }

    public void setCamera_username(String camera_username) {
        this.camera_username = camera_username;
    }

    public String getCamera_pwd() {
        return camera_pwd;
    }

    public void setCamera_pwd(String camera_pwd) {
        this.camera_pwd = camera_pwd;
    }

    public String getCamera_ip() {
        return camera_ip;
    }

    public void setCamera_ip(String camera_ip) {
        this.camera_ip = camera_ip;
    }

    public String getCamera_port() {
        return camera_port;
    }

    public void setCamera_port(String camera_port) {
        this.camera_port = camera_port;
    }

    /**
     * Returns 1 when setPosition was never called, and getType returns 0 in the same case; both
     * setters accept any int.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment writes the field:
     * setAreaNum(5) makes toString show AreaNum=5. The class offers no getter, so toString is its
     * only reader here.
     */
    public void setAreaNum(int areaNum) {
        AreaNum = areaNum;
    }

    /**
     * Fields are joined in declaration order with id_ left out, so two rows that differ only by
     * key print the same text.
     */
    @Override
    public String toString() {
        // A null String prints as the text null inside the quotes. For example, a new device shows
        // dt_mac_id='null', which differs from an empty value, printed as dt_mac_id=''.
        return "NewControlInfoEntity{" +
                "dt_mac_id='" + dt_mac_id + '\'' +
                ", isUpdate='" + isUpdate + '\'' +
                ", xqId='" + xqId + '\'' +
                ", unitId='" + unitId + '\'' +
                ", dtNum='" + dtNum + '\'' +
                ", device_name='" + device_name + '\'' +
                ", ip='" + ip + '\'' +
                ", gateway='" + gateway + '\'' +
                ", netmask='" + netmask + '\'' +
                ", port='" + port + '\'' +
                ", wifi_name='" + wifi_name + '\'' +
                ", wifi_pwd='" + wifi_pwd + '\'' +
                ", device_mac='" + device_mac + '\'' +
                ", blue_mac='" + blue_mac + '\'' +
                ", keypwd_mac='" + keypwd_mac + '\'' +
                ", keypwd_mac2='" + keypwd_mac2 + '\'' +
                ", finger_mac1='" + finger_mac1 + '\'' +
                ", finger_mac2='" + finger_mac2 + '\'' +
                ", zhiwen_mac1='" + zhiwen_mac1 + '\'' +
                ", zhiwen_mac2='" + zhiwen_mac2 + '\'' +
                ", face_wifi_name='" + face_wifi_name + '\'' +
                ", face_wifi_pwd='" + face_wifi_pwd + '\'' +
                ", face_ip='" + face_ip + '\'' +
                ", face_gateway='" + face_gateway + '\'' +
                ", face_netmask='" + face_netmask + '\'' +
                ", camera_username='" + camera_username + '\'' +
                ", camera_pwd='" + camera_pwd + '\'' +
                ", camera_ip='" + camera_ip + '\'' +
                ", camera_port='" + camera_port + '\'' +
                ", position=" + position +
                ", type=" + type +
                ", AreaNum=" + AreaNum +
                '}';
    }
}
