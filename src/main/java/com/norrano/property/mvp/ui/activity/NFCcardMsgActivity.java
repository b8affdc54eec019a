/*
 * Collects the settings for a time-limited NFC card, checks them and hands them back to the
 * calling activity as an NFCcardMsgEntity in the result extra "data". The elevator list arrives as
 * the serializable extra "ElevatorInfo". The last confirmed form is stored through SpUtilsHelper
 * as Gson JSON, written on each confirm and read back on start. An elevator must be picked in its
 * popup before the floor popup can open, because the floor popup finds the elevator by its shown
 * name and builds its floor grids from that entry. The floor popup's confirm fills controllfloor,
 * and opening that popup sets callType and elevatorNum; all three go into the result beside the
 * text fields.
 */
package com.norrano.property.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.utils.ReadNFCutil;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;
import com.norrano.property.mvp.model.entity.NFCcardMsgEntity;
import com.norrano.property.mvp.model.entity.NFCusingFloorEntity;
import com.norrano.property.mvp.ui.adapter.NFCelevatorAdapter;
import com.norrano.property.mvp.ui.adapter.NFCusingFloorAAdapter;
import com.norrano.property.mvp.ui.adapter.NFCusingFloorBAdapter;

import common.MyActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NFCcardMsgActivity extends MyActivity {

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.tv_validate_end)
    TextView mTvValidateEnd;
    @BindView(R.id.tv_elevator)
    TextView mTvElevator;
    @BindView(R.id.tv_using_floor)
    TextView mTvUsingFloor;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.et_room_number)
    EditText mEtRoomNumber;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.et_unit)
    EditText mEtUnit;
    @BindView(R.id.cb_mon)
    CheckBox mCbMon;
    @BindView(R.id.cb_tue)
    CheckBox mCbTue;
    @BindView(R.id.cb_wed)
    CheckBox mCbWed;
    @BindView(R.id.cb_thu)
    CheckBox mCbThu;
    @BindView(R.id.cb_fri)
    CheckBox mCbFri;
    @BindView(R.id.cb_sat)
    CheckBox mCbSat;
    @BindView(R.id.cb_sun)
    CheckBox mCbSun;

    /**
     * Taken from the app component; it parses the stored form on start and serializes the entity
     * on confirm.
     */
    private Gson mGson;
    /**
     * Picks the card's validity end as date plus hour and minute; pvTime and pvTime1 pick the
     * daily start and end as hour and minute only.
     */
    private TimePickerView pvDate1;
    private TimePickerView pvTime;
    private TimePickerView pvTime1;
    /**
     * Elevator entries passed in under "ElevatorInfo"; a position in the elevator popup indexes
     * straight into this list, and the floor popup searches it by name.
     */
    private List<ElevatorInfoEntity.DtListBean> mDtListBeen;
    /**
     * Kept as fields so item and button listeners can dismiss them; each opening replaces the
     * field with a new window.
     */
    private CustomPopWindow mElevatorListPopWindow;
    private CustomPopWindow mUsingFloorListPopWindow;
    /**
     * Dt_number of the elevator matched when the floor popup opens, or the restored DtId; stays
     * empty until one of those happens.
     */
    private String elevatorNum = "";
    /**
     * "1" when the matched elevator is of type "普通电梯", "2" for "贯通门电梯"; it is set when the floor
     * popup opens.
     */
    private String callType = "1";
    /**
     * Space-separated control-board numbers of the ticked floors, for example "1 14"; written by
     * the floor popup's confirm, emptied by its cancel, and null until then unless restored.
     */
    private String controllfloor;
    /**
     * Elevator found by matching the shown name; it is not reset between openings of the floor
     * popup.
     */
    private ElevatorInfoEntity.DtListBean lDtListBean = null;

    private NFCusingFloorAAdapter adapterA;
    private NFCusingFloorBAdapter adapterB;
    /**
     * Floor entities for side A (or the single side) and side B, rebuilt each time the floor popup
     * is built.
     */
    private List<NFCusingFloorEntity> lEntitiesA;
    private List<NFCusingFloorEntity> lEntitiesB;
    /**
     * Scratch buffers rebuilt on each floor confirm: displayed A names, displayed B names, control
     * numbers and the joined display text.
     */
    private StringBuffer controlFloorBf;
    private StringBuffer normalElevator;
    private StringBuffer levatorBf;
    private StringBuffer usingFloorBf;

    /**
     * 函数功能描述:  控件状态保存
     */
    private SpUtilsHelper mSpUtilsHelper;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The shared Gson instance comes from the dependency graph rather than being created here.
        mGson = appComponent.gson();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout; the @BindView fields are filled from it.
        return R.layout.activity_nfc_card_msg;
    }

    /**
     * 函数功能描述:  获取电梯列表，初始化时间选择器
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Created first because the restore step below reads the stored form through it.
        mSpUtilsHelper = new SpUtilsHelper();
        initTitleBar(this)
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitleText("时段卡");

        // Without extras there is no elevator list, so the screen closes before any picker is
        // built.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            KLog.e("-null-");
            finish();
            return;
        }
        // Unchecked cast: the extra must hold a List of DtListBean, otherwise the cast or later
        // use fails.
        mDtListBeen = (List<ElevatorInfoEntity.DtListBean>) extras.getSerializable("ElevatorInfo");
        // Pickers are built once here and only shown on click; the default validity end is set
        // before the restore so a stored value can replace it.
        initTimePicker();
        initTime1Picker();
        initDate1Picker();
        initVlidateTime();

        // Only a non-empty stored string is parsed; Gson may still yield null, which is checked
        // before filling.
        String jsonNFCmsg = mSpUtilsHelper.getNfcMakeCardMsg();
        if (!"".equals(jsonNFCmsg)) {
            NFCcardMsgEntity cardMsgEntity = mGson.fromJson(jsonNFCmsg, NFCcardMsgEntity.class);
            if (cardMsgEntity != null) {
                fillDate(cardMsgEntity);
            }
        }
    }

    /**
     * 函数功能描述: 设置卡片有效期结束时间为1年后
     */
    private void initVlidateTime() {
        // Same pattern as getDate, so the default text and picker choices share one format.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Example: opened at 09:30 on some day, the field shows that day and time one year later.
        calendar.add(Calendar.YEAR, +1);
        String date = simpleDateFormat.format(calendar.getTime());
        mTvValidateEnd.setText(date);
    }

    /**
     * 函数功能描述:  对已填信息进行填充
     *
     * @param cardMsgEntity
     */
    private void fillDate(NFCcardMsgEntity cardMsgEntity) {
        // Copies every stored text field back; this also overwrites the one-year default validity
        // end set just before.
        mTvElevator.setText(cardMsgEntity.getUsingElevator());
        mTvUsingFloor.setText(cardMsgEntity.getUsingFloor());
        mTvValidateEnd.setText(cardMsgEntity.getValidateEnd());
        mTvTimeStart.setText(cardMsgEntity.getTimeStart());
        mTvTimeEnd.setText(cardMsgEntity.getTimeEnd());
        mEtRoomNumber.setText(cardMsgEntity.getRoomNumber());
        mEtName.setText(cardMsgEntity.getName());
        mEtUnit.setText(cardMsgEntity.getUnit());
        mEtNum.setText(cardMsgEntity.getNum());

        // Restores the hidden values the floor popup would set, so confirming without reopening
        // that popup reuses them.
        elevatorNum = cardMsgEntity.getDtId();
        callType = cardMsgEntity.getCallType();
        controllfloor = cardMsgEntity.getControllFloor();

        // Week string layout: index 0 is unused and indexes 1 to 7 are Monday to Sunday, '0'
        // meaning off. Only '0' slots untick a box; a '1' leaves the box as the layout set it.
        // Example: "01111100" unticks Saturday and Sunday. Any other length is ignored.
        String weekStr = cardMsgEntity.getWeek();
        if (!"".equals(weekStr) && weekStr.length() == 8) {
            if ("0".equals(weekStr.substring(1, 2))) {
                mCbMon.setChecked(false);
            }
            if ("0".equals(weekStr.substring(2, 3))) {
                mCbTue.setChecked(false);
            }
            if ("0".equals(weekStr.substring(3, 4))) {
                mCbWed.setChecked(false);
            }
            if ("0".equals(weekStr.substring(4, 5))) {
                mCbThu.setChecked(false);
            }
            if ("0".equals(weekStr.substring(5, 6))) {
                mCbFri.setChecked(false);
            }
            if ("0".equals(weekStr.substring(6, 7))) {
                mCbSat.setChecked(false);
            }
            if ("0".equals(weekStr.substring(7, 8))) {
                mCbSun.setChecked(false);
            }
        }
    }

    @OnClick({R.id.tv_validate_end, R.id.tv_time_start, R.id.tv_elevator, R.id.tv_time_end, R.id.tv_using_floor, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Time fields open their prebuilt pickers, the elevator and floor fields open popups, and
        // confirm validates and returns the form.
        switch (view.getId()) {
            case R.id.tv_time_start:
                pvTime.show();
                break;
            case R.id.tv_validate_end:
                pvDate1.show();
                break;
            case R.id.tv_time_end:
                pvTime1.show();
                break;
            case R.id.tv_elevator:
                showElevatorPopListView();
                break;
            case R.id.tv_using_floor:
                showUsingFloorPopListView();
                break;
            case R.id.tv_confirm:
                // Starts with all seven days on; slot 0 stays '0' and is never changed.
                StringBuffer weekBuf = new StringBuffer("01111111");
                // Checks run in order and stop at the first failing field with its toast, so only
                // one message shows per tap.
                if (mEtName.getText().toString().trim().isEmpty()) {
                    showMyToast("姓名不能为空");
                    return;
                }
                if (mEtNum.getText().toString().trim().isEmpty()) {
                    showMyToast("楼栋号不能为空");
                    return;
                }
                if (mEtUnit.getText().toString().trim().isEmpty()) {
                    showMyToast("单元号不能为空");
                    return;
                }
                // Room number must be exactly four characters after trimming: "0302" passes, "302"
                // fails.
                if (mEtRoomNumber.getText().toString().trim().isEmpty() || mEtRoomNumber.getText().toString().trim().length() != 4) {
                    showMyToast("请检查房间号");
                    return;
                }
                if (mTvValidateEnd.getText().toString().trim().isEmpty()) {
                    showMyToast("卡片有效期结束时间不能为空");
                    return;
                }
                if (mTvTimeStart.getText().toString().trim().isEmpty()) {
                    showMyToast("可用开始时间不能为空");
                    return;
                }
                if (mTvTimeEnd.getText().toString().trim().isEmpty()) {
                    showMyToast("可用结束时间不能为空");
                    return;
                }


                // Each unticked day clears its slot; all days ticked gives "01111111", only Monday
                // ticked gives "01000000".
                if (!mCbMon.isChecked()) {
                    weekBuf.setCharAt(1, '0');
                }
                if (!mCbTue.isChecked()) {
                    weekBuf.setCharAt(2, '0');
                }
                if (!mCbWed.isChecked()) {
                    weekBuf.setCharAt(3, '0');
                }
                if (!mCbThu.isChecked()) {
                    weekBuf.setCharAt(4, '0');
                }
                if (!mCbFri.isChecked()) {
                    weekBuf.setCharAt(5, '0');
                }
                if (!mCbSat.isChecked()) {
                    weekBuf.setCharAt(6, '0');
                }
                if (!mCbSun.isChecked()) {
                    weekBuf.setCharAt(7, '0');
                }

                // The entity collects trimmed text from every field plus the week string and the
                // hidden elevator values.
                Intent intent = new Intent();
                NFCcardMsgEntity nfCcardMsgEntity = new NFCcardMsgEntity();
                nfCcardMsgEntity.setName(mEtName.getText().toString().trim());
                nfCcardMsgEntity.setNum(mEtNum.getText().toString().trim());
                nfCcardMsgEntity.setUnit(mEtUnit.getText().toString().trim());
                nfCcardMsgEntity.setRoomNumber(mEtRoomNumber.getText().toString().trim());
                nfCcardMsgEntity.setTimeEnd(mTvTimeEnd.getText().toString().trim());
                nfCcardMsgEntity.setTimeStart(mTvTimeStart.getText().toString().trim());
                // The validity start is a constant and is not taken from any field.
                nfCcardMsgEntity.setValidateStart("2000-01-01 00:00");//开始时间固定
                nfCcardMsgEntity.setValidateEnd(mTvValidateEnd.getText().toString().trim());
                nfCcardMsgEntity.setUsingElevator(mTvElevator.getText().toString().trim());
                nfCcardMsgEntity.setUsingFloor(mTvUsingFloor.getText().toString().trim());
                nfCcardMsgEntity.setWeek(weekBuf.toString().trim());

                // If the floor popup was never opened and nothing was restored, these are "", "1"
                // and null.
                nfCcardMsgEntity.setDtId(elevatorNum);
                nfCcardMsgEntity.setCallType(callType);
                nfCcardMsgEntity.setControllFloor(controllfloor);

                KLog.e(mGson.toJson(nfCcardMsgEntity));
                // Saved before returning so the next opening of this screen is prefilled with this
                // form.
                mSpUtilsHelper.setNfcMakeCardMsg(mGson.toJson(nfCcardMsgEntity));
                // The entity object itself is passed as the "data" extra, and RESULT_OK tells the
                // caller the form was confirmed.
                intent.putExtra("data", nfCcardMsgEntity);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 函数功能描述: 格式化卡片有效期时间
     *
     * @return
     */
    private String getDate(Date date) {
        // Formats with minutes and no seconds, matching the picker's columns.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 函数功能描述: 时间选择器【卡片有效期结束】
     */
    private void initDate1Picker() {
        // The null guard makes any repeated call reuse the existing picker.
        if (pvDate1 == null) {
            Calendar selectedDate = Calendar.getInstance();

            Calendar startCal = Calendar.getInstance();
            // Calendar.set takes zero-based months, so 0 and 11 are the first and last months of
            // the range years.
            startCal.set(2013, 0, 23);
            Calendar endCal = Calendar.getInstance();
            endCal.set(2100, 11, 28);
            pvDate1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen date replaces the validity end text in "yyyy-MM-dd HH:mm".
                    mTvValidateEnd.setText(getDate(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("", "", "", "", "", "")
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(16)
                    .setDate(selectedDate)
                    .setRangDate(startCal, endCal)
                    .build();
        }
    }

    /**
     * 函数功能描述: 时间选择器【可用开始时间】
     */
    private void initTimePicker() {
        // Only the hour and minute columns are shown; the date part of the chosen value is dropped
        // by getTime.
        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();
            pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mTvTimeStart.setText(getTime(date));
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setDividerColor(Color.DKGRAY)
                    .setDate(selectedDate)
                    .setContentSize(16)
                    .build();
        }
    }

    /**
     * 24-hour, zero-padded: 2:05 in the afternoon becomes "14:05".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * 函数功能描述:  时间选择器【可用结束时间】
     */
    private void initTime1Picker() {
        // Same setup as pvTime but writes the daily end time field.
        if (pvTime1 == null) {
            Calendar selectedDate = Calendar.getInstance();
            pvTime1 = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    mTvTimeEnd.setText(getTime(date));
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setDividerColor(Color.DKGRAY)
                    .setDate(selectedDate)
                    .setContentSize(16)
                    .build();
        }
    }

    /**
     * 函数功能描述:  PopWindow显示电梯列表
     */
    private void showElevatorPopListView() {
        // A fresh view and popup are built on every tap, full-size and dropped below the elevator
        // field with offsets 0 and 20.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_nfc_elevator, null);
        handleElevatorListView(contentView);
        mElevatorListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)//显示大小
                .create()
                .showAsDropDown(mTvElevator, 0, 20);
    }

    /**
     * 函数功能描述: 电梯列表适配数据
     *
     * @param contentView
     */
    private void handleElevatorListView(View contentView) {
        // Vertical list with a divider decoration, one row per elevator entry.
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_elevator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NFCcardMsgActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new AdvanceDecoration(NFCcardMsgActivity.this, OrientationHelper.HORIZONTAL));
        final NFCelevatorAdapter nfCelevatorAdapter = new NFCelevatorAdapter(R.layout.item_nfc_elevator);
        recyclerView.setAdapter(nfCelevatorAdapter);
        // Position i indexes mDtListBeen because the adapter is given that same list below. Only
        // the name is shown here; lDtListBean and elevatorNum are resolved later by matching this
        // name.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int i) {
                mTvElevator.setText(mDtListBeen.get(i).getMc());


                mElevatorListPopWindow.dissmiss();
            }
        });
        nfCelevatorAdapter.setNewData(mDtListBeen);
    }

    /**
     * 函数功能描述: PopWindow显示可用楼层列表
     */
    private void showUsingFloorPopListView() {

        //查找当前选中的电梯
        for (ElevatorInfoEntity.DtListBean bean : mDtListBeen) {
            // Matching is by name; the loop does not break, so if two entries share a name the
            // later one wins.
            if (mTvElevator.getText().toString().trim().equals(bean.getMc())) {

                lDtListBean = bean;
                elevatorNum = bean.getDt_number();
            }
        }
        // Since lDtListBean is not cleared here, a match from an earlier opening also passes this
        // check.
        if (lDtListBean == null) {
            showMyToast("请先选择可用电梯");
            return;
        }

        // The grids are filled before the popup is shown, so an empty grid means no floors were
        // read.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_nfc_using_floor, null);
        handleUsingFloorListView(contentView);
        // Full-size popup anchored under the title bar.
        mUsingFloorListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)//显示大小
                .create()
                .showAsDropDown(mRlTitlebar);
    }

    /**
     * 函数功能描述: 可用楼层列表适配数据
     *
     * @param contentView
     */
    private void handleUsingFloorListView(View contentView) {//设置RecyclerView

        // Both lists are rebuilt on every open, so earlier ticks are not shown again. The stored
        // controllfloor and the text field keep the last confirmed choice until a new confirm or a
        // cancel.
        lEntitiesA = new ArrayList<>();
        lEntitiesB = new ArrayList<>();

        // Section B's container, the section titles, the two buttons and the two select-all boxes
        // come from the popup layout.
        LinearLayout mLlB = contentView.findViewById(R.id.ll_b);
        TextView tvA = contentView.findViewById(R.id.tv_a);
        TextView tvB = contentView.findViewById(R.id.tv_b);

        TextView tvCanel = contentView.findViewById(R.id.tv_cancle);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm_select);
        CheckBox cbAall = contentView.findViewById(R.id.cb_a_all);
        CheckBox cbBall = contentView.findViewById(R.id.cb_b_all);
        tvCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears the shown floors and the stored control floors.
                mUsingFloorListPopWindow.dissmiss();
                mTvUsingFloor.setText("");
                controllfloor = "";
            }
        });
        // Select-all sets or clears every side-A flag, then resets the adapter data so the grid
        // redraws.
        cbAall.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (NFCusingFloorEntity nfCusingFloorEntity : lEntitiesA) {
                        nfCusingFloorEntity.setChecked(true);
                    }
                } else {
                    for (NFCusingFloorEntity nfCusingFloorEntity : lEntitiesA) {
                        nfCusingFloorEntity.setChecked(false);
                    }
                }
                adapterA.setNewData(lEntitiesA);
            }
        });

        // Side-B counterpart; its box sits in section B, which is hidden for "普通电梯".
        cbBall.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (NFCusingFloorEntity nfCusingFloorEntity : lEntitiesB) {
                        nfCusingFloorEntity.setChecked(true);
                    }
                } else {
                    for (NFCusingFloorEntity nfCusingFloorEntity : lEntitiesB) {
                        nfCusingFloorEntity.setChecked(false);
                    }
                }
                adapterB.setNewData(lEntitiesB);
            }
        });

        RecyclerView recyclerViewA = contentView.findViewById(R.id.rv_floor_a);
        // Both sides show floors in a grid of five columns.
        recyclerViewA.setLayoutManager(new GridLayoutManager(NFCcardMsgActivity.this, 5));

        RecyclerView recyclerViewB = contentView.findViewById(R.id.rv_floor_b);
        recyclerViewB.setLayoutManager(new GridLayoutManager(NFCcardMsgActivity.this, 5));

        // Floor names come from ReadNFCutil.getFloor on getCm, split at commas. Any exception
        // shows a toast, keeps the entities added so far and the popup still opens.
        try {
            String mc = lDtListBean.getCm();
            String[] bs = ReadNFCutil.getFloor(mc).split(",");
            // mNumber is the number of floors, and side A gets that many entries.
            int mNumber = bs.length;
            for (int i = 0; i < mNumber; i++) {
                NFCusingFloorEntity nfCusingFloorEntity = new NFCusingFloorEntity();
                nfCusingFloorEntity.setFloor(bs[i]);
                // For "普通电梯", side A alone gets one entity per floor, with control numbers 1 to
                // mNumber in list order.
                if ("普通电梯".equals(lDtListBean.getLx())) {
                    lEntitiesA.add(nfCusingFloorEntity);
                    nfCusingFloorEntity.setControlFloor(i + 1);//控制板楼层号
                } else if ("贯通门电梯".equals(lDtListBean.getLx())) {
                    // For "贯通门电梯", side A is numbered 1 to mNumber as above, and each floor also
                    // gets a side-B entity with the same name.
                    nfCusingFloorEntity.setControlFloor(i + 1);//控制板楼层号，从小到大
                    lEntitiesA.add(nfCusingFloorEntity);

                    NFCusingFloorEntity nfCusingFloorEntityB = new NFCusingFloorEntity();
                    nfCusingFloorEntityB.setFloor(bs[i]);
                    // Side-B numbers start after mNumber rounded up to a multiple of 4. With 8
                    // floors B gets 9 to 16. With 10 floors, (10 / 4 + 1) * 4 is 12, so B gets 13
                    // to 22 and 11 and 12 stay unused.
                    if (mNumber % 4 == 0) {
                        int cf = (i + 1 + mNumber);
                        KLog.e("整除:" + cf);
                        nfCusingFloorEntityB.setControlFloor(cf);//控制板楼层号，从小到大
                    } else {
                        int cf = (i + 1 + (mNumber / 4 + 1) * 4);
                        KLog.e("不能整除:" + cf);
                        nfCusingFloorEntityB.setControlFloor(cf);//控制板楼层号，从小到大
                    }
                    lEntitiesB.add(nfCusingFloorEntityB);
                }
            }
        } catch (Exception e) {
            showMyToast("无法获取可用楼层");
        }

        // The adapter field is assigned inline so the click and confirm listeners use this popup's
        // adapter.
        recyclerViewA.setAdapter(adapterA = new NFCusingFloorAAdapter(R.layout.item_nfc_using_floor));
        recyclerViewA.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap flips the tapped floor's checked flag; the confirm button reads these
                // flags.
                if (adapterA.getItem(i).isChecked()) {
                    adapterA.getItem(i).setChecked(false);
                } else {
                    adapterA.getItem(i).setChecked(true);
                }
            }
        });
        adapterA.setNewData(lEntitiesA);

        // The elevator type picks the layout: "普通电梯" hides section B and sets callType "1",
        // "贯通门电梯" labels the sides A and B and sets callType "2".
        if (lDtListBean.getLx().equals("普通电梯")) {
            mLlB.setVisibility(View.GONE);
            tvA.setText("选择楼层");
            callType = "1";
        } else if (lDtListBean.getLx().equals("贯通门电梯")) {
            tvA.setText("A面");
            tvB.setText("B面");
            callType = "2";

            // Side B gets an adapter and a tap listener only for "贯通门电梯".
            recyclerViewB.setAdapter(adapterB = new NFCusingFloorBAdapter(R.layout.item_nfc_using_floor));
            recyclerViewB.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int i) {
                    if (adapterB.getItem(i).isChecked()) {
                        adapterB.getItem(i).setChecked(false);
                    } else {
                        adapterB.getItem(i).setChecked(true);
                    }
                }
            });
            adapterB.setNewData(lEntitiesB);
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buffers are rebuilt on every confirm, so earlier choices do not pile up.
                normalElevator = new StringBuffer();
                levatorBf = new StringBuffer();
                controlFloorBf = new StringBuffer();

                // Example for "普通电梯": ticking the first and third floors gives control numbers "1
                // 3" and their names joined by spaces as text.
                if ("普通电梯".equals(lDtListBean.getLx())) {
                    for (NFCusingFloorEntity nfCusingFloorEntity : adapterA.getData()) {
                        if (nfCusingFloorEntity.isChecked()) {
                            normalElevator.append(nfCusingFloorEntity.getFloor()).append(" ");
                            controlFloorBf.append(String.valueOf(nfCusingFloorEntity.getControlFloor())).append(" ");
                        }
                    }
                } else if ("贯通门电梯".equals(lDtListBean.getLx())) {
                    // For "贯通门电梯", names get an "A" or "B" prefix and all A numbers come before
                    // all B numbers. Example with 10 floors: ticking the first A floor and the
                    // second B floor gives controllfloor "1 14".
                    for (NFCusingFloorEntity nfCusingFloorEntity : adapterA.getData()) {
                        if (nfCusingFloorEntity.isChecked()) {
                            normalElevator.append("A" + nfCusingFloorEntity.getFloor()).append(" ");
                            controlFloorBf.append(String.valueOf(nfCusingFloorEntity.getControlFloor())).append(" ");
                        }
                    }
                    for (NFCusingFloorEntity nfCusingFloorEntity : adapterB.getData()) {
                        if (nfCusingFloorEntity.isChecked()) {
                            levatorBf.append("B" + nfCusingFloorEntity.getFloor()).append(" ");
                            controlFloorBf.append(String.valueOf(nfCusingFloorEntity.getControlFloor())).append(" ");
                        }
                    }
                }
                // Trimming drops the trailing space; with nothing ticked this becomes an empty
                // string.
                controllfloor = controlFloorBf.toString().trim();

                usingFloorBf = new StringBuffer();
                // Side-A (or single-side) names come first, then side-B names, and trimming drops
                // the trailing space.
                usingFloorBf.append(normalElevator).append(levatorBf);
                mTvUsingFloor.setText(usingFloorBf.toString().trim());
                mUsingFloorListPopWindow.dissmiss();
            }
        });
    }
}
