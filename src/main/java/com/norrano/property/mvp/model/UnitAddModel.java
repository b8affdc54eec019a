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
    public Observable<BaseJson<BaseEntity>> addUnit(String xqId, String dtCode, String dtName, String danyuan, String dtNumber, String dtType, String lcqx, String dtMac, String dtMacName, String fingerMac, String ufaceIp, String zhiwenMac, String areaId) {
        return mRepositoryManager.obtainRetrofitService(UnitAddService.class)
                .addUnit(xqId, dtCode, dtName, danyuan, dtNumber, dtType, lcqx,
                        dtMac, dtMacName, fingerMac, ufaceIp, zhiwenMac, areaId);
    }
}
