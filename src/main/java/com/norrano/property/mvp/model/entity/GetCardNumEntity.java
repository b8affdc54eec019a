/*
 * Carries two int values, card_no and nb_number, each 0 until set, so an unset value cannot be
 * told apart from a real 0.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

public class GetCardNumEntity implements Serializable {
    private int card_no;
    private int nb_number;

    public int getCard_no() {
        return card_no;
    }

    public void setCard_no(int card_no) {
        this.card_no = card_no;
    }

    public int getNb_number() {
        return nb_number;
    }


    public void setNb_number(int nb_number) {
        this.nb_number = nb_number;
    }

}
