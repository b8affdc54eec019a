/*
 * Describes one access-control unit stored in the newControl table: building and estate
 * identifiers, the door station MAC list, lock parameters and network settings, plus face device,
 * camera and Wi-Fi credentials. Rows are keyed by the auto-incremented id_, which is separate from
 * the string id that callers set. Every other field is a plain property with a getter and setter
 * and no validation. toString prints only part of the state.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 新的门禁实体类
 */
@Table("newControl")
public class NewControlEntity implements Serializable {
    /**
     * The ORM assigns this key on insert and there is no accessor for it here. getId and setId
     * work on the string building id instead, so the two ids must not be confused.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    /**
     * id and xiaoqu_id are strings while lou is an int, so an absent building number reads as 0
     * rather than null.
     */
    private String id;//楼栋id
    private String xiaoqu_id;// 小区id
    private int lou;//楼栋
    private String danyuan;//单元
    private String unit;
    private String dy_name;//楼栋名称
    /**
     * Each MAC is a separate piece of the string: two door stations give two values joined by one
     * underscore, and splitting on _ gives them back. Nothing here checks that the count matches
     * dtNum.
     */
    private String dt_mac_id;//网络门口机的mac值,多个mac之间以_连接
    /**
     * Kept as a string, so numeric use requires parsing, and the value can be null or non-numeric.
     */
    private String dtNum;//门口机数量
    private String device_name;//网络门禁对应名称
    private String cs;//门禁控制锁的参数
    private String pz;//门禁控制锁的脉宽
    private String cm;//门禁控制锁的型号
    /**
     * gateway, netmask and ip are stored as plain strings with no address format check; the face_
     * fields below form the same trio for the face device.
     */
    private String gateway;//门禁控制锁的网关地址
    private String netmask;//门禁控制锁的网关掩码
    private String ip;//门禁控制锁的IP地址
    /**
     * finger_mac and finger_mac2 sit alongside zhiwen_mac and zhiwen_mac2 further down; they are
     * independent fields with separate accessors, and none is copied into another.
     */
    private String finger_mac;//控制锁对应门口机的指纹机1 的mac 值
    private String finger_mac2;//控制锁对应门口机的指纹机2 的mac 值
    private String face_ip;
    private String face_gateway;
    private String face_netmask;
    private String camera_ip;
    /**
     * camera_port is a string, so a port number must be parsed before use.
     */
    private String camera_port;
    /**
     * The accessors for this field are named getCamera_user and setCamera_user, so the property
     * name seen through them differs from the field name.
     */
    private String camera_username;
    private String camera_pwd;
    private String wifi_name;
    private String wifi_pwd;
    private String face_wifi_name;
    private String face_wifi_pwd;
    private String device_mac;
    private String keypwd_mac;
    /**
     * Defaults to 1 rather than 0, so a newly built object reports position 1 until setPosition is
     * called.
     */
    private int position = 1;
    private String keypwd_mac2;
    private String lx;
    private String zhiwen_mac2;//门禁控制锁的指纹2锁mac
    private String zhiwen_mac;//门禁控制锁的指纹mac
    /**
     * The setter's parameter areaNum differs from this field only by letter case, so the
     * unqualified assignment writes the field.
     */
    private int AreaNum;//区地域编号
    //面板的横版,竖版图片 0为数字门禁，1为数字主板
    private int type = 0;



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAreaNum() {
        return AreaNum;
    }

    public void setAreaNum(int areaNum) {
        AreaNum = areaNum;
    }

    public String getZhiwen_mac() {
        return zhiwen_mac;
    }

    public void setZhiwen_mac(String zhiwen_mac) {
        this.zhiwen_mac = zhiwen_mac;
    }

    public String getZhiwen_mac2() {
        return zhiwen_mac2;
    }

    public void setZhiwen_mac2(String zhiwen_mac2) {
        this.zhiwen_mac2 = zhiwen_mac2;
    }

    public String getCamera_user() {
        return camera_username;
    }

    public void setCamera_user(String camera_user) {
        this.camera_username = camera_user;
    }

    public String getCamera_pwd() {
        return camera_pwd;
    }

    public void setCamera_pwd(String camera_pwd) {
        this.camera_pwd = camera_pwd;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getKeypwd_mac2() {
        return keypwd_mac2;
    }

    public void setKeypwd_mac2(String keypwd_mac2) {
        this.keypwd_mac2 = keypwd_mac2;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getKeypwd_mac() {
        return keypwd_mac;
    }

    public void setKeypwd_mac(String keypwd_mac) {
        this.keypwd_mac = keypwd_mac;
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

    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public int getLou() {
        return lou;
    }

    public void setLou(int lou) {
        this.lou = lou;
    }

    public String getDanyuan() {
        return danyuan;
    }

    public void setDanyuan(String danyuan) {
        this.danyuan = danyuan;
    }

    public String getDtNum() {
        return dtNum;
    }

    public void setDtNum(String dtNum) {
        this.dtNum = dtNum;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public String getDy_name() {
        return dy_name;
    }

    public void setDy_name(String dy_name) {
        this.dy_name = dy_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Only part of the state is printed. id_, camera_username, camera_pwd, device_mac, keypwd_mac,
     * keypwd_mac2, position, lx, zhiwen_mac, zhiwen_mac2, AreaNum and type are left out, and lou
     * is quoted like the strings even though it is an int.
     */
    @Override
    public String toString() {
        return "NewControlEntity{" +
                ", id='" + id + '\'' +
                ", xiaoqu_id='" + xiaoqu_id + '\'' +
                ", lou='" + lou + '\'' +
                ", danyuan='" + danyuan + '\'' +
                ", unit='" + unit + '\'' +
                ", dy_name='" + dy_name + '\'' +
                ", dt_mac_id='" + dt_mac_id + '\'' +
                ", dtNum='" + dtNum + '\'' +
                ", device_name='" + device_name + '\'' +
                ", cs='" + cs + '\'' +
                ", pz='" + pz + '\'' +
                ", cm='" + cm + '\'' +
                ", gateway='" + gateway + '\'' +
                ", netmask='" + netmask + '\'' +
                ", ip='" + ip + '\'' +
                ", finger_mac='" + finger_mac + '\'' +
                ", finger_mac2='" + finger_mac2 + '\'' +
                ", face_ip='" + face_ip + '\'' +
                ", face_gateway='" + face_gateway + '\'' +
                ", face_netmask='" + face_netmask + '\'' +
                ", camera_ip='" + camera_ip + '\'' +
                ", camera_port='" + camera_port + '\'' +
                ", wifi_name='" + wifi_name + '\'' +
                ", wifi_pwd='" + wifi_pwd + '\'' +
                ", face_wifi_name='" + face_wifi_name + '\'' +
                ", face_wifi_pwd='" + face_wifi_pwd + '\'' +
                '}';
    }
}
