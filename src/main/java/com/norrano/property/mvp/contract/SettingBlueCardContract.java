/*
 * Pairs a View with a Model. The View lists KouKaListEntity.KouKa items, updates one item's state
 * by String id and int state, shows progress and loading, and lists KouKaElevatorBean and
 * BluetoothVeinEntity items. The Model fetches KouKa data, edits one item's state and fetches an
 * ElevatorEntity.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.KouKaElevatorBean;
import com.norrano.property.mvp.model.entity.KouKaListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SettingBlueCardContract {
    interface View extends IView {

        Activity getActivity();

        void showKouKaList(List<KouKaListEntity.KouKa> kouKaList);
        /**
         * state is an int, as cardState is in editKaKouState.
         */
        void updateItemState(String id,int state);
        void showLoading(String msg);
        void updateItemView();

        void showProgressLoading(int type, int size, int max);

        void hideProgressLoading();

        void showDtList(List<KouKaElevatorBean> dtList);
        void showElevator(List<BluetoothVeinEntity> veinEntityList);
    }

    interface Model extends IModel {
        /**
         * getKaKouDatas takes token first and xqNickName second, while getDoorKaKouDatas takes
         * xqHostUrl first and token second, so the token sits in a different position in each
         * call.
         */
        Observable<BaseJson<BaseEntity<KouKaListEntity>>> getKaKouDatas(String token, String xqNickName);

        /**
         * cardState is the only int. The four Strings around it are positional, so a swap is not
         * caught at compile time.
         */
        Observable<BaseJson<BaseEntity>> editKaKouState(String xqId, String cardId, int cardState, String dtMac, String doorId);

        Observable<BaseJson<BaseEntity<KouKaListEntity>>> getDoorKaKouDatas(String xqHostUrl, String token);

        Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String xqHostUrl);
    }
}
