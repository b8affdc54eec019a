/*
 * Serializable data holder for one person record from the Face9 device. Face9Service returns it
 * from person create, update and find, where Gson fills it from the response JSON. It has only
 * getters, setters and a toString, with no validation.
 */
package com.norrano.property.mvp.model.api.face9;

import java.io.Serializable;

/**
 * Gson matches JSON keys to these field names exactly, so renaming a field stops it from being
 * filled.
 */
public class Face9PersonEntity implements Serializable {
    private String createTime;
    /**
     * The permission values are held as ints here, although personCreate sends them as strings.
     */
    private int faceAndCardPermission;
    private int facePermission;
    private String iDNumber;
    private int iDPermission;
    private String id;
    private int idCardPermission;
    /**
     * Because matching is case-sensitive, this field is filled only from a key spelled idCardNum.
     */
    private String idCardNum;
    private String name;
    private String phone;
    private String tag;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFaceAndCardPermission() {
        return faceAndCardPermission;
    }

    public void setFaceAndCardPermission(int faceAndCardPermission) {
        this.faceAndCardPermission = faceAndCardPermission;
    }

    public int getFacePermission() {
        return facePermission;
    }

    public void setFacePermission(int facePermission) {
        this.facePermission = facePermission;
    }

    /**
     * The accessor names keep the field's lowercase i, as in getiDNumber.
     */
    public String getiDNumber() {
        return iDNumber;
    }

    public void setiDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public int getiDPermission() {
        return iDPermission;
    }

    public void setiDPermission(int iDPermission) {
        this.iDPermission = iDPermission;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdCardPermission() {
        return idCardPermission;
    }

    public void setIdCardPermission(int idCardPermission) {
        this.idCardPermission = idCardPermission;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Prints every field, including name and phone, so any log of this object carries that
     * personal data.
     */
    @Override
    public String toString() {
        return "Face9PersonEntity{" +
                "createTime='" + createTime + '\'' +
                ", faceAndCardPermission=" + faceAndCardPermission +
                ", facePermission=" + facePermission +
                ", iDNumber='" + iDNumber + '\'' +
                ", iDPermission=" + iDPermission +
                ", id='" + id + '\'' +
                ", idCardPermission=" + idCardPermission +
                ", idCardNum='" + idCardNum + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
