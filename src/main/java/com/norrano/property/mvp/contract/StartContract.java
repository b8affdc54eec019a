/*
 * Pairs a View that exposes only its Activity, beyond what IView declares, with a Model whose
 * single call fetches a UserInfoEntity wrapped as BaseJson of BaseEntity.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

public interface StartContract {
    interface View extends IView {

        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * Same getBaseInfo shape as in MainContract and SettingContract. Takes xqId and the
         * account.
         */
        Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account);
    }
}
