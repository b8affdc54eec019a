/*
 * Describes one unit. It holds number and count fields as Strings (dt_number, lou_number,
 * danyuan_number, elecount, doorcount), the text fields mc, cm, lx, AreaNum and AreaNick, and two
 * lists of ListBean, dtList and doorList. Both lists use the same ListBean type, which holds a
 * name, a mac, a keypwd_mac and two sets of fields, one finger and one zhiwen, each made of two
 * mac fields and a type. The class has no ORM annotation and no logic beyond accessors.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class UnitDetailEntity implements Serializable {
    private String dt_number;
    private String lou_number;
    private String danyuan_number;
    private String elecount;
    /**
     * elecount and doorcount are Strings and are null when unset, so they must be parsed before
     * any arithmetic. Nothing keeps them equal to the sizes of dtList or doorList.
     */
    private String doorcount;
    private String lx;
    private String AreaNum;
    private String AreaNick;

    public String getAreaNum() {
        return AreaNum;
    }

    public void setAreaNum(String areaNum) {
        AreaNum = areaNum;
    }

    public String getAreaNick() {
        return AreaNick;
    }

    public void setAreaNick(String areaNick) {
        AreaNick = areaNick;
    }

    private String mc;
    private String cm;
    /**
     * dtList and doorList share the ListBean type, so only the list an element sits in tells the
     * two kinds apart. Both lists stay null until set.
     */
    private List<ListBean> dtList;
    private List<ListBean> doorList;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getDt_number() {
        return dt_number;
    }

    public void setDt_number(String dt_number) {
        this.dt_number = dt_number;
    }

    public String getLou_number() {
        return lou_number;
    }

    public void setLou_number(String lou_number) {
        this.lou_number = lou_number;
    }

    public String getDanyuan_number() {
        return danyuan_number;
    }

    public void setDanyuan_number(String danyuan_number) {
        this.danyuan_number = danyuan_number;
    }

    public String getElecount() {
        return elecount;
    }

    public void setElecount(String elecount) {
        this.elecount = elecount;
    }

    public String getDoorcount() {
        return doorcount;
    }

    public void setDoorcount(String doorcount) {
        this.doorcount = doorcount;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public List<ListBean> getDtList() {
        return dtList;
    }

    public void setDtList(List<ListBean> dtList) {
        this.dtList = dtList;
    }

    public List<ListBean> getDoorList() {
        return doorList;
    }

    public void setDoorList(List<ListBean> doorList) {
        this.doorList = doorList;
    }

    /**
     * Being static, a ListBean is created without an enclosing UnitDetailEntity.
     */
    public static class ListBean {
        private String name;
        private String mac;
        /**
         * ListBean has two finger mac fields plus finger_type. The zhiwen fields below follow the
         * same pattern with zhiwen_mac, zhiwen_mac2 and zhiwen_type.
         */
        private String finger_mac;//指纹
        private String finger_mac2;//指纹
        private String finger_type;
        private String keypwd_mac;//密码
        private String zhiwen_mac;//指纹
        private String zhiwen_mac2;//指纹
        private String zhiwen_type;

        public String getZhiwen_type() {
            return zhiwen_type;
        }

        public void setZhiwen_type(String zhiwen_type) {
            this.zhiwen_type = zhiwen_type;
        }

        public String getZhiwen_mac() {
            return zhiwen_mac;
        }

        public void setZhiwen_mac(String zhiwen_mac) {
            this.zhiwen_mac = zhiwen_mac;
        }

        public String getZhiwen_mac2() {
            return zhiwen_mac2;
        }

        public void setZhiwen_mac2(String zhiwen_mac2) {
            this.zhiwen_mac2 = zhiwen_mac2;
        }

        public String getFinger_mac() {
            return finger_mac;
        }

        public void setFinger_mac(String finger_mac) {
            this.finger_mac = finger_mac;
        }

        public String getFinger_mac2() {
            return finger_mac2;
        }

        public void setFinger_mac2(String finger_mac2) {
            this.finger_mac2 = finger_mac2;
        }

        public String getFinger_type() {
            return finger_type;
        }

        public void setFinger_type(String finger_type) {
            this.finger_type = finger_type;
        }

        public String getKeypwd_mac() {
            return keypwd_mac;
        }

        public void setKeypwd_mac(String keypwd_mac) {
            this.keypwd_mac = keypwd_mac;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        @Override
        public String toString() {
            // Prints name, mac, finger_mac, finger_mac2, finger_type and keypwd_mac. The three
            // zhiwen fields do not appear in the text.
            return "ListBean{" +
                "name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", finger_mac='" + finger_mac + '\'' +
                ", finger_mac2='" + finger_mac2 + '\'' +
                ", finger_type='" + finger_type + '\'' +
                ", keypwd_mac='" + keypwd_mac + '\'' +
                '}';
        }
    }
}
