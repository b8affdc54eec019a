/*
 * Declares a View and a Model that adds nothing to IModel. The View shows Finger, ElevatorBean and
 * BluetoothVeinEntity lists, updates one item by two Strings, and shows progress and loading. It
 * reports completion with a type, an error count, a progress maximum and a fourth int.
 * SettingVeinContract declares an identical View.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.Finger;

import java.util.List;

public interface SettingFingerContract {
    interface View extends IView {

        Activity getActivity();

        void showVeinList(List<Finger> list);

        void updateFingerItem(String veritcy, String str);

        void showProgressLoading(int type, int size, int max);

        void hideProgressLoading();

        void showDtList(List<ElevatorBean> dtList);

        void showElevator(List<BluetoothVeinEntity> veinEntityList);

        void showLoading(String msg);


        void showZhiWenCompleteDialog(int type, int errCount, int progressMax, int i);
    }

    interface Model extends IModel {
    }
}
