/*
 * Maps rows of the LiteOrm table unitDevEntity to plain objects. Each object carries three address
 * strings and a dt_mac_id. It is Serializable, so it can be passed whole through Java
 * serialization, and it has no logic beyond field access.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("unitDevEntity")
public class UnitDevEntity implements Serializable {
    /**
     * LiteOrm assigns this key on insert; no getter or setter is declared for it, so only toString
     * exposes it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String ip;
    private String face_ip;
    private String camera_ip;

    private String dt_mac_id;

    public String getDt_mac_id() {
        return dt_mac_id;
    }

    public void setDt_mac_id(String dt_mac_id) {
        this.dt_mac_id = dt_mac_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getFace_ip() {
        return face_ip;
    }

    public void setFace_ip(String face_ip) {
        this.face_ip = face_ip;
    }

    public String getCamera_ip() {
        return camera_ip;
    }

    public void setCamera_ip(String camera_ip) {
        this.camera_ip = camera_ip;
    }

    /**
     * Labels its output IPEntity and prints id_, ip, face_ip and camera_ip, leaving out dt_mac_id.
     */
    @Override
    public String toString() {
        return "IPEntity{" +
                "id_=" + id_ +
                ", ip='" + ip + '\'' +
                ", face_ip='" + face_ip + '\'' +
                ", camera_ip='" + camera_ip + '\'' +
                '}';
    }
}
