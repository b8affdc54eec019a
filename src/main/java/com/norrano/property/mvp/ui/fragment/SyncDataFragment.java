/*
 * Shows the devices of one chosen elevator and lets the user start goToTongbu on a device or view
 * the delete-sync records the presenter holds for it. initData builds the list and asks the
 * presenter for elevators. showDtList picks an elevator and requests its devices, and showDevList
 * fills the list and asks for delete info. After that, ntfDataSetChanged can repaint. The elevator
 * popup and pull-to-refresh both re-request devices for the selection kept in mElevatorEntity.
 * onDestroyView releases what initData started in the presenter.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerSyncDataComponent;
import com.norrano.property.di.module.SyncDataModule;
import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.DeviceEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.UnitDelInfo;
import com.norrano.property.mvp.presenter.SyncDataPresenter;
import com.norrano.property.mvp.ui.activity.DelDataListActivity;
import com.norrano.property.mvp.ui.adapter.DevListAdapter;
import com.norrano.property.mvp.ui.adapter.ElevatorListAdapter;

import common.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class SyncDataFragment extends MyFragment<SyncDataPresenter> implements SyncDataContract.View, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Cached elevator list. It is also the data behind the popup list, so popup positions index
     * into it.
     */
    private List<ElevatorBean> mDtListBeans;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.s_elevator_num)
    TextView mSElevatorNum;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    private DevListAdapter mDevListAdapter;
    /**
     * Current elevator. It stays null until the first non-empty showDtList or a pick in the popup,
     * and every device reload reads its getDtId and getType.
     */
    private ElevatorBean mElevatorEntity;
    /**
     * Most recent popup. The popup's item handler dismisses it after a pick.
     */
    private CustomPopWindow mCustomPopWindow;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view and fills mPresenter, which
        // initData and every callback below use.
        DaggerSyncDataComponent
                .builder()
                .appComponent(appComponent)
                .syncDataModule(new SyncDataModule(this, getContext()))
                .build()
                .inject(this);

    }

    /**
     * Each click inflates and shows a new popup of elevators.
     */
    @OnClick(R.id.dt_list_layout)
    void onDtLayoutClick() {
        showPopListView();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent and no attach means the layout's root parameters are not
        // resolved against container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sync_data, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The back arrow forwards to the activity's back handling instead of finishing the
        // activity directly.
        initTitleBar(mRlTitlebar)
                .setTitleText("删除同步")
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The listener started here is released by releaseListen in onDestroyView.
        mPresenter.initListen();
        // This list must exist before getDtList's answer reaches showDtList, which fills it in
        // place.
        mDtListBeans = new ArrayList<>();
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDevListAdapter = new DevListAdapter(R.layout.item_dev_list);
        mRecyclerView.setAdapter(mDevListAdapter);
        // Child clicks are told apart by view id, and position indexes the device adapter's
        // current data.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_tongbu:
                        DeviceEntity deviceEntity = mDevListAdapter.getItem(position);
                        KLog.e("deviceEntity =   "+deviceEntity);
                        mPresenter.goToTongbu(deviceEntity);
                        break;
                    // Three UnitDelInfo entries produce a String[3] of "user_name:menpai" texts,
                    // passed under the "unitDelInfos" extra. An empty or null result only shows a
                    // toast.
                    case R.id.vein_index:{
                        //查看数据
                        DeviceEntity deviceEntity1 = mDevListAdapter.getItem(position);
                        List<UnitDelInfo> list = mPresenter.getTongBuData(deviceEntity1);
                        if(list == null || list.isEmpty()) {
                            showMyToast("数据为空");
                        }else{
                            String[] data = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                UnitDelInfo unitDelInfo = list.get(i);
                                data[i] = unitDelInfo.getUser_name()+":"+unitDelInfo.getMenpai();
                            }
                            Intent intent = new Intent(getContext(), DelDataListActivity.class);
                            intent.putExtra("unitDelInfos",data);
                            getContext().startActivity(intent);
                        }
                    }
                        break;
                    default:
                        break;
                }
            }
        });


        // If the current Wi-Fi SSID contains either of the two listed strings, that network is
        // disconnected before the elevator list loads.
        WifiAdmin wifiAdmin = new WifiAdmin(getContext());
        if(wifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || wifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
            wifiAdmin.disconnectWifi(wifiAdmin.getNetworkId());
        }


        // The dialog opened here is hidden only in showDevList or ntfDataSetChanged, so it closes
        // once a device list or data change arrives.
        mPresenter.getDtList();
        showLoading();
    }

    private void showPopListView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_qrcord_setting, null);
        handleListView(contentView);
        // The popup opens anchored below the elevator name label.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(-1, -2)
                .create()
                .showAsDropDown(mSElevatorNum);
    }

    private void handleListView(View contentView) {
        // This is the popup's own list, separate from the fragment's device list in mRecyclerView.
        RecyclerView mRecyclerViews = contentView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViews.addItemDecoration(new AdvanceDecoration(getActivity(),0));
        mRecyclerViews.setLayoutManager(linearLayoutManager);
        ElevatorListAdapter elevatorListAdapter = new ElevatorListAdapter(R.layout.item_room_add);
        mRecyclerViews.setAdapter(elevatorListAdapter);
        mRecyclerViews.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mDtListBeans because that is the list given to this adapter below.
                ElevatorBean elevatorBean = mDtListBeans.get(position);
                // Choosing the elevator that is already selected (same getMc and number) only closes
                // the popup. Any other choice becomes the selection and reloads its devices.
                if (mElevatorEntity != null && mElevatorEntity.getMc().equals(elevatorBean.getMc())
                        && String.valueOf(mElevatorEntity.getNumber()).equals(String.valueOf(elevatorBean.getNumber()))) {
                    mCustomPopWindow.dissmiss();
                }else {
                    mElevatorEntity = elevatorBean;
                    mSElevatorNum.setText(mElevatorEntity.getMc()+" "+mElevatorEntity.getNumber()+"号梯");
                    mPresenter.getDevList(mElevatorEntity.getDtId(), mElevatorEntity.getType());
                    mCustomPopWindow.dissmiss();
                }
            }
        });
        // The adapter receives the current cache, so the popup shows whatever the last non-empty
        // showDtList stored.
        elevatorListAdapter.setNewData(mDtListBeans);
    }

    @Override
    public void showElevator(List<BluetoothVeinEntity> bluetoothVeinEntities) {

    }

    @Override
    public void showDtList(List<ElevatorBean> elevatorBeans) {
        // A null or empty answer leaves the cached list and selection unchanged.
        if (elevatorBeans != null && elevatorBeans.size() > 0) {
            mDtListBeans.clear();
            mDtListBeans.addAll(elevatorBeans);
            // An earlier selection is kept. For example, a first call with [A, B] selects A, and a
            // later call with [C] still keeps A.
            if (mElevatorEntity == null){
                mElevatorEntity = mDtListBeans.get(0);
            }
        }
        // With a selection, the label shows its getMc, then its number, then the elevator suffix,
        // and its devices are requested.
        if (mElevatorEntity != null) {
            mSElevatorNum.setText(mElevatorEntity.getMc()+" "+mElevatorEntity.getNumber()+"号梯");
            mPresenter.getDevList(mElevatorEntity.getDtId(), mElevatorEntity.getType());
        }
    }

    @Override
    public void showDevList(List<DeviceEntity> deviceEntities) {
        // Clearing before setting the new list forces the adapter to drop its old rows even if the
        // same list object comes back.
        mDevListAdapter.setNewData(null);
        mDevListAdapter.setNewData(deviceEntities);
        mDevListAdapter.notifyDataSetChanged();
        // The dialog from initData closes here. The delete-info load below uses the devices just
        // shown and the selected elevator's getDtId.
        hideLoading();
        //加载删除同步数据
        mPresenter.loadDelInfo(deviceEntities,mElevatorEntity.getDtId());
    }

    @Override
    public void ntfDataSetChanged() {
        // Repaints rows whose data changed in place without a new list, and closes any loading
        // dialog.
        mDevListAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void setData(Object data) {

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
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        showMyToast(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        getActivity().finish();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Either swipe direction only stops the spinner right away, since the reload below reports
        // through showDevList and not through the spinner.
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }else if(direction == SwipyRefreshLayoutDirection.BOTTOM) {
            mSrlRefresh.setRefreshing(false);
        }
        // With no elevator chosen yet, a refresh does nothing beyond stopping the spinner.
        if (mElevatorEntity != null) {
            mPresenter.getDevList(mElevatorEntity.getDtId(), mElevatorEntity.getType());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases Bluetooth and the listener from initListen when the view goes away, not when
        // the fragment itself is destroyed.
        mPresenter.releaseBluetooth();
        mPresenter.releaseListen();
    }
}
