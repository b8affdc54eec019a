/*
 * Activity-scoped model that routes three room requests through RoomService. getRoom fetches a
 * paged room list filtered by num, lou and danyuan, getSort fetches a sort list for a community,
 * and delRoom deletes a room by community and room id. Each method returns the service Observable
 * directly.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.api.service.RoomService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RoomModel extends BaseModel implements RoomContract.Model {
    @Inject
    public RoomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * page, num, lou and danyuan are forwarded as given. No page bounds or defaults are
     * applied here, so callers must supply valid paging values.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<RoomEntity>>>> getRoom(String xqId, int page, String num, String lou, String danyuan) {
        return mRepositoryManager
                .obtainRetrofitService(RoomService.class).getRoom(xqId,page,num,lou,danyuan);

    }

    /**
     * Maps to the service method named sort and takes only the community id.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<SortEntity>>>> getSort(String communityId) {
        return mRepositoryManager
                .obtainRetrofitService(RoomService.class).sort(communityId);
    }

    /**
     * Both ids are forwarded in the order communityId, roomId. The response is a bare BaseEntity
     * with no typed payload.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> delRoom(String communityId, String roomId) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).delRoom(communityId,roomId);
    }
}
