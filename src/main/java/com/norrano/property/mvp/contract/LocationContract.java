/*
 * Pairs a view that exposes its Activity and sets a project name with a model whose single call,
 * mapSelectPoint, returns void.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface LocationContract {
    interface View extends IView {
        Activity getActivity();

        void setProjectName(String projectName);
    }

    interface Model extends IModel {
        void mapSelectPoint();
    }
}
