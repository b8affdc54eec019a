package com.norrano.property.mvp.model.entity;

/**
 * One button of the NFC operation grid. A new entry is visible; check follows the adapter's
 * selected row each time the row is bound.
 */
public class NFCOperationEntity {

    private String name;
    private boolean visiable = true;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisiable() {
        return visiable;
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
