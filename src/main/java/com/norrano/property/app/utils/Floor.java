package com.norrano.property.app.utils;

/**
 * One floor of an elevator command (see CommandUtil). The position is the floor's 0-based index on
 * the control board; the flag tells above-ground floors ('A') from basement floors ('B'), which
 * CommandUtil shifts to their own bit range.
 */
public class Floor {

    /** 0-based index of the floor on the control board. */
    private int position;
    /** 'B' for a basement floor; every floor made here is an above-ground one. */
    private char flag = 'A';

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public char getFlag() {
        return flag;
    }
}
