/*
 * Lists the cards tied to a chosen elevator and drives their sync with a nearby Bluetooth device;
 * the presenter does the loading, scanning, connecting and syncing, and it calls back into the
 * view methods here. At start, initData asks for the elevator list and starts a scan at the same
 * time. The elevator list arrives in showDtList, which loads the card list for the first elevator.
 * showElevator receives the scan, then either connects to a single device directly or lets the
 * user pick one, and reorders the cards for that device's address. Sync requests from row buttons,
 * the more-settings sheet and the range dialog each build a filtered card list for tongBuAndUpAll,
 * and results come back through showProgressLoading, updateItemState and updateItemView. The
 * Bluetooth link and listener set up here are released in onDestroyView.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.NetworkUtils;
import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerSettingBlueCardComponent;
import com.norrano.property.di.module.SettingBlueCardModule;
import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.KouKaElevatorBean;
import com.norrano.property.mvp.model.entity.KouKaListEntity;
import com.norrano.property.mvp.presenter.SettingBlueCardPresenter;
import com.norrano.property.mvp.ui.adapter.BluetoothBlueCardAdapter;
import com.norrano.property.mvp.ui.adapter.BluetoothSltAdapter;
import com.norrano.property.mvp.ui.adapter.KouKaElevatorListAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingBlueCardFragment extends MyFragment<SettingBlueCardPresenter> implements SettingBlueCardContract.View, SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;
    /**
     * Card list adapter; its type and device address are set from the connected device, either in
     * showElevator or from the picker dialog.
     */
    private BluetoothBlueCardAdapter mBluetoothBlueCardAdapter;
    private BluetoothSltAdapter mBluetoothSltAdapter;
    private List<BluetoothVeinEntity> mBluetooths; // 蓝牙列表
    private CustomPopWindow mCustomPopWindow;
    /**
     * Currently selected elevator; it stays null until showDtList gets a non-empty list, and every
     * card reload uses its id and type.
     */
    private KouKaElevatorBean mElevatorEntity;
    // 更多设置
    private AlertView settingAlertView;
    // 删除提示
    private AlertView delAlertView;
    // 区间更新
    private AlertView indexAlertView;
    // 更新进度
    private AlertView progressAlertView;
    // 蓝牙列表弹窗
    private AlertView searchBluetoothAlert;
    /**
     * Backing list for the elevator popup; popup positions index straight into it, so it is
     * cleared and refilled rather than replaced.
     */
    private List<KouKaElevatorBean> mDtListBeans;
    /**
     * These four views are looked up once, when the progress dialog is first built, and reused on
     * every progress update.
     */
    private TextView allTv;
    private TextView indexTv;
    private ProgressBar allPB;
    private ProgressBar indexPB;
    /**
     * Handed to the card adapter once in initData; afterwards it is only changed in place and
     * followed by notifyDataSetChanged, so reassigning it would leave the adapter showing a stale
     * list.
     */
    private List<KouKaListEntity.KouKa> blueCards;

    @OnClick({R.id.ll_dt_layout})
    void onDtLayoutClick() {
        // 选择电梯
        showPopListView();
    }

    /**
     * A new popup is built on each click and anchored below the elevator label; mCustomPopWindow
     * keeps the latest one so the list's click handler can dismiss it.
     */
    private void showPopListView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting, null);
        handleListView(view);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mSElevatorNum);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter; the module is given this view and the context.
        DaggerSettingBlueCardComponent
                .builder()
                .appComponent(appComponent)
                .settingBlueCardModule(new SettingBlueCardModule(this, getContext()))
                .build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting_blue_card, null, false);
        return view;
    }

    @Override
    public void initData(Bundle bundle) {
        initTitleBar(mRlTitlebar)
                .setTitleText("扣卡同步")
                .setRightText("更多设置")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreSetting();
                    }
                });
        // Created before getDtList so that showDtList and the popup have a list to fill.
        mDtListBeans = new ArrayList<>();
        // Listening starts before the other presenter calls and is paired with releaseListen in
        // onDestroyView.
        mPresenter.initListen();
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBluetoothBlueCardAdapter = new BluetoothBlueCardAdapter(R.layout.item_bluetooth_vein);
        mRecyclerView.setAdapter(mBluetoothBlueCardAdapter);
        blueCards = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        mBluetoothBlueCardAdapter.setNewData(blueCards);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KouKaListEntity.KouKa item = mBluetoothBlueCardAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_update:
                    case R.id.tv_tongbu:
                        // 同步,更新
                        List<KouKaListEntity.KouKa> ups = new ArrayList<>();
                        // A card in state 4 is left out, so tapping such a row passes an empty
                        // list on.
                        if (item.getCard_state() != 4) ups.add(item);
                        mPresenter.tongBuAndUpAll(ups);
                        break;

                    case R.id.tv_del:
                        // 删除
                        showDelView(item);
                        break;
                }
            }
        });
        // The reply arrives in showDtList, which then loads the cards for the first elevator.
        mPresenter.getDtList();
        // 当前连接的是设备Wi-Fi时断开
        WifiAdmin wifiAdmin = new WifiAdmin(getContext());
        // If the phone is joined to a network whose SSID contains either of these two names, that
        // network is dropped before the scan starts.
        if (wifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || wifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
            wifiAdmin.disconnectWifi(wifiAdmin.getNetworkId());
        }
        // The state upload is skipped when there is no network connection.
        if (NetworkUtils.isConnected()) {
            mPresenter.postTongBuKouKaState();
        }
        // The loading dialog covers the scan; showProgressLoading closes it when the progress
        // dialog first appears.
        showLoading();
        mPresenter.searchBluetooth();
    }

    @Override
    public void showDtList(List<KouKaElevatorBean> elevatorEntities) {
        // A null or empty reply keeps the previous list and selection. A non-empty reply always
        // selects its first entry and replaces any earlier choice.
        if (elevatorEntities != null && elevatorEntities.size() > 0) {
            mDtListBeans.clear();
            mDtListBeans.addAll(elevatorEntities);
            mElevatorEntity = mDtListBeans.get(0);
        }
        if (mElevatorEntity != null) {
            if (mElevatorEntity.getType() == 1) {
                // Type 1 entries show name, number and a suffix; for example, name "A" and number
                // 3 give "A 3号梯". Other types show the name alone.
                mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");
            } else {
                mSElevatorNum.setText(mElevatorEntity.getMc());
            }
            mPresenter.getKaKouDatas(mElevatorEntity.getId(), mElevatorEntity.getType());
        }
    }

    private void handleListView(View view) {
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        rvList.setLayoutManager(layoutManager);
        // The adapter is given mDtListBeans itself, so a tapped position is the same index in that
        // list.
        KouKaElevatorListAdapter mCodeRecodeListAdapter = new KouKaElevatorListAdapter(R.layout.item_room_add);
        rvList.setAdapter(mCodeRecodeListAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                KouKaElevatorBean elevatorEntity = mDtListBeans.get(position);
                // Picking the currently selected elevator just closes the popup without reloading.
                if (mElevatorEntity != null && mElevatorEntity == elevatorEntity) {
                    mCustomPopWindow.dissmiss();
                    return;
                }
                mElevatorEntity = elevatorEntity;
                if (mElevatorEntity.getType() == 1) {
                    mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");
                } else {
                    mSElevatorNum.setText(mElevatorEntity.getMc());
                }
                mCustomPopWindow.dissmiss();
                // Switching elevator releases the current Bluetooth link, reloads the cards for
                // the new elevator and scans again, in that order.
                mPresenter.releaseBluetooth();
                mPresenter.getKaKouDatas(mElevatorEntity.getId(), mElevatorEntity.getType());
                mPresenter.searchBluetooth();
            }
        });
        mCodeRecodeListAdapter.setNewData(mDtListBeans);
    }

    @Override
    public boolean onBackPressedSupport() {
        // At most one dialog is dismissed per back press, checked in this order; if none of these
        // four is showing, the default back handling runs.
        if (settingAlertView != null && settingAlertView.isShowing()) {
            settingAlertView.dismiss();
            return true;
        }
        if (delAlertView != null && delAlertView.isShowing()) {
            delAlertView.dismiss();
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

    public void showMoreSetting() {
        AlertView.Builder settings = new AlertView.Builder();
        settings.setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请靠近指纹设备")
                .setCancelText("取消");
        // The switch indices 0 to 3 below follow the order of this array.
        settings.setDestructive(new String[]{"全部同步", "选择同步", "重新搜索", "添加扣卡"});
        settings.setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int d) {
                switch (d) {
                    case 0:
                        // 全部同步
                        List<KouKaListEntity.KouKa> ups = new ArrayList<>();
                        // Every card except those in state 4 is sent; an empty list still reaches
                        // tongBuAndUpAll.
                        if (blueCards != null) {
                            for (KouKaListEntity.KouKa item : blueCards) {
                                if (item.getCard_state() != 4)
                                    ups.add(item);
                            }
                        }
                        mPresenter.tongBuAndUpAll(ups);
                        break;
                    case 1:
                        // 选择同步
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showIndexView();
                            }
                        }, 500);
                        break;
                    case 2:
                        // 重新搜索
                        mPresenter.searchBluetooth();
                        break;
                    case 3:
                        // 添加扣卡
                        startForResult(new AddBlueCardFragment(), 289);
                        break;
                }
            }
        });
        // A new sheet is built on each call; settingAlertView keeps only the latest one, for the
        // back handler.
        settingAlertView = settings.build();
        settingAlertView.show();
    }

    public void showDelView(final KouKaListEntity.KouKa finger) {
        delAlertView = new AlertView.Builder()
                .setContext(getActivity())
                .setStyle(AlertView.Style.Alert)
                .setTitle("提示")
                .setMessage("确定要删除该信息？")
                .setCancelText("取消")
                .setOthers(new String[]{"确定"})
                .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the single confirm button; the cancel button does nothing.
                        if (position == 0) {
                            // editState receives the card that was captured when this dialog was
                            // built.
                            mPresenter.editState(finger);
                        }
                    }
                })
                .build();
        delAlertView.show();
    }

    private void showIndexView() {
        // The dialog is built once and then reused, so the two fields keep the text from the last
        // time it was shown.
        if (indexAlertView == null) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_index_item, null);
            final EditText mStartET = root.findViewById(R.id.vein_index_start);
            final EditText mEndET = root.findViewById(R.id.vein_index_end);
            indexAlertView = new AlertView.Builder()
                    .setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .setTitle("提示")
                    .setMessage("请输入选择的区间")
                    .setCancelText("取消")
                    .setOthers(new String[]{"确定"})
                    .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                try {
                                    String start = mStartET.getText().toString().trim();
                                    String end = mEndET.getText().toString().trim();
                                    if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                                        showMyToast("输入有误");
                                        return;
                                    }
                                    // Non-numeric input throws NumberFormatException here. The
                                    // catch below reports it with a toast.
                                    int mStartIndex = Integer.parseInt(start);
                                    int mEndIndex = Integer.parseInt(end);
                                    KLog.e("  start = " + mStartIndex + " end = " + mEndIndex);
                                    // Bounds are 1-based and inclusive. With 5 cards, 2 to 4 is
                                    // accepted, while 4 to 2 or 2 to 6 is rejected. A start of 0
                                    // or below passes this check, and the loop then simply begins
                                    // at 1.
                                    if (mStartIndex > mEndIndex || mEndIndex > blueCards.size()) {
                                        showMyToast("输入有误");
                                        return;
                                    }
                                    List<KouKaListEntity.KouKa> ups = new ArrayList<>();
                                    // i counts from 1 to match the entered range, and i - 1 is the
                                    // list index; range 2 to 4 picks list entries 1, 2 and 3.
                                    for (int i = 1; i <= blueCards.size(); i++) {
                                        if (i >= mStartIndex && i <= mEndIndex) {
                                            if (blueCards.get(i-1).getCard_state() != 4) {
                                                ups.add(blueCards.get(i - 1));
                                            }
                                        }
                                    }
                                    // The list can be empty when every card in the range is in
                                    // state 4.
                                    mPresenter.tongBuAndUpAll(ups);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showMyToast("输入有误");
                                }
                            }
                        }
                    })
                    .build()
                    .addExtView(root);

        }
        indexAlertView.show();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void showProgressLoading(int cur, int total, int pro) {
        // Built lazily on the first progress update.
        if (progressAlertView == null) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_progress_item, null);
            allTv = root.findViewById(R.id.vein_all_tv);
            indexTv = root.findViewById(R.id.vein_index_tv);
            allPB = root.findViewById(R.id.vein_all_pb);
            indexPB = root.findViewById(R.id.vein_index_pb);
            progressAlertView = new AlertView.Builder()
                    .setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .build()
                    .addExtView(root);
        }
        // The first update shows the dialog and closes the plain loading dialog started in
        // initData.
        if (!progressAlertView.isShowing()) {
            progressAlertView.show();
            hideLoading();
        }
        if (allTv != null)
            allTv.setText("共" + total + "个");
        if (indexTv != null)
            indexTv.setText("正在同步第" + (cur + 1) + "个");
        if (allPB != null) {
            allPB.setMax(total);
            allPB.setProgress(cur);
        }
        if (indexPB != null)
            indexPB.setProgress(pro);
    }

    @Override
    public void hideProgressLoading() {
        if (progressAlertView != null && progressAlertView.isShowing())
            progressAlertView.dismiss();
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
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Both directions just stop the spinner; no data is reloaded.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // 刷新
            mSrlRefresh.setRefreshing(false);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what searchBluetooth, connectBluetooth and initListen set up.
        mPresenter.releaseBluetooth();
        mPresenter.releaseListen();
    }

    @Override
    public void showKouKaList(List<KouKaListEntity.KouKa> blueCards) {
        // Cleared and refilled in place because the adapter holds this list; null or empty input
        // leaves the list empty.
        this.blueCards.clear();
        if (blueCards != null && blueCards.size() > 0)
            this.blueCards.addAll(blueCards);
        mBluetoothBlueCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showElevator(List<BluetoothVeinEntity> bluetooths) {
        // mBluetooths is replaced only after a non-empty scan, so an empty scan leaves the
        // previous devices in it.
        if (bluetooths != null && bluetooths.size() > 0) {
            mBluetooths.clear();
            mBluetooths.addAll(bluetooths);
            if (bluetooths.size() == 1) {
                // Connecting uses both addresses. The card adapter gets the one from getFalseMac,
                // and sorting matches on the one from getMac.
                mPresenter.connectBluetooth(bluetooths.get(0).getMac(), bluetooths.get(0).getFalseMac());
                mBluetoothBlueCardAdapter.setType(bluetooths.get(0).getType());
                mBluetoothBlueCardAdapter.setBlueMac(bluetooths.get(0).getFalseMac());
                sortVein(bluetooths.get(0).getMac());
                mBluetoothBlueCardAdapter.notifyDataSetChanged();
            } else {
                showBluetoothDialog();
            }
        } else {
            // With no device found, the adapter is reset to type "1" and an empty address before
            // the toast.
            mBluetoothBlueCardAdapter.setType("1");
            mBluetoothBlueCardAdapter.setBlueMac("");
            showMessage("没有扫描到设备，请重试");
        }
    }

    @Override
    public void updateItemState(String cardId, int state) {
        if (blueCards != null) {
            for (KouKaListEntity.KouKa item : blueCards) {
                // Only the first card with a matching id is updated; an id that matches no card
                // changes nothing.
                if (item.getCard_id().equals(cardId)) {
                    item.setCard_state(state);
                    mBluetoothBlueCardAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void updateItemView() {
        // Reloads the cards for the selected elevator after 100 ms, posted through the title bar;
        // nothing happens if no elevator is selected.
        mRlTitlebar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mElevatorEntity != null) {
                    mPresenter.getKaKouDatas(mElevatorEntity.getId(), mElevatorEntity.getType());
                }
            }
        }, 100);
    }
    /**
     * Moves cards with a pending entry for this device to the front. For cards B (other device)
     * and A (entry with this mac and reg_state not "1"), the first pass adds A, and the second
     * pass skips A and appends B, giving A, B.
     */
    private void sortVein(String mac) {
        if (blueCards != null && blueCards.size() > 0) {
            List<KouKaListEntity.KouKa> olds = new ArrayList<>();
            olds.addAll(blueCards);
            blueCards.clear();
            for (KouKaListEntity.KouKa item : olds) {
                if (item.getCard_state() != 4) {
                    // Only the first matching elevator entry counts. addKouKaIfAbsent would reject a
                    // second add of the same card anyway.
                    for (KouKaListEntity.Dt dt : item.getDt_list()) {
                        if (dt.getDt_mac().equals(mac) && !"1".equals(dt.getReg_state())) {
                            addKouKaIfAbsent(item);
                            break;
                        }
                    }
                }
            }
            // The second pass appends every remaining card in its old order, including state 4
            // cards, so no card is dropped.
            for (KouKaListEntity.KouKa item : olds) {
                addKouKaIfAbsent(item);
            }

        }
    }

    /**
     * Duplicates are detected by card id with equals, through a full scan of blueCards; the card
     * is appended only when no match is found.
     */
    private void addKouKaIfAbsent(KouKaListEntity.KouKa cur) {
        if (blueCards != null) {
            boolean isAdd = false;
            for (KouKaListEntity.KouKa item : blueCards) {
                if (item.getCard_id().equals(cur.getCard_id()))
                    isAdd = true;
            }
            if (!isAdd)
                blueCards.add(cur);
        }
    }

    public void showBluetoothDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_bluetooth_slt, null);
        // This local mRecyclerView is the dialog's device list, not the card list field.
        RecyclerView mRecyclerView = root.findViewById(R.id.rv_bluetooth_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is built on each call, and the row handler reads from
        // mBluetoothSltAdapter, so it always points at the newest dialog's devices.
        mBluetoothSltAdapter = new BluetoothSltAdapter(R.layout.item_bluetooth_slt);
        if (mBluetooths != null && mBluetooths.size() > 0)
            mBluetoothSltAdapter.setNewData(mBluetooths);
        mRecyclerView.setAdapter(mBluetoothSltAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_open_door:
                        // 连接选中的蓝牙设备
                        KLog.e("showBluetoothDialog" + mBluetoothSltAdapter.getItem(position).getMac());
                        // Uses the same steps as the single-device path in showElevator, then
                        // closes the picker.
                        mPresenter.connectBluetooth(mBluetoothSltAdapter.getItem(position).getMac(), mBluetoothSltAdapter.getItem(position).getFalseMac());
                        mBluetoothBlueCardAdapter.setType(mBluetoothSltAdapter.getItem(position).getType());
                        mBluetoothBlueCardAdapter.setBlueMac(mBluetoothSltAdapter.getItem(position).getFalseMac());
                        sortVein(mBluetoothSltAdapter.getItem(position).getMac());
                        mBluetoothBlueCardAdapter.notifyDataSetChanged();
                        if (searchBluetoothAlert != null)
                            searchBluetoothAlert.dismiss();
                        break;
                }
            }
        });
        // Built with a title and a cancel button only; the device list is added as the extra view.
        searchBluetoothAlert = new AlertView("附近的蓝牙设备", "", "取消", null, null, getActivity(), AlertView.Style.Alert, null)
                .addExtView(root);
        searchBluetoothAlert.show();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only request 289 with result code 273 triggers the delayed card reload.
        if (requestCode == 289 && resultCode == 273) {
            updateItemView();
        }
    }
}
