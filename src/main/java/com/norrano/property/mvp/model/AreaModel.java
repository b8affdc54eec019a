/*
 * Supplies the area list screen with two UnitService calls: one fetches the areas under an xqId
 * and one deletes an area by xqId and areaId. Each is returned as an unsubscribed Observable.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.api.service.UnitService;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Scoped to a fragment rather than an activity, unlike the other models here, so its lifetime
 * follows the fragment component that injects it.
 */
@FragmentScope
public class AreaModel extends BaseModel implements AreaContract.Model {
    @Inject
    public AreaModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(UnitService.class).getAreaList(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> delArea(String xqId, String areaId) {
        return mRepositoryManager.obtainRetrofitService(UnitService.class).delArea(xqId, areaId);
    }


}
