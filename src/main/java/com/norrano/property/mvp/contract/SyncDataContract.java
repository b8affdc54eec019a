/*
 * Pairs a View with a Model. The View shows DeviceEntity, ElevatorBean and BluetoothVeinEntity
 * lists, shows loading text and signals a data change. The Model fetches MAC names and deletion
 * info, edits states and deletes entries. Every reply is BaseJson of BaseEntity, with a list
 * payload for the two queries and none for the edits and the deletion.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.DeviceEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SyncDataContract {
    interface View extends IView {

        Activity getActivity();

        void showDevList(List<DeviceEntity> devList);
        /**
         * Takes no arguments and carries no new data, unlike showDevList.
         */
        void ntfDataSetChanged();

        void showDtList(List<ElevatorBean> dtList);

        void showElevator(List<BluetoothVeinEntity> veinEntityList);

        void showLoading(String msg);
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor);

        /**
         * The edit calls in this Model share one shape: xqId, cardId, a MAC, then an int
         * cardState. Only the endpoint differs.
         */
        Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState);

        /**
         * Delete also takes three strings and then an int, delAll.
         */
        Observable<BaseJson<BaseEntity>> deleteFinger(String xqId, String dtNumber, String zwNumber, int delAll);

        /**
         * Same signature as getDelInfo in MainContract: dyId is a String and type an int.
         */
        Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId, String dyId, int type);


        /**
         * Spelled editKakouState here. SettingBlueCardContract's editKaKouState puts cardState
         * third and dtMac fourth, so the two signatures do not line up.
         */
        Observable<BaseJson<BaseEntity>> editKakouState(String xqId, String cardId, String dtMac, int cardState);

        Observable<BaseJson<BaseEntity>> editKeypwdState(String xqId, String cardId, String keypwdMac, int cardState);

        Observable<BaseJson<BaseEntity>> editFingerF1State(String xqId, String cardId, String fingerMac, int cardState);
    }
}
