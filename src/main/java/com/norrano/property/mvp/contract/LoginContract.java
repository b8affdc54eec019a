/*
 * Defines a login screen whose model sends an account and passWord and emits a UserInfoEntity,
 * wrapped in BaseEntity and BaseJson, through an Observable. The view only exposes its Activity.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {
        Activity getActivity();
    }

    interface Model extends IModel {
        //login
        Observable<BaseJson<BaseEntity<UserInfoEntity>>> login(String account, String passWord);
    }
}
