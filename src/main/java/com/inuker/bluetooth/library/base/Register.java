/*
 * Mutable parameter set for registering or updating a user on a device: device and phone
 * identifiers, allowed floors, permission flags, validity dates, daily time window and weekdays.
 * Most fields are public and also have accessors; pwd and oldPwd are private, so they are reached
 * only through their getters and setters. Some fields carry defaults: type -1, openType 1,
 * IsDisabled 0, registerAndLoss false, while the Boolean flags start null.
 */
package com.inuker.bluetooth.library.base;

public class Register {
    public String dId;//设备id
    public String newId;
    /**
     * Stays -1 until setType is called, which stores whatever int is given.
     */
    public int type = -1;
    public String PhoneMac;
    public String oldPhoneMac;
    public String floors;
    /**
     * Boolean wrappers, null until set; unboxing one in an if or a boolean assignment throws
     * NullPointerException, so check for null first.
     */
    public Boolean isSjxz;
    public Boolean isDirect;
    public Boolean isManager;
    /**
     * Dates and times are kept as text with no format or order check, so a start later than its
     * end is stored as given.
     */
    public String yxqStart;
    public String yxqEnd;
    public String timeStart;
    public String timeEnd;
    public String weeks;
    public String roomnum;
    public String UTCTime;

    public String register;
    public String mark;

    public String call_method;
    /**
     * range and second start at 0 and openType at 1; each has a getter and setter.
     */
    public int range;
    public int openType = 1;
    public int second;

    public boolean registerAndLoss = false;

    /**
     * IsDisabled has no accessor, so it is read and written only as a field, and it is left out of
     * toString.
     */
    public int IsDisabled = 0;

    /**
     * Private unlike the fields above, and left out of toString, so the password never appears in
     * the string form.
     */
    private String pwd;

    private String oldPwd;

    /**
     * isKakou defaults to false, has no accessor and is not part of toString.
     */
    public boolean isKakou;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public boolean isRegisterAndLoss() {
        return registerAndLoss;
    }

    public void setRegisterAndLoss(boolean registerAndLoss) {
        this.registerAndLoss = registerAndLoss;
    }

    public int getRange() {
        return range;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Declared among the methods but an ordinary public field; it is the last entry in toString.
     */
    public String note;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    /**
     * Returns the wrapper as stored, so the result may be null.
     */
    public Boolean getIsSjxz() {
        return isSjxz;
    }

    public void setIsSjxz(Boolean sjxz) {
        isSjxz = sjxz;
    }

    public Boolean getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(Boolean direct) {
        isDirect = direct;
    }

    public Boolean getIsManager() {
        return isManager;
    }

    public void setIsManager(Boolean manager) {
        isManager = manager;
    }

    public String getYxqStart() {
        return yxqStart;
    }

    public void setYxqStart(String yxqStart) {
        this.yxqStart = yxqStart;
    }

    public String getYxqEnd() {
        return yxqEnd;
    }

    public void setYxqEnd(String yxqEnd) {
        this.yxqEnd = yxqEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getUTCTime() {
        return UTCTime;
    }

    public void setUTCTime(String UTCTime) {
        this.UTCTime = UTCTime;
    }

    public String getOldPhoneMac() {
        return oldPhoneMac;
    }

    public void setOldPhoneMac(String oldPhoneMac) {
        this.oldPhoneMac = oldPhoneMac;
    }

    @Override
    public String toString() {
        // Lists type and the text and flag fields but skips dId, newId, openType, IsDisabled, pwd,
        // oldPwd and isKakou; null fields print as null.
        return "Register{" +
                "type=" + type +
                ", PhoneMac='" + PhoneMac + '\'' +
                ", oldPhoneMac='" + oldPhoneMac + '\'' +
                ", floors='" + floors + '\'' +
                ", isSjxz=" + isSjxz +
                ", isDirect=" + isDirect +
                ", isManager=" + isManager +
                ", yxqStart='" + yxqStart + '\'' +
                ", yxqEnd='" + yxqEnd + '\'' +
                ", timeStart='" + timeStart + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                ", weeks='" + weeks + '\'' +
                ", roomnum='" + roomnum + '\'' +
                ", UTCTime='" + UTCTime + '\'' +
                ", register='" + register + '\'' +
                ", mark='" + mark + '\'' +
                ", call_method='" + call_method + '\'' +
                ", range=" + range +
                ", second=" + second +
                ", registerAndLoss=" + registerAndLoss +
                ", note='" + note + '\'' +
                '}';
    }
}
