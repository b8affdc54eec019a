/*
 * Defines a screen that keeps a list of AddElevatorEntity records in the view and uploads them as
 * user logs. The model looks up SettingNearMacEntity names for an xqId and posts each log with an
 * int type.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.AddElevatorEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;

import io.reactivex.Observable;

import java.util.List;

public interface BlueRecordContract {
    interface View extends IView {
        Activity getActivity();

        void showPostAlert();

        /**
         * getData hands the presenter the records the view holds; setAdapterData replaces that
         * list with a new one.
         */
        List<AddElevatorEntity> getData();

        void showDialog(String str);

        void setNewData();

        void setAdapterData(List<AddElevatorEntity> list);
    }

    interface Model extends IModel {
        /**
         * isGetDoor is a String, not a boolean, so the flag travels as text.
         */
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor);

        /**
         * type is the only int. The five strings before it are easy to swap silently.
         */
        Observable<BaseJson<BaseEntity>> postUserLog(String xqId, String dtId, String dtMacId,String deviceType, String data, int type);
    }
}
