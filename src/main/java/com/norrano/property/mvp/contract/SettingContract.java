/*
 * Pairs a View that only exposes an Activity and hideReLoading with a large Model of calls keyed
 * mostly by xqId, together with dyId, unit, dtId or dtMacId. The queries return BaseJson of
 * BaseEntity of a list or of UserInfoEntity. The other calls reply with a raw BaseEntity and no
 * payload type, and downloadFingerFileToFile emits a plain String. Nearly every parameter is a
 * String, so argument order is checked only by position, not by type.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.CardInfoEntity;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataListEntity;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.NewControlMCardEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.SyncDataListEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * @description:设置模块
 */
public interface SettingContract {
    interface View extends IView {
        Activity getActivity();

        void hideReLoading();
    }

    interface Model extends IModel {
        /**
         * Eight Strings keyed by dtMacId rather than xqId. The MAC arguments come in pairs
         * (keypwdMac and keypwdMac2, fingerMac1 and fingerMac2, zhiwenMac and zhiwenMac2) after
         * blueMac, and all are positional.
         */
        Observable<BaseJson<BaseEntity>> changeDevInfo(String dtMacId,
                                                       String blueMac,
                                                       String keypwdMac,
                                                       String keypwdMac2,
                                                       String fingerMac1,
                                                       String fingerMac2,
                                                       String zhiwenMac,
                                                       String zhiwenMac2);

        /**
         * Takes only chargeId, with no xqId.
         */
        Observable<BaseJson<BaseEntity>> postChargeState(String chargeId);

        /**
         * unit is a String here, while dyId in downloadManagerCardCharge is an int.
         */
        Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadUserCardCharge(String xqId, String  unit);

        /**
         * Returns the same ChargeInfoEntity list type as downloadUserCardCharge, so both replies
         * can be handled alike.
         */
        Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadManagerCardCharge(String xqId, int dyId);

        /**
         * newid and dtMacId swap places between this call and postUserCardState, which orders its
         * arguments xqId, dtMacId, dtId, newid. Copying arguments from one call to the other
         * compiles but mixes them up.
         */
        Observable<BaseJson<BaseEntity>> postUserChargeState(String xqId, String  newid, String dtId, String dtMacId);

        /**
         * dyId is a String here, as in getSyncDataList, getUserChargeCardList and getIcCardList,
         * but an int in downloadManagerCardCharge.
         */
        Observable<BaseJson<BaseEntity<List<DelDataListEntity>>>> getDelUserDataList(String xqId, String dyId);

        /**
         * Takes newids and puts dtMacId before dtId, the reverse of the dtId, dtMacId order in
         * postUserChargeState.
         */
        Observable<BaseJson<BaseEntity>> postDelDataState(String xqId, String newids, String dtMacId, String dtId);

        /**
         * All positional Strings, and dtMacId again comes before dtId.
         */
        Observable<BaseJson<BaseEntity>> editDelOneRooms(String xqId, String  userId, String dtMacId, String menpai, String dtId);

        /**
         * opType, operator and opMethod recur in the same order at the end of postCardPBState.
         */
        Observable<BaseJson<BaseEntity>> postRoomState(String xqId, String  menpai, String opType, String operator, String opMethod);

        /**
         * The calls keyed only by xqId take no other argument.
         */
        Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<UnitListBean>>>> getUnitListByXqId(String xqId);

        /**
         * cardType is a String, not an int.
         */
        Observable<BaseJson<BaseEntity<List<SyncDataListEntity>>>> getSyncDataList(String xqId, String dyId, String cardType);

        Observable<BaseJson<BaseEntity<List<RoomListEntity>>>> getRoomsListByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<IPEntity>>>> getNewControlIPListByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<NewControlEntity>>>> getNewControlListByXqId(String xqId);

        /**
         * Keyed by xqId and a unit String, unlike the other new-control queries, which take xqId
         * alone.
         */
        Observable<BaseJson<BaseEntity<List<NewControlCardEntity>>>> getNewControlCardsByUnit(String xqId, String unit);

        Observable<BaseJson<BaseEntity<List<NewControlMCardEntity>>>> getNewControlMCards(String xqId);

        /**
         * Positional Strings xqId to cameraPort, then the ints position and type, then deviceMac,
         * zhiwenMac and zhiwenMac2.
         * Replies with a list of NewControlInfoEntity.
         */
        Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String xqId, String dtId, String dtNum, String devName, String
                gateway, String netmask, String ip, String port, String wifiName, String wifiPwd, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String
                                                                                                  faceWifiName, String faceWifiPwd, String faceIp, String faceGateway, String faceNetmask, String cameraUsername, String cameraPwd, String cameraIp, String cameraPort, int position, int type, String deviceMac, String zhiwenMac, String zhiwenMac2);

        /**
         * Same shape as newControlSetDevInfo but dtMacId in place of xqId, dtId and dtNum. The reply
         * carries no payload type.
         */
        Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String dtMacId, String devName, String gateway, String netmask, String
                ip, String port, String wifiName, String wifiPwd, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String faceWifiName, String faceWifiPwd, String
                                                                 faceIp, String faceGateway, String faceNetmask, String cameraUsername, String cameraPwd, String cameraIp, String cameraPort, int position, int type, String deviceMac, String zhiwenMac, String zhiwenMac2);

        Observable<BaseJson<BaseEntity>> setControlVersion(String xqId, String version, String faceVersion);

        /**
         * cardState is a String here, whereas editFingerState and editZhiWenState take cardState
         * as an int.
         */
        Observable<BaseJson<BaseEntity>> postFaceState(String xqId, String cardId, String dtMacId, String cardState);

        /**
         * Argument order differs from postUserChargeState; see the note there.
         */
        Observable<BaseJson<BaseEntity>> postUserCardState(String xqId, String dtMacId, String dtId, String newid);

        Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getUserChargeCardList(String xqId, String dyId);

        /**
         * Same arguments and reply type as getUserChargeCardList; only the call differs.
         */
        Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getIcCardList(String xqId, String dyId);

        Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account);

        /**
         * Seven String arguments with xqId first. Keep the order exact.
         */
        Observable<BaseJson<BaseEntity>> postCardPBState(String xqId, String menpai, String userName, String newid, String opType, String operator, String opMethod);

        Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String  cardId, String fingerMac, int cardState);

        /**
         * Emits a String, not a BaseJson, and the caller passes in the File to write to.
         */
        Observable<String> downloadFingerFileToFile(String fileUrl, File file);

        /**
         * Same parameters as editFingerState, and as editZhiWenState in MainContract.
         */
        Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId,String cardId, String  fingerMac, int cardState);

        /**
         * Shares the xqId, dtId, dtMacId prefix with postVoicePre. Here dtId comes before dtMacId,
         * the opposite of postDelDataState and editDelOneRooms.
         */
        Observable<BaseJson<BaseEntity>> postVoiceContent(String xqId,String dtId, String dtMacId,String  customVoiceId, String voiceInformation);

        /**
         * Seven Strings in the order of the service's fields.
         */
        Observable<BaseJson<BaseEntity>> postVoicePre(String xqId,String dtId,String dtMacId, String speed, String volume,String voiceType, String isOpen);
    }
}
