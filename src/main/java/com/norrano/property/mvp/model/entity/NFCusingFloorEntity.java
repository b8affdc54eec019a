/*
 * Holds one row of an NFC card floor selection: an int controlFloor, a floor label and a checked
 * flag.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 *
 * NFC卡可用楼层实体
 */
public class NFCusingFloorEntity implements Serializable {

    private int controlFloor;
    private String floor;//NFC可用楼层
    /**
     * Starts unchecked; only setChecked changes it.
     */
    private boolean isChecked = false;//是否选中


    public int getControlFloor() {
        return controlFloor;
    }

    public void setControlFloor(int controlFloor) {
        this.controlFloor = controlFloor;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
