/*
 * Defines a screen that lists AreaEntity items for an xqId and deletes one by areaId. The model
 * emits either the list or a plain BaseEntity result through Observables, and the view fills or
 * refreshes its adapter from them.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.util.List;

public interface AreaContract {
    interface View extends IView {
        void showLoading(String content);

        void setAdapterData(List<AreaEntity> entityList);

        void notifyAdapter(int result);

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaByXqId(String xqId);

        Observable<BaseJson<BaseEntity>> delArea(String xqId, String areaId);
    }
}
