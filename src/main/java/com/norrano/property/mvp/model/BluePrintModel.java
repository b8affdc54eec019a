/*
 * Data-access model for the blueprint screen. Each of its three methods looks up the UnitService
 * Retrofit interface from the repository manager and returns that service's Observable, passing
 * every argument through in the same order. No request starts here: the caller chooses threads and
 * subscribes, and this class keeps no state of its own.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.api.service.UnitService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.model.entity.VisitorIndexEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class BluePrintModel extends BaseModel implements BluePrintContract.Model {

    /**
     * The injected repository manager is handed to BaseModel, which exposes it as
     * mRepositoryManager for the service lookups below.
     */
    @Inject
    public BluePrintModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * The page number is an int while the page size num is a String, matching the service
     * signature.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<UnitEntity>>>> getUnit(String xqId, int page, String num) {
        return mRepositoryManager.obtainRetrofitService(UnitService.class).getUnit(xqId, page, num);
    }

    @Override
    public Observable<BaseJson<VisitorIndexEntity>> getVisitorIndex(String xqId, String yxqTime, String dtId, String fangjian) {
        return mRepositoryManager.obtainRetrofitService(UnitService.class).getVisitorIndex(xqId, yxqTime, dtId, fangjian);
    }

    /**
     * The thirteen String values are forwarded by position, so reordering parameters here or in
     * UnitService would silently swap values of the same type.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postQRCodeRecord(String xqId, String xqName, String menpai, String visitorName, String visitorPhone, String beginTime, String endTime, String yxNum, String lcqx, String visitorIndex, String hostName, String addPerson, String qrcode) {
        return mRepositoryManager.obtainRetrofitService(UnitService.class).postQRCodeRecord(xqId, xqName, menpai, visitorName, visitorPhone, beginTime, endTime, yxNum, lcqx, visitorIndex, hostName, addPerson, qrcode);
    }
}
