/*
 * Defines a face screen whose view shows elevator, FaceXMT and NewControlEntity lists, shows
 * progress as an index and totals, and updates items keyed by device IP. Its model declares no
 * methods.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.FaceXMT;
import com.norrano.property.mvp.model.entity.NewControlEntity;

import java.util.List;

public interface Face9Contract {
    interface View extends IView {
        //Activity
        Activity getActivity();
        //显示大滚动条
        void showProgress();

        /**
         * All three arguments are ints, so only their order tells them apart; for example (3, 10,
         * 50) must follow index, currentTotal, sumTotal.
         */
        void showProgressLoading(int index, int currentTotal, int sumTotal);

        void hideProgress();

        void showDtList(List<ElevatorBean> list);
        //隐藏加载dialog
        void hideProgressLoading();

        void showFaceXMTList(List<FaceXMT> list);

        /**
         * Returns a String of the same type as updateFaceItem's devIp, so the current IP can be
         * passed straight in.
         */
        String getCurrentIp();
        //刷新显示
        void updateFaceItem(String devIp, String now);

        void showNewControlList(List<NewControlEntity> list);

        void showLoading(String str);
        //是否连接到设备所需的WiFi
        boolean isConnectWifi();
    }

    interface Model extends IModel {

    }
}
