/*
 * Holds one address row in the LiteOrm table newControlIps, linking a dt_mac_id to an ip, a
 * face_ip and a camera_ip. All four are plain strings with no format checks.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("newControlIps")
public class IPEntity implements Serializable {

    /**
     * The database assigns id_ on insert through auto-increment; in a new object it is 0, and the
     * class has no getter or setter for it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
    private String ip;
    private String dt_mac_id;
    /**
     * 人脸机地址
     */
    private String face_ip;

    /**
     * 摄像机ip
     */
    private String camera_ip;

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

    @Override
    public String toString() {
        // Prints id_ but leaves out dt_mac_id.
        return "IPEntity{" +
                "id_=" + id_ +
                ", ip='" + ip + '\'' +
                ", face_ip='" + face_ip + '\'' +
                ", camera_ip='" + camera_ip + '\'' +
                '}';
    }
}
