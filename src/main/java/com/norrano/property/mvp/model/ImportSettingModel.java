/*
 * Sends finger deletion and finger state edits through NewControlService and returns each service
 * Observable unchanged. editFingerState and editZhiWenState take the same four arguments and
 * differ only in the service method they reach. No call here reads a token.
 */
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

@ActivityScope
public class ImportSettingModel extends BaseModel implements ImportSettingContract.Model {
    /**
     * BaseModel keeps the repository manager as mRepositoryManager, which each method below uses
     * to obtain the service.
     */
    @Inject
    public ImportSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> deleteFinger(String xqId, String dtNumber, String zwNumber, int delAll) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .deleteFinger(xqId, dtNumber, zwNumber, delAll);
    }

    /**
     * 修改指纹
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState) {
        // cardState is sent straight through as the state value.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .editFingerState(xqId, cardId, fingerMac, cardState);
    }

    /**
     * 修改指纹状态F1
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId, String cardId, String fingerMac, int cardState) {
        // Calls the service's editFingerF1State; cardState is passed through unchanged.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .editFingerF1State(xqId, cardId, fingerMac, cardState);
    }
}
