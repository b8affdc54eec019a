/*
 * Activity-scoped model with a single request: it passes three strings to
 * SettingAreaServiece.settingArea and returns its Observable. The response is BaseJson of
 * SettingAreaEntity with no BaseEntity wrapper.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.api.service.SettingAreaServiece;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingAreaEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SettingAreaModel extends BaseModel implements SettingAreaContract.Model {
    /**
     * Dagger supplies the manager, and BaseModel holds it for the settingArea call.
     */
    @Inject
    public SettingAreaModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Arguments are forwarded positionally as xqId, shanqu, duankou. Keep this order in
     * step with settingArea's parameters.
     */
    @Override
    public Observable<BaseJson<SettingAreaEntity>> settingArea(String xqId, String shanqu,String duankou) {
        return mRepositoryManager
                .obtainRetrofitService(SettingAreaServiece.class).settingArea(xqId,shanqu,duankou);
    }
}
