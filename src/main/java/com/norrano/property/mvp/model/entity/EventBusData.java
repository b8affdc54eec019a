package com.norrano.property.mvp.model.entity;

/**
 * EventBus message carrying one number. 291 is posted after new parameters were sent to a
 * controller; subscribers act on values of 3 or more.
 */
public class EventBusData {

    private int i;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }
}
