/*
 * Gives the door binding screen its DoorService calls for listing doors under a parent, editing,
 * deleting and binding a door, and reading a door's current bindings. Every method only forwards
 * its arguments and returns the service Observable, so nothing is sent until the caller
 * subscribes. Four methods are identical to those in DoorModel, so a change to a DoorService
 * signature has to be made in both.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.api.service.DoorService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class DoorBindingModel extends BaseModel implements DoorBindingContrac.Model {
    @Inject
    public DoorBindingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> delDoor(String deviceID) {
        return mRepositoryManager.obtainRetrofitService(DoorService.class).delDoor(deviceID);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<DoorMsgListEntity>>>> getDoorMsgList(String xqId, String level, String parentId) {

        return mRepositoryManager.obtainRetrofitService(DoorService.class).getDoor(xqId, level, parentId);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> updateDoor(String doorId, String doorName, String mac, String posDesc) {
        // Forwards to the service method spelled updatDoor, passing doorId first and the three
        // descriptive fields after it.
        return mRepositoryManager.obtainRetrofitService(DoorService.class).updatDoor(doorId, doorName, mac, posDesc);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> bindDoor(String doorId, String dtIds) {
        // doorId comes before dtIds, matching the service order.
        return mRepositoryManager.obtainRetrofitService(DoorService.class).bindDoor(doorId, dtIds);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>> quaryBindDoorMsg(String xqId,String doorId) {
        return mRepositoryManager.obtainRetrofitService(DoorService.class).quaryBindDoorMsg(xqId,doorId);
    }

}
