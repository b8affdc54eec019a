/*
 * Lists face devices found by a Bluetooth search, and lets the user read or change each device's
 * settings through chained dialogs. initData sets up the title bar, list and refresh layout,
 * starts the presenter's listener and runs a first search. The presenter sends results back
 * through showDevMac. Tapping an item's tv_tongbu child opens the main settings sheet. Read
 * entries call the presenter at once; write entries store a code in type and open a choice or
 * text-input dialog, whose confirm handler reads type to pick the presenter setter. onDestroyView
 * releases what initData started.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerFace11Component;
import com.norrano.property.di.module.Face11Module;
import com.norrano.property.mvp.contract.Face11Contract;
import com.norrano.property.mvp.model.entity.FaceMacEntiry;
import com.norrano.property.mvp.presenter.Face11Presenter;
import com.norrano.property.mvp.ui.adapter.FaceMacAdapter;

import common.MyFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Face11Fragment extends MyFragment<Face11Presenter> implements Face11Contract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;

    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;

    /**
     * This is the same list instance passed to the adapter by setNewData. showDevMac refills it in
     * place so the adapter sees the new rows, and the child-click handler indexes it by adapter
     * position.
     */
    private List<FaceMacEntiry> mMacs;
    private FaceMacAdapter adapter;
    /**
     * This holds the latest main settings sheet, so onBackPressedSupport can dismiss it while it
     * is showing.
     */
    private AlertView settingAlertView;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The component is built with the app component and a module holding this view and its
        // context. inject fills mPresenter, which every presenter call below relies on.
        DaggerFace11Component
                .builder()
                .appComponent(appComponent)
                .face11Module(new Face11Module(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated with no parent and attachToRoot false, so it is only returned here
        // and not attached.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_face11, null, false);
    }

    @Override
    public void initData(Bundle bundle) {
        // The right icon reruns the Bluetooth search without showing the loading dialog that the
        // first search below shows.
        initTitleBar(mRlTitlebar)
                .setTitleText("Face11设置")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setRightImage(R.mipmap.refresh)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.searchBluetooth();
                    }
                }).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // initListen is paired with releaseListen in onDestroyView.
        mPresenter.initListen();
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts empty, so the screen shows no rows until showDevMac delivers the first
        // result.
        mMacs = new ArrayList<>();
        adapter = new FaceMacAdapter(R.layout.item_face_mac);
        adapter.setNewData(mMacs);
        mRecyclerView.setAdapter(adapter);
        /**
         * 监听子项点击
         */
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_tongbu child reacts to a click. Its position selects the MAC from
                // mMacs, which is valid because the adapter holds that same list.
                switch (view.getId()) {
                    case R.id.tv_tongbu:
                        showMoreSetting(mMacs.get(position).getMac());
                        break;

                }
            }
        });
        // If the current Wi-Fi SSID contains either of two fixed strings, that network is
        // disconnected before the first search runs.
        WifiAdmin admin = new WifiAdmin(getContext());
        if (admin.getCurrentWifiSSID().contains("JT_7000B") || admin.getCurrentWifiSSID().contains("JT_8000C")) {
            admin.disconnectWifi(admin.getNetworkId());
        }
        // The progress dialog stays up until hideLoading is called.
        showLoading();
        mPresenter.searchBluetooth();
    }

    /**
     * Builds the main action sheet for one device MAC. Click positions 0 to 12 follow the order of
     * the setDestructive labels, so adding or reordering a label means changing the switch cases
     * to match.
     */
    public void showMoreSetting(final String mac) {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(getContext()).setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请选择功能")
                .setCancelText("取消");
        builder.setDestructive("界面语言获取", "界面语言设置", "识别阈值获取", "识别阈值设置", "屏幕亮度获取",
                "屏幕亮度设置", "系统日期获取", "系统日期设置", "设备名称设置", "声音大小获取", "声音大小设置", "设置广告语", "其他设置");
        builder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Read entries pass the MAC straight to the presenter. Write entries first set
                // type to a code, because the follow-up dialog's handler reads the field rather
                // than a captured value. The codes are: 1 language, 2 recognition threshold, 3
                // brightness, 4 date and time, 5 device name, 6 volume, 7 advertisement text.
                switch (position) {
                    case 0://界面语言获取
                        mPresenter.showLanguage(mac);
                        break;
                    case 1://界面语言设置
                        type = 1;
                        otherTipsAlert("中文", "英文", mac);
                        break;
                    case 2://识别阈值获取
                        mPresenter.showFaceThreshold(mac);
                        break;
                    case 3://识别阈值设置
                        type = 2;
                        otherTipsAlertStr("请输入识别阈值(0-100)", mac);
                        break;
                    case 4://屏幕亮度获取
                        mPresenter.showBrightness(mac);
                        break;
                    case 5://屏幕亮度设置
                        type = 3;
                        otherTipsAlertStr("请输入屏幕亮度值(0-100)", mac);
                        break;
                    case 6://系统日期获取
                        mPresenter.showSystemDateTime(mac);
                        break;
                    case 7://系统日期设置
                        type = 4;
                        otherTipsAlertStr("请输入时间(例如:2021-06-07 16:20:55 输入1则使用当前时间)", mac);
                        break;
                    case 8://设备名称设置
                        type = 5;
                        otherTipsAlertStr("请输入设备名称", mac);
                        break;
                    case 9://声音大小获取
                        mPresenter.showVoice(mac);
                        break;
                    case 10://声音大小设置
                        type = 6;
                        otherTipsAlertStr("请输入音量值(0-9)", mac);
                        break;
                    case 11://设置广告语
                        type = 7;
                        otherTipsAlertStr("请输入广告语", mac);
                        break;
                    case 12://其他设置
                        // The secondary menu is posted on the RecyclerView with a 500 ms delay, so
                        // it runs later on the UI thread rather than inside this click callback.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showIndexView(mac);
                            }
                        }, 500);
                        break;

                }

            }

        });
        // The field is overwritten on every call, so only the most recent sheet can be dismissed
        // by the back key.
        settingAlertView = builder.build();
        settingAlertView.show();
    }

    private AlertView indexAlertView;

    private void showIndexView(final String mac) {
        // rebuilt each time so the menu acts on the currently chosen device
        indexAlertView = new AlertView.Builder()
                .setContext(getActivity())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请选择功能")
                .setCancelText("取消")
                .setDestructive("口罩检测开关获取", "口罩检测开关设置", "口罩识别开关获取", "口罩识别开关设置", "活体检测开关获取",
                        "活体检测开关设置", "口罩检测阈值获取", "口罩检测阈值设置", "固件升级", "固件传输")
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Codes 8, 9 and 10 open the two-choice on/off sheet. Codes 11 (mask
                        // threshold) and 12 (firmware transfer, which asks for an md5 string) open
                        // the text input. Firmware upgrade calls the presenter directly with no
                        // further prompt.
                        switch (position) {
                            case 0://口罩检测开关获取
                                mPresenter.showMaskDetection(mac);
                                break;
                            case 1://口罩检测开关设置
                                type = 8;
                                otherTipsAlert("开启", "关闭", mac);
                                break;
                            case 2://口罩识别开关获取
                                mPresenter.showMaskRecognition(mac);
                                break;
                            case 3://口罩识别开关设置
                                type = 9;
                                otherTipsAlert("开启", "关闭", mac);
                                break;
                            case 4://活体检测开关获取
                                mPresenter.showInfraredLiveDetection(mac);
                                break;
                            case 5://活体检测开关设置
                                type = 10;
                                otherTipsAlert("开启", "关闭", mac);
                                break;
                            case 6://口罩检测阈值获取
                                mPresenter.showMaskDetectionThreshold(mac);
                                break;
                            case 7://口罩检测阈值设置
                                type = 11;
                                otherTipsAlertStr("请输入口罩检测阈值(0-100)", mac);
                                break;
                            case 8://固件升级
                                mPresenter.showFirmWareUpdate(mac);
                                break;
                            case 9://固件传输
                                type = 12;
                                otherTipsAlertStr("请输入md5", mac);
                                break;

                        }

                    }
                })
                .build();
        indexAlertView.show();
    }

    private AlertView otherTipAlertView;
    /**
     * This is the code of the pending write action. Menu handlers write it and the follow-up
     * dialogs read it when the user picks or confirms. It stays 0 until a write entry is chosen.
     */
    private int type;

    /**
     * Opens a two-choice sheet after 500 ms. Position 0 (text1) sends 1 and position 1 (text2)
     * sends 0 to the setter chosen by type. For example, with type 1 and the first label,
     * setLanguage(1, mac) is called. Any type other than 1, 8, 9 or 10 sends nothing.
     */
    private void otherTipsAlert(final String text1, final String text2, final String mac) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                otherTipAlertView = null;
                AlertView.Builder builder = new AlertView.Builder();
                builder.setContext(getContext()).setStyle(AlertView.Style.ActionSheet)
                        .setTitle("提示")
                        .setMessage("请靠近设备")
                        .setCancelText("取消");
                builder.setDestructive(text1,text2);
                builder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                if (type == 1) {
                                    mPresenter.setLanguage(1, mac);
                                } else if (type == 8) {
                                    mPresenter.setMaskDetection(1, mac);
                                } else if (type == 9) {
                                    mPresenter.setMaskRecognition(1, mac);
                                } else if (type == 10) {
                                    mPresenter.setInfraredLiveDetection(1, mac);
                                }
                                break;
                            case 1:
                                if (type == 1) {
                                    mPresenter.setLanguage(0, mac);
                                } else if (type == 8) {
                                    mPresenter.setMaskDetection(0, mac);
                                } else if (type == 9) {
                                    mPresenter.setMaskRecognition(0, mac);
                                } else if (type == 10) {
                                    mPresenter.setInfraredLiveDetection(0, mac);
                                }
                                break;

                        }
                    }
                });
                otherTipAlertView = builder.build();
                otherTipAlertView.show();
            }
        }, 500);
    }

    /**
     * Opens an input alert after 500 ms. The EditText is added with addExtView. The single
     * "others" button reports position 0, which is the only position handled. The trimmed text is
     * checked per type before any presenter setter is called.
     */
    private void otherTipsAlertStr(final String tips, final String mac) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                otherTipAlertView = null;
                final EditText et = new EditText(getContext());
                et.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                et.setText("");
                et.setHint(tips);
                AlertView.Builder builder = new AlertView.Builder();
                builder.setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("提示")
                        .setMessage("请靠近设备")
                        .setCancelText("取消")
                        .setOthers(new String[]{"确认"});
                builder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            String strInfo = et.getText().toString().trim();
                            // Empty or whitespace-only input shows a message and sends nothing,
                            // whatever the type.
                            if (TextUtils.isEmpty(strInfo)) {
                                showMessage("信息不完整");
                                return;
                            }
                            // Numeric types parse with Integer.parseInt. A non-number throws and
                            // is caught with the same error message. Types 2, 3 and 11 accept 0 to
                            // 100 inclusive, so "100" is sent but "101" and "abc" are rejected.
                            if (type == 2) {
                                try {
                                    int value = Integer.parseInt(strInfo);
                                    if (value > 100 || value < 0) {
                                        showMessage("输入不正确");
                                        return;
                                    }
                                    mPresenter.setFaceThreshold(value, mac);
                                } catch (Exception e) {
                                    showMessage("输入不正确");
                                    e.printStackTrace();
                                }
                            } else if (type == 3) {
                                try {
                                    int value = Integer.parseInt(strInfo);
                                    if (value > 100 || value < 0) {
                                        showMessage("输入不正确");
                                        return;
                                    }
                                    mPresenter.setBrightness(value, mac);
                                } catch (Exception e) {
                                    showMessage("输入不正确");
                                    e.printStackTrace();
                                }
                            } else if (type == 5) {
                                mPresenter.setDeviceName(strInfo, mac);
                            } else if (type == 7) {
                                mPresenter.setAdvertisement(strInfo, mac);
                            } else if (type == 4) {
                                // Entering "1" is replaced by the current time in yyyy-MM-dd
                                // HH:mm:ss form, which is 19 characters long, so it passes the
                                // check below. Other input is only checked for length: any text of
                                // 19 or more characters is sent unchanged.
                                if("1".equals(strInfo)){
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    strInfo=format.format(new Date());
                                }
                                if (strInfo.length() < 19) {
                                    showMessage("输入不正确");
                                    return;
                                }
                                mPresenter.setSystemDateTime(strInfo, mac);
                            } else if (type == 12) {
                                // The md5 text is passed on with only the emptiness check above.
                                mPresenter.setFirmWareUpdate(strInfo, mac);
                            } else if (type == 6) {
                                // Volume accepts 0 to 9 inclusive, so "9" is sent and "10" is
                                // rejected.
                                try {
                                    int value = Integer.parseInt(strInfo);
                                    if (value > 9 || value < 0) {
                                        showMessage("输入不正确");
                                        return;
                                    }
                                    mPresenter.setVoice(value, mac);
                                } catch (Exception e) {
                                    showMessage("输入不正确");
                                    e.printStackTrace();
                                }
                            } else if (type == 11) {
                                try {
                                    int value = Integer.parseInt(strInfo);
                                    if (value > 100 || value < 0) {
                                        showMessage("输入不正确");
                                        return;
                                    }
                                    mPresenter.setMaskDetectionThreshold(value, mac);
                                } catch (Exception e) {
                                    showMessage("输入不正确");
                                    e.printStackTrace();
                                }
                            } else {
                                // This branch is reached when type has no text-input meaning, such
                                // as 0, 1 or 8 to 10.
                                showMessage("请重新选择");
                            }
                        }
                    }
                });
                otherTipAlertView = builder.build();
                otherTipAlertView.addExtView(et);
                otherTipAlertView.show();
            }
        }, 500);

    }

    @Override
    public boolean onBackPressedSupport() {
        // The dialogs are checked in order: settings, then index, then other tip. The first one
        // showing is dismissed and the back press is consumed. Only when none is showing does the
        // default back handling run.
        if (settingAlertView != null) {
            if (settingAlertView.isShowing()) {
                settingAlertView.dismiss();
                return true;
            }
        }
        if (indexAlertView != null) {
            if (indexAlertView.isShowing()) {
                indexAlertView.dismiss();
                return true;
            }
        }
        if (otherTipAlertView != null) {
            if (otherTipAlertView.isShowing()) {
                otherTipAlertView.dismiss();
                return true;
            }
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void launchActivity(Intent intent) {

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
    public void killMyself() {
        getActivity().finish();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Both directions only stop the refresh indicator; pulling does not start a new search.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's Bluetooth and listener are released after the base teardown, ending what
        // initData started.
        mPresenter.releaseBluetooth();
        mPresenter.releaseListen();
    }

    @Override
    public void showDevMac(List<FaceMacEntiry> infos) {
        // A null result leaves the current rows unchanged, while an empty list clears them.
        if (infos == null) {
            return;
        }
        mMacs.clear();
        mMacs.addAll(infos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(Object data) {

    }
}
