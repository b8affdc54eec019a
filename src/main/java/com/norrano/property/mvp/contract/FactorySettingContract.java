package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FirmFileEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewDtInfoEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Contract for factory setup. The View handles WiFi switching, firmware display and upload
 * progress; the Model fetches and downloads firmware and registers, reads, deletes and edits
 * control devices.
 */
public interface FactorySettingContract {
    interface View extends IView {
        Activity getActivity();

        void connCurrentWifi();

        void chargeCurrentWifi(); //当当前连接提示改变Wifi

        boolean isConnCurrentWifi();//连接Wifi状态

        String getIp();    //Wifi IP

        void disConnectWifi(); //直接断开Wifi

        /**
         * Overloaded below with ssid and pwd.
         */
        void chargeFaceWifi(); //连接人脸机
        //更新文件显示
        void showFirmFile(String path);

        void updateOk();

        /**
         * progress and total are longs, so large files do not overflow an int.
         */
        void updateProgress(long progress, long total);

        void showFaceFirmFile(String path);

        void showElevatorAlertDialog(BaseQuickAdapter adapter);

        void showLoading(String content);

        void showNewControlList(List<NewControlEntity> list);
        //获取按键信息
        void showNewControlInfo(NewDtInfoEntity entity);
        //高频设备选择的状态
        void showHTState(String name);

        void chargeFaceWifi(String ssid, String pwd);

        /**
         * Separate from isConnCurrentWifi; that checks the normal network, this checks the face
         * device network.
         */
        boolean isConnCurrentFaceWifi();
    }

    interface Model extends IModel {
        /**
         * tag is the only int argument.
         */
        Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileByXqId(String xqId, String excel, int tag);
        //服务器下载文件
        Observable<String> downloadFirmFileToFile(String url, File file);

        /**
         * 27 parameters, all strings except tag and i. Order alone gives them meaning, so any swap
         * between strings compiles.
         */
        Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String s1, String unitId, String mac, String doorRemark, String xqId, String macAddress, String unitName, String s9, String s10, String remark, String nS_APP_HDVisual, String telNo, String category, String mRid, String s16, String mRFloorId, String s18, String deviceName, String deviceType, String idcard, String logo, String mRAreaId, int tag, int i, String developerName, String cardno1, String personsid);

        Observable<BaseJson<BaseEntity<NewDtInfoEntity>>> getNewControlInfo(String mac, String phone, String xqId);
        //删除门禁
        Observable<BaseJson<BaseEntity>> delNewControl(String p);
        //门禁修改
        Observable<BaseJson<BaseEntity>> changeDevInfo(String id, String xqId, String devMac, String value, String uId, String aId, String areaName, String value1);
    }
}
