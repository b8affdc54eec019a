/*
 * Groups three counters with the list of FaceXMT records they go with. Nothing here computes the
 * counters from the list or checks that syn plus not_syn equals total, so each counter holds
 * whatever value was set.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class FaceXMTInfoEntity implements Serializable {
    /**
     * 总记录数
     */
    private int total;
    /**
     * 已同步
     */
    private int syn;
    /**
     * 未同步
     */
    private int not_syn;

    /**
     * Null until set, so an absent list and an empty one stay distinct.
     */
    private List<FaceXMT> face_datas;

    public List<FaceXMT> getFace_datas() {
        return face_datas;
    }

    public void setFace_datas(List<FaceXMT> face_datas) {
        this.face_datas = face_datas;
    }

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

    @Override
    public String toString() {
        // Labelled VeinInfoEntity rather than with this class's name, which matters when searching
        // logs for it.
        return "VeinInfoEntity{" +
                "total=" + total +
                ", syn=" + syn +
                ", not_syn=" + not_syn +
                ", face_datas=" + face_datas +
                '}';
    }
}
