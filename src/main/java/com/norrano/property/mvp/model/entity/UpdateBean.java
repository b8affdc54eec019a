package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * Answer of Version.CheckUpdate, held directly in BaseJson.result. Only code 0 is handed to the
 * view as an available update; msg then describes it and url is where the new package is
 * downloaded from.
 */
public class UpdateBean implements Serializable {

    private int code;
    private String msg;
    private String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
