/*
 * Defines the two sides of a screen that loads sort entries and rooms for an xqId and then submits
 * a blue card with a mac and dtId. The model returns RxJava Observables of BaseJson-wrapped
 * results, and the view methods display them.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;

import io.reactivex.Observable;

import java.util.List;

public interface AddBlueCardContract {
    interface View extends IView {
        void showLoading(String content);
        //MAC
        void showMac(String mac);

        void showContent(List<SortEntity> list);

        Activity getActivity();
        void showRoomList(List<RoomEntity> list);

        void hideRoomList();

        void setResult();
    }

    interface Model extends IModel {
        /**
         * getSort, getRoom and addBlueCard all take xqId as their first argument, so one xqId
         * scopes every request on this screen.
         */
        Observable<BaseJson<BaseEntity<List<SortEntity>>>> getSort(String xqId);

        /**
         * page is an int while the other filters are strings.
         */
        Observable<BaseJson<BaseEntity<List<RoomEntity>>>> getRoom(String xqId, int page, String num, String lou, String danyuan);

        /**
         * The BaseEntity here has no type argument, so a caller gets only the wrapper and no list
         * back.
         */
        Observable<BaseJson<BaseEntity>> addBlueCard(String xqId, String userName, String menpai, String mac, String dtId);
    }
}
