/*
 * Shows and edits a community's contact and address details. setupFragmentComponent injects the
 * presenter, initData wires the title bar and address row and requests the current info, and
 * showContext fills the form and keeps the coordinates. Pressing confirm checks phone, then email,
 * then QQ, and passes the fields plus the stored lat and lng to the presenter. The remaining
 * overrides implement ProjectContract.View so the presenter can drive loading, messages and the
 * return to the previous page.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerProjectComponent;
import com.norrano.property.di.module.ProjectModule;
import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.presenter.ProjectPresenter;

import common.MyFragment;

public class ProjectFragment extends MyFragment<ProjectPresenter> implements ProjectContract.View {
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_contract)
    EditText mEtContract;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_qq)
    EditText mEtQq;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_sector)
    TextView mTvSector;
    @BindView(R.id.et_project_address)
    EditText mEtProjectAddress;
    /**
     * Coordinates kept from the last showContext call and sent unchanged on submit; they start as
     * empty strings, so a submit before any info arrives sends an empty lat and lng.
     */
    private String lat = "", lng = "";

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects it; mPresenter
        // is set only here, so the presenter calls in initData depend on this having run first.
        DaggerProjectComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // against a container here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_project, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar)
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                })
                .setTitleText("社区");
        // The address row opens the detailed-address page.
        getView().findViewById(R.id.rl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new LocationFragment());
            }
        });
        // The info request runs before the button check; when isNotShowBtn is true the confirm
        // button is hidden, leaving no way to submit from this screen.
        mPresenter.getInfo();
        if (mPresenter.isNotShowBtn())
            getView().findViewById(R.id.tv_confirm).setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            String projectName = mTvProjectName.getText().toString().trim();
            String projectAddress = mEtProjectAddress.getText().toString().trim();
            String contract = mEtContract.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            String email = mEtEmail.getText().toString().trim();
            String qq = mEtQq.getText().toString().trim();
            // Each optional field is checked only when non-empty, and only the first failing check
            // shows a message; nothing is submitted until all three pass.
            if (!TextUtils.isEmpty(phone) && !RegexUtils.isMobileExact(phone)) {
                showMessage("请填写正确的手机号");
            } else if (!TextUtils.isEmpty(email) && !RegexUtils.isEmail(email)) {
                showMessage("请填写正确的邮箱");
            } else if (!TextUtils.isEmpty(qq) && qq.length() > 12) {
                showMessage("请填写正确的QQ");
            } else {
                // Argument order is lat, lng, address, contact, phone, qq, email; empty optional
                // fields are sent as empty strings.
                mPresenter.submitProjectInfo(lat, lng, projectAddress, contract, phone, qq, email);
            }
        }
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
    public void jump() {
        // Leaving goes through the activity's back handling, the same path as the title bar's back
        // arrow.
        getActivity().onBackPressed();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showContext(UserInfoEntity entity) {
        // The button reads as confirm when any of user, phone, QQ or email is an empty string, and
        // as modify otherwise; a null field does not equal "" and so counts as filled.
        if ("".equals(entity.getUser()) || "".equals(entity.getPhone()) || "".equals(entity.getQq())
                || "".equals(entity.getEmail())) {
            mTvConfirm.setText("确认");
        } else {
            mTvConfirm.setText("修改");
        }
        mEtContract.setText(entity.getUser());
        mEtEmail.setText(entity.getEmail());
        mEtQq.setText(entity.getQq());
        mEtPhone.setText(entity.getPhone());
        mEtProjectAddress.setText(entity.getAddr());
        mTvProjectName.setText(entity.getXq_name());
        mTvSector.setText(entity.getShanqu());
        // The coordinates are not shown in any view; they are only stored for the next submit.
        this.lat = entity.getLat();
        this.lng = entity.getLng();
    }
}
