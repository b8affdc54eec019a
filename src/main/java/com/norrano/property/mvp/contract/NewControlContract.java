/*
 * Declares the two sides a controller-setup screen is built from: a View that shows lists,
 * dialogs, WiFi changes and page steps, and a Model whose two calls return RxJava Observables of
 * server answers. Both Model calls take the device's settings as positional arguments in one
 * shared order. Every argument except position and type is a String, so the compiler cannot catch
 * two swapped values. Implementations and callers must keep exactly the declared order. The set
 * call's answer is typed down to a list of NewControlInfoEntity, while the update call uses a raw
 * BaseEntity, so its info comes back as a plain Object.
 */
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
    /**
     * Declares only display and navigation callbacks. Nothing here starts a request, so each list
     * the View shows is handed to it finished.
     */
    interface View extends IView {
        /**
         * Declared on the contract itself so code that holds only this View can still reach the
         * hosting Activity.
         */
        Activity getActivity();

        /**
         * Takes the text to display, so each waiting step of the setup can show its own message.
         */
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

    /**
     * The arguments are positional. position and type are the only ints, and they sit between the
     * camera settings and the trailing deviceMac, zhiwenMac and zhiwenMac2. Those three trailing
     * values are separate parameters from the blueMac, keypwdMac and fingerMac values earlier in
     * the list, so each must be passed in its own slot.
     */
    interface Model extends IModel {
        /**
         * Registers a device user record; the reply carries the stored records.
         */
        Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String xqId,
                                                                                          String dtId,
                                                                                          String dtNum,
                                                                                          String devName,
                                                                                          String gateway,
                                                                                          String netmask,
                                                                                          String ip,
                                                                                          String port,
                                                                                          String wifiName,
                                                                                          String wifiPwd,
                                                                                          String blueMac,
                                                                                          String keypwdMac,
                                                                                          String keypwdMac2,
                                                                                          String fingerMac1,
                                                                                          String fingerMac2,
                                                                                          String faceWifiName,
                                                                                          String faceWifiPwd,
                                                                                          String faceIp,
                                                                                          String faceGateway,
                                                                                          String faceNetmask,
                                                                                          String cameraUsername,
                                                                                          String cameraPwd,
                                                                                          String cameraIp,
                                                                                          String cameraPort,
                                                                                          int position,
                                                                                          int type,
                                                                                          String deviceMac,
                                                                                          String zhiwenMac,
                                                                                          String zhiwenMac2);

        /**
         * Updates a device user record; like newControlSetDevInfo with dtMacId in place of xqId,
         * dtId and dtNum.
         */
        Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String dtMacId,
                                                             String devName,
                                                             String gateway,
                                                             String netmask,
                                                             String ip,
                                                             String port,
                                                             String wifiName,
                                                             String wifiPwd,
                                                             String blueMac,
                                                             String keypwdMac,
                                                             String keypwdMac2,
                                                             String fingerMac1,
                                                             String fingerMac2,
                                                             String faceWifiName,
                                                             String faceWifiPwd,
                                                             String faceIp,
                                                             String faceGateway,
                                                             String faceNetmask,
                                                             String cameraUsername,
                                                             String cameraPwd,
                                                             String cameraIp,
                                                             String cameraPort,
                                                             int position,
                                                             int type,
                                                             String deviceMac,
                                                             String zhiwenMac,
                                                             String zhiwenMac2);
    }
}
