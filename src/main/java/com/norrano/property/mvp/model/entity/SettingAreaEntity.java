package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * Answer of Xiaoqu.SetShanqu, held directly in BaseJson.result. Code 0 means the sector and port
 * were stored; otherwise msg says why not.
 */
public class SettingAreaEntity implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
