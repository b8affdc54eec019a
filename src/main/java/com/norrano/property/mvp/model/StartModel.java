/*
 * Fetches the start screen's base user data. getBaseInfo asks StartService, obtained from the
 * injected repository manager, for the base data of one xqId and account, and returns the
 * service's Observable unchanged.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.model.api.service.StartService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class StartModel extends BaseModel implements StartContract.Model {

    /**
     * The model is built through this constructor, and BaseModel keeps the manager as
     * mRepositoryManager for getBaseInfo.
     */
    @Inject
    public StartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Takes xqId before account and passes them to getBaseData in that order, as
     * SettingModel.getBaseInfo does.
     */
    @Override
    public Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account) {
        return mRepositoryManager.obtainRetrofitService(StartService.class).getBaseData(xqId, account);
    }
}
