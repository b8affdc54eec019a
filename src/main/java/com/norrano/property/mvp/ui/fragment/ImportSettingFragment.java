/*
 * A screen that lists nearby controllers and, depending on the "what" argument, imports setup
 * parameters, pushes user-card or recharge data, or syncs face, vein, fingerprint or deletion
 * records to the controller the user taps. initData reads the mode key, builds the matching title
 * bar and list, and asks the presenter for buildings and controllers. showNewControlList filters
 * the controllers, either against a Wi-Fi scan or, for vein and fingerprint, by distinct Wi-Fi
 * name. Tapping a controller stores it in mCurrentNewControl, and clickByType swaps to that mode's
 * list and action button. Each action hands its payload to the presenter first, then reaches the
 * device by MAC address or by joining the controller's Wi-Fi through connectWifi, chargeWifi and
 * isConnectWifi, which share isChargeWifi and reTryChargeWifi with the WifiEvent handler. Results
 * come back through the show* and progress callbacks.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerImportSettingComponent;
import com.norrano.property.di.module.ImportSettingModule;
import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataEntity;
import com.norrano.property.mvp.model.entity.EventBusData;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.SyncDataEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserCard;
import com.norrano.property.mvp.model.event.ErrorWifiEvent;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.model.event.WifiStateEvent;
import com.norrano.property.mvp.presenter.ImportSettingPresenter;
import com.norrano.property.mvp.ui.adapter.BluetoothSltAdapter;
import com.norrano.property.mvp.ui.adapter.ChargeAdapter;
import com.norrano.property.mvp.ui.adapter.DelDataAdapter;
import com.norrano.property.mvp.ui.adapter.NewControlInfoAdapter;
import com.norrano.property.mvp.ui.adapter.SyncDataAdapter;
import com.norrano.property.mvp.ui.adapter.UserCardAdapter;
import com.selnedex.wan.demo.common.Constant;
import com.selnedex.wan.demo.entity.MsgEvent;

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

import org.angmarch.views.NiceSpinner;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the MVP view of ImportSettingContract and as the pull-to-refresh listener of the
 * controller list. Every data operation goes through the injected mPresenter, and this class only
 * renders results and drives the Wi-Fi switch.
 */
public class ImportSettingFragment extends MyFragment<ImportSettingPresenter> implements ImportSettingContract.View, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Views bound by ButterKnife from fragment_import_setting. The layout holds the controller
     * list, the parameter form and one list per mode, and clickByType decides which of them are
     * visible.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.srl_recycler)
    RecyclerView mRecyclerView;
    /**
     * Refresh wrapper of the controller list. initData registers this fragment as its listener, so
     * a pull from the top runs onRefresh.
     */
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    /**
     * Parameter form for the import mode. clickByType makes it visible only after a controller has
     * been tapped in that mode.
     */
    @BindView(R.id.control_set_info_layout)
    LinearLayout mNewControlLayout;
    /**
     * Container of the controller list. Every mode of clickByType hides it once a controller is
     * chosen.
     */
    @BindView(R.id.srl_refresh_layout)
    FrameLayout mSrlLayout;
    @BindView(R.id.et_elevator)
    EditText mElevatorNumET;
    @BindView(R.id.spinner_lc)
    NiceSpinner mLcSpinner;
    @BindView(R.id.spinner_unit)
    NiceSpinner mUnitSpinner;
    @BindView(R.id.et_dev_name)
    EditText mNewControlName;
    /**
     * The three IP fields are prefilled from the Constant defaults at the end of initData, and
     * checkNext reads them back as strings.
     */
    @BindView(R.id.et_ip_address)
    IPEditText mNewControlIP;
    @BindView(R.id.et_loc_net)
    IPEditText mLocalNet;
    @BindView(R.id.et_net_mask)
    IPEditText mNewControlNetMask;
    /**
     * List of the user-card push mode. Only initData's matching case gives it a layout manager and
     * an adapter.
     */
    @BindView(R.id.import_user_card_srl_recycler)
    RecyclerView mUserCardRecyclerView;
    @BindView(R.id.import_user_card_srl_refresh)
    SwipyRefreshLayout mUserCardSrlRefresh;
    /**
     * Refresh wrapper and list shared by both recharge modes. The owner-card mode fills it with
     * the user-card adapter and the manager-card mode with the charge adapter.
     */
    @BindView(R.id.import_charge_refresh)
    SwipyRefreshLayout mChargeSrlRefresh;
    @BindView(R.id.import_charge_recycler)
    RecyclerView mChargeRecyclerView;
    /**
     * List shared by the face, vein, fingerprint and delete modes. Each of those cases attaches
     * its own adapter and child-click handler.
     */
    @BindView(R.id.import_sync_srl_recycler)
    RecyclerView mSyncRecyclerView;
    @BindView(R.id.import_sync_srl_refresh)
    SwipyRefreshLayout mSyncSrlRefresh;

    /**
     * Elevator number captured by checkNext. It and the four form values below are only filled in
     * after checkNext has passed each of its earlier checks, and the import click reads them right
     * after.
     */
    private String dtNumber;
    private String devName;
    private String newConIp;
    private String newConNet;
    private String newConNetMask;
    /**
     * Mode key from the fragment arguments. initData, clickByType, showNewControlList and every
     * reload branch on it, and a missing or empty argument becomes the empty string, which reaches
     * the default case.
     */
    private String what = "";
    /**
     * True while a Wi-Fi switch started by chargeWifi is waiting for the controller's network.
     * isConnectWifi and the WifiEvent handler clear it when they see that network, so later
     * matches on those paths send no second device search.
     */
    private boolean isChargeWifi;
    /**
     * Wraps the platform Wi-Fi calls: turning Wi-Fi on, scanning, current SSID, IP, adding and
     * dropping networks. It is created in initData, so the Wi-Fi paths assume initData has run.
     */
    private WifiAdmin mWifiAdmin;
    //新控制器列表
    private List<NewControlEntity> mNewControlList;

    /**
     * Adapter of the controller list. showNewControlList edits mNewControlList in place and then
     * calls notifyDataSetChanged on it.
     */
    private NewControlInfoAdapter mAdapter;
    /**
     * Buildings delivered by showUnitList. checkNext indexes it with the building spinner's
     * selected position.
     */
    private List<UnitListBean> unitListBeanList;

    /**
     * Units of the building currently selected in the building spinner. The spinner listener
     * replaces it on every change, and checkNext indexes it with the unit spinner's position.
     */
    private List<UnitListBean.Unit> mUnitList;
    private SpUtilsHelper spUtilsHelper;

    /**
     * Label list for the unit spinner. showUnitList creates it once per call and then clears and
     * refills it on each building change.
     */
    private List<String> mUnitName;
    private UserCardAdapter mUserCardAdapter;

    /**
     * Rows of the manager-card recharge mode. It is created only in that case of initData, so
     * showChargeList expects that mode.
     */
    private List<ChargeInfoEntity> mChargeList;

    private ChargeAdapter mChargeAdapter;
    /**
     * Adapter and rows of the delete mode. removeDelUser drops synced rows from mDelDataList one
     * at a time.
     */
    private DelDataAdapter mDelAdapter;
    private List<DelDataEntity> mDelDataList;

    /**
     * Rows of the face, vein and fingerprint modes. showSynaData replaces them, and upCurrentUser
     * removes a row once it is synced.
     */
    private List<SyncDataEntity> mDyncDataList;
    /**
     * Card rows shared by the owner-card recharge mode and the user-card push mode. Both modes
     * read it when their action button is pressed.
     */
    private List<UserCard> mCardInfoList;

    private SyncDataAdapter mSyncDataAdapter;
    /**
     * Dialogs that onBackPressedSupport closes before letting the back press through.
     * settingAlertView is reassigned by every showMore* call.
     */
    private AlertView mAlertView;
    private AlertView mDataSyncAV;
    private AlertView settingAlertView;

    /**
     * Controller the user tapped. It is set before clickByType runs, and every Wi-Fi, MAC and list
     * request reads its name, password, MAC or id fields, so those paths assume a controller has
     * been chosen.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * Building and unit resolved by checkNext from the spinner positions. They are sent with the
     * parameter import.
     */
    private UnitListBean mCurrentLC;
    private UnitListBean.Unit mCurrentUnit;
    /**
     * Handle of the latest Wi-Fi polling chain, either from chargeWifi or from isConnectWifi. The
     * success paths and onDestroy dispose it, and each new chain overwrites it.
     */
    private Disposable reTryChargeWifi;
    /**
     * Views of the Bluetooth device picker. showBluetoothDialog creates them on its first call.
     */
    private BluetoothSltAdapter mBluetoothSltAdapter;
    private RecyclerView mRV;
    private AlertView searchBluetoothAlert;
    private AlertView delAlertView;
    /**
     * Text and bar views of the sync progress dialog. showProgressLoading inflates them together
     * with progressAlertView on first use.
     */
    private TextView indexTv;
    private TextView allTv;
    private ProgressBar indexPB;
    private ProgressBar allPB;
    /**
     * One-second delayed reload started by the Wi-Fi-enabled event. onDestroy disposes it.
     */
    private Disposable loadDataDis;
    private AlertView progressAlertView;


    /**
     * Builds the Dagger component that supplies mPresenter. The module receives this view and the
     * context, so the presenter's callbacks land on the View methods of this class.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerImportSettingComponent
                .builder().appComponent(appComponent)
                .importSettingModule(new ImportSettingModule(this, getContext()))
                .build()
                .inject(this);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout parameters from the
     * XML are not resolved against the container.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_import_setting, null, false);
    }

    /**
     * Wires the controller list, reads the mode key, builds the title bar and per-mode list, then
     * starts loading buildings and controllers. Actions stay unavailable until a controller is
     * tapped, because the mode's action button is only added by clickByType.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The controller list is the entry point in every mode. A pull from the top reloads it
        // through onRefresh.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new NewControlInfoAdapter(R.layout.item_new_control);
        // showNewControlList clears and refills this same list object rather than handing over a
        // new one, so this list has to stay the one passed to setNewData.
        mNewControlList = new ArrayList<>();
        mAdapter.setNewData(mNewControlList);
        mRecyclerView.setAdapter(mAdapter);
        // A tap stores the chosen controller, tells the presenter about it and then runs
        // clickByType, which needs mCurrentNewControl to be set already.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mNewControlList directly, so the list and the adapter must
                // hold the same rows in the same order.
                mCurrentNewControl = mNewControlList.get(position);
                mPresenter.setCurrentNewControl(mCurrentNewControl);
                KLog.e(" mCurrentNewControl = "+mCurrentNewControl);
                clickByType(); }
        });
        // With no arguments, or a null or empty "what", the mode key becomes "" and only the
        // default setting title is built.
        Bundle arguments = getArguments();
        if (arguments != null) {
            what = arguments.getString("what");
        }
        if (TextUtils.isEmpty(what)) {
            what = "";
        }
        // SpUtilsHelper is created here but is not read anywhere in this class.
        spUtilsHelper = new SpUtilsHelper();
        mWifiAdmin = new WifiAdmin(getContext());
        // The vein and fingerprint modes reach their devices through connectMac and connectMacF1
        // instead of Wi-Fi, so only the other modes switch Wi-Fi on here.
        if (!("ewcontrol_Data_Vein".equals(what) || "ewcontrol_Data_Finger".equals(what))){
            mWifiAdmin.openWifi();
        }
        // Each case builds a title bar with a back arrow and prepares the list its mode will show.
        // The action button and the list's visibility come later, from clickByType.
        switch (what) {
            // Owner-card recharge reuses the charge refresh layout and list, but fills them with
            // the user-card adapter and mCardInfoList, which showUserChargeList later refills.
            case ("newcontrol_UserCardRecharge"):
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("业主卡充值");
                mChargeSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mChargeRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mChargeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mChargeRecyclerView.setHasFixedSize(true);
                // The same mCardInfoList field also serves the user-card push mode. Only one of
                // the two cases runs per fragment, so the two never share data.
                mCardInfoList = new ArrayList<>();
                mUserCardAdapter = new UserCardAdapter(R.layout.item_user_card);
                mUserCardAdapter.setNewData(mCardInfoList);
                mChargeRecyclerView.setAdapter(mUserCardAdapter);
                break;
            // Parameter import needs no list here. clickByType shows the form after a controller
            // is tapped.
            case ("newcontrol_Arg_Inport"):
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("参数导入");
                break;
            case "newcontrol_SendUserCardData":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("下发用户卡信息");
                // The user-card push mode uses its own refresh layout and list. Its adapter shares
                // mCardInfoList with showCardInfoList.
                mUserCardSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mUserCardRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mUserCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mUserCardRecyclerView.setHasFixedSize(true);
                mCardInfoList = new ArrayList<>();
                mUserCardAdapter = new UserCardAdapter(R.layout.item_user_card);
                mUserCardRecyclerView.setAdapter(mUserCardAdapter);
                mUserCardAdapter.setNewData(mCardInfoList);
                break;
            case("newcontrol_ManagerCardRecharge"):
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("管理员充值");
                mChargeSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mChargeRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mChargeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mChargeRecyclerView.setHasFixedSize(true);
                mChargeList = new ArrayList<>();
                mChargeAdapter = new ChargeAdapter(R.layout.item_user_card);
                mChargeAdapter.setNewData(mChargeList);
                mChargeRecyclerView.setAdapter(mChargeAdapter);
                break;
            case "newcontrol_Data_Sync":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("人脸导入");
                // In all four sync-style modes a pull from the top only stops the spinner.
                // Reloading these rows happens through clickByType instead.
                mSyncSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mSyncSrlRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            mSyncSrlRefresh.setRefreshing(false);
                        }
                    }
                });
                mSyncRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncRecyclerView.setHasFixedSize(true);
                mDyncDataList = new ArrayList<>();
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncDataAdapter = new SyncDataAdapter(R.layout.item_bluetooth_vein);
                mSyncRecyclerView.setAdapter(mSyncDataAdapter);
                mSyncDataAdapter.setNewData(mDyncDataList);
                // Child clicks work on the row's buttons, not on the whole row. The presenter gets
                // the record first, and connectWifi then starts the device exchange, which needs
                // mCurrentNewControl.
                mSyncRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SyncDataEntity syncData = mSyncDataAdapter.getItem(position);
                        int id = view.getId();
                        // The delete button and the sync button take the same Wi-Fi path and
                        // differ only in the presenter call made before it.
                        if (id == R.id.tv_del) {
                            mPresenter.deleteData(syncData);
                            connectWifi();
                        } else if (id == R.id.tv_tongbu) {
                            mPresenter.syncData(syncData);
                            connectWifi();
                        }
                    }
                });
                break;
            case "ewcontrol_Data_Vein":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("静脉导入");
                mSyncSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mSyncSrlRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            mSyncSrlRefresh.setRefreshing(false);
                        }
                    }
                });
                mSyncRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncRecyclerView.setHasFixedSize(true);
                mDyncDataList = new ArrayList<>();
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncDataAdapter = new SyncDataAdapter(R.layout.item_bluetooth_vein);
                mSyncRecyclerView.setAdapter(mSyncDataAdapter);
                mSyncDataAdapter.setNewData(mDyncDataList);
                // In vein mode only the sync button is handled, and the record's own finger_mac
                // decides which device connectMac reaches. No Wi-Fi switch is done here.
                mSyncRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SyncDataEntity syncData = mSyncDataAdapter.getItem(position);
                        int id = view.getId();
                        if (id == R.id.tv_tongbu) {
                            mPresenter.syncData(syncData);
                            mPresenter.connectMac(syncData.getFinger_mac());
                        }
                    }
                });
                break;
            case "ewcontrol_Data_Finger":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("指纹导入");
                mSyncSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mSyncSrlRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            mSyncSrlRefresh.setRefreshing(false);
                        }
                    }
                });
                mSyncRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncRecyclerView.setHasFixedSize(true);
                mDyncDataList = new ArrayList<>();
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncDataAdapter = new SyncDataAdapter(R.layout.item_bluetooth_vein);
                mSyncRecyclerView.setAdapter(mSyncDataAdapter);
                mSyncDataAdapter.setNewData(mDyncDataList);
                // In fingerprint mode the record's zhiwen_mac goes to connectMacF1, the
                // counterpart of connectMac used by the vein mode.
                mSyncRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SyncDataEntity syncData = mSyncDataAdapter.getItem(position);
                        int id = view.getId();
                        if (id == R.id.tv_tongbu) {
                            mPresenter.syncData(syncData);
                            mPresenter.connectMacF1(syncData.getZhiwen_mac());
                        }
                    }
                });
                break;
            case "ewcontrol_Data_del":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("删除同步");
                mSyncSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                mSyncSrlRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(SwipyRefreshLayoutDirection direction) {
                        if (direction == SwipyRefreshLayoutDirection.TOP) {
                            mSyncSrlRefresh.setRefreshing(false);
                        }
                    }
                });
                mSyncRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mSyncRecyclerView.setHasFixedSize(true);
                mDelDataList = new ArrayList<>();
                mSyncRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mDelAdapter = new DelDataAdapter(R.layout.item_user_del);
                mSyncRecyclerView.setAdapter(mDelAdapter);
                mDelAdapter.setNewData(mDelDataList);
                // In delete mode each row is a DelDataEntity. The presenter is given that row
                // before connectWifi, and removeDelUser later drops it from the list.
                mSyncRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        DelDataEntity delData = mDelAdapter.getItem(position);
                        int id = view.getId();
                        if (id == R.id.tv_tongbu) {
                            mPresenter.delData(delData);
                            connectWifi();
                        }
                    }
                });
                break;
            // Any unknown or empty mode key only gets the setting title, and clickByType then does
            // nothing for it.
            default:
                initTitleBar(mRlTitlebar).setTitleText("设置");
                break;
        }
        // Buildings arrive through showUnitList and controllers through showNewControlList.
        // getData is also re-run by onRefresh and by the Wi-Fi-enabled event.
        mPresenter.getUnitFromDB();
        mPresenter.getData(what,getContext());
        // The IP, gateway and mask fields start from the Constant defaults, so checkNext finds
        // them non-empty unless the user clears them.
        mNewControlIP.setText(Constant.DEFAULT_ControlIP);
        mLocalNet.setText(Constant.DEFAULT_LocalNet);
        mNewControlNetMask.setText(Constant.DEFAULT_NetMask);
        // The two upload calls run only while some network is connected. They are independent of
        // the chosen mode.
        if(NetworkUtils.isConnected()){
            mPresenter.postTongBuFinger();
            mPresenter.postTongBuZhiWen();
        }
    }

    /**
     * Second stage of each mode, run after a controller is tapped. It rebuilds the title bar with
     * the mode's action button, hides the controller list, shows the mode's list or form and
     * requests that controller's data. An unknown mode key matches no case and nothing changes.
     */
    private void clickByType() {
        switch (what) {
            case ("newcontrol_UserCardRecharge"):
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("导入")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty or missing card list only shows a toast. Otherwise the
                                // presenter receives the list before connectWifi, which may call
                                // sendSearchDev at once.
                                if(null!=mCardInfoList&&!mCardInfoList.isEmpty()){
                                    mPresenter.setUserChargeList(mCardInfoList);
                                    connectWifi();
                                }else{
                                    showMessage("充值信息为空");
                                }
                            }
                        })
                        .setTitleText("业主卡充值");
                mSrlLayout.setVisibility(View.GONE);
                mChargeSrlRefresh.setVisibility(View.VISIBLE);
                // Loads the cards keyed by the controller's dt_mac_id. They come back through
                // showUserChargeList.
                mPresenter.getUserChargeList(mCurrentNewControl.getDt_mac_id());
                break;
            case ("newcontrol_Arg_Inport"):
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("导入")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // checkNext runs only when a controller is chosen, and it is what
                                // fills mCurrentUnit, mCurrentLC and the form fields used below.
                                // The order of this condition is therefore required.
                                if (null != mCurrentNewControl && checkNext()) {
                                    mPresenter.setCurrentNewControl(mCurrentNewControl);
                                    showLoading("数据导入中...");
                                    // The unit number comes from the unit name with "单元" removed.
                                    // For example "3单元" gives 3, while "A单元" or a null name
                                    // throws, the exception is swallowed, i stays -1 and the toast
                                    // below stops the import.
                                    int i = -1;
                                    try {
                                        i = Integer.parseInt(mCurrentUnit.getDy().replace("单元", ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (i == -1) {
                                        hideLoading();
                                        showMyToast("该单元号不正确");
                                        return;
                                    }
                                    // Sends the unit id, the parsed unit number, the form values
                                    // and the building name. connectWifi then joins the
                                    // controller's network or, if already on it, starts the device
                                    // search.
                                    mPresenter.sendSettingToNewControl(mCurrentUnit.getId(), i, dtNumber, devName, newConIp, newConNet, newConNetMask,mCurrentLC.getLou());
                                    connectWifi();
                                }
                            }
                        })
                        .setTitleText("参数导入");
                // Import mode shows the form in place of the controller list rather than a second
                // list.
                mNewControlLayout.setVisibility(View.VISIBLE);
                mSrlLayout.setVisibility(View.GONE);
                break;
            case "newcontrol_SendUserCardData":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("下发")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(null!=mCardInfoList&&!mCardInfoList.isEmpty()){
                                    mPresenter.setCardList(mCardInfoList);
                                    connectWifi();
                                }else{
                                    showMessage("用户卡信息为空");
                                }
                            }
                        })
                        .setTitleText("下发用户卡信息");

                mSrlLayout.setVisibility(View.GONE);
                mUserCardSrlRefresh.setVisibility(View.VISIBLE);
                // Requests the card list for this controller's dt_mac_id. The result is shown by
                // showCardInfoList.
                mPresenter.getUserCardList(mCurrentNewControl.getDt_mac_id());
                break;
            case ("newcontrol_Data_Sync"):
                initTitleBar(mRlTitlebar)
                        .setTitleText("人脸同步")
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
                                showMoreSetting("3");
                            }
                        });
                // Face sync asks for sync type "3" and passes the same code to showMoreSetting.
                // Fingerprint uses "4" and vein uses "2".
                mPresenter.getSyncData(mCurrentNewControl.getId(), "3");
                mSrlLayout.setVisibility(View.GONE);
                mSyncSrlRefresh.setVisibility(View.VISIBLE);
                break;
            case "ewcontrol_Data_Finger":
                initTitleBar(mRlTitlebar)
                        .setTitleText("指纹同步")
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
                                showMoreZhiWen("4");
                            }
                        });
                mPresenter.getSyncData(mCurrentNewControl.getId(), "4");
                mSrlLayout.setVisibility(View.GONE);
                mSyncSrlRefresh.setVisibility(View.VISIBLE);
                break;
            case "ewcontrol_Data_Vein":
                initTitleBar(mRlTitlebar)
                        .setTitleText("静脉同步")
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
                                showMoreVein("2");
                            }
                        });
                mPresenter.getSyncData(mCurrentNewControl.getId(), "2");
                mSrlLayout.setVisibility(View.GONE);
                mSyncSrlRefresh.setVisibility(View.VISIBLE);
                break;
            case "ewcontrol_Data_del":
                initTitleBar(mRlTitlebar)
                        .setTitleText("删除同步")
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
                                showMoreDel();
                            }
                        });
                // Delete mode loads its rows from the local database instead of per controller.
                // The rows are shown by showDelDataList.
                mSrlLayout.setVisibility(View.GONE);
                mSyncSrlRefresh.setVisibility(View.VISIBLE);
                mPresenter.getDelDataFromDB();
                break;
            case ("newcontrol_ManagerCardRecharge"):
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("导入")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(null!=mChargeList&&!mChargeList.isEmpty()){
                                    mPresenter.setChargeList(mChargeList);
                                    connectWifi();
                                }else{
                                    showMessage("充值信息为空");
                                }
                            }
                        })
                        .setTitleText("管理卡充值");
                mSrlLayout.setVisibility(View.GONE);
                mChargeSrlRefresh.setVisibility(View.VISIBLE);
                // Manager-card recharge loads its list with the argument "2" and does not use the
                // chosen controller's id.
                mPresenter.getChargeList("2");
                break;
        }

    }


    /**
     * Starts the device exchange. If the current SSID already equals the controller's Wi-Fi name
     * wrapped in double quotes, the search goes straight to sendSearchDev with this phone's IP;
     * otherwise chargeWifi switches networks first. This needs mCurrentNewControl to be set.
     */
    private void connectWifi() {
        if (mWifiAdmin.getCurrentWifiSSID().equals("\"" + mCurrentNewControl.getWifi_name() + "\"")) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP());
        } else {
            chargeWifi();
        }
    }

    /**
     * Switches to the controller's Wi-Fi and polls until the phone is on it. It sets isChargeWifi
     * so the WifiEvent handler and isConnectWifi can finish the switch.
     */
    private void chargeWifi() {
        isChargeWifi = true;
        mWifiAdmin.openWifi();
        showLoading("切换WIFI...");
        // Drops the current network and adds the controller's network, built from its name and
        // password with type argument 3, before polling starts.
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
        WifiConfiguration wifiInfo = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
        mWifiAdmin.addNetwork(wifiInfo);
        // Each pass waits 8 seconds, then checks the SSID. A mismatch re-adds the network and
        // becomes an empty string, which the later map turns into null.
        reTryChargeWifi = Observable.just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(8, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // This map runs on the delay's computation thread, not on the main thread,
                        // so it only calls WifiAdmin and returns a value.
                        if (s.equals(mWifiAdmin.getCurrentWifiSSID())) {
                            return s;
                        }
                        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                        WifiConfiguration wifiInfo = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
                        mWifiAdmin.addNetwork(wifiInfo);
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // An empty value means the switch has not taken yet, so the loading text
                        // changes to the retry message before the error is raised.
                        if (TextUtils.isEmpty(s)) {
                            showLoading("再次尝试切换WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // In RxJava 2 a null from map becomes a NullPointerException. That error
                        // is what drives the retryWhen below, so removing this map would stop the
                        // retries.
                        if (TextUtils.isEmpty(s)) {
                            return null;
                        } else {
                            return s;
                        }
                    }
                })
                .retryWhen(new RetryWithDelay(3, 8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ssid) throws Exception {
                        // On success the loading dialog is only hidden; sendSearchDev is not
                        // called here. The device search is sent by the WifiEvent handler or by
                        // isConnectWifi when they see the network.
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // After all retries fail, the user gets a dialog with the network name and
                        // password to join it manually.
                        hideLoading();
                        showChargeTips();
                        showMessage("切换失败请重新切换");
                    }
                });
    }

    /**
     * Shows the controller's network name and password so the user can join it by hand. The
     * listener acts only on position 0, which opens the system Wi-Fi settings and starts
     * isConnectWifi to watch for the join.
     */
    private void showChargeTips() {
        mAlertView = new AlertView.Builder().setContext(getContext())
                .setStyle(AlertView.Style.Alert)
                .setTitle("提示")
                .setMessage(mCurrentNewControl.getWifi_name() + " 连接失败，请手动去连接。 <br>(密码：" + mCurrentNewControl.getWifi_pwd() + ")")
                .setCancelText("取消")
                .setDestructive("确定")
                .setOthers(null)
                .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 0);
                            // Polling starts right after the settings screen is launched, while
                            // this fragment is in the background, so the join is caught without
                            // waiting for a return result.
                            isConnectWifi();
                            mAlertView.dismiss();
                        }
                    }
                })
                .build();
        mAlertView.show();
    }

    /**
     * Polls every 550 ms for the controller's network after a manual join. On a match it sends the
     * device search, clears isChargeWifi and disposes reTryChargeWifi. It stores its own handle in
     * reTryChargeWifi, replacing the chargeWifi one.
     */
    private void isConnectWifi() {
        reTryChargeWifi = Observable.just("")
                .delay(550, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The check-and-clear of isChargeWifi is done under the fragment's lock,
                        // so a match triggers the search and clears the flag as one step here.
                        synchronized (ImportSettingFragment.this) {
                            String currentWifiSSID = mWifiAdmin.getCurrentWifiSSID();
                            // The SSID is matched with contains, so a quoted SSID such as
                            // "\"NAME\"" still matches the name NAME. The search only runs while
                            // isChargeWifi is still set.
                            if (isChargeWifi && currentWifiSSID.contains(mCurrentNewControl.getWifi_name())) {
                                mPresenter.sendSearchDev(mWifiAdmin.getIP());
                                isChargeWifi = false;
                                if(null!=reTryChargeWifi) reTryChargeWifi.dispose();
                                return "true";
                            }
                            return "";
                        }
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // An empty value means no match yet. The progress dialog text is set
                        // before the null below raises the retry error.
                        if (TextUtils.isEmpty(s))
                            showProgressDialog("尝试连接WIFI...");
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            return null;
                        } else {
                            return s;
                        }
                    }
                })
                .retryWhen(new RetryWithDelay(50, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideProgressDialog();
                        // A non-empty value means the map already sent the search, so only the
                        // polling handle is released here.
                        if(!TextUtils.isEmpty(s)){
                            if(null!=reTryChargeWifi) reTryChargeWifi.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When the window runs out, a toast is shown and the manual-join dialog
                        // opens again, which restarts this polling when the user confirms.
                        throwable.printStackTrace();
                        hideProgressDialog();
                        showMyToast("切换失败请重新切换");
                        showChargeTips();
                    }
                });
    }


    /**
     * Called by the presenter. Before initData has created mWifiAdmin this does nothing.
     */
    @Override
    public void disconnectWifi() {
        if (mWifiAdmin != null)
            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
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

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    /**
     * Closing goes through the activity's back press, so onBackPressedSupport can close an open
     * dialog first.
     */
    @Override
    public void killMyself() {
        getActivity().onBackPressed();
    }

    /**
     * Forwards bus messages to the presenter, which decodes the device replies. Null messages are
     * dropped.
     */
    @Subscriber
    public void event(MsgEvent msg) {
        KLog.w("FactorySettingFragment UdpMsgEvent = " + msg);
        if (msg != null)
            mPresenter.udnMsgEvent(msg);
    }

    /**
     * Fast path of the Wi-Fi switch. When the system reports a connection whose SSID contains the
     * controller's name while isChargeWifi is set, the device search is sent and the polling chain
     * is stopped.
     */
    @Subscriber
    public void event(WifiEvent event) {
        // The loading dialog is hidden on every Wi-Fi event, even one that does not match the
        // controller.
        hideLoading();
        // The event is ignored when no controller has been tapped or when Utils reports that Wi-Fi
        // is not connected.
        if (event != null && mCurrentNewControl != null && Utils.isWifiConnected(getContext())) {
            String ssid = event.getSSID();
            if (isChargeWifi && ssid.contains(mCurrentNewControl.getWifi_name())) {
                mPresenter.sendSearchDev(mWifiAdmin.getIP());
                isChargeWifi = false;
                if(null!=reTryChargeWifi) reTryChargeWifi.dispose();
            }
        }
    }

    /**
     * Re-sends the device search once the event's count reaches 3 or more. Lower counts are
     * ignored.
     */
    @Subscriber
    public void event(EventBusData data) {
        if (data.getI() >= 3) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP());
        }
    }

    /**
     * Reports a Wi-Fi connection problem for the named network and hides the loading dialog. It
     * does not change isChargeWifi or the polling chain.
     */
    @Subscriber
    public void event(ErrorWifiEvent event) {
        hideLoading();
        showMyToast("当前wifi: " + event.getWifi_name() + " 连接有问题，请去wifi列表手动连接或清除后再连接！");
    }

    /**
     * When Wi-Fi becomes enabled, reloads the controllers one second later so showNewControlList
     * filters against the now-available scan. Other Wi-Fi states are ignored.
     */
    @Subscriber
    public void event(WifiStateEvent event) {
        if(null == event) return;
        if(event.getWifiState() == WifiManager.WIFI_STATE_ENABLED){
            // The delayed reload is bound to the lifecycle and also kept in loadDataDis, so
            // onDestroy can dispose it too.
            loadDataDis = Observable.just("")
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            mPresenter.getData(what,getContext());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Reloads the controllers for the current mode on every pull direction, but only the top
     * direction stops the spinner.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        mPresenter.getData(what,getContext());
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    /**
     * Rebuilds mNewControlList from the presenter's controllers. Vein and fingerprint modes keep
     * one entry per distinct non-empty Wi-Fi name; the other modes keep only controllers whose
     * Wi-Fi name appears in the current scan. Import mode adds placeholder entries first for
     * matching scanned networks. An empty result shows the no_wifi view.
     */
    @Override
    public void showNewControlList(List<NewControlEntity> newControlEntityList) {
        mNewControlList.clear();
        // These two modes skip scanning. For example, controllers with Wi-Fi names "A", "A" and ""
        // leave a single entry "A".
        if ("ewcontrol_Data_Vein".equals(what) || "ewcontrol_Data_Finger".equals(what)) {
            for (NewControlEntity newControlEntity : newControlEntityList) {
                String wifi_name = newControlEntity.getWifi_name();
                if (!TextUtils.isEmpty(wifi_name)) {
                    boolean b = false;
                    for (NewControlEntity newControl : mNewControlList) {
                        String ssid = newControl.getWifi_name();
                        // Entries already in the list always have a non-empty name in this branch,
                        // so calling equals on them is safe from null.
                        if (ssid.equals(wifi_name)) {
                            b = true;
                        }
                    }
                    if(!b){
                        mNewControlList.add(newControlEntity);
                    }
                }
            }
        } else {
            // Scanning needs Wi-Fi on, so it is switched on through NetworkUtils before WifiAdmin
            // starts a scan and reads its list.
            if (!NetworkUtils.getWifiEnabled()) {
                NetworkUtils.setWifiEnabled(true);
            }
            mWifiAdmin.startScan(getContext());
            List<ScanResult> list = mWifiAdmin.getWifiList();
            if ("newcontrol_Arg_Inport".equals(what)) {
                if (null != list) {
                    for (ScanResult bean : list) {
                        String ssid = bean.SSID;
                        // Only SSIDs exactly equal to one of the two fixed literals become
                        // placeholders. Every other network is skipped for this step.
                        if (!ssid.equals("JT_8000C") && !ssid.equals("JT_7000B")) continue;
                        // Each placeholder uses the SSID as both its Wi-Fi and face Wi-Fi name,
                        // with the same password for both, and marks the unit and device names as
                        // not set.
                        NewControlEntity control = new NewControlEntity();
                        control.setWifi_name(ssid);
                        control.setFace_wifi_name(ssid);
                        if (ssid.contains("JT_7000B") && ssid.length() > 10) {
                            control.setWifi_pwd(ssid.substring(8));
                        } else {
                            control.setWifi_pwd("12345678");
                        }
                        control.setFace_wifi_pwd(control.getWifi_pwd());
                        control.setDy_name("未设置");
                        control.setDevice_name("未设置");
                        mNewControlList.add(control);
                    }
                }
            }
            // Both lists must be present. A null scan list leaves only the placeholders, or an
            // empty list outside import mode.
            if (list != null && newControlEntityList != null) {
                for (NewControlEntity newControlEntity : newControlEntityList) {
                    // In face sync mode, controllers whose Wi-Fi name contains the second fixed
                    // literal are skipped, as the inline note says.
                    if ("newcontrol_Data_Sync".equals(what)) {
                        if (newControlEntity.getWifi_name() != null && newControlEntity.getWifi_name().contains("JT_7000B")) {
                            continue;//7000 不参与同步操作
                        }
                    }
                    for (ScanResult info : list) {
                        String ssid = info.SSID;
                        String wifi_name = newControlEntity.getWifi_name();
                        // Matches on substring. For example, a controller named "X1" with scan
                        // results "X1" and "X1_5G" is added once, because the duplicate check
                        // below blocks the second hit.
                        if (!TextUtils.isEmpty(wifi_name) && (ssid.contains(wifi_name) || ssid.equals(wifi_name))) {
                            boolean b = false;
                            for (NewControlEntity newControl : mNewControlList) {
                                String ss = newControl.getWifi_name();
                                if (ss.equals(wifi_name)) {
                                    b = true;
                                }
                            }
                            if (!b) {
                                mNewControlList.add(newControlEntity);
                            }
                        }
                    }
                }
            }
        }
        // The no_wifi view is looked up through getView on every call, so this method needs the
        // fragment's view to exist.
        if (mNewControlList.isEmpty()) {
            getView().findViewById(R.id.no_wifi).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.no_wifi).setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows in place. A null list leaves the current rows untouched.
     */
    @Override
    public void showSynaData(ArrayList<SyncDataEntity> list) {
        if (null != list) {
            mDyncDataList.clear();
            mDyncDataList.addAll(list);
            mSyncDataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Action sheet for face sync. Position 0 syncs all of the given type and position 1 deletes
     * all of it. The presenter gets the job before connectWifi, which may start the device search
     * at once.
     */
    public void showMoreSetting(String type) {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请靠近设备")
                .setCancelText("取消");
        builder.setDestructive("全部同步");
        builder.setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        // syncAllData and setAllSyncDataEntity run before connectWifi, so the
                        // presenter holds the type and the rows before any search reply arrives.
                        mPresenter.syncAllData(type);
                        mPresenter.setAllSyncDataEntity(mDyncDataList);
                        connectWifi();
                        break;
                    case 1:
                        mPresenter.deleteAllData(type);
                        connectWifi();
                        break;
                }

            }
        });
        settingAlertView = builder.build();
        settingAlertView.show();
    }

    /**
     * Vein counterpart of showMoreSetting, which reaches devices by MAC instead of Wi-Fi. For both
     * sync-all and delete-all, the controller's two vein MAC fields decide the path: none gives a
     * toast, both open the picker, and one connects directly.
     */
    public void showMoreVein(String type) {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请靠近设备")
                .setCancelText("取消");
        builder.setDestructive("全部同步");
        builder.setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        mPresenter.syncAllData(type);
                        mPresenter.setAllSyncDataEntity(mDyncDataList);
                        // Without a chosen controller the presenter is told about the job, but no
                        // device is contacted.
                        if (null != mCurrentNewControl) {
                            if (TextUtils.isEmpty(mCurrentNewControl.getFinger_mac()) && TextUtils.isEmpty(mCurrentNewControl.getFinger_mac2())) {
                                showMyToast("当前控制器没有静脉设备");
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getFinger_mac()) && !TextUtils.isEmpty(mCurrentNewControl.getFinger_mac2())) {
                                // When both MACs are set, the user picks one. Each entry carries
                                // the controller's unit name and one MAC, and false routes the
                                // pick to connectMac.
                                List<BluetoothVeinEntity> macList = new ArrayList<>();
                                BluetoothVeinEntity vein = new BluetoothVeinEntity();
                                vein.setCellName(mCurrentNewControl.getDy_name());
                                vein.setMac(mCurrentNewControl.getFinger_mac());
                                macList.add(vein);
                                BluetoothVeinEntity veinF1 = new BluetoothVeinEntity();
                                veinF1.setCellName(mCurrentNewControl.getDy_name());
                                veinF1.setMac(mCurrentNewControl.getFinger_mac2());
                                macList.add(veinF1);
                                showBluetoothDialog(macList, false);
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getFinger_mac())) {
                                mPresenter.connectMac(mCurrentNewControl.getFinger_mac());
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getFinger_mac2())) {
                                mPresenter.connectMac(mCurrentNewControl.getFinger_mac2());
                            }
                        }
                        break;
                    case 1:
                        // Delete-all uses the same MAC choice as sync-all. Only the presenter call
                        // before it differs.
                        mPresenter.deleteAllData(type);
                        if (null != mCurrentNewControl) {
                            if (TextUtils.isEmpty(mCurrentNewControl.getFinger_mac()) && TextUtils.isEmpty(mCurrentNewControl.getFinger_mac2())) {
                                showMyToast("当前控制器没有静脉设备");
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getFinger_mac()) && !TextUtils.isEmpty(mCurrentNewControl.getFinger_mac2())) {
                                List<BluetoothVeinEntity> macList = new ArrayList<>();
                                BluetoothVeinEntity vein = new BluetoothVeinEntity();
                                vein.setCellName(mCurrentNewControl.getDy_name());
                                vein.setMac(mCurrentNewControl.getFinger_mac());
                                macList.add(vein);
                                BluetoothVeinEntity veinF1 = new BluetoothVeinEntity();
                                veinF1.setCellName(mCurrentNewControl.getDy_name());
                                veinF1.setMac(mCurrentNewControl.getFinger_mac2());
                                macList.add(veinF1);
                                showBluetoothDialog(macList, false);
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getFinger_mac())) {
                                mPresenter.connectMac(mCurrentNewControl.getFinger_mac());
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getFinger_mac2())) {
                                mPresenter.connectMac(mCurrentNewControl.getFinger_mac2());
                            }
                        }
                        break;
                }

            }
        });
        settingAlertView = builder.build();
        settingAlertView.show();
    }

    /**
     * Fingerprint counterpart of showMoreVein. It reads the controller's two zhiwen MAC fields and
     * routes every connection through connectMacF1, passing true to the picker.
     */
    public void showMoreZhiWen(String type) {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请靠近设备")
                .setCancelText("取消");
        builder.setDestructive("全部同步");
        builder.setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        mPresenter.syncAllData(type);
                        mPresenter.setAllSyncDataEntity(mDyncDataList);
                        if (null != mCurrentNewControl) {
                            if (TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac()) && TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac2())) {
                                // Neither fingerprint MAC is set, so only a toast is shown,
                                // although the presenter has already received the sync-all
                                // request.
                                showMyToast("当前控制器没有指纹设备");
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac()) && !TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac2())) {
                                List<BluetoothVeinEntity> macList = new ArrayList<>();
                                BluetoothVeinEntity vein = new BluetoothVeinEntity();
                                vein.setCellName(mCurrentNewControl.getDy_name());
                                vein.setMac(mCurrentNewControl.getZhiwen_mac());
                                macList.add(vein);
                                BluetoothVeinEntity veinF1 = new BluetoothVeinEntity();
                                veinF1.setCellName(mCurrentNewControl.getDy_name());
                                veinF1.setMac(mCurrentNewControl.getZhiwen_mac2());
                                macList.add(veinF1);
                                showBluetoothDialog(macList, true);
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac())) {
                                mPresenter.connectMacF1(mCurrentNewControl.getZhiwen_mac());
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac2())) {
                                mPresenter.connectMacF1(mCurrentNewControl.getZhiwen_mac2());
                            }
                        }
                        break;
                    case 1:
                        mPresenter.deleteAllData(type);
                        if (null != mCurrentNewControl) {
                            if (TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac()) && TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac2())) {
                                showMyToast("当前控制器没有指纹设备");
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac()) && !TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac2())) {
                                List<BluetoothVeinEntity> macList = new ArrayList<>();
                                BluetoothVeinEntity vein = new BluetoothVeinEntity();
                                vein.setCellName(mCurrentNewControl.getDy_name());
                                vein.setMac(mCurrentNewControl.getZhiwen_mac());
                                macList.add(vein);
                                BluetoothVeinEntity veinF1 = new BluetoothVeinEntity();
                                veinF1.setCellName(mCurrentNewControl.getDy_name());
                                veinF1.setMac(mCurrentNewControl.getZhiwen_mac2());
                                macList.add(veinF1);
                                showBluetoothDialog(macList, true);
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac())) {
                                mPresenter.connectMacF1(mCurrentNewControl.getZhiwen_mac());
                            } else if (!TextUtils.isEmpty(mCurrentNewControl.getZhiwen_mac2())) {
                                mPresenter.connectMacF1(mCurrentNewControl.getZhiwen_mac2());
                            }
                        }
                        break;
                }

            }
        });
        settingAlertView = builder.build();
        settingAlertView.show();
    }

    /**
     * Action sheet for delete mode. Only position 0 is handled: it hands every delete row to the
     * presenter and then joins the controller's Wi-Fi.
     */
    public void showMoreDel() {
        AlertView.Builder builder = new AlertView.Builder();
        builder.setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请靠近设备")
                .setCancelText("取消");
        builder.setDestructive("全部同步");
        builder.setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        mPresenter.setAllDelEntity(mDelDataList);
                        connectWifi();
                        break;
                }

            }
        });
        settingAlertView = builder.build();
        settingAlertView.show();
    }

    /**
     * Shows a picker of Bluetooth devices. Builds the dialog on the first call and keeps it in
     * searchBluetoothAlert. Tapping a row's open-door button connects to that MAC, through
     * connectMacF1 when isF1 is true and connectMac otherwise, and then closes the dialog.
     */
    public void showBluetoothDialog(List<BluetoothVeinEntity> macList, final boolean isF1) {
        if (searchBluetoothAlert == null) {
            ViewGroup vg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_bluetooth_slt, null);
            mRV = vg.findViewById(R.id.rv_bluetooth_list);
            mRV.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBluetoothSltAdapter = new BluetoothSltAdapter(R.layout.item_bluetooth_slt);
            mBluetoothSltAdapter.setNewData(macList);
            mRV.setAdapter(mBluetoothSltAdapter);
            mRV.addOnItemTouchListener(new com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener() {
                @Override
                public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    // Only the tv_open_door child reacts. Clicks on other parts of the row are
                    // ignored.
                    if (id == R.id.tv_open_door) {
                        BluetoothVeinEntity blueData = mBluetoothSltAdapter.getItem(position);
                        String mac = blueData.getMac();
                        if (isF1) {
                            mPresenter.connectMacF1(mac);
                        } else {
                            mPresenter.connectMac(mac);
                        }
                        if (searchBluetoothAlert != null) {
                            searchBluetoothAlert.dismiss();
                        }
                    }
                }
            });
            // Plain alert titled with the device list, with only a cancel button. The inflated
            // list view is added as its extra content.
            searchBluetoothAlert = new AlertView("附近的设备", "", "取消", null, null, getActivity(), AlertView.Style.Alert, null)
                    .addExtView(vg);
        }
        searchBluetoothAlert.show();
    }


    /**
     * Fills the building spinner and, for the first building, the unit spinner. Changing the
     * building refills the unit spinner from that building's units, and checkNext later reads both
     * spinners' positions against unitListBeanList and mUnitList. A null list is ignored, and an
     * empty list leaves the unit spinner unfilled.
     */
    @Override
    public void showUnitList(List<UnitListBean> unitList) {
        if (unitList == null) return;
        this.unitListBeanList = unitList;
        List<String> dataset = new ArrayList<>();
        for (UnitListBean unitListBean : unitList) {
            dataset.add(unitListBean.getLou());
        }
        mUnitName = new ArrayList<>();
        mLcSpinner.attachDataSource(dataset);
        mLcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected position indexes the unitList captured here, which is the same list
                // stored in unitListBeanList.
                List<UnitListBean.Unit> uList = unitList.get(position).getDyList();
                mUnitList = uList;
                mUnitName.clear();
                for (UnitListBean.Unit unit : uList) {
                    mUnitName.add(unit.getDy());
                }
                mUnitSpinner.attachDataSource(mUnitName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Pre-fills the unit spinner for the first building, because the listener only fires on a
        // later change. For example, a first building with units "1单元" and "2单元" lists those two
        // names.
        mUnitName.clear();
        if (unitList.size() > 0) {
            mUnitList = unitList.get(0).getDyList();
            for (UnitListBean.Unit unit : mUnitList) {
                mUnitName.add(unit.getDy());
            }
            mUnitSpinner.attachDataSource(mUnitName);
        }
    }


    /**
     * Refills the shared card list for the push mode and gives the adapter the chosen controller
     * before redrawing. A null list is ignored.
     */
    @Override
    public void showCardInfoList(List<UserCard> cardList) {
        if (cardList == null) return;
        mCardInfoList.clear();
        mCardInfoList.addAll(cardList);
        mUserCardAdapter.setCurrentNewControl(mCurrentNewControl);
        mUserCardAdapter.notifyDataSetChanged();
    }

    /**
     * Same refill as showCardInfoList, for the owner-card recharge mode. Both rely on
     * mCardInfoList and mUserCardAdapter, which exist only in those two modes.
     */
    @Override
    public void showUserChargeList(List<UserCard> cardList) {
        if (cardList == null) return;
        mCardInfoList.clear();
        mCardInfoList.addAll(cardList);
        mUserCardAdapter.setCurrentNewControl(mCurrentNewControl);
        mUserCardAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the manager-card rows. mChargeList exists only in that mode, and a null list is
     * ignored.
     */
    @Override
    public void showChargeList(List<ChargeInfoEntity> chargeList) {
        if (chargeList == null) return;
        mChargeList.clear();
        mChargeList.addAll(chargeList);
        mChargeAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the delete rows from the database result. A null list is ignored.
     */
    @Override
    public void showDelDataList(List<DelDataEntity> delDataList) {
        if (delDataList == null) return;
        mDelDataList.clear();
        mDelDataList.addAll(delDataList);
        mDelAdapter.notifyDataSetChanged();
    }


    /**
     * Removes one synced row using List.remove, which matches by equals, and redraws. It is
     * skipped outside delete mode, where the list is null.
     */
    @Override
    public void removeDelUser(DelDataEntity delData) {
        if (mDelDataList != null) {
            mDelDataList.remove(delData);
            mDelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upUserCard() {

    }

    /**
     * Drops a record from the sync list once it has been synced, matching by equals.
     */
    @Override
    public void upCurrentUser(SyncDataEntity syncData) {
        mDyncDataList.remove(syncData);
        mSyncDataAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the sync list without changing its rows.
     */
    @Override
    public void notifyCurrentUser() {
        mSyncDataAdapter.notifyDataSetChanged();
    }


    /**
     * Closes the first open dialog in this order: progress, data sync, settings, Wi-Fi tip. The
     * back press is consumed; only with none of them open does it go to the default handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (progressAlertView != null && progressAlertView.isShowing()) {
            progressAlertView.dismiss();
            return true;
        }
        if (mDataSyncAV != null && mDataSyncAV.isShowing()) {
            mDataSyncAV.dismiss();
            return true;
        }
        if (settingAlertView != null && settingAlertView.isShowing()) {
            settingAlertView.dismiss();
            return true;
        }
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }


    /**
     * Validates the import form in order: building and unit, elevator number, device name, IP, IP
     * uniqueness, gateway, mask. The first failure shows its message and returns false. Passing
     * values are stored in fields for the import click to read.
     */
    private boolean checkNext() {
        boolean b = true;
        int selectUnitIndex = mLcSpinner.getSelectedIndex();
        int selectCellIndex = mUnitSpinner.getSelectedIndex();
        // If either list is missing, which happens before showUnitList has delivered units, the
        // import is refused with a message.
        if (null != mUnitList && null != unitListBeanList) {
            // An index outside the list leaves mCurrentUnit or mCurrentLC as it was. Both are null
            // only until the first successful lookup.
            if (selectCellIndex < mUnitList.size())
                mCurrentUnit = mUnitList.get(selectCellIndex);
            if (selectUnitIndex < unitListBeanList.size())
                mCurrentLC = unitListBeanList.get(selectUnitIndex);
            if (mCurrentUnit == null || mCurrentLC == null) {
                b = false;
                showMessage("楼号，单元不能为空.");
            } else {
                dtNumber = mElevatorNumET.getText().toString().trim();
                if (TextUtils.isEmpty(dtNumber)) {
                    b = false;
                    showMessage("梯号不能为空.");
                } else {
                    devName = mNewControlName.getText().toString().trim();
                    if (TextUtils.isEmpty(devName)) {
                        b = false;
                        showMessage("设备名称不能为空.");
                    } else {
                        newConIp = mNewControlIP.getText();
                        if (TextUtils.isEmpty(newConIp)) {
                            b = false;
                            showMessage("控制器的IP不正确.");
                        } else {
                            // The presenter checks the IP against the community's devices, and a
                            // duplicate stops the import before the gateway and mask are read.
                            if (mPresenter.isHaveControlIp(newConIp)) {
                                b = false;
                                showMessage("社区内设备IP不能重复.");
                            } else {
                                newConNet = mLocalNet.getText();
                                if (TextUtils.isEmpty(newConNet)) {
                                    b = false;
                                    showMessage("网关地址不正确.");
                                } else {
                                    newConNetMask = mNewControlNetMask.getText();
                                    if (TextUtils.isEmpty(newConNetMask)) {
                                        b = false;
                                        showMessage("子网掩码不正确.");
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } else {
            b = false;
            showMessage("没有单元.");
        }
        return b;
    }

    /**
     * Disposes the delayed reload and the latest Wi-Fi polling chain, and clears both fields after
     * the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null!=loadDataDis){
            loadDataDis.dispose();
            loadDataDis = null;
        }
        if(null!=reTryChargeWifi){
            reTryChargeWifi.dispose();
            reTryChargeWifi = null;
        }
    }

    /**
     * Shows sync progress in a dialog built on first use. On first show the loading dialog is
     * hidden. For example, index 0 of 5 shows "共5个" and "正在同步第1个" with the overall bar at 0 of 5,
     * while indexPB is set to tyte as passed.
     */
    @Override
    public void showProgressLoading(int index, int all, int tyte) {
        if (progressAlertView == null) {
            ViewGroup vg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_vein_progress_item, null);
            allTv = vg.findViewById(R.id.vein_all_tv);
            indexTv = vg.findViewById(R.id.vein_index_tv);
            allPB = vg.findViewById(R.id.vein_all_pb);
            indexPB = vg.findViewById(R.id.vein_index_pb);
            progressAlertView = new AlertView.Builder()
                    .setContext(getActivity())
                    .setStyle(AlertView.Style.Alert)
                    .build();
            progressAlertView.addExtView(vg);
        }
        if (!progressAlertView.isShowing()) {
            progressAlertView.show();
            hideLoading();
        }
        if (null != allTv) {
            allTv.setText("共" + all + "个");
        }
        if (null != indexTv) {
            // The index is zero-based, so one is added for the text, but the bar uses the raw
            // index.
            indexTv.setText("正在同步第" + (index + 1) + "个");
        }
        if (null != allPB) {
            allPB.setMax(all);
            allPB.setProgress(index);
        }
        if (null != indexPB) {
            indexPB.setProgress(tyte);
        }
    }


    /**
     * Closes the progress dialog only if it was built and is showing. Otherwise nothing happens.
     */
    @Override
    public void hideProgressLoading() {
        if (null != progressAlertView && progressAlertView.isShowing()) {
            progressAlertView.dismiss();
        }
    }
}
