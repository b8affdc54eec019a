/*
 * Picks one setup page from the intent's "type" extra and loads it as the root fragment in
 * fl_setting_container; nothing is injected and no other extra is read.
 */
package com.norrano.property.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.Face11Fragment;
import com.norrano.property.mvp.ui.fragment.Face9Fragment;
import com.norrano.property.mvp.ui.fragment.SettingBlueCardFragment;
import com.norrano.property.mvp.ui.fragment.SettingFingerFragment;
import com.norrano.property.mvp.ui.fragment.SettingVeinFragment;

import common.MyActivity;

public class SettingVeinActivity extends MyActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_vein;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null intent falls back to the same page as type "1".
        if (getIntent() == null) {
            loadRootFragment(R.id.fl_setting_container, new SettingVeinFragment());
        } else {
            String controlType = getIntent().getStringExtra("type");
            // Matching is exact string equality: empty or "1" gives SettingVeinFragment, "3"
            // SettingBlueCardFragment, "4" Face11Fragment, "5" Face9Fragment, and any other value,
            // such as "2" or "01", SettingFingerFragment.
            if (TextUtils.isEmpty(controlType) || "1".equals(controlType)) {
                loadRootFragment(R.id.fl_setting_container, new SettingVeinFragment());
            } else if ("3".equals(controlType)) {
                loadRootFragment(R.id.fl_setting_container, new SettingBlueCardFragment());
            } else if ("4".equals(controlType)) {
                loadRootFragment(R.id.fl_setting_container, new Face11Fragment());
            } else if ("5".equals(controlType)){
                loadRootFragment(R.id.fl_setting_container, new Face9Fragment());
            } else {
                loadRootFragment(R.id.fl_setting_container, new SettingFingerFragment());
            }
        }
    }
}
