/*
 * Mutable event object carrying two strings, tag and what, both null until their setters are
 * called.
 */
package com.norrano.property.mvp.model.event;

public class ExitMainEvent {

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
