/*
 * Drives a settings screen for Wi-Fi-connected controllers, where the "what" argument picks the
 * single operation the screen performs. initData asks the presenter for controllers, and
 * showNewControlList keeps those whose Wi-Fi name appears in a local scan. Tapping one stores it
 * in mCurrentNewControl, hands it to the presenter, and clickByType shows that operation's panel
 * or confirmation dialog. Each submit path puts its input into fields or presenter setters and
 * then calls connectWifi, which sends a device search on the current network or first switches the
 * phone to the controller's Wi-Fi, with timed retries, event-bus callbacks and a manual fallback.
 * The inner grid adapters edit shared selection lists that the presenter reads back through the
 * view getters.
 */
package com.norrano.property.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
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
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.norrano.property.di.component.DaggerSettingNewControlComponet;
import com.norrano.property.di.module.SettingNewControlModule;
import com.norrano.property.mvp.contract.SettingNewControlContract;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.VoiceLCBean;
import com.norrano.property.mvp.model.event.ErrorWifiEvent;
import com.norrano.property.mvp.model.event.WifiEvent;
import com.norrano.property.mvp.model.event.WifiStateEvent;
import com.norrano.property.mvp.presenter.SettingNewControlPresenter;
import com.norrano.property.mvp.ui.adapter.NewControlInfoAdapter;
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
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.angmarch.views.NiceSpinner;
import org.simple.eventbus.Subscriber;

/**
 * wifi新控制器 设置内容
 */
public class SettingNewControlFragment extends MyFragment<SettingNewControlPresenter>
        implements SettingNewControlContract.View, SwipyRefreshLayout.OnRefreshListener,
        SmoothRadioGroup.OnCheckedChangeListener {

    /**
     * Each response-time mode splits its buttons over two or three radio groups. onCheckedChanged
     * clears the sibling groups of a mode so that only one button across its rows stays checked.
     * All nine groups report to that one callback.
     */
    @BindView(R.id.setting_key_time_radio_group_1_1)
    SmoothRadioGroup mSetSDRadioGroup1;
    @BindView(R.id.setting_key_time_radio_group_1_2)
    SmoothRadioGroup mSetSDRadioGroup2;
    @BindView(R.id.setting_key_time_radio_group_1)
    LinearLayout mSetShouDongGroup;
    @BindView(R.id.setting_key_time_radio_group_2_1)
    SmoothRadioGroup mSetZDRadioGroup1;
    @BindView(R.id.setting_key_time_radio_group_2_2)
    SmoothRadioGroup mSetZDRadioGroup2;
    @BindView(R.id.setting_key_time_radio_group_2)
    LinearLayout mSetZhiDaGroup;
    @BindView(R.id.setting_key_time_radio_group_3_1)
    SmoothRadioGroup mSetFKRadioGroup1;
    @BindView(R.id.setting_key_time_radio_group_3_2)
    SmoothRadioGroup mSetFKRadioGroup2;
    @BindView(R.id.setting_key_time_radio_group_3_3)
    SmoothRadioGroup mSetFKRadioGroup3;
    @BindView(R.id.setting_key_time_radio_group_3)
    LinearLayout mSetFangKeGroup;
    @BindView(R.id.setting_key_time_radio_group_4_1)
    SmoothRadioGroup mSetFaceRadioGroup1;
    @BindView(R.id.setting_key_time_radio_group_4_2)
    SmoothRadioGroup mSetFaceRadioGroup2;
    @BindView(R.id.setting_key_time_radio_group_4)
    LinearLayout mSetFaceTimeGroup;
    /**
     * Floor spinner for room blocking. It shows the floors from showNoRoomLcList and, in query
     * mode, the floors from showQueryLcs; its callback chooses the presenter method from
     * isQueryRooms.
     */
    @BindView(R.id.setting_no_room_lc)
    NiceSpinner mRoomLCSpinner;
    /**
     * Gets the same floor list as mRoomLCSpinner through showNoRoomLcList. Its selected position
     * is kept in mCurrentLc so that the room spinner can pass both indexes.
     */
    @BindView(R.id.setting_no_card_lc)
    NiceSpinner mCardLCSpinner;
    /**
     * Filled by showLcRoomList with the rooms of the floor chosen in mCardLCSpinner; a selection
     * here sends both positions to the presenter.
     */
    @BindView(R.id.setting_no_card_room)
    NiceSpinner mCardRoomLCSpinner;
    @BindView(R.id.setting_m_card_gridview)
    GridView mCardGridView;
    @BindView(R.id.setting_no_room_group)
    SmoothRadioGroup mNoRoomRadioGroup;
    @BindView(R.id.setting_no_card_group)
    SmoothRadioGroup mNoCardRadioGroup;
    @BindView(R.id.setting_m_card_group)
    SmoothRadioGroup mCardRadioGroup;
    @BindView(R.id.setting_no_card_gridview)
    GridView mNoCardGridView;
    @BindView(R.id.setting_no_room_gridview)
    GridView mNoRoomGridView;
    @BindView(R.id.setting_key_sw_type_group)
    SmoothRadioGroup mSetSwTimeRadioGroup;
    @BindView(R.id.setting_key_time_type_group)
    SmoothRadioGroup mSetResTimeRadioGroup;
    /**
     * Frame that holds the controller list. Each operation panel hides it and shows its own layout
     * in its place.
     */
    @BindView(R.id.srl_refresh_layout)
    FrameLayout mSrlLayout;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.setting_timing_et)
    TextView mTimingTv;
    @BindView(R.id.setting_no_room_size)
    TextView mNoRoomSize;
    @BindView(R.id.setting_m_card_size)
    TextView mCardSize;
    @BindView(R.id.setting_no_card_size)
    TextView mNoCardSize;
    /**
     * Has a ButterKnife click binding to onClick. The voice branch of clickByType later calls
     * setOnClickListener on the same view, and a View keeps only one click listener, so that new
     * handler replaces the binding.
     */
    @BindView(R.id.setting_download_voice_lc)
    FButton downloadVoice;
    @BindView(R.id.setting_download_voice_center)
    FButton downloadVoiceCenter;
    @BindView(R.id.srl_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SwipyRefreshLayout mSrlRefresh;
    @BindView(R.id.setting_fen_ceng_unit_type)
    RadioGroup typeUnitRG;
    @BindView(R.id.setting_fen_ceng_lc_gridview)
    GridView mLcGridView;
    @BindView(R.id.setting_voice_voice)
    SeekBar voiceSB;
    @BindView(R.id.setting_voice_show_voice)
    TextView voiceSBText;
    @BindView(R.id.setting_voice_type_RG)
    RadioGroup typeVideoRG;
    @BindView(R.id.setting_voice_type_tv)
    TextView typeVideoText;
    @BindView(R.id.setting_voice_speed)
    SeekBar speedSB;
    @BindView(R.id.setting_voice_show_speed)
    TextView speedSBText;
    @BindView(R.id.setting_voice_open)
    TextView openVideoText;
    @BindView(R.id.setting_voice_show_open)
    TextView openVideoShowText;
    @BindView(R.id.setting_voice_speed_tv)
    TextView speedSetText;
    @BindView(R.id.setting_voice_voice_tv)
    TextView voiceSetText;
    @BindView(R.id.setting_voice_open_TB)
    ToggleButton openVideoTB;
    @BindView(R.id.setting_voice_lcs)
    TextView voiceLcs;
    /**
     * Hidden in room query mode, where no selection counter applies; shown again when either block
     * or unblock is chosen.
     */
    @BindView(R.id.setting_room_num)
    View roomNumView;
    /**
     * Hold the picked start and end times as text in the form "HH时mm分". An empty text blocks the
     * run-time submit.
     */
    @BindView(R.id.factory_run_time_1)
    TextView tvRunStart;
    @BindView(R.id.factory_run_time_2)
    TextView tvRunEnd;
    /**
     * Starts empty in the layout; the visitor branch adds 100 radio buttons at run time with ids
     * 89 to 188.
     */
    @BindView(R.id.setting_visitor_type_RG)
    RadioGroup typeVisitorRG;

    /**
     * Operation key taken from the arguments. It becomes "" when absent, so the switch statements
     * that read it never see null and go to their default branch.
     */
    private String what = "";
    /**
     * Data list of mAdapter, handed over once in initData. showNewControlList clears and refills
     * this same instance and then only notifies the adapter.
     */
    private List<NewControlEntity> mNewControlList;
    /**
     * Rooms chosen for blocking or unblocking. NoRoomGridAdapter caps the list at 50 entries, and
     * the presenter reads it through getNoRoomsList.
     */
    private List<RoomListEntity.Room> mNoRoomsList;
    /**
     * Cards chosen in the no-card grid. The adapter caps it at 50 and getNoCardsList hands it to
     * the presenter.
     */
    private List<NewControlCardEntity.Card> mNoCardsList;
    /**
     * Cards chosen in the card management grid, with the same 50-entry cap. The submit does
     * nothing while this list is empty.
     */
    private List<NewControlCardEntity.Card> mCardsList;
    private NoRoomGridAdapter noRoomGridAdapter;
    private QueryRoomGridAdapter queryRoomGridAdapter;
    private NoCardGridAdapter noCardGridAdapter;
    private MCardGridAdapter mCardGridAdapter;
    private LCGridAdapter lcGridAdapter;
    /**
     * Controller chosen in the list. Nearly every action and dialog reads its Wi-Fi name, password
     * or ids, so a list item must be tapped before them.
     */
    private NewControlEntity mCurrentNewControl;
    private WifiAdmin mWifiAdmin;
    private NewControlInfoAdapter mAdapter;

    /**
     * Holds whichever Wi-Fi switch or polling subscription started last; chargeWifi and
     * isConnectWifi both overwrite it. It is disposed once the target network is seen, and again
     * in onDestroy.
     */
    private Disposable reTryChargeWifi;
    /**
     * True from the start of a network switch until a search has been sent on the new network. The
     * WifiEvent handler and the polling check both clear it, so each switch leads to at most one
     * send from those paths.
     */
    private boolean isChargeWifi;

    /**
     * True while the owner response-time type is selected and false for the visitor type; the
     * presenter reads it through isSetType.
     */
    private boolean isSetType = true;
    /**
     * Sub-type sent with the owner response time: "02" for the shoudong button, "01" for the zhida
     * button and "03" for the third choice.
     */
    private String setSwType = "02";
    /**
     * Value of the checked response-time button, or 0 when none is checked. The submit handler
     * rejects 0, and changing tab or sub-type clears it.
     */
    private int mCurrentTime = 0;
    /**
     * Floors ticked in the layer grid, stored as 1-based position strings. For example "3" means
     * the third cell of LCGridAdapter, whatever its label says.
     */
    private List<String> mLcList;
    /**
     * Last position chosen in mCardLCSpinner. The room spinner needs it because its own callback
     * only knows the room position.
     */
    private int mCurrentLc = 0;
    /**
     * True when the room radio group is on query. It makes the floor spinner call queryLcChange
     * instead of LcChange, and it lets the room submit go ahead with no rooms selected.
     */
    private boolean isQueryRooms = false;
    /**
     * Voice prompt texts last received from the presenter. While it is empty, getVoiceContent
     * builds the numbered defaults from voiceContent.
     */
    private List<VoiceLCBean> lList = new ArrayList<>();
    /**
     * Container inside the voice dialog that gets one editable row per prompt.
     */
    private LinearLayout scrollView;

    private AlertView setTimeTip;
    private AlertView resetAletView;
    private AlertView rebootAletView;
    private AlertView stopAletView;
    private AlertView sysStopAletView;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module receives this fragment as the contract view, so the injected presenter can
        // call back into the show and get methods below.
        DaggerSettingNewControlComponet //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .settingNewControlModule(new SettingNewControlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the activity's inflater with no parent view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting_new_control, null, false);
    }

    @OnClick({R.id.setting_download_voice_lc})
    void onClick(View view) {
        mPresenter.getDevTime();
        connectWifi();
    }

    @OnClick({R.id.setting_fen_ceng_all, R.id.setting_fen_ceng_clear, R.id.setting_fen_ceng_invert})
    void onFenCengClick(View view) {
        // Bulk actions on the layer grid. Each one edits only mLcList and then refreshes, letting
        // getView redraw every CheckBox from the list.
        switch (view.getId()) {
            case R.id.setting_fen_ceng_all:
                // Fills mLcList with "1" to "N", where N is the grid size. For example, 5 floors
                // give "1","2","3","4","5".
                mLcList.clear();
                for (int i = 1, length = lcGridAdapter.getData().size() + 1; i < length; i++) {
                    mLcList.add(i + "");
                }
                lcGridAdapter.notifyDataSetChanged();
                break;
            case R.id.setting_fen_ceng_invert:
                // Toggles each of positions 1 to N. For example, with N=4 and {"1","3"} selected,
                // the result is {"2","4"}.
                for (int i = 1, length = lcGridAdapter.getData().size() + 1; i < length; i++) {
                    if (mLcList.contains(i + "")) {
                        // The argument is a String, so this calls remove(Object) and removes the
                        // matching entry, not the element at an index.
                        mLcList.remove(i + "");
                    } else {
                        mLcList.add(i + "");
                    }
                }
                lcGridAdapter.notifyDataSetChanged();
                break;
            case R.id.setting_fen_ceng_clear:
                mLcList.clear();
                lcGridAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pulling down reloads through onRefresh; only the top direction is enabled.
        mSrlRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSrlRefresh.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Adapter rows use item_new_control. The list handed over here is the one
        // showNewControlList later refills in place.
        mAdapter = new NewControlInfoAdapter(R.layout.item_new_control);
        mNewControlList = new ArrayList<>();
        mAdapter.setNewData(mNewControlList);
        mRecyclerView.setAdapter(mAdapter);
        // A tap selects a controller, hands it to the presenter and then opens the panel for the
        // current operation.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentNewControl = mNewControlList.get(position);
                mPresenter.setNewControl(mCurrentNewControl);
                KLog.w(" SettingNewControlFragment mCurrentNewControl = " + mCurrentNewControl);
                clickByType();
            }
        });
        // Reads the operation key. A missing bundle or key leaves "" so that the later switches
        // fall to their defaults.
        if (getArguments() != null) {
            what = getArguments().getString("what");
        }
        if (TextUtils.isEmpty(what)) {
            what = "";
        }
        // Wi-Fi is switched on early because the controller list is filtered against scan results
        // and every action talks over Wi-Fi.
        mWifiAdmin = new WifiAdmin(getContext());
        mWifiAdmin.openWifi();
        // Only sets the title bar for each operation. Every known key gets a back arrow that goes
        // through the activity's back handling; unknown keys get a plain "设置" title with no back
        // button.
        switch (what) {
            case "newcontrol_MCardNum":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("屏蔽管理");
                break;
            case "newcontrol_reset":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("恢复出厂");
                break;
            case "newcontrol_Reboot":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("重启设备");
                break;
            case "newcontrol_NoCardNum":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("屏蔽用户");
                break;
            case "newcontrol_NoRoomNum":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("屏蔽房间");
                break;
            case "newcontrol_SET_KEY_Time":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("设置响应时间");
                break;
            case "newcontrol_STATE_FenCeng":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("分层开关");
                break;
            case "newcontrol_STATE_KaiFang":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("开放楼层");
                break;
            case "newcontrol_SetTiming":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("校时");
                break;
            case "VOICE_SET_ALL":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("语音设置");
                break;
            case "VISITOR_SET":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("访客设置");
                break;
            case "newcontrol_stop":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("设备停用");
                break;
            case "newcontrol_Run":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("丽人卡");
                break;
            case "newcontrol_Sys_Stop":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("系统关停");
                break;
            default:
                initTitleBar(mRlTitlebar)
                        .setTitleText("设置");
                break;
        }

        // Loads the controllers for this operation; the result arrives in showNewControlList.
        mPresenter.getData(what, getContext());

        // The initial check is made before the listener is attached, so it starts no room load.
        // The "01" state is therefore passed to the presenter directly.
        mNoRoomRadioGroup.check(R.id.setting_no_room_close);
        mPresenter.setNoRoomState("01");
        mNoRoomRadioGroup.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup mSRadioGroup, int checkedId) {
                // The close and open branches differ only in the state code ("01" or "02"). Both
                // reset the selection and its "0/50" counter, reload the unit's rooms and leave
                // query mode. The query branch swaps in QueryRoomGridAdapter and asks for floors.
                // The rooms then follow through showQueryLcs, queryLcChange(0) and showQueryRooms.
                switch (checkedId) {
                    case R.id.setting_no_room_close:
                        roomNumView.setVisibility(View.VISIBLE);
                        mPresenter.setNoRoomState("01");
                        if (noRoomGridAdapter == null) {
                            noRoomGridAdapter = new NoRoomGridAdapter(getContext());
                        }
                        mNoRoomGridView.setAdapter(noRoomGridAdapter);
                        mNoRoomsList.clear();
                        isQueryRooms = false;
                        mNoRoomSize.setText("0/50");
                        mPresenter.getRoomsByUnitId(mCurrentNewControl.getId());
                        mPresenter.setIsQueryRoom(false);
                        break;
                    case R.id.setting_no_room_open:
                        roomNumView.setVisibility(View.VISIBLE);
                        mPresenter.setNoRoomState("02");
                        if (noRoomGridAdapter == null) {
                            noRoomGridAdapter = new NoRoomGridAdapter(getContext());
                        }
                        isQueryRooms = false;
                        mNoRoomsList.clear();
                        mNoRoomSize.setText("0/50");
                        mNoRoomGridView.setAdapter(noRoomGridAdapter);
                        mPresenter.getRoomsByUnitId(mCurrentNewControl.getId());
                        mPresenter.setIsQueryRoom(false);
                        break;
                    case R.id.setting_no_room_query:
                        isQueryRooms = true;
                        roomNumView.setVisibility(View.GONE);
                        if (queryRoomGridAdapter == null) {
                            queryRoomGridAdapter = new QueryRoomGridAdapter(getContext());
                        }
                        mNoRoomGridView.setAdapter(queryRoomGridAdapter);
                        mPresenter.getQueryLcByUnit(mCurrentNewControl.getId());
                        mPresenter.setIsQueryRoom(true);
                        break;
                }
            }
        });
        // The no-card and card management groups report their choice through setNoRoomState as
        // well, with the same "01" and "02" codes.
        mNoCardRadioGroup.check(R.id.setting_no_card_close);
        mNoCardRadioGroup.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup mSRadioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.setting_no_card_close:
                        mPresenter.setNoRoomState("01");
                        break;
                    case R.id.setting_no_card_open:
                        mPresenter.setNoRoomState("02");
                        break;
                }
            }
        });
        mCardRadioGroup.check(R.id.setting_m_card_close);
        mCardRadioGroup.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup mSRadioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.setting_m_card_close:
                        mPresenter.setNoRoomState("01");
                        break;
                    case R.id.setting_m_card_open:
                        mPresenter.setNoRoomState("02");
                        break;
                }
            }
        });
        // Default room adapter. The room listener makes a new one only when this field is still
        // null.
        noRoomGridAdapter = new NoRoomGridAdapter(getContext());
        mNoRoomGridView.setAdapter(noRoomGridAdapter);
        mRoomLCSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In query mode the position indexes the list given to showQueryLcs; otherwise it
                // indexes the list given to showNoRoomLcList.
                if (isQueryRooms) {
                    mPresenter.queryLcChange(position);
                } else {
                    mPresenter.LcChange(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        noCardGridAdapter = new NoCardGridAdapter(getContext());
        mNoCardGridView.setAdapter(noCardGridAdapter);

        mCardGridAdapter = new MCardGridAdapter(getContext());
        mCardGridView.setAdapter(mCardGridAdapter);

        mCardLCSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurrentLc = position;
                mPresenter.cardLcChange(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mCardRoomLCSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sends both positions, because the rooms belong to the floor chosen in the other
                // spinner.
                mPresenter.cardLcRoomChange(mCurrentLc, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The selection lists are created here, after the listeners above have been registered.
        mNoRoomsList = new ArrayList<>();
        mNoCardsList = new ArrayList<>();
        mCardsList = new ArrayList<>();
        mLcList = new ArrayList<>();
        // Sets up the response-time tabs; after this the owner tab and its shoudong sub-type are
        // selected.
        initResTime();
        lcGridAdapter = new LCGridAdapter(getContext());
        mLcGridView.setAdapter(lcGridAdapter);
        // Wi-Fi scan results need location permission on recent Android versions. Both callbacks
        // are empty, so a denial is not handled here.
        PermissionUtils.permission("android.permission-group.LOCATION")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    /**
     * Two-level selection: the tab picks owner or visitor, and the owner tab also picks a
     * sub-type. Each choice shows one block of time buttons.
     */
    private void initResTime() {
        isSetType = true;
        mSetZhiDaGroup.setVisibility(View.GONE);
        mSetFangKeGroup.setVisibility(View.GONE);
        mSetFaceTimeGroup.setVisibility(View.GONE);
        mSetResTimeRadioGroup.check(R.id.setting_key_time_type_yezhu);
        mSetResTimeRadioGroup.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup mSRadioGroup, int checkedId) {
                // Switching tab clears all nine groups and resets mCurrentTime, so a value left in
                // a now-hidden group cannot be submitted.
                clearAllSRadioG();
                if (checkedId == R.id.setting_key_time_type_yezhu) {
                    isSetType = true;
                    // The owner tab re-checks the shoudong sub-type each time, so it always
                    // reopens on the manual block.
                    getView().findViewById(R.id.setting_key_sw_layout).setVisibility(View.VISIBLE);
                    mSetSwTimeRadioGroup.setVisibility(View.VISIBLE);
                    mSetSwTimeRadioGroup.check(R.id.setting_key_sw_type_shoudong);
                    mSetShouDongGroup.setVisibility(View.VISIBLE);
                    mSetZhiDaGroup.setVisibility(View.GONE);
                    mSetFangKeGroup.setVisibility(View.GONE);
                    mSetFaceTimeGroup.setVisibility(View.GONE);
                } else {
                    isSetType = false;
                    getView().findViewById(R.id.setting_key_sw_layout).setVisibility(View.GONE);
                    mSetSwTimeRadioGroup.setVisibility(View.GONE);
                    mSetFangKeGroup.setVisibility(View.VISIBLE);
                    mSetShouDongGroup.setVisibility(View.GONE);
                    mSetZhiDaGroup.setVisibility(View.GONE);
                    mSetFaceTimeGroup.setVisibility(View.GONE);
                }
            }
        });
        mSetSwTimeRadioGroup.check(R.id.setting_key_sw_type_shoudong);
        mSetSwTimeRadioGroup.setOnCheckedChangeListener(new SmoothRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothRadioGroup mSRadioGroup, int checkedId) {
                // Switching sub-type also clears every group, so the value must be chosen again in
                // the newly shown block.
                clearAllSRadioG();
                if (checkedId == R.id.setting_key_sw_type_shoudong) {
                    mSetShouDongGroup.setVisibility(View.VISIBLE);
                    mSetZhiDaGroup.setVisibility(View.GONE);
                    mSetFaceTimeGroup.setVisibility(View.GONE);
                    setSwType = "02";
                } else if (checkedId == R.id.setting_key_sw_type_zhida) {
                    setSwType = "01";
                    mSetShouDongGroup.setVisibility(View.GONE);
                    mSetZhiDaGroup.setVisibility(View.VISIBLE);
                    mSetFaceTimeGroup.setVisibility(View.GONE);
                } else {
                    setSwType = "03";
                    mSetFaceTimeGroup.setVisibility(View.VISIBLE);
                    mSetShouDongGroup.setVisibility(View.GONE);
                    mSetZhiDaGroup.setVisibility(View.GONE);
                }
            }
        });
        // All nine groups share the fragment's onCheckedChanged, which maps button ids to time
        // values.
        mSetSDRadioGroup1.setOnCheckedChangeListener(this);
        mSetSDRadioGroup2.setOnCheckedChangeListener(this);
        mSetZDRadioGroup1.setOnCheckedChangeListener(this);
        mSetZDRadioGroup2.setOnCheckedChangeListener(this);
        mSetFKRadioGroup1.setOnCheckedChangeListener(this);
        mSetFKRadioGroup2.setOnCheckedChangeListener(this);
        mSetFKRadioGroup3.setOnCheckedChangeListener(this);
        mSetFaceRadioGroup1.setOnCheckedChangeListener(this);
        mSetFaceRadioGroup2.setOnCheckedChangeListener(this);

    }

    /**
     * Leaves no button checked and mCurrentTime at 0, so a submit fails its check until a new time
     * is picked.
     */
    private void clearAllSRadioG() {
        mSetSDRadioGroup1.clearCheck();
        mSetSDRadioGroup2.clearCheck();
        mSetZDRadioGroup1.clearCheck();
        mSetZDRadioGroup2.clearCheck();
        mSetFKRadioGroup1.clearCheck();
        mSetFKRadioGroup2.clearCheck();
        mSetFKRadioGroup3.clearCheck();
        mSetFaceRadioGroup1.clearCheck();
        mSetFaceRadioGroup2.clearCheck();
        mCurrentTime = 0;
    }

    /**
     * Runs after a controller is tapped. Most branches rebuild the title bar with a submit button,
     * hide the list, show the operation's panel and start any presenter load it needs. Reset,
     * reboot, stop and system stop show a confirmation dialog instead. A key with no branch does
     * nothing.
     */
    private void clickByType() {
        switch (what) {
            case "newcontrol_MCardNum":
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
                                // Submitting with no card selected returns without any message.
                                if (mCardsList.size() == 0) return;
                                connectWifi();
                            }
                        })
                        .setTitleText("屏蔽管理");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_m_card_number_layout).setVisibility(View.VISIBLE);
                // Loads the cards for the management grid; they arrive in showMCardGridList.
                mPresenter.getMCardsId();
                break;
            case "newcontrol_reset":
                // Builds a new dialog on every tap. Only position 0, the "确定" action here, goes on
                // to connect, and only while a controller is set.
                resetAletView = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称："
                                + mCurrentNewControl.getDevice_name() + "<br /> " + "确定要恢复出厂设置？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0 && mCurrentNewControl != null) {
                                    connectWifi();
                                }
                            }
                        })
                        .build();
                resetAletView.show();
                break;
            case "newcontrol_Reboot":
                rebootAletView = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称："
                                + mCurrentNewControl.getDevice_name() + "<br /> " + "确定要重启改设备？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0 && mCurrentNewControl != null) {
                                    connectWifi();
                                }
                            }
                        })
                        .build();
                rebootAletView.show();
                break;
            case "newcontrol_NoCardNum":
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
                                if (mNoCardsList.size() == 0) return;
                                connectWifi();
                            }
                        })
                        .setTitleText("屏蔽用户");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_no_card_number_layout).setVisibility(View.VISIBLE);
                // Cards are loaded by the controller's unit, while rooms below are loaded by the
                // controller's id.
                mPresenter.getCardsByUnitId(mCurrentNewControl.getUnit());
                break;
            case "newcontrol_NoRoomNum":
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
                                // Query mode needs no selection; block or unblock requires at
                                // least one room and shows a hint otherwise.
                                if (isQueryRooms) {
                                    connectWifi();
                                } else {
                                    if (mNoRoomsList.size() == 0) {
                                        showMessage("请选择房间");
                                    } else {
                                        connectWifi();
                                    }
                                }
                            }
                        })
                        .setTitleText("屏蔽房间");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_no_room_number_layout).setVisibility(View.VISIBLE);
                mPresenter.getRoomsByUnitId(mCurrentNewControl.getId());
                break;
            case "newcontrol_SET_KEY_Time":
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
                                // mCurrentTime stays 0 until a time button is checked, and
                                // changing tab or sub-type sets it back to 0.
                                if (mCurrentTime <= 0) {
                                    showMessage("请选择需要设置的时间！");
                                    return;
                                }
                                connectWifi();
                            }
                        })
                        .setTitleText("设置响应时间");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_key_time_layout).setVisibility(View.VISIBLE);
                break;
            case "newcontrol_STATE_FenCeng":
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
                                connectWifi();
                            }
                        })
                        .setTitleText("分层设置");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_fen_ceng_layout).setVisibility(View.VISIBLE);
                // Only controllers whose Lx contains "贯通门" get the unit-type choice. Others are
                // forced to unit A with the choice hidden, so getLcList never shifts their floor
                // numbers.
                if (TextUtils.isEmpty(mCurrentNewControl.getLx()) ||
                        !mCurrentNewControl.getLx().contains("贯通门")) {
                    typeUnitRG.check(R.id.unit_type_a);
                    typeUnitRG.setVisibility(View.GONE);
                } else {
                    typeUnitRG.setVisibility(View.VISIBLE);
                }
                // Loads the floor labels for the grid; they arrive in showLcList.
                mPresenter.getLCNumByControl(mCurrentNewControl);
                break;
            case "newcontrol_STATE_KaiFang":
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
                                connectWifi();
                            }
                        })
                        .setTitleText("开放楼层");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_fen_ceng_layout).setVisibility(View.VISIBLE);
                mPresenter.getLCNumByControl(mCurrentNewControl);
                break;
            case "newcontrol_SetTiming":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setRightText("校时")
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The confirmation is built once and reused. Confirming sets the
                                // device time in the presenter before connecting, so the send that
                                // follows carries it.
                                if (setTimeTip == null) {
                                    setTimeTip = new AlertView.Builder()
                                            .setContext(getContext())
                                            .setStyle(AlertView.Style.Alert)
                                            .setTitle("温馨提示")
                                            .setMessage("是否将本地时间设置为控制器时间？")
                                            .setCancelText("取消")
                                            .setDestructive("确定")
                                            .setOthers(null)
                                            .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    if (position == 0 && mCurrentNewControl != null) {
                                                        mPresenter.setDevTime();
                                                        connectWifi();
                                                    }
                                                }
                                            })
                                            .build();
                                }
                                setTimeTip.show();
                            }
                        })
                        .setTitleText("校时");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_timing_layout).setVisibility(View.VISIBLE);
                break;
            case "VISITOR_SET":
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
                                // Buttons were given ids 89 + i, so subtracting 89 gives the
                                // index. For example, the button labelled " 7" has id 96 and gives
                                // type 7.
                                int type = typeVisitorRG.getCheckedRadioButtonId();
                                type = type - 89;
                                mPresenter.setVisitorType(type);
                                connectWifi();
                            }
                        })
                        .setTitleText("访客设置");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_visitor_layout).setVisibility(View.VISIBLE);
                // Adds 100 radio buttons labelled " 0" to " 99", with the first one checked.
                for (int i = 0; i < 100; i++) {
                    RadioButton button = new RadioButton(getContext());
                    button.setId(89 + i);
                    button.setText(" " + i);
                    if (i == 0) {
                        button.setChecked(true);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    typeVisitorRG.addView(button, lp);
                }
                break;
            case "newcontrol_stop":
                // Stop confirmation. Its destructive action is labelled "停用", and position 0 again
                // triggers the connect.
                stopAletView = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称："
                                + mCurrentNewControl.getDevice_name())
                        .setCancelText("取消")
                        .setDestructive("停用")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0 && mCurrentNewControl != null) {
                                    connectWifi();
                                }
                            }
                        })
                        .build();
                stopAletView.show();
                break;
            case "VOICE_SET_ALL":
                initTitleBar(mRlTitlebar)
                        .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().onBackPressed();
                            }
                        })
                        .setTitleText("语音设置");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_voice_layout).setVisibility(View.VISIBLE);
                // Voice panel defaults to type 1 until showVoicePre reports the device's values.
                typeVideoRG.check(R.id.setting_voice_type_1);
                typeVideoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type;
                        // Maps the checked button to 1 to 6; no matching id sends 0.
                        switch (typeVideoRG.getCheckedRadioButtonId()) {
                            case R.id.setting_voice_type_1:
                                type = 1;
                                break;
                            case R.id.setting_voice_type_2:
                                type = 2;
                                break;
                            case R.id.setting_voice_type_3:
                                type = 3;
                                break;
                            case R.id.setting_voice_type_4:
                                type = 4;
                                break;
                            case R.id.setting_voice_type_5:
                                type = 5;
                                break;
                            case R.id.setting_voice_type_6:
                                type = 6;
                                break;
                            default:
                                type = 0;
                                break;
                        }
                        mPresenter.setVoiceType(type);
                        connectWifi();
                    }
                });
                downloadVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list = Utils.getLCNumByControl(mCurrentNewControl);
                        // For "贯通门" controllers the floor list is sent twice in a row. For
                        // example, three entries become six: the same three, then the same three
                        // again.
                        if (!TextUtils.isEmpty(mCurrentNewControl.getLx()) &&
                                mCurrentNewControl.getLx().contains("贯通门")) {
                            List<String> bList = new ArrayList<>(list);
                            bList.addAll(list);
                            mPresenter.setDownloadLc(bList);
                        } else {
                            mPresenter.setDownloadLc(list);
                        }
                        connectWifi();
                    }
                });
                downloadVoiceCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the prompt text editor instead of connecting at once; the connect
                        // happens on save.
                        showContent();
                    }
                });
                speedSetText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // SeekBar progress is 0-based while the value sent starts at 1. For
                        // example, progress 4 sends 5, which matches the label set in
                        // onProgressChanged.
                        int type = speedSB.getProgress() + 1;
                        mPresenter.setVoiceSpeed(type);
                        connectWifi();
                    }
                });
                speedSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        speedSBText.setText((progress + 1) + "");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                voiceSetText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = voiceSB.getProgress() + 1;
                        mPresenter.setVoiceVoice(type);
                        connectWifi();
                    }
                });
                voiceSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        voiceSBText.setText((progress + 1) + "");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                openVideoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the toggle state as a boolean. showVoicePre treats a device value
                        // of 0 as checked.
                        mPresenter.setVoiceOpen(openVideoTB.isChecked());
                        connectWifi();
                    }
                });
                // Set before the listener is attached, so this reset does not update the
                // open/close label.
                openVideoTB.setChecked(false);
                openVideoTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        openVideoShowText.setText(isChecked ? "开启" : "关闭");
                    }
                });
                // Entering the voice panel asks for the current voice content and connects right
                // away to fetch it.
                mPresenter.getVoiceContent();
                connectWifi();
                break;
            case "newcontrol_Sys_Stop":
                sysStopAletView = new AlertView.Builder()
                        .setContext(getContext())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("温馨提示")
                        .setMessage("单元：" + mCurrentNewControl.getDy_name() + "<br /> 设备名称："
                                + mCurrentNewControl.getDevice_name() + "<br />" + " 确定要关闭系统运行？")
                        .setCancelText("取消")
                        .setDestructive("确定")
                        .setOthers(null)
                        .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0 && mCurrentNewControl != null) {
                                    connectWifi();
                                }
                            }
                        })
                        .build();
                sysStopAletView.show();
                break;
            case "newcontrol_Run":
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
                                if (TextUtils.isEmpty(tvRunStart.getText().toString()) ||
                                        TextUtils.isEmpty(tvRunEnd.getText().toString())) {
                                    showMessage("时间不能为空");
                                } else {
                                    mPresenter.setRunTime(tvRunStart.getText().toString(),
                                            tvRunEnd.getText().toString());
                                    connectWifi();
                                }
                            }
                        })
                        .setTitleText("丽人卡");
                mSrlLayout.setVisibility(View.GONE);
                getView().findViewById(R.id.setting_run_layout).setVisibility(View.VISIBLE);
                // Clears both time labels and attaches the pickers, so the submit check fails
                // until both times are picked.
                initTime(tvRunStart, tvRunEnd);
                break;
        }
    }

    /**
     * Floor numbers for unit B come after all of unit A's cells. With 10 cells in the grid, a
     * ticked "3" becomes 13.
     */
    private List<Integer> getGTMBLc() {
        List<Integer> list = new ArrayList<>();
        int lcNumGTA = lcGridAdapter.getData().size();
        for (String str : mLcList) {
            int lc = Integer.parseInt(str);
            int lcB = lcNumGTA + lc;
            list.add(lcB);
        }
        return list;
    }

    @Override
    public void showVoicePre(int open, int type, int volume, int speed) {
        // A device value of 0 shows the toggle as checked, and the toggle listener updates the
        // label to "开启".
        openVideoTB.setChecked(open == 0);
        // Types outside 1 to 6 leave the radio group as it was.
        switch (type) {
            case 1:
                typeVideoRG.check(R.id.setting_voice_type_1);
                break;
            case 2:
                typeVideoRG.check(R.id.setting_voice_type_2);
                break;
            case 3:
                typeVideoRG.check(R.id.setting_voice_type_3);
                break;
            case 4:
                typeVideoRG.check(R.id.setting_voice_type_4);
                break;
            case 5:
                typeVideoRG.check(R.id.setting_voice_type_5);
                break;
            case 6:
                typeVideoRG.check(R.id.setting_voice_type_6);
                break;
        }
        // Reverses the +1 used on send. For example, volume 5 sets progress 4 and the label shows
        // 5.
        voiceSB.setProgress(volume - 1);
        speedSB.setProgress(speed - 1);
    }

    @Override
    public void showVoiceContents(List<VoiceLCBean> lList) {
        // Copies the entries into the field's own list, so later changes to the caller's list do
        // not show here.
        this.lList.clear();
        this.lList.addAll(lList);
    }

    @Override
    public void showVoiceLc(String lcs) {
        // Empty or null text shows "无设置".
        if (TextUtils.isEmpty(lcs)) {
            voiceLcs.setText("无设置");
        } else {
            voiceLcs.setText(lcs);
        }
    }

    private ViewGroup voiceView;
    private AlertView voiceAlert;

    /**
     * Builds a dialog with one editable row per prompt. Edits are written straight into the beans
     * and mark them as updated, and saving hands the whole list to the presenter before
     * connecting.
     */
    private void showContent() {
        // This local list is either the stored field list, whose beans are then edited in place,
        // or a fresh default list.
        final List<VoiceLCBean> lList = getVoiceContent();
        voiceView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.voice_setting_layout, null);
        scrollView = voiceView.findViewById(R.id.rv_bind_voice_list);
        for (final VoiceLCBean lcBean : lList) {
            View lcv = LayoutInflater.from(getActivity()).inflate(R.layout.voice_content_layotu, null);
            TextView lname = lcv.findViewById(R.id.setting_voice_content_title);
            EditText lc = lcv.findViewById(R.id.setting_voice_content);
            lname.setText(lcBean.getTitle());
            lc.setText(lcBean.getContent());
            lc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke updates the bean, so cancelling the dialog does not undo
                    // edits already made to stored beans.
                    lcBean.setContent(s.toString());
                    lcBean.setUpdate(true);
                }
            });
            scrollView.addView(lcv);
        }
        voiceAlert = new AlertView("设置语音内容", "选中可以更换内容", "取消", new String[]{"保存"},
                null, getActivity(), AlertView.Style.Alert, new com.norrano.property.app.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    mPresenter.setVoiceContents(lList);
                    connectWifi();
                }
            }
        });
        // -1 is MATCH_PARENT for the width; the height is fixed at 200dp, converted to pixels.
        voiceAlert.addExtView(voiceView, new LinearLayout.LayoutParams(-1, SizeUtils.dp2px(200)));
        voiceAlert.show();
    }

    private List<VoiceLCBean> getVoiceContent() {
        // Numbers the defaults from 1 in array order. For example, the first text gets number 1,
        // and the blank entry keeps its slot, so later numbers do not shift.
        if (lList.isEmpty()) {
            List<VoiceLCBean> list = new ArrayList<>();
            for (int i = 0; i < voiceContent.length; i++) {
                list.add(new VoiceLCBean(i + 1, voiceContent[i]));
            }
            return list;

        } else {
            return lList;
        }
    }

    /**
     * Entry point for every send. If the phone is already on the controller's network it sends the
     * device search at once; otherwise it starts a switch, and the send happens later from the
     * Wi-Fi event or the manual polling.
     */
    private void connectWifi() {
        String ssid = mWifiAdmin.getCurrentWifiSSID();
        // The current SSID is compared with the controller's name wrapped in double quotes, for
        // example name AB against "\"AB\"".
        if (ssid.equals("\"" + mCurrentNewControl.getWifi_name() + "\"")) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP(),
                    mCurrentNewControl.getWifi_name(),
                    mCurrentNewControl.getFace_ip());
        } else {
            chargeWifi();
        }
    }

    /**
     * Switches to the controller's network and checks it on a timer. Each check waits 8 seconds
     * and then compares SSIDs. On a mismatch it re-adds the network, shows a retry message and
     * emits null, which RxJava 2's map rejects as an error, so RetryWithDelay(3, 8) runs the whole
     * chain again, up to three more times. Success here only hides the loading; the search itself
     * is sent by the WifiEvent subscriber while isChargeWifi is true. If every retry fails, the
     * manual connection dialog is shown.
     */
    private void chargeWifi() {
        isChargeWifi = true;
        mWifiAdmin.openWifi();
        showLoading("切换WIFI...");
        // Drops the current network before adding the controller's configuration, so the phone
        // does not stay on the old network.
        mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
        WifiConfiguration wifiConfig = mWifiAdmin.CreateWifiInfo(
                mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
        mWifiAdmin.addNetwork(wifiConfig);

        // retryWhen resubscribes from this just(), so every attempt waits the full 8-second delay
        // again.
        reTryChargeWifi = Observable.just("\"" + mCurrentNewControl.getWifi_name() + "\"")
                .delay(8, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        if (s.equals(mWifiAdmin.getCurrentWifiSSID())) {
                            return s;
                        } else {
                            mWifiAdmin.disconnectWifi(mWifiAdmin.getNetworkId());
                            WifiConfiguration wifiConfig = mWifiAdmin.CreateWifiInfo(
                                    mCurrentNewControl.getWifi_name(), mCurrentNewControl.getWifi_pwd(), 3);
                            mWifiAdmin.addNetwork(wifiConfig);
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
                        // Turns the empty-string marker into null, so the mismatch becomes an
                        // error that retryWhen can act on.
                        return TextUtils.isEmpty(s) ? null : s;
                    }
                })
                .retryWhen(new RetryWithDelay(3, 8))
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
                        showMessage("切换失败请重新切换");
                    }
                });
    }

    private AlertView mAlertView;

    /**
     * Shown when automatic switching fails. It shows the controller's Wi-Fi name and password;
     * position 0 opens the system Wi-Fi settings and starts polling for the network.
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
                            startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 0);
                            isConnectWifi();
                            mAlertView.dismiss();
                        }
                    }
                })
                .build();
        mAlertView.show();
    }

    /**
     * Polls for the manual connection. Each attempt waits 550 ms, and RetryWithDelay(50, 0) allows
     * 50 more attempts, so polling lasts about 51 × 550 ms ≈ 28 s before the failure toast and
     * dialog appear again. A match sends the search once and disposes the stored subscription.
     */
    private void isConnectWifi() {
        reTryChargeWifi = Observable.just("").delay(550, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The check of isChargeWifi and its clearing happen inside one lock on the
                        // fragment, together with the send.
                        synchronized (SettingNewControlFragment.this) {
                            String connectName = mWifiAdmin.getCurrentWifiSSID();
                            // Uses contains, so a quoted SSID still matches the bare network name.
                            if (isChargeWifi && connectName.contains(mCurrentNewControl.getWifi_name())) {
                                mPresenter.sendSearchDev(mWifiAdmin.getIP(),
                                        mCurrentNewControl.getWifi_name(), mCurrentNewControl.getFace_ip());
                                isChargeWifi = false;
                                if (reTryChargeWifi != null) reTryChargeWifi.dispose();
                                return "true";
                            }
                        }
                        return "";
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
                        // The empty result becomes null so that a miss turns into an error and
                        // triggers the next attempt.
                        return TextUtils.isEmpty(s) ? null : s;
                    }
                })
                .retryWhen(new RetryWithDelay(50, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideProgressDialog();
                        if (!TextUtils.isEmpty(s)) {
                            if (reTryChargeWifi != null) reTryChargeWifi.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        hideProgressDialog();
                        showMyToast("切换失败请重新切换");
                        showChargeTips();
                    }
                });
    }

    /**
     * Clears both labels and gives each its own picker. The type flags enable only the hour and
     * minute wheels, and the choice is written in the form "HH时mm分", for example 08时30分.
     */
    private void initTime(final TextView tvTime1, final TextView tvTime2) {
        tvTime1.setText("");
        tvTime2.setText("");
        tvTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTime1.setText(TimeUtils.date2String(date, new SimpleDateFormat("HH时mm分")));
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .build();
                pickerView.show();
            }
        });
        tvTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTime2.setText(TimeUtils.date2String(date, new SimpleDateFormat("HH时mm分")));
                    }
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .build();
                pickerView.show();
            }
        });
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
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {
        getActivity().finish();
    }

    /**
     * Forwards every non-null message from the event bus to the presenter.
     */
    @Subscriber
    public void event(MsgEvent msg) {
        KLog.w("NewControlFragment UdpMsgEvent = " + msg);
        if (msg != null) {
            mPresenter.udnMsgEvent(msg);
        }
    }

    @Subscriber
    public void event(WifiEvent wifiEvent) {
        // Loading is hidden for every event, even when the rest of the handler returns early.
        hideLoading();
        // Ignores the event when no controller is selected or the phone is not on Wi-Fi.
        if (wifiEvent == null || mCurrentNewControl == null || !Utils.isWifiConnected(getContext())) {
            return;
        }
        String name = wifiEvent.getSSID();
        // Acts only during a switch, and then only once, because isChargeWifi is cleared and the
        // retry subscription disposed right after the send.
        if (isChargeWifi && name.contains(mCurrentNewControl.getWifi_name())) {
            mPresenter.sendSearchDev(mWifiAdmin.getIP(),
                    mCurrentNewControl.getWifi_name(), mCurrentNewControl.getFace_ip());
            isChargeWifi = false;
            if (reTryChargeWifi != null) reTryChargeWifi.dispose();
        }
    }

    @Subscriber
    public void event(ErrorWifiEvent errorWifiEvent) {
        // Shows the affected network name and asks the user to connect by hand; no retry is
        // started here.
        hideLoading();
        showMyToast("当前wifi: " + errorWifiEvent.getWifi_name() + " 连接有问题，" +
                "请去wifi列表手动连接或清除后再连接！");

    }

    private Disposable loadDataDis;

    @Subscriber
    public void event(WifiStateEvent wifiStateEvent) {
        if (wifiStateEvent == null) return;
        // When Wi-Fi becomes enabled, waits 2 seconds and reloads the controller list, so the next
        // scan can find the controller networks.
        if (wifiStateEvent.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            loadDataDis = Observable.just("")
                    .delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle((IView) this))
                    .subscribe(new Consumer<String>() {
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

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The refresh indicator is stopped at once instead of when the data arrives.
        mPresenter.getData(what, getContext());
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showLoading(String loadingMsg) {
        showProgressDialog(loadingMsg);
    }

    @Override
    public void showNewControlList(List<NewControlEntity> needControls) {
        // Rebuilds the list in place: it turns Wi-Fi on if needed, scans, adds fixed entries for
        // some operations, then keeps the fetched controllers whose Wi-Fi names appear in the
        // scan.
        mNewControlList.clear();
        if (!NetworkUtils.getWifiEnabled()) {
            NetworkUtils.setWifiEnabled(true);
        }
        mWifiAdmin.startScan(getContext());
        List<ScanResult> mWifiList = mWifiAdmin.getWifiList();
        // For reboot and time setting only, a network with the fixed name shown becomes a
        // synthetic entry with a fixed password and the SSID as its unit and device names.
        if (("newcontrol_Reboot".equals(what) ||
                "newcontrol_SetTiming".equals(what)) && mWifiList != null) {
            for (ScanResult scanResult : mWifiList) {
                String name = scanResult.SSID;
                if (name.equals("JT_8000C")) {
                    NewControlEntity newControl = new NewControlEntity();
                    newControl.setWifi_name(name);
                    newControl.setWifi_pwd("12345678");
                    newControl.setDy_name(name);
                    newControl.setDevice_name(name);
                    mNewControlList.add(newControl);
                }
            }
        }
        if (mWifiList != null && needControls != null) {
            for (NewControlEntity newControl : needControls) {
                // For room blocking, open floors, layers, visitor, run time and system stop,
                // controllers whose type is not 0 are skipped.
                if (newControl.getType() != 0 &&
                        ("newcontrol_NoRoomNum".equals(what) ||
                                "newcontrol_STATE_KaiFang".equals(what)
                                || "newcontrol_STATE_FenCeng".equals(what)
                                || "VISITOR_SET".equals(what)
                                || "newcontrol_Run".equals(what)
                                || "newcontrol_Sys_Stop".equals(what))) {
                    continue;
                }
                for (ScanResult scanResult : mWifiList) {
                    String name = scanResult.SSID;
                    String needWifi = newControl.getWifi_name();
                    if (!TextUtils.isEmpty(needWifi)) {
                        // An SSID counts as a match when it contains the controller's name. The
                        // inner loop stops a controller from being added twice: with name AB and
                        // scan results "AB" and "AB2", it is added once.
                        if (name.contains(needWifi) || name.equals(needWifi)) {
                            boolean isAdd = false;
                            for (NewControlEntity contains : mNewControlList) {
                                if (contains.getWifi_name().equals(needWifi)) {
                                    isAdd = true;
                                }
                            }
                            if (!isAdd) {
                                mNewControlList.add(newControl);
                            }
                        }
                    }
                }
            }
        }
        // A null scan result leaves the list empty, so the no_wifi notice shows.
        if (mNewControlList.isEmpty()) {
            getView().findViewById(R.id.no_wifi).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.no_wifi).setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoRoomGridList(List<RoomListEntity.Room> roomsList) {
        noRoomGridAdapter.setData(roomsList);
    }

    @Override
    public void showNoCardGridList(List<NewControlCardEntity.Card> cardList) {
        noCardGridAdapter.setData(cardList);
    }

    @Override
    public void showMCardGridList(List<NewControlCardEntity.Card> cardList) {
        mCardGridAdapter.setData(cardList);
    }

    @Override
    public void showNoRoomLcList(List<String> lcList) {
        // Both floor spinners get the same list, so room blocking and card management use the same
        // floor positions.
        mRoomLCSpinner.attachDataSource(lcList);
        mCardLCSpinner.attachDataSource(lcList);
    }

    @Override
    public void showLcRoomList(List<String> roomList) {
        mCardRoomLCSpinner.attachDataSource(roomList);
    }

    @Override
    public List<RoomListEntity.Room> getNoRoomsList() {
        return mNoRoomsList;
    }

    @Override
    public List<NewControlCardEntity.Card> getNoCardsList() {
        return mNoCardsList;
    }

    @Override
    public List<NewControlCardEntity.Card> getCardsList() {
        return mCardsList;
    }

    @Override
    public List<Integer> getLcList() {
        // For unit B the ticked positions are shifted by the grid size through getGTMBLc.
        // Otherwise each string is parsed as it is, for example "3" gives 3.
        if (!mLcList.isEmpty()) {
            if (typeUnitRG.getCheckedRadioButtonId() == R.id.unit_type_b) {
                return getGTMBLc();
            }
        }
        List<Integer> list = new ArrayList<>();
        for (String str : mLcList) {
            list.add(Integer.parseInt(str));
        }
        return list;
    }

    @Override
    public void showDevTime(String time) {
        mTimingTv.setText(time);
    }


    @Override
    public boolean isSetType() {
        return isSetType;
    }

    @Override
    public String getSetType() {
        return setSwType;
    }

    @Override
    public int getCurrentTime() {
        return mCurrentTime;
    }

    @Override
    public void showLcList(List<String> lcList) {
        lcGridAdapter.setData(lcList);
    }

    @Override
    public void showQueryLcs(List<String> lcs) {
        // An empty result leaves the spinner unchanged. Otherwise the rooms of the first floor are
        // loaded straight away, since selecting an item in code is not done here.
        if (lcs.size() > 0) {
            mRoomLCSpinner.attachDataSource(lcs);
            mPresenter.queryLcChange(0);
        }
    }

    @Override
    public void showQueryRooms(List<String> rooms) {
        queryRoomGridAdapter.setData(rooms);
    }

    @Override
    public String getUnit() {
        // Returns "" when no controller has been tapped yet.
        if (mCurrentNewControl != null) {
            return mCurrentNewControl.getUnit();
        }
        return "";
    }

    @Override
    public void onCheckedChanged(SmoothRadioGroup smoothRadioGroup, int i) {
        // Starts from 0, so an id not listed below, such as -1 from a cleared group, leaves no
        // time selected.
        mCurrentTime = 0;
        switch (i) {
            case R.id.setting_srb_1_1_1:
                // Siblings are cleared before mCurrentTime is assigned, so if clearing a sibling
                // calls this method again, its reset to 0 is overwritten by the assignment that
                // follows.
                mSetSDRadioGroup2.clearCheck();
                mCurrentTime = 1000;
                break;
            case R.id.setting_srb_1_1_2:
                mSetSDRadioGroup2.clearCheck();
                mCurrentTime = 2000;
                break;
            case R.id.setting_srb_1_1_3:
                mSetSDRadioGroup2.clearCheck();
                mCurrentTime = 3000;
                break;
            case R.id.setting_srb_1_1_4:
                mSetSDRadioGroup2.clearCheck();
                mCurrentTime = 4000;
                break;
            case R.id.setting_srb_1_1_5:
                mSetSDRadioGroup1.clearCheck();
                mCurrentTime = 5000;
                break;
            case R.id.setting_srb_1_1_6:
                mSetSDRadioGroup1.clearCheck();
                mCurrentTime = 6000;
                break;
            case R.id.setting_srb_1_1_7:
                mSetSDRadioGroup1.clearCheck();
                mCurrentTime = 7000;
                break;
            case R.id.setting_srb_1_1_8:
                mSetSDRadioGroup1.clearCheck();
                mCurrentTime = 8000;
                break;

            case R.id.setting_srb_2_1_1:
                mSetZDRadioGroup2.clearCheck();
                mCurrentTime = 300;
                break;
            case R.id.setting_srb_2_1_2:
                mSetZDRadioGroup2.clearCheck();
                mCurrentTime = 600;
                break;
            case R.id.setting_srb_2_1_3:
                mSetZDRadioGroup2.clearCheck();
                mCurrentTime = 900;
                break;
            case R.id.setting_srb_2_1_4:
                mSetZDRadioGroup2.clearCheck();
                mCurrentTime = 1200;
                break;
            case R.id.setting_srb_2_2_1:
                mSetZDRadioGroup1.clearCheck();
                mCurrentTime = 1500;
                break;

            case R.id.setting_srb_3_1_1:
                mSetFKRadioGroup2.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 30;
                break;
            case R.id.setting_srb_3_1_2:
                mSetFKRadioGroup2.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 60;
                break;
            case R.id.setting_srb_3_1_3:
                mSetFKRadioGroup2.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 90;
                break;
            case R.id.setting_srb_3_1_4:
                mSetFKRadioGroup2.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 120;
                break;
            case R.id.setting_srb_3_2_1:
                mSetFKRadioGroup1.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 150;
                break;
            case R.id.setting_srb_3_2_2:
                mSetFKRadioGroup1.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 180;
                break;
            case R.id.setting_srb_3_2_3:
                mSetFKRadioGroup1.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 210;
                break;
            case R.id.setting_srb_3_2_4:
                mSetFKRadioGroup1.clearCheck();
                mSetFKRadioGroup3.clearCheck();
                mCurrentTime = 240;
                break;
            case R.id.setting_srb_3_3_1:
                mSetFKRadioGroup1.clearCheck();
                mSetFKRadioGroup2.clearCheck();
                mCurrentTime = 270;
                break;
            case R.id.setting_srb_3_3_2:
                mSetFKRadioGroup1.clearCheck();
                mSetFKRadioGroup2.clearCheck();
                mCurrentTime = 300;
                break;

            case R.id.setting_srb_4_1_1:
                mSetFaceRadioGroup2.clearCheck();
                mCurrentTime = 1 * 1000;
                break;
            case R.id.setting_srb_4_1_2:
                mSetFaceRadioGroup2.clearCheck();
                mCurrentTime = 5 * 1000;
                break;
            case R.id.setting_srb_4_1_3:
                mSetFaceRadioGroup2.clearCheck();
                mCurrentTime = 10 * 1000;
                break;
            case R.id.setting_srb_4_1_4:
                mSetFaceRadioGroup2.clearCheck();
                mCurrentTime = 20 * 1000;
                break;
            case R.id.setting_srb_4_2_1:
                mSetFaceRadioGroup1.clearCheck();
                mCurrentTime = 30 * 1000;
                break;
            case R.id.setting_srb_4_2_2:
                mSetFaceRadioGroup1.clearCheck();
                mCurrentTime = 40 * 1000;
                break;
            case R.id.setting_srb_4_2_3:
                mSetFaceRadioGroup1.clearCheck();
                mCurrentTime = 50 * 1000;
                break;
            case R.id.setting_srb_4_2_4:
                mSetFaceRadioGroup1.clearCheck();
                mCurrentTime = 60 * 1000;
                break;
        }
        // Checks the reported button in its own group again if that group no longer shows it as
        // checked.
        if (smoothRadioGroup.getCheckedRadioButtonId() != i) {
            smoothRadioGroup.check(i);
        }
        KLog.w(" mCurrentTime = " + mCurrentTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the delayed reload and any running Wi-Fi switch or polling subscription.
        if (loadDataDis != null) {
            loadDataDis.dispose();
            loadDataDis = null;
        }
        if (reTryChargeWifi != null) {
            reTryChargeWifi.dispose();
            reTryChargeWifi = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes the manual connection dialog if it is showing; only then does normal
        // back handling run.
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Grid of floor CheckBoxes. The checked state is read from mLcList by 1-based position, not by
     * the label text.
     */
    public class LCGridAdapter extends BaseAdapter {
        private Context context;
        private List<String> mList;

        public LCGridAdapter(Context context) {
            this.context = context;
            // Holds the floor labels. getData().size() serves as the floor count for the bulk
            // actions and the unit-B offset.
            mList = new ArrayList<>();
        }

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
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckBox cb;
            if (convertView == null) {
                cb = new CheckBox(context);
                cb.setGravity(Gravity.CENTER);
                cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                cb = (CheckBox) convertView;
            }
            String numStr = (position + 1) + "";
            // The listener is removed before setChecked, because a recycled CheckBox would
            // otherwise fire its old listener and edit mLcList for the wrong position.
            cb.setOnCheckedChangeListener(null);
            if (mLcList.contains(numStr)) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Recomputes the position string inside the listener and keeps mLcList free of
                    // duplicates.
                    String numStr = (position + 1) + "";
                    if (isChecked) {
                        if (!mLcList.contains(numStr)) {
                            mLcList.add(numStr);
                        }
                    } else {
                        if (mLcList.contains(numStr)) {
                            mLcList.remove(numStr);
                        }
                    }
                }
            });
            cb.setText(mList.get(position));
            return cb;
        }
    }

    /**
     * Room grid for blocking. A tap toggles the room in mNoRoomsList, with red marking selected
     * and gray unselected, and updates the "n/50" counter.
     */
    public class NoRoomGridAdapter extends BaseAdapter {
        private Context context;
        private List<RoomListEntity.Room> mList;

        public NoRoomGridAdapter(Context context) {
            this.context = context;
            mList = new ArrayList<>();
        }

        public void setData(List<RoomListEntity.Room> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TextView lc;
            if (convertView == null) {
                lc = new TextView(context);
                lc.setGravity(Gravity.CENTER);
                lc.setPadding(4, 4, 4, 4);
                lc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lc.setTextColor(Color.BLACK);
                lc.setLines(1);
                lc.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
            } else {
                lc = (TextView) convertView;
            }
            lc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomListEntity.Room room = mList.get(position);
                    // Membership uses List.contains, so it depends on how Room defines equals.
                    if (mNoRoomsList.contains(room)) {
                        mNoRoomsList.remove(room);
                        v.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
                    } else {
                        // Once 50 rooms are selected, a further tap on an unselected room does
                        // nothing.
                        if (mNoRoomsList.size() >= 50) return;
                        mNoRoomsList.add(room);
                        v.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
                    }
                    mNoRoomSize.setText(mNoRoomsList.size() + "/50");
                }
            });
            RoomListEntity.Room room = mList.get(position);
            if (mNoRoomsList.contains(room)) {
                lc.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
            } else {
                lc.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
            }
            // Shows the room nickname when there is one, otherwise the fangjian value.
            if (TextUtils.isEmpty(mList.get(position).getRoomNick())) {
                lc.setText(mList.get(position).getFangjian());
            } else {
                lc.setText(mList.get(position).getRoomNick());
            }
            return lc;
        }
    }

    /**
     * Read-only grid of queried rooms; every cell is drawn red and taps do nothing.
     */
    public class QueryRoomGridAdapter extends BaseAdapter {
        private Context context;
        private List<String> mList;

        public QueryRoomGridAdapter(Context context) {
            this.context = context;
            mList = new ArrayList<>();
        }

        public void setData(List<String> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView lc;
            if (convertView == null) {
                lc = new TextView(context);
                lc.setGravity(Gravity.CENTER);
                lc.setPadding(4, 4, 4, 4);
                lc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                lc.setTextColor(Color.BLACK);
                lc.setLines(1);
                lc.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
            } else {
                lc = (TextView) convertView;
            }
            lc.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
            String room = mList.get(position);
            // Pads both parts to two digits. For example "3-5" shows as "0305" and "12-10" as
            // "1210"; text without a dash is shown as it is.
            if (room.contains("-")) {
                String[] units = room.split("-");
                int unit = Integer.parseInt(units[0]);
                int floor = Integer.parseInt(units[1]);
                String numStr = (unit < 10 ? "0" + unit : unit + "") +
                        (floor < 10 ? "0" + floor : floor + "");
                lc.setText(numStr);
            } else {
                lc.setText(room);
            }
            return lc;
        }
    }

    /**
     * Card grid for blocking users. A tap toggles the card in mNoCardsList with a 50-card cap, and
     * each cell shows the id, user name and menpai.
     */
    public class NoCardGridAdapter extends BaseAdapter {
        private Context context;
        private List<NewControlCardEntity.Card> mList;
        private LayoutInflater inflater;

        public NoCardGridAdapter(Context context) {
            this.context = context;
            mList = new ArrayList<>();
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<NewControlCardEntity.Card> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        class ViewHolder {
            TextView newId;
            TextView tvTitle;
            TextView tvContent;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_card_info, null);
                holder.newId = convertView.findViewById(R.id.card_id);
                holder.tvTitle = convertView.findViewById(R.id.card_name);
                holder.tvContent = convertView.findViewById(R.id.card_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A new click listener is set on every bind, so a recycled view always acts on its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewControlCardEntity.Card card = mList.get(position);
                    if (mNoCardsList.contains(card)) {
                        mNoCardsList.remove(card);
                        v.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
                    } else {
                        if (mNoCardsList.size() >= 50) return;
                        mNoCardsList.add(card);
                        v.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
                    }
                    mNoCardSize.setText(mNoCardsList.size() + "/50");
                }
            });
            NewControlCardEntity.Card card = mList.get(position);
            holder.newId.setText(card.getNewid());
            holder.tvTitle.setText(card.getUser_name());
            holder.tvContent.setText(card.getMenpai());
            if (mNoCardsList.contains(card)) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
            }
            return convertView;
        }
    }

    /**
     * Card management grid. It uses the same toggle and 50-card cap on mCardsList, and hides the
     * third text field.
     */
    public class MCardGridAdapter extends BaseAdapter {

        private Context context;
        private List<NewControlCardEntity.Card> mList;
        private LayoutInflater inflater;

        public MCardGridAdapter(Context context) {
            this.context = context;
            mList = new ArrayList<>();
            inflater = LayoutInflater.from(context);
        }

        public void setData(List<NewControlCardEntity.Card> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        class ViewHolder {
            TextView newId;
            TextView tvTitle;
            TextView tvContent;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_card_info, null);
                holder.newId = convertView.findViewById(R.id.card_id);
                holder.tvTitle = convertView.findViewById(R.id.card_name);
                convertView.findViewById(R.id.card_title).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewControlCardEntity.Card card = mList.get(position);
                    if (mCardsList.contains(card)) {
                        mCardsList.remove(card);
                        v.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
                    } else {
                        if (mCardsList.size() >= 50) return;
                        mCardsList.add(card);
                        v.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
                    }
                    mCardSize.setText(mCardsList.size() + "/50");
                }
            });
            NewControlCardEntity.Card card = mList.get(position);
            holder.newId.setText(card.getNewid());
            holder.tvTitle.setText(card.getUser_name());

            if (mCardsList.contains(card)) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.offline_red));
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_a5));
            }
            return convertView;
        }
    }


    /**
     * Default voice prompt texts. getVoiceContent numbers them from 1 in this order, so the blank
     * entry still takes a number.
     */
    private String[] voiceContent = new String[]{
            "欢迎使用示例梯控系统", "系统启动完成", "欢迎回家，请选层", "楼",
            "有效期小于7天，请尽快到物业延期。", "使用次数小于10次，请尽快到物业充值。",
            "今天已超出可用时段", "今天无权限", "已到有效期，请到物业延期", "使用次数已用完，请到物业充值",
            "本房间无使用权限", "", "贵宾卡", "丽人卡", "无效卡", "非本区域卡", "非本楼卡", "非本单元卡", "非本梯卡",
            "系统已关停，可直接选择目的楼层。", "系统在消防状态，可直接选择目的楼层。", "延期成功", "卡已作废", "卡已删除", "物管卡",
            "解除房间号设置成功", "屏蔽房间号设置成功", "系统已关停", "系统已开启", "响应时间设定成功",
            "控制器时间为yy年mm月dd日", "校时成功", "自动运行设置成功", "分层开关设置成功", "解除用户权限设置成功", "屏蔽用户权限设置成功",
            "丽人卡时间段设置成功", "故障代码读取完成", "用梯记录读取完成", "日志读取完成", "设备参数设置完成", "设备参数读取完成",
            "版本信息获取完成", "设备重启中，请等待", "用户已删除", "访客参数下发完成", "语音参数下发完成", "人脸活体检测已开启",
            "人脸活体检测已关闭", "用户数据下发完成", "欢迎您回家"};
}
