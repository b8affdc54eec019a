/*
 * Drives a multi-mode device-setup screen. A mode string from the arguments chooses the title bar
 * and what tapping a listed controller does, and the presenter is asked to load the controller
 * list for that mode. Most actions need the phone joined to the controller's own Wi-Fi network.
 * connectWifi either sends a device search at once or starts chargeWifi, which joins that network
 * and re-checks on RxJava timers while WifiEvent messages from the event bus watch for the switch
 * to finish. The isChargeWifi flag and the reTryChargeWifi subscription are shared by those paths,
 * and whichever path sees the target network first clears the flag and disposes the timer. Other
 * panels build an auto-run schedule into AutoData, edit the network settings of a replacement
 * controller, or edit peripheral MAC addresses, and then hand the values to the presenter.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioGroup;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.newcontrol.WifiAdmin;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.app.view.MACEditText;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerFactorySettingComponent;
import com.norrano.property.di.module.FactorySettingModule;
import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewDtInfoEntity;
import com.norrano.property.mvp.model.event.ErrorWifiEvent;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.model.event.WifiStateEvent;
import com.norrano.property.mvp.presenter.FactorySettingPresenter;
import com.norrano.property.mvp.ui.adapter.NewControlInfoAdapter;
import com.selnedex.wan.demo.common.Constant;
import com.selnedex.wan.demo.entity.AutoData;
import com.selnedex.wan.demo.entity.MsgEvent;

import common.MyFragment;

import info.hoang8f.widget.FButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.angmarch.views.NiceSpinner;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view. The presenter calls back into showNewControlList,
 * showNewControlInfo, the Wi-Fi switch methods and the progress methods, while this fragment
 * forwards clicks, event-bus messages and pull-to-refresh to the presenter.
 */
public class FactorySettingFragment extends MyFragment<FactorySettingPresenter> implements FactorySettingContract.View, SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.srl_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh_layout)
    FrameLayout mSrlLayout;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    /**
     * When this box is checked, the schedule card being edited is hidden, and checkNext submits a
     * type "0" entry with no dates, weekdays or floors.
     */
    @BindView(R.id.factory_auto_cancel)
    CheckBox checkBox;

    /**
     * initData hands this same list object to mAdapter. It is therefore only cleared and refilled,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<NewControlEntity> mNewControlList;
    private NewControlInfoAdapter mAdapter;
    /**
     * Mode key from the fragment arguments. It selects titles and tap behaviour and is passed to
     * every presenter getData call. Some handlers overwrite it (HT_GET_STATE, HT_SET_STATE,
     * NEWCONTROL_FACE_FTP_CLOSE), which changes the branches later Wi-Fi callbacks take.
     */
    private String what = "";
    private WifiAdmin mWifiAdmin;
    private Disposable loadDataDis;
    /**
     * Controller the user tapped last. It stays null until the first tap, and several handlers
     * dereference it without a check, so they must only run after a row has been selected.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * True while a Wi-Fi switch started by this fragment is in progress. The first watcher that
     * sees the target network clears it, so the follow-up search, FTP start or face setting runs
     * only once.
     */
    private boolean isChargeWifi;
    /**
     * Picker text formats. checkNext parses the same patterns back, so the text shown in a field
     * is also the value that gets submitted.
     */
    private SimpleDateFormat yyyyMMddSDF, hhmmSDF, ddSDF;
    @BindView(R.id.factory_auto_layout)
    LinearLayout mAutoLayout;
    @BindView(R.id.factory_auto_ns)
    NiceSpinner mAutoSpinner;

    @BindView(R.id.setting_ht_layout)
    RadioGroup htRadioGroup;
    /**
     * Rebuilt by checkNext on every submit and then passed to the presenter. It holds either
     * nothing or a single entry.
     */
    private List<AutoData> autoDatas;
    /**
     * One inflated schedule card per spinner count. The order matches the children of mAutoLayout,
     * so index i refers to the same card in both.
     */
    private List<View> mAutoViews;
    @BindView(R.id.get_ht_state)
    FButton mHtBtn;
    @BindView(R.id.setting_ht_state_layout)
    LinearLayout mHTLayout;
    @BindView(R.id.ht_state_tips)
    TextView mHtState;
    /**
     * Confirmation dialogs are kept in fields so onBackPressedSupport can close whichever one is
     * showing.
     */
    private AlertView mAlertView, resetAletView, delNewControl, updateNewControl, debugLc;
    private LCGridAdapter lcGridAdapter;
    private GridView mLcGridView;
    /**
     * Selected floor numbers as 1-based strings, in the order they were picked. The floor dialog,
     * LCGridAdapter and checkNext all share this list.
     */
    private List<String> mLcList;
    private AlertView mDateAlert;
    @BindView(R.id.et_ip_address)
    IPEditText mNewControlIP;
    @BindView(R.id.et_loc_net)
    IPEditText mLocalNet;
    @BindView(R.id.et_net_mask)
    IPEditText mNewControlNetMask;
    @BindView(R.id.et_dev_name)
    EditText mNewControlName;
    @BindView(R.id.factory_update_tips)
    TextView mUpdateTips;
    @BindView(R.id.factory_setting_unit)
    TextView mSettingUnit;
    @BindView(R.id.et_face_ip_address)
    IPEditText mFaceIpAddress;
    @BindView(R.id.et_face_loc_net)
    IPEditText mFaceLocalNet;
    @BindView(R.id.et_face_net_mask)
    IPEditText mFaceNetMask;
    @BindView(R.id.et_camera_pwd)
    EditText mCameraPwd;
    @BindView(R.id.et_camera_dev_name)
    EditText mCameraName;
    @BindView(R.id.et_camera_ip_address)
    IPEditText mCameraIP;
    @BindView(R.id.et_camera_port)
    EditText mCameraPort;
    @BindView(R.id.face_update_tips)
    TextView mFaceUpdateTips;

    /**
     * Chooses the firmware family from the tapped controller's Wi-Fi name. A name containing
     * "8000C" gives "8000C", any other non-empty name gives "7000B", and no controller or an empty
     * name passes an empty string.
     */
    @OnClick(R.id.factory_firm_update)
    void onClick(View view) {
        if (mCurrentNewControl != null && !TextUtils.isEmpty(mCurrentNewControl.getWifi_name())) {
            String wifi = "7000B";
            if (mCurrentNewControl.getWifi_name().contains("8000C")) {
                wifi = "8000C";
            }
            mPresenter.downLoadUpdateFile(wifi);
        } else {
            mPresenter.downLoadUpdateFile("");
        }
    }

    /**
     * Each face-update button below forwards straight to one presenter step. The fragment keeps no
     * state of its own between these steps.
     */
    @OnClick(R.id.factory_face_update)
    void onFaceClick(View view) {
        mPresenter.downLoadFaceUpdateFile();
    }

    @OnClick(R.id.factory_face_open_ftp)
    void onFaceOpenFTPClick(View view) {
        mPresenter.openFtpFace();
    }

    @OnClick(R.id.factory_face_send)
    void onFaceSendClick(View view) {
        mPresenter.sendFtpFace();
    }

    @OnClick(R.id.factory_face_close_ftp)
    void onFaceCloseFTPClick(View view) {
        mPresenter.closeFtpFace();
    }

    @OnClick(R.id.factory_face_update_start)
    void onFaceStartClick(View view) {
        mPresenter.startUpdateFace();
    }

    /**
     * Builds the Dagger graph with this fragment as the view. inject(this) fills the injected
     * fields, including mPresenter, which every handler in this file uses.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerFactorySettingComponent
                .builder()
                .appComponent(appComponent)
                .factorySettingModule(new FactorySettingModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the activity's inflater with no parent and attachToRoot false. The host
        // framework attaches the returned view itself.
        inflater = LayoutInflater.from(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_factory_setting, null, false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pull-to-refresh only works from the top, and onRefresh reloads the list for the current
        // mode.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new NewControlInfoAdapter(R.layout.item_new_control);
        mNewControlList = new ArrayList<>();
        mAdapter.setNewData(mNewControlList);
        mRecyclerView.setAdapter(mAdapter);
        // A tap makes that row the current controller, tells the presenter, then runs the
        // mode-specific action in clickByType. position indexes mNewControlList directly because
        // that list backs the adapter.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentNewControl = mNewControlList.get(position);
                mPresenter.setCurrentNewControl(mCurrentNewControl);
                clickByType();
            }
        });
        // Three formats: date plus hour and minute, date only, and hour and minute only. All use
        // the Chinese locale and the field labels the pickers show.
        yyyyMMddSDF = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);
        ddSDF = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        hhmmSDF = new SimpleDateFormat("HH时mm分", Locale.CHINA);
        Bundle bundle = getArguments();
        if (null != bundle) {
            what = bundle.getString("what");
        }
        // what is never null after this point, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(what))
            what = "";
        mAutoViews = new ArrayList<>();
        // Each spinner selection resizes the list of schedule cards to the chosen count.
        mAutoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                initCardView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner offers counts 1 to 8. initCardView(0) sets up one card before the user
        // selects anything.
        List<String> autos = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            autos.add("" + (i + 1));
        }
        mAutoSpinner.attachDataSource(autos);
        initCardView(0);

        mWifiAdmin = new WifiAdmin(getContext());
        // Each mode only sets its title here. Modes that talk to the device over Wi-Fi also turn
        // Wi-Fi on early so the later scan can see device networks. The default branch shows no
        // back arrow.
        switch (what) {
            case "newcontrol_CommMode":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("通讯协议");
                mWifiAdmin.openWifi();
                break;
            case "HT_SET_STATE":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("活体开关");
                break;
            case "newcontrol_Charge_Other":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("更换外设");
                break;
            case "newcontrol_Auto":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("自动运行");
                mWifiAdmin.openWifi();
                break;
            case "newcontrol_Face_Reset":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("人脸恢复");
                mWifiAdmin.openWifi();
                break;
            case "newcontrol_Del_Control":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("删除电梯");
                break;
            case "newcontrol_Lc_Debug":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("楼层调试");
                mWifiAdmin.openWifi();
                break;
            case "newcontrol_UpdateControl":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("更换电梯");
                break;
            case "newcontrol_Firm_Update":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("固件升级");
                mWifiAdmin.openWifi();
                break;
            case "newcontrol_Face_Update":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("人脸升级");
                break;
            default:
                initTitleBar(mRlTitlebar)
                        .setTitleText("设置");
                break;
        }
        // autoDatas must exist before getData, because a fast answer can lead to checkNext. The
        // presenter answers through showNewControlList.
        autoDatas = new ArrayList<>();
        mPresenter.getData(what, getContext());
        // Checking the box hides the newest card and unchecking shows it again, the same rule
        // initCardView applies when the count changes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != mAutoViews && !mAutoViews.isEmpty()) {
                    mAutoViews.get(mAutoViews.size() - 1).setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
            }
        });
        // Liveness starts as "on", and the state text stays empty until showHTState fills it.
        htRadioGroup.check(R.id.setting_ht_open);
        mHtState.setText("");
    }

    /**
     * Makes the card count equal to position + 1. It grows by inflating new cards at the end and
     * shrinks by removing from the end, so existing cards keep what was entered. Example: with 3
     * cards, position 4 adds cards 4 and 5, and position 0 removes cards 3 and 2. Afterwards only
     * the last card is visible, and only while the cancel box is unchecked.
     */
    private void initCardView(int position) {
        int l = position + 1;
        if (l > mAutoViews.size()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = mAutoViews.size(); i < l; i++) {
                // New cards default to type A and to the restricted-time option, so the daily time
                // window is visible at first.
                View view = inflater.inflate(R.layout.factory_auto_item, null);
                ((SmoothRadioGroup) view.findViewById(R.id.factory_auto_type)).check(R.id.factory_auto_srb_A);
                ((SmoothRadioGroup) view.findViewById(R.id.factory_auto_time)).check(R.id.factory_auto_srb_no_all);
                EditText et = view.findViewById(R.id.factory_auto_lcs);
                // Every newly inflated card resets the one shared selection list, so all cards
                // read and write the same floor list.
                mLcList = new ArrayList<>();
                // The floor dialog is rebuilt on every tap of the check button, with a new grid
                // adapter and a fresh load of floor labels.
                view.findViewById(R.id.factory_auto_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.auto_lcqx_layout, null);
                        // Controllers whose type text contains 贯通门 get an A/B side choice. Picking
                        // B makes checkNext shift the floor numbers through getGTMBLc.
                        if (mCurrentNewControl != null && !TextUtils.isEmpty(mCurrentNewControl.getLx())
                                && mCurrentNewControl.getLx().contains("贯通门")) {
                            RadioGroup rg_unit_type = viewGroup.findViewById(R.id.setting_auto_unit_type);
                            rg_unit_type.setVisibility(View.VISIBLE);
                            rg_unit_type.check(R.id.unit_type_a);
                            rg_unit_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Checking A happens before this listener is set, so unitType
                                    // changes only on a user pick. Otherwise it keeps its previous
                                    // value (0 at first), which checkNext treats the same as A.
                                    unitType = checkedId;
                                }
                            });
                        } else {
                            viewGroup.findViewById(R.id.setting_auto_unit_type).setVisibility(View.GONE);
                        }

                        viewGroup.findViewById(R.id.auto_ceng_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selects floors 1 to N, where N is the grid size. With 5 floors
                                // the list becomes "1" to "5". Clearing first keeps it free of
                                // duplicates.
                                mLcList.clear();
                                int length = lcGridAdapter.getData().size() + 1;
                                for (int i = 1; i < length; i++) {
                                    mLcList.add("" + i);
                                }
                                lcGridAdapter.notifyDataSetChanged();
                            }
                        });
                        viewGroup.findViewById(R.id.auto_ceng_invert).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles each floor. With 4 floors and ["2"] selected, the steps
                                // give ["2","1"], then ["1"], then ["1","3"], and finally
                                // ["1","3","4"].
                                int length = lcGridAdapter.getData().size() + 1;
                                for (int i = 1; i < length; i++) {
                                    if (mLcList.contains("" + i)) {
                                        mLcList.remove("" + i);
                                    } else {
                                        mLcList.add("" + i);
                                    }
                                }
                                lcGridAdapter.notifyDataSetChanged();
                            }
                        });
                        viewGroup.findViewById(R.id.auto_ceng_clear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLcList.clear();
                                lcGridAdapter.notifyDataSetChanged();
                            }
                        });

                        // The grid adapter is created per dialog, and getLCNumByControl fills it
                        // just before the dialog is shown.
                        mLcGridView = viewGroup.findViewById(R.id.auto_ceng_lc_gridview);
                        lcGridAdapter = new LCGridAdapter(getContext());
                        mLcGridView.setAdapter(lcGridAdapter);
                        mDateAlert = new AlertView("楼层选择", null, "取消", null, new String[]{"确定"}, getActivity(), AlertView.Style.Alert, new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Index 0 is the confirm button. The selected 1-based numbers are
                                // mapped back to floor labels and written into the card's text
                                // field, joined by commas in selection order. Example: labels
                                // ["B1","1","2"] with ["3","1"] selected give "2,B1". An empty
                                // selection leaves the field unchanged.
                                if (position == 0) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    List<String> names = lcGridAdapter.getData();
                                    if (null != mLcList && !mLcList.isEmpty()) {
                                        for (String s : mLcList) {
                                            stringBuilder.append(names.get(Integer.parseInt(s) - 1));
                                            stringBuilder.append(",");
                                        }
                                        // Drops the trailing comma. This cannot underflow, because
                                        // the branch is only reached with at least one selected
                                        // floor.
                                        stringBuilder.setLength(stringBuilder.length() - 1);
                                        et.setText(stringBuilder.toString());
                                    }
                                } else {
                                    mDateAlert.dismiss();
                                }
                            }
                        }).addExtView(viewGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300)));
                        // Loads the floor labels for the current controller into the grid before
                        // the dialog appears.
                        getLCNumByControl(mCurrentNewControl);
                        mDateAlert.show();
                    }
                });
                // Day pickers for the date range and hour-minute pickers (isTime true) for the
                // daily window.
                initTimeDate(view.findViewById(R.id.factory_auto_day_start), view.findViewById(R.id.factory_auto_day_end));
                initTime(view.findViewById(R.id.factory_auto_time_start), view.findViewById(R.id.factory_auto_time_end), true);
                ((SmoothRadioGroup) view.findViewById(R.id.factory_auto_time)).setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SmoothRadioGroup smoothRadioGroup, int i) {
                        if (i == R.id.factory_auto_srb_all) {
                            view.findViewById(R.id.time_no_all_layout).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.time_no_all_layout).setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The card is added to both lists in the same step so the removal loop can use one
                // index for both.
                mAutoViews.add(view);
                mAutoLayout.addView(view);
            }
        } else {
            // Removes from the end. On each pass i - 1 is the index of the last remaining card.
            for (int i = mAutoViews.size(); i > l; i--) {
                mAutoLayout.removeViewAt(i - 1);
                mAutoViews.remove(i - 1);
            }
        }
        // Only the last card can be visible, and only while the cancel box is unchecked. Earlier
        // cards stay inflated but hidden.
        for (int i = 0; i < mAutoViews.size(); i++) {
            if (!checkBox.isChecked() && i == mAutoViews.size() - 1) {
                mAutoViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mAutoViews.get(i).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Day-only pickers that keep the start no later than the end. When the other field is empty, a
     * pick is accepted unchecked. Otherwise the picked Date is compared with the other field's
     * text parsed with ddSDF, and a pick on the wrong side is rejected with a toast.
     */
    private void initTimeDate(final TextView startTv, final TextView endTv) {
        startTv.setText("");
        endTv.setText("");
        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (TextUtils.isEmpty(endTv.getText())) {
                            startTv.setText(TimeUtils.date2String(date, ddSDF));
                        } else {
                            String startTimeStr = endTv.getText().toString();
                            long start = TimeUtils.string2Millis(startTimeStr, ddSDF);
                            if (date.getTime() > start) {
                                showMessage("开始时间不能大于终止时间");
                            } else {
                                String str = TimeUtils.date2String(date, ddSDF);
                                startTv.setText(str);
                            }
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();
            }
        });
        endTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (TextUtils.isEmpty(startTv.getText())) {
                            endTv.setText(TimeUtils.date2String(date, ddSDF));
                        } else {
                            String startTimeStr = startTv.getText().toString();
                            long start = TimeUtils.string2Millis(startTimeStr, ddSDF);
                            if (date.getTime() < start) {
                                showMessage("开始时间不能大于终止时间");
                            } else {
                                String str = TimeUtils.date2String(date, ddSDF);
                                endTv.setText(str);
                            }
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();
            }
        });
    }

    /**
     * With isTime true, the pickers show hours and minutes only, and each pick is stored without
     * any cross-check. With isTime false, they show date and time, reject a start after the end,
     * and also reject a pick whose formatted text equals the other field's text, so start and end
     * differ by at least a minute.
     */
    private void initTime(final TextView startTv, final TextView endTv, final boolean isTime) {
        startTv.setText("");
        endTv.setText("");
        if (isTime) {
            startTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            startTv.setText(TimeUtils.date2String(date, hhmmSDF));
                            // The tag keeps the raw millis of the pick, while checkNext works from
                            // the field text.
                            startTv.setTag(date.getTime());
                        }
                    }).setType(new boolean[]{false, false, false, true, true, false})
                            .build();
                    pvTime.show();
                }
            });
            endTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            endTv.setText(TimeUtils.date2String(date, hhmmSDF));
                            endTv.setTag(date.getTime());
                        }
                    }).setType(new boolean[]{false, false, false, true, true, false})
                            .build();
                    pvTime.show();
                }
            });
        } else {
            startTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            if (TextUtils.isEmpty(endTv.getText())) {
                                startTv.setText(TimeUtils.date2String(date, yyyyMMddSDF));
                            } else {
                                String startTimeStr = endTv.getText().toString();
                                long start = TimeUtils.string2Millis(startTimeStr, yyyyMMddSDF);
                                if (date.getTime() > start) {
                                    showMessage("开始时间不能大于终止时间");
                                } else {
                                    String str = TimeUtils.date2String(date, yyyyMMddSDF);
                                    if (str.equals(startTimeStr)) {
                                        showMessage("开始时间不能大于终止时间");
                                    } else {
                                        startTv.setText(str);
                                    }
                                }
                            }
                        }
                    }).setType(new boolean[]{true, true, true, true, true, false})
                            .build();
                    pvTime.show();
                }
            });
            endTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            if (TextUtils.isEmpty(startTv.getText())) {
                                endTv.setText(TimeUtils.date2String(date, yyyyMMddSDF));
                            } else {
                                String startTimeStr = startTv.getText().toString();
                                long start = TimeUtils.string2Millis(startTimeStr, yyyyMMddSDF);
                                if (date.getTime() < start) {
                                    showMessage("开始时间不能大于终止时间");
                                } else {
                                    String str = TimeUtils.date2String(date, yyyyMMddSDF);
                                    if (str.equals(startTimeStr)) {
                                        showMessage("开始时间不能大于终止时间");
                                    } else {
                                        endTv.setText(str);
                                    }
                                }
                            }
                        }
                    }).setType(new boolean[]{true, true, true, true, true, false})
                            .build();
                    pvTime.show();
                }
            });
        }
    }


    /**
     * Runs the action for the tapped controller according to what. Each branch either opens a
     * confirm dialog or swaps the list for a mode panel with a submit action in the title bar.
     * Modes without a case do nothing on tap.
     */
    private void clickByType() {
        switch (what) {
            case "HT_SET_STATE":
                mSrlLayout.setVisibility(View.GONE);
                mHTLayout.setVisibility(View.VISIBLE);
                // Query path: what becomes HT_GET_STATE before getData and connectWifi, so both
                // run under the query mode. The result comes back through showHTState.
                mHtBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        what = "HT_GET_STATE";
                        mPresenter.getData(what, getContext());
                        connectWifi();
                    }
                });
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("设置")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Set path: the chosen on/off value reaches the presenter before
                                // connectWifi, so it is already in place when the device search
                                // goes out.
                                what = "HT_SET_STATE";
                                mPresenter.getData(what, getContext());
                                mPresenter.setHTType(htRadioGroup.getCheckedRadioButtonId() == R.id.setting_ht_open);
                                connectWifi();
                            }
                        })
                        .setTitleText("活体开关");
                break;
            case "newcontrol_Lc_Debug":
                // The confirm dialog shows unit and device name joined with HTML line breaks.
                // Confirming only starts the connection, and the debug work follows from the
                // device search.
                debugLc = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 确定后调试")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is treated as the confirm button in every AlertView
                                // listener in this file.
                                if (position == 0) {
                                    if (mCurrentNewControl != null) {
                                        connectWifi();
                                    }
                                }

                            }
                        })
                        .build();
                debugLc.show();
                break;
            case "newcontrol_UpdateControl":
                // Before the confirm dialog appears, any current connection to a device network
                // whose SSID contains JT_7000B or JT_8000C is dropped.
                if (mWifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || mWifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
                    mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                }
                updateNewControl = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 确定要更换该电梯？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    if (mCurrentNewControl != null) {
                                        // The presenter answers through showNewControlInfo, which
                                        // opens the replacement panel for this mode.
                                        mPresenter.getNewControlInfo();
                                    }
                                }

                            }
                        })
                        .build();
                updateNewControl.show();
                break;
            case "newcontrol_Charge_Other":
                if (mWifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || mWifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
                    mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                }
                updateNewControl = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 确定要更换该电梯的外围设备？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    if (mCurrentNewControl != null) {
                                        mPresenter.getNewControlInfo();
                                    }
                                }

                            }
                        })
                        .build();
                updateNewControl.show();
                break;
            case "newcontrol_Del_Control":
                if (mWifiAdmin.getCurrentWifiSSID().contains("JT_7000B") || mWifiAdmin.getCurrentWifiSSID().contains("JT_8000C")) {
                    mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                }
                delNewControl = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 确定要删除该电梯？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    if (mCurrentNewControl != null) {
                                        // Deletion is keyed by the controller's MAC id, not by its
                                        // list position.
                                        mPresenter.delControl(mCurrentNewControl.getDt_mac_id());
                                    }
                                }

                            }
                        })
                        .build();
                delNewControl.show();
                break;
            case "newcontrol_Face_Reset":
                resetAletView = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称：" + mCurrentNewControl.getDevice_name() + "<br /> 确定要恢复出厂设置？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    if (mCurrentNewControl != null) {
                                        // Face reset needs no Wi-Fi switch here; the presenter
                                        // handles the rest.
                                        mPresenter.faceReset();
                                    }
                                }
                            }
                        })
                        .build();
                resetAletView.show();
                break;
            case "newcontrol_Auto":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("提交")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Submission happens only when checkNext produced an entry. The
                                // data goes to the presenter before connectWifi so it is ready
                                // when the device search is sent.
                                if (checkNext()) {
                                    mPresenter.setAutoData(autoDatas);
                                    connectWifi();
                                } else {
                                    showMessage("请完善信息");
                                }
                            }
                        })
                        .setTitleText("自动运行");
                mSrlLayout.setVisibility(View.GONE);
                // Shows the schedule panel in place of the list. The selected controller stays in
                // mCurrentNewControl for connectWifi.
                getView().findViewById(R.id.setting_auto_layout).setVisibility(View.VISIBLE);
                break;
            case "newcontrol_Face_Update":
                // Face update is refused when there is no controller, no Wi-Fi name, or a name
                // containing JT_7000B. In that case the title bar and panels stay unchanged.
                if (mCurrentNewControl == null || TextUtils.isEmpty(mCurrentNewControl.getWifi_name()) || mCurrentNewControl.getWifi_name().contains("JT_7000B")) {
                    showMessage("当前设备不支持升级");
                    return;
                }
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("开始升级")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // showFaceFirmFile fills this text. Empty text means there is no
                                // file, so nothing starts.
                                if (TextUtils.isEmpty(mFaceUpdateTips.getText().toString().trim())) {
                                    showMessage("没有文件要升级");
                                } else {
                                    getView().findViewById(R.id.setting_face_update_layout).setVisibility(View.GONE);
                                    getView().findViewById(R.id.setting_face_updating_layout).setVisibility(View.VISIBLE);
                                    // Clears the right title action once the update panel is
                                    // shown, so it is no longer offered.
                                    initTitleBar(mRlTitlebar).setRightText("");
                                    connectWifi();
                                }
                            }
                        })
                        .setTitleText("人脸升级");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_face_update_layout).setVisibility(View.VISIBLE);
                break;
            case "newcontrol_Firm_Update":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("开始升级")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // showFirmFile fills mUpdateTips. Only non-empty text lets the
                                // upgrade start the Wi-Fi switch.
                                if (TextUtils.isEmpty(mUpdateTips.getText().toString().trim())) {
                                    showMessage("没有固件要升级");
                                } else {
                                    connectWifi();
                                }
                            }
                        })
                        .setTitleText("固件升级");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_firm_update_layout).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds at most one AutoData, from the last card only, and returns whether autoDatas holds
     * it. The id is the card count, so with three cards the entry gets id 3. It returns false when
     * a needed date or time is empty, or when no floor is selected. The cancel box short-circuits
     * to an entry of type "0".
     */
    private boolean checkNext() {
        autoDatas.clear();
        if (!mAutoViews.isEmpty()) {
            View root = mAutoViews.get(mAutoViews.size() - 1);
            AutoData autoData = new AutoData();
            autoData.setId(mAutoViews.size());

            switch (((SmoothRadioGroup) root.findViewById(R.id.factory_auto_type)).getCheckedRadioButtonId()) {
                case R.id.factory_auto_srb_A:
                    autoData.setAutoType("A");
                    break;
                case R.id.factory_auto_srb_B:
                    autoData.setAutoType("B");
                    break;
            }
            // The cancel box overrides whatever type radio is checked.
            if (checkBox.isChecked()) {
                autoData.setAutoType("0");
            }
            // A type "0" entry skips dates, weekdays and floors entirely and counts as valid.
            if ("0".equals(autoData.getAutoType())) {
                autoDatas.add(autoData);
                return true;
            }

            switch (((SmoothRadioGroup) root.findViewById(R.id.factory_auto_time)).getCheckedRadioButtonId()) {
                case R.id.factory_auto_srb_all:
                    String dayStart = ((TextView) root.findViewById(R.id.factory_auto_day_start)).getText().toString();
                    String dayEnd = ((TextView) root.findViewById(R.id.factory_auto_day_end)).getText().toString();
                    if (TextUtils.isEmpty(dayStart) || TextUtils.isEmpty(dayEnd)) {
                        return false;
                    }
                    // Dates parse in the device's default time zone, which gives the local
                    // midnight of each day in milliseconds, then seconds after dividing by 1000.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                    autoData.setDateType("ALL");
                    autoData.setStartTime(TimeUtils.string2Millis(dayStart, sdf) / 1000);
                    // Adds 23*3600 + 59*60 + 59 = 86399 seconds so the range runs to the last
                    // second of the end day.
                    autoData.setEndTime(TimeUtils.string2Millis(dayEnd, sdf) / 1000 + ((3600 * 23 + 60 * 59 + 59)));
                    break;
                case R.id.factory_auto_srb_no_all:
                    dayStart = ((TextView) root.findViewById(R.id.factory_auto_day_start)).getText().toString();
                    dayEnd = ((TextView) root.findViewById(R.id.factory_auto_day_end)).getText().toString();
                    if (TextUtils.isEmpty(dayStart) || TextUtils.isEmpty(dayEnd)) {
                        return false;
                    }
                    String timeStart = ((TextView) root.findViewById(R.id.factory_auto_time_start)).getText().toString();
                    String timeEnd = ((TextView) root.findViewById(R.id.factory_auto_time_end)).getText().toString();
                    if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
                        return false;
                    }
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH时mm分", Locale.CHINA);
                    // The time of day is parsed in GMT+0, so "08时30分" gives 30600 seconds. That
                    // pure offset is added to the local midnight of the start or end day.
                    sdf2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    autoData.setDateType("IN");
                    autoData.setStartTime(TimeUtils.string2Millis(dayStart, sdf1) / 1000 + TimeUtils.string2Millis(timeStart, sdf2) / 1000);
                    autoData.setEndTime(TimeUtils.string2Millis(dayEnd, sdf1) / 1000 + TimeUtils.string2Millis(timeEnd, sdf2) / 1000);
                    break;
            }
            //周
            StringBuilder builder = new StringBuilder();
            if ("ALL".equals(autoData.getDateType())) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_7)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_6)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_5)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_4)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_3)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_2)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            if (((CheckBox) root.findViewById(R.id.auto_week_1)).isChecked()) {
                builder.append("1");
            } else {
                builder.append("0");
            }
            autoData.setWeek(builder.toString());
            //楼层
            List<Integer> listLC = new ArrayList<>();
            // lcs records whether any floor was picked. Without one, no entry is added and
            // checkNext returns false.
            boolean lcs = false;
            if (null != mLcList && !mLcList.isEmpty()) {
                lcs = true;
                // For side B of a two-sided controller, every floor is offset by the grid size
                // through getGTMBLc. Otherwise the 1-based strings are parsed unchanged.
                if (unitType == R.id.unit_type_b) {
                    listLC = getGTMBLc();
                } else {
                    for (String s : mLcList) {
                        listLC.add(Integer.parseInt(s));
                    }
                }
            }
            // Copies the boxed list into the int array that AutoData takes, keeping selection
            // order.
            int[] ints = new int[listLC.size()];
            for (int i = 0; i < listLC.size(); i++) {
                ints[i] = listLC.get(i);
            }
            autoData.setLcs(ints);
            if (lcs) {
                autoDatas.add(autoData);
            }
        }
        return !autoDatas.isEmpty();
    }

    /**
     * Shifts every selected floor by the total number of floors in the grid, keeping selection
     * order; with 10 floors, mLcList ["1","3"] gives [11, 13].
     */
    private List<Integer> getGTMBLc() {
        List<Integer> list = new ArrayList<>();
        int s = lcGridAdapter.getData().size();
        for (String l : mLcList) {
            list.add(Integer.parseInt(l) + s);
        }
        return list;
    }

    /**
     * Compares against the controller name wrapped in double quotes, so getCurrentWifiSSID is
     * expected to return the SSID quoted. If the phone is already joined, the device search goes
     * out at once with the phone's IP. Otherwise chargeWifi starts, and the search is sent by
     * whichever watcher sees the network first.
     */
    private void connectWifi() {
        if (mWifiAdmin.getCurrentWifiSSID().equals("\"" + mCurrentNewControl.getWifi_name() + "\"")) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP(), mCurrentNewControl.getWifi_name());
        } else {
            chargeWifi();
        }
    }

    /**
     * The presenter uses these two checks to learn whether the phone is already on the
     * controller's main or face network, using the same quoted comparison.
     */
    @Override
    public boolean isConnCurrentWifi() {
        return mWifiAdmin.getCurrentWifiSSID().equals("\"" + mCurrentNewControl.getWifi_name() + "\"");
    }

    @Override
    public boolean isConnCurrentFaceWifi() {
        return mWifiAdmin.getCurrentWifiSSID().equals("\"" + mCurrentNewControl.getFace_wifi_name() + "\"");
    }

    /**
     * Adds the controller network without disconnecting first, setting isChargeWifi or starting a
     * retry timer.
     */
    @Override
    public void connCurrentWifi() {
        mWifiAdmin.openWifi();
        WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(),
                mCurrentNewControl.getWifi_pwd(),
                3);
        mWifiAdmin.addNetwork(configuration);
    }

    /**
     * After the face file transfer, what changes so the face-FTP branch of the Wi-Fi watchers
     * stops matching. The phone is then sent back to the controller's own network.
     */
    @Override
    public void updateOk() {
        showMessage("文件传输完成");
        hideLoading();
        what = "NEWCONTROL_FACE_FTP_CLOSE";
        showLoading("切换wifi中...");
        connectWifi();
    }

    /**
     * Posts to the UI thread so the presenter can report progress from any thread. It does nothing
     * once the fragment is detached.
     */
    @Override
    public void updateProgress(final long uploadSize, final long allLength) {
        KLog.e(" 当前进度：" + uploadSize + "  ALL: " + allLength);
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Integer division by 1024, so 5242880 of 10485760 bytes shows as
                    // "5120/10240KB".
                    showProgressDialog("当前进度： " + uploadSize / 1024 + "/" + allLength / 1024 + "KB");
                }
            });
        }
    }

    @Override
    public void showHTState(String state) {
        mHtState.setText(state);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Lets the presenter restart the switch to the controller's network, including the retry
     * timer.
     */
    @Override
    public void chargeCurrentWifi() {
        chargeWifi();
    }

    /**
     * Shown when automatic switching gives up. It names the network and its password. On confirm
     * it opens the system Wi-Fi settings and starts isConnectWifi polling, so the flow continues
     * once the user joins by hand.
     */
    private void showChargeTips() {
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
                        if (position == 0) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIFI_SETTINGS);
                            startActivityForResult(intent, 0);
                            isConnectWifi();
                            mAlertView.dismiss();
                        }
                    }
                })
                .build();
        mAlertView.show();
    }

    /**
     * Polls the current SSID every 550 ms and runs the same network-specific follow-up as
     * event(WifiEvent). A poll that matches nothing returns "", which shows a progress message and
     * is then turned into null. In RxJava 2 a null from map becomes an error, and retryWhen with
     * RetryWithDelay(50, 0) resubscribes, repeating the delayed poll. When the retries run out,
     * the error handler shows the manual-connect dialog again.
     */
    private void isConnectWifi() {
        reTryChargeWifi = Observable.just("")
                .delay(550, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Locks the same monitor as event(WifiEvent), so the two watchers cannot
                        // both act on isChargeWifi at once.
                        synchronized (FactorySettingFragment.this) {
                            String wifiSSID = mWifiAdmin.getCurrentWifiSSID();
                            // An SSID of two characters or fewer cannot hold a quoted name, so the
                            // poll counts as a miss and is retried.
                            if (TextUtils.isEmpty(wifiSSID) || wifiSSID.length() <= 2) return "";
                            // Strips the surrounding quotes, so "\"JT_8000C\"" becomes JT_8000C.
                            String wifiName = wifiSSID.substring(1, wifiSSID.length() - 1);
                            KLog.w("FactorySettingFragment wifiInfo.getSSID() = " + wifiName);
                            KLog.e(" = isChatgeWEigi  " + isChargeWifi);
                            // The face-FTP case is tested first. During a face update with FTP
                            // open, joining the face network starts FTP instead of a device
                            // search.
                            if (isChargeWifi && wifiName.equals(mCurrentNewControl.getFace_wifi_name()) && mPresenter.isOpenFtp() && "newcontrol_Face_Update".equals(what)) {
                                hideLoading();
                                mPresenter.startFTP();
                                isChargeWifi = false;
                                if (null != reTryChargeWifi) {
                                    reTryChargeWifi.dispose();
                                }
                                return "true";
                            } else if (isChargeWifi && wifiName.equals(mCurrentNewControl.getWifi_name())) {
                                hideLoading();
                                mPresenter.sendSearchDev(mWifiAdmin.getIP(), mCurrentNewControl.getWifi_name());
                                isChargeWifi = false;
                                if (null != reTryChargeWifi) {
                                    reTryChargeWifi.dispose();
                                }
                                return "true";
                            } else if (isChargeWifi && wifiName.equals("JT_8000C")) {
                                hideLoading();
                                mPresenter.sendSearchDev(mWifiAdmin.getIP(), "JT_8000C");
                                isChargeWifi = false;
                                if (null != reTryChargeWifi) {
                                    reTryChargeWifi.dispose();
                                }
                                return "true";
                            } else if (isChargeWifi && wifiName.equals("JT_7000B")) {
                                hideLoading();
                                mPresenter.sendSearchDev(mWifiAdmin.getIP(), "JT_7000B");
                                isChargeWifi = false;
                                if (null != reTryChargeWifi) {
                                    reTryChargeWifi.dispose();
                                }
                                return "true";
                            } else if (isChargeWifi && (("\"" + Constant.DEFAULT_FACE + "\"").equals(wifiName) || Constant.DEFAULT_FACE.equals(wifiName))) {
                                KLog.e("NewControlFragment ------------------XMTFC---------- = ");
                                hideLoading();
                                showLoading("切换中...");
                                // Waits one second and reads the SSID again before configuring the
                                // face module. If the network has gone by then, "connection
                                // failed" is shown and settingFace is not called.
                                Observable.just("").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        String currentWifiSSID = mWifiAdmin.getCurrentWifiSSID();
                                        if (("\"" + Constant.DEFAULT_FACE + "\"").equals(currentWifiSSID) || Constant.DEFAULT_FACE.equals(currentWifiSSID)) {
                                            if (isChargeWifi) {
                                                isChargeWifi = false;
                                                mPresenter.settingFace(getContext());
                                            }
                                            if (null != reTryChargeWifi) {
                                                reTryChargeWifi.dispose();
                                            }
                                        } else {
                                            showMessage("连接失败");
                                        }
                                        hideLoading();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                                return "true";
                            }
                            return "";
                        }
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            showProgressDialog("尝试连接WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Returning null here raises the error that drives retryWhen.
                        return TextUtils.isEmpty(s) ? null : s;
                    }
                }).retryWhen(new RetryWithDelay(50, 0))
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideProgressDialog();
                        // A non-empty result means a branch above already acted, so the chain is
                        // disposed.
                        if (!TextUtils.isEmpty(s) && null != reTryChargeWifi) {
                            reTryChargeWifi.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Reached when RetryWithDelay stops resubscribing. The manual-connect dialog
                    // is offered again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideProgressDialog();
                        showChargeTips();
                        showMyToast("切换失败请重新切换");
                    }
                });
    }

    /**
     * Holds whichever retry chain was started last (chargeWifi, the chargeFaceWifi variants or
     * isConnectWifi). A new start replaces the reference, and onDestroy disposes the current one.
     */
    private Disposable reTryChargeWifi;

    /**
     * Marks a switch as in progress, drops the current network, adds the controller's network, and
     * checks once after 8 seconds. If the phone is not joined yet, it re-adds the network and,
     * through the null-to-error step and RetryWithDelay(1, 0), checks once more after another 8
     * seconds. A second miss shows the manual-connect dialog. A WifiEvent that sees the network
     * earlier disposes this chain.
     */
    private void chargeWifi() {
        isChargeWifi = true;
        mWifiAdmin.openWifi();
        showLoading("切换WIFI...");
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
        WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(),
                mCurrentNewControl.getWifi_pwd(),
                3);
        mWifiAdmin.addNetwork(configuration);
        reTryChargeWifi = Observable
                .just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(8, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Uses the quoted form, as connectWifi does.
                        if (s.equals(mWifiAdmin.getCurrentWifiSSID())) {
                            return s;
                        } else {
                            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                            WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo(mCurrentNewControl.getWifi_name(),
                                    mCurrentNewControl.getWifi_pwd(),
                                    3);
                            mWifiAdmin.addNetwork(configuration);
                            return "";
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (TextUtils.isEmpty(s)) {
                            showLoading("再次尝试切换WIFI...");
                        }
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return TextUtils.isEmpty(s) ? null : s;
                    }
                }).retryWhen(new RetryWithDelay(1, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideLoading();
                        showChargeTips();
                        showMessage("切换失败请手动切换");
                    }
                });
    }

    /**
     * Joins the face module's default network, Constant.DEFAULT_FACE, and calls settingFace once
     * joined. An SSID that only contains that name counts as joined. The password passed depends
     * on the constant's value. The check and single retry work the same way as in chargeWifi.
     */
    @Override
    public void chargeFaceWifi() {
        if (mWifiAdmin.getCurrentWifiSSID().contains(Constant.DEFAULT_FACE)) {
            mPresenter.settingFace(getContext());
        } else {
            isChargeWifi = true;
            showLoading("切换人脸Wifi中...");
            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
            WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo("\"" + Constant.DEFAULT_FACE + "\"",
                    Constant.DEFAULT_FACE.equals("XMTFC") ? "XMT20184" : "12345678",
                    3);
            mWifiAdmin.addNetwork(configuration);
            reTryChargeWifi = Observable
                    .just(Constant.DEFAULT_FACE)
                    .delay(8, TimeUnit.SECONDS)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            if (mWifiAdmin.getCurrentWifiSSID().contains(s)) {
                                return s;
                            } else {
                                mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                                WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo("\"" + Constant.DEFAULT_FACE + "\"",
                                        Constant.DEFAULT_FACE.equals("XMTFC") ? "XMT20184" : "12345678",
                                        3);
                                mWifiAdmin.addNetwork(configuration);
                                return "";
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if (TextUtils.isEmpty(s)) {
                                showLoading("再次尝试切换人脸WIFI...");
                            }
                        }
                    })
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            return TextUtils.isEmpty(s) ? null : s;
                        }
                    }).retryWhen(new RetryWithDelay(1, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            hideLoading();
                            // The flag guard keeps settingFace from running a second time when a
                            // Wi-Fi watcher already handled the switch.
                            if (isChargeWifi) {
                                isChargeWifi = false;
                                mPresenter.settingFace(getContext());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            hideLoading();
                            showChargeTips();
                            showMessage("切换失败请手动切换");
                        }
                    });
        }
    }

    /**
     * Does the same switch for a given network and password and follows it with startFTP. When the
     * phone is already on that network, startFTP runs after a one-second delay on the main thread.
     */
    @Override
    public void chargeFaceWifi(String wifi, String pwd) {
        if (mWifiAdmin.getCurrentWifiSSID().contains(wifi)) {
            Observable.just("").delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    mPresenter.startFTP();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        } else {
            showLoading("切换人脸Wifi中...");
            isChargeWifi = true;
            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
            WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo("\"" + wifi + "\"",
                    pwd,
                    3);
            mWifiAdmin.addNetwork(configuration);
            reTryChargeWifi = Observable
                    .just(wifi)
                    .delay(8, TimeUnit.SECONDS)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            // Substring match as in the no-argument variant, so a network whose
                            // SSID merely contains wifi also counts.
                            if (mWifiAdmin.getCurrentWifiSSID().contains(s)) {
                                return s;
                            } else {
                                mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                                WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo("\"" + s + "\"",
                                        pwd,
                                        3);
                                mWifiAdmin.addNetwork(configuration);
                                return "";
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if (TextUtils.isEmpty(s)) {
                                showLoading("再次尝试切换人脸WIFI...");
                            }
                        }
                    })
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            return TextUtils.isEmpty(s) ? null : s;
                        }
                    }).retryWhen(new RetryWithDelay(1, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            hideLoading();
                            // As above, the flag keeps startFTP from running twice when
                            // event(WifiEvent) already started it.
                            if (isChargeWifi) {
                                isChargeWifi = false;
                                mPresenter.startFTP();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            hideLoading();
                            showChargeTips();
                            showMessage("切换失败请手动切换");
                        }
                    });
        }
    }

    /**
     * Drops whatever network WifiAdmin reports as current.
     */
    @Override
    public void disConnectWifi() {
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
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
        int ht = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        // Centers the toast with a downward offset of one tenth of the display height, so a
        // 1920-pixel-high display gives 192.
        toast.setGravity(Gravity.CENTER, 0, (int) (ht / 10));
        toast.show();
    }

    @Override
    public void killMyself() {
        getActivity().onBackPressed();
    }

    /**
     * UDP messages from the event bus go straight to the presenter; null messages are dropped.
     */
    @Subscriber
    public void event(MsgEvent msg) {
        KLog.w("FactorySettingFragment UdpMsgEvent = " + msg);
        if (null != msg) {
            mPresenter.udnMsgEvent(msg);
        }
    }

    /**
     * Event-bus path for a network change. Its branches mirror the map in isConnectWifi. It is
     * ignored before a controller is selected, while Wi-Fi is not connected, or when the SSID is
     * too short to hold a quoted name.
     */
    @Subscriber
    public void event(WifiEvent event) {
        // Uses the same monitor as the isConnectWifi poll, so only one of them clears isChargeWifi
        // and runs the follow-up.
        synchronized (this) {
            if (null != event && null != mCurrentNewControl) {
                if (!Utils.isWifiConnected(getContext())) {
                    return;
                }
                String wifiSSID = event.getSSID();
                if (TextUtils.isEmpty(wifiSSID) || wifiSSID.length() <= 2) return;
                String wifiName = wifiSSID.substring(1, wifiSSID.length() - 1);
                KLog.w("FactorySettingFragment wifiInfo.getSSID() = " + wifiName);
                if (isChargeWifi && wifiName.equals(mCurrentNewControl.getFace_wifi_name()) && mPresenter.isOpenFtp() && "newcontrol_Face_Update".equals(what)) {
                    hideLoading();
                    mPresenter.startFTP();
                    isChargeWifi = false;
                    if (null != reTryChargeWifi) {
                        reTryChargeWifi.dispose();
                    }
                } else if (isChargeWifi && wifiName.equals(mCurrentNewControl.getWifi_name())) {
                    hideLoading();
                    mPresenter.sendSearchDev(mWifiAdmin.getIP(), mCurrentNewControl.getWifi_name());
                    isChargeWifi = false;
                    if (null != reTryChargeWifi) {
                        reTryChargeWifi.dispose();
                    }
                } else if (isChargeWifi && wifiName.equals("JT_8000C")) {
                    hideLoading();
                    mPresenter.sendSearchDev(mWifiAdmin.getIP(), "JT_8000C");
                    isChargeWifi = false;
                    if (null != reTryChargeWifi) {
                        reTryChargeWifi.dispose();
                    }
                } else if (isChargeWifi && wifiName.equals("JT_7000B")) {
                    hideLoading();
                    mPresenter.sendSearchDev(mWifiAdmin.getIP(), "JT_7000B");
                    isChargeWifi = false;
                    if (null != reTryChargeWifi) {
                        reTryChargeWifi.dispose();
                    }
                } else if (isChargeWifi && (("\"" + Constant.DEFAULT_FACE + "\"").equals(wifiName) || Constant.DEFAULT_FACE.equals(wifiName))) {
                    KLog.e("NewControlFragment ------------------XMTFC---------- = ");
                    hideLoading();
                    showLoading("切换中...");
                    Observable.just("").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            String currentWifiSSID = mWifiAdmin.getCurrentWifiSSID();
                            if (("\"" + Constant.DEFAULT_FACE + "\"").equals(currentWifiSSID) || Constant.DEFAULT_FACE.equals(currentWifiSSID)) {
                                if (isChargeWifi) {
                                    isChargeWifi = false;
                                    mPresenter.settingFace(getContext());
                                }
                                if (null != reTryChargeWifi) {
                                    reTryChargeWifi.dispose();
                                }
                            } else {
                                showMessage("连接失败");
                            }
                            hideLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
                }
            }
        }
    }

    @Subscriber
    public void event(ErrorWifiEvent event) {
        hideLoading();
        showMyToast("当前wifi: " + event.getWifi_name() + " 连接有问题，请去wifi列表手动连接或清除后再连接！");
    }

    /**
     * State value 3 schedules a list reload one second later. loadDataDis keeps the subscription
     * so onDestroy can cancel it.
     */
    @Subscriber
    public void event(WifiStateEvent event) {
        if (event == null) return;
        if (event.getWifiState() == 3) {//加载数据
            loadDataDis = Observable.just("").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle((IView) this)).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    mPresenter.getData(what, getContext());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Stops the refresh spinner at once; the data arrives later through showNewControlList.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        mPresenter.getData(what, getContext());
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog(msg);
    }

    /**
     * Fills the backing list for the current mode, then updates the empty-state view.
     */
    @Override
    public void showNewControlList(List<NewControlEntity> newControlList) {
        mNewControlList.clear();
        // Delete, replace-controller and change-peripheral modes show the server list as it is,
        // without checking which networks are in range.
        if ("newcontrol_Del_Control".equals(what) ||
                "newcontrol_UpdateControl".equals(what) ||
                "newcontrol_Charge_Other".equals(what)) {
            if (newControlList != null) {
                mNewControlList.addAll(newControlList);
            }
        } else {
            // Every other mode lists only controllers whose Wi-Fi network appears in the scan
            // results returned right after startScan.
            mWifiAdmin.openWifi();
            mWifiAdmin.startScan(getContext());
            List<ScanResult> scanResultList = mWifiAdmin.getWifiList();
            //固件与人脸升级时将设备wifi显示出来
            if ("newcontrol_Firm_Update".equals(what) || "newcontrol_Face_Update".equals(what)) {
                if (null != scanResultList) {
                    for (ScanResult scanResult : scanResultList) {
                        String name = scanResult.SSID;
                        if (name.equals("JT_8000C") || name.equals("JT_7000B")) {
                            NewControlEntity entity = new NewControlEntity();
                            entity.setWifi_name(name);
                            entity.setFace_wifi_name(name);
                            // The password is the text after the eighth character when the name
                            // contains JT_7000B and is longer than 10 characters. Otherwise it is
                            // a fixed default. The face password copies it.
                            if (name.contains("JT_7000B") && name.length() > 10) {
                                entity.setWifi_pwd(name.substring(8));
                            } else {
                                entity.setWifi_pwd("12345678");
                            }
                            entity.setFace_wifi_pwd(entity.getWifi_pwd());
                            entity.setDy_name("未设置");
                            entity.setDevice_name("未设置");
                            mNewControlList.add(entity);
                        }
                    }
                }
            }
            if (null != scanResultList && null != newControlList) {
                for (NewControlEntity entity : newControlList) {
                    // The auto-run mode keeps only controllers whose type is 0.
                    if ("newcontrol_Auto".equals(what) && entity.getType() != 0) {
                        continue;
                    }
                    for (ScanResult scanResult : scanResultList) {
                        String name = scanResult.SSID;
                        String wifi_name = entity.getWifi_name();
                        // A scan SSID matches when it contains the controller's Wi-Fi name, so a
                        // name "ABC" also matches the SSID "ABC_2".
                        if (!TextUtils.isEmpty(wifi_name) && (name.contains(wifi_name) || name.equals(wifi_name))) {
                            boolean isHave = false;
                            // A controller is added only once per Wi-Fi name, even when several
                            // scan results match. Entries added by the raw device loop above count
                            // too.
                            for (NewControlEntity cEntity : mNewControlList) {
                                if (cEntity.getWifi_name().equals(wifi_name)) {
                                    isHave = true;
                                }
                            }
                            if (!isHave)
                                mNewControlList.add(entity);
                        }
                    }
                }
            }
        }
        // The adapter is notified in both cases because the backing list was cleared either way.
        if (mNewControlList.isEmpty()) {
            mAdapter.notifyDataSetChanged();
            getView().findViewById(R.id.no_wifi).setVisibility(View.VISIBLE);
        } else {
            mAdapter.notifyDataSetChanged();
            getView().findViewById(R.id.no_wifi).setVisibility(View.GONE);
        }
    }

    @Override
    public void showFirmFile(String tipsStr) {
        mUpdateTips.setText(tipsStr);
    }

    @Override
    public void showFaceFirmFile(String tipsStr) {
        mFaceUpdateTips.setText(tipsStr);
    }

    @Override
    public String getIp() {
        return mWifiAdmin.getIP();
    }

    /**
     * Opens the edit panel for the replace or change-peripheral mode. A null info only shows a
     * toast and leaves the list visible.
     */
    @Override
    public void showNewControlInfo(NewDtInfoEntity info) {
        if (info != null) {
            mSrlLayout.setVisibility(View.GONE);
            switch (what) {
                case "newcontrol_Charge_Other":
                    getView().findViewById(R.id.factory_charge_other_layout).setVisibility(View.VISIBLE);
                    initTitleBar(mRlTitlebar)
                            .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                            .setLeftOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().onBackPressed();
                                }
                            })
                            .setRightText("提交")
                            .setRightOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends the seven MAC fields in this fixed order: finger 1 and
                                    // 2, Bluetooth, keyboard 1 and 2, then zhiwen 1 and 2.
                                    showProgressDialog();
                                    mPresenter.chargeOtherInfo(mFingerMac1.getMac(), mFingerMac2.getMac(), mBlueMac.getMac(),
                                            mKeyboardMac1.getMac(), mKeyboardMac2.getMac(), mZhiWenMac1.getMac(), mZhiWenMac2.getMac());
                                }
                            })
                            .setTitleText("更换外设");
                    chargeOtherInfo(info);
                    break;
                case "newcontrol_UpdateControl":
                    getView().findViewById(R.id.factory_update_control_layout).setVisibility(View.VISIBLE);
                    initTitleBar(mRlTitlebar)
                            .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                            .setLeftOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().onBackPressed();
                                }
                            })
                            .setRightText("提交")
                            .setRightOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mWifiAdmin.openWifi();
                                    // The validators run in order and && stops at the first
                                    // failure, so only the first bad field's message is shown.
                                    if (checkNextU() && checkNextNextU()) {
                                        mPresenter.sendSettingToNewControl(devName, newConIp, newConNet, newConNetMask,
                                                faceIp, faceNet, faceNetMask, cameraName,
                                                cameraPwd, cameraIp, cameraPort);
                                        // faceIp keeps whatever checkNextNextU last stored, and it
                                        // is read from the form only when the face section is
                                        // visible. Empty picks the JT_7000B network; non-empty
                                        // picks JT_8000C.
                                        if (TextUtils.isEmpty(faceIp)) {
                                            if (mWifiAdmin.getCurrentWifiSSID().equals("\"" + "JT_7000B" + "\"")) {
                                                mPresenter.sendSearchDev(mWifiAdmin.getIP(), "JT_7000B");
                                            } else {
                                                showLoading("切换WIFI...");
                                                isChargeWifi = true;
                                                mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                                                // No retry timer is started here. When the network
                                                // appears, event(WifiEvent) sends the search through
                                                // its matching default-name branch.
                                                WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo("JT_7000B",
                                                        "12345678",
                                                        3);
                                                mWifiAdmin.addNetwork(configuration);
                                            }
                                        } else {
                                            if (mWifiAdmin.getCurrentWifiSSID().equals("\"" + "JT_8000C" + "\"")) {
                                                mPresenter.sendSearchDev(mWifiAdmin.getIP(), "JT_8000C");
                                            } else {
                                                showLoading("切换WIFI...");
                                                isChargeWifi = true;
                                                mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                                                WifiConfiguration configuration = mWifiAdmin.CreateWifiInfo("JT_8000C",
                                                        "12345678",
                                                        3);
                                                mWifiAdmin.addNetwork(configuration);
                                            }
                                        }
                                    }
                                }
                            })
                            .setTitleText("更换设备");
                    updateNewInfo(info);
                    break;
            }

        } else {
            showMyToast("信息为空 请重新获取");
        }
    }

    /**
     * Fills the replacement form. The face section is shown only when the controller has a face
     * IP, and that visibility decides whether checkNextNextU validates the face and camera fields.
     */
    private void updateNewInfo(NewDtInfoEntity newDtInfo) {
        mSettingUnit.setText(newDtInfo.getDanyuan());
        mNewControlName.setText(newDtInfo.getDevice_name());
        mLocalNet.setText(newDtInfo.getGateway());
        mNewControlNetMask.setText(newDtInfo.getNetmask());
        mNewControlIP.setText(newDtInfo.getIp());
        if (TextUtils.isEmpty(newDtInfo.getFace_ip())) {
            mFaceLayout.setVisibility(View.GONE);
        } else {
            mFaceLayout.setVisibility(View.VISIBLE);
            mFaceIpAddress.setText(newDtInfo.getFace_ip());
            mFaceLocalNet.setText(newDtInfo.getFace_gateway());
            mFaceNetMask.setText(newDtInfo.getFace_netmask());
            mCameraName.setText(newDtInfo.getCamera_username());
            mCameraPwd.setText(newDtInfo.getCamera_pwd());
            mCameraIP.setText(newDtInfo.getCamera_ip());
            mCameraPort.setText(newDtInfo.getCamera_port());
        }
    }

    /**
     * 1 means one finger, zhiwen and keyboard slot; 2 means two of each. It starts at 2 and keeps
     * the user's last choice across panels.
     */
    private int fingerType = 2;

    /**
     * Enables all MAC fields and lays out one or two slots per fingerType. It then installs a
     * listener so switching the count keeps the layout and values in step.
     */
    private void chargeOtherInfo(NewDtInfoEntity newDtInfoEntity) {
        mFingerMac1.setEnables(true);
        mFingerMac2.setEnables(true);
        mZhiWenMac1.setEnables(true);
        mZhiWenMac2.setEnables(true);
        mBlueMac.setEnables(true);
        mKeyboardMac1.setEnables(true);
        mKeyboardMac2.setEnables(true);
        if (fingerType != 2) {
            mFingerTypeSRG.check(R.id.SRG_finger_1);
            mFingerMacListLayout2.setVisibility(View.GONE);
            mZhiWenMacListLayout2.setVisibility(View.GONE);
            mKeyboardMacLayout2.setVisibility(View.GONE);
            mFingerMac1.setMac(newDtInfoEntity.getFinger_mac());
            mFingerMac2.setMac("");
            mZhiWenMac1.setMac(newDtInfoEntity.getZhiwen_mac());
            mZhiWenMac2.setMac("");
            mKeyboardMac1.setMac(newDtInfoEntity.getKeypwd_mac());
            mKeyboardMac2.setMac("");
        } else {
            mFingerTypeSRG.check(R.id.SRG_finger_2);
            mFingerMacListLayout2.setVisibility(View.VISIBLE);
            mZhiWenMacListLayout2.setVisibility(View.VISIBLE);
            mKeyboardMacLayout2.setVisibility(View.VISIBLE);
            mFingerMac1.setMac(newDtInfoEntity.getFinger_mac());
            mFingerMac2.setMac(newDtInfoEntity.getFinger_mac2());
            mZhiWenMac1.setMac(newDtInfoEntity.getZhiwen_mac());
            mZhiWenMac2.setMac(newDtInfoEntity.getZhiwen_mac2());
            mKeyboardMac1.setMac(newDtInfoEntity.getKeypwd_mac());
            mKeyboardMac2.setMac(newDtInfoEntity.getKeypwd_mac2());
        }
        mFingerTypeSRG.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup smoothRadioGroup, int i) {
                switch (i) {
                    case R.id.SRG_finger_1:
                        fingerType = 1;
                        mFingerMacListLayout.setVisibility(View.VISIBLE);
                        mFingerMacListLayout2.setVisibility(View.GONE);

                        mZhiWenMacListLayout.setVisibility(View.VISIBLE);
                        mZhiWenMacListLayout2.setVisibility(View.GONE);

                        mKeyboardMacLayout1.setVisibility(View.VISIBLE);
                        mKeyboardMacLayout2.setVisibility(View.GONE);

                        // Switching to one slot clears the second-slot values so they are not
                        // submitted.
                        mFingerMac2.setMac("");
                        mZhiWenMac2.setMac("");
                        mKeyboardMac2.setMac("");
                        break;
                    case R.id.SRG_finger_2:
                        fingerType = 2;
                        mFingerMacListLayout.setVisibility(View.VISIBLE);
                        mFingerMacListLayout2.setVisibility(View.VISIBLE);

                        mZhiWenMacListLayout.setVisibility(View.VISIBLE);
                        mZhiWenMacListLayout2.setVisibility(View.VISIBLE);

                        mKeyboardMacLayout1.setVisibility(View.VISIBLE);
                        mKeyboardMacLayout2.setVisibility(View.VISIBLE);

                        // Switching back to two slots restores the second-slot values from the
                        // loaded info, discarding any edits made there.
                        mFingerMac2.setMac(newDtInfoEntity.getFinger_mac2());
                        mZhiWenMac2.setMac(newDtInfoEntity.getZhiwen_mac2());
                        mKeyboardMac2.setMac(newDtInfoEntity.getKeypwd_mac2());
                        break;
                }
            }
        });
        mBlueMac.setMac(newDtInfoEntity.getBlue_mac());
    }

    /**
     * The dialog is built once, on the first call, and reused afterwards. The adapter passed on
     * that first call stays attached, and later arguments only reach the show step.
     */
    @Override
    public void showElevatorAlertDialog(BaseQuickAdapter adapter) {
        if (elevatorAlert == null) {
            if (null == elevatorView) {
                elevatorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.common_recycleview, null);
                elevatorRecyclerView = elevatorView.findViewById(R.id.rv_alert_recyclerview);
            }
            elevatorAlert = new AlertView("周围的ID", null, "取消", null, null, getActivity(), AlertView.Style.ActionSheet, null)
                    .addExtView(elevatorView);
            initDialogRecyclerview();
            elevatorRecyclerView.setAdapter(adapter);
            elevatorRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // With one slot the pick always goes to slot 1. With two slots it fills slot 1
                    // while that is empty and slot 2 otherwise, so a third pick overwrites slot 2.
                    String s = adapter.getItem(position).toString();
                    if (fingerType == 1) {
                        mFingerMac1.setMac(s);
                    } else if (fingerType == 2) {
                        if (TextUtils.isEmpty(mFingerMac1.getMac())) {
                            mFingerMac1.setMac(s);
                        } else {
                            mFingerMac2.setMac(s);
                        }
                    }
                    mPresenter.stopSearchBlue();
                    elevatorAlert.dismiss();
                }
            });
        }
        elevatorAlert.show();
    }

    private ViewGroup elevatorView;
    private RecyclerView elevatorRecyclerView;
    private AlertView elevatorAlert = null;

    /**
     * Must run before the adapter is set; showElevatorAlertDialog calls it once when creating the
     * dialog.
     */
    public void initDialogRecyclerview() {
        elevatorRecyclerView.setHasFixedSize(true);
        elevatorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        elevatorRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
    }

    /**
     * Values collected by checkNextU and checkNextNextU and read by the replace-controller submit.
     */
    private String devName, newConIp, newConNet, newConNetMask, faceIp, faceNet, faceNetMask, cameraName, cameraPwd, cameraIp, cameraPort;

    /**
     * Validates the face and camera fields only when the face section is visible. It stores each
     * value before checking it and stops at the first empty one with a message. IP fields take
     * IPEditText text as is, while text fields are trimmed.
     */
    private boolean checkNextNextU() {
        if (mFaceLayout.getVisibility() == View.GONE) {
            return true;
        } else {
            faceIp = mFaceIpAddress.getText();
            if (TextUtils.isEmpty(faceIp)) {
                showMessage("人脸IP不正确.");
                return false;
            }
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
            cameraIp = mCameraIP.getText();
            if (TextUtils.isEmpty(cameraIp)) {
                showMessage("摄像头IP不正确.");
                return false;
            }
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
    }

    /**
     * Validates the controller's name, IP, gateway and netmask in that order and stops at the
     * first empty one with a message.
     */
    private boolean checkNextU() {
        devName = mNewControlName.getText().toString().trim();
        if (TextUtils.isEmpty(devName)) {
            showMessage("设备名称不能为空.");
            return false;
        }
        newConIp = mNewControlIP.getText();
        if (TextUtils.isEmpty(newConIp)) {
            showMessage("控制器的IP不正确.");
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

    /**
     * Cancels a pending reload and the current Wi-Fi retry chain so neither calls the presenter
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadDataDis) {
            loadDataDis.dispose();
            loadDataDis = null;
        }
        if (null != reTryChargeWifi) {
            reTryChargeWifi.dispose();
            reTryChargeWifi = null;
        }
    }

    /**
     * Back first closes the first open dialog in this fixed order and consumes the press. Only
     * with no dialog open does it reach the default handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (null != mAlertView && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }
        if (null != resetAletView && resetAletView.isShowing()) {
            resetAletView.dismiss();
            return true;
        }
        if (null != delNewControl && delNewControl.isShowing()) {
            delNewControl.dismiss();
            return true;
        }
        if (null != updateNewControl && updateNewControl.isShowing()) {
            updateNewControl.dismiss();
            return true;
        }
        if (null != debugLc && debugLc.isShowing()) {
            debugLc.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @BindView(R.id.set_finger_layout)
    LinearLayout mFingerMacListLayout;

    @BindView(R.id.et_finger_mac)
    MACEditText mFingerMac1;

    @BindView(R.id.set_finger_layout_2)
    LinearLayout mFingerMacListLayout2;

    @BindView(R.id.et_finger_mac_2)
    MACEditText mFingerMac2;


    @BindView(R.id.set_zhiwen_layout)
    LinearLayout mZhiWenMacListLayout;
    @BindView(R.id.et_zhiwen_mac)
    MACEditText mZhiWenMac1;

    @BindView(R.id.set_zhiwen_layout_2)
    LinearLayout mZhiWenMacListLayout2;
    @BindView(R.id.et_zhiwen_mac_2)
    MACEditText mZhiWenMac2;


    @BindView(R.id.set_keyboard_layout_1)
    LinearLayout mKeyboardMacLayout1;
    @BindView(R.id.et_keyboard_mac_1)
    MACEditText mKeyboardMac1;

    @BindView(R.id.set_keyboard_layout_2)
    LinearLayout mKeyboardMacLayout2;
    @BindView(R.id.et_keyboard_mac_2)
    MACEditText mKeyboardMac2;

    @BindView(R.id.et_blue_mac)
    MACEditText mBlueMac;

    @BindView(R.id.SRG_finger_type)
    SmoothRadioGroup mFingerTypeSRG;

    @BindView(R.id.face_set_info)
    LinearLayout mFaceLayout;


    /**
     * Replaces the grid's labels with the floors Utils derives for this controller.
     */
    public void getLCNumByControl(NewControlEntity newControlEntity) {
        //楼层
        List<String> floors = Utils.getLCNumByControl(newControlEntity);
        lcGridAdapter.setData(floors);
    }

    /**
     * Radio id of the side picked in the floor dialog; checkNext compares it with
     * R.id.unit_type_b.
     */
    private int unitType;

    /**
     * Grid of floor check boxes whose labels come from setData. The checked state is not stored
     * here. It is read from the outer mLcList by 1-based position, so "3" means the third label.
     */
    public class LCGridAdapter extends BaseAdapter {

        private List<String> mList;
        private Context context;

        public LCGridAdapter(Context context) {
            this.context = context;
            mList = new ArrayList<>();
        }

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * do not affect the grid.
         */
        public void setData(List<String> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public List<String> getData() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled CheckBox when there is one; otherwise it creates a centered 12sp
         * box.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckBox cb;
            if (null == convertView) {
                cb = new CheckBox(context);
                cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                cb.setGravity(Gravity.CENTER);
            } else {
                cb = (CheckBox) convertView;
            }
            final String po = "" + (position + 1);
            // The old listener is removed before setChecked, so restoring the state of a recycled
            // box cannot add or remove another position's floor in mLcList.
            cb.setOnCheckedChangeListener(null);
            if (mLcList.contains(po)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Adds or removes this position's 1-based string, keeping mLcList free of
                    // duplicates.
                    String p = "" + (position + 1);
                    if (b) {
                        if (!mLcList.contains(p)) {
                            mLcList.add(p);
                        }
                    } else {
                        if (mLcList.contains(p)) {
                            mLcList.remove(p);
                        }
                    }
                }
            });
            cb.setText(mList.get(position));
            return cb;
        }
    }

}
