/*
 * Serializable holder for a password and three int settings, tiHao, shanQu and menjin, each
 * starting at 0 while psw starts null.
 */
package com.inuker.bluetooth.library.base;

import java.io.Serializable;

public class TimeOrderEntity implements Serializable {

    private String psw;
    private int tiHao = 0;
    private int shanQu = 0;
    private int menjin = 0;

    public int getMenjin() {
        return menjin;
    }

    public void setMenjin(int menjin) {
        this.menjin = menjin;
    }

    public int getTiHao() {
        return tiHao;
    }

    public void setTiHao(int tiHao) {
        this.tiHao = tiHao;
    }

    public int getShanQu() {
        return shanQu;
    }

    public void setShanQu(int shanQu) {
        this.shanQu = shanQu;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    @Override
    public String toString() {
        // Prints psw, tiHao and shanQu only; menjin is left out, so two objects differing only in
        // menjin print alike.
        return "TimeOrderEntity{" +
                "psw='" + psw + '\'' +
                ", tiHao=" + tiHao +
                ", shanQu=" + shanQu +
                '}';
    }
}
