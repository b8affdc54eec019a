/*
 * Holds one automatic elevator schedule: a type code, a direction, start and end times as longs, a
 * week string and a floor array. Accessors store and return values as given, with one exception:
 * getWeek rewrites the first character of the week from the direction each time it is read.
 */
package com.selnedex.wan.demo.entity;

import android.text.TextUtils;

/**
 * Function:自动电梯电梯模式数据
 */
public class AutoData {
    /**
     * 自动模式即自动加梯控
     */
    public final static String AUTO_TYPE_A = "A";
    /**
     * 手动模式即手动加梯控
     */
    public final static String AUTO_TYPE_B = "B";
    /**
     * 手动人脸模式 即普通登记开梯控
     */
    public final static String AUTO_TYPE_0 = "0";

    /**
     * 全部
     */
    public final static String ALL = "ALL";
    /**
     * 进入
     */
    public final static String IN = "IN";

    /**
     * id starts at 1, autoType at A and dateType at ALL, so an unset record is type A for all
     * directions.
     */
    private int id = 1;
    //自动类型 A:自动模式，B：手动模式/无梯控，0：人脸登记
    private String autoType = AUTO_TYPE_A;
    //自动方向 全部 进入 离开
    private String dateType = ALL;
    //开始时间
    private long startTime;
    //结束时间
    private long endTime;
    //周
    private String week = "";
    private int[] lcs;



    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWeek() {
        // A null or empty week is returned unchanged; otherwise its first character is replaced.
        if (!TextUtils.isEmpty(week)&&week.length()>0) {
            // Writes 0 only when dateType is exactly IN and 1 otherwise, then stores the result
            // back into the field. For example, 11111110 with IN becomes 01111110.
            week = (!TextUtils.isEmpty(dateType) && dateType.equals("IN") ? 0 : 1) + week.substring(1);
        }
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int[] getLcs() {
        return lcs;
    }

    public void setLcs(int[] lcs) {
        this.lcs = lcs;
    }

    @Override
    public String toString() {
        // lcs prints as an array reference rather than its floors. week shows its last stored
        // value, which getWeek may have rewritten.
        return "AutoData{" +
                "id=" + id +
                ", autoType='" + autoType + '\'' +
                ", dateType='" + dateType + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", week='" + week + '\'' +
                ", lcs=" + lcs +
                '}';
    }

}
