package com.norrano.property.mvp.model.entity;

import java.io.Serializable;

/**
 * Answer of Version.GetVisitorIndex, held directly in BaseJson.result. With code 0, info carries
 * the visitor unlock index (circle and indexes) and the floors the visitor may reach (lcqx, a
 * comma list of floor names).
 */
public class VisitorIndexEntity implements Serializable {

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
        private int indexes;
        private int circle;
        private String lcqx;

        public int getIndexes() {
            return indexes;
        }

        public int getCircle() {
            return circle;
        }

        public String getLcqx() {
            return lcqx;
        }
    }
}
