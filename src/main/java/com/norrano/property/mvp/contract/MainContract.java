/*
 * Groups a View and a Model interface built on the IView and IModel types. The View shows and
 * hides a progress display given a type, a size and either a times string or a message. It also
 * shows a storage-write permission dialog, returns an int for that permission and hands out its
 * Activity. Each Model call returns an RxJava Observable: the queries and edits emit BaseJson of
 * BaseEntity, while downloadFingerFileToFile emits a plain String.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.FaceXMTInfoEntity;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.entity.VeinInfoEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface MainContract {
    interface View extends IView {
        /**
         * 显示进度框
         */
        void showProgressLoading(int type,int size,String times);
        /**
         * 隐藏进度框
         */
        void hideProgressLoading();
        /**
         * 显示写入sdcard权限提示
         */
        void showWriteExternalStoragePermissionDialog();
        /**
         * 写入sdcard权限
         */
        int getWriteExternalStoragePermission();
        /**
         * 展示进度数据显示label
         */
        void showProgressLoadingByUI(int type, int size, String  msg);

        /**
         * Returns an Activity rather than a Context, as the View interfaces of the other contracts
         * here do, except RoomDetailContract, which exposes getRoomContext instead.
         */
        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * Keyed by xqId and an account and returns a single UserInfoEntity; StartContract and
         * SettingContract declare the identical signature.
         */
        Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account);


        /**
         * Returns a list, unlike getVeinList and getFingerList; the trailing int type is its only
         * non-String argument.
         */
        Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId,String dyId, int type);

        /**
         * getVeinList and getFingerList take the same arguments and return the same VeinInfoEntity
         * type, so swapping one for the other still compiles.
         */
        Observable<BaseJson<BaseEntity<VeinInfoEntity>>> getVeinList(String xqId,String dtNumber);

        Observable<BaseJson<BaseEntity<FaceXMTInfoEntity>>> getFaceXMTList(String xqId,String dtId);

        Observable<BaseJson<BaseEntity<VeinInfoEntity>>> getFingerList(String xqId,String dtNumber);

        /**
         * isGetDoor is passed as a String, not a boolean; SyncDataContract declares the same call.
         */
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor);

        /**
         * Takes only xqId here, while QRcordContract, RoomAddContract and SettingBlueCardContract
         * declare getElevator with a host or xqHostUrl argument.
         */
        Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String xqId);

        /**
         * editFingerState, editVeinStateOld, editFaceState, editFingerStateOld and editZhiWenState
         * share one parameter shape, so a call routed to the wrong one still compiles.
         */
        Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String  cardId, String fingerMac, int cardState);

        Observable<BaseJson<BaseEntity>> editVeinStateOld(String xqId, String  cardId, String fingerMac, int cardState);

        Observable<BaseJson<BaseEntity>> editFaceState(String xqId, String  cardId, String mac, int cardState);

        Observable<BaseJson<BaseEntity>> editFingerStateOld(String xqId, String  cardId, String fingerMac, int cardState);

        /**
         * Unlike the other edit calls, the last argument is a String, mac, rather than an int.
         */
        Observable<BaseJson<BaseEntity>> editCoverFinger(String xqId, String  fpNum, String fpNumOver, String unameOver, String mac);

        Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId, String  cardId, String fingerMac, int cardState);

        /**
         * Emits a String rather than a BaseJson reply, and the caller supplies the target File;
         * SettingContract declares the same method.
         */
        Observable<String> downloadFingerFileToFile(String fileUrl, File file);
}
}
