/*
 * Screen that offers three firmware-update downloads, each started by its own button through
 * DownloadPresenter. initData asks the presenter for data, which comes back as text for the three
 * tip labels via showCFirmFile, showBFirmFile and showFaceFirmFile. When the presenter reports no
 * face support, the face and "c" buttons and their labels are hidden, leaving only the "b"
 * download.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerDownloadComponent;
import com.norrano.property.di.module.DownloadModule;
import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.presenter.DownloadPresenter;

import common.MyFragment;

public class DownloadFragment extends MyFragment<DownloadPresenter> implements DownloadContract.View {


    @BindView(R.id.rl_titlebar)
    RelativeLayout        mRlTitlebar;
    @BindView(R.id.c_update_tips)
    TextView              mCTvTips;
    @BindView(R.id.b_update_tips)
    TextView              mBTvTips;
    @BindView(R.id.face_update_tips)
    TextView mFaceTvTips;


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module receives both this view and a Context, so the context must already be
        // available when the component is built.
        DaggerDownloadComponent.builder().appComponent(appComponent).downloadModule(new DownloadModule(this, getContext())).build().inject(this);
    }

    /**
     * Each button id maps to exactly one presenter download method. Ids not listed in the
     * annotation never reach this method.
     */
    @OnClick({R.id.c_update_download_btn, R.id.b_update_download_btn, R.id.face_update_download_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.c_update_download_btn:
                mPresenter.downLoadUpdateFile();
                break;
            case R.id.b_update_download_btn:
                mPresenter.downLoad7000BUpdateFile();
                break;
            case R.id.face_update_download_btn:
                mPresenter.downLoadFaceUpdateFile();
                break;

        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_download, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("下载管理").setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
        // getView() is called below, so the inflated layout must already be attached to the
        // fragment when initData runs.
        mPresenter.getData();
        // Hides the face and "c" entries with GONE, so they also take no space.
        if (!mPresenter.isSupportFace()) {
            getView().findViewById(R.id.face_update_download_btn).setVisibility(View.GONE);
            getView().findViewById(R.id.c_update_download_btn).setVisibility(View.GONE);
            getView().findViewById(R.id.face_update_tips).setVisibility(View.GONE);
            getView().findViewById(R.id.c_update_tips).setVisibility(View.GONE);
        }
    }

    /**
     * Like showLoading(), but the progress dialog shows the given text.
     */
    @Override
    public void showLoading(String content) {
        showProgressDialog(content);
    }

    @Override
    public void showCFirmFile(String content) {
        mCTvTips.setText(content);
    }

    @Override
    public void showBFirmFile(String content) {
        mBTvTips.setText(content);
    }

    @Override
    public void showFaceFirmFile(String content) {
        mFaceTvTips.setText(content);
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

    }


    @Override
    public void killMyself() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setData(Object data) {

    }

}
