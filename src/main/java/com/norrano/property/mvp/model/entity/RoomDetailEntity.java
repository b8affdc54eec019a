/*
 * Plain serializable record of a room's details, with a getter and setter for each field. It holds
 * lou, danyuan and room numbers, call_method, the yxq_start/yxq_end pair, start_time/end_time,
 * yx_week, max_card_num and dt_number. Every field is a String held as given, so any parsing,
 * range check or comparison falls to the caller. No field has an initial value, so each reads null
 * until set.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * There is no toString override, so logging an instance prints only the class name and hash code.
 */
public class RoomDetailEntity implements Serializable {

    private String lou_number;
    private String danyuan_number;
    private String room_number;
    private String call_method;
    /**
     * yxq_start/yxq_end and start_time/end_time are unrelated strings here; nothing checks their
     * format or that a start comes before its end.
     */
    private String yxq_start;
    private String yxq_end;
    private String start_time;
    private String end_time;
    private String yx_week;
    /**
     * max_card_num is text, not a number, so comparing it with a count needs a parse that copes
     * with null or non-numeric values.
     */
    private String max_card_num;
    private String dt_number;

    public String getLou_number() {
        return lou_number;
    }

    public void setLou_number(String lou_number) {
        this.lou_number = lou_number;
    }

    public String getDanyuan_number() {
        return danyuan_number;
    }

    public void setDanyuan_number(String danyuan_number) {
        this.danyuan_number = danyuan_number;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getCall_method() {
        return call_method;
    }

    public void setCall_method(String call_method) {
        this.call_method = call_method;
    }

    public String getYxq_start() {
        return yxq_start;
    }

    public void setYxq_start(String yxq_start) {
        this.yxq_start = yxq_start;
    }

    public String getYxq_end() {
        return yxq_end;
    }

    public void setYxq_end(String yxq_end) {
        this.yxq_end = yxq_end;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getYx_week() {
        return yx_week;
    }

    public void setYx_week(String yx_week) {
        this.yx_week = yx_week;
    }

    public String getMax_card_num() {
        return max_card_num;
    }

    public void setMax_card_num(String max_card_num) {
        this.max_card_num = max_card_num;
    }

    public String getDt_number() {
        return dt_number;
    }

    public void setDt_number(String dt_number) {
        this.dt_number = dt_number;
    }
}
