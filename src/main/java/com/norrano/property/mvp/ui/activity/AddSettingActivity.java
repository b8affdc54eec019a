/*
 * Hosts one add-setting screen, chosen by the launching intent's "what" extra, and loads it as the
 * root fragment of the setting container. "unit" and "room" get fragments without arguments. Any
 * other non-empty value falls to the door fragment, which receives the intent's level and parentId
 * extras.
 */
package com.norrano.property.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.mvp.ui.fragment.DoorAddFragment;
import com.norrano.property.mvp.ui.fragment.RoomAddFragment;
import com.norrano.property.mvp.ui.fragment.UnitAddFragment;

import common.MyActivity;

import fragmentation.SupportFragment;

public class AddSettingActivity extends MyActivity {
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent there is nothing to choose from, so the activity closes itself.
        if (intent==null) {
            finish();
            return;
        }
        String what = intent.getStringExtra("what");
        // A null or empty choice returns without loading any fragment, leaving the container blank
        // while the activity stays open.
        if (TextUtils.isEmpty(what)) return;
        SupportFragment fragment;
        switch (what){
            case "unit":
                fragment = new UnitAddFragment();
                break;
            case "room":
                fragment = new RoomAddFragment();
                break;
            default:
                  fragment = new DoorAddFragment();
                  Bundle bundle = new Bundle();
                  bundle.putString("level",intent.getStringExtra("level"));
                  bundle.putString("parentId",intent.getStringExtra("parentId"));
                  fragment.setArguments(bundle);
        }
        loadRootFragment(R.id.fl_setting_container,fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
