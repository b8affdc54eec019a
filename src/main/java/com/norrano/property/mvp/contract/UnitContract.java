/*
 * Sets the MVP contract for the unit list: the Model fetches one page of units for an xqId and
 * deletes a unit by id, and the View receives each page or a removal.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitEntity;

import io.reactivex.Observable;

import java.util.List;

public interface UnitContract {

    interface Model extends IModel {
        Observable<BaseJson<BaseEntity<List<UnitEntity>>>> getUnit(String xqId, int pageIndex, String num);
        Observable<BaseJson<BaseEntity>> delUnit(String unitId);
    }

    interface View extends IView {
        void showLoading(String msg);

        /**
         * Takes the id as an int while delUnit takes a String, so the caller converts between
         * them.
         */
        void notifyAdapter(int unitId);

        void setAdapterData(int pageIndex, List<UnitEntity> entities);

        Activity getActivity();


    }
}
