/*
 * Forwards the blue card screen's server calls to RoomService, which is taken from the injected
 * repository manager on every call. Each method returns the service's Observable without changing
 * its arguments or its result, and the class declares no fields of its own.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.api.service.RoomService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.KouKaListEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SettingBlueCardModel extends BaseModel implements SettingBlueCardContract.Model {

    @Inject
    public SettingBlueCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<KouKaListEntity>>> getKaKouDatas(String xqId, String token) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).getKaKouDatas(xqId, token);
    }

    /**
     * Takes the same arguments as getKaKouDatas, but only the service method differs, so the two
     * card lists come from separate requests.
     */
    @Override
    public Observable<BaseJson<BaseEntity<KouKaListEntity>>> getDoorKaKouDatas(String xqId, String token) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).getDoorKaKouDatas(xqId, token);
    }

    /**
     * Passes cardState as an int, and all five values go in the order the service takes them:
     * xqId, cardId, cardState, dtMac, doorId.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editKaKouState(String xqId, String cardId, int cardState, String dtMac, String doorId) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).editKaKouState(xqId, cardId, cardState, dtMac, doorId);
    }

    /**
     * Takes only xqId, while the other calls here also need a token or card details.
     */
    @Override
    public Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String xqId) {
        return mRepositoryManager.obtainRetrofitService(RoomService.class).getElevator(xqId);
    }
}
