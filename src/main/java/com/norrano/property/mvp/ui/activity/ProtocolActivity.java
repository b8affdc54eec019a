/*
 * Shows a web page in a WebView under a title bar with a back button that finishes the activity.
 * The address defaults to LoginActivity.USER_PRIVACY and is replaced by the intent's "userUrl"
 * extra when the caller supplies one. Links clicked on the page then load in the same view.
 */
package com.norrano.property.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;

import common.MyActivity;

public class ProtocolActivity extends MyActivity {
    private WebView mWvUserAgreement;
    /**
     * Default page; initData may overwrite it before the single loadUrl call reads it.
     */
    private String url = LoginActivity.USER_PRIVACY;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.fragment_usr_agreement;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(this).setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击标题栏左侧返回按钮回调的方法，或者自己定义
                        finish();
                    }
                }).setTitleText("隐私协议");
        mWvUserAgreement = findViewById(R.id.wv_user_agreement);

        Intent intent = getIntent();
        if (intent != null) {
            String extraUrl = intent.getStringExtra("userUrl");
            // With no intent or no such extra, the default address stays.
            if (extraUrl != null) {
                url = extraUrl;
            }
        }

        //加载web资源
        WebSettings webSettings = mWvUserAgreement.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        // Scripts stay off, so a page that needs JavaScript shows only its static content.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);

        mWvUserAgreement.loadUrl(url);
        //拦截URL跳转，在当前WebView中打开
        mWvUserAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This url is the parameter, which shadows the field, so the field keeps the first
                // address while later pages load.
                view.loadUrl(url);
                return true;
            }
        });

    }

}
