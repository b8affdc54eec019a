/*
 * Defines a factory setup screen that switches between the current WiFi and a face WiFi, fetches
 * and downloads firmware by xqId and firmType, and reports upload progress. The model also uploads
 * full device info and reads, deletes or changes a control's macs, each result arriving through an
 * Observable. The view shows files, progress, control lists and dialogs in response.
 */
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

public interface FactorySettingContract {
    interface View extends IView {
        Activity getActivity();

        void connCurrentWifi();

        void chargeCurrentWifi(); //当当前连接提示改变Wifi

        boolean isConnCurrentWifi();//连接Wifi状态

        String getIp();    //Wifi IP

        void disConnectWifi(); //直接断开Wifi

        /**
         * This no-argument chargeFaceWifi and the overload taking ssid and pwd are separate
         * methods, and an implementer must define both.
         */
        void chargeFaceWifi(); //连接人脸机
        //更新文件显示
        void showFirmFile(String path);

        void updateOk();

        /**
         * progress and total are longs, so sizes past the int range fit. For example, progress 512
         * of total 2048 shows a quarter done.
         */
        void updateProgress(long progress, long total);

        void showFaceFirmFile(String path);

        /**
         * The BaseQuickAdapter is raw, so the compiler does not check its item type.
         */
        void showElevatorAlertDialog(BaseQuickAdapter adapter);

        void showLoading(String content);

        void showNewControlList(List<NewControlEntity> list);
        //获取按键信息
        void showNewControlInfo(NewDtInfoEntity entity);
        //高频设备选择的状态
        void showHTState(String name);

        void chargeFaceWifi(String ssid, String pwd);

        /**
         * Paired with isConnCurrentWifi: one boolean for each network this screen switches
         * between.
         */
        boolean isConnCurrentFaceWifi();
    }

    interface Model extends IModel {
        /**
         * addOne is the only int argument.
         */
        Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileByXqId(String xqId, String firmType, int addOne);
        //服务器下载文件
        Observable<String> downloadFirmFileToFile(String fileUrl, File file);

        /**
         * 27 parameters, all strings except position and type. Order alone gives them meaning, so
         * any swap between strings compiles.
         */
        Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String dtMacId, String devName, String gateway, String netmask, String ip, String port, String wifiName, String wifiPwd, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String faceWifiName, String faceWifiPwd, String faceIp, String faceGateway, String faceNetmask, String cameraUsername, String cameraPwd, String cameraIp, String cameraPort, int position, int type, String deviceMac, String zhiwenMac, String zhiwenMac2);

        /**
         * Emits the NewDtInfoEntity that the view's showNewControlInfo receives.
         */
        Observable<BaseJson<BaseEntity<NewDtInfoEntity>>> getNewControlInfo(String xqId, String dtId, String dtMacId);
        //删除门禁
        Observable<BaseJson<BaseEntity>> delNewControl(String p);
        //门禁修改
        Observable<BaseJson<BaseEntity>> changeDevInfo(String dtMacId, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String zhiwenMac, String zhiwenMac2);
    }
}
