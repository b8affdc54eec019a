/*
 * Defines a View that exposes its Activity and can switch to a settings or download fragment, and
 * a Model that declares no calls.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MineContract {


    interface View extends IView {
        Activity getActivity();

        void goToSettingFragment();

        void goToDownloadFragment();
    }

    interface Model extends IModel {

    }
}
