/*
 * Pairs a View that shows a UserInfoEntity with a Model that sends xqId, shanqu and duankou as
 * Strings. The reply is BaseJson of SettingAreaEntity directly, with no BaseEntity layer.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingAreaEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

public interface SettingAreaContract {
    interface View extends IView {
        Activity getActivity();

        void showContent(UserInfoEntity entity);
    }

    interface Model extends IModel {
        Observable<BaseJson<SettingAreaEntity>> settingArea(String xqId, String shanqu, String duankou);
    }
}
