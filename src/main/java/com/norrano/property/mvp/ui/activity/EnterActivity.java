package com.norrano.property.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.widget.UpdateService;
import com.norrano.property.di.component.DaggerEnterComponent;
import com.norrano.property.di.module.EnterModule;
import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.entity.UpdateBean;
import com.norrano.property.mvp.presenter.EnterPresenter;
import com.norrano.property.mvp.ui.fragment.MainFragment;
import com.norrano.property.mvp.ui.fragment.MineFragment;
import com.norrano.property.mvp.ui.fragment.OldSettingFragment;
import com.norrano.property.mvp.ui.fragment.SettingFragment;

import common.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: three tabs in a pager with a bottom bar, home (MainFragment), settings
 * (OldSettingFragment, or SettingFragment for accounts on the new controllers) and mine
 * (MineFragment). At start it checks for an app update and sends the pending state reports.
 */
public class EnterActivity extends MyActivity<EnterPresenter> implements EnterContract.View {

    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    /**
     * The bottom bar. Its children are the tabs, in the pager's order: home, settings, mine.
     */
    @BindView(R.id.ati_buttom)
    LinearLayout mAtiButtom;

    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerEnterComponent
                .builder()
                .appComponent(appComponent)
                .enterModule(new EnterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_enter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mFragments.add(new MainFragment());
        // The settings tab depends on the saved account's controller kind.
        if (mPresenter.isNewControl(this)) {
            mFragments.add(new SettingFragment());
        } else {
            mFragments.add(new OldSettingFragment());
        }
        mFragments.add(new MineFragment());

        mVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // All tabs stay alive: the settings tab posts events that the home tab handles.
        mVpContainer.setOffscreenPageLimit(mFragments.size() - 1);
        mVpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < mAtiButtom.getChildCount(); i++) {
            final int position = i;
            mAtiButtom.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVpContainer.setCurrentItem(position, false);
                }
            });
        }
        selectTab(mVpContainer.getCurrentItem());

        mPresenter.checkUpdate();
        mPresenter.postEditState();
    }

    /**
     * Marks the tab at position as selected and the others as not; the tabs' icons and text
     * colours follow the selected state.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mAtiButtom.getChildCount(); i++) {
            mAtiButtom.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Offers the new version; accepting downloads and installs it through UpdateService.
     */
    @Override
    public void showUpdate(final UpdateBean bean) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(TextUtils.isEmpty(bean.getMsg()) ? "是否更新到新版本？" : bean.getMsg())
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EnterActivity.this, UpdateService.class);
                        intent.putExtra("URL", bean.getUrl());
                        startService(intent);
                    }
                })
                .show();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        showMyToast(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
