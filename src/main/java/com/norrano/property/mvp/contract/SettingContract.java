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
    /**
     * The view exposes only its Activity and hideReLoading. All other work goes through the
     * presenter and Model.
     */
    interface View extends IView {
        Activity getActivity();

        void hideReLoading();
    }

    interface Model extends IModel {
        /**
         * Eight String arguments in a fixed order. The compiler cannot catch two swapped values.
         */
        Observable<BaseJson<BaseEntity>> changeDevInfo(String host,
                                                       String Miyao,
                                                       String Voice_Code,
                                                       String Device_IP,
                                                       String Device_name,
                                                       String Device_prot,
                                                       String Device_username,
                                                       String Device_userpwd);

        Observable<BaseJson<BaseEntity>> postChargeState(String xqHostUrl);

        /**
         * elevator_Id is a String here but an int in downloadManagerCardCharge.
         */
        Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadUserCardCharge(String miyao, String  elevator_Id);

        Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadManagerCardCharge(String miyao, int elevator_Id);

        Observable<BaseJson<BaseEntity>> postUserChargeState(String miyao, String  elevator_Id, String Operator, String CardNo);

        Observable<BaseJson<BaseEntity<List<DelDataListEntity>>>> getDelUserDataList(String host, String token);

        Observable<BaseJson<BaseEntity>> postDelDataState(String xqHostUrl, String miyao, String elevator_Id, String state);

        Observable<BaseJson<BaseEntity>> editDelOneRooms(String host, String  miyao, String roomId, String unitId, String type);

        Observable<BaseJson<BaseEntity>> postRoomState(String host, String  miyao, String roomId, String unitId, String type);

        /**
         * The calls keyed only by xqId take no host or token, unlike most calls here.
         */
        Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<UnitListBean>>>> getUnitListByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<SyncDataListEntity>>>> getSyncDataList(String host, String miyao, String area_id);

        Observable<BaseJson<BaseEntity<List<RoomListEntity>>>> getRoomsListByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<IPEntity>>>> getNewControlIPListByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<NewControlEntity>>>> getNewControlListByXqId(String xqId);

        Observable<BaseJson<BaseEntity<List<NewControlCardEntity>>>> getNewControlCardsByUnit(String xqId, String unit);

        Observable<BaseJson<BaseEntity<List<NewControlMCardEntity>>>> getNewControlMCards(String xqId);

        /**
         * Positional Strings o1 to o11, then unlockMode, the ints er and elec, and s1 to s3.
         * Replies with a list of NewControlInfoEntity.
         */
        Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String host, String jwtToken, String deviceName, String deviceIP, String
                devicePort, String ipAddress, String gateway, String mask, String netPort, String timeZone, String douTime, String doorName, String o1, String o2, String o3, String
                                                                                                  o4, String o5, String o6, String o7, String o8, String o9, String o10, String o11, String unlockMode, int er, int elec, String s1, String s2, String s3);

        /**
         * Same shape as newControlSetDevInfo but only o1 to o10 and no unlockMode. The reply
         * carries no payload type.
         */
        Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String host, String jwtToken, String deviceName, String deviceIP, String
                devicePort, String ipAddress, String gateway, String mask, String netPort, String timeZone, String douTime, String doorName, String o1, String o2, String o3, String
                                                                 o4, String o5, String o6, String o7, String o8, String o9, String o10, int er, int elec, String s1, String s2, String s3);

        Observable<BaseJson<BaseEntity>> setControlVersion(String xqJwtToken, String veritcy, String versionName);

        Observable<BaseJson<BaseEntity>> postFaceState(String xqJwtToken, String veritcy, String deviceOldId, String state);

        Observable<BaseJson<BaseEntity>> postUserCardState(String base_JwtToken, String base_EditToken, String item_CardNum, String item_CardState);

        Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getUserChargeCardList(String xqJwtToken, String veritcy);

        Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getIcCardList(String xqJwtToken, String veritcy);

        Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account);

        /**
         * Seven String arguments with oldHostUrl first. Keep the order exact.
         */
        Observable<BaseJson<BaseEntity>> postCardPBState(String oldHostUrl, String miyao, String deviceId, String keyTag, String doorTag, String keyId, String keyState);

        Observable<BaseJson<BaseEntity>> editFingerState(String xqHostUrl, String  miyao, String elevator_Id, int state);

        /**
         * Emits plain strings rather than a BaseJson envelope. The caller supplies the File.
         */
        Observable<String> downloadFingerFileToFile(String fileUrl, File file);

        /**
         * json comes first and no elevator id is taken, unlike editZhiWenState in MainContract.
         */
        Observable<BaseJson<BaseEntity>> editZhiWenState(String json,String xqHostUrl, String  miyao, int state);

        Observable<BaseJson<BaseEntity>> postVoiceContent(String xqHostUrl,String miyao, String status,String  obj2, String jsonObject);

        /**
         * Two separate JSON strings are passed, one at each end of the argument list.
         */
        Observable<BaseJson<BaseEntity>> postVoicePre(String json,String xqUrl,String miyao, String unit, String room,String json2, String state);
    }
}
