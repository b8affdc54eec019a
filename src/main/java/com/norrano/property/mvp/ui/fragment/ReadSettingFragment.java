/*
 * Lists the elevator controllers whose Wi-Fi hotspot is in range and, after one is tapped, joins
 * that hotspot and has the presenter query the device for what the "what" argument selects:
 * parameters, ID delete or debug, fault codes, configuration logs, usage records or version info.
 * Data flows from ReadSettingPresenter.getData into showNewControlList. A tap stores the selection
 * in both this fragment and the presenter, and clickByType opens the matching panel before calling
 * connectWifi. connectWifi either starts the device search at once or calls chargeWifi. The
 * WifiEvent subscriber and the poll in isConnectWifi decide when a switch is done: whichever sees
 * the target SSID while isChargeWifi is set clears it, disposes the job in reTryChargeWifi and
 * calls sendSearchDev. Device messages reach the presenter through the MsgEvent subscriber, and
 * results come back through the show… callbacks that fill the visible panel.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerReadSettingComponent;
import com.norrano.property.di.module.ReadSettingModule;
import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.entity.EventBusData;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.event.ErrorWifiEvent;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.model.event.WifiStateEvent;
import com.norrano.property.mvp.presenter.ReadSettingPresenter;
import com.norrano.property.mvp.ui.adapter.NewControlInfoAdapter;
import com.selnedex.wan.demo.entity.MsgEvent;

import common.MyFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.Subscriber;

/**
 * Describe:读取 设置参数
 */
public class ReadSettingFragment extends MyFragment<ReadSettingPresenter> implements ReadSettingContract.View, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife from fragment_read_setting; all modes share this one layout, and each
     * mode's panel is looked up by id and made visible only in clickByType.
     */
    @BindView(R.id.rl_titlebar) RelativeLayout mRlTitlebar;
    @BindView(R.id.srl_recycler) RecyclerView mRecyclerView;// 设备列表
    @BindView(R.id.srl_refresh) SwipyRefreshLayout mSrlRefresh;// 下拉刷新
    @BindView(R.id.read_info_wifi_ssid) TextView mNewControlInfoWifiSSID;//设备信息
    @BindView(R.id.read_info_wifi_pwd) TextView mNewControlInfoWifiPWD;
    @BindView(R.id.read_info_wifi_ip) TextView mNewControlInfoWifiIP;
    @BindView(R.id.read_info_wifi_net) TextView mNewControlInfoWifiNet;
    @BindView(R.id.read_info_wifi_net_mask) TextView mNewControlInfoWifiNetMask;
    @BindView(R.id.read_info_unit_num) TextView mNewControlInfoUnitNum;
    @BindView(R.id.read_info_area_num) TextView mNewControlInfoAreaNum;
    @BindView(R.id.read_info_sector) TextView mNewControlInfoSector;
    @BindView(R.id.read_info_dev_name) TextView mNewControlInfoDevName;
    @BindView(R.id.read_info_key) TextView mNewControlInfoKey;
    @BindView(R.id.read_info_sn) TextView mNewControlInfoSN;
    @BindView(R.id.read_info_user_name) TextView mNewControlInfoUserName;
    @BindView(R.id.read_info_user_pwd) TextView mNewControlInfoUserPWD;
    @BindView(R.id.read_info_time) TextView mNewControlInfoTime;
    @BindView(R.id.read_gz_dt_info) TextView mGZDtInfo;
    @BindView(R.id.read_gz_tv) TextView mGZTv;
    @BindView(R.id.read_ver_info_sn) TextView mSNTv;
    @BindView(R.id.read_ver_info_soft) TextView mSoftVerTv;
    @BindView(R.id.read_ver_info_hard) TextView mHardVerTv;
    /**
     * Wraps the device list and its refresh control; the Query, ID, fault and version modes hide
     * it once a device is tapped, while the two log modes keep it on screen.
     */
    @BindView(R.id.srl_refresh_layout) FrameLayout mSrlLayout;

    /**
     * Handed to the adapter once in initData and refilled in place by showNewControlList, so the
     * adapter and the item-click lookup keep seeing the same list instance.
     */
    private List<NewControlEntity> mNewControlList;
    private NewControlInfoAdapter mAdapter;
    /**
     * Set only by an item tap; connectWifi, chargeWifi, showChargeTips and showNewControlInfo read
     * it without a null check, so they must run after a selection.
     */
    private NewControlEntity mCurrentNewControl;//当前梯参数所在梯信息
    /**
     * Never null after initData; both initData and clickByType switch on it, so a new mode needs a
     * case in each.
     */
    private String what = "";//判断当前页面是什么功能
    private WifiAdmin mWifiAdmin;//wifi功能类
    /**
     * True from chargeWifi until a WifiEvent or the isConnectWifi poll sees the target SSID; a
     * WifiEvent arriving while it is false is ignored.
     */
    private boolean isChargeWifi;//是否切换wifi标志
    private AlertView getLogTip;//读取日志提示
    private AlertView getEELogTip;//读取用梯记录提示
    private AlertView mAlertView;

    /**
     * Last ID entered in the ID delete/debug panels; a parsed value of 0 or less is still stored
     * here even though it is rejected.
     */
    private int mCurrentNewId = 0;//当前要操作的id
    /**
     * Holds whichever Wi-Fi job was started last, the timed retries of chargeWifi or the poll of
     * isConnectWifi; the success paths and onDestroy dispose it.
     */
    private Disposable reTryChargeWifi;//重新切换wifi任务
    /**
     * The delayed reload started when Wi-Fi reports enabled; kept only so onDestroy can dispose
     * it.
     */
    private Disposable loadDataDis;//加载数据

    /**
     * Builds the Dagger graph with this view in ReadSettingModule and injects mPresenter, which
     * initData and every handler below rely on.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerReadSettingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .readSettingModule(new ReadSettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout attributes on the root are not resolved against the
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_read_setting, null, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only a pull-down from the top triggers onRefresh, which reloads the device list.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new NewControlInfoAdapter(R.layout.item_new_control);
        mNewControlList = new ArrayList<>();
        // The adapter keeps this list reference; later updates go through clear/add plus
        // notifyDataSetChanged.
        mAdapter.setNewData(mNewControlList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice is stored here and in the presenter before clickByType runs, because
                // the later device search and the show… callbacks read it from either side.
                mCurrentNewControl = mNewControlList.get(position);//获取当前选择梯信息
                mPresenter.setCurrentNewControl(mCurrentNewControl);
                clickByType();
            }
        });
        //获取what
        Bundle bundle = getArguments();
        // A missing argument leaves what null; it is reset to the empty string because a switch on
        // a null String throws a NullPointerException.
        if (bundle != null) {
            what = bundle.getString("what");
        }
        if (TextUtils.isEmpty(what)) {
            what = "";
        }
        // Wi-Fi is switched on before the first load so the scan in showNewControlList has a radio
        // to scan with.
        mWifiAdmin = new WifiAdmin(getContext());
        mWifiAdmin.openWifi();//打开wifi
        // Only the title bar differs per mode here; the mode's panel appears later in clickByType.
        // An unknown or empty mode gets a plain title with no back or submit action.
        switch (what) {
            case "newcontrol_Query":// 新梯设备信息
                initTitleBar(mRlTitlebar).setTitleText("设备参数")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                break;
            case "NEWCONTROL_ID_DEL":// 新梯ID删除
                initTitleBar(mRlTitlebar).setTitleText("ID删除")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                break;
            case "NEWCONTROL_ID_DEBUG":// 新梯ID调试
                initTitleBar(mRlTitlebar).setTitleText("ID调试")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                break;
            case "newcontrol_GET_GZ_Code":// 新梯故障读取
                initTitleBar(mRlTitlebar).setTitleText("读取故障")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                break;
            case "newcontrol_GET_Log":// 新梯设备配置日志读取
                initTitleBar(mRlTitlebar).setTitleText("读取日志")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }).setRightText("提交").setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Submit forgets the current network when its SSID contains either
                                // marker string, then asks the presenter to post the logs.
                                if (mWifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || mWifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
                                    mWifiAdmin.removeWifi(mWifiAdmin.getNetworkId());//删除网络模块id
                                }
                                mPresenter.postLog();
                            }
                        });
                break;
            case "newcontrol_GET_EE_Log":// 新梯用梯记录读取
                initTitleBar(mRlTitlebar).setTitleText("读取用梯记录")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }).setRightText("提交").setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same submit flow as the log mode, but posts all usage records
                                // instead.
                                if (mWifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || mWifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
                                    mWifiAdmin.removeWifi(mWifiAdmin.getNetworkId());//删除网络模块id
                                }
                                mPresenter.postAllEELog();
                            }
                        });
                break;
            case "newcontrol_GetInfo":// 新梯版本信息
                initTitleBar(mRlTitlebar).setTitleText("版本信息")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        });
                break;
            default:
                initTitleBar(mRlTitlebar).setTitleText("设置");
                break;
        }

        // Loads the device list for the mode; the result arrives in showNewControlList.
        mPresenter.getData(what, getContext());
    }

    /**
     * Runs on every list tap with the tapped device already stored. Most modes connect
     * immediately; the ID modes wait for a submitted ID, and the log modes wait for the confirm
     * dialog.
     */
    private void clickByType() {
        switch (what) {
            case "newcontrol_Query":// 新梯设备信息
                // Reveals the parameter panel; its fields stay as they are until
                // showNewControlInfo fills them from the device's reply.
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_dev_info_layout).setVisibility(View.VISIBLE);
                connectWifi();
                break;
            case "NEWCONTROL_ID_DEL":// 新梯ID删除
                mSrlLayout.setVisibility(View.GONE);
                // The title bar is rebuilt to add a submit action that reads the ID field.
                initTitleBar(mRlTitlebar).setTitleText("ID删除")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }).setRightText("提交").setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input is trimmed and must parse to a positive int: " 12 " gives 12 and
                        // proceeds, while "", "abc", "0", "-3" or a value too large for an int
                        // only show the error toast.
                        String idStr = ((EditText) getView().findViewById(R.id.read_id_et)).getText().toString().trim();
                        if (TextUtils.isEmpty(idStr)) {
                            showMessage("id输入不对");
                            return;
                        }
                        try {
                            mCurrentNewId = Integer.parseInt(idStr);
                        } catch (NumberFormatException e) {
                            showMessage("id输入不对");
                            return;
                        }
                        if (mCurrentNewId > 0) {
                            // The ID goes to the presenter before the hotspot is joined, so it is
                            // set by the time the device search starts.
                            mPresenter.getInfoById(mCurrentNewId);
                            connectWifi();
                        } else {
                            showMessage("id输入不对");
                        }
                    }
                });
                getView().findViewById(R.id.read_id_debug_layout).setVisibility(View.VISIBLE);
                break;
            case "NEWCONTROL_ID_DEBUG":// 新梯ID调试
                mSrlLayout.setVisibility(View.GONE);
                // Same submit flow as ID delete; both modes share read_id_et and
                // read_id_debug_layout and differ here only in the title.
                initTitleBar(mRlTitlebar).setTitleText("ID调试")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        }).setRightText("提交").setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String idStr = ((EditText) getView().findViewById(R.id.read_id_et)).getText().toString().trim();
                        if (TextUtils.isEmpty(idStr)) {
                            showMessage("id输入不对");
                            return;
                        }
                        try {
                            mCurrentNewId = Integer.parseInt(idStr);
                        } catch (NumberFormatException e) {
                            showMessage("id输入不对");
                            return;
                        }
                        if (mCurrentNewId > 0) {
                            mPresenter.getInfoById(mCurrentNewId);
                            connectWifi();
                        } else {
                            showMessage("id输入不对");
                        }
                    }
                });
                getView().findViewById(R.id.read_id_debug_layout).setVisibility(View.VISIBLE);
                break;
            case "newcontrol_GET_GZ_Code":// 新梯故障读取
                mSrlLayout.setVisibility(View.GONE);
                // The header names the unit and device, and mGZTv is cleared so codes from a
                // previously tapped device don't linger until showGZInfo refills it.
                mGZDtInfo.setText("单元：" + mCurrentNewControl.getDy_name() +
                        "\n设备名称：" + mCurrentNewControl.getDevice_name() + "\n\n故障如下：");
                mGZTv.setText("");
                getView().findViewById(R.id.read_gz_layout).setVisibility(View.VISIBLE);
                connectWifi();
                break;
            case "newcontrol_GET_Log":// 新梯设备日志读取
                // Rebuilt on each click so it names the selected elevator. Only position 0 starts the connection,
                // and only while an elevator is selected.
                if (getLogTip == null || !getLogTip.isShowing()) {
                    getLogTip = new AlertView.Builder()
                            .setContext(getContext())
                            .setStyle(AlertView.Style.Alert)
                            .setTitle("温馨提示")
                            .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 获取该梯日志")
                            .setCancelText("取消").setDestructive("确定").setOthers(null)
                            .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        if (mCurrentNewControl != null) {
                                            connectWifi();
                                        }
                                    }
                                }
                            })
                            .build();
                }
                getLogTip.show();
                break;
            case "newcontrol_GET_EE_Log":// 新梯设备用梯记录读取
                // Rebuilt on each click, like the log dialog above; position 0 starts the
                // connection.
                if (getEELogTip == null || !getEELogTip.isShowing()) {
                    getEELogTip = new AlertView.Builder()
                            .setContext(getContext())
                            .setStyle(AlertView.Style.Alert)
                            .setTitle("温馨提示")
                            .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 获取该梯使用记录")
                            .setCancelText("取消").setDestructive("确定").setOthers(null)
                            .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        if (mCurrentNewControl != null) {
                                            connectWifi();
                                        }
                                    }
                                }
                            })
                            .build();
                }
                getEELogTip.show();
                break;
            case "newcontrol_GetInfo":// 新梯版本信息
                mSrlLayout.setVisibility(View.GONE);
                // Reveals the version panel, which showVerInfo fills once the device answers.
                getView().findViewById(R.id.setting_version_info_layout).setVisibility(View.VISIBLE);
                connectWifi();
                break;
            default:
                break;
        }
    }

    /**
     * 连接WiFi
     */
    private void connectWifi() {
        // The check expects getCurrentWifiSSID to report the name inside double quotes: for a
        // device Wi-Fi named Lift1 the current SSID must equal "\"Lift1\"" exactly. On a match the
        // search starts with the phone's IP; otherwise the phone switches networks first.
        if (mWifiAdmin.getCurrentWifiSSID().equals("\"" + mCurrentNewControl.getWifi_name() + "\"")) {//当前链接wifi与要链接设备的wifi一致直接连接设备
            mPresenter.sendSearchDev(mWifiAdmin.getIP());//获取设备IP
        } else {
            chargeWifi();//切换wifi
        }
    }

    /**
     * 切换wifi
     */
    private void chargeWifi() {
        // The flag is set first, so a WifiEvent arriving during the switch already counts as
        // success.
        isChargeWifi = true;
        mWifiAdmin.openWifi();//打开wifi
        showLoading("切换WIFI...");
        // Drops the current network and adds a configuration for the device hotspot. The job below
        // only checks and re-adds; success itself is detected by the WifiEvent subscriber.
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());//断开当前链接
        WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
        mWifiAdmin.addNetwork(configuration);
        // The quoted target SSID is checked 8 seconds later on the io scheduler. A match passes
        // through and the subscriber hides the loading dialog. A miss re-adds the network and
        // sends an empty string on: the main-thread step shows the retry text, and the next map
        // turns it into null. RxJava 2 rejects null with a NullPointerException, and that error is
        // what makes retryWhen resubscribe, which repeats the 8-second wait.
        reTryChargeWifi = Observable.just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(8, TimeUnit.SECONDS)//延时任务
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        if (s.equals(mWifiAdmin.getCurrentWifiSSID())) {
                            return s;
                        }
                        //8秒后未成功连接目标wifi 重新链接
                        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());//断开当前链接
                        WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
                        mWifiAdmin.addNetwork(configuration);
                        return "";
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            showLoading("再次尝试切换WIFI...");
                        }
                    }
                }).map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            return null;
                        }
                        return s;
                    }
                })
                .retryWhen(new RetryWithDelay(3, 8))//重试链接
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideLoading();
                        showMessage("切换失败请重新切换");
                        showChargeTips();
                    }
                });
    }

    /**
     * 显示wifi不能链接提示
     */
    private void showChargeTips() {
        // Shows the hotspot name and password for manual joining. Confirming (position 0) opens
        // the system Wi-Fi settings and starts isConnectWifi at the same moment, so polling
        // already runs while the user is in settings. Other positions do nothing here and leave
        // isChargeWifi set, so a later WifiEvent for the hotspot still counts as success.
        mAlertView = new AlertView.Builder()
                .setContext(getContext())
                .setStyle(AlertView.Style.Alert)
                .setTitle("提示")
                .setMessage(mCurrentNewControl.getWifi_name() + " 连接失败，请手动去连接。 <br>" + "(密码：" + mCurrentNewControl.getWifi_pwd() + ")")
                .setCancelText("取消").setDestructive("确定").setOthers(null)
                .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                            isConnectWifi();
                            mAlertView.dismiss();
                        }
                    }
                }).build();
        mAlertView.show();
    }

    /**
     * 判断连接的wifi是否切换成功
     */
    private void isConnectWifi() {
        // Each attempt waits 550 ms, then on the main thread and under the fragment's monitor
        // checks whether the current SSID contains the device Wi-Fi name. contains accepts the
        // quoted form: "\"Lift1\"" matches Lift1, though so would "\"Lift10\"". A hit does the
        // same success steps as the WifiEvent subscriber.
        reTryChargeWifi = Observable.just("")
                .delay(550, TimeUnit.MILLISECONDS)//延时任务
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        synchronized (ReadSettingFragment.this) {
                            String currSSID = mWifiAdmin.getCurrentWifiSSID();
                            if (isChargeWifi && currSSID.contains(mCurrentNewControl.getWifi_name())) {
                                //表示wifi切换成功
                                mPresenter.sendSearchDev(mWifiAdmin.getIP());//获取设备IP
                                isChargeWifi = false;//停止
                                if (reTryChargeWifi != null) {
                                    reTryChargeWifi.dispose();
                                }
                                return "true";
                            }
                            return "";
                        }
                    }
                }).doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            showProgressDialog("尝试连接WIFI...");
                        }
                    }
                }).map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            return null;
                        }
                        return s;
                    }
                }).retryWhen(new RetryWithDelay(50, 0))//重试链接
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        hideProgressDialog();
                        if (!TextUtils.isEmpty(s)) {
                            if (reTryChargeWifi != null) {
                                reTryChargeWifi.dispose();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideProgressDialog();
                        showChargeTips();
                        showMyToast("切换失败请重新切换");
                    }
                });
    }

    /**
     * The contract's loading calls map onto the base fragment's progress dialog.
     */
    @Override
    public void showLoading() {
        super.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        super.hideProgressDialog();
    }

    @Override
    public void showLoading(String str) {
        super.showProgressDialog(str);
    }

    /**
     * Replaces the fault text under the header that clickByType wrote.
     */
    @Override
    public void showGZInfo(String info) {
        mGZTv.setText(info);
    }

    @Override
    public void showIDInfo(String msg) {
        // Shows the presenter's result text inside the ID panel.
        TextView infoTV = getView().findViewById(R.id.read_id_info_tv);
        infoTV.setText(msg);
    }

    /**
     * Fills the parameter panel from the presenter's key/value map; a missing key passes null to
     * setText, which TextView shows as empty text.
     */
    @Override
    public void showNewControlInfo(Map<String, String> info) {
        mNewControlInfoSector.setText(info.get("SECTOR"));
        mNewControlInfoKey.setText(info.get("KEY"));
        mNewControlInfoDevName.setText(info.get("DEVNAME"));
        mNewControlInfoAreaNum.setText(info.get("AREA"));
        mNewControlInfoUnitNum.setText(info.get("UNITNUM"));
        mNewControlInfoWifiIP.setText(info.get("WIFIIP"));
        mNewControlInfoWifiSSID.setText(info.get("WIFISSID"));
        mNewControlInfoWifiPWD.setText(info.get("WIFIPWD"));
        mNewControlInfoWifiNet.setText(info.get("WIFINET"));
        mNewControlInfoWifiNetMask.setText(info.get("WIFINETMASK"));

        TextView CIPTV = getView().findViewById(R.id.read_info_c_ip);
        CIPTV.setText(info.get("CIP"));
        TextView CPortTV = getView().findViewById(R.id.read_info_c_port);
        CPortTV.setText(info.get("CPORT"));
        TextView CNetTV = getView().findViewById(R.id.read_info_c_net);
        CNetTV.setText(info.get("CGATEWAY"));
        TextView CMaskTV = getView().findViewById(R.id.read_info_c_net_mask);
        CMaskTV.setText(info.get("CMASK"));

        // The serial-link summaries each put baud rate, address and protocol on separate lines;
        // the CAN summary has no address line.
        TextView fkWmnTV = getView().findViewById(R.id.read_info_fkxy);
        StringBuilder fkBuilder = new StringBuilder();
        fkBuilder.append("访客波特率：").append(info.get("FKBTL")).append("\n");
        fkBuilder.append("访客地址：").append(info.get("FKDZ")).append("\n");
        fkBuilder.append("访客协议：").append(info.get("FKXY"));
        fkWmnTV.setText(fkBuilder.toString());
        TextView lcKaiZBTV = getView().findViewById(R.id.read_info_kzbxy);
        StringBuilder lcKaiZBBuilder = new StringBuilder();
        lcKaiZBBuilder.append("楼层波特率：").append(info.get("LCBTL")).append("\n");
        lcKaiZBBuilder.append("楼层地址：").append(info.get("LCDZ")).append("\n");
        lcKaiZBBuilder.append("楼层协议：").append(info.get("LCXY"));
        lcKaiZBTV.setText(lcKaiZBBuilder.toString());
        TextView diTiTV = getView().findViewById(R.id.read_info_cjxy);
        StringBuilder diTiBuilder = new StringBuilder();
        diTiBuilder.append("电梯波特率：").append(info.get("DTBTL")).append("\n");
        diTiBuilder.append("电梯地址：").append(info.get("DTDZ")).append("\n");
        diTiBuilder.append("电梯协议：").append(info.get("DTXY"));
        diTiTV.setText(diTiBuilder.toString());
        TextView canTV = getView().findViewById(R.id.read_info_canxy);
        StringBuilder canBigBuilder = new StringBuilder();
        canBigBuilder.append("CAN波特率：").append(info.get("CANBTL")).append("\n");
        canBigBuilder.append("CAN协议：").append(info.get("CANXY"));
        canTV.setText(canBigBuilder.toString());

        TextView tybzTV = getView().findViewById(R.id.read_info_tybzw);
        tybzTV.setText(info.get("TYBZ"));
        TextView xfbzTV = getView().findViewById(R.id.read_info_xfbzw);
        xfbzTV.setText(info.get("XFBZ"));
        TextView xtgbbzTV = getView().findViewById(R.id.read_info_xtgbbz);
        xtgbbzTV.setText(info.get("XTGBBZ"));
        // The designated-run block is filled only when ZDYXFS is present and not 未启用; otherwise
        // just its flag field is set to 未启用 and the mode, speed and floor rows are left untouched.
        String zdyxbzStr = info.get("ZDYXFS");//指定运行标准
        // Floor labels for the selected device. For a type containing 贯通门 the list is doubled, A:
        // labels first and then B: labels, so [1, 2, 3] becomes [A:1, A:2, A:3, B:1, B:2, B:3] and
        // positions past the floor count address the B entries.
        List<String> lcNumList = Utils.getLCNumByControl(mCurrentNewControl);
        if (!TextUtils.isEmpty(mCurrentNewControl.getLx()) && mCurrentNewControl.getLx().contains("贯通门")) {
            List<String> tempList = new ArrayList<>();
            for (String item : lcNumList) {
                tempList.add("A:" + item);
            }
            for (String item : lcNumList) {
                tempList.add("B:" + item);
            }
            lcNumList = tempList;
        }
        if (!TextUtils.isEmpty(zdyxbzStr) && (!"未启用".equals(zdyxbzStr))) {
            String zdyxmsStr = info.get("ZDYXMS");//指定运行模式
            String zdyxsdStr = info.get("ZDYXSD");//指定运行速度
            TextView zdyxbzTV = getView().findViewById(R.id.read_info_zdyxbz);
            zdyxbzTV.setText(zdyxbzStr);
            TextView zdyxmsTV = getView().findViewById(R.id.read_info_zdyxms);
            zdyxmsTV.setText(zdyxmsStr);
            TextView zdyxsdTV = getView().findViewById(R.id.read_info_zdyxsd);
            zdyxsdTV.setText(zdyxsdStr);
            String zdyxlcStr = info.get("ZDYXLC");//指定运行楼层
            if (TextUtils.isEmpty(zdyxlcStr)) {
                TextView zdyxlcTV = getView().findViewById(R.id.read_info_zdyxlc);
                zdyxlcTV.setText("未启用");
            } else {
                // Each line of ZDYXLC is one segment, and each comma-separated entry is a
                // one-based position in lcNumList. With labels [B1, 1, 2, 3] the value "2,4\n1"
                // gives 第1段 楼层为:1,3 then 第2段 楼层为:B1. A non-number or out-of-range position jumps
                // to the catch, and the whole field shows 未启用.
                try {
                    StringBuilder zdyxlcBuilder = new StringBuilder();
                    String[] zdyxlcArr = zdyxlcStr.split("\n");
                    for (int i = 0; i < zdyxlcArr.length; i++) {
                        zdyxlcBuilder.append("第").append(i + 1).append("段").append("\n");
                        if (lcNumList != null) {
                            String[] flArr = zdyxlcArr[i].split(",");
                            StringBuilder flBuilder = new StringBuilder();
                            for (String aFlArr1 : flArr) {
                                flBuilder.append(lcNumList.get(Integer.parseInt(aFlArr1) - 1)).append(",");
                            }
                            // Removes the trailing comma left by the loop, so "1,3," becomes
                            // "1,3".
                            if (flBuilder.length() > 0) {
                                flBuilder.deleteCharAt(flBuilder.length() - 1);
                            }
                            zdyxlcBuilder.append("楼层为:").append(flBuilder.toString()).append("\n");
                        } else {
                            // Without floor labels, the raw line of positions is shown unchanged.
                            zdyxlcBuilder.append("楼层为:").append(zdyxlcArr[i]).append("\n");
                        }
                    }
                    TextView zdyxlcTV = getView().findViewById(R.id.read_info_zdyxlc);
                    zdyxlcTV.setText(zdyxlcBuilder.toString());
                } catch (Exception e) {
                    e.printStackTrace();

                    TextView zdyxlcTV = getView().findViewById(R.id.read_info_zdyxlc);
                    zdyxlcTV.setText("未启用");
                }
            }
            // These rows and their captions are made visible only in this branch.
            getView().findViewById(R.id.read_info_zdyxms).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.read_info_zdyxsd).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.read_info_zdyxlc).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.read_info_zdyxms_tips).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.read_info_zdyxsd_tips).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.read_info_zdyxlc_tips).setVisibility(View.VISIBLE);
        } else {
            TextView zdyxbzTV = getView().findViewById(R.id.read_info_zdyxbz);
            zdyxbzTV.setText("未启用");
        }
        TextView fcbzTV = getView().findViewById(R.id.read_info_fcbzw);
        fcbzTV.setText(info.get("FCBZ"));
        // FCLH entries are zero-based positions into lcNumList, unlike ZDYXLC: with labels [B1, 1,
        // 2] the value "0,2" shows B1,2. A null value, a non-number, an out-of-range position or a
        // null label list all land in the catch and show 未启用.
        try {
            String fclh = info.get("FCLH");//强制锁梯楼层
            if ("未启用".equals(fclh)) {
                TextView fclhTV = getView().findViewById(R.id.read_info_fclh);
                fclhTV.setText("未启用");
            } else {
                String[] fclhArr = fclh.split(",");
                StringBuilder fclhBuilder = new StringBuilder();
                for (String aFclhArr : fclhArr) {
                    fclhBuilder.append(lcNumList.get(Integer.parseInt(aFclhArr))).append(",");
                }
                if (fclhBuilder.length() > 0) {
                    fclhBuilder.deleteCharAt(fclhBuilder.length() - 1);
                }
                TextView fclhTV = getView().findViewById(R.id.read_info_fclh);
                fclhTV.setText(fclhBuilder.toString());
            }
        } catch (Exception e) {
            TextView fclhTV = getView().findViewById(R.id.read_info_fclh);
            fclhTV.setText("未启用");
            e.printStackTrace();
        }
        TextView yjzsTV = getView().findViewById(R.id.read_info_yjzs);
        yjzsTV.setText(info.get("YJZS"));
        TextView fjpbbzTV = getView().findViewById(R.id.read_info_fjpbbz);
        fjpbbzTV.setText(info.get("PBFJ"));
        TextView dTimeTV = getView().findViewById(R.id.read_info_d_time);
        dTimeTV.setText(info.get("ZD"));
        TextView sTimeTV = getView().findViewById(R.id.read_info_s_time);
        sTimeTV.setText(info.get("SD"));
        TextView fTimeTV = getView().findViewById(R.id.read_info_f_time);
        fTimeTV.setText(info.get("FK"));

        TextView faceTimeTV = getView().findViewById(R.id.read_info_face_time);
        faceTimeTV.setText(info.get("FACETIME"));

        // TIME holds Unix seconds in hexadecimal. Multiplying by 1000L widens the product to long,
        // so the milliseconds can't overflow an int: 5F5E1000 parses to 1600000000 and becomes
        // 1600000000000 ms. The hex text has to fit a signed int (at most 7FFFFFFF) for parseInt
        // to accept it.
        String time = info.get("TIME");
        if (!TextUtils.isEmpty(time)) {
            long timeLong = Integer.parseInt(time, 16) * 1000L;
            String sj = TimeUtils.millis2String(timeLong, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            mNewControlInfoTime.setText(sj);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every contract message is shown as the base fragment's toast.
        showMyToast(message);
    }

    @Subscriber
    public void event(MsgEvent event) {
        // Every non-null message event goes to the presenter, which handles the replies behind the
        // show… callbacks.
        KLog.w("FactorySettingFragment UdpMsgEvent = " + event);
        if (event != null) {
            mPresenter.udnMsgEvent(event);
        }
    }

    @Subscriber
    public void event(WifiEvent wifiEvent) {
        // Counts as a finished switch only while isChargeWifi is set, a device is selected, Wi-Fi
        // is reported connected and the event SSID contains the device Wi-Fi name.
        if (wifiEvent == null || mCurrentNewControl == null || !Utils.isWifiConnected(getContext())) {
            return;
        }
        KLog.w("ReadSettingFragment wifiSSID = " + mCurrentNewControl.getWifi_name());
        String ssid = wifiEvent.getSSID();
        KLog.w("ReadSettingFragment wifiInfo.getSSID() = " + ssid);
        // On success the search starts, the flag is cleared so later events are ignored, and any
        // pending retry or poll is cancelled.
        if (isChargeWifi && ssid.contains(mCurrentNewControl.getWifi_name())) {//wifi切换成功
            mPresenter.sendSearchDev(mWifiAdmin.getIP());//获取设备IP
            isChargeWifi = false;//停止
            if (reTryChargeWifi != null) {
                reTryChargeWifi.dispose();
            }
        }
    }

    @Subscriber
    public void event(EventBusData event) {
        // Starts the device search once getI() reaches 3 or more; smaller values are ignored.
        if (event.getI() >= 3) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP());//获取设备IP
        }
    }

    @Subscriber
    public void event(ErrorWifiEvent event) {
        // Hides any loading dialog and asks the user to join or forget the named network by hand.
        hideLoading();
        showMyToast("当前wifi: " + event.getWifi_name() + " 连接有问题，请去wifi列表手动连接或清除后再连接！");
    }

    @Subscriber
    public void event(WifiStateEvent event) {
        if (event == null) {
            return;
        }
        // State 3 is WifiManager.WIFI_STATE_ENABLED; the list reloads one second later, and every
        // other state is ignored.
        if (event.getWifiState() == 3) {//wifi已打开
            // Lifecycle-bound and kept in loadDataDis so onDestroy can cancel a reload still
            // waiting.
            loadDataDis = Observable.just("")
                    .delay(1, TimeUnit.SECONDS)//延时任务
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String s) throws Exception {
                            mPresenter.getData(what, getContext());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Reloads for the current mode; the top spinner stops at once instead of waiting for the
        // result.
        mPresenter.getData(what, getContext());
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showNewControlList(List<NewControlEntity> list) {
        // Keeps only devices whose Wi-Fi name appears in a fresh scan, each Wi-Fi name at most
        // once. With devices X and Y named Lift1 and Z named Lift2, and scan results Lift1 and
        // Lift10, the list becomes [X]: X matches both results but is added once, Y is skipped as
        // a duplicate name, and Z matches nothing.
        if (list != null) {
            mNewControlList.clear();
            //过滤
            if (!NetworkUtils.getWifiEnabled()) {
                NetworkUtils.setWifiEnabled(true);
            }
            mWifiAdmin.startScan(getContext());//搜索wifi
            List<ScanResult> wifiList = mWifiAdmin.getWifiList();
            // A null scan result leaves the list cleared and empty.
            if (wifiList != null) {
                for (NewControlEntity temp : list) {
                    for (ScanResult resultTemp : wifiList) {
                        String wifiSSID = resultTemp.SSID;
                        String wifiName = temp.getWifi_name();
                        if (!TextUtils.isEmpty(wifiName) && (wifiSSID.contains(wifiName) || wifiSSID.equals(wifiName))) {
                            boolean isAdd = false;
                            // Entries already in the list have non-empty Wi-Fi names, because the
                            // check above only lets those through.
                            for (NewControlEntity e : mNewControlList) {
                                if (e.getWifi_name().equals(wifiName)) {
                                    isAdd = true;
                                }
                            }
                            if (!isAdd) {
                                mNewControlList.add(temp);
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // The no-Wi-Fi hint follows the list's emptiness, including when the list argument was
        // null and the old entries stayed.
        if (mNewControlList.isEmpty()) {
            getView().findViewById(R.id.no_wifi).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.no_wifi).setVisibility(View.GONE);
        }
    }

    @Override
    public void showVerInfo(String sVer, String hVer, String sn) {
        // Shows software version, hardware version and serial number as the presenter passes them.
        mSoftVerTv.setText(sVer);
        mHardVerTv.setText(hVer);
        mSNTv.setText(sn);
    }

    /**
     * Contract callbacks this screen has no use for are left empty.
     */
    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public boolean onBackPressedSupport() {
        // A visible manual-connect dialog is closed first and consumes the back press; the log
        // confirm dialogs are not checked here.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // Both delayed jobs are disposed and cleared, so neither can call into the fragment after
        // destruction.
        super.onDestroy();
        if (loadDataDis != null) {
            loadDataDis.dispose();
            loadDataDis = null;
        }
        if (reTryChargeWifi != null) {
            reTryChargeWifi.dispose();
            reTryChargeWifi = null;
        }
    }
}
