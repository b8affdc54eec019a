/*
 * Pairs a View that lists ElevatorEntity.DtListBean items and moves on through goWhere with a
 * Model that fetches an ElevatorEntity by host and submits a room setting.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;

import io.reactivex.Observable;

import java.util.List;

public interface RoomAddContract {
    interface View extends IView {

        Activity getActivity();

        void showContent(List<ElevatorEntity.DtListBean> entityList);

        void goWhere();
    }

    interface Model extends IModel {
        /**
         * Returns a whole ElevatorEntity, while the View's showContent takes only a list of its
         * nested DtListBean type.
         */
        Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String host);

        /**
         * Four Strings follow xqId. Keep their order, since a swap still compiles.
         */
        Observable<BaseJson<BaseEntity>> settingRoom(String xqId, String dtId, String unit, String floorNum, String callMethod);
    }
}
