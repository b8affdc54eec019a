/*
 * Displays a project name and a detailed address under a title bar with back and save actions.
 * setupFragmentComponent builds a Dagger component and injects the presenter. initData then
 * configures the title bar and calls mPresenter, so the injection has to happen first. The
 * presenter can push the project name back through setProjectName, while the contract's loading,
 * message and navigation callbacks do nothing here.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerLocationComponent;
import com.norrano.property.di.module.LocationModule;
import com.norrano.property.mvp.contract.LocationContract;
import com.norrano.property.mvp.presenter.LocationPresenter;

import common.MyFragment;

public class LocationFragment extends MyFragment<LocationPresenter> implements LocationContract.View {

    /**
     * Filled in by LocationFragment_ViewBinding from the inflated layout, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // LocationModule receives this fragment as the contract view, so the presenter injected
        // here calls back into this same instance.
        DaggerLocationComponent
                .builder()
                .appComponent(appComponent)
                .locationModule(new LocationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and without attaching, so the returned root is a detached view
        // for the fragment machinery to add.
        return inflater.inflate(R.layout.fragment_location, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setRightText("保存")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save only leaves the screen when the address, after trimming, is
                        // non-empty. For example, "   " trims to "" and shows the empty-address
                        // toast instead.
                        if ("".equals(mTvAddressDetail.getText().toString().trim())) {
                            showMyToast("地址不能为空");
                        } else {
                            getActivity().onBackPressed();
                        }
                    }
                })
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                })
                .setTitleText("详细地址设置");
        // Requires mPresenter to have been injected by setupFragmentComponent, and runs after the
        // title bar is fully set up.
        mPresenter.addressLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog shown through the base class once the fragment is
        // destroyed.
        hideProgressDialog();
    }

    /**
     * This and the following contract callbacks are empty, so presenter calls to them have no
     * visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setProjectName(String projectName) {
        // Touches a TextView, so callers must be on the main thread while the views are still
        // bound, because mTvProjectName is null after unbind.
        mTvProjectName.setText(projectName);
    }
}
