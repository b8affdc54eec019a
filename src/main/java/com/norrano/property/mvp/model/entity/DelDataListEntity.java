/*
 * Groups entries under one dyId as a list of DelData. Each DelData pairs a dt_mac_id with the
 * DelDataEntity users under it, which gives a two-level tree of users.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class DelDataListEntity implements Serializable {

    private int dyId;
    /**
     * Either list may be null until it is set; nothing here creates an empty list.
     */
    private List<DelData> dtIds;

    public int getDyId() {
        return dyId;
    }

    public void setDyId(int dyId) {
        this.dyId = dyId;
    }

    public List<DelData> getDtIds() {
        return dtIds;
    }

    public void setDtIds(List<DelData> dtIds) {
        this.dtIds = dtIds;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class DelData {
        private int dt_mac_id;
        private List<DelDataEntity> userList;

        public int getDt_mac_id() {
            return dt_mac_id;
        }

        public void setDt_mac_id(int dt_mac_id) {
            this.dt_mac_id = dt_mac_id;
        }

        public List<DelDataEntity> getUserList() {
            return userList;
        }

        public void setUserList(List<DelDataEntity> userList) {
            this.userList = userList;
        }

        @Override
        public String toString() {
            return "DelData{" +
                    "dt_mac_id=" + dt_mac_id +
                    ", userList=" + userList +
                    '}';
        }
    }

    /**
     * Nests the element toStrings. For example, dyId 3 with one DelData whose dt_mac_id is 5
     * prints DelDataListEntity{dyId=3, dtIds=[DelData{dt_mac_id=5, userList=...}]}.
     */
    @Override
    public String toString() {
        return "DelDataListEntity{" +
                "dyId=" + dyId +
                ", dtIds=" + dtIds +
                '}';
    }
}
