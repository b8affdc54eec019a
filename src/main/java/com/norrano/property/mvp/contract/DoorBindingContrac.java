/*
 * Defines a door binding screen. The model lists doors for an xqId, level and parentId, binds a
 * door to dtIds, and deletes, edits or queries bindings. Each result comes back through an
 * Observable, and the view shows bound door data, edit fields and an adapter.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;
import com.norrano.property.mvp.ui.adapter.DoorAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface DoorBindingContrac {
    interface View extends IView {

        /**
         * Takes the same BindDoorMsgEntity list that quaryBindDoorMsg emits once BaseJson and
         * BaseEntity are unwrapped.
         */
        void bindDoorMsg(List<BindDoorMsgEntity> data);
        //修改门禁信息
        void updateDoorMsg(String doorName,String doorMac,String doorRemark);

        Activity getActivity();

        /**
         * The DoorAdapter is handed to the view from outside rather than built inside it.
         */
        void setAdapter(DoorAdapter doorAdapter);

        void dismissAlert();
    }

    interface Model extends IModel {
        //获取房间门信息
        Observable<BaseJson<BaseEntity<List<DoorMsgListEntity>>>> getDoorMsgList(String xqId, String level, String parentId);
        //绑定门
        Observable<BaseJson<BaseEntity>> bindDoor(String doorId , String dtIds);

        /**
         * delDoor takes a single String p, unlike the other calls, which start with xqId or
         * doorId.
         */
        Observable<BaseJson<BaseEntity>> delDoor(String p);
        //修改门信息
        Observable<BaseJson<BaseEntity>> updateDoor(String doorId, String doorName, String mac, String posDesc);
        //查询绑定门信息
        Observable<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>> quaryBindDoorMsg(String xqId, String doorId);
    }
}
