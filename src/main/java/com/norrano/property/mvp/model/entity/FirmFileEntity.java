/*
 * Holds one downloadable file entry: an xiaoqu_id, a version_sn, a down_url, a desc, an addtime
 * and an Equipmenttype, each a plain String with a getter and setter. Unlike the other entities
 * here, it is neither Serializable nor mapped to a LiteOrm table.
 */
package com.norrano.property.mvp.model.entity;

public class FirmFileEntity {

    private String xiaoqu_id;
    /**
     * Kept as text; nothing here parses or compares version values.
     */
    private String version_sn;
    private String down_url;
    private String desc;
    private String addtime;
    private String Equipmenttype;

    public String getEquipmenttype() {
        return Equipmenttype;
    }

    public void setEquipmenttype(String equipmenttype) {
        Equipmenttype = equipmenttype;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getVersion_sn() {
        return version_sn;
    }

    public void setVersion_sn(String version_sn) {
        this.version_sn = version_sn;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @Override
    public String toString() {
        // Leaves out Equipmenttype.
        return "FirmFileEntity{" +
                "xiaoqu_id='" + xiaoqu_id + '\'' +
                ", version_sn='" + version_sn + '\'' +
                ", down_url='" + down_url + '\'' +
                ", desc='" + desc + '\'' +
                ", addtime='" + addtime + '\'' +
                '}';
    }
}
