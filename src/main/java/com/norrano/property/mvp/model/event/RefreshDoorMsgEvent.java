package com.norrano.property.mvp.model.event;

/**
 * Asks the door list to reload after a door was added or bound. comeFrom names the sender and
 * level is the level the sender was given; the door list reloads for "1".
 */
public class RefreshDoorMsgEvent {

    private String comeFrom;
    private String level;

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
