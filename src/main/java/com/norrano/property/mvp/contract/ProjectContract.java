/*
 * Pairs a View that shows a UserInfoEntity, jumps onward and exposes its Activity with a Model
 * making one project submission whose reply is BaseJson of SubmitProjectInfoEntity, with no
 * BaseEntity layer.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SubmitProjectInfoEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

public interface ProjectContract {
    interface View extends IView {
        void showContext(UserInfoEntity userInfoEntity);
        void jump();

        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * All eight arguments are Strings, lat and lng included, so only their position keeps them
         * apart.
         */
        Observable<BaseJson<SubmitProjectInfoEntity>> project(String xqId, String lat, String lng, String addr, String user, String phone, String qq, String email);
    }
}
