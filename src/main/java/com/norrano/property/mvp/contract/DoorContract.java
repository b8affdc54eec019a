/*
 * Has the same model calls as DoorBindingContrac minus updateDoor: listing, binding, deleting and
 * querying doors. Its view replaces a DoorMsgListEntity list, shows binding details and notifies
 * one adapter position.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface DoorContract {
    interface View extends IView {
        /**
         * Receives the list getDoorMsgList emits, after BaseJson and BaseEntity are unwrapped.
         */
        void setNewAdpterData(List<DoorMsgListEntity> list);

        void bindDoorMsg(List<BindDoorMsgEntity> list);

        void notifyAdapter(int position);

        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * The order xqId, level, parentId must match callers.
         */
        Observable<BaseJson<BaseEntity<List<DoorMsgListEntity>>>> getDoorMsgList(String xqId, String level, String parentId);

        /**
         * bindDoor takes no xqId, unlike getDoorMsgList and quaryBindDoorMsg.
         */
        Observable<BaseJson<BaseEntity>> bindDoor(String doorId, String dtIds);

        Observable<BaseJson<BaseEntity>> delDoor(String p);
        //查询绑定门信息
        Observable<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>> quaryBindDoorMsg(String xqId, String doorId);
    }
}
