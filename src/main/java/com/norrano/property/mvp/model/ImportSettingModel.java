package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Model for import settings: deleting a finger record and editing its state flags through
 * NewControlService.
 */
@ActivityScope
public class ImportSettingModel extends BaseModel implements ImportSettingContract.Model {
    @Inject
    public ImportSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> deleteFinger(String userId, String xqId, String usId, int type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .deleteFinger(userId, xqId, usId, type);
    }

    /**
     * 修改指纹
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String userId, String xqId, String usId, int pwdFlag) {
        // pwdFlag is sent straight through as the state value.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .editFingerState(userId, xqId, usId, pwdFlag);
    }

    /**
     * 修改指纹状态F1
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editZhiWenState(String userId, String xqId, String usId, int pwdFlag) {
        // Calls the service's editFingerF1State; pwdFlag is passed through unchanged.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .editFingerF1State(userId, xqId, usId, pwdFlag);
    }
}
