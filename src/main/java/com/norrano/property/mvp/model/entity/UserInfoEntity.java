/*
 * Holds the signed-in account and its community settings as one row of the LiteOrm table userInfo.
 * It covers location and contact fields, sector and port values, role and device-mode flags, check
 * codes and version strings. Almost every value is a string, so flags are compared as text. Fields
 * marked @Default get that value as a column default from LiteOrm, but the Java fields have no
 * initializer and stay null on a freshly constructed object until a setter or the ORM fills them.
 * Apart from toString, the class only exposes fields through getters and setters.
 */
package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Table;

import java.io.Serializable;

@Table("userInfo")
public class UserInfoEntity implements Serializable {
    @Ignore
    private String userAccessToken;//accessToken
    private String id;               //      小区Id
    private String xq_name;          //小区名称
    private String lat;              //纬度
    private String lng;
    private String addr;
    /**
     * Separate from userName below; both are plain strings set independently.
     */
    private String user;             //户名
    private String phone;
    private String qq;
    private String email;
    /**
     * Kept apart from isset_shanqu below; nothing here keeps the two in step.
     */
    private String shanqu;           //本用户的扇区
    private String duankou;          //门禁端口
    /**
     * A text flag; getIsenables returns it unchanged, including null.
     */
    private String isenables;        //小区状态 1开启 0 为关闭
    /**
     * Starts false. It has two getters, isset_shanqu() and isIsset_shanqu(), which return the same
     * value; only the second pairs with setIsset_shanqu under bean naming.
     */
    private boolean isset_shanqu;
    private String ManageGuid;       //保安ID
    /**
     * Printed in plain text by toString.
     */
    private String CardPwd;          //补卡密码

    private String userName;         //用户名称  --> 【保安】   用户名称  --> 【物业】
    private String isqrcode;
    private String is_lose;
    private String isCopy;
    /**
     * The column default is "1", but a newly constructed object holds null here until a setter or
     * a database read fills it. Code testing "1".equals(isFloor) therefore gets false for such an
     * object.
     */
    @Default("1")
    private String isFloor;       //解锁按楼参数 （快速、完全、正常）
    @Default("0")
    private String IsUFace;       //支持人脸 0：不支持；1：支持

    /**
     * The three mode flags below are independent strings; nothing here stops any combination of
     * their values, such as isFace "0" with isFinger "1".
     */
    @Default("1")
    private String isFace;      //5048设备识别方式 0：人脸；1：卡或指纹
    @Default("1")
    private String isNew;       //5048设备识别方式 0：旧；1：新
    @Default("1")
    private String isFinger;    //5048设备识别方式 0：卡；1：指纹
    @Default("0")
    private String roleType;       //用户角色：0：保安；1：物业
    private String yxq_time;      //权限时间
    /**
     * These three check codes are stored and returned as given; nothing here validates their
     * length or format.
     */
    private String blueCode;        //设备校验码
    private String qrCode;           //二维码校验码
    private String fingerCode;      //指纹校验码

    /**
     * Version strings are kept unparsed, so any ordering between versions must be done by the
     * caller.
     */
    private String ControlEdition;   //控制板版本
    private String FaceEdition;      //人脸模块版本
    /**
     * Column default "0"; getIsArea returns the raw string, so a null field is passed straight to
     * callers.
     */
    @Default("0")
    private String IsArea;           //是否显示分区
    @Default("1")
    private String isKeypwd;         //键盘密码功能
    private int qrcodenumber = 32;       //二维码长度
    @Default("1")
    private String isZhiwen;
    private String AddUser;          //是否添加用户

    public String getUserAccessToken() {
        return userAccessToken;
    }

    /**
     * Sets only the in-memory token; saving the entity through LiteOrm does not write it.
     */
    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }

    public String getIsArea() {
        return IsArea;
    }

    /**
     * Assigns the capitalised field directly; the parameter name differs only in case, so no this
     * is needed.
     */
    public void setIsArea(String isArea) {
        IsArea = isArea;
    }

    public String getAddUser() {
        return AddUser;
    }

    public void setAddUser(String addUser) {
        AddUser = addUser;
    }

    public String getIsZhiwen() {
        return isZhiwen;
    }

    public void setIsZhiwen(String isZhiwen) {
        this.isZhiwen = isZhiwen;
    }

    public int getQrcodenumber() {
        return qrcodenumber;
    }

    public void setQrcodenumber(int qrcodenumber) {
        this.qrcodenumber = qrcodenumber;
    }

    public String getControlEdition() {
        return ControlEdition;
    }

    public void setControlEdition(String controlEdition) {
        ControlEdition = controlEdition;
    }

    public String getFaceEdition() {
        return FaceEdition;
    }

    public void setFaceEdition(String faceEdition) {
        FaceEdition = faceEdition;
    }

    public String getIsKeypwd() {
        return isKeypwd;
    }

    public void setIsKeypwd(String isKeypwd) {
        this.isKeypwd = isKeypwd;
    }

    public String getBlueCode() {
        return blueCode;
    }

    public void setBlueCode(String blueCode) {
        this.blueCode = blueCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getFingerCode() {
        return fingerCode;
    }

    public void setFingerCode(String fingerCode) {
        this.fingerCode = fingerCode;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getYxq_time() {
        return yxq_time;
    }

    public void setYxq_time(String yxq_time) {
        this.yxq_time = yxq_time;
    }

    public String getIsFloor() {
        return isFloor;
    }

    public void setIsFloor(String isFloor) {
        this.isFloor = isFloor;
    }

    public String getIsCopy() {
        return isCopy;
    }

    public void setIsCopy(String isCopy) {
        this.isCopy = isCopy;
    }

    public String getIs_lose() {
        return is_lose;
    }

    public void setIs_lose(String is_lose) {
        this.is_lose = is_lose;
    }

    public String getIsqrcode() {
        return isqrcode;
    }

    public void setIsqrcode(String isqrcode) {
        this.isqrcode = isqrcode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the same field as isIsset_shanqu; either can be used.
     */
    public boolean isset_shanqu() {
        return isset_shanqu;
    }

    public String getCardPwd() {
        return CardPwd;
    }

    public void setCardPwd(String cardPwd) {
        CardPwd = cardPwd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXq_name() {
        return xq_name;
    }

    public void setXq_name(String xq_name) {
        this.xq_name = xq_name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShanqu() {
        return shanqu;
    }

    public void setShanqu(String shanqu) {
        this.shanqu = shanqu;
    }

    public String getDuankou() {
        return duankou;
    }

    public void setDuankou(String duankou) {
        this.duankou = duankou;
    }

    public String getIsenables() {
        return isenables;
    }

    public void setIsenables(String isenables) {
        this.isenables = isenables;
    }

    public boolean isIsset_shanqu() {
        return isset_shanqu;
    }

    public void setIsset_shanqu(boolean isset_shanqu) {
        this.isset_shanqu = isset_shanqu;
    }

    public String getManageGuid() {
        return ManageGuid;
    }

    public void setManageGuid(String manageGuid) {
        ManageGuid = manageGuid;
    }

    public String getIsFace() {
        return isFace;
    }

    public void setIsFace(String isFace) {
        this.isFace = isFace;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsFinger() {
        return isFinger;
    }

    public void setIsFinger(String isFinger) {
        this.isFinger = isFinger;
    }

    private String user_state;

    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public String getIsUFace() {
        return IsUFace;
    }

    public void setIsUFace(String isUFace) {
        IsUFace = isUFace;
    }

    /**
     * Covers most fields, including CardPwd and userAccessToken, but leaves out isZhiwen,
     * isKeypwd, qrcodenumber, AddUser, user_state and IsUFace.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "id='" + id + '\'' +
                ", xq_name='" + xq_name + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", addr='" + addr + '\'' +
                ", user='" + user + '\'' +
                ", phone='" + phone + '\'' +
                ", qq='" + qq + '\'' +
                ", email='" + email + '\'' +
                ", shanqu='" + shanqu + '\'' +
                ", duankou='" + duankou + '\'' +
                ", isenables='" + isenables + '\'' +
                ", isset_shanqu=" + isset_shanqu +
                ", ManageGuid='" + ManageGuid + '\'' +
                ", CardPwd='" + CardPwd + '\'' +
                ", userName='" + userName + '\'' +
                ", isqrcode='" + isqrcode + '\'' +
                ", is_lose='" + is_lose + '\'' +
                ", isCopy='" + isCopy + '\'' +
                ", isFloor='" + isFloor + '\'' +
                ", isFace='" + isFace + '\'' +
                ", isNew='" + isNew + '\'' +
                ", isFinger='" + isFinger + '\'' +
                ", roleType='" + roleType + '\'' +
                ", yxq_time='" + yxq_time + '\'' +
                ", blueCode='" + blueCode + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", fingerCode='" + fingerCode + '\'' +
                ", ControlEdition='" + ControlEdition + '\'' +
                ", FaceEdition='" + FaceEdition + '\'' +
                ", IsArea='" + IsArea + '\'' +
                ", userAccessToken='" + userAccessToken + '\'' +
                '}';
    }
}
