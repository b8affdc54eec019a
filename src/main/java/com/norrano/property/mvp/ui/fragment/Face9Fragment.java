/*
 * Lists the face records of a chosen elevator and sends chosen records to a nearby face device
 * over the device's own Wi-Fi network. initData asks the presenter for elevators; showDtList picks
 * one and asks for its records; showFaceXMTList then scans for Wi-Fi, and showNewControlList
 * either picks the single device found or offers a choice dialog, switching networks through
 * chargeWifi when needed. A sync request fills tongbuAll and calls connectWifi, which hands the
 * records to the presenter at once if the phone is on the device network, or else switches
 * networks and leaves them for the WifiEvent handler. The presenter reports back through
 * updateFaceItem and the progress dialog methods.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerFace9Component;
import com.norrano.property.di.module.Face9Module;
import com.norrano.property.mvp.contract.Face9Contract;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.FaceXMT;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.presenter.Face9Presenter;
import com.norrano.property.mvp.ui.adapter.BluetoothSltAdapter;
import com.norrano.property.mvp.ui.adapter.ElevatorListAdapter;
import com.norrano.property.mvp.ui.adapter.Face9FaceAdapter;

import common.MyFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.Subscriber;

/**
 * 面部同步
 */

public class Face9Fragment extends MyFragment<Face9Presenter> implements Face9Contract.View, SwipyRefreshLayout.OnRefreshListener {
    /**
     * Adapter of the main list; it gets lBluetoothVeinEntities in initData, and every later change
     * to that list is followed by a notifyDataSetChanged call on this adapter.
     */
    private Face9FaceAdapter mBluetoothVeinAdapter;
    /**
     * Face records of the selected elevator, filled in place by showFaceXMTList and reordered in
     * place by sortVein, so the adapter and range positions always refer to the current order.
     */
    private List<FaceXMT> lBluetoothVeinEntities;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Elevators from the last non-empty showDtList; the popup adapter gets this same list, so a
     * popup position indexes it directly.
     */
    private List<ElevatorBean> mDtListBeans;
    /**
     * Elevator whose records are shown; null until showDtList gets a non-empty list.
     */
    private ElevatorBean mElevatorEntity;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;
    /**
     * Device chosen from the latest scan, set by showNewControlList or the choice dialog;
     * isConnectWifi, getCurrentIp and chargeWifi dereference it, so they must not run before one
     * is chosen.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * Created anew by each serachWifi call and null before the first one, which is why connectWifi
     * checks it before calling isConnectWifi.
     */
    private WifiAdmin mWifiAdmin;
    /**
     * Devices from the latest scan result, kept index-aligned with mBluetooths so a position in
     * the choice dialog selects the matching device.
     */
    private List<NewControlEntity> mNewControlList = new ArrayList<>();
    private BluetoothSltAdapter mBluetoothSltAdapter;
    private List<BluetoothVeinEntity> mBluetooths;
    private AlertView searchBluetoothAlert, settingAlertView, indexAlertView;
    /**
     * Pending network-switch check started by chargeWifi; disposed in onDestroy.
     */
    private Disposable reTryChargeWifi;
    /**
     * Records waiting to be sent; filled just before connectWifi and cleared whenever they are
     * handed to the presenter, either by connectWifi or by the WifiEvent handler.
     */
    private List<FaceXMT> tongbuAll = new ArrayList<>();
    /**
     * Sync progress dialog and its four views, built once on the first showProgressLoading call
     * and reused afterwards.
     */
    private AlertView progressAlertView;
    private TextView allTv;
    private TextView indexTv;
    private ProgressBar allPB;
    private ProgressBar indexPB;
    /**
     * Dialog offering manual connection after every automatic switch attempt has failed.
     */
    private AlertView mAlertView;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injection fills mPresenter, which initData and every later step call, so this must run
        // before initData.
        DaggerFace9Component.builder()
                .appComponent(appComponent)
                .face9Module(new Face9Module(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout's own layout params are not applied from a
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_face11, null, false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand "更多设置" text opens the action sheet with the sync-all, range and rescan
        // choices.
        initTitleBar(mRlTitlebar).setTitleText("Face9同步").setLeftImage(R.mipmap.ic_arrow_back_white_24dp).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        }).setRightText("更多设置").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreSetting();
            }
        });
        // The lists are created here, so initData has to run before any presenter callback that
        // fills them.
        mDtListBeans = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        lBluetoothVeinEntities = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBluetoothVeinAdapter = new Face9FaceAdapter(R.layout.item_bluetooth_vein);
        mRecyclerView.setAdapter(mBluetoothVeinAdapter);
        mBluetoothVeinAdapter.setNewData(lBluetoothVeinEntities);
        // A click on a row's tv_tongbu button syncs just that one record.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FaceXMT item = mBluetoothVeinAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.tv_tongbu) {
                    // The pending list is replaced, not appended to, so records left from an
                    // earlier request are dropped.
                    tongbuAll.clear();
                    tongbuAll.add(item);
                    connectWifi();
                }
            }
        });
        // Drop any leftover connection to a device hotspot
        WifiAdmin wifiAdmin = new WifiAdmin(getContext());
        if (wifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || wifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
            wifiAdmin.disconnectWifi(wifiAdmin.getNetworkId());
        }
        // Starts the load chain; the answer comes back through showDtList.
        mPresenter.getDtList();
    }

    @OnClick(R.id.s_elevator_num)
    void onDtLayoutClick() {
        showPopListView();
    }

    @Override
    public void updateFaceItem(String cardId, String reqIp) {
        if (lBluetoothVeinEntities != null) {
            for (FaceXMT faceXMT : lBluetoothVeinEntities) {
                if (cardId.equals(faceXMT.getCard_id())) {
                    for (FaceXMT.FaceDev faceDev : faceXMT.getDt_list()) {
                        if (reqIp.equals(faceDev.getFace_ip())) {
                            faceDev.setReg_state("1");
                            mBluetoothVeinAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
            sortVein(reqIp);
        }
    }


    /**
     * Positions 0, 1 and 2 in the switch below follow the order of the three setDestructive
     * labels.
     */
    public void showMoreSetting() {
        AlertView.Builder alertViewBuilder = new AlertView.Builder();
        alertViewBuilder.setContext(getContext()).setStyle(AlertView.Style.ActionSheet).setTitle("提示").setMessage("请靠近指纹设备").setCancelText("取消");
        alertViewBuilder.setDestructive("全部同步", "选择同步", "重新搜索");
        alertViewBuilder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // Queues every record currently listed, in its current sorted order.
                        tongbuAll.clear();
                        tongbuAll.addAll(lBluetoothVeinEntities);
                        connectWifi();
                        break;
                    case 1:
                        // The range dialog is shown 500 ms later instead of from inside this
                        // sheet's click handler.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showIndexView();
                            }
                        }, 500);
                        break;
                    case 2:
                        // A rescan runs the same search as after a list load and ends in
                        // showNewControlList.
                        serachWifi();
                        break;
                }
            }
        });
        settingAlertView = alertViewBuilder.build();
        settingAlertView.show();
    }

    private void showIndexView() {
        // Built once and reused, so the two fields keep their last values when the dialog is
        // opened again.
        if (indexAlertView == null) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_index_item, null);
            EditText startET = viewGroup.findViewById(R.id.vein_index_start);
            EditText endET = viewGroup.findViewById(R.id.vein_index_end);
            indexAlertView = new AlertView.Builder().setContext(getActivity()).setStyle(AlertView.Style.Alert).setTitle("提示").setMessage("请输入选择的区间").setCancelText("取消").setOthers(new String[]{"确定"}).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        try {
                            String startStr = startET.getText().toString().trim();
                            String endStr = endET.getText().toString().trim();
                            if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
                                showMyToast("输入有误");
                                return;
                            }
                            // Positions are 1-based. With 10 records, start 3 and end 5 pass the
                            // check, and the loop below takes indices 2 to 4, three records. A
                            // start of 0 or below is not rejected; the loop simply begins at 1, so
                            // start 0 and end 2 yields the first two records.
                            int start = Integer.parseInt(startStr);
                            int end = Integer.parseInt(endStr);
                            KLog.e("  start = " + start + " end = " + end);
                            // The end may equal size() because positions are 1-based. Non-numeric
                            // input throws NumberFormatException, which the catch below reports.
                            if (start > end || end > lBluetoothVeinEntities.size()) {
                                showMyToast("输入有误");
                                return;
                            }
                            List<FaceXMT> list = new ArrayList<>();
                            for (int i = 1; i <= lBluetoothVeinEntities.size(); i++) {
                                if (i >= start && i <= end) {
                                    list.add(lBluetoothVeinEntities.get(i - 1));
                                }
                            }
                            tongbuAll.clear();
                            tongbuAll.addAll(list);
                            connectWifi();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMyToast("输入有误");
                        }
                    }
                }
            }).build();
            indexAlertView.addExtView(viewGroup);
        }
        indexAlertView.show();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }


    private void showPopListView() {
        // A new popup and list are built on each click and anchored under the elevator text.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting, null);
        handleListView(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create().showAsDropDown(mSElevatorNum);
    }


    private void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        recyclerView.setLayoutManager(layoutManager);
        final ElevatorListAdapter adapter = new ElevatorListAdapter(R.layout.item_room_add);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup adapter holds mDtListBeans itself, so this position picks the clicked
                // elevator.
                ElevatorBean bean = mDtListBeans.get(position);
                // The name from getMc and the elevator number are compared, so choosing the
                // current elevator again reloads nothing.
                if (mElevatorEntity != null && mElevatorEntity.getMc().equals(bean.getMc())
                        && String.valueOf(mElevatorEntity.getNumber()).equals(String.valueOf(bean.getNumber()))) {
                    mCustomPopWindow.dissmiss();
                    return;
                }
                // A different elevator was picked: store it, update the label and request its
                // records, which return through showFaceXMTList.
                mElevatorEntity = bean;
                mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");
                mPresenter.getFaceXMTList(mElevatorEntity.getDtId(), mElevatorEntity.getNumber());
                mCustomPopWindow.dissmiss();
            }
        });
        adapter.setNewData(mDtListBeans);
    }

    @Override
    public void showDtList(List<ElevatorBean> dtListBeans) {
        if (dtListBeans != null && dtListBeans.size() > 0) {
            mDtListBeans.clear();
            mDtListBeans.addAll(dtListBeans);
            mElevatorEntity = mDtListBeans.get(0);
        }
        if (mElevatorEntity != null) {
            mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");
            mPresenter.getFaceXMTList(mElevatorEntity.getDtId(), mElevatorEntity.getNumber());
        }
    }

    @Override
    public void showFaceXMTList(List<FaceXMT> faceXMTS) {
        lBluetoothVeinEntities.clear();
        if (faceXMTS != null && !faceXMTS.isEmpty()) {
            lBluetoothVeinEntities.addAll(faceXMTS);
            mBluetoothVeinAdapter.notifyDataSetChanged();
            serachWifi();
        } else {
            mBluetoothVeinAdapter.notifyDataSetChanged();
            showMessage("无数据");
        }
    }

    private void serachWifi() {
        // Turns Wi-Fi on and starts a scan, then reads whatever scan results are available 500 ms
        // later and passes them to the presenter, which answers through showNewControlList.
        mWifiAdmin = new WifiAdmin(getContext());
        mWifiAdmin.openWifi();
        mWifiAdmin.startScan(getContext());
        showLoading("正在搜索wifi");
        mRlTitlebar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                List<ScanResult> wifiList = mWifiAdmin.getWifiList();
                mPresenter.searchWifi(wifiList);
            }
        }, 500);

    }

    @Override
    public void showNewControlList(List<NewControlEntity> newControlEntities) {
        mNewControlList.clear();
        if (newControlEntities != null) {
            mNewControlList.addAll(newControlEntities);
        }
        if (mNewControlList.size() > 0) {
            if (mNewControlList.size() == 1) {
                mCurrentNewControl = mNewControlList.get(0);
                mBluetoothVeinAdapter.setDevIp(mCurrentNewControl.getFace_ip());
                sortVein(mCurrentNewControl.getFace_ip());
                mBluetoothVeinAdapter.notifyDataSetChanged();
                if (!isConnectWifi()) {
                    chargeWifi();
                }
            } else {
                // Rows are built in the same order as mNewControlList, putting the device IP in
                // the mac field and the Wi-Fi name in both name fields.
                mBluetooths.clear();
                for (NewControlEntity entity : mNewControlList) {
                    BluetoothVeinEntity bluetoothVeinEntity = new BluetoothVeinEntity();
                    bluetoothVeinEntity.setMac(entity.getFace_ip());
                    bluetoothVeinEntity.setMacName(entity.getWifi_name());
                    bluetoothVeinEntity.setFalseMac(entity.getWifi_name());
                    mBluetooths.add(bluetoothVeinEntity);
                }
                showBluetoothDialog();
            }
        } else {
            mBluetoothVeinAdapter.notifyDataSetChanged();
            showMessage("没有扫描到设备，请重试");
        }

    }


    /**
     * The dialog's RecyclerView is a local that shadows the main list field; picking a row with
     * tv_open_door selects that device as in the single-device case and closes the dialog.
     */
    public void showBluetoothDialog() {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_bluetooth_slt, null);
        RecyclerView mRecyclerView = viewGroup.findViewById(R.id.rv_bluetooth_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBluetoothSltAdapter = new BluetoothSltAdapter(R.layout.item_bluetooth_slt);
        if (mBluetooths != null && mBluetooths.size() > 0) {
            mBluetoothSltAdapter.setNewData(mBluetooths);
        }
        mRecyclerView.setAdapter(mBluetoothSltAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_open_door) {
                    // Valid only because mBluetooths was built from mNewControlList in the same
                    // order.
                    mCurrentNewControl = mNewControlList.get(position);
                    mBluetoothVeinAdapter.setDevIp(mCurrentNewControl.getFace_ip());
                    sortVein(mCurrentNewControl.getFace_ip());
                    mBluetoothVeinAdapter.notifyDataSetChanged();
                    if (!isConnectWifi()) {
                        chargeWifi();
                    }
                    if (searchBluetoothAlert != null) {
                        searchBluetoothAlert.dismiss();
                    }
                }
            }
        });
        searchBluetoothAlert = new AlertView("附近的Face设备", "", "取消", null, null, getActivity(), AlertView.Style.Alert, null).addExtView(viewGroup);
        searchBluetoothAlert.show();
    }


    @Override
    public boolean isConnectWifi() {
        // Compares against the device Wi-Fi name wrapped in double quotes, so a network named X
        // matches only when the current SSID reads "X" with its quotes. Needs both mWifiAdmin and
        // mCurrentNewControl to be set.
        String wifiSSID = mWifiAdmin.getCurrentWifiSSID();
        return wifiSSID.equals("\"" + mCurrentNewControl.getWifi_name() + "\"");
    }

    @Override
    public String getCurrentIp() {
        // Needs a chosen device; it returns that device's IP.
        return mCurrentNewControl.getFace_ip();
    }

    private void connectWifi() {
        // Runs after 500 ms. If a device is chosen and the phone is on its network, the queued
        // records go to the presenter and the queue is cleared; otherwise the queue is kept and
        // the network is switched, so the WifiEvent handler can send it once the SSID matches.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentNewControl == null || mWifiAdmin == null) {
                    showMessage("没有扫描到设备，请重试");
                    return;
                }
                if (isConnectWifi()) {
                    mPresenter.tongBuAndUpAll(tongbuAll,
                            mCurrentNewControl.getFace_ip());
                    tongbuAll.clear();
                } else {
                    chargeWifi();
                }
            }
        }, 500);
    }

    private void chargeWifi() {
        // Drops the current network and adds the device network built from its name and password,
        // then checks the outcome later instead of waiting here.
        mWifiAdmin.openWifi();
        showLoading("切换WIFI...");
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
        WifiConfiguration wifiConfiguration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 0x03);
        mWifiAdmin.addNetwork(wifiConfiguration);
        // After 8s check the SSID; if not connected, re-add the network and retry
        reTryChargeWifi = Observable.just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(8, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String ssid) throws Exception {
                        if (!ssid.equals(mWifiAdmin.getCurrentWifiSSID())) {
                            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                            WifiConfiguration wifiConfiguration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 0x03);
                            mWifiAdmin.addNetwork(wifiConfiguration);
                            return "";
                        }
                        return ssid;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // On a failed try the loading text changes to the retry message.
                        if (TextUtils.isEmpty(s)) {
                            showLoading("再次尝试切换WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Turning the failure marker into null makes this map fail, since RxJava 2
                        // does not accept null values; that error is what triggers retryWhen,
                        // which resubscribes the whole chain, including the 8 s wait and the
                        // network re-add.
                        return TextUtils.isEmpty(s) ? null : s;
                    }
                })
                .retryWhen(new RetryWithDelay(3, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Success only hides the spinner; the actual sync is then started by the
                        // WifiEvent handler when the new SSID arrives.
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Called once the retries are used up: offer manual connection and show
                        // the failure message.
                        throwable.printStackTrace();
                        hideLoading();
                        showChargeTips();
                        showMessage("切换失败请重新切换");
                    }
                });
    }

    private void showChargeTips() {
        // Shows the device's network name and password so the user can join it in system settings;
        // position 0, the "确定" button, opens the Wi-Fi settings screen.
        mAlertView = new AlertView.Builder().setContext(getContext()).setStyle(AlertView.Style.Alert).setTitle("提示").setMessage(mCurrentNewControl.getWifi_name() + " 连接失败，请手动去连接。 <br>(密码：" + mCurrentNewControl.getWifi_pwd() + ")").setCancelText("取消").setDestructive("确定").setOthers(null).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, 0);
                    mAlertView.dismiss();
                }
            }
        }).build();
        mAlertView.show();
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
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void killMyself() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending switch check so its callbacks do not reach a destroyed fragment.
        if (reTryChargeWifi != null) {
            reTryChargeWifi.dispose();
            reTryChargeWifi = null;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            mSrlRefresh.setRefreshing(false);
        }
    }


    @Override
    public void showProgressLoading(int current, int total, int sumProgress) {
        if (progressAlertView == null) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_progress_item, null);
            allTv = viewGroup.findViewById(R.id.vein_all_tv);
            indexTv = viewGroup.findViewById(R.id.vein_index_tv);
            allPB = viewGroup.findViewById(R.id.vein_all_pb);
            indexPB = viewGroup.findViewById(R.id.vein_index_pb);
            viewGroup.findViewById(R.id.vein_tips_tv).setVisibility(View.GONE);
            progressAlertView = new AlertView.Builder().setContext(getActivity()).setStyle(AlertView.Style.Alert).build();
            progressAlertView.addExtView(viewGroup);
        }
        // The first time the dialog is shown, the plain loading spinner is also hidden so the two
        // do not overlap.
        if (!progressAlertView.isShowing()) {
            progressAlertView.show();
            hideLoading();
        }
        if (allTv != null) {
            allTv.setText("共" + total + "个");
        }
        if (indexTv != null) {
            indexTv.setText("正在同步第" + (current + 1) + "个");
        }
        if (allPB != null) {
            allPB.setMax(total);
            allPB.setProgress(current);
        }
        if (indexPB != null) {
            indexPB.setProgress(sumProgress);
        }
    }

    @Override
    public void hideProgressLoading() {
        // Safe to call at any time; it does nothing if the dialog was never built or is already
        // hidden.
        if (progressAlertView != null && progressAlertView.isShowing()) {
            progressAlertView.dismiss();
        }
    }

    // Moves entries not yet registered on the given device to the front
    private void sortVein(String devIp) {
        if (lBluetoothVeinEntities != null && lBluetoothVeinEntities.size() > 0) {
            List<FaceXMT> sortBluetoothVeinEntities = new ArrayList<>();
            sortBluetoothVeinEntities.addAll(lBluetoothVeinEntities);
            lBluetoothVeinEntities.clear();
            for (FaceXMT veinEntity : sortBluetoothVeinEntities) {
                if (!"4".equals(veinEntity.getCard_state())) {
                    for (FaceXMT.FaceDev devBean : veinEntity.getDt_list()) {
                        if (devBean.getFace_ip().equals(devIp)) {
                            if (!"1".equals(devBean.getReg_state())) {
                                addFingerIfAbsent(veinEntity);
                                break;
                            }
                        }
                    }
                }
            }
            // The second pass appends the rest. addFingerIfAbsent skips anything already placed, so no
            // entry appears twice.
            for (FaceXMT entity : sortBluetoothVeinEntities) {
                addFingerIfAbsent(entity);
            }
        }
    }

    /**
     * Compares card ids against every placed record, so two records that share a card id end up as
     * one, the first kept. Each call scans the whole list, so a full sort takes quadratic time.
     */
    private void addFingerIfAbsent(FaceXMT entity) {
        if (lBluetoothVeinEntities != null) {
            boolean isAdd = false;
            for (FaceXMT addEntity : lBluetoothVeinEntities) {
                String cardId = addEntity.getCard_id();
                String cardId1 = entity.getCard_id();
                if (cardId.equals(cardId1)) {
                    isAdd = true;
                }
            }
            if (!isAdd) {
                lBluetoothVeinEntities.add(entity);
            }
        }
    }

    @Subscriber
    public void event(WifiEvent event) {
        if (event == null || mCurrentNewControl == null) return;
        KLog.e("mCurrentNewControl wifiSSID = " + mCurrentNewControl.getWifi_name());
        KLog.e("wifiInfo wifiInfo.getSSID() = " + event.getSSID());
        String wifiInfoSSID = event.getSSID();
        if (wifiInfoSSID.equals(mCurrentNewControl.getWifi_name()) || wifiInfoSSID.equals("\"" + mCurrentNewControl.getWifi_name() + "\"")) {
            if (!tongbuAll.isEmpty()) {
                mPresenter.tongBuAndUpAll(tongbuAll, mCurrentNewControl.getFace_ip());
                tongbuAll.clear();
            }
        }
    }
}
