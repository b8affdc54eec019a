package com.norrano.property.mvp.model.event;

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

/**
 * Scoped to one activity. Each method builds a new request through the repository manager and
 * returns it without subscribing, so nothing is sent until the caller subscribes.
 */
@ActivityScope
public class BluePrintModel extends BaseModel implements BluePrintContract.Model {

    @Inject
    public BluePrintModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseJson<BaseEntity<List<UnitEntity>>>> getUnit(String user_id, int build_id, String room_id) {
        // The service is fetched from the repository manager on every call rather than held in a
        // field.
        Observable<BaseJson<BaseEntity<List<UnitEntity>>>> observable = mRepositoryManager.obtainRetrofitService(UnitService.class).getUnit(user_id, build_id, room_id);
        return observable;
    }

    @Override
    public Observable<BaseJson<VisitorIndexEntity>> getVisitorIndex(String user_id, String build_id, String unit_id, String room_id) {
        Observable<BaseJson<VisitorIndexEntity>> observable = mRepositoryManager.obtainRetrofitService(UnitService.class).getVisitorIndex(user_id, build_id, unit_id, room_id);
        return observable;
    }

    /**
     * All thirteen values are Strings passed by position, so the order must match the service
     * method exactly. A swap compiles without error and sends fields under the wrong names.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postQRCodeRecord(String userId, String buildingId, String unitId, String layerId, String roomId, String macAddress, String qRCodeType, String handDate, String logtitude, String latitude, String addr, String apartmentJson, String extra) {
        Observable<BaseJson<BaseEntity>> observable = mRepositoryManager.obtainRetrofitService(UnitService.class).postQRCodeRecord(userId, buildingId, unitId, layerId, roomId, macAddress, qRCodeType, handDate, logtitude, latitude, addr, apartmentJson, extra);
        return observable;
    }
}
