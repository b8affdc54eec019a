/*
 * Fulfils the add-blue-card Model by forwarding each call to RoomService, obtained from the
 * repository manager. No request runs here: each method returns the service's Observable, and the
 * request goes out when the caller subscribes. The class keeps no state beyond the inherited
 * repository manager.
 */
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

@ActivityScope
public class AddBlueCardModel extends BaseModel implements AddBlueCardContract.Model {
    @Inject
    public AddBlueCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<RoomEntity>>>> getRoom(String xqId, int page, String num, String lou, String danyuan) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).getRoom(xqId, page, num, lou, danyuan);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SortEntity>>>> getSort(String xqId) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).sort(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> addBlueCard(String xqId,String userName, String menpai, String mac,String dtId) {
        // Arguments are reordered here. The service takes (xqId, menpai, mac, userName, dtId),
        // while this method receives userName second, so editing either signature means checking
        // both orders.
        return mRepositoryManager.obtainRetrofitService(RoomService.class).addKouKaMac(xqId,menpai,mac,userName,dtId);
    }

}
