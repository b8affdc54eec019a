/*
 * Shows DelDataListFragment as the root fragment inside fl_sync_container of the
 * activity_setting_sync layout; the activity itself holds no state and sets up no component.
 */
package com.norrano.property.mvp.ui.activity;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.DelDataListFragment;

import common.MyActivity;

public class DelDataListActivity  extends MyActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        loadRootFragment(R.id.fl_sync_container,new DelDataListFragment());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting_sync;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
