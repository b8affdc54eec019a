/*
 * Sends a phone number and password to LogionService's login call and returns its Observable
 * unchanged. Unlike the models that read a token from SpUtilsHelper, this one attaches no stored
 * token.
 */
package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.LoginContract;
import com.norrano.property.mvp.model.api.service.LogionService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Login模块
 */
@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<UserInfoEntity>>> login(String phone, String password) {
        // Both credentials are passed as received, with no trimming or empty check here.
        return mRepositoryManager.obtainRetrofitService(LogionService.class).login(phone, password);
    }
}
