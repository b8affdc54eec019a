package com.norrano.property.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;

import common.MyFragment;

/**
 * "屏幕监控" page of the read-data settings (SettingActivity, what "WATCH_SCEEN"): a title bar with
 * a back arrow over the video surface of the layout. It has no presenter, and nothing in the app
 * supplies a picture to it.
 */
public class SceenFragment extends MyFragment {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sceen, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("屏幕监控")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void setData(Object data) {

    }
}
