/*
 * Serves the blue record screen through ElevatorPropertyService. One call reads MAC names for an
 * xqId together with a token from SpUtilsHelper, and the other posts a user log entry. Both return
 * the service Observable without subscribing, so the request happens when the caller subscribes
 * and any error reaches that subscriber.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class BlueRecordModel extends BaseModel implements BlueRecordContract.Model {
    @Inject
    public BlueRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor) {
        // A fresh SpUtilsHelper is asked for the token on every call, so the token is looked up at
        // request time rather than fixed when the model is built.
        String token = new SpUtilsHelper().getToken();
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getMacName(token, xqId, isGetDoor);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postUserLog(String xqId, String dtId, String dtMacId, String deviceType, String data, int type) {
        // Unlike getMacName, this request sends no token, and type is forwarded unchanged.
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).postUserLog(xqId, dtId, dtMacId, deviceType, data, type);
    }

}
