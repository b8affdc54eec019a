/*
 * Holds one card form as fourteen independent String fields, each with a plain getter and setter
 * that store and return the value unchanged. No field has a default, so anything the form never
 * set reads back as null rather than empty text. Dates, times and weekdays keep whatever text
 * format the writer used. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or renaming a field changes it.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * The card details typed in NFCcardMsgActivity: holder, building (num), unit, room, validity,
 * daily time window, weekdays, elevator and floors. It is passed back in an Intent, and kept as
 * JSON in the preferences to refill the form, so it is Serializable and holds plain Strings.
 */
public class NFCcardMsgEntity implements Serializable {

    private String name;
    private String num;
    private String unit;
    private String roomNumber;
    /**
     * validateStart/validateEnd and timeStart/timeEnd are stored as separate text pairs. Nothing
     * here checks that a start comes before its end, so any ordering rule must be kept by whoever
     * fills the form.
     */
    private String validateStart;
    private String validateEnd;
    private String timeStart;
    private String timeEnd;
    private String week;
    private String usingElevator;
    private String usingFloor;
    /**
     * dtId is kept apart from usingElevator, and neither setter touches the other. When the
     * elevator choice changes, both fields must be set together or they will disagree.
     */
    private String dtId;
    private String callType;
    private String controllFloor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getValidateStart() {
        return validateStart;
    }

    public void setValidateStart(String validateStart) {
        this.validateStart = validateStart;
    }

    public String getValidateEnd() {
        return validateEnd;
    }

    public void setValidateEnd(String validateEnd) {
        this.validateEnd = validateEnd;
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

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getUsingElevator() {
        return usingElevator;
    }

    public void setUsingElevator(String usingElevator) {
        this.usingElevator = usingElevator;
    }

    public String getUsingFloor() {
        return usingFloor;
    }

    public void setUsingFloor(String usingFloor) {
        this.usingFloor = usingFloor;
    }

    public String getDtId() {
        return dtId;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getControllFloor() {
        return controllFloor;
    }

    public void setControllFloor(String controllFloor) {
        this.controllFloor = controllFloor;
    }
}
