package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * One unit a door can be bound to, as answered by Door.GetDtList. isselect is 1 when the unit is
 * bound to the door and 0 when not; the binding dialog flips it as rows are tapped.
 */
public class BindDoorMsgEntity implements Serializable {

    private String id;
    private String unit;
    private String mc;
    private int isselect;

    public String getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public String getMc() {
        return mc;
    }

    public int getIsselect() {
        return isselect;
    }

    public void setIsselect(int isselect) {
        this.isselect = isselect;
    }
}
