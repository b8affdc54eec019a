package com.norrano.property.mvp.model.api.face9;

import java.io.Serializable;

/**
 * Answer of the face terminal's HTTP API. code is "LAN_SUS-0" on success and another
 * "LAN_EXP-..." code otherwise (e.g. "LAN_EXP-3009"), msg explains it and data holds the result.
 */
public class Face9Response<T> implements Serializable {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Face9Response{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
