/*
 * Runs a screen that loads elevators, lists the fingerprint cards stored for the chosen elevator,
 * searches for nearby fingerprint devices over Bluetooth and asks the presenter to write cards to
 * the chosen device. At startup, initData asks the presenter for elevators. showDtList then picks
 * the first one and requests its card list, and showVeinList fills the shared list
 * lBluetoothVeinEntities and starts a Bluetooth search whose result arrives in showElevator.
 * Choosing a device stores currentMac and currentFalseMac and narrows the list with sortVein; each
 * sync action hands cards to the presenter and then calls connectBluetooth with those two stored
 * addresses. The presenter reports back through showProgressLoading, updateFingerItem and
 * showZhiWenCompleteDialog, and onDestroyView releases what initData's initListen set up.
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
import com.norrano.property.di.component.DaggerSettingFingerComponent;
import com.norrano.property.di.module.SettingFingerModule;
import com.norrano.property.mvp.contract.SettingFingerContract;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.Finger;
import com.norrano.property.mvp.presenter.SettingFingerPresenter;
import com.norrano.property.mvp.ui.adapter.BluetoothSltAdapter;
import com.norrano.property.mvp.ui.adapter.BluetoothVeinAdapter;
import com.norrano.property.mvp.ui.adapter.ElevatorListAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
  @Description: 指纹设置
 */
public class SettingFingerFragment extends MyFragment<SettingFingerPresenter> implements SettingFingerContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    /**
     * Shows the chosen elevator as "mc number号梯" and anchors the elevator popup, which drops down
     * below it.
     */
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;

    // 电梯数据
    private List<BluetoothVeinEntity> mBluetooths;
    /**
     * Elevators from the last non-empty showDtList; the popup adapter displays this list and its
     * click handler indexes it by position, so both rely on the same instance and order.
     */
    private List<ElevatorBean> mDtListBeans;
    private CustomPopWindow mCustomPopWindow;
    private BluetoothVeinAdapter mBluetoothVeinAdapter;
    private BluetoothSltAdapter mBluetoothSltAdapter;
    /**
     * Chosen elevator, null until showDtList receives a non-empty list; its dtId and number are
     * the arguments of every getVeinList call, including pull-to-refresh.
     */
    private ElevatorBean mElevatorEntity;

    // 当前扫描的指纹数据
    private List<Finger> lBluetoothVeinEntities;
    // 当前连接的设备
    private String currentMac;
    /**
     * currentMac and currentFalseMac are always set together, when a search finds exactly one
     * device or when a device is tapped in the device dialog, and every connectBluetooth call
     * passes both; the false mac is also the key sortVein filters on.
     */
    private String currentFalseMac;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the presenter with this fragment as its view; initData uses mPresenter, so
        // injection has to happen first.
        DaggerSettingFingerComponent
                .builder()
                .appComponent(appComponent)
                .settingFingerModule(new SettingFingerModule(this,getContext()))
                .build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply the root element's layout
        // params from the XML.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting_vein,null,false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(mRlTitlebar).setTitleText("指纹同步")
                .setRightText("更多设置")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreSetting();
            }
        });

        // Paired with releaseListen in onDestroyView.
        mPresenter.initListen();
        mDtListBeans = new ArrayList<>();
        mBluetooths = new ArrayList<>();
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);

        // The fragment keeps this list instance for its whole life: later updates clear and refill
        // it in place and then call notifyDataSetChanged, instead of handing the adapter a new
        // list.
        lBluetoothVeinEntities = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mBluetoothVeinAdapter = new BluetoothVeinAdapter(R.layout.item_bluetooth_vein);
        mRecyclerView.setAdapter(mBluetoothVeinAdapter);
        mBluetoothVeinAdapter.setNewData(lBluetoothVeinEntities);
        // Both row buttons first tell the presenter which card is current and then connect with
        // the stored device addresses; they differ only in the mode argument, 2 for tv_tongbu and
        // 3 for tv_update.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 同步指纹
                Finger veinEntity = mBluetoothVeinAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_tongbu:
                        // 开始添加一个
                        mPresenter.setCurrentFingerId(veinEntity.getCard_id(),veinEntity);
                        mPresenter.connectBluetooth(currentMac, currentFalseMac,2);
                        break;
                    case R.id.tv_update:
                        // Same steps as tv_tongbu, with mode 3.
                        mPresenter.setCurrentFingerId(veinEntity.getCard_id(),veinEntity);                     mPresenter.connectBluetooth(currentMac, currentFalseMac,3);
                        break;
                }
            }
        });

        // 检查一下看还是不是之前的电梯wifi，是的话就直接断开
        WifiAdmin wifiAdmin = new WifiAdmin(getContext());

        // Disconnects the current Wi-Fi network only when its SSID contains either fixed string;
        // any other network is left connected.
        if(wifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || wifiAdmin.getCurrentWifiSSID().contains("JT_8000C")){
            wifiAdmin.disconnectWifi(wifiAdmin.getNetworkId());
        }


        // Starts the load chain of elevator list, then card list, then Bluetooth search; nothing
        // else loads data at startup.
        mPresenter.getDtList();

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Each back press closes at most one dialog, checked in this order; only when none of the
        // four is showing does the press reach the superclass. completeDialog is not checked here.
        if(searchBluetoothAlert!=null && searchBluetoothAlert.isShowing()){
            searchBluetoothAlert.dismiss();
            return true;
        }
        if(settingAlertView!=null && settingAlertView.isShowing()){
            settingAlertView.dismiss();
            return true;
        }
        if(indexAlertView!=null && indexAlertView.isShowing()){
            indexAlertView.dismiss();
            return true;
        }
        if(progressAlertView!=null && progressAlertView.isShowing()){
            progressAlertView.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    public void showMoreSetting(){
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请靠近指纹设备")
                .setCancelText("取消");
        // Click positions 0, 1 and 2 follow the order of these three labels; the cancel entry has
        // no case in the switch.
        builder.setDestructive("全部同步","选择同步","重新搜索");
        builder.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o,int position) {
                switch (position){
                    case 0:
                        // 全部同步
                        mPresenter.setCurrentListFinger(lBluetoothVeinEntities);
                        // Hands over the whole displayed list with mode 1; once a device is
                        // chosen, sortVein has already cut that list down to cards still pending
                        // for the device.
                        mPresenter.connectBluetooth(currentMac, currentFalseMac,1);
                        break;
                    case 1:
                        // 选择同步
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showIndexView();
                            }
                        },500);
                        break;
                    case 2:
                        // 重新搜索
                        mPresenter.searchBluetooth();
                        break;
                }
            }
        });
        settingAlertView = builder.build();
        settingAlertView.show();
    }

    /**
     * Dialogs are kept as fields so back presses, progress updates and onDestroyView can check and
     * dismiss them; the two TextViews and two ProgressBars belong to progressAlertView's custom
     * layout.
     */
    private AlertView searchBluetoothAlert;
    private AlertView settingAlertView;
    private AlertView indexAlertView;
    private AlertView progressAlertView;
    private TextView allTv;
    private TextView indexTv;
    private ProgressBar allPB;
    private ProgressBar indexPB;
    private AlertView completeDialog;

    private void showIndexView(){
        // Built once and then reused, so text typed into the two fields is still there the next
        // time the dialog opens.
        if(indexAlertView==null){
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_index_item,null);
            EditText startET = viewGroup.findViewById(R.id.vein_index_start);
            EditText endET = viewGroup.findViewById(R.id.vein_index_end);
            indexAlertView = new AlertView.Builder().setContext(getActivity())
                    .setStyle(AlertView.Style.Alert).setTitle("提示").setMessage("请输入选择的区间")
                    .setCancelText("取消").setOthers(new String[]{"确定"}).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if(position==0){
                                try {
                                    String startString = startET.getText().toString().trim();
                                    String endString = endET.getText().toString().trim();
                                    if(TextUtils.isEmpty(startString) || TextUtils.isEmpty(endString)){
                                        showMyToast("输入有误");
                                        return;
                                    }
                                    // Non-numeric input throws NumberFormatException and ends in
                                    // the same toast as empty input.
                                    int index_start = Integer.parseInt(startString);
                                    int index_end = Integer.parseInt(endString);
                                    KLog.e("  start = "+index_start+" end = "+index_end);
                                    // Positions are 1-based and inclusive. Only the end is checked
                                    // against the list size, so a start of 0 or below is accepted
                                    // and acts like 1, because the loop starts at 1.
                                    if(index_start>index_end || index_end>lBluetoothVeinEntities.size()){
                                        showMyToast("输入有误");
                                        return;
                                    }
                                    List<Finger> selectedFingers = new ArrayList<>();

                                    // Example: with 5 cards, start 2 and end 4 select list indexes
                                    // 1 to 3, the second to fourth card; start 0 and end 3 select
                                    // the first three.
                                    for(int i=1; i<=lBluetoothVeinEntities.size(); i++){
                                        if(i>=index_start && i<=index_end){
                                            selectedFingers.add(lBluetoothVeinEntities.get(i-1));
                                        }
                                    }

                                    mPresenter.setCurrentListFinger(selectedFingers);
                                    mPresenter.connectBluetooth(currentMac, currentFalseMac ,1);

                                }catch (NumberFormatException e){
                                    showMyToast("输入有误");
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).build();
            indexAlertView.addExtView(viewGroup);
        }
        indexAlertView.show();
    }

    /**
     *   电梯列表弹窗
     */
    private void showPopListView(){
        // Each tap builds a new popup and a new adapter over mDtListBeans.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting,null);
        handleListView(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mSElevatorNum);
    }
    private void handleListView(View rootView) {
        RecyclerView mRvList = rootView.findViewById(R.id.rv_list);
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //添加分割线
        mRvList.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRvList.setLayoutManager(layoutManager);
        ElevatorListAdapter mElevatorListAdapter = new ElevatorListAdapter(R.layout.item_room_add);
        mRvList.setAdapter(mElevatorListAdapter);

        // 设置item的监听事件回调
        mRvList.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDtListBeans directly, which matches the adapter because
                // setNewData below gives it that same list.
                ElevatorBean itemData = mDtListBeans.get(position);
                // Elevators are compared by mc and number. Picking the current one closes the popup
                // without reloading.
                if (mElevatorEntity!=null && mElevatorEntity.getMc().equals(itemData.getMc())
                        && String.valueOf(mElevatorEntity.getNumber()).equals(String.valueOf(itemData.getNumber()))) {
                    // 不切换
                    mCustomPopWindow.dissmiss();
                    return;
                }
                // Switching updates the label, for example mc "A" and number 3 give "A 3号梯", and
                // reloads the card list, which in turn starts a new Bluetooth search through
                // showVeinList.
                mElevatorEntity = itemData;

                mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");

                // 获取列表
                mPresenter.getVeinList(mElevatorEntity.getDtId(),mElevatorEntity.getNumber());


                mCustomPopWindow.dissmiss();
            }
        });

        mElevatorListAdapter.setNewData(mDtListBeans);

    }

    @OnClick(R.id.s_dt_layout)
    void onDtLayoutClick(){
        showPopListView();
    }

    @Override
    public void showDtList(List<ElevatorBean> dtList) {
        // A null or empty result keeps the previous elevators and selection; a non-empty one
        // always resets the selection to the first entry, even if another was picked before.
        if (dtList != null && dtList.size() > 0) {
            mDtListBeans.clear();
            mDtListBeans.addAll(dtList);
            mElevatorEntity = mDtListBeans.get(0);

        }

        // With no elevator ever chosen, nothing is requested and the card list stays empty.
        if (mElevatorEntity != null) {
            mSElevatorNum.setText(mElevatorEntity.getMc() + " " + mElevatorEntity.getNumber() + "号梯");

            // 获取列表
            mPresenter.getVeinList(mElevatorEntity.getDtId(),mElevatorEntity.getNumber());
        }
    }

    /**
     *  展示扫描到的指纹设备
     * @param bluetoothVeinEntities
     */
    @Override
    public void showElevator(List<BluetoothVeinEntity> bluetoothVeinEntities) {
        // Three outcomes: exactly one device is picked at once, several open a picker dialog and
        // leave the current selection until one is tapped, and none only refreshes the list and
        // shows a message.
        if(bluetoothVeinEntities!=null && bluetoothVeinEntities.size()>0){
            // 只要有，都刷新UI
            mBluetooths.clear();
            mBluetooths.addAll(bluetoothVeinEntities);
            if(bluetoothVeinEntities.size()==1){
                // Same steps as tapping a device in showBluetoothDialog: store both addresses,
                // tell the adapter the false mac, then filter the list by it.
                currentMac = bluetoothVeinEntities.get(0).getMac();
                currentFalseMac = bluetoothVeinEntities.get(0).getFalseMac();
                mBluetoothVeinAdapter.setVeinMac(bluetoothVeinEntities.get(0).getFalseMac());
                sortVein(bluetoothVeinEntities.get(0).getFalseMac());
                mBluetoothVeinAdapter.notifyDataSetChanged();
            }else {
                showBluetoothDialog();
            }
        }else {
            // Without devices the list is not filtered, and currentMac and currentFalseMac keep
            // any earlier values.
            mBluetoothVeinAdapter.notifyDataSetChanged();
            showMessage("没有扫描到设备，请重试");
        }
    }

    /**
     *  指纹分组，在这里，返回给自己的设备
     * @param mac
     */
    private void sortVein(String mac){
        // Keeps a card only if its card_state is not "4" and at least one dt_list entry has this
        // finger_mac with a reg_state other than "1". The list is copied first because it is
        // cleared and refilled in place. Later calls filter the already narrowed list until
        // showVeinList reloads it, and an empty list is left untouched.
        if(lBluetoothVeinEntities!=null && lBluetoothVeinEntities.size()>0){
            List<Finger> lTemp = new ArrayList<>();
            lTemp.addAll(lBluetoothVeinEntities);
            lBluetoothVeinEntities.clear();
            for(Finger entity:lTemp){
                // Example: a card with entries (macA, "1") and (macB, "0") stays when filtering by
                // macB and is dropped for macA.
                if(!"4".equals(entity.getCard_state())){
                    for (Finger.FingerDev finger_dev : entity.getDt_list()){
                        if(finger_dev.getFinger_mac().equals(mac) && !"1".equals(finger_dev.getReg_state())){
                            lBluetoothVeinEntities.add(entity);
                            break;
                        }
                    }
                }
            }

        }
    }

    private void addFingerIfAbsent(Finger veinEntity){
        boolean isAdd = false;
        if(lBluetoothVeinEntities!=null){
            for(Finger entity : lBluetoothVeinEntities){
                if(entity.getCard_id().equals(veinEntity.getCard_id())){
                    isAdd = true;
                }
            }

            if(!isAdd){
                lBluetoothVeinEntities.add(veinEntity);
            }
        }
    }

    /**
     * Builds a new device dialog on every call; its adapter shows mBluetooths as filled by the
     * latest showElevator.
     */
    public void showBluetoothDialog(){
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_bluetooth_slt,null);
        RecyclerView bluetoothRV = viewGroup.findViewById(R.id.rv_bluetooth_list);
        bluetoothRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBluetoothSltAdapter = new BluetoothSltAdapter(R.layout.item_bluetooth_slt);
        if(mBluetooths!=null && mBluetooths.size()>0) {
            mBluetoothSltAdapter.setNewData(mBluetooths);
        }
        bluetoothRV.setAdapter(mBluetoothSltAdapter);
        bluetoothRV.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_open_door child reacts: it selects that device the same way
                // showElevator does for a single result and then closes the dialog.
                if(view.getId()== R.id.tv_open_door){

                    KLog.e("showBluetoothDialog"+mBluetoothSltAdapter.getItem(position).getFalseMac());

                    currentMac = mBluetoothSltAdapter.getItem(position).getMac();
                    currentFalseMac = mBluetoothSltAdapter.getItem(position).getFalseMac();

                    mBluetoothVeinAdapter.setVeinMac(mBluetoothSltAdapter.getItem(position).getFalseMac());
                    sortVein(mBluetoothSltAdapter.getItem(position).getFalseMac());
                    mBluetoothVeinAdapter.notifyDataSetChanged();
                    if(searchBluetoothAlert!=null){
                        searchBluetoothAlert.dismiss();
                    }
                }
            }
        });

        // Stored so a back press can close it and the device-row handler can dismiss it.
        searchBluetoothAlert = new AlertView("附近的指纹设备" , "", "取消",
                null, null, getActivity(), AlertView.Style.Alert, null).addExtView(viewGroup);
        searchBluetoothAlert.show();
    }

    @Override
    public void updateFingerItem(String fingerId, String fingerMac) {
        if(lBluetoothVeinEntities!=null){
            for(Finger entity:lBluetoothVeinEntities){
                if(fingerId.equals(entity.getCard_id())){
                    List<Finger.FingerDev> dev_list = entity.getDt_list();
                    for (Finger.FingerDev finger_dev : dev_list){
                        if(fingerMac.equals(finger_dev.getFinger_mac())){
                            finger_dev.setReg_state("1");
                            mBluetoothVeinAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            }
            // 在这边分组
            sortVein(fingerMac);
            mBluetoothVeinAdapter.notifyDataSetChanged();
        }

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
    public void showProgressLoading(int position, int count, int indexProgress) {
        // The progress dialog and its views are created lazily once and reused by later syncs; the
        // tips line is always hidden.
        if(progressAlertView==null){
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_progress_item,null);
            allTv = viewGroup.findViewById(R.id.vein_all_tv);
            indexTv = viewGroup.findViewById(R.id.vein_index_tv);
            allPB = viewGroup.findViewById(R.id.vein_all_pb);
            indexPB = viewGroup.findViewById(R.id.vein_index_pb);
            viewGroup.findViewById(R.id.vein_tips_tv).setVisibility(View.GONE);
            progressAlertView = new AlertView.Builder().setContext(getActivity())
                    .setStyle(AlertView.Style.Alert).build();
            progressAlertView.addExtView(viewGroup);
        }
        // On the first update of a run, the generic loading dialog is hidden so only the progress
        // dialog shows.
        if(!progressAlertView.isShowing()){
            progressAlertView.show();
            // 隐藏进度条
            hideLoading();
        }

        // position is 0-based. Example: position 2 and count 5 show "共5个", "正在同步第3个" and an
        // overall bar at 2 of 5; indexProgress drives the per-card bar.
        if(allTv!=null)
            allTv.setText("共"+count+"个");
        if(indexTv!=null)
            indexTv.setText("正在同步第"+(position+1)+"个");
        if(allPB!=null){
            allPB.setMax(count);
            allPB.setProgress(position);
        }
        if(indexPB!=null)
            indexPB.setProgress(indexProgress);
    }

    @Override
    public void hideProgressLoading() {
        // Only dismisses; the dialog and its views are kept for the next run.
        if(progressAlertView!=null && progressAlertView.isShowing()){
            progressAlertView.dismiss();
        }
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
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        //判断刷新的方向是bottom还是top
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // The spinner stops at once in either direction; the reload below runs without it.
            mSrlRefresh.setRefreshing(false);
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            mSrlRefresh.setRefreshing(false);
        }

        // Reloads only when the chosen elevator has a number; a successful reload reaches
        // showVeinList, which starts another Bluetooth search.
        if(mElevatorEntity!=null && mElevatorEntity.getNumber()!=null){
            mPresenter.getVeinList(mElevatorEntity.getDtId(),mElevatorEntity.getNumber());
        }
    }

    /**
     * 展示指纹列表
     * @param dataList
     */
    @Override
    public void showVeinList(List<Finger> dataList) {
        // Replaces the contents in place, so null or empty data leaves an empty list. The new list
        // is unfiltered until a device is chosen again by the search started below.
        lBluetoothVeinEntities.clear();
        if(dataList!=null && dataList.size()>0){
            lBluetoothVeinEntities.addAll(dataList);
        }

        mBluetoothVeinAdapter.notifyDataSetChanged();

        // 开始搜索蓝牙
        mPresenter.searchBluetooth();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases what initData started. completeDialog is dismissed as well because it can be
        // posted up to one second after a run ends.
        mPresenter.releaseBluetooth();
        mPresenter.releaseListen();
        if(completeDialog!=null && completeDialog.isShowing()){
            completeDialog.dismiss();
        }
    }

    @Override
    public void showZhiWenCompleteDialog(int all, int success, int update, int fail) {
        // Example: all 10, success 7, update 2 and fail 1 give
        // "同步完成，共10个，成功7个，其中相同指纹覆盖2个，失败1个，是否继续同步？".
        String mContent = "同步完成，共"+all+"个，成功"+success+"个";
        if(update!=0){
            mContent+="，其中相同指纹覆盖"+update+"个";
        }
        if(fail!=0){
            mContent+="，失败"+fail+"个，是否继续同步？";
            final String finalMContent = mContent;
            // Any failure picks the dialog that offers to continue; otherwise a confirm-only
            // dialog is used. Both appear 1000 ms later, posted on the title bar.
            mRlTitlebar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCompleteDialog(finalMContent);
                }
            },1000);
        }else {
            final String finalMContent = mContent;
            mRlTitlebar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCompleteDialogTwo(finalMContent);
                }
            },1000);
        }
    }

    private void showCompleteDialog(String mContent) {
        completeDialog = new AlertView.Builder().setContext(getActivity())
                .setStyle(AlertView.Style.Alert).setTitle("提示").setMessage(mContent)
                .setCancelText("放弃").setOthers(new String[]{"继续"}).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is "继续": it sends whatever remains in lBluetoothVeinEntities
                        // with mode 1, the same as a full sync.
                        if (position == 0) {
                            mPresenter.setCurrentListFinger(lBluetoothVeinEntities);
                            mPresenter.connectBluetooth(currentMac,currentFalseMac,1);
                        }
                    }
                }).build();
        completeDialog.show();
    }

    private void showCompleteDialogTwo(String mContent) {
        // Information only; its single button just closes it.
        completeDialog = new AlertView.Builder().setContext(getActivity())
                .setStyle(AlertView.Style.Alert).setTitle("提示").setMessage(mContent)
                .setCancelText("确认").build();
        completeDialog.show();
    }
}
