/*
 * Declares the MVP contract for adding a unit. The Model sends one add request built entirely from
 * strings and returns the server reply as an RxJava Observable. The View is the screen the
 * presenter drives, with loading state, area choices and an elevator MAC list.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

public interface UnitAddContract {

    interface Model extends IModel {
        /**
         * Every field travels as a String, counts included, so the caller formats them itself.
         */
        Observable<BaseJson<BaseEntity>> addUnit(String xqId, String dtCode, String dtName, String danyuan, String dtNumber, String dtType, String lcqx, String dtMac, String dtMacName, String fingerMac, String ufaceIp, String zhiwenMac, String areaId);
    }

    interface View extends IView {
        void showLoading(String msg);

        void dismissDialog();

        void setShow(boolean isShow);

        void showAreaList(List<AreaEntity> entities);

        void setElevatorMacAdapter(BaseQuickAdapter adapter);

        void showElevatorAlertDialog(BaseQuickAdapter adapter);
        /**
         * Written as android.view.View because the enclosing interface is itself named View, which
         * would otherwise shadow the Android class.
         */
        List<android.view.View> getMacListView();

        void goWhere();
        Activity getActivity();


    }
}
