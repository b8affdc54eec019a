/*
 * Pairs a door creation view with a model. The view shows and dismisses a loading dialog and shows
 * a BaseQuickAdapter in an alert. The model's addDoor sends door fields for an xqId and emits a
 * BaseJson result.
 */
package com.norrano.property.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface DoorAddContract {
    interface View extends IView {
        void showLoading(String content);

        void dismissDialog();

        /**
         * The BaseQuickAdapter is raw, so the compiler does not check its item type.
         */
        void showDoorAlertDialog(BaseQuickAdapter adapter);
    }

    interface Model extends IModel {
        /**
         * Seven strings in fixed order; mac sits between doorName and posDesc.
         */
        Observable<BaseJson<BaseEntity>> addDoor(String xqId, String doorName, String mac, String posDesc, String level, String parentId, String type);
    }
}
