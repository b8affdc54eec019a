/*
 * Lists nearby devices as Bluetooth entries supplied by the presenter, and lets the user read
 * access records from one device, either all of them or only those inside a chosen time window,
 * and then upload them or keep them locally. initData takes the record type from the "type" intent
 * extra and requests the Bluetooth and location permissions. It then builds the device list and
 * hands the type to the presenter. Tapping a row stores that row in elevatorEntity and opens an
 * action sheet, whose choices call connectBluetooth or readRecord on the presenter. The presenter
 * answers through the View methods: setAdapterData fills the list and showPostAlert asks whether
 * to upload.
 */
package com.norrano.property.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.swipyrefreshlayout.SwipyRefreshLayout;
import com.norrano.property.di.component.DaggerBlueRecordComponent;
import com.norrano.property.di.module.BlueRecordModule;
import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.entity.AddElevatorEntity;
import com.norrano.property.mvp.presenter.BlueRecordPresenter;
import com.norrano.property.mvp.ui.adapter.BlueRecordMacAdapter;

import common.MyActivity;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * MVP view for BlueRecordPresenter; mPresenter is assigned by the injection in
 * setupActivityComponent, and every later presenter call relies on that.
 */
public class BlueRecordActivity extends MyActivity<BlueRecordPresenter> implements BlueRecordContract.View {



    /**
     * Found by id through the ButterKnife binding; the title bar is also used only as a View to
     * post the delayed show of the date dialog.
     */
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_bluetooth_list)
    RecyclerView mBlueRecyclerView;
    @BindView(R.id.srl_refresh_blue)
    SwipyRefreshLayout mBlueSrlRefresh;
    @BindView(R.id.rv_record_list)
    RecyclerView mRecordRecyclerView;
    @BindView(R.id.srl_refresh_record)
    SwipyRefreshLayout mRecordSrlRefresh;

    /**
     * Holds the device rows; the presenter reads them through getData and replaces them through
     * setAdapterData or setNewData.
     */
    private BlueRecordMacAdapter mNearElevatorMacAdapter;
    /**
     * Action sheet built on first use in showAlert and reused after that, so its listener is
     * created only once.
     */
    private AlertView mAlertView;
    /**
     * Stays null when the intent carries no "type" extra or an empty one; the title then falls
     * back to the generic text.
     */
    private String type;
    /**
     * Start and end fields of the time-window dialog, assigned when that dialog is first built;
     * their text is what the confirm button reads.
     */
    private TextView startTv;
    private TextView endTv;
    /**
     * One pattern shared by display, parsing and getDate, so text written into the fields can be
     * parsed back and stripped to digits.
     */
    private SimpleDateFormat yyyyMMddSDF;
    /**
     * Time-window dialog built once; later openings keep whatever start and end text the user last
     * chose.
     */
    private AlertView mDateAlert;
    /**
     * Row tapped last; both action-sheet choices act on it.
     */
    private AddElevatorEntity elevatorEntity;
    private AlertView mPostAlertView;

    /**
     * Compared against the "type" extra to choose the title; the same string is passed on through
     * mPresenter.setType.
     */
    public static final String BLUE = "blue";
    public static final String FINGER = "finger";
    public static final String QRCODE = "qrcode";
    public static final String VEIN = "vein";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component and injects this activity, which sets mPresenter through
        // BlueRecordActivity_MembersInjector.
        DaggerBlueRecordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .blueRecordModule(new BlueRecordModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id returned for the base class to inflate; the bound views all come from it.
        return R.layout.activity_setting_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The Chinese unit characters (year, month, day, hour, minute) are part of the text, and
        // getDate strips exactly these plus the space.
        yyyyMMddSDF = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);

        if (getIntent()!=null){
            // Only a non-empty extra overwrites type, so a missing or blank one leaves it null.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
                type = getIntent().getStringExtra("type");
            }
        }

        // Maps each known type constant to its title; any other value, null included, gets the
        // generic "读取记录".
        String title = BLUE.equals(type)?"读取蓝牙记录":VEIN.equals(type)?"读取指静脉记录":QRCODE.equals(type)?"读取二维码记录":FINGER.equals(type)?"读取指纹记录":"读取记录";
        initTitleBar(this).setTitleText(title).setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("上传")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-hand "上传" button uploads all records through the presenter,
                        // without any device being selected.
                        mPresenter.postAllRecord();
                    }
                });

        // API 31 added the runtime permissions BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and
        // BLUETOOTH_CONNECT, so only that branch asks for them.
        if (Build.VERSION.SDK_INT >= 31){
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits a single Boolean that is true only when every listed permission
            // is granted.
            rxPermissions.request(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // Denial only shows a toast; setup continues and the presenter is
                            // still called below.
                            if (!granted) {
                                showMyToast("请授权使用蓝牙，否则无法使用");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors from the permission request are only printed, and the
                            // activity carries on.
                            throwable.printStackTrace();
                        }
                    });
        }else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            if (!granted) {
                                showMyToast("请授权使用蓝牙，否则无法使用");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }

        // The adapter must exist before the presenter starts delivering rows, although
        // setAdapterData also guards against a null adapter.
        initRecyclerView();

        // type may still be null when it reaches setType.
        mPresenter.getMac();
        mPresenter.setType(type);
    }


    /**
     * Sets up a vertical device list with one divider per row; a row tap drives the read flow
     * through showAlert.
     */
    private void initRecyclerView() {

        mNearElevatorMacAdapter = new BlueRecordMacAdapter(R.layout.item_textview);
        mBlueRecyclerView.setHasFixedSize(true);
        mBlueRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBlueRecyclerView.addItemDecoration(new AdvanceDecoration(getActivity(), 1));
        mBlueRecyclerView.setAdapter(mNearElevatorMacAdapter);
        mBlueRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the sheet opens because the sheet's listener reads the field, not
                // the position.
                elevatorEntity = mNearElevatorMacAdapter.getItem(position);
                showAlert();
            }
        });

    }


    /**
     * Opens the action sheet for the tapped device. Position 0 reads all records over Bluetooth,
     * and position 1 opens the time-window dialog, which is built on its first use.
     */
    private void showAlert() {
        if (mAlertView == null) {
            AlertView.Builder builder = new AlertView.Builder();

            builder.setContext(this)
                    .setStyle(AlertView.Style.ActionSheet)
                    .setTitle("提示")
                    .setMessage("请靠近设备")
                    .setCancelText("取消");
            builder.setDestructive("全部读取", "时段读取");

            builder.setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                    switch (position) {
                        case 0:
                            // Guards the case where no row has been tapped.
                            if (elevatorEntity != null) {
                                mPresenter.connectBluetooth(elevatorEntity);
                            }
                            break;
                        case 1:
                            // The dialog, its fields and their listeners are created only on the
                            // first choice of position 1.
                            if (mDateAlert == null) {
                                ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_date_view, null);
                                startTv = viewGroup.findViewById(R.id.start_record);
                                endTv = viewGroup.findViewById(R.id.end_record);
                                Calendar calendar = Calendar.getInstance();
                                // Default window is the last 24 hours: the start is set one day
                                // before now, and the end is set to now below.
                                calendar.add(Calendar.DATE, -1); //当前时间减去一天，即一天前的时间
                                startTv.setText(TimeUtils.date2String(calendar.getTime(), yyyyMMddSDF));

                                startTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A new picker is built on each tap; the mask shows year,
                                        // month, day, hour and minute but not seconds.
                                        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                                            @Override
                                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                                //判断开始时间不能大于结束时间
                                                if (TextUtils.isEmpty(endTv.getText())) {
                                                    startTv.setText(TimeUtils.date2String(date, yyyyMMddSDF));
                                                } else {
                                                    // Despite its name, startString holds the end
                                                    // field's text here, and end below holds the picked
                                                    // start formatted as text.
                                                    String startString = endTv.getText().toString();
                                                    long endTimeMills = TimeUtils.string2Millis(startString, yyyyMMddSDF);
                                                    long startDateMills = date.getTime();
                                                    // The picked start may still carry seconds, while
                                                    // the end text parses to the start of its minute. If
                                                    // the picked minute equals the end minute, the start
                                                    // counts as later and is rejected.
                                                    if (startDateMills > endTimeMills) {
                                                        showMessage("开始时间不能大于终止时间");
                                                    } else {
                                                        String end = TimeUtils.date2String(date, yyyyMMddSDF);
                                                        // Equal formatted text is rejected too, so the start
                                                        // must fall at least one whole minute before the
                                                        // end.
                                                        if (end.equals(startString)) {
                                                            showMessage("开始时间不能大于终止时间");
                                                        } else {
                                                            startTv.setText(end);
                                                        }
                                                    }
                                                }

                                            }
                                        }).setType(new boolean[]{true, true, true, true, true, false})
                                                .build();
                                        pvTime.show();
                                    }
                                });

                                // End defaults to the current time at the moment the dialog is
                                // first built, and it is not refreshed on later openings.
                                endTv.setText(TimeUtils.date2String(new Date(), yyyyMMddSDF));

                                endTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                                            @Override
                                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                                //判断开始时间不能大于结束时间
                                                if (TextUtils.isEmpty(startTv.getText())) {
                                                    endTv.setText(TimeUtils.date2String(date, yyyyMMddSDF));
                                                } else {
                                                    String startString = startTv.getText().toString();
                                                    long startTimeMills = TimeUtils.string2Millis(startString, yyyyMMddSDF);
                                                    long endDateMills = date.getTime();
                                                    if (endDateMills < startTimeMills) {
                                                        showMessage("开始时间不能大于终止时间");
                                                    } else {
                                                        String end = TimeUtils.date2String(date, yyyyMMddSDF);
                                                        if (end.equals(startString)) {
                                                            showMessage("开始时间不能大于终止时间");
                                                        } else {
                                                            endTv.setText(end);
                                                        }
                                                    }
                                                }

                                            }
                                        }).setType(new boolean[]{true, true, true, true, true, false})
                                                .build();
                                        pvTime.show();

                                    }
                                });

                                // Alert with a cancel button and one "确定" button; the custom view
                                // holding the two fields is attached through addExtView.
                                mDateAlert = new AlertView("时段选择", null, "取消", null, new String[]{
                                        "确定"}, getActivity(), AlertView.Style.Alert, new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Position 0 starts the read with the current field text;
                                        // any other position just dismisses the dialog.
                                        if (position == 0) {
                                            String startString = startTv.getText().toString();
                                            String endString = endTv.getText().toString();
                                            // Field text in the form yyyy年MM月dd日 HH时mm分 becomes 12
                                            // digits yyyyMMddHHmm here, and substring(2) below
                                            // leaves 10 digits yyMMddHHmm.
                                            String frenquency_start = getDate(startString);
                                            String frequency_end = getDate(endString);

                                            // Text of two characters or fewer, an empty field for
                                            // example, is passed on unchanged.
                                            if (frenquency_start.length()>2){
                                                frenquency_start = frenquency_start.substring(2);
                                            }
                                            if (frequency_end.length()>2){
                                                frequency_end = frequency_end.substring(2);
                                            }
                                            if (mPresenter!=null){
                                                mPresenter.readRecord(frenquency_start, frequency_end, elevatorEntity);
                                            }

                                        }else {
                                            mDateAlert.dismiss();
                                        }
                                    }
                                }).addExtView(viewGroup);

                            }
                            // Shown after 400 ms through the title bar's message queue, so the
                            // dismissal of the action sheet requested below runs first.
                            mRlTitlebar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mDateAlert.show();
                                }
                            }, 400);

                            break;
                        default:
                            break;
                    }

                    //防止弹窗没有消失的情况下点击
                    if (mAlertView!=null && mAlertView.isShowing()){
                        mAlertView.dismiss();
                    }
                }
            });

            mAlertView = builder.build();
        }
        mAlertView.show();
    }

    /**
     * Removes the unit characters and the space, keeping the digits in pattern order; input
     * without them is returned unchanged.
     */
    private String getDate(String startString) {
        return startString.replace("年", "").replace("月", "").replace("日", "").replace(" ", "").replace("时", "").replace("分", "");
    }

    /**
     * Upload prompt, built once. Position 0 calls postRecord and any other position calls
     * saveRecord, and the dialog is closed immediately either way.
     */
    @Override
    public void showPostAlert() {
        if (mPostAlertView==null){
            mPostAlertView = new AlertView.Builder().setContext(this)
                    .setStyle(AlertView.Style.Alert)
                    .setTitle("提示")
                    .setMessage("是否上传记录，取消会保存到本地")
                    .setCancelText("取消")
                    .setOthers(new String[]{"上传"})
                    .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position!=0){
                                mPresenter.saveRecord();
                            }else {
                                mPresenter.postRecord();
                            }
                            mPostAlertView.dismissImmediately();
                        }
                    }).build();
        }
        mPostAlertView.show();
    }

    @Override
    public void showProgress(String strMsg) {
        // Passes the message straight to the base class's progress display.
        super.showProgress(strMsg);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void setNewData() {
        // Hands null to the adapter to reset the device list.
        mNearElevatorMacAdapter.setNewData(null);
    }

    @Override
    public List<AddElevatorEntity> getData() {

        // Lets the presenter read the rows the adapter currently holds.
        return mNearElevatorMacAdapter.getData();
    }

    @Override
    public void setAdapterData(List<AddElevatorEntity> list) {
        // Calls that arrive before initRecyclerView has run are ignored.
        if (mNearElevatorMacAdapter!=null){
            mNearElevatorMacAdapter.setNewData(list);
        }
    }

    /**
     * This method shows the loading animation on the UI.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * This method hides the loading animation on the UI.
     */
    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every presenter message is shown as a toast.
        showMyToast(message);
    }

    /**
     * This method shows a progress dialog with a message inside
     */
    @Override
    public void showDialog(@NonNull String message) {
        showProgress(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Base back handling runs first; the action sheet and the upload prompt are closed
        // afterwards if they are showing.
        super.onBackPressedSupport();
        if (mAlertView!=null && mAlertView.isShowing()){
            mAlertView.dismiss();
        }
        if (mPostAlertView!=null && mPostAlertView.isShowing()){
            mPostAlertView.dismiss();
        }
    }

    @Override
    public Activity getActivity() {
        // Used as the Context for the adapter decoration, the inflater, the pickers and the
        // alerts.
        return this;
    }

}
