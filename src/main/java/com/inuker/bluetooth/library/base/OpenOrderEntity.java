/*
 * Serializable holder for one open request: user id, cell and B passwords, floor and door type,
 * all kept as text.
 */
package com.inuker.bluetooth.library.base;

import java.io.Serializable;

public class OpenOrderEntity implements Serializable {
    private String userId;
    private String cellPsw;
    private String floor;
    private String doorType;
    /**
     * Only BPsw starts as an empty string; the other fields stay null until set, so getBPsw
     * returns empty rather than null when it was never set.
     */
    private String BPsw = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCellPsw() {
        return cellPsw;
    }

    public void setCellPsw(String cellPsw) {
        this.cellPsw = cellPsw;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getBPsw() {
        return BPsw;
    }

    public void setBPsw(String BPsw) {
        this.BPsw = BPsw;
    }
}
