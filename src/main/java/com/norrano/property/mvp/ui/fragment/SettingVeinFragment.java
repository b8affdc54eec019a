/*
 * Shows a vein-card sync screen: it loads an elevator list, then the cards for the chosen
 * elevator, then scans for nearby vein devices and syncs cards to the one picked. The presenter
 * drives the chain through View callbacks: initData calls getDtList, showDtList calls getVeinList,
 * showVeinList calls searchBluetooth, and showElevator connects to a device and filters the list.
 * lBluetoothVeinEntities is the list shared by the main adapter, the sync actions and sortVein,
 * and it is changed in place. Dialogs are kept in fields so back presses and onDestroyView can
 * dismiss them.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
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
import com.norrano.property.di.component.DaggerSettingVeinComponent;
import com.norrano.property.di.module.SettingVeinModule;
import com.norrano.property.mvp.contract.SettingVeinContract;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.Finger;
import com.norrano.property.mvp.presenter.SettingVeinPresenter;
import com.norrano.property.mvp.ui.adapter.BluetoothSltAdapter;
import com.norrano.property.mvp.ui.adapter.BluetoothVeinAdapter;
import com.norrano.property.mvp.ui.adapter.ElevatorListAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment acting as the MVP view for SettingVeinPresenter. It also handles pull-to-refresh, which
 * only reloads the current elevator's vein list.
 */
public class SettingVeinFragment extends MyFragment<SettingVeinPresenter> implements SettingVeinContract.View, SwipyRefreshLayout.OnRefreshListener {


    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    /**
     * Main list adapter. Its highlighted device MAC is set when a device is connected.
     */
    private BluetoothVeinAdapter mBluetoothVeinAdapter;

    /**
     * Dialog listing scanned devices. It is rebuilt on each showBluetoothDialog call, so this
     * field holds only the latest one.
     */
    private AlertView searchBluetoothAlert;

    private CustomPopWindow mCustomPopWindow;

    private BluetoothSltAdapter mBluetoothSltAdapter;
    private AlertView indexAlertView;
    private AlertView progressAlertView;
    private TextView allTv;
    private TextView indexTv;
    private ProgressBar allPB;
    private ProgressBar indexPB;
    private AlertView settingAlertView;
    private AlertView completeDialog;
    /**
     * Cards shown in the main list. It is cleared and refilled by showVeinList, then narrowed by
     * sortVein to cards still pending for the connected device. Both sync actions read from it.
     */
    private List<Finger> lBluetoothVeinEntities;

    /**
     * Currently selected elevator. It is null until showDtList receives a non-empty list or the
     * user picks one in the popup.
     */
    private ElevatorBean mElevatorEntity;
    /**
     * Elevators offered in the dropdown popup. Popup positions index straight into this list.
     */
    private List<ElevatorBean> mDtListBeans;
    /**
     * Devices from the most recent scan. The picker dialog displays this list.
     */
    private List<BluetoothVeinEntity> mBluetooths;

    /**
     * Tapping the elevator label opens the dropdown anchored under it.
     */
    @OnClick(R.id.l_dt_layout)
    void onDtLayoutClick() {

        showPopListView();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Dagger builds the component and injects mPresenter here. Every later call on mPresenter
        // depends on this running first.
        DaggerSettingVeinComponent.builder()
                .appComponent(appComponent)
                .settingVeinModule(new SettingVeinModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting_vein, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The title bar has a back arrow and a right-hand "more settings" action that opens the
        // sync action sheet.
        initTitleBar(mRlTitlebar).setTitleText("静脉同步").setRightText("更多设置").setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMoreSetting();

            }
        });

        // Presenter listeners start here and are released in onDestroyView.
        mPresenter.initListen();

        mDtListBeans = new ArrayList<>();
        mBluetooths = new ArrayList<>();

        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);

        lBluetoothVeinEntities = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given lBluetoothVeinEntities, and later in-place edits to that list are
        // followed by notifyDataSetChanged.
        mBluetoothVeinAdapter = new BluetoothVeinAdapter(R.layout.item_bluetooth_vein);
        mRecyclerView.setAdapter(mBluetoothVeinAdapter);
        mBluetoothVeinAdapter.setNewData(lBluetoothVeinEntities);

        // Both the update and sync buttons in a row send the same request: that row's card id
        // together with its Finger.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Finger fingerDev = mBluetoothVeinAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_update:
                    case R.id.tv_tongbu:
                        mPresenter.tongBuVeinData(fingerDev.getCard_id(),fingerDev);
                        break;
                }
            }
        });

        // When the current Wi-Fi SSID contains either of the two literal strings, that network is
        // disconnected before loading starts.
        WifiAdmin wifiAdmin = new WifiAdmin(getContext());
        if (wifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || wifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
            wifiAdmin.disconnectWifi(wifiAdmin.getNetworkId());
        }

        // Starts the load chain. showDtList and the later callbacks continue it, and the spinner
        // opened next is hidden by presenter callbacks.
        mPresenter.getDtList();

        showLoading();

    }

    /**
     * Dismisses only the first showing dialog in the fixed order search, settings, range,
     * progress, and consumes the press. It defers to the parent only when none of them is showing.
     */
    @Override
    public boolean onBackPressedSupport() {


        if (searchBluetoothAlert != null && searchBluetoothAlert.isShowing()) {
            searchBluetoothAlert.dismiss();
            return true;
        }

        if (settingAlertView != null && settingAlertView.isShowing()) {
            settingAlertView.dismiss();
            return true;
        }

        if (indexAlertView != null && indexAlertView.isShowing()) {
            indexAlertView.dismiss();
            return true;
        }

        if (progressAlertView != null && progressAlertView.isShowing()) {
            progressAlertView.dismiss();
            return true;
        }


        return super.onBackPressedSupport();
    }

    /**
     * The action sheet is built once and reused. Position 0 syncs a snapshot copy of the whole
     * current list. Position 1 opens the range dialog after a 500 ms delay.
     */
    public void showMoreSetting() {

        if (settingAlertView == null) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setContext(getContext())
                    .setStyle(AlertView.Style.ActionSheet)
                    .setTitle("提示")
                    .setMessage("请靠近指纹设备")
                    .setCancelText("取消");
            builder.setDestructive("全部同步", "选择同步");
            builder.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case 0:
                            List<Finger> newListBeans = new ArrayList<>();
                            newListBeans.addAll(lBluetoothVeinEntities);
                            mPresenter.tongBuAll(newListBeans);
                            break;
                        case 1:
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showIndexView();
                                }
                            }, 500);
                            break;
                    }
                }
            });
            settingAlertView = builder.build();
        }


        settingAlertView.show();
    }

    /**
     * Range dialog built once and reused, so the two fields keep their last text between openings.
     * Inputs are 1-based positions in lBluetoothVeinEntities, with both ends included.
     */
    private void showIndexView() {

        if (indexAlertView == null) {
            // 创建自定义样式Dialog
            ViewGroup decorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_index_item, null);
            EditText startET = decorView.findViewById(R.id.vein_index_start);
            EditText endET = decorView.findViewById(R.id.vein_index_end);
            indexAlertView = new AlertView.Builder().setContext(getActivity())
                    .setStyle(AlertView.Style.Alert).setTitle("提示")
                    .setMessage("请输入选择的区间").setCancelText("取消")
                    .setOthers(new String[]{"确定"})
                    .setOnItemClickListener(new OnItemClickListener() {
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

                                    // Non-numeric text throws NumberFormatException, which the
                                    // catch below reports with a toast.
                                    int start = Integer.parseInt(startStr);
                                    int end = Integer.parseInt(endStr);

                                    KLog.e("  start = " + start + " end = " + end);

                                    // Rejects a reversed range or an end past the list size. A
                                    // start of zero or below is not rejected; because the loop
                                    // begins at 1, such a start selects from the first item.
                                    if (start > end || end > lBluetoothVeinEntities.size()) {
                                        showMyToast("输入有误");
                                        return;
                                    }

                                    List<Finger> newVeins = new ArrayList<>();

                                    // Maps 1-based positions to list indices. For example, with 5
                                    // cards, start 2 and end 4 select indices 1, 2 and 3, which is
                                    // three cards.
                                    for (int i = 1; i <= lBluetoothVeinEntities.size(); i++) {
                                        if (i >= start && i <= end) {
                                            newVeins.add(lBluetoothVeinEntities.get(i - 1));
                                        }
                                    }

                                    mPresenter.tongBuAll(newVeins);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showMyToast("输入有误");
                                }
                            }
                        }
                    }).build();
            indexAlertView.addExtView(decorView);
        }


        indexAlertView.show();
    }

    /**
     * Each call inflates a new popup and replaces mCustomPopWindow. The item listener in
     * handleListView dismisses it through that field.
     */
    private void showPopListView() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .create()//创建PopupWindow
                .showAsDropDown(mSElevatorNum);

    }

    /**
     * Fills the popup with mDtListBeans, so a tapped position maps directly to an elevator in that
     * list.
     */
    private void handleListView(View contentView) {
        RecyclerView mRecyclerView = contentView.findViewById(R.id.rv_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), OrientationHelper.HORIZONTAL));
        mRecyclerView.setLayoutManager(mLayoutManager);
        ElevatorListAdapter mRoomAddAdapter = new ElevatorListAdapter(R.layout.item_room_add);
        mRecyclerView.setAdapter(mRoomAddAdapter);

        mRecyclerView.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

                ElevatorBean project = mDtListBeans.get(position);

                // Selection is matched on getMc and getNumber. A match just closes the popup
                // without reloading.
                if (mElevatorEntity != null && mElevatorEntity.getMc().equals(project.getMc())
                        && String.valueOf(mElevatorEntity.getNumber()).equals(String.valueOf(project.getNumber()))) {

                    mCustomPopWindow.dissmiss();
                    return;
                }

                // A new selection updates the label, requests its vein list, closes the popup and
                // starts a device scan. showVeinList also starts a scan when the list arrives.
                mElevatorEntity = project;

                mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");

                mPresenter.getVeinList(mElevatorEntity.getDtId(), mElevatorEntity.getNumber());

                mCustomPopWindow.dissmiss();

                mPresenter.searchBluetooth();

            }
        });


        mRoomAddAdapter.setNewData(mDtListBeans);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * An empty or null list leaves the previous elevators and selection untouched. The vein list
     * is still reloaded if an elevator was already selected. A non-empty list always resets the
     * selection to its first entry.
     */
    @Override
    public void showDtList(List<ElevatorBean> list) {

        if (list != null && list.size() > 0) {
            mDtListBeans.clear();
            mDtListBeans.addAll(list);
            mElevatorEntity = mDtListBeans.get(0);
        }

        if (mElevatorEntity != null) {
            mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");

            mPresenter.getVeinList(mElevatorEntity.getDtId(), mElevatorEntity.getNumber());
        }

    }


    /**
     * Receives scan results. With exactly one device it connects automatically, highlights that
     * MAC and filters the cards for it. With several devices the user picks one in the dialog.
     * With none, a "no device found, retry" toast is shown.
     */
    @Override
    public void showElevator(List<BluetoothVeinEntity> list) {

        if (list != null && list.size() > 0) {
            mBluetooths.clear();
            mBluetooths.addAll(list);
            if (list.size() == 1) {
                mPresenter.connectBluetooth(list.get(0).getMac());
                mBluetoothVeinAdapter.setVeinMac(list.get(0).getMac());
                sortVein(list.get(0).getMac());
                mBluetoothVeinAdapter.notifyDataSetChanged();
            } else {
                showBluetoothDialog();
            }
        } else {
            mBluetoothVeinAdapter.notifyDataSetChanged();
            showMessage("没有扫描到设备，请重试");
        }
    }

    /**
     * Rebuilds lBluetoothVeinEntities in place from a snapshot, dropping cards in state "4". A
     * card is kept only if one of its dt_list entries matches this MAC with a reg_state other than
     * "1". For example, a card whose only entry for the MAC has reg_state "1" is removed. An empty
     * list is left unchanged.
     */
    private void sortVein(String mac) {

        if (lBluetoothVeinEntities != null && lBluetoothVeinEntities.size() > 0) {
            boolean isadd;
            List<Finger> newBluetooths = new ArrayList<>();
            newBluetooths.addAll(lBluetoothVeinEntities);
            lBluetoothVeinEntities.clear();
            for (Finger fingerDev : newBluetooths) {
                //跳过状态为4的卡
                if ("4".equals(fingerDev.getCard_state()))
                    continue;
                isadd = false;
                for (Finger.FingerDev it : fingerDev.getDt_list()) {
                    if (it.getFinger_mac().equals(mac) && !"1".equals(it.getReg_state())) {
                        isadd = true;
                        break;
                    }
                }
                if (isadd) {
                    lBluetoothVeinEntities.add(fingerDev);
                }
            }
        }
    }

    private void addFingerIfAbsent(Finger fingerDev) {
        if (lBluetoothVeinEntities != null) {
            boolean found = false;
            for (Finger fingerDevs : lBluetoothVeinEntities) {
                if (fingerDevs.getCard_id().equals(fingerDev.getCard_id())) {
                    found = true;
                }
            }
            if (!found) {
                lBluetoothVeinEntities.add(fingerDev);
            }
        }

    }

    /**
     * Builds a new adapter and dialog on every call. Tapping a row's button connects to that
     * device, highlights and filters by its MAC, and closes the dialog.
     */
    public void showBluetoothDialog() {

        // 创建自定义样式Dialog
        ViewGroup decorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_bluetooth_slt, null);
        RecyclerView recyclerView = decorView.findViewById(R.id.rv_bluetooth_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBluetoothSltAdapter = new BluetoothSltAdapter(R.layout.item_bluetooth_slt);
        if (mBluetooths != null && mBluetooths.size() > 0) {
            mBluetoothSltAdapter.setNewData(mBluetooths);
        }
        recyclerView.setAdapter(mBluetoothSltAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_open_door:
                        KLog.e("showBluetoothDialog" + mBluetoothSltAdapter.getItem(position).getMac());
                        mPresenter.connectBluetooth(mBluetoothSltAdapter.getItem(position).getMac());
                        mBluetoothVeinAdapter.setVeinMac(mBluetoothSltAdapter.getItem(position).getMac());
                        sortVein(mBluetoothSltAdapter.getItem(position).getMac());
                        mBluetoothVeinAdapter.notifyDataSetChanged();
                        if (searchBluetoothAlert != null)
                            searchBluetoothAlert.dismiss();
                        break;
                }
            }
        });

        searchBluetoothAlert = new AlertView("附近的静脉设备", "", "取消", null, null,
                getActivity(), AlertView.Style.Alert, null).addExtView(decorView);

        searchBluetoothAlert.show();
    }

    /**
     * Marks the entry for this MAC as registered ("1") on the matching card. Then sortVein(mac)
     * runs, which removes that card unless another of its entries for the same MAC is still
     * unregistered.
     */
    @Override
    public void updateFingerItem(String card_id, String mac) {
        if (lBluetoothVeinEntities != null) {
            for (Finger fingerDev : lBluetoothVeinEntities) {
                if (card_id.equals(fingerDev.getCard_id())) {
                    for (Finger.FingerDev it : fingerDev.getDt_list()) {
                        if (mac.equals(it.getFinger_mac())) {
                            it.setReg_state("1");
                            mBluetoothVeinAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            sortVein(mac);
            mBluetoothVeinAdapter.notifyDataSetChanged();


        }

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void showLoading(String string) {
        showProgressDialog(string);
    }

    /**
     * Progress dialog built once and reused, with its tip text hidden. As the code uses them,
     * index is the total, max is the zero-based current item, and pro feeds the per-item bar. For
     * example, max 2, index 10 and pro 40 show "共10个" and "正在同步第3个", an overall bar at 2 of 10,
     * and a per-item bar at 40.
     */
    @Override
    public void showProgressLoading(int max, int index, int pro) {
        if (progressAlertView == null) {
            // 创建自定义样式Dialog
            ViewGroup decorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_progress_item, null);
            allTv = decorView.findViewById(R.id.vein_all_tv);
            indexTv = decorView.findViewById(R.id.vein_index_tv);
            allPB = decorView.findViewById(R.id.vein_all_pb);
            indexPB = decorView.findViewById(R.id.vein_index_pb);
            decorView.findViewById(R.id.vein_tips_tv).setVisibility(View.GONE);

            progressAlertView = new AlertView.Builder().setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .build();
            progressAlertView.addExtView(decorView);
        }

        // Opening the progress dialog also hides the plain loading spinner, so the two are not
        // shown together.
        if (!progressAlertView.isShowing()) {
            progressAlertView.show();
            //隐藏原加载框
            hideLoading();
        }

        if (allTv != null)
            allTv.setText("共" + index + "个");

        if (indexTv != null)
            indexTv.setText("正在同步第" + (max + 1) + "个");

        if (allPB != null) {
            allPB.setMax(index);
            allPB.setProgress(max);
        }

        if (indexPB != null)
            indexPB.setProgress(pro);

    }


    @Override
    public void hideProgressLoading() {
        if (progressAlertView != null && progressAlertView.isShowing()) {
            progressAlertView.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String resource) {
        showMyToast(resource);
    }

    @Override
    public void killMyself() {
        getActivity().finish();
    }

    /**
     * The refresh indicator is stopped at once in either direction. The vein list is reloaded only
     * when an elevator with a non-null number is selected.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            mSrlRefresh.setRefreshing(false);
        }

        if (mElevatorEntity != null && mElevatorEntity.getNumber() != null) {

            mPresenter.getVeinList(mElevatorEntity.getDtId(), mElevatorEntity.getNumber());

        }

    }

    /**
     * Replaces the list contents in place rather than swapping the list, because the adapter and
     * sortVein work on this same list. A scan is then started, and its results go to showElevator.
     */
    @Override
    public void showVeinList(List<Finger> list) {
        lBluetoothVeinEntities.clear();
        if (list != null && list.size() > 0) {
            lBluetoothVeinEntities.addAll(list);
        }
        mBluetoothVeinAdapter.notifyDataSetChanged();

        mPresenter.searchBluetooth();
    }

    /**
     * Releases the presenter's Bluetooth use and listeners when the view is torn down. Only the
     * latest completion dialog is dismissed, because completeDialog holds just that one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.releaseBluetooth();
        mPresenter.releaseListen();
        if (completeDialog != null && completeDialog.isShowing())
            completeDialog.dismiss();
    }

    /**
     * Builds the summary text and shows it after a 1000 ms delay. If any sync failed, the dialog
     * offers to sync again; otherwise it only reports. For example, counts of 10, 8, 1 and 2 give
     * "同步完成，共10个，成功8个，其中相同指纹覆盖1个，失败2个，是否继续同步？".
     */
    @Override
    public void showZhiWenCompleteDialog(int allCount, int successCount, int ignoreCount, int failCount) {

        String resultString = "同步完成，共" + allCount + "个，成功" + successCount + "个";

        if (ignoreCount != 0) {
            resultString += "，其中相同指纹覆盖" + ignoreCount + "个";
        }

        if (failCount != 0) {
            String mes = resultString + "，失败" + failCount + "个，是否继续同步？";
            mRlTitlebar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCompleteDialog(mes);
                }
            }, 1000);
        } else {
            String mes = resultString;
            mRlTitlebar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCompleteDialogTwo(mes);
                }
            }, 1000);
        }


    }

    /**
     * Confirming syncs a copy of the whole current list again, not only the items that failed.
     */
    private void showCompleteDialog(String mes) {

        // 创建对话框创建器
        completeDialog = new AlertView.Builder().setContext(getActivity())
                .setStyle(AlertView.Style.Alert).setTitle("提示")
                .setMessage(mes).setCancelText("取消")
                .setOthers(new String[]{"确认"})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            List<Finger> newListBeans = new ArrayList<>();
                            newListBeans.addAll(lBluetoothVeinEntities);
                            mPresenter.tongBuAll(newListBeans);
                        }
                    }
                }).build();
        completeDialog.show();

    }

    /**
     * This dialog only reports the result. Its single "确认" button is the cancel button, so it
     * simply closes.
     */
    private void showCompleteDialogTwo(String mes) {

        // 创建对话框创建器
        completeDialog = new AlertView.Builder().setContext(getActivity())
                .setStyle(AlertView.Style.Alert).setTitle("提示")
                .setMessage(mes).setCancelText("确认")
                .build();
        completeDialog.show();

    }

}
