/*
 * Holds one device record as plain get/set pairs with no checks or logic. It carries location
 * fields (xiaoqu_id, lou, danyuan, dtNum), a network group for the device, a separate face_
 * network group, camera login and address, and several MAC strings. Every setter simply overwrites
 * its field and every getter returns it as stored, so callers own any validation or format,
 * including for numeric-looking text such as port and camera_port. Implementing Serializable lets
 * a whole record be written with Java serialization without conversion.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class NewDtInfoEntity implements Serializable {
    /**
     * AreaNum is capitalised, unlike the other fields, and is reached only through getAreaNum and
     * setAreaNum; as an int it reads 0 until set.
     */
    private int AreaNum;
    private String zhiwen_mac;
    private String zhiwen_mac2;
    private String device_mac;
    /**
     * keypwd_mac and keypwd_mac2 start as empty strings while every other String field starts
     * null, so on a fresh object these two read "" and the rest read null.
     */
    private String keypwd_mac = "";
    private String keypwd_mac2 = "";
    /**
     * id is an int, so a record that never had setId called reports 0.
     */
    private int id;
    private String xiaoqu_id;
    private String lou;
    private String danyuan;
    private String dtNum;
    private String device_name;
    private String gateway;
    private String netmask;
    private String ip;
    /**
     * port is kept as a String with no parsing, so "8080" or any other text is stored and returned
     * exactly as given.
     */
    private String port;
    private String wifi_name;
    private String wifi_pwd;
    private String blue_mac;
    private String finger_mac;
    private String finger_mac2;
    /**
     * The face_ fields form a second, independent copy of the wifi, ip, gateway and netmask group;
     * setting ip or wifi_name here does not touch face_ip or face_wifi_name.
     */
    private String face_wifi_name;
    private String face_wifi_pwd;
    private String face_ip;
    private String face_gateway;
    private String face_netmask;
    /**
     * The camera_ fields are also independent strings, so camera_port can differ from port and
     * camera_ip from ip.
     */
    private String camera_username;
    private String camera_pwd;
    private String camera_ip;
    private String camera_port;
    /**
     * position starts at 1 and type at 0, so callers that never set them see these values rather
     * than relying on any later assignment.
     */
    private int position = 1;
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
        // Assigns without this because the parameter areaNum differs from the field AreaNum only
        // in case, so there is no shadowing.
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

    public String getKeypwd_mac() {
        return keypwd_mac;
    }

    public void setKeypwd_mac(String keypwd_mac) {
        this.keypwd_mac = keypwd_mac;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBlue_mac() {
        return blue_mac;
    }

    public void setBlue_mac(String blue_mac) {
        this.blue_mac = blue_mac;
    }

    public String getDtNum() {
        return dtNum;
    }

    public void setDtNum(String dtNum) {
        this.dtNum = dtNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getLou() {
        return lou;
    }

    public void setLou(String lou) {
        this.lou = lou;
    }

    public String getDanyuan() {
        return danyuan;
    }

    public void setDanyuan(String danyuan) {
        this.danyuan = danyuan;
    }

    @Override
    public String toString() {
        // Prints id, the location fields and the network, wifi, blue_mac, finger, face and camera
        // fields; AreaNum, zhiwen_mac, zhiwen_mac2, device_mac, keypwd_mac, keypwd_mac2, position
        // and type are left out. A null string prints inside the quotes, e.g. ip='null'.
        return "NewDtInfoEntity{" +
                "id=" + id +
                ", xiaoqu_id='" + xiaoqu_id + '\'' +
                ", lou='" + lou + '\'' +
                ", danyuan='" + danyuan + '\'' +
                ", dtNum='" + dtNum + '\'' +
                ", device_name='" + device_name + '\'' +
                ", gateway='" + gateway + '\'' +
                ", netmask='" + netmask + '\'' +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", wifi_name='" + wifi_name + '\'' +
                ", wifi_pwd='" + wifi_pwd + '\'' +
                ", blue_mac='" + blue_mac + '\'' +
                ", finger_mac='" + finger_mac + '\'' +
                ", finger_mac2='" + finger_mac2 + '\'' +
                ", face_wifi_name='" + face_wifi_name + '\'' +
                ", face_wifi_pwd='" + face_wifi_pwd + '\'' +
                ", face_ip='" + face_ip + '\'' +
                ", face_gateway='" + face_gateway + '\'' +
                ", face_netmask='" + face_netmask + '\'' +
                ", camera_username='" + camera_username + '\'' +
                ", camera_pwd='" + camera_pwd + '\'' +
                ", camera_ip='" + camera_ip + '\'' +
                ", camera_port='" + camera_port + '\'' +
                '}';
    }
}
