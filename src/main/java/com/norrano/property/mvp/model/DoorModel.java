/*
 * Provides the door list screen with DoorService calls to list doors for an xqId, level and
 * parentId, delete a door, bind it to dtIds, and read its bindings. Each call only forwards its
 * arguments and returns the unsubscribed Observable. All four methods match DoorBindingModel's
 * versions line for line, so both need the same change when DoorService changes.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.api.service.DoorService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class DoorModel extends BaseModel implements DoorContract.Model {

    @Inject
    public DoorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<DoorMsgListEntity>>>> getDoorMsgList(String xqId, String level, String parentId) {
        // xqId, level and parentId go to getDoor in that order, and parentId is a String, not a
        // number.
        return mRepositoryManager.obtainRetrofitService(DoorService.class).getDoor(xqId, level, parentId);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> delDoor(String deviceID) {
        // Deletes by deviceID alone, with no xqId, exactly as DoorBindingModel does.
        return mRepositoryManager.obtainRetrofitService(DoorService.class).delDoor(deviceID);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> bindDoor(String doorId, String dtIds) {
        // dtIds is passed as one String; any joining of several ids is left to the caller.
        return mRepositoryManager.obtainRetrofitService(DoorService.class).bindDoor(doorId, dtIds);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>> quaryBindDoorMsg(String xqId,String doorId) {
        // Both arguments are forwarded as given, in the order the service expects.
        return mRepositoryManager.obtainRetrofitService(DoorService.class).quaryBindDoorMsg(xqId,doorId);
    }
}
