/*
 * Shows the launch screen: the logo and title grow in over two seconds, and when the animation
 * ends the injected StartPresenter's jump() decides what comes next. Dagger builds a
 * StartComponent from the app component and a StartModule bound to this view, then injects the
 * presenter. The presenter must be in place before the animation finishes, because the end
 * callback dereferences mPresenter. Of the StartContract.View methods, only showMessage,
 * killMyself and getActivity do anything.
 */
package com.norrano.property.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.di.component.DaggerStartComponent;
import com.norrano.property.di.module.StartModule;
import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.presenter.StartPresenter;

import common.MyActivity;

public class StartActivity extends MyActivity<StartPresenter> implements StartContract.View {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @BindView(R.id.tv_property)
    TextView mTvProperty;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_start;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, which is how the presenter
        // reaches showMessage, killMyself and getActivity.
        DaggerStartComponent
                .builder()
                .appComponent(appComponent)
                .startModule(new StartModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Scale the logo and title in from their centers, then let the presenter move on
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // false keeps the child's own interpolator rather than one shared by the set; the 2000 ms
        // duration set on the set is applied to the scale child.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.setDuration(2000);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPresenter.jump();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // One AnimationSet is started on both views, so they scale with identical timing.
        mIvLogo.startAnimation(set);
        mTvProperty.startAnimation(set);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        showMyToast(message);
    }

    /**
     * Intents passed here are ignored; this screen starts no activities through the view contract.
     */
    @Override
    public void launchActivity(Intent intent) {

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
