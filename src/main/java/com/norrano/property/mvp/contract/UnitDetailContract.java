/*
 * Defines the MVP contract for a unit detail screen: the Model loads one UnitDetailEntity by unit
 * id, and the View shows it and accepts the elevator adapter the presenter builds.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitDetailEntity;
import com.norrano.property.mvp.ui.adapter.UnitDetailElevatorMacAdapter;

import io.reactivex.Observable;

public interface UnitDetailContract {

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<UnitDetailEntity>>> getUnitDetail(String unitId);
    }

    interface View extends IView {
        void showLoading(String msg);

        void setShow(boolean isShow);

        void showContent(UnitDetailEntity unitDetailEntity);

        /**
         * Takes the concrete UnitDetailElevatorMacAdapter rather than a generic BaseQuickAdapter,
         * so this contract depends on that UI class.
         */
        void setElevatorAdapter(UnitDetailElevatorMacAdapter elevatorAdapter);

        Activity getActivity();
    }
}
