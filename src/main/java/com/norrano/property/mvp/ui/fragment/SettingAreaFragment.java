/*
 * Loads the stored user info through the presenter in initData and fills the sector and port
 * fields in showContent; the confirm button checks both fields and hands them to settingArea. The
 * presenter reports back through showLoading, hideLoading, showMessage, launchActivity and
 * killMyself. killMyself finishes the whole host activity rather than leaving this page alone.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerSettingAreaComponent;
import com.norrano.property.di.module.SettingAreaModule;
import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.presenter.SettingAreaPresenter;

import common.MyFragment;

/**
 * Sets the community's card sector (shanqu) and door port (duankou). The stored values are shown
 * first; once the server accepts new ones the presenter opens the main screen and this screen
 * closes.
 */
public class SettingAreaFragment extends MyFragment<SettingAreaPresenter> implements SettingAreaContract.View {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.et_area_num)
    EditText mEtAreaNum;
    @BindView(R.id.et_port)
    EditText mEtPort;

    /**
     * mPresenter comes from this injection, with this fragment handed to the module as the
     * presenter's view.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerSettingAreaComponent
                .builder()
                .appComponent(appComponent)
                .settingAreaModule(new SettingAreaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_area, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("扇区和端口")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().onBackPressed();
                    }
                });
        // The fields stay empty until the presenter answers through showContent.
        mPresenter.getInfo();
    }

    @Override
    public void showContent(UserInfoEntity entity) {
        // Stored values are shown as they are; a null value leaves the field empty.
        mEtAreaNum.setText(entity.getShanqu());
        mEtPort.setText(entity.getDuankou());
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        String area = mEtAreaNum.getText().toString().trim();
        String port = mEtPort.getText().toString().trim();
        // Each value is only checked for being empty after trimming; no format or range check is
        // made here.
        if (TextUtils.isEmpty(area)) {
            showMessage("请输入扇区");
            return;
        }
        if (TextUtils.isEmpty(port)) {
            showMessage("请输入端口");
            return;
        }
        // Both values go as trimmed strings, so "  3 " is sent as "3".
        mPresenter.settingArea(area, port);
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
        // Finishes the activity hosting this page, so no back step within it is taken.
        getActivity().finish();
    }

    @Override
    public void setData(Object data) {

    }
}
