/*
 * Shows a list of nearby device entries that the presenter supplies, and lets the user act on one
 * of them. A tap saves the entry in connectMac and opens a settings dialog, whose two seek bars
 * and radio group feed setProperty. A long press saves it and opens an action sheet that calls
 * setOpenOrClose, checkTime or bluetoothInfo. Each action first pulls the MAC out with getMac and
 * then clears connectMac. The presenter answers through contract methods such as setAdapterData
 * and showBluetoothInfo, and its search is stopped when the view is destroyed.
 */
package com.norrano.property.mvp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioGroup;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norrano.property.R;
import com.norrano.property.app.utils.AdvanceDecoration;
import com.norrano.property.app.view.EditableSeekBar;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.listener.OnItemLongClickListener;
import com.norrano.property.di.component.DaggerElevatorPropertyComponent;
import com.norrano.property.di.module.ElevatorPropertyModule;
import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.entity.NewBluetoothInfoEntity;
import com.norrano.property.mvp.presenter.ElevatorPropertyPresenter;
import com.norrano.property.mvp.ui.adapter.NearMacAdapter;

import common.MyFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 蓝牙设置相关
 */
public class ElevatorPropertyFragment extends MyFragment<ElevatorPropertyPresenter> implements ElevatorPropertyContract.View{

    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    @BindView(R.id.rv_elevator_mac)
    RecyclerView mRvElevatorMac;
    @BindView(R.id.pb_wait)
    ProgressBar mProgressBar;

    /**
     * Holds the list rows as plain strings, and getMac splits each one to find its MAC.
     */
    private NearMacAdapter mNearElevatorMacAdapter;
    /**
     * Built on the first tap in showAlert and reused on later taps, together with elevatorView and
     * its controls.
     */
    private AlertView mAlertView;
    /**
     * Rebuilt on each long press, so the item listener always dismisses the sheet that is
     * currently shown.
     */
    private AlertView mOpenOrCloseAlertView;
    private ViewGroup elevatorView;
    private EditableSeekBar timeSeekBar, distanceSeekBar;
    private SmoothRadioGroup propertyType;
    /**
     * Last progress reported by the two seek bars. Both start at 0 and are never reset, so a later
     * dialog sends the previous values unless the user moves the bars.
     */
    private int timeValue=0,distanceValue=0;
    /**
     * Entry picked by the latest tap or long press. Each dialog action sets it back to an empty
     * string once it has been used.
     */
    private String connectMac ="";


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        // unbind sets mProgressBar to null, so a presenter call that arrives after teardown must
        // not touch it.
        if(mProgressBar != null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoading() {
        if(mProgressBar != null){
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        // Also closes the dialog opened by showDialog, so one call clears both indicators.
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        showMyToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's search once the views it would update are gone.
        mPresenter.stopSearch();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // mPresenter is filled by this inject call, and every later use of the presenter depends
        // on it.
        DaggerElevatorPropertyComponent.builder()
                .appComponent(appComponent)
                .elevatorPropertyModule(new ElevatorPropertyModule(this,getContext()))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_elevator_property,null,false);
    }

    @Override
    public void initData( Bundle savedInstanceState) {
        // The right-hand refresh button repeats the same getMac request that initData makes.
        initTitleBar(mRlTitlebar)
                .setLeftImage(R.mipmap.ic_arrow_back_white_24dp)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                })
                .setTitleText("蓝牙属性")
                .setRightImage(R.mipmap.refresh)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getMac();
                    }
                });
        initRecyclerView();
        // Requests the list after the adapter exists, so setAdapterData has somewhere to put the
        // results.
        mPresenter.getMac();

        // From Android 12 (API S) on, Bluetooth scanning, advertising and connecting need their
        // own runtime permissions; older versions ask only for the legacy pair plus fine location.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            new RxPermissions(getActivity()).request(Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // A denial only shows a toast. The list request above has already been
                            // sent whatever the user chooses.
                            if(!granted){
                                showMyToast("请授权使用蓝牙，否则无法使用");
                            }
                        }
                        },
                            new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                        }
                    });
        }else{
        new RxPermissions(getActivity()).request(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if(!granted){
                            showMyToast("请授权使用蓝牙，否则无法使用");
                        }
                    }
                },
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                    }
                });
        }
    }
    private void initRecyclerView(){
        mNearElevatorMacAdapter = new NearMacAdapter(R.layout.item_textview);
        mRvElevatorMac.setHasFixedSize(true);
        mRvElevatorMac.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvElevatorMac.addItemDecoration(new AdvanceDecoration(getActivity(), OrientationHelper.VERTICAL));
        mRvElevatorMac.setAdapter(mNearElevatorMacAdapter);
        mRvElevatorMac.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap leads to the property settings dialog for the chosen entry.
                connectMac = mNearElevatorMacAdapter.getItem(position);
                showAlert();
            }
        });
        mRvElevatorMac.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void SimpleOnItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press leads to the action sheet for switching, time setup or device info.
                connectMac= mNearElevatorMacAdapter.getItem(position);
                showOpenOrCloseAlert();
            }
        });
    }

    @Override
    public void setNewData() {
        // Passes null so the shown list is cleared.
        mNearElevatorMacAdapter.setNewData(null);
    }

    @Override
    public List<String> getData() {
        // Gives the presenter the rows that are currently in the adapter.
        return mNearElevatorMacAdapter.getData();
    }

    @Override
    public void setAdapterData(List<String> list) {
        // Skips the update if the presenter delivers data before initRecyclerView has run.
        if(mNearElevatorMacAdapter!=null) {
            mNearElevatorMacAdapter.setNewData(list);

        }
    }

    @Override
    public void showBluetoothInfo(NewBluetoothInfoEntity entity) {
        // A null entity gives only a message, and no sheet is shown.
        if(entity==null){
            showMessage("设备信息有误");
            return;
        }
        String[] strings = new String[3];
        // Upper-cases the MAC and expects 12 characters with no separators.
        String macInfo = entity.getMac().toUpperCase();
        String timeInfo = entity.getTimeStr();

        // Only a 12-character MAC gets the full three lines, for example "a1b2c3d4e5f6" becomes
        // "A1:B2:C3:D4:E5:F6". Any other length fills only strings[0], so strings[1] and
        // strings[2] stay null.
        if (macInfo.length()==12){
            StringBuffer macStringBuffer = new StringBuffer();
            macStringBuffer.append(macInfo.substring(0,2)).append(":")
                    .append(macInfo.substring(2,4)).append(":")
                    .append(macInfo.substring(4,6)).append(":")
                    .append(macInfo.substring(6,8)).append(":")
                    .append(macInfo.substring(8,10)).append(":")
                    .append(macInfo.substring(10,12));
            strings[0] ="蓝牙ID: "+ macStringBuffer.toString();
            strings[1] ="版本号为:"+entity.getVersinCode();
            // Reads the first ten characters as five two-digit fields (year, month, day, hour,
            // minute). For example, "2403151030" becomes 24年03月15日10时30分.
            strings[2] = "设备时间:"+timeInfo.substring(0,2)+"年"
                    +timeInfo.substring(2,4)+"月"
                    +timeInfo.substring(4,6)+"日"
                    +timeInfo.substring(6,8)+"时"
                    +timeInfo.substring(8,10)+"分"
                    ;
        }else{
            strings[0] ="蓝牙ID: " + "空";
        }
        // No item listener is set, so the rows only display the information.
        AlertView blueToothInfo = new AlertView.Builder()
                .setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("蓝牙设备信息")
                .setCancelText("取消")
                .setOthers(strings)
                .build();
        blueToothInfo.show();
    }

    private void showOpenOrCloseAlert(){
        mOpenOrCloseAlertView = new AlertView.Builder()
                .setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setTitle("提示")
                .setMessage("请根据选择进行蓝牙设备设置")
                .setCancelText("取消")
                .setOthers(new String[]{"系统开关","设置时间和密码","读取设备信息"})
                .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The position indexes the setOthers array in order: 0 is the switch, 1 is
                        // time and password, 2 is device info. Any other position matches no case
                        // and only dismisses the sheet.
                        switch (position){
                            case 0:
                                mPresenter.setOpenOrClose(getMac(connectMac));
                                connectMac ="";
                                break;
                            case 1:
                                mPresenter.checkTime(getMac(connectMac));
                                connectMac ="";
                                break;
                            case 2:
                                mPresenter.bluetoothInfo(getMac(connectMac));
                                connectMac="";
                                break;
                        }
                        mOpenOrCloseAlertView.dismissImmediately();
                    }
                }).build();
        mOpenOrCloseAlertView.show();
    }

    /**
     * Splits the entry with the presenter's blank separator, which split treats as a regular
     * expression, and returns the second field. More than two fields switch the presenter to the
     * new protocol through setIsUseNewPro, for example a<sep>b<sep>c gives b with the flag true,
     * while a<sep>b gives b with the flag false. An entry without the separator returns an empty
     * string and leaves the flag unchanged.
     */
    private String getMac(String strMacs){
        String mac="";
        if(strMacs.contains(ElevatorPropertyPresenter.blank)){
            String[] fields = strMacs.split(ElevatorPropertyPresenter.blank);
            mPresenter.setIsUseNewPro(fields.length>2);
            mac = fields[1];
        }

        return mac;
    }


    /**
     * Builds the dialog and its custom layout on the first call only. Later calls show the same
     * instance, so the radio choice and bar positions from before are kept.
     */
    private void showAlert(){
        if (elevatorView==null){
            elevatorView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alert_setting_elevator_property,null);
            distanceSeekBar= elevatorView.findViewById(R.id.sb_distance);
            timeSeekBar = elevatorView.findViewById(R.id.sb_time);
            propertyType = elevatorView.findViewById(R.id.property_type);
            // Starting state: type 1 is selected and both bars are at 0.
            propertyType.check(R.id.property_type_1);
            distanceSeekBar.setValue(0);
            timeSeekBar.setValue(0);
            timeSeekBar.setOnEditableSeekBarChangeListener(new EditableSeekBar.OnEditableSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onEditableSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only progress changes update timeValue. The value-changed callback below
                    // just logs.
                    timeValue = progress;
                }

                @Override
                public void onEditableSeekBarValueChanged(int value) {
                    KLog.e("-------"+value);
                }

                @Override
                public void onEnteredValueTooLow() {

                }

                @Override
                public void onEnteredValueTooHigh() {

                }
            });
            // Animation is turned off for the distance bar only.
            distanceSeekBar.setAnimateSeekBar(false);
            distanceSeekBar.setOnEditableSeekBarChangeListener(new EditableSeekBar.OnEditableSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onEditableSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    distanceValue = progress;
                }

                @Override
                public void onEditableSeekBarValueChanged(int value) {
                    KLog.e("-------"+value);
                }

                @Override
                public void onEnteredValueTooLow() {

                }

                @Override
                public void onEnteredValueTooHigh() {

                }
            });
            mAlertView = new AlertView.Builder()
                    .setContext(getContext())
                    .setStyle(AlertView.Style.Alert)
                    .setTitle("请完成配置")
                    .setCancelText("取消")
                    .setOthers(new String[]{"确认"})
                    .setOnItemClickListener(new com.norrano.property.app.widget.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the single confirm entry. Other positions skip the
                            // presenter call and only dismiss.
                            if(position==0){
                                timeSeekBar = null;
                                distanceSeekBar = null;
                                int type ;
                                // Type 2 is sent only when the second radio button is checked. Any
                                // other state, including none checked, sends 1.
                                if(propertyType.getCheckedRadioButtonId()== R.id.property_type_2){
                                    type = 2;
                                }else{
                                    type = 1;
                                }
                                // Sends the last recorded progress values together with the MAC
                                // taken from the saved entry.
                                mPresenter.setProperty(timeValue,distanceValue,type,
                                        getMac(connectMac)
                                );
                                connectMac ="";
                            }
                            mAlertView.dismissImmediately();
                        }
                    })
                    .build()
                    .addExtView(elevatorView);
        }
        // Runs on every tap, whether the dialog was just built or reused.
        mAlertView.show();
    }
}
