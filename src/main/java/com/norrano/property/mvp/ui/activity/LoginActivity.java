package com.norrano.property.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerLoginComponent;
import com.norrano.property.di.module.LoginModule;
import com.norrano.property.mvp.contract.LoginContract;
import com.norrano.property.mvp.model.api.Api;
import com.norrano.property.mvp.presenter.LoginPresenter;

import common.MyActivity;

/**
 * Login form: account, password and the login button. The presenter saves the account and opens
 * the main screen or the area setup. On the first opening the user must agree to the privacy
 * policy before using the app; refusing closes the screen.
 */
public class LoginActivity extends MyActivity<LoginPresenter> implements LoginContract.View {
    /**
     * Page of the privacy policy that ProtocolActivity shows (also opened from the Mine tab).
     */
    public static final String USER_PRIVACY = Api.TEST_URL + "privacy.html";

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_psw)
    EditText mEtPsw;

    private AlertDialog mProtocolDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter's preference helper is not injected; the flag methods need it.
        mPresenter.initHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Until the policy is agreed to, the dialog comes back each time the screen shows again,
        // also after reading the policy page.
        if (mPresenter.isFirstOpen()) {
            showProtocolDialog();
        }
    }

    /**
     * Asks for agreement to the privacy policy. Agreeing stores the agreement and that the app has
     * been opened; refusing stores the refusal and closes the screen; "查看" opens the policy.
     */
    private void showProtocolDialog() {
        if (mProtocolDialog != null && mProtocolDialog.isShowing()) return;
        mProtocolDialog = new AlertDialog.Builder(this)
                .setTitle("隐私政策")
                .setMessage("请您仔细阅读《隐私政策》，点击【同意】即表示您已阅读并同意其全部内容。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setAgreeProtocol();
                        mPresenter.setFirstOpen();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setAgreeProtocolNot();
                        finish();
                    }
                })
                .setNeutralButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPrivacy();
                    }
                })
                .create();
        mProtocolDialog.show();
    }

    private void openPrivacy() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("userUrl", USER_PRIVACY);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login)
    public void onClick(View view) {
        String account = mEtPhone.getText().toString().trim();
        String password = mEtPsw.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showMyToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMyToast("请输入密码");
            return;
        }
        mPresenter.login(account, password);
    }

    @Override
    public void showLoading() {
        showProgressDialog("登录中...");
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
