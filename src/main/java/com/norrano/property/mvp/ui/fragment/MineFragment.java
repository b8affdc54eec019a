/*
 * "Mine" screen whose title bar and entries are shown or hidden by controller mode, with every tap
 * handed to the presenter. initData hides either the more-settings entry or the download entry
 * based on isNewControl. It hides both when the stored settings report QR-code or all-Lc mode. The
 * presenter can finish the activity through killMyself, and can open SettingActivity's download or
 * setting section through the two goTo methods.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.di.component.DaggerMineComponet;
import com.norrano.property.di.module.MineModule;
import com.norrano.property.mvp.contract.MineContract;
import com.norrano.property.mvp.presenter.MinePresenter;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import common.MyFragment;

public class MineFragment extends MyFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // MineModule receives this fragment as the contract view, giving the presenter access to
        // the navigation methods below.
        DaggerMineComponet
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("我的");
        // New control hides more-settings; otherwise download is hidden. Exactly one of the two
        // stays visible unless the check below hides both.
        if (mPresenter.isNewControl()) {
            getView().findViewById(R.id.tv_more_setting).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_more_setting_line).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.tv_mine_download).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_mine_download_line).setVisibility(View.GONE);
        }
        SpUtilsHelper spUtilsHelper = new SpUtilsHelper();
        // This override runs after the first branch. For example, with new control and isQRcodeP
        // true, download survives the first branch but is hidden here, leaving neither entry.
        if (Utils.isQRcodeP(spUtilsHelper)||Utils.isAllLcP(spUtilsHelper)){
            getView().findViewById(R.id.tv_more_setting).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_more_setting_line).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_mine_download).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_mine_download_line).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_mine_version_info, R.id.tv_mine_login_out, R.id.tv_mine_download, R.id.tv_privacy, R.id.tv_more_setting})
    public void onClick(View view) {
        // The fragment forwards only the view id, so the presenter decides what each of the five
        // entries does.
        mPresenter.onClick(view.getId());
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void setData(Object data) {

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
    public void showMessage(@NonNull String message) {
        // Uses a short toast directly instead of a base-class helper.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void killMyself() {
        // Finishes the host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void goToDownloadFragment() {
        // Opens SettingActivity at its "download" section; goToSettingFragment below does the same
        // with "setting".
        startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what","download"));
    }

    @Override
    public void goToSettingFragment() {
        startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what","setting"));
    }
}
