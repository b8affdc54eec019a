package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.api.service.RoomService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity-scoped model for adding a blue card. Every call goes straight to RoomService with no
 * local caching.
 */
@ActivityScope
public class AddBlueCardModel extends BaseModel implements AddBlueCardContract.Model {
    @Inject
    public AddBlueCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<RoomEntity>>>> getRoom(String xqId, int areaId, String floor, String unitId, String roomName) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).getRoom(xqId, areaId, floor, unitId, roomName);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SortEntity>>>> getSort(String xqId) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).sort(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> addBlueCard(String wxCode,String mac, String xqId, String roomId,String name) {
        // Arguments are reordered here. The service takes (wxCode, xqId, roomId, mac, name), while
        // this method receives mac second, so editing either signature means checking both orders.
        return mRepositoryManager.obtainRetrofitService(RoomService.class).addKouKaMac(wxCode,xqId,roomId,mac,name);
    }

}
