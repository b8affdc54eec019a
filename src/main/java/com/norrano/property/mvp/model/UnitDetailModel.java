/*
 * Activity-scoped model that loads the details of one unit. It gets UnitDetailService from the
 * repository manager and returns its Observable untouched, leaving the threading and subscription
 * to the caller.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.api.service.UnitDetailService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitDetailEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * ================================================
 * Model 层，用于请求后台数据，既是与服务器交互的业务层
 * <p>
 */
@ActivityScope
public class UnitDetailModel extends BaseModel implements UnitDetailContract.Model {

    /**
     * Passes the manager to BaseModel, which stores it as mRepositoryManager for the request
     * below.
     */
    @Inject
    public UnitDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<UnitDetailEntity>>> getUnitDetail(String unitId) {

        // The unitId is forwarded unchanged, and no request runs until the returned Observable is
        // subscribed.
        return mRepositoryManager.obtainRetrofitService(UnitDetailService.class).getUnitDetail(unitId);
    }


}
