/*
 * Carries a summary of finger records as a Serializable plain object with no table mapping: a
 * total, a syn count, a not_syn count and the list of Finger entries. Nothing here checks that
 * total equals syn plus not_syn or matches the list size.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class VeinInfoEntity implements Serializable {

    private int total;
    private int syn;
    private int not_syn;

    /**
     * Null until set; the list is stored by reference.
     */
    private List<Finger> finger_datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSyn() {
        return syn;
    }

    public void setSyn(int syn) {
        this.syn = syn;
    }

    public int getNot_syn() {
        return not_syn;
    }

    public void setNot_syn(int not_syn) {
        this.not_syn = not_syn;
    }

    public List<Finger> getFinger_datas() {
        return finger_datas;
    }

    public void setFinger_datas(List<Finger> finger_datas) {
        this.finger_datas = finger_datas;
    }

    @Override
    public String toString() {
        return "VeinInfoEntity{" +
                "total=" + total +
                ", syn=" + syn +
                ", not_syn=" + not_syn +
                ", finger_datas=" + finger_datas +
                '}';
    }
}
