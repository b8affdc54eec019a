/*
 * Backs the add-area screen with a single call that forwards xqId and the area name to
 * UnitAddService and returns its reply Observable unchanged; nothing is sent until a caller
 * subscribes.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.model.api.service.UnitAddService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AreaAddModel extends BaseModel implements AreaAddContract.Model {
    @Inject
    public AreaAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> addArea(String xqId, String areaName) {
        // Uses UnitAddService rather than UnitService, which AreaModel uses for listing and
        // deleting areas.
        return mRepositoryManager.obtainRetrofitService(UnitAddService.class).addArea(xqId, areaName);
    }

}
