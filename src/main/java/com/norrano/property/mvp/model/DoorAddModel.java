/*
 * Sends the add-door request for the door add screen. All seven fields, level, parentId and type
 * included, go as strings to DoorService.addDoor in the order received. The reply comes back as an
 * Observable that runs once subscribed.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.model.api.service.DoorService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class DoorAddModel extends BaseModel implements DoorAddContract.Model {
    @Inject
    public DoorAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> addDoor(String xqId, String doorName, String mac, String posDesc, String level, String parentId, String type) {

        // Argument order here must track addDoor's parameter order, since every value is a String
        // and a swap would still compile.
        return mRepositoryManager.obtainRetrofitService(DoorService.class)
                .addDoor(xqId,doorName,mac,posDesc,level,parentId,type);
    }
}
