/*
 * Home screen offering entries into SettingActivity, reacting to EventBus messages, checking
 * write-storage permission and showing a download progress dialog. initData shows or hides the
 * door and area entries from presenter flags, registers for events and starts presenter work. The
 * subscribers forward user-info, permission and logout events to the presenter. Contract methods
 * expose the permission state and the permission dialog. They also expose a progress dialog that
 * is built once and then reused by showProgressLoadingByUI and showProgressLoading.
 * hideProgressLoading dismisses that dialog after a 500 ms delay.
 */
package com.norrano.property.mvp.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norrano.property.R;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.di.component.DaggerMainComponent;
import com.norrano.property.di.module.MainModule;
import com.norrano.property.mvp.contract.MainContract;
import com.norrano.property.mvp.model.event.ExitMainEvent;
import com.norrano.property.mvp.model.event.PermissionInfoEvent;
import com.norrano.property.mvp.model.event.UpdateUserInfoEvent;
import com.norrano.property.mvp.presenter.MainPresenter;
import com.norrano.property.mvp.ui.activity.SettingActivity;

import common.MyFragment;

import io.reactivex.functions.Consumer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainFragment extends MyFragment<MainPresenter> implements MainContract.View {

    /**
     * Bound by MainFragment_ViewBinding, and null again after unbind.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    // 写外存权限
    private AlertDialog.Builder permissionBuilder;
    // 下载进度弹窗
    private AlertView progressAlertView;
    /**
     * These three live inside the progress dialog and are assigned only when progressAlertView is
     * first built, so they stay null until showProgressLoading has run once.
     */
    private TextView indexTv;
    private TextView allTv;
    private ProgressBar allPB;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // MainModule receives this fragment as the contract view, which lets the injected
        // presenter call the methods below.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the activity's inflater rather than the one passed in, with no parent and no
        // attaching.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("首页");
        // The door entry and its arrow are shown only when isNewControl is false, and the area
        // entry only when isNewControlArea is true. Both flags are read once here, so later
        // changes take effect only when initData runs again.
        if (mPresenter.isNewControl()) {
            getView().findViewById(R.id.iv_dir).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_main_door).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.iv_dir).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_main_door).setVisibility(View.VISIBLE);
        }
        if (mPresenter.isNewControlArea()) {
            getView().findViewById(R.id.iv_dir1).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_main_area).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.iv_dir1).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_main_area).setVisibility(View.GONE);
        }


        // The @Subscriber methods receive nothing until this registration; the matching unregister
        // is in killMyself.
        EventBus.getDefault().register(this);
        mPresenter.initFragment();
        mPresenter.getMobileNetworkSignal();
    }

    @Subscriber
    public void event(UpdateUserInfoEvent event) {
        // Only user-info events tagged exactly "OldSettingFragment" reload base info; a null or
        // empty tag is skipped by TextUtils.isEmpty.
        if (!TextUtils.isEmpty(event.getTag())) {
            if (event.getTag().equals("OldSettingFragment")) {
                mPresenter.getBaseInfo();
            }
        }
    }

    // 权限状态返回
    @Subscriber
    public void event(PermissionInfoEvent event) {
        // getWhat() is dereferenced directly, so it must be non-null. Only "WriteExternalStorage"
        // re-runs the presenter's permission check.
        if (!event.getWhat().isEmpty()){
            if (event.getWhat().equals("WriteExternalStorage")) {
                mPresenter.checkPermission();
            }
        }
    }

    // 退出登录
    @Subscriber
    public void event(ExitMainEvent event) {
        if (event != null) {
            // Null events and any value other than "exit" are ignored. Exceptions from logOut are
            // caught and printed, so they do not escape the subscriber.
            if ("exit".equals(event.getWhat())) {
                try {
                    mPresenter.logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.tv_main_community, R.id.tv_main_unit, R.id.tv_main_room, R.id.tv_main_door, R.id.tv_main_area})
    public void onClick(View view) {
        // Every entry opens SettingActivity, differing only in the "what" extra: project, unit,
        // room, door or area.
        switch (view.getId()) {
            case R.id.tv_main_community:
                startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "project"));
                break;
            case R.id.tv_main_unit:
                startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "unit"));
                break;
            case R.id.tv_main_room:
                startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "room"));
                break;
            case R.id.tv_main_door:
                startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "door"));
                break;
            case R.id.tv_main_area:
                startActivity(new Intent(getContext(), SettingActivity.class).putExtra("what", "area"));
                break;
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public int getWriteExternalStoragePermission() {
        // Returns one of three states: 1 when granted; 0 when denied but Android advises showing a
        // rationale; -1 when denied with no rationale advised, which covers both never-asked and
        // permanently refused.
        int permissionStatus;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionStatus = 0;//没有授权，但弹出过授权，可以显示提示授权页面
            } else {
                permissionStatus = -1;//不授权状态拦截，不会弹出权限框,弹出APP信息界面
            }
        } else {
            permissionStatus = 1;//已经授权
        }
        return permissionStatus;
    }

    @Override
    public void showWriteExternalStoragePermissionDialog() {
        // The builder is created once and reused. Each call overwrites its title, message and
        // listeners, and show() builds a fresh dialog every time.
        if (null == permissionBuilder) {
            permissionBuilder = new AlertDialog.Builder(getContext());
        }
        permissionBuilder.setTitle("权限检测!");
        permissionBuilder.setMessage("需要获取本地存储权限，用于缓存指纹、静脉、人脸，是否前往允许？");
        // Declining reports false to the presenter without asking the system.
        permissionBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 写外存权限失败
                mPresenter.setHaveWriteExternalStoragePermission(false);
            }
        });
        permissionBuilder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // RxPermissions emits true when the permission is granted and false otherwise, and
                // that value is passed straight to the presenter. A Throwable is only printed, so
                // the presenter is not told in that case.
                RxPermissions permissions = new RxPermissions(getActivity());
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // 是否授权结果
                                mPresenter.setHaveWriteExternalStoragePermission(aBoolean);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        permissionBuilder.show();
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
        showMyToast(message);
    }

    /**
     * Only unregisters from the EventBus; unlike MineFragment, it does not finish the activity.
     */
    @Override
    public void killMyself() {
        // 取消接受事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Schedules the progress dialog's dismissal before the base class tears the fragment down.
        hideProgressLoading();
        super.onDestroy();
    }

    @Override
    public void hideProgressLoading() {
        // Acts only when the dialog exists and is visible. allTv is non-null whenever
        // progressAlertView is, because both are set in the same block. The dismiss is posted on
        // allTv with a 500 ms delay, so the final progress stays visible briefly.
        if (progressAlertView != null && progressAlertView.isShowing()) {
            allTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressAlertView.dismiss();
                }
            },500);
        }
    }

    // 异步显示进度消息
    @Override
    public void showProgressLoadingByUI(final int index, final int all, final String tips) {
        // Lets code on a background thread update the dialog; runOnUiThread runs the block
        // immediately when already on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressLoading(index, all, tips);
            }
        });
    }

    // 显示进度消息
    @Override
    public void showProgressLoading(final int index, final int all, final String tips) {
        // The first call builds the dialog and captures its views. The per-item progress bar is
        // hidden so that only the overall bar shows, and later calls reuse everything.
        if (progressAlertView == null) {
            ViewGroup extView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_progress_item, null);
            allTv = extView.findViewById(R.id.vein_all_tv);
            indexTv = extView.findViewById(R.id.vein_index_tv);
            allPB = extView.findViewById(R.id.vein_all_pb);
            ProgressBar indexPB = extView.findViewById(R.id.vein_index_pb);
            indexPB.setVisibility(View.GONE);
            progressAlertView = new AlertView.Builder()
                    .setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .build();
            progressAlertView.addExtView(extView);
        }
        progressAlertView.show();
        // Closes the plain loading dialog so it does not sit alongside the progress dialog.
        hideLoading();
        if (allTv != null) {
            // Example: with tips "Face", all 20 and index 3, the texts become "Face 共20个" and
            // "正在下载第3个", and the bar gets max 20 and progress 3.
            allTv.setText(tips + " 共" + all + "个");
        }
        if (indexTv != null) {
            indexTv.setText("正在下载第" + index + "个");
        }
        if (allPB != null) {
            allPB.setMax(all);
            allPB.setProgress(index);
        }
    }
}
