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

    @Inject
    public SyncDataModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String unitId, String mac, String position, int state) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editFingerState(unitId, mac, position, state);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editKakouState(String unitId, String mac, String position, int state) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editKakouState(unitId, mac, position, state);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editKeypwdState(String unitId, String mac, String position, int state) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editKeypwdState(unitId, mac, position, state);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> deleteFinger(String unitId, String mac, String position, int state) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).deleteFinger(unitId, mac, position, state);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String mac, String time) {
        SpUtilsHelper helper = new SpUtilsHelper();
        String token = helper.getToken();
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getMacName(token,mac,time);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String mac, String addTime, int m) {

        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getDelInfo(mac,addTime,m);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerF1State(String unitId, String mac, String position, int state) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).editFingerF1State(unitId, mac, position, state);
    }


}
