/*
 * Activity-scoped model that sends two requests through RoomAddService. settingRoom posts five
 * string fields to addRomm, and getElevator fetches elevator data by community id. Both return the
 * service Observable without change, so nothing is sent until a subscriber attaches.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.api.service.RoomAddService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RoomAddModel extends BaseModel implements RoomAddContract.Model {
    @Inject
    public RoomAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Passes xqId, dtId, unit, floorNum and callMethod unchanged and in this order to addRomm.
     * Values are not validated here.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> settingRoom(String xqId, String dtId, String unit, String floorNum, String callMethod) {
        return mRepositoryManager
                .obtainRetrofitService(RoomAddService.class).addRomm(xqId,dtId,unit,floorNum,callMethod);
    }

    /**
     * communityId is passed to the service method unchanged; an empty or null id is not caught
     * here.
     */
    @Override
    public Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String communityId) {
        return mRepositoryManager
                .obtainRetrofitService(RoomAddService.class).getElevator(communityId);
    }
}
