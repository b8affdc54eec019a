/*
 * Pairs a View that shows loading text, several pieces of device information and new-control data,
 * given either as a String map or as a NewControlEntity list, with a Model that uploads a log File
 * for a user name and device id.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.NewControlEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ReadSettingContract {
    interface View extends IView {
        Activity getActivity();

        void showLoading(String content);

        void showIDInfo(String content);

        void showVerInfo(String verData, String verSize, String verMD5);

        void showGZInfo(String content);

        void showNewControlInfo(Map<String, String> map);

        void showNewControlList(List<NewControlEntity> mList);
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity>> postLog(String userName,String deviceId, File file);
        /**
         * Same as postLog plus an int type; both reply with a raw BaseEntity that carries no
         * payload type.
         */
        Observable<BaseJson<BaseEntity>> postEELog(String userName,String deviceId, File file, int type);
    }
}
