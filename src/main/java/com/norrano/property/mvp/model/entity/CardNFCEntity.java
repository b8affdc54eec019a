/*
 * Groups an NFC card sector number, a password for that sector, and three Integer-String pairs
 * held as content1 to content3.
 */
package com.norrano.property.mvp.model.entity;

import android.util.Pair;

import java.io.Serializable;

/**
 * No toString is defined, so printing an instance uses Object's default.
 */
public class CardNFCEntity implements Serializable {

    /**
     * android.util.Pair is immutable, so changing a content value means setting a new Pair; each
     * of the three may also be left null.
     */
    private Pair<Integer, String> content1;
    private Pair<Integer, String> content2;
    private Pair<Integer, String> content3;
    /**
     * Defaults to 0 until setSector is called.
     */
    private int sector;
    private String password;

    public int getSector() {
        return sector;
    }

    public void setSector(int sector) {
        this.sector = sector;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Pair<Integer, String> getContent1() {
        return content1;
    }

    public void setContent1(Pair<Integer, String> content1) {
        this.content1 = content1;
    }

    public Pair<Integer, String> getContent2() {
        return content2;
    }

    public void setContent2(Pair<Integer, String> content2) {
        this.content2 = content2;
    }

    public Pair<Integer, String> getContent3() {
        return content3;
    }

    public void setContent3(Pair<Integer, String> content3) {
        this.content3 = content3;
    }
}
