/*
 * Bundles five device lists: dtList, doorList, fingerList, faceList and zhiwenList, each a list of
 * small Serializable beans. DtListBean, FingerListBean and FaceListBean share the same four String
 * fields (mc, dt_id, dt_number and unit). DoorListBean instead carries mc, door_id, mj_number and
 * a dt_number that defaults to "0". Any list may be null until it is set, and nothing here filters
 * or merges them.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ElevatorEntity implements Serializable {
    private List<DtListBean> dtList;
    private List<DoorListBean> doorList;
    /**
     * fingerList and zhiwenList both hold FingerListBean, so the same bean type serves two
     * separate lists that are set and read independently.
     */
    private List<FingerListBean> fingerList;
    private List<FaceListBean> faceList;
    private List<FingerListBean> zhiwenList;

    public List<FingerListBean> getZhiwenList() {
        return zhiwenList;
    }

    public void setZhiwenList(List<FingerListBean> zhiwenList) {
        this.zhiwenList = zhiwenList;
    }

    public List<DtListBean> getDtList() {
        return dtList;
    }

    public void setDtList(List<DtListBean> dtList) {
        this.dtList = dtList;
    }

    public List<DoorListBean> getDoorList() {
        return doorList;
    }

    public void setDoorList(List<DoorListBean> doorList) {
        this.doorList = doorList;
    }

    public List<FingerListBean> getFingerList() {
        return fingerList;
    }

    public void setFingerList(List<FingerListBean> fingerList) {
        this.fingerList = fingerList;
    }

    /**
     * The accessor pair is named FaceXMTList while the field is faceList, so bean-property tools
     * see faceXMTList but field-based mapping sees faceList.
     */
    public List<FaceListBean> getFaceXMTList() {
        return faceList;
    }

    public void setFaceXMTList(List<FaceListBean> faceList) {
        this.faceList = faceList;
    }

    /**
     * Prints four of the lists through their elements' toStrings, but leaves out zhiwenList.
     */
    @Override
    public String toString() {
        return "ElevatorEntity{" +
                "dtList=" + dtList +
                ", doorList=" + doorList +
                ", fingerList=" + fingerList +
                ", faceList=" + faceList +
                '}';
    }

    /**
     * One entry of dtList; every field is a String and starts as null.
     */
    public static class DtListBean implements Serializable {

        private String mc;
        private String dt_id;
        private String dt_number;
        private String unit;

        /**
         * Lists dt_id, dt_number and unit before mc, which is not the field order. For example, mc
         * "A" and dt_id "7" with nothing else set prints DtListBean{dt_id='7', dt_number='null',
         * unit='null', mc='A'}.
         */
        @Override
        public String toString() {
            return "DtListBean{" +
                    "dt_id='" + dt_id + '\'' +
                    ", dt_number='" + dt_number + '\'' +
                    ", unit='" + unit + '\'' +
                    ", mc='" + mc + '\'' +
                    '}';
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getDt_id() {
            return dt_id;
        }

        public void setDt_id(String dt_id) {
            this.dt_id = dt_id;
        }

        public String getDt_number() {
            return dt_number;
        }

        public void setDt_number(String dt_number) {
            this.dt_number = dt_number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }


    }

    /**
     * One entry of doorList. dt_number starts as "0" rather than null, so a door that was never
     * given one still reports "0".
     */
    public static class DoorListBean implements Serializable {
        private String dt_number = "0";
        private String mc;
        private String door_id;
        private String mj_number;

        public String getDt_number() {
            return dt_number;
        }

        public void setDt_number(String dt_number) {
            this.dt_number = dt_number;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getDoor_id() {
            return door_id;
        }

        public void setDoor_id(String door_id) {
            this.door_id = door_id;
        }

        public String getMj_number() {
            return mj_number;
        }

        public void setMj_number(String mj_number) {
            this.mj_number = mj_number;
        }

        /**
         * Leaves out dt_number, so two doors that differ only there print alike.
         */
        @Override
        public String toString() {
            return "DoorListBean{" +
                    "door_id='" + door_id + '\'' +
                    ", mj_number='" + mj_number + '\'' +
                    ", mc='" + mc + '\'' +
                    '}';
        }
    }

    /**
     * Has the same four fields and accessors as DtListBean but is a distinct type, so a list of
     * one cannot be assigned to a list of the other.
     */
    public static class FingerListBean implements Serializable {

        private String mc;
        private String dt_id;
        private String dt_number;
        private String unit;

        public String getDt_id() {
            return dt_id;
        }

        public void setDt_id(String dt_id) {
            this.dt_id = dt_id;
        }

        public String getDt_number() {
            return dt_number;
        }

        public void setDt_number(String dt_number) {
            this.dt_number = dt_number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        /**
         * Uses the same field order as DtListBean's toString, with mc last.
         */
        @Override
        public String toString() {
            return "FingerListBean{" +
                    "dt_id='" + dt_id + '\'' +
                    ", dt_number='" + dt_number + '\'' +
                    ", unit='" + unit + '\'' +
                    ", mc='" + mc + '\'' +
                    '}';
        }
    }

    /**
     * Identical in shape to FingerListBean; it is the element type of faceList, reached through
     * getFaceXMTList.
     */
    public static class FaceListBean implements Serializable {

        private String mc;
        private String dt_id;
        private String dt_number;
        private String unit;

        public String getDt_id() {
            return dt_id;
        }

        public void setDt_id(String dt_id) {
            this.dt_id = dt_id;
        }

        public String getDt_number() {
            return dt_number;
        }

        public void setDt_number(String dt_number) {
            this.dt_number = dt_number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        @Override
        public String toString() {
            return "FaceListBean{" +
                    "dt_id='" + dt_id + '\'' +
                    ", dt_number='" + dt_number + '\'' +
                    ", unit='" + unit + '\'' +
                    ", mc='" + mc + '\'' +
                    '}';
        }
    }
}
