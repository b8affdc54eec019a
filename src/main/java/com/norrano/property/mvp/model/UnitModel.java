/*
 * Fragment-scoped model for the unit list. It fetches a page of units for an xqId and deletes a
 * unit by id, and both calls go through UnitService obtained from the repository manager. The
 * Observables are returned unchanged, so subscription and threading stay with the caller.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.api.service.UnitService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * ================================================
 * Model 层，用于请求后台数据，既是与服务器交互的业务层
 * <p>
 */
@FragmentScope
public class UnitModel extends BaseModel implements UnitContract.Model {

    /**
     * The manager goes to BaseModel, which exposes it as mRepositoryManager for both requests.
     */
    @Inject
    public UnitModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<UnitEntity>>>> getUnit(String xqId, int page, String num) {

        // page is an int while num is a String; both go to the service unchanged, with no range
        // check here.
        return mRepositoryManager.obtainRetrofitService(UnitService.class).getUnit(xqId, page, num);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> delUnit(String unitId) {
        // Returns a bare BaseEntity, so the caller reads only the status, with no list payload.
        return mRepositoryManager.obtainRetrofitService(UnitService.class).delUnit(unitId);
    }


}
