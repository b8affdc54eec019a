/*
 * Nests sync data two levels deep: one int dyId holds a list of SyncDataList groups, and each
 * group, keyed by dt_mac_id, holds four SyncDataEntity lists for blueCard, fingerCard, faceCard
 * and zhiwenCard. Unlike SyncDataEntity, neither class here carries an ORM annotation.
 */
package com.norrano.property.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SyncDataListEntity implements Serializable {

    /**
     * dyId is an int here while UnitDelInfoEntity keeps its dyId as a String defaulting to "0".
     * Matching the two needs a conversion such as String.valueOf(dyId).
     */
    private int dyId;
    private List<SyncDataList> dtIds;

    public int getDyId() {
        return dyId;
    }

    public void setDyId(int dyId) {
        this.dyId = dyId;
    }

    public List<SyncDataList> getDtIds() {
        return dtIds;
    }

    public void setDtIds(List<SyncDataList> dtIds) {
        this.dtIds = dtIds;
    }

    /**
     * Being static, a SyncDataList can be created without an enclosing SyncDataListEntity
     * instance.
     */
    public static class SyncDataList {

        private String dt_mac_id;
        /**
         * Each of the four lists stays null until its setter runs, so callers iterating them must
         * check for null first.
         */
        private List<SyncDataEntity> blueCard;
        private List<SyncDataEntity> fingerCard;
        private List<SyncDataEntity> faceCard;
        private List<SyncDataEntity> zhiwenCard;

        public List<SyncDataEntity> getZhiwenCard() {
            return zhiwenCard;
        }

        public void setZhiwenCard(List<SyncDataEntity> zhiwenCard) {
            this.zhiwenCard = zhiwenCard;
        }

        public List<SyncDataEntity> getBlueCard() {
            return blueCard;
        }

        public void setBlueCard(List<SyncDataEntity> blueCard) {
            this.blueCard = blueCard;
        }

        public List<SyncDataEntity> getFingerCard() {
            return fingerCard;
        }

        public void setFingerCard(List<SyncDataEntity> fingerCard) {
            this.fingerCard = fingerCard;
        }

        public List<SyncDataEntity> getFaceCard() {
            return faceCard;
        }

        public void setFaceCard(List<SyncDataEntity> faceCard) {
            this.faceCard = faceCard;
        }


        public String getDt_mac_id() {
            return dt_mac_id;
        }

        public void setDt_mac_id(String dt_mac_id) {
            this.dt_mac_id = dt_mac_id;
        }

        @Override
        public String toString() {
            // The text includes dt_mac_id and the blueCard, fingerCard and faceCard lists, each
            // printed through SyncDataEntity.toString. zhiwenCard does not appear.
            return "SyncDataList{" +
                "dt_mac_id='" + dt_mac_id + '\'' +
                ", blueCard=" + blueCard +
                ", fingerCard=" + fingerCard +
                ", faceCard=" + faceCard +
                '}';
        }
    }


    @Override
    public String toString() {
        return "SyncDataListEntity{" +
            "dyId=" + dyId +
            ", dtIds=" + dtIds +
            '}';
    }
}
