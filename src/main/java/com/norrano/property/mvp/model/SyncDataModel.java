/*
 * Activity-scoped model that sends sync-related requests to the backend for a presenter. Each
 * method gets a Retrofit service from the repository manager inherited from BaseModel and returns
 * that service's Observable, so no request runs until the caller subscribes. Card, finger and
 * key-password state changes and finger deletion go through SettingVeinServiece. MAC-name and
 * deletion-info lookups go through ElevatorPropertyService, and only getMacName adds a stored
 * token.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;
import com.norrano.property.mvp.model.api.service.SettingVeinServiece;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * ================================================
 * Model 层，用于请求后台数据，既是与服务器交互的业务层
 * <p>
 */
@ActivityScope
public class SyncDataModel extends BaseModel implements SyncDataContract.Model {

    /**
     * The manager is handed to BaseModel, which exposes it as mRepositoryManager; every request
     * method below depends on it.
     */
    @Inject
    public SyncDataModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState) {
        // Arguments pass straight through to the service; the other three state edits and
        // deleteFinger follow the same pattern with a different endpoint.
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editFingerState(xqId, cardId, fingerMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editKakouState(String xqId, String cardId, String dtMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editKakouState(xqId, cardId, dtMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editKeypwdState(String xqId, String cardId, String keypwdMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editKeypwdState(xqId, cardId, keypwdMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> deleteFinger(String xqId, String dtNumber, String zwNumber, int delAll) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).deleteFinger(xqId, dtNumber, zwNumber, delAll);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor) {
        // A fresh helper is created on each call, so the token read is whatever is stored at the
        // moment of the request.
        SpUtilsHelper helper = new SpUtilsHelper();
        String token = helper.getToken();
        // The token becomes the first argument, ahead of xqId and isGetDoor.
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getMacName(token,xqId,isGetDoor);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId, String dyId, int type) {

        // Unlike getMacName, this ElevatorPropertyService call is sent without a token.
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getDelInfo(xqId,dyId,type);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerF1State(String xqId, String cardId, String fingerMac, int cardState) {
        // Same argument shape as editFingerState but routed to the F1 variant of the endpoint.
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editFingerF1State(xqId, cardId, fingerMac, cardState);
    }


}
