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
         * Signals that the device list data changed without passing a list. showDevList supplies
         * the list.
         */
        void ntfDataSetChanged();

        void showDtList(List<ElevatorBean> dtList);

        void showElevator(List<BluetoothVeinEntity> veinEntityList);

        void showLoading(String msg);
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqHostUrl, String jwtTokens);

        /**
         * The edit calls in this Model share one shape: host, JWT tokens, veritcy, then an int
         * state. Only the endpoint differs.
         */
        Observable<BaseJson<BaseEntity>> editFingerState(String xqHostUrl, String jwtTokens, String veritcy, int state);

        /**
         * Delete also takes an int state, in the same order as the edit calls.
         */
        Observable<BaseJson<BaseEntity>> deleteFinger(String xqHostUrl, String jwtTokens, String veritcy, int state);

        /**
         * Same shape as getDelInfo in MainContract, with an int type.
         */
        Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqHostUrl, String jwt, int type);


        Observable<BaseJson<BaseEntity>> editKakouState(String xqHostUrl, String jwtTokens, String veritcy, int state);

        Observable<BaseJson<BaseEntity>> editKeypwdState(String xqHostUrl, String jwtTokens, String veritcy, int state);

        Observable<BaseJson<BaseEntity>> editFingerF1State(String xqHostUrl, String jwtTokens, String veritcy, int state);
    }
}
