/*
 * Runs a one-field form that adds an area by name. The title bar's back arrow and a successful add
 * both go back through the activity. Confirm trims the typed name, rejects it if empty, and
 * otherwise passes it to the presenter's addArea. The presenter then calls setResult, which sends
 * an empty bundle back with code 291 before leaving. Loading and message calls from the presenter
 * map to the base fragment's progress dialog and toast helpers.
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
import com.norrano.property.di.component.DaggerAreaAddComponent;
import com.norrano.property.di.module.AreaAddModule;
import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.presenter.AreaAddPresenter;

import common.MyFragment;

public class AreaAddFragment extends MyFragment<AreaAddPresenter> implements AreaAddContract.View {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.et_area_name)
    EditText mAreaNameET;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with the app component and a module holding this view and context,
        // then injects mPresenter for onClick to use.
        DaggerAreaAddComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .areaAddModule(new AreaAddModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the returned root is not attached to container here.
        return inflater.inflate(R.layout.fragment_area_add, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setTitleText("添加区域信息")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes back through the activity rather than popping this fragment
                        // directly.
                        getActivity().onBackPressed();
                    }
                });
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Trimmed, so a name of only spaces counts as empty.
                String areaName = mAreaNameET.getText().toString().trim();

                if (TextUtils.isEmpty(areaName)) {
                    showMessage("昵称不能为空");
                    return;
                }
                mPresenter.addArea(areaName);
                break;
            default:
                break;
        }
    }

    @Override
    public void setResult() {
        //设置回调
        Bundle bundle = new Bundle();
        // Sends an empty bundle with code 291 to the fragment that opened this one, then goes
        // back.
        setFragmentResult(291, bundle);
        getActivity().onBackPressed();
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
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void dismissDialog() {

    }
}
