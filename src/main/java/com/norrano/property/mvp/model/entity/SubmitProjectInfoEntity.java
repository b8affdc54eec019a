package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * Answer of Xiaoqu.UpdateXqInfo, held directly in BaseJson.result. With code 0, info holds the
 * community details as the server stored them; msg is shown in every case.
 */
public class SubmitProjectInfoEntity implements Serializable {

    private int code;
    private String msg;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String lat;
        private String lng;
        private String addr;
        private String user;
        private String phone;
        private String qq;
        private String email;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAddr() {
            return addr;
        }

        public String getUser() {
            return user;
        }

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }
    }
}
