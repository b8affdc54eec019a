/*
 * Activity-scoped model with one request: it fetches elevator data for a community through
 * RoomAddService.getElevator and returns the Observable untouched.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.api.service.RoomAddService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class QRcordModel extends BaseModel implements QRcordContract.Model {
    @Inject
    public QRcordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Same call as RoomAddModel.getElevator and MainModel.getElevator. communityId is the service
     * method's only argument.
     */
    @Override
    public Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String communityId) {
        return mRepositoryManager
                .obtainRetrofitService(RoomAddService.class).getElevator(communityId);
    }


}
