/*
 * Pairs a view that shows and dismisses a loading dialog and reports a result with a model whose
 * single call, addArea, sends an xqId and areaName and emits a BaseJson wrapper through an
 * Observable.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface AreaAddContract {
    interface View extends IView {
        void showLoading(String content);

        void dismissDialog();

        void setResult();

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity>> addArea(String xqId, String areaName);
    }
}
