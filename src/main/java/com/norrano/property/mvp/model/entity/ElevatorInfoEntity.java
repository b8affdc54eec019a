package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of Dt.GetDtList (and of the card state change, which is read the same way), held
 * directly in BaseJson.result. With code 0, dt_list lists the community's elevators for making
 * NFC cards.
 */
public class ElevatorInfoEntity implements Serializable {

    private int code;
    private List<DtListBean> dt_list;

    public int getCode() {
        return code;
    }

    public List<DtListBean> getDt_list() {
        return dt_list;
    }

    /**
     * One elevator. mc is its name, dt_number its number, lx its kind ("普通电梯" or "贯通门电梯")
     * and cm its control-floor text, from which the floor list is built. The list travels to
     * NFCcardMsgActivity in a Bundle, so the bean is Serializable.
     */
    public static class DtListBean implements Serializable {
        private String mc;
        private String dt_number;
        private String lx;
        private String cm;

        public String getMc() {
            return mc;
        }

        public String getDt_number() {
            return dt_number;
        }

        public String getLx() {
            return lx;
        }

        public String getCm() {
            return cm;
        }
    }
}
