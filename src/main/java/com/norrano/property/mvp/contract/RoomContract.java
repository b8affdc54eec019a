/*
 * Pairs a View with a Model. The View shows SortEntity lists, takes a RoomAdapter, shows loading
 * text and starts a MyFragment. The Model fetches sort entries by host, fetches pages of
 * RoomEntity by xqId and deletes a room by miyao and a search string.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;
import com.norrano.property.mvp.ui.adapter.RoomAdapter;

import common.MyFragment;

import io.reactivex.Observable;

import java.util.List;

public interface RoomContract {
    interface View extends IView {

        Activity getActivity();

        void showContent(List<SortEntity> fragmentList);

        void setAdapter(RoomAdapter adapter);

        void showLoading(String loading);

        void startJump(MyFragment f);
    }

    interface Model extends IModel {
        /**
         * getSort takes a host where getRoom takes xqId, so the two calls are keyed differently.
         */
        Observable<BaseJson<BaseEntity<List<SortEntity>>>> getSort(String host);

        /**
         * page is the only int. num, lou and danyuan are Strings and must keep this order.
         */
        Observable<BaseJson<BaseEntity<List<RoomEntity>>>> getRoom(String xqId, int page, String num, String lou, String danyuan);

        /**
         * Replies with a raw BaseEntity, so no payload type is declared for the deletion.
         */
        Observable<BaseJson<BaseEntity>> delRoom(String miyao, String search_str);
    }
}
