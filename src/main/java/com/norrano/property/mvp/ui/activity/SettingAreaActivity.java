/*
 * Opens the area settings page: initData always loads a new SettingAreaFragment into
 * fl_setting_area_container, ignoring the intent, and nothing is injected.
 */
package com.norrano.property.mvp.ui.activity;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.SettingAreaFragment;

import common.MyActivity;

public class SettingAreaActivity extends MyActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_area;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadRootFragment(R.id.fl_setting_area_container, new SettingAreaFragment());
    }
}
