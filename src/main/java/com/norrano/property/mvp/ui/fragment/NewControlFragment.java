/*
 * Runs a four-step wizard that configures a new controller device from the phone. Step 0 lists the
 * controller access points found by a Wi-Fi scan, step 1 collects the unit, device name and
 * network addresses, step 2 collects the blue, keyboard, finger and zhiwen MAC fields, and step 3
 * collects face-terminal and camera settings. mCurrentState holds the step, and setTitleState
 * rebuilds the title-bar buttons for it, so every step change sets the field before calling that
 * method. Validated input is copied into string fields and passed to the presenter. The phone is
 * moved onto the controller's or the face terminal's network by RxJava polling chains and by
 * EventBus Wi-Fi events, which share isChargeWifi, isNeedCheckFaceWifi and reTryChargeWifi to
 * decide when a switch has succeeded and which presenter call comes next.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioGroup;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.app.view.MACEditText;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerNewControlComponent;
import com.norrano.property.di.module.NewControlModule;
import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.event.ErrorWifiEvent;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.model.event.WifiStateEvent;
import com.norrano.property.mvp.presenter.NewControlPresenter;
import com.norrano.property.mvp.ui.adapter.NewControlInfoAdapter;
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
 * The fragment is both the contract view the presenter drives and the pull-to-refresh listener for
 * the access-point list. The containers bound below are shown and hidden so that only one wizard
 * step is visible at a time.
 */
public class NewControlFragment extends MyFragment<NewControlPresenter> implements NewControlContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;

    @BindView(R.id.srl_refresh_layout)
    FrameLayout mSrlLayout;

    @BindView(R.id.srl_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;

    @BindView(R.id.control_set_info_layout)
    LinearLayout mNewControlLayout;

    @BindView(R.id.finger_set_info_layout)
    LinearLayout mFingerLayout;

    @BindView(R.id.spinner_unit)
    NiceSpinner mUnitSpinner;

    @BindView(R.id.et_dev_name)
    EditText mNewControlName;

    @BindView(R.id.et_ip_address)
    IPEditText mNewControlIP;

    @BindView(R.id.et_loc_net)
    IPEditText mLocalNet;

    @BindView(R.id.et_net_mask)
    IPEditText mNewControlNetMask;

    @BindView(R.id.et_finger_mac)
    MACEditText mFingerMac1;

    @BindView(R.id.et_finger_mac_2)
    MACEditText mFingerMac2;

    @BindView(R.id.SRG_position_type)
    SmoothRadioGroup mPositionTypeSRG;

    @BindView(R.id.et_keyboard_mac_1)
    MACEditText mKeyboardMac1;

    @BindView(R.id.et_keyboard_mac_2)
    MACEditText mKeyboardMac2;

    @BindView(R.id.et_zhiwen_mac)
    MACEditText mZhiWenMac1;

    @BindView(R.id.et_zhiwen_mac_2)
    MACEditText mZhiWenMac2;

    @BindView(R.id.SRG_finger_type)
    SmoothRadioGroup mFingerTypeSRG;

    @BindView(R.id.set_blue_layout)
    LinearLayout mBlueMacLayout;

    @BindView(R.id.et_blue_mac)
    MACEditText mBlueMac;

    @BindView(R.id.set_keyboard_layout_1)
    LinearLayout mKeyboardMacLayout1;

    @BindView(R.id.set_keyboard_layout_2)
    LinearLayout mKeyboardMacLayout2;

    @BindView(R.id.set_finger_layout)
    LinearLayout mFingerMacListLayout;

    @BindView(R.id.set_finger_layout_2)
    LinearLayout mFingerMacListLayout2;

    @BindView(R.id.set_zhiwen_layout)
    LinearLayout mZhiWenMacListLayout;

    @BindView(R.id.set_zhiwen_layout_2)
    LinearLayout mZhiWenMacListLayout2;

    @BindView(R.id.SRG_face_layout)
    SmoothRadioGroup mFaceSRG;

    @BindView(R.id.face_set_info_layout)
    LinearLayout mFaceLayout;

    @BindView(R.id.face_empty_info_layout)
    LinearLayout mFaceEmptyLayout;

    @BindView(R.id.et_face_ip_address)
    IPEditText mFaceIpAddress;

    @BindView(R.id.et_face_loc_net)
    IPEditText mFaceLocalNet;

    @BindView(R.id.et_face_net_mask)
    IPEditText mFaceNetMask;

    @BindView(R.id.et_camera_ip_address)
    IPEditText mCameraIP;

    @BindView(R.id.et_camera_dev_name)
    EditText mCameraName;

    @BindView(R.id.et_camera_pwd)
    EditText mCameraPwd;

    @BindView(R.id.et_camera_port)
    EditText mCameraPort;

    /**
     * Dialog offered after an automatic Wi-Fi switch fails. A back press dismisses it before the
     * screen is left.
     */
    private AlertView mAlertView;
    /**
     * Wizard step: 0 is the access-point list, 1 the unit and network form, 2 the MAC form, and 3
     * the face and camera form. killMyself sets 4 so back handling skips every step case.
     */
    private int mCurrentState = 0;
    /**
     * Created in initData. Every connect, scan and SSID query in this fragment goes through it.
     */
    private WifiAdmin mWifiAdmin;
    /**
     * Access point tapped in the list. Its SSID and password drive connectWifi, chargeWifi and the
     * success checks, and the Wi-Fi event handler ignores events until this is set.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * Resolved by checkNext from the spinner's selected index into mUnitList. Step 1's next button
     * sends its id, number, building, type and area.
     */
    private UnitListBean.Unit mCurrentUnit;
    /**
     * Delayed reload started when Wi-Fi becomes enabled. It is disposed in onDestroy.
     */
    private Disposable loadDataDis;
    /**
     * With 1, only the first row of each MAC kind is used; 2 also allows a second row. The picker
     * dialog reads it to decide which finger slot a picked ID fills.
     */
    private int devType = 1;
    /**
     * Holds 1, 2 or 3 from the position radio group. Units whose type is not 0 force 3 and hide
     * the group.
     */
    private int positionType = 1;

    /**
     * Picker dialog built on the first call to showElevatorAlertDialog and reused afterwards.
     */
    private AlertView elevatorAlert = null;

    private RecyclerView elevatorRecyclerView;
    private ViewGroup elevatorView;
    /**
     * Set by checkNext and sent with the step 1 settings.
     */
    private String dtNumber;

    /**
     * MAC values passed to the presenter in step 3. The picker may fill some of them, but
     * checkNextNext re-reads them all from the edit fields.
     */
    private String fingerMac;
    private String fingerMac2;
    private String zhiwenMac;
    private String zhiwenMac2;

    private String keyboardMac;
    private String keyboardMac2;

    /**
     * Controller network values captured by checkNext. newConIp is also the reference for the
     * subnet checks in checkNextNextNext, so step 1 must pass before step 3 can validate.
     */
    private String newConIp;
    private String newConNet;
    private String newConNetMask;
    private String devName;
    /**
     * When true, a picked ID goes into the blue MAC field instead of a finger slot.
     */
    private boolean isSearchBlueMac;
    private String blueMac;

    /**
     * Face and camera values captured by checkNextNextNext and passed to sendSettingToFace.
     */
    private String faceIp;
    private String faceNet;
    private String faceNetMask;
    private String cameraIp;
    private String cameraName;
    private String cameraPwd;
    private String cameraPort;

    /**
     * Latest Wi-Fi switch or polling chain. chargeWifi, chargeFaceWifi and isConnectWifi each
     * store theirs here, so whichever path sees the target network first can dispose it. onDestroy
     * disposes it too.
     */
    private Disposable reTryChargeWifi;

    /**
     * True from the start of a switch until a success path runs. The event handler and the polling
     * chain act only while it is set, which keeps the follow-up presenter call from running twice.
     */
    private boolean isChargeWifi = false;
    /**
     * False while switching to the controller in step 1, and true once face settings are handed
     * over in step 3. When true, the face SSID rather than the controller SSID counts as success.
     */
    private boolean isNeedCheckFaceWifi = false;

    private SpUtilsHelper spUtilsHelper;

    /**
     * This is the same list instance the adapter shows. searchWifi can therefore clear and refill
     * it and only call notifyDataSetChanged, and click positions index straight into it.
     */
    private List<NewControlEntity> mWifiList;
    private NewControlInfoAdapter mAdapter;

    /**
     * Buildings with their units as delivered to showUnitList. While this is null, checkNext
     * reports that there are no units.
     */
    private List<UnitListBean> mAllUnitBeanList;
    /**
     * Spinner labels and units are filled in the same loop, so spinner index i names mUnitList
     * entry i.
     */
    private List<String> mUnitName;
    private List<String> areaList;
    private List<UnitListBean.Unit> mUnitList;
    /**
     * Records handed to showNewControlList.
     */
    private List<NewControlEntity> newControlEntities;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that receives this view and the context, then
        // injects the fragment's dependencies.
        DaggerNewControlComponent
                .builder()
                .appComponent(appComponent)
                .newControlModule(new NewControlModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and without attaching. The returned view becomes the
        // fragment's content.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_control, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Starts at the list step. The title bar built just after this line reads the value.
        mCurrentState = 0;

        setTitleState();
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);

        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The adapter receives mWifiList itself rather than a copy, so later edits to that list
        // show after notifyDataSetChanged.
        mAdapter = new NewControlInfoAdapter(R.layout.item_new_control);
        mWifiList = new ArrayList<>();
        mAdapter.setNewData(mWifiList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped access point is stored in both the fragment and the presenter before
                // step 1 opens, because the connect and send steps read it later.
                mCurrentNewControl = mWifiList.get(position);
                mPresenter.setCurrentNewControl(mCurrentNewControl);
                nextClick();
            }
        });

        spUtilsHelper = new SpUtilsHelper();
        mWifiAdmin = new WifiAdmin(getContext());
        // Wi-Fi is switched on early so the scan started after the database load can return
        // results.
        mWifiAdmin.openWifi();

        // Only the access-point list shows at step 0.
        mNewControlLayout.setVisibility(View.GONE);
        mPresenter.getUnitFromDB();

        devType = 1;
        // The first button is checked by default, matching positionType's initial value of 1.
        mPositionTypeSRG.check(R.id.SRG_position_in);
        mPositionTypeSRG.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup groupView, int checkedId) {
                // The in button gives 1, the out button gives 2, and any other button gives 3.
                if (checkedId == R.id.SRG_position_in) {
                    positionType = 1;
                } else if (checkedId == R.id.SRG_position_out) {
                    positionType = 2;
                } else {
                    positionType = 3;
                }
            }
        });

        mFingerTypeSRG.check(R.id.SRG_finger_1);
        mFingerTypeSRG.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup groupView, int checkedId) {
                // Choosing 1 hides every second MAC row. Choosing 2 shows each second row only
                // when the presenter reports that feature enabled, so a disabled feature stays
                // hidden in both modes.
                switch (checkedId) {
                    case R.id.SRG_finger_1:
                        devType = 1;
                        mFingerMacListLayout2.setVisibility(View.GONE);
                        mZhiWenMacListLayout2.setVisibility(View.GONE);
                        mKeyboardMacLayout2.setVisibility(View.GONE);
                        break;
                    case R.id.SRG_finger_2:
                        devType = 2;
                        if (mPresenter.isOpenFinger()) {
                            mFingerMacListLayout2.setVisibility(View.VISIBLE);
                        }
                        if (mPresenter.isOpenFingerF1()) {
                            mZhiWenMacListLayout2.setVisibility(View.VISIBLE);
                        }
                        if (mPresenter.isOpenKeypwd()) {
                            mKeyboardMacLayout2.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The listener is registered before the check call below, so that initial check already
        // shows the face info block.
        mFaceSRG.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup groupView, int checkedId) {
                if (checkedId == R.id.SRG_face_open) {
                    getView().findViewById(R.id.face_set_info).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.face_set_info).setVisibility(View.GONE);
                }
            }
        });
        mFaceSRG.check(R.id.SRG_face_open);

        // Every address field starts with a default from Constant, so a user can often accept it
        // unchanged.
        mLocalNet.setText(Constant.DEFAULT_LocalNet);
        mNewControlNetMask.setText(Constant.DEFAULT_NetMask);
        mFaceLocalNet.setText(Constant.DEFAULT_LocalNet);
        mFaceNetMask.setText(Constant.DEFAULT_NetMask);
        mNewControlIP.setText(Constant.DEFAULT_ControlIP);
        mFaceIpAddress.setText(Constant.DEFAULT_FaceIp);

        mCameraIP.setText(Constant.DEFAULT_CameraIP);
        mCameraPort.setText(Constant.DEFAULT_CameraPort);
        mCameraName.setText(Constant.DEFAULT_CameraName);
        mCameraPwd.setText("xmtfc201901");

        // Loads stored controllers. showNewControlList then starts the Wi-Fi scan that fills the
        // list.
        mPresenter.getNewControlFromDB();

        // Clears every MAC field and the cached blue MAC so values from an earlier run do not
        // carry into a new setup, then makes each field editable.
        blueMac = "";
        mBlueMac.setMac("");
        mFingerMac1.setMac("");
        mFingerMac2.setMac("");
        mZhiWenMac1.setMac("");
        mZhiWenMac2.setMac("");
        mKeyboardMac1.setMac("");
        mKeyboardMac2.setMac("");

        mBlueMac.setEnables(true);
        mFingerMac1.setEnables(true);
        mFingerMac2.setEnables(true);
        mZhiWenMac1.setEnables(true);
        mZhiWenMac2.setEnables(true);
        mKeyboardMac1.setEnables(true);
        mKeyboardMac2.setEnables(true);

        // Each feature flag controls its pair of rows. When enabled, only the first row is shown
        // here and the second waits for devType 2. When disabled, both rows are hidden whatever
        // devType is.
        if (mPresenter.isOpenKeypwd()) {
            mKeyboardMacLayout1.setVisibility(View.VISIBLE);
        } else {
            mKeyboardMacLayout1.setVisibility(View.GONE);
            mKeyboardMacLayout2.setVisibility(View.GONE);
        }
        if (mPresenter.isOpenFinger()) {
            mFingerMacListLayout.setVisibility(View.VISIBLE);
        } else {
            mFingerMacListLayout.setVisibility(View.GONE);
            mFingerMacListLayout2.setVisibility(View.GONE);
        }
        if (mPresenter.isOpenFingerF1()) {
            mZhiWenMacListLayout.setVisibility(View.VISIBLE);
        } else {
            mZhiWenMacListLayout.setVisibility(View.GONE);
            mZhiWenMacListLayout2.setVisibility(View.GONE);
        }
    }


    @Override
    public void nextClick() {
        // Replaces the access-point list with the step 1 form and rebuilds the title bar with its
        // next button.
        mSrlLayout.setVisibility(View.GONE);
        mNewControlLayout.setVisibility(View.VISIBLE);
        mCurrentState = 1;
        setTitleState();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void showNewControlList(List<NewControlEntity> newControlList) {
        // Every database reload ends in a fresh scan, whether it comes from initData,
        // pull-to-refresh or Wi-Fi turning on.
        newControlEntities = newControlList;
        searchWifi();
    }


    @Override
    public void showElevatorAlertDialog(BaseQuickAdapter adapter) {
        // The dialog, its view, its decoration and its click listener are created only on the
        // first call. Later calls just show the existing dialog, so an adapter passed on a later
        // call is not attached.
        if (elevatorAlert == null) {
            if (elevatorView == null) {
                elevatorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.common_recycleview, null);
                elevatorRecyclerView = elevatorView.findViewById(R.id.rv_alert_recyclerview);
            }
            elevatorAlert = new AlertView("周围电梯的ID", null, "取消", null,
                    null, getActivity(), AlertView.Style.ActionSheet, null).addExtView(elevatorView);

            initDialogRecyclerview();
            elevatorRecyclerView.setAdapter(adapter);
            elevatorRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item's toString value is the ID written into the MAC field.
                    String elevatorId = adapter.getItem(position).toString();
                    if (isSearchBlueMac) {
                        blueMac = elevatorId;
                        mBlueMac.setMac(blueMac);
                        mBlueMacLayout.setVisibility(View.VISIBLE);
                    } else {
                        // With devType 1, every pick replaces the first finger MAC and clears the
                        // stored second value. With devType 2, the first pick fills slot 1 and
                        // later picks fill slot 2: picking A then B gives A and B, and a third
                        // pick C gives A and C.
                        if (devType == 1) {
                            fingerMac = elevatorId;
                            mFingerMac1.setMac(fingerMac);
                            mFingerMacListLayout.setVisibility(View.VISIBLE);
                            mZhiWenMacListLayout.setVisibility(View.VISIBLE);

                            fingerMac2 = "";
                            mFingerMacListLayout2.setVisibility(View.GONE);
                            mZhiWenMacListLayout2.setVisibility(View.GONE);
                        } else if (devType == 2) {
                            if (TextUtils.isEmpty(fingerMac)) {
                                fingerMac = elevatorId;
                                mFingerMac1.setMac(fingerMac);
                                mFingerMacListLayout.setVisibility(View.VISIBLE);
                                mZhiWenMacListLayout.setVisibility(View.VISIBLE);
                                fingerMac2 = "";
                                mFingerMacListLayout2.setVisibility(View.GONE);
                                mZhiWenMacListLayout2.setVisibility(View.GONE);
                            } else {
                                fingerMac2 = elevatorId;
                                mFingerMac2.setMac(fingerMac2);
                                mFingerMacListLayout2.setVisibility(View.VISIBLE);
                                mZhiWenMacListLayout2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The presenter's search is stopped on every pick, whichever field was filled,
                    // and then the dialog closes.
                    mPresenter.stopSearchBlue();
                    elevatorAlert.dismiss();
                }
            });
        }
        elevatorAlert.show();
    }

    public void initDialogRecyclerview() {
        // Runs only when the dialog is first built, so the divider decoration is added once.
        elevatorRecyclerView.setHasFixedSize(true);
        elevatorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        elevatorRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
    }

    @Override
    public void showUnitList(List<UnitListBean> allUnitBeanList) {
        // A null list is ignored, and the previous spinner contents stay.
        if (allUnitBeanList == null) {
            return;
        }
        mAllUnitBeanList = allUnitBeanList;
        initUnitList(allUnitBeanList);
    }

    private void initUnitList(List<UnitListBean> allUnitBeanList) {

        // Fresh lists are made on each call, so a repeated delivery replaces the entries rather
        // than appending to them.
        mUnitName = new ArrayList<>();
        mUnitList = new ArrayList<>();

        if (mAllUnitBeanList.size() > 0) {
            for (UnitListBean unitListBean : mAllUnitBeanList) {
                // Flattens buildings into one unit list. With no unit name, building 3 and unit 2
                // give "3-2". Name East with building 01 and unit 02, both starting with 0, gives
                // "East". Name East with building 3 and unit 2 gives "East(32)".
                for (UnitListBean.Unit unit : unitListBean.getDyList()) {
                    if (TextUtils.isEmpty(unit.getMc())) {
                        mUnitName.add(unitListBean.getLou() + "-" + unit.getDy());
                    } else {
                        if (!TextUtils.isEmpty(unitListBean.getLou()) && !TextUtils.isEmpty(unit.getDy()) && "0".equals(unitListBean.getLou().substring(0, 1)) && "0".equals(unit.getDy().substring(0, 1))) {
                            mUnitName.add(unit.getMc());
                        } else {
                            mUnitName.add(unit.getMc() + "(" + unitListBean.getLou() + unit.getDy() + ")");
                        }
                    }
                    // The building is copied onto the unit so step 1 can send it from mCurrentUnit
                    // alone.
                    unit.setLous(unitListBean.getLou());
                    mUnitList.add(unit);
                }
            }
            // The spinner is attached only when at least one building exists. With none, its
            // earlier data stays.
            mUnitSpinner.attachDataSource(mUnitName);
        }

        // Applies the first unit's type straight away, so the position choice matches the first
        // spinner entry before any selection is made.
        if (!mUnitList.isEmpty()) {
            if (mUnitList.get(0).getType() == 0) {
                positionType = 1;
                mPositionTypeSRG.check(R.id.SRG_position_in);
                mPositionTypeSRG.setVisibility(View.VISIBLE);
            } else {
                mPositionTypeSRG.setVisibility(View.GONE);
                positionType = 3;
            }
        }

        mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 resets placement to 1 and shows the choice. Any other type hides the
                // choice and forces 3.
                if (mUnitList.get(position).getType() == 0) {
                    positionType = 1;
                    mPositionTypeSRG.check(R.id.SRG_position_in);
                    mPositionTypeSRG.setVisibility(View.VISIBLE);
                } else {
                    mPositionTypeSRG.setVisibility(View.GONE);
                    positionType = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void chargeFaceWifi() {
        // The flag is set before switching, so the Wi-Fi event handler treats the next connection
        // as part of this switch.
        showLoading("切换人脸Wifi中...");
        isChargeWifi = true;
        // The current network is dropped before the face network is added.
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());

        // The face SSID is wrapped in quotes, which is how a WifiConfiguration SSID is written.
        // One of two fixed passwords is chosen depending on which face SSID Constant holds.
        WifiConfiguration wifiCfg = mWifiAdmin.CreateWifiInfo("\"" + Constant.DEFAULT_FACE + "\"", Constant.DEFAULT_FACE.equals("XMTFC") ? "XMT20184" : "12345678", 3);
        mWifiAdmin.addNetwork(wifiCfg);

        // Re-check the connection after a delay and reconnect until the face Wi-Fi is the current network
        reTryChargeWifi = Observable
                .just(Constant.DEFAULT_FACE)
                .delay(8, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String wifiName) throws Exception {

                        // Runs after the 8-second delay, off the main thread. contains() accepts
                        // the SSID with or without quotes. On a match the name passes on;
                        // otherwise the network is re-added and an empty string is emitted as a
                        // retry marker.
                        String wifiSSID = mWifiAdmin.getCurrentWifiSSID();
                        if (wifiSSID.contains(wifiName)) {
                            return wifiName;
                        }
                        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                        WifiConfiguration wifiCfg = mWifiAdmin.CreateWifiInfo("\"" + Constant.DEFAULT_FACE + "\"", Constant.DEFAULT_FACE.equals("XMTFC") ? "XMT20184" : "12345678", 3);
                        mWifiAdmin.addNetwork(wifiCfg);
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String wifiName) throws Exception {
                        // Runs on the main thread, so the retry text can replace the loading
                        // message.
                        if (TextUtils.isEmpty(wifiName)) {
                            showLoading("再次尝试切换人脸WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String ssid) throws Exception {
                        // Mapping the empty marker to null makes RxJava 2 signal a
                        // NullPointerException. retryWhen catches it and resubscribes, which
                        // replays the delay and the SSID check, up to the limit set in
                        // RetryWithDelay.
                        if (TextUtils.isEmpty(ssid)) {
                            return null;
                        }
                        return ssid;
                    }
                })
                .retryWhen(new RetryWithDelay(3, 8))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String wifiName) throws Exception {
                        hideLoading();
                        // Face settings are sent only if the switch is still pending and the
                        // wizard is still on step 3. If the event handler already handled success,
                        // the flag is false and nothing is sent again.
                        if (isChargeWifi && mCurrentState == 3) {
                            isChargeWifi = false;
                            mPresenter.settingFace(getContext());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached once the retries are used up or another error occurs, and the
                        // user is asked to send the data again.
                        throwable.printStackTrace();
                        hideLoading();
                        showMessage("切换失败请重新发送数据");
                    }
                });
    }

    @Override
    public void disConnectWifi() {
        // mWifiAdmin is null until initData runs. The network is dropped only when the current
        // SSID contains one of the two controller names, so other networks are left alone.
        if (mWifiAdmin != null && (mWifiAdmin.getCurrentWifiSSID().contains("JT_8000C") || mWifiAdmin.getCurrentWifiSSID().contains("JT_7000B"))) {
            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
        }
    }

    private void searchWifi() {
        // Wi-Fi is enabled if needed before the scan starts.
        if (!NetworkUtils.getWifiEnabled()) {
            NetworkUtils.setWifiEnabled(true);
        }
        // The old results are cleared first. The adapter only sees the change after the delayed
        // block below runs.
        mWifiList.clear();
        mWifiAdmin.startScan(getContext());
        showLoading("wifi 搜索中...");
        // Scan results are read one second after the scan starts, on the main thread. The null
        // view check covers a fragment whose view has gone in the meantime.
        mRlTitlebar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                List<ScanResult> mWifiScanList = mWifiAdmin.getWifiList();
                if (mWifiScanList != null) {
                    for (ScanResult entity : mWifiScanList) {
                        String wifiName = entity.SSID;
                        // Only the two recognised controller SSIDs, matched exactly, become list
                        // entries. The face SSID and password copy the controller values.
                        if (wifiName.equals("JT_8000C") || wifiName.equals("JT_7000B")) {
                            NewControlEntity mWifiEntity = new NewControlEntity();
                            mWifiEntity.setWifi_name(wifiName);
                            mWifiEntity.setFace_wifi_name(wifiName);
                            // For the second name, an SSID longer than ten characters supplies its
                            // own password from index 8 onward; a 12-character name would give its
                            // last four characters. Every other case uses a fixed default.
                            if (wifiName.contains("JT_7000B") && wifiName.length() > 10) {
                                mWifiEntity.setWifi_pwd(wifiName.substring(8));
                            } else {
                                mWifiEntity.setWifi_pwd("12345678");
                            }
                            mWifiEntity.setFace_wifi_pwd(mWifiEntity.getWifi_pwd());

                            // Unit and device names start as the "not set" label.
                            mWifiEntity.setDy_name("未设置");
                            mWifiEntity.setDevice_name("未设置");
                            boolean isHave = false;
                            // An SSID already in the list is skipped, since several access points
                            // or bands can report the same name.
                            for (NewControlEntity dbEntity : mWifiList) {
                                if (dbEntity.getWifi_name().equals(mWifiEntity.getWifi_name())) {
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave) {
                                mWifiList.add(mWifiEntity);
                            }
                        }
                    }
                }

                // Toggles the empty-state view, then refreshes the adapter and closes the scanning
                // dialog.
                if (mWifiList.isEmpty()) {
                    getView().findViewById(R.id.no_wifi).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.no_wifi).setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                hideLoading();
            }
        }, 1000);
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
        // Shows a long toast centred and pushed down by a tenth of the screen height, for example
        // 192 px on a 1920 px-tall display.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, (int) (height / 10));
        toast.show();
    }


    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        // State 4 matches no case in onBackPressedSupport, so the back press goes straight to the
        // dialog checks and the superclass.
        mCurrentState = 4;
        getActivity().onBackPressed();
    }

    @Subscriber
    public void event(MsgEvent udpMsgEvent) {
        // Every MsgEvent on the bus is logged, and non-null ones are passed to the presenter.
        KLog.w("NewControlFragment UdpMsgEvent = " + udpMsgEvent);
        if (udpMsgEvent != null) {
            mPresenter.udnMsgEvent(udpMsgEvent);
        }
    }


    @Subscriber
    public void event(WifiEvent wifiEvent) {
        // Events are ignored until an access point is chosen and while Wi-Fi is not connected.
        if (wifiEvent == null) {
            return;
        }
        if (mCurrentNewControl == null) {
            return;
        }
        if (!Utils.isWifiConnected(getContext())) {
            return;
        }
        KLog.e("NewControlFragment wifiSSID = " + mCurrentNewControl.getWifi_name());
        KLog.e("NewControlFragment wifiInfo.getSSID() = " + wifiEvent.getSSID());
        // Locks on the fragment, the same monitor the polling map in isConnectWifi takes, so the
        // two success paths do not act on the shared flags at the same time.
        synchronized (this) {
            String wifiName = wifiEvent.getSSID();
            // Connection changes outside a pending switch are ignored.
            if (isChargeWifi) {
                // The SSID is compared with and without quotes, since Android reports it quoted
                // when it decodes as text. If the phone is off the controller network or a face
                // check is pending, the face branch runs; otherwise the controller was reached.
                if ((!wifiName.equals(mCurrentNewControl.getWifi_name()) && !wifiName.equals("\"" + mCurrentNewControl.getWifi_name() + "\""))
                        || isNeedCheckFaceWifi) {
                    // The face branch acts only when the face SSID is current and a face check is
                    // pending. Any other SSID is ignored, and the retry chain keeps running.
                    if ((("\"" + Constant.DEFAULT_FACE + "\"").equals(wifiName) || Constant.DEFAULT_FACE.equals(wifiName)) && isNeedCheckFaceWifi) {
                        KLog.e("NewControlFragment ------------------XMTFC---------- = ");
                        hideLoading();
                        showLoading("切换中...");
                        // Re-reads the SSID after one second and continues only if it is still the
                        // face network.
                        Observable
                                .just("")
                                .delay(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String wifiName) throws Exception {
                                        hideLoading();
                                        String ssid = mWifiAdmin.getCurrentWifiSSID();
                                        if (("\"" + Constant.DEFAULT_FACE + "\"").equals(ssid) || Constant.DEFAULT_FACE.equals(ssid)) {
                                            // Guarded as in chargeFaceWifi, so settings go out
                                            // once and only at step 3. The retry chain is disposed
                                            // whenever the face network is confirmed.
                                            if (isChargeWifi && mCurrentState == 3) {
                                                isChargeWifi = false;
                                                mPresenter.settingFace(getContext());
                                            }
                                            if (reTryChargeWifi != null) {
                                                reTryChargeWifi.dispose();
                                            }
                                        } else {
                                            showMessage("连接失败");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        hideLoading();
                                    }
                                });
                    }
                } else {
                    // On the controller network with no face check pending, this starts the device
                    // search from the phone's IP. It then clears the flag so later events are
                    // ignored and stops the retry chain.
                    hideLoading();
                    mPresenter.sendSearchDev(mWifiAdmin.getIP(), getContext());
                    isChargeWifi = false;
                    if (reTryChargeWifi != null) {
                        reTryChargeWifi.dispose();
                    }
                }
            }
        }
    }

    @Subscriber
    public void event(ErrorWifiEvent errorWifiEvent) {

        // Drops any loading dialog and names the failing SSID, asking the user to connect manually
        // or clear it first.
        hideLoading();
        String defaultSSID = errorWifiEvent.getWifi_name();
        showMyToast("当前wifi: " + defaultSSID + " 连接有问题，请去wifi列表手动连接或清除后再连接！");
    }

    @Subscriber
    public void event(WifiStateEvent wifiStateEvent) {
        if (wifiStateEvent == null) {
            return;
        }
        int wifiState = wifiStateEvent.getWifiState();
        // Only the enabled state matters. After two seconds the stored controllers reload, which
        // in turn starts a new scan.
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            loadDataDis = Observable
                    .just("")
                    .delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            mPresenter.getNewControlFromDB();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void setTitleState() {
        // Each call rebuilds the title bar and replaces its listeners, so it must follow every
        // change of mCurrentState.
        switch (mCurrentState) {
            case 0:
                initTitleBar(mRlTitlebar)
                        .setLeftText("")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At the list step, back leaves the screen.
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("新控制器");
                break;
            case 1:
                initTitleBar(mRlTitlebar)
                        .setLeftText("")
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("下一步")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // All step 1 fields are validated and copied into fields before
                                // anything is sent.
                                if (checkNext()) {

                                    int selectType = -1;
                                    try {
                                        // The unit number comes from the unit label with its
                                        // suffix removed, so "3单元" gives 3. A label that is still
                                        // not an integer, such as "A3单元", leaves -1, and the click
                                        // stops with a message.
                                        selectType = Integer.parseInt(mCurrentUnit.getDy().replace("单元", ""));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (selectType == -1) {
                                        hideLoading();
                                        showMyToast("该单元号不正确");
                                        return;
                                    }

                                    // The settings go to the presenter before the Wi-Fi switch
                                    // starts. The face check is turned off so that reaching the
                                    // controller SSID counts as success.
                                    mPresenter.sendSettingToNewControl(mCurrentUnit.getId() + "", selectType, dtNumber, devName, newConIp, newConNet, newConNetMask, mCurrentUnit.getLous(), positionType, mCurrentUnit.getType(), mCurrentUnit.getAreaNum() + "");
                                    showLoading("切换WIFI...");
                                    isNeedCheckFaceWifi = false;
                                    connectWifi();
                                }
                            }
                        })
                        .setTitleText("新控制器");
                break;
            case 2:
                initTitleBar(mRlTitlebar)
                        .setLeftImage(0)
                        .setLeftText("上一步")
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Back from step 2 returns to the step 1 form.
                                mNewControlLayout.setVisibility(View.VISIBLE);
                                mFingerLayout.setVisibility(View.GONE);
                                mFaceLayout.setVisibility(View.GONE);
                                mFaceEmptyLayout.setVisibility(View.GONE);
                                mCurrentState = 1;
                                setTitleState();
                            }
                        })
                        .setRightText("下一步")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the MAC fields, then shows the face step; the face-feature
                                // flag only decides which face panel appears.
                                if (checkNextNext()) {
                                    mNewControlLayout.setVisibility(View.GONE);
                                    mFingerLayout.setVisibility(View.GONE);
                                    // With the face feature enabled, open is preselected only when
                                    // the chosen SSID contains the first of the two recognised
                                    // names; otherwise closed is preselected and the info block
                                    // hidden. With the feature disabled, the empty panel shows and
                                    // closed is checked.
                                    if (mPresenter.isOpenFace()) {
                                        mFaceLayout.setVisibility(View.VISIBLE);
                                        boolean isOpenFace = !TextUtils.isEmpty(mCurrentNewControl.getWifi_name()) && mCurrentNewControl.getWifi_name().contains("JT_8000C");

                                        if (isOpenFace) {
                                            mFaceSRG.check(R.id.SRG_face_open);
                                            getView().findViewById(R.id.face_set_info).setVisibility(View.VISIBLE);
                                        } else {
                                            mFaceSRG.check(R.id.SRG_face_close);
                                            getView().findViewById(R.id.face_set_info).setVisibility(View.GONE);
                                        }
                                        mFaceEmptyLayout.setVisibility(View.GONE);
                                    } else {
                                        mFaceEmptyLayout.setVisibility(View.VISIBLE);
                                        mFaceSRG.check(R.id.SRG_face_close);
                                    }
                                    mCurrentState = 3;
                                    setTitleState();
                                }
                            }
                        })
                        .setTitleText("新控制器");
                break;
            case 3:
                initTitleBar(mRlTitlebar)
                        .setLeftText("上一步")
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Back from step 3 returns to the MAC form.
                                mNewControlLayout.setVisibility(View.GONE);
                                mFingerLayout.setVisibility(View.VISIBLE);
                                mFaceLayout.setVisibility(View.GONE);
                                mFaceEmptyLayout.setVisibility(View.GONE);
                                mCurrentState = 2;
                                setTitleState();
                            }
                        })
                        .setRightText("设置")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Face settings go out only when the open choice and the feature
                                // flag are both on. Otherwise the MAC settings are handed over and
                                // posted directly, with no Wi-Fi switch.
                                if (mFaceSRG.getCheckedRadioButtonId() == R.id.SRG_face_open && mPresenter.isOpenFace()) {
                                    if (checkNextNextNext()) {
                                        mPresenter.sendSettingToFace(blueMac, keyboardMac, keyboardMac2, devType, fingerMac, fingerMac2, faceIp, faceNet, faceNetMask, cameraName, cameraPwd, cameraIp, cameraPort, zhiwenMac, zhiwenMac2);
                                        // The face check is set before any switch, so both success
                                        // paths wait for the face SSID. If the phone is already on
                                        // it, settingFace runs at once.
                                        isNeedCheckFaceWifi = true;
                                        showLoading("设置人脸信息...");
                                        if (mWifiAdmin.getCurrentWifiSSID().contains(Constant.DEFAULT_FACE)) {
                                            mPresenter.settingFace(getContext());
                                        } else {
                                            chargeFaceWifi();
                                        }
                                    }
                                } else {
                                    mPresenter.setSettingToBlue(blueMac, keyboardMac, keyboardMac2, devType, fingerMac, fingerMac2, zhiwenMac, zhiwenMac2);
                                    mPresenter.postSetting();
                                }
                            }
                        })
                        .setTitleText("新控制器");
                break;
            default:
                break;
        }
    }

    private void connectWifi() {
        // The quoted controller SSID must equal the current one and Wi-Fi must be connected. Only
        // then does the device search start straight away.
        if (("\"" + mCurrentNewControl.getWifi_name() + "\"").equals(mWifiAdmin.getCurrentWifiSSID()) && Utils.isWifiConnected(getContext())) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP(), getContext());
        } else {
            chargeWifi();
        }
    }

    private void chargeWifi() {
        // Set before reconnecting, so the Wi-Fi event that follows counts as this switch.
        isChargeWifi = true;
        mWifiAdmin.openWifi();
        showLoading("切换WIFI...");
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());

        // The raw SSID is passed here, while chargeFaceWifi adds quotes itself.
        WifiConfiguration wifiCfg = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
        mWifiAdmin.addNetwork(wifiCfg);

        reTryChargeWifi = Observable
                .just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(8, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String wifiName) throws Exception {
                        // Same 8-second check as the face switch, but with an exact match against
                        // the quoted name. A mismatch re-adds the network and emits the empty
                        // retry marker.
                        String wifiSSID = mWifiAdmin.getCurrentWifiSSID();
                        if (wifiName.equals(wifiSSID)) {
                            return wifiName;
                        }
                        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                        WifiConfiguration wifiCfg = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
                        mWifiAdmin.addNetwork(wifiCfg);
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String wifiName) throws Exception {
                        if (TextUtils.isEmpty(wifiName)) {
                            showLoading("再次尝试切换WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String ssid) throws Exception {
                        // Null turns into an error and a resubscription. RetryWithDelay(1, 0)
                        // allows one further attempt, so the SSID is checked at most twice, about
                        // 8 seconds apart.
                        if (TextUtils.isEmpty(ssid)) {
                            return null;
                        }
                        return ssid;
                    }
                })
                .retryWhen(new RetryWithDelay(1, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String wifiName) throws Exception {
                        // This subscriber starts no device search. The search is started by the
                        // WifiEvent handler or by the polling in isConnectWifi.
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Once the retries fail, the manual-connect dialog and a toast are shown.
                        throwable.printStackTrace();
                        hideLoading();
                        showChargeTips();
                        showMessage("切换失败请手动切换");
                    }
                });
    }

    private void showChargeTips() {
        // The message shows the controller SSID and its password so the user can enter them in
        // system settings.
        mAlertView = new AlertView.Builder()
                .setContext(getContext())
                .setStyle(AlertView.Style.Alert)
                .setTitle("提示")
                .setMessage(mCurrentNewControl.getWifi_name() + " 连接失败，请手动去连接。 <br>(密码：" + mCurrentNewControl.getWifi_pwd() + ")")
                .setCancelText("取消")
                .setDestructive("确定")
                .setOthers(null)
                .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Item 0 opens the system Wi-Fi settings, starts polling for the
                        // connection and closes the dialog.
                        if (position == 0) {
                            startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                            isConnectWifi();
                            mAlertView.dismiss();
                        }
                    }
                })
                .build();
        mAlertView.show();
    }

    // Polls the current SSID until the user has connected to the controller (or face) Wi-Fi manually
    private void isConnectWifi() {

        // Checks the SSID about every 550 ms. observeOn moves to the main thread before the map,
        // so the map may show and hide dialogs.
        reTryChargeWifi = Observable
                .just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(550, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String wifiName) throws Exception {
                        // Takes the same lock and makes the same decisions as the WifiEvent
                        // handler. It returns "true" when the switch is handled and "" to keep
                        // polling.
                        synchronized (NewControlFragment.this) {
                            String wifiSSID = mWifiAdmin.getCurrentWifiSSID();
                            if (isChargeWifi) {
                                if ((!wifiSSID.equals(mCurrentNewControl.getWifi_name()) && !wifiSSID.equals("\"" + mCurrentNewControl.getWifi_name() + "\""))
                                        || isNeedCheckFaceWifi) {
                                    if ((("\"" + Constant.DEFAULT_FACE + "\"").equals(wifiSSID) || Constant.DEFAULT_FACE.equals(wifiSSID)) && isNeedCheckFaceWifi) {
                                        KLog.e("NewControlFragment ------------------XMTFC---------- = ");
                                        hideLoading();
                                        showLoading("切换中...");
                                        Observable
                                                .just("")
                                                .delay(1, TimeUnit.SECONDS)
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<String>() {
                                                    @Override
                                                    public void accept(String wifiName) throws Exception {
                                                        hideLoading();
                                                        String ssid = mWifiAdmin.getCurrentWifiSSID();
                                                        if (("\"" + Constant.DEFAULT_FACE + "\"").equals(ssid) || Constant.DEFAULT_FACE.equals(ssid)) {
                                                            if (isChargeWifi && mCurrentState == 3) {
                                                                isChargeWifi = false;
                                                                mPresenter.settingFace(getContext());
                                                            }
                                                            if (reTryChargeWifi != null) {
                                                                reTryChargeWifi.dispose();
                                                            }
                                                        } else {
                                                            showMessage("连接失败");
                                                        }
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        throwable.printStackTrace();
                                                        hideLoading();
                                                    }
                                                });
                                        return "true";
                                    }
                                } else {
                                    hideLoading();
                                    mPresenter.sendSearchDev(mWifiAdmin.getIP(), getContext());
                                    isChargeWifi = false;
                                    if (reTryChargeWifi != null) {
                                        reTryChargeWifi.dispose();
                                    }
                                    return "true";
                                }
                            }
                            // Also returned when no switch is pending, so polling continues until
                            // the retry limit.
                            return "";
                        }
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String wifiName) throws Exception {
                        if (TextUtils.isEmpty(wifiName)) {
                            showProgressDialog("尝试连接WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String ssid) throws Exception {
                        // Null turns into an error and a resubscription, up to the limit set in
                        // RetryWithDelay(50, 0).
                        if (TextUtils.isEmpty(ssid)) {
                            return null;
                        }
                        return ssid;
                    }
                })
                .retryWhen(new RetryWithDelay(50, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A handled switch closes the dialog and disposes the chain.
                        hideProgressDialog();
                        if (!TextUtils.isEmpty(s)) {
                            if (reTryChargeWifi != null) {
                                reTryChargeWifi.dispose();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After the retries run out, the manual-connect dialog opens again, so the
                        // cycle restarts from the user's choice.
                        throwable.printStackTrace();
                        hideProgressDialog();
                        showMyToast("切换失败请重新切换");
                        showChargeTips();
                    }
                });

    }

    private boolean checkNextNextNext() {
        // The face IP must be non-empty, unused elsewhere in the community, and not one of two
        // fixed addresses.
        faceIp = mFaceIpAddress.getText();
        if (TextUtils.isEmpty(faceIp)) {
            showMessage("人脸IP不正确.");
            return false;
        }
        if (mPresenter.isHaveFaceIp(faceIp)) {
            showMessage("社区内人脸IP不能重复.");
            return false;
        }
        if ("192.168.1.80".equals(faceIp)) {
            showMessage("人脸IP不能使用192.168.1.80.");
            return false;
        }
        if ("192.168.1.89".equals(faceIp)) {
            showMessage("人脸IP不能使用192.168.1.89.");
            return false;
        }

        // split takes a regex, so the dot is escaped. Either address giving fewer than four parts
        // fails.
        String[] newControlSplit = newConIp.split("\\.");
        String[] faceSplit = faceIp.split("\\.");
        if (newControlSplit.length < 4 || faceSplit.length < 4) {
            showMessage("人脸IP设置不正确");
            return false;
        }
        boolean isOneSegment = true;
        if (!newControlSplit[0].equals(faceSplit[0])) {
            isOneSegment = false;
        }
        if (!newControlSplit[1].equals(faceSplit[1])) {
            isOneSegment = false;
        }
        if (!newControlSplit[2].equals(faceSplit[2])) {
            isOneSegment = false;
        }
        if (!isOneSegment) {
            showMessage("人脸IP和控制器IP不在一个网段，不能设置");
            return false;
        }

        // Gateway and mask only need to be non-empty.
        faceNet = mFaceLocalNet.getText();
        if (TextUtils.isEmpty(faceNet)) {
            showMessage("网关地址不正确.");
            return false;
        }
        faceNetMask = mFaceNetMask.getText();
        if (TextUtils.isEmpty(faceNetMask)) {
            showMessage("子网掩码不正确.");
            return false;
        }

        // The camera IP gets the same rules as the face IP, checked against the same controller
        // octets.
        cameraIp = mCameraIP.getText();
        if (TextUtils.isEmpty(cameraIp)) {
            showMessage("摄像头IP不正确.");
            return false;
        }
        if (mPresenter.isHaveCameraIp(cameraIp)) {
            showMessage("社区内摄像头IP不能重复.");
            return false;
        }
        if ("192.168.1.80".equals(cameraIp)) {
            showMessage("摄像头IP不能使用192.168.1.80.");
            return false;
        }
        if ("192.168.1.89".equals(cameraIp)) {
            showMessage("摄像头IP不能使用192.168.1.89.");
            return false;
        }

        String[] cameraSplit = cameraIp.split("\\.");
        if (newControlSplit.length < 4 || cameraSplit.length < 4) {
            showMessage("摄像头IP设置不正确");
            return false;
        }

        boolean isOneSegmentCamera = true;
        if (!newControlSplit[0].equals(cameraSplit[0])) {
            isOneSegmentCamera = false;
        }
        if (!newControlSplit[1].equals(cameraSplit[1])) {
            isOneSegmentCamera = false;
        }
        if (!newControlSplit[2].equals(cameraSplit[2])) {
            isOneSegmentCamera = false;
        }
        if (!isOneSegmentCamera) {
            showMessage("摄像头IP和控制器IP不在一个网段，不能设置");
            return false;
        }

        // Name, password and port are trimmed and must be non-empty. The port is not parsed as a
        // number.
        cameraName = mCameraName.getText().toString().trim();
        if (TextUtils.isEmpty(cameraName)) {
            showMessage("摄像头名称不能为空.");
            return false;
        }
        cameraPwd = mCameraPwd.getText().toString().trim();
        if (TextUtils.isEmpty(cameraPwd)) {
            showMessage("摄像头密码不能为空.");
            return false;
        }
        cameraPort = mCameraPort.getText().toString().trim();
        if (TextUtils.isEmpty(cameraPort)) {
            showMessage("摄像头端口不能为空.");
            return false;
        }
        return true;
    }

    private boolean checkNextNext() {
        // Always returns true. The field contents replace whatever the picker stored, and an empty
        // field gives an empty value.
        fingerMac = mFingerMac1.getMac();
        fingerMac2 = mFingerMac2.getMac();
        zhiwenMac = mZhiWenMac1.getMac();
        zhiwenMac2 = mZhiWenMac2.getMac();
        keyboardMac = mKeyboardMac1.getMac();
        keyboardMac2 = mKeyboardMac2.getMac();
        blueMac = mBlueMac.getMac();
        return true;
    }

    private boolean checkNext() {
        // mUnitList is filled whenever mAllUnitBeanList is, so after the null check it can be
        // indexed. An out-of-range index keeps the previously chosen unit, which is null before
        // any choice.
        int selectedIndex = mUnitSpinner.getSelectedIndex();

        if (mAllUnitBeanList == null) {
            showMessage("没有单元.");
            return false;
        }
        if (selectedIndex < mUnitList.size()) {
            mCurrentUnit = mUnitList.get(selectedIndex);
        }

        if (mCurrentUnit == null) {
            showMessage("单元不能为空.");
            return false;
        }

        dtNumber = "0";
        if (TextUtils.isEmpty(dtNumber)) {
            showMessage("梯号不能为空.");
            return false;
        }
        // The device name is trimmed and must be non-empty.
        devName = mNewControlName.getText().toString().trim();
        if (TextUtils.isEmpty(devName)) {
            showMessage("设备名称不能为空.");
            return false;
        }
        // The controller IP must be non-empty, unique in the community and not one of two fixed
        // addresses. The gateway and mask below only need to be non-empty.
        newConIp = mNewControlIP.getText();
        if (TextUtils.isEmpty(newConIp)) {
            showMessage("控制器的IP不正确.");
            return false;
        }
        if (mPresenter.isHaveControlIp(newConIp)) {
            showMessage("社区内设备IP不能重复.");
            return false;
        }
        if ("192.168.1.80".equals(newConIp)) {
            showMessage("设备IP不能使用192.168.1.80.");
            return false;
        }
        if ("192.168.1.89".equals(newConIp)) {
            showMessage("设备IP不能使用192.168.1.89.");
            return false;
        }
        newConNet = mLocalNet.getText();
        if (TextUtils.isEmpty(newConNet)) {
            showMessage("网关地址不正确.");
            return false;
        }
        newConNetMask = mNewControlNetMask.getText();
        if (TextUtils.isEmpty(newConNetMask)) {
            showMessage("子网掩码不正确.");
            return false;
        }
        return true;
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showAreaList(List<AreaEntity> item) {

    }

    @Override
    public void nextToBlueLayout() {
        // Switches to the MAC form at step 2.
        mNewControlLayout.setVisibility(View.GONE);
        mFingerLayout.setVisibility(View.VISIBLE);
        mFaceLayout.setVisibility(View.GONE);
        mFaceEmptyLayout.setVisibility(View.GONE);
        mCurrentState = 2;
        setTitleState();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The reload starts a rescan. The pull spinner stops at once, and the scan's own loading
        // dialog shows progress.
        mPresenter.getNewControlFromDB();
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Steps 2 and 3 go back one step and consume the press. Steps 0 and 1 and state 4 fall
        // through.
        switch (mCurrentState) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                mCurrentState = 1;
                setTitleState();
                mNewControlLayout.setVisibility(View.VISIBLE);
                mFingerLayout.setVisibility(View.GONE);
                mFaceLayout.setVisibility(View.GONE);
                mFaceEmptyLayout.setVisibility(View.GONE);
                return true;
            case 3:
                mCurrentState = 2;
                setTitleState();
                mNewControlLayout.setVisibility(View.GONE);
                mFingerLayout.setVisibility(View.VISIBLE);
                mFaceLayout.setVisibility(View.GONE);
                mFaceEmptyLayout.setVisibility(View.GONE);
                return true;
            default:
                break;
        }

        // Open dialogs are then closed, one per press, before the default handling runs.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }

        if (elevatorAlert != null && elevatorAlert.isShowing()) {
            elevatorAlert.dismiss();
            return true;
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // Both pending chains are disposed so their delayed callbacks do not reach a destroyed
        // fragment.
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
