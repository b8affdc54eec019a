/*
 * Pairs a View that shows a RoomDetailEntity and loading text with a Model that fetches that
 * entity by miyao. Unlike the other View interfaces here, it exposes a Context through
 * getRoomContext instead of an Activity.
 */
package com.norrano.property.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomDetailEntity;

import io.reactivex.Observable;

public interface RoomDetailContract {
    interface View extends IView {

        Context getRoomContext();

        void showContent(RoomDetailEntity roomDetailEntity);

        void showLoading(String loading);
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<RoomDetailEntity>>> getRoomDetail(String miyao);
    }
}
