/*
 * Defines a screen that shows a NewBluetoothInfoEntity and keeps a list of Strings in its adapter.
 * Its model has a single call that fetches SettingNearMacEntity names for an xqId.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.NewBluetoothInfoEntity;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ElevatorPropertyContract {
    interface View extends IView {
        void showBluetoothInfo(NewBluetoothInfoEntity entity);

        void setNewData();
        //刷新列表
        void setAdapterData(List<String> list);

        Activity getActivity();

        /**
         * Returns the Strings the view currently holds, the same list that setAdapterData
         * replaces.
         */
        List<String> getData();

        void showDialog(String msg);
    }

    interface Model  extends IModel {
        /**
         * Matches the getMacName signature in BlueRecordContract and EnterContract.
         */
        Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor);
    }
}
