/*
 * Gives a face screen a view that lists FaceMacEntiry items and exposes its Activity, with a model
 * that declares no methods.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.FaceMacEntiry;

import java.util.List;

public interface Face11Contract {
    interface View extends IView {
        //显示设备MAC列表
        void showDevMac(List<FaceMacEntiry> list);

        Activity getActivity();
    }

    interface Model extends IModel {

    }
}
