/*
 * Holder for one vein user's settings: ids, floors, lcxx text, three Boolean permission flags,
 * call method, validity dates, daily time window and weekdays, plus an int index and lenght with
 * an info string. Every field is private and reached through plain getters and setters. Unlike
 * OpenOrderEntity, TimeOrderEntity and UpdateEntity, it does not implement Serializable.
 */
package com.inuker.bluetooth.library.base;

public class VeinEntity {
    private String veinId;
    private String floors;
    private String lcxx;
    /**
     * Boolean wrappers that stay null until set; unboxing a null one throws NullPointerException.
     */
    private Boolean isSjxz;
    private Boolean isDirect;
    private Boolean isManager;

    private String call_method;
    private String yxqStart;
    private String yxqEnd;
    private String timeStart;
    private String timeEnd;
    private String weeks;

    /**
     * index and lenght start at 0; the name lenght is used as it stands, in the field, its
     * accessors and toString.
     */
    private int index;
    private int lenght;
    private String info;
    private String userId;

    /**
     * Private with accessors here, while Register exposes IsDisabled as a bare public field; both
     * start at 0.
     */
    private int IsDisabled;

    public int getIsDisabled() {
        return IsDisabled;
    }

    public void setIsDisabled(int isDisabled) {
        IsDisabled = isDisabled;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLcxx() {
        return lcxx;
    }

    public void setLcxx(String lcxx) {
        this.lcxx = lcxx;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getVeinId() {
        return veinId;
    }

    public void setVeinId(String veinId) {
        this.veinId = veinId;
    }

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    /**
     * Named getSjxz, getDirect and getManager rather than Register's getIsSjxz style, so copying
     * flags between the two classes needs the names mapped by hand.
     */
    public Boolean getSjxz() {
        return isSjxz;
    }

    public void setSjxz(Boolean sjxz) {
        isSjxz = sjxz;
    }

    public Boolean getDirect() {
        return isDirect;
    }

    public void setDirect(Boolean direct) {
        isDirect = direct;
    }

    public Boolean getManager() {
        return isManager;
    }

    public void setManager(Boolean manager) {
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLenght() {
        return lenght;
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Prints every field except userId and IsDisabled; null values show as null, and the
        // Boolean flags appear under their isSjxz, isDirect and isManager names.
        return "VeinEntity{" +
                "veinId='" + veinId + '\'' +
                ", floors='" + floors + '\'' +
                ", lcxx='" + lcxx + '\'' +
                ", isSjxz=" + isSjxz +
                ", isDirect=" + isDirect +
                ", isManager=" + isManager +
                ", yxqStart='" + yxqStart + '\'' +
                ", yxqEnd='" + yxqEnd + '\'' +
                ", timeStart='" + timeStart + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                ", weeks='" + weeks + '\'' +
                ", call_method='" + call_method + '\'' +
                ", index=" + index +
                ", lenght=" + lenght +
                ", info='" + info + '\'' +
                '}';
    }
}
