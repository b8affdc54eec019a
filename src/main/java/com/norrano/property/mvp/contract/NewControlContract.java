package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for setting up a new controller. The View walks the user through WiFi, unit, area and
 * elevator choices; the Model registers the device with the server and updates its record.
 */
public interface NewControlContract {
    interface View extends IView {
        Activity getActivity();

        void showLoading(String message);

        //已添加的门禁列表
        void showNewControlList(List<NewControlEntity> newControlList);

        //附近电梯mac选择框
        void showElevatorAlertDialog(BaseQuickAdapter adapter);

        //单元列表
        void showUnitList(List<UnitListBean> allUnitBeanList);

        //区域列表
        void showAreaList(List<AreaEntity> item);

        //连接人脸机Wifi
        void chargeFaceWifi();

        //直接断开Wifi
        void disConnectWifi();

        //下一步
        void nextClick();

        //进入蓝牙设置页
        void nextToBlueLayout();
    }

    interface Model extends IModel {
        /**
         * Registers a device user record; the reply carries the stored records.
         */
        Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String hardwareId,
                                                                                          String machineName,
                                                                                          String machineType,
                                                                                          String machineNo,
                                                                                          String personName,
                                                                                          String personPhone,
                                                                                          String personNum,
                                                                                          String card,
                                                                                          String useUser,
                                                                                          String idCard,
                                                                                          String idCardType,
                                                                                          String fingerIdOne,
                                                                                          String fingerIdTwo,
                                                                                          String faceIdOne,
                                                                                          String faceIdTwo,
                                                                                          String authPower,
                                                                                          String allUnitNames,
                                                                                          String roomName,
                                                                                          String authStartingTime,
                                                                                          String authEndTime,
                                                                                          String userId,
                                                                                          String startTime,
                                                                                          String endTime,
                                                                                          String isRepeatable,
                                                                                          int expenseQuota,
                                                                                          int authColor,
                                                                                          String remarks,
                                                                                          String veinIdOne,
                                                                                          String veinIdTwo);

        /**
         * Updates a device user record; like newControlSetDevInfo without idCard and idCardType.
         */
        Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String hardwareId,
                                                             String machineName,
                                                             String machineType,
                                                             String machineNo,
                                                             String personName,
                                                             String personPhone,
                                                             String personNum,
                                                             String card,
                                                             String useUser,
                                                             String fingerIdOne,
                                                             String fingerIdTwo,
                                                             String faceIdOne,
                                                             String faceIdTwo,
                                                             String authPower,
                                                             String allUnitNames,
                                                             String roomName,
                                                             String authStartingTime,
                                                             String authEndTime,
                                                             String userId,
                                                             String startTime,
                                                             String endTime,
                                                             String isRepeatable,
                                                             int expenseQuota,
                                                             int authColor,
                                                             String remarks,
                                                             String veinIdOne,
                                                             String veinIdTwo);
    }
}
