/*
 * Opens the data-sync page: initData loads a new SyncDataFragment into fl_sync_container without
 * reading the intent, and setupActivityComponent injects nothing.
 */
package com.norrano.property.mvp.ui.activity;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.SyncDataFragment;

import common.MyActivity;

public class SyncDataActivity extends MyActivity {
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_sync;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SyncDataFragment fragment = new SyncDataFragment();
        loadRootFragment(R.id.fl_sync_container, fragment);
    }
}
