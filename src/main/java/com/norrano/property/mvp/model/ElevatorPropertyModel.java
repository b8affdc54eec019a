package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 物业电梯控制的Model
 */
@ActivityScope
public class ElevatorPropertyModel extends BaseModel implements ElevatorPropertyContract.Model {

    @Inject
    public ElevatorPropertyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks up device names for xqId, sending isGetDoor as given. The token is read from
     * SpUtilsHelper on every call rather than kept in the model.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId, String isGetDoor) {
        String token = new SpUtilsHelper().getToken();
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class)
                .getMacName(token, xqId, isGetDoor);
    }
}
