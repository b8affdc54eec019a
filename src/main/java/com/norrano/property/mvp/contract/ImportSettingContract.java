/*
 * Defines a data import and sync screen. Its view shows user cards, sync and delete lists, charge
 * info, new controls and units, updates or removes single users, and reports progress. Its model
 * only deletes fingers by dtNumber and zwNumber with an int delAll, and sets a card state through
 * editZhiWenState or editFingerState.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.SyncDataEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserCard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface ImportSettingContract {
    interface View extends IView {
        void showLoading(String aa);

        Activity getActivity();
        //卡信息
        void showCardInfoList(List<UserCard> list);
        //同步数据
        void showSynaData(ArrayList<SyncDataEntity> list);
        //删除数据
        void showDelDataList(List<DelDataEntity> list);
        //修改当前用户
        void upCurrentUser(SyncDataEntity entity);
        //删除
        void removeDelUser(DelDataEntity entity);

        void upUserCard();

        void showUserChargeList(List<UserCard> list);

        void showChargeList(List<ChargeInfoEntity> list);

        void showNewControlList(List<NewControlEntity> list);

        void notifyCurrentUser();

        void disconnectWifi();

        void showUnitList(List<UnitListBean> list);

        void hideProgressLoading();

        /**
         * The three ints carry no descriptive names, so their order must follow the caller's.
         */
        void showProgressLoading(int p1, int p2, int p3);
    }

    interface Model extends IModel {
        /**
         * Takes dtNumber then zwNumber before the int delAll.
         */
        Observable<BaseJson<BaseEntity>> deleteFinger(String xqId, String dtNumber, String zwNumber, int delAll);

        /**
         * editZhiWenState and editFingerState share one signature, so calling the wrong one still
         * compiles.
         */
        Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId, String cardId, String fingerMac, int cardState);

        Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState);
    }
}
