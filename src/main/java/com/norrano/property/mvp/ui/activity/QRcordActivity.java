/*
 * Shows the activity_qr_cord layout with a new QRcordFragment as the root in its
 * fl_setting_container; setupActivityComponent injects nothing.
 */
package com.norrano.property.mvp.ui.activity;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.QRcordFragment;

import common.MyActivity;

public class QRcordActivity extends MyActivity {
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_qr_cord;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadRootFragment(R.id.fl_setting_container, new QRcordFragment());
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
