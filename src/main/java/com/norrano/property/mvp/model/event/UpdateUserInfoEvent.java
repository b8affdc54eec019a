package com.norrano.property.mvp.model.event;

/**
 * Asks the home screen to reload the user's base info. tag names the sender and what the action;
 * both stay null until set.
 */
public class UpdateUserInfoEvent {

    private String tag;
    private String what;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWhat(String what) {
        this.what = what;
    }
}
