package com.norrano.property.mvp.model.event;

/**
 * Asks the home screen for a permission; tag names the sender and what the permission
 * ("WriteExternalStorage"). what stays null until setWhat is called.
 */
public class PermissionInfoEvent {

    private String tag;
    private String what;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }
}
