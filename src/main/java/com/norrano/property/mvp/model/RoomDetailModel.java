/*
 * Activity-scoped model with one call: getRoomDetail passes a room id to
 * RoomDetailService.getRoomDetail and returns the Observable of a RoomDetailEntity wrapped in
 * BaseEntity and BaseJson.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.RoomDetailContract;
import com.norrano.property.mvp.model.api.service.RoomDetailService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomDetailEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RoomDetailModel extends BaseModel implements RoomDetailContract.Model {
    @Inject
    public RoomDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The model stores no response, so resubscribing to the returned Observable sends the request
     * again.
     */
    @Override
    public Observable<BaseJson<BaseEntity<RoomDetailEntity>>> getRoomDetail(String roomId) {
        return mRepositoryManager
                .obtainRetrofitService(RoomDetailService.class).getRoomDetail(roomId);
    }
}
