/*
 * Checked exception that carries only a message text and adds no fields.
 */
package com.norrano.property.mvp.model.api;

/**
 * 服务器编码不为200的异常类
 */

public class ApiException extends Exception {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

}
