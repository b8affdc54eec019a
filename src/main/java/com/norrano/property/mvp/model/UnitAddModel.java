package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.api.service.UnitAddService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Model for the unit-creation screen: sends the new unit with its device lists through
 * UnitAddService.
 */
@ActivityScope
public class UnitAddModel extends BaseModel implements UnitAddContract.Model {
    @Inject
    public UnitAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The thirteen values go to the service by position, in the order the presenter passes them.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> addUnit(String xqId, String unitName, String unitCode, String floorCount, String roomCount, String areaId, String elevatorName, String elevatorMac, String doorName, String doorMac, String remark, String doorId, String address) {
        return mRepositoryManager.obtainRetrofitService(UnitAddService.class)
                .addUnit(xqId, unitName, unitCode, floorCount, roomCount, areaId, elevatorName,
                        elevatorMac, doorName, doorMac, remark, doorId, address);
    }
}
