package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * The inner part of the server's answer, held as BaseJson.result: a code, a message and the
 * payload in info. Code 0 means the request was carried out; any other code comes with msg.
 * Written as JSON {"code":0,"msg":"...","info":...}.
 */
public class BaseEntity<T> implements Serializable {

    private int code;
    private String msg;
    private T info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getInfo() {
        return info;
    }

    /**
     * True when code is 0. An answer without a code parses as 0, so it also counts as a success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", info=" + info +
                '}';
    }
}
