package com.norrano.property.app.widget.alertview;

/**
 * Told which button of an {@link AlertView} was tapped.
 */
public interface OnItemClickListener {

    /**
     * @param o        the AlertView
     * @param position the button: destructive buttons count from 0, then the other buttons follow;
     *                 the cancel button gives {@link AlertView#CANCELPOSITION} (-1)
     */
    void onItemClick(Object o, int position);
}
