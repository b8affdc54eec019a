/*
 * Wraps a server reply: a typed result plus a ret status string, a message and an integer code,
 * with checks for success and for one specific code.
 */
package com.norrano.property.mvp.model.entity;

import com.norrano.property.mvp.model.api.Api;

import java.io.Serializable;

public class BaseJson<T> implements Serializable {

    private T result;
    private String ret;
    private String msg;
    private int code;

    public T getResult() {
        return result;
    }

    /**
     * Returns the ret string, not the int code field.
     */
    public String getCode() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Success depends on ret alone matching Api.RequestSuccess; code and msg are not consulted.
     */
    public boolean isSuccess() {
        if (Api.RequestSuccess.equals(ret)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the int code field and is true only for exactly 2001.
     */
    public boolean isNotValidity() {
        return code == 2001;
    }

    @Override
    public String toString() {
        return "BaseJson{" +
                "result=" + result +
                ", ret='" + ret + '\'' +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
