/*
 * Activity-scoped model whose single method forwards eight strings to
 * SubmitProjectInfoService.projectInfoSubmit, in the order xqId, lat, lng, addr, user, phone, qq,
 * email, and returns its Observable.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.api.service.SubmitProjectInfoService;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SubmitProjectInfoEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ProjectModel extends BaseModel implements ProjectContract.Model {
    @Inject
    public ProjectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * lat and lng travel as Strings with no parsing or range check. The result is BaseJson of
     * SubmitProjectInfoEntity directly, without the BaseEntity layer; SettingAreaModel returns its
     * entity the same way.
     */
    @Override
    public Observable<BaseJson<SubmitProjectInfoEntity>> project(String xqId, String lat, String lng, String addr, String user, String phone, String qq, String email) {
        return mRepositoryManager.obtainRetrofitService(SubmitProjectInfoService.class).projectInfoSubmit(xqId,lat,lng,addr,user,phone,qq,email);
    }
}
