/*
 * Drives a Bluetooth LE face device through XMTClientSDK: it scans for nearby devices and runs one
 * read or write command per connection. A public command method stores a type code and its
 * parameter, then connectBluetooth drops any earlier link, waits one second and connects to the
 * given MAC. connectedResult opens notifications, onResponse sends the command chosen by type, and
 * noNewNotifyResutlt parses the JSON reply, shows it as a toast and disconnects. Scanning collects
 * matching devices into macs until a three-second timer stops it. initListen must run first so the
 * SDK delivers these callbacks here, and only one command can be in flight because type and its
 * parameters are single fields.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Face11BackEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.Face11Contract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.FaceMacEntiry;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class Face11Presenter extends BasePresenter<Face11Contract.Model, Face11Contract.View> implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleCloseNotifyLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtils;
    /**
     * Filled from the same provider as mSpUtils, through a separate get() call.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    @Inject
    XMTClientSDK mXMTClientSDK;
    /**
     * Guards initListen so the four listeners are registered at most once.
     */
    private boolean initListenState = false;
    /**
     * MAC of the device for the current command; the empty string means there is no target, which
     * exSearchAgain turns into an error message. It is set only when the one-second connect delay
     * ends and is cleared by releaseBluetooth.
     */
    private String connectingMac = "";
    /**
     * Pending three-second scan timeout; disposed and replaced on each new scan.
     */
    private Disposable searchDis;
    /**
     * Pending one-second delay before a connect attempt.
     */
    private Disposable connectDis;
    /**
     * Command code from 0 to 21, set by the public command methods; onResponse uses it to pick the
     * SDK send call, and noNewNotifyResutlt uses it to format the reply. Even codes read a value,
     * except 8, which sets the name; odd codes write one.
     */
    private int type;//类型
    private int language;//语言 0：英文 1：中文
    /**
     * Shared by commands 3 and 19, so whichever setter ran last supplies the value.
     */
    private int threshold;//阈值
    private String name;//设备别名
    private int voice;//音量
    /**
     * Shared by commands 13, 15 and 17 as the switch value to write.
     */
    private int open;//是否打开
    private int brightness;//屏幕亮度
    private String advertisement;//广告
    private String time;//系统时间
    /**
     * Devices found in the current scan, one entry per truncated name; rebuilt at the start of
     * each scan and handed to the view in onSearchCanceled.
     */
    private List<FaceMacEntiry> macs;
    /**
     * Checksum string sent with command 21.
     */
    private String md5;

    @Inject
    public Face11Presenter(Face11Contract.Model model, Face11Contract.View rootView) {
        super(model, rootView);
    }

    public void searchBluetooth() {
        // Stops any scan and drops any link first, so the new scan starts with no target MAC.
        releaseBluetooth();
        searchBluetoothStart();
    }


    public void initListen() {
        // Without BLE support the method returns before registering anything, so no SDK callback
        // will reach this presenter.
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
            // Registration below goes ahead whether or not the adapter is already on.
            mXMTClientSDK.openBluetooth();
        }
        if (!initListenState) {
            initListenState = true;
            mXMTClientSDK.setBleWriteLister(this);
            mXMTClientSDK.setBleConnectLister(this);
            mXMTClientSDK.setBleNotifyLister(this);
            mXMTClientSDK.setBleScanLister(this);
        }
    }

    /**
     * 释放一些监听
     */
    public void releaseListen() {
        // The write listener set in initListen stays registered.
        mXMTClientSDK.setBleConnectLister(null);
        mXMTClientSDK.setBleNotifyLister(null);
        mXMTClientSDK.setBleScanLister(null);
    }


    public void connectBluetooth(String mac) {
        // Shared entry point for every command: the earlier link and connectingMac are cleared
        // first, then after one second on the main thread the new MAC is stored and the connect
        // starts, so connectingMac is empty during the delay.
        releaseBluetooth();
        mRootView.showLoading();
        connectDis = Observable.just("").delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                connectingMac = mac;
                exSearchAgain();
            }
        });
    }


    private void exSearchAgain() {
        // Used for the first attempt and for each retry from reConnect; an empty MAC means
        // releaseBluetooth has cleared the target, so the user is asked to scan again.
        if ("".equals(connectingMac)) {
            mRootView.showMessage("连接失败！请重新扫描连接");
            return;
        }
        mXMTClientSDK.connect(connectingMac);
    }

    /**
     * 断开连接，停止扫描
     */
    public void releaseBluetooth() {
        KLog.e("释放资源");
        // Disconnects with the current MAC before it is cleared below; hiding loading here ends
        // the spinner on every path that finishes or abandons a command.
        mXMTClientSDK.stopSearch();
        mXMTClientSDK.discnt(connectingMac);
        connectingMac = "";
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // Closes the database helper this presenter holds.
        mLiteOrmHelper.closeLite();
        // Stops the pending three-second scan timeout and one-second connect delay so they cannot
        // touch the view after destroy.
        if (searchDis != null && !searchDis.isDisposed())
            searchDis.dispose();
        if (connectDis != null && !connectDis.isDisposed())
            connectDis.dispose();
    }

    private void searchBluetoothStart() {
        // A fresh list drops results from any earlier scan before the SDK starts reporting
        // devices.
        macs = new ArrayList<>();
        mXMTClientSDK.searchDevice();
        // Disposes the older timeout so only the newest one can end the scan.
        if (searchDis != null && !searchDis.isDisposed())
            searchDis.dispose();
        // After three seconds on the main thread the search is stopped; binding to the view
        // lifecycle drops the timer if the view goes away first.
        searchDis = Observable.just(true).delay(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        stopScanBluetooth();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 停止扫描
     */
    private void stopScanBluetooth() {
        if (mXMTClientSDK != null) {
            mXMTClientSDK.stopSearch();
            if ("".equals(connectingMac))
                mXMTClientSDK.discnt(connectingMac);
        }
        // Hides loading even when the SDK field is null.
        mRootView.hideLoading();
    }

    /**
     * 连接结果 成功连接与否
     */
    @Override
    public void connectedResult(Boolean state, String mac) {
        KLog.e("连接结果：" + state + " mac=" + mac);
        // On success, notifications are opened so the device's replies can arrive; on failure a
        // retry is scheduled, but only while a view is attached.
        if (state) {
            mXMTClientSDK.openNotify(mac);
        } else {
            if (mRootView != null) {
                mRootView.showMessage("连接失败，正在重新连接...");
                reConnect(mac);
            }
        }
    }


    private void reConnect(String mac) {
        // getConnectStatus is read at once and its value is only carried through the two-second
        // delay; after it, exSearchAgain reconnects using connectingMac rather than the mac
        // argument. An error releases the link, and the whole chain is dropped if the view's
        // lifecycle ends.
        Observable.just(mXMTClientSDK.getConnectStatus(mac)).delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        exSearchAgain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        releaseBluetooth();
                    }
                });
    }


    @Override
    public void onSearchStarted() {
        // This spinner is hidden by onSearchStopped, onSearchCanceled, the scan timeout or
        // releaseBluetooth.
        mRootView.showLoading();
    }

    /**
     * 收集名字含"ID"的周围设备，名字截取前14位后去重
     */
    @Override
    public void onDeviceFounded(SearchResult device) {
        KLog.w("SettingVeinPresenter onDeviceFounded = " + device.getAddress());
        KLog.w("SettingVeinPresenter onDeviceFounded name = " + device.getName());


        // Local variable that shadows the name field; the stored device alias is left untouched.
        String name = device.getName();
        if (TextUtils.isEmpty(name))
            return;
        if (!name.contains("ID"))
            return;
        // Names are cut to 14 characters before comparing, e.g. "ABC-ID-123456789" (16 characters)
        // becomes "ABC-ID-1234567".
        if (name.length() > 14) {
            name = name.substring(0, 14);

        }
        // Duplicates are found by truncated name, so when two devices share the first 14
        // characters only the first address seen is kept.
        boolean bo = false;
        for (FaceMacEntiry entiry : macs) {
            if (entiry.getFalseMac().equals(name)) {
                bo = true;
                break;
            }
        }

        if (!bo) {
            FaceMacEntiry entiry = new FaceMacEntiry();
            entiry.setFalseMac(name);
            entiry.setMac(device.getAddress());
            macs.add(entiry);
        }
    }

    @Override
    public void onSearchStopped() {
        // Only hides loading; the device list is delivered in onSearchCanceled, not here.
        mRootView.hideLoading();
    }

    @Override
    public void onSearchCanceled() {

        mRootView.hideLoading();
        // Passes every device gathered since the last searchBluetoothStart; the list may be empty.
        mRootView.showDevMac(macs);

    }

    @Override
    public void noNewNotifyResutlt(String str) {
        KLog.w("SettingVeinPresenter noNewNotifyResutlt str = " + str);
        // Gson yields null for an empty reply, and the early return below then skips
        // releaseBluetooth, so the link stays open in that case.
        Face11BackEntity entity = new Gson().fromJson(str, Face11BackEntity.class);
        if (entity == null) {
            return;
        }
        // Read codes show nextCode directly, while write codes show it only when code is "1" and
        // show the failure message otherwise; an unmatched type shows nothing but still releases
        // the link.
        switch (type) {
            case 0:
                if ("1".equals(entity.getNextCode())) {
                    ToastUtils.showShort("中文");
                } else {
                    ToastUtils.showShort("英文");
                }
                break;
            case 1:
                if ("1".equals(entity.getCode())) {
                    if ("1".equals(entity.getNextCode())) {
                        ToastUtils.showShort("中文");
                    } else {
                        ToastUtils.showShort("英文");
                    }
                } else {
                    ToastUtils.showShort("失败");
                }
                break;
            case 2:
                ToastUtils.showShort("阈值" + entity.getNextCode());
                break;
            case 3:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("阈值" + entity.getNextCode());
                }else{
                    ToastUtils.showShort("失败");
                }
                break;
            case 4:
                ToastUtils.showShort("亮度" + entity.getNextCode());
                break;
            case 5:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("亮度" + entity.getNextCode());
                }else{
                    ToastUtils.showShort("失败");
                }
                break;
            case 6:
                ToastUtils.showShort("时间" + entity.getNextCode());
                break;
            case 7:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("时间" + entity.getNextCode());
                }else{
                    ToastUtils.showShort("失败");
                }
                break;
            case 8:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("名称" + entity.getNextCode());

                } else {
                    ToastUtils.showShort("失败");
                }
                break;
            case 9:
                ToastUtils.showShort("声音" + entity.getNextCode());
                break;
            case 10:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("声音" + entity.getNextCode());
                }else{
                    ToastUtils.showShort("失败");
                }
                break;
            case 11:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("设置成功");
                }else{
                    ToastUtils.showShort("失败");
                }
                break;
            case 12:
            case 14:
            case 16:

                // For the three switch reads, nextCode "1" selects the first message and any other
                // value the second.
                if ("1".equals(entity.getNextCode())) {
                    ToastUtils.showShort("开启");
                } else {
                    ToastUtils.showShort("关闭");
                }
                break;
            case 13:
            case 15:
            case 17:
                if ("1".equals(entity.getCode())) {
                    if ("1".equals(entity.getNextCode())) {
                        ToastUtils.showShort("开启");
                    } else {
                        ToastUtils.showShort("关闭");
                    }
                }else{
                    ToastUtils.showShort("失败");
                }
                break;
            case 18:
                ToastUtils.showShort("口罩检测阈值" + entity.getNextCode());
                break;
            case 19:
                if ("1".equals(entity.getCode())) {
                    ToastUtils.showShort("口罩检测阈值" + entity.getNextCode());
              }else{
                    ToastUtils.showShort("失败");
                }
                break;

            case 20:
                // In this reply code carries the device type and nextCode the software version.
                ToastUtils.showShort("软件版本:" + entity.getNextCode() + "  设备类型:" + entity.getCode());
                break;
            case 21:
                // nextCode tells which firmware stage answered, "1" for the receive step and
                // anything else for the update step; code gives success in both branches.
                if ("1".equals(entity.getNextCode())) {
                    if ("1".equals(entity.getCode())) {
                        ToastUtils.showShort("接受固件成功");
                    } else {
                        ToastUtils.showShort("接受固件失败");
                    }
                } else {
                    if ("1".equals(entity.getCode())) {
                        ToastUtils.showShort("更新固件成功");
                    } else {
                        ToastUtils.showShort("更新固件失败");
                    }
                }
                break;
        }
        // Every parsed reply ends the session: the scan stops, the device is disconnected and
        // connectingMac is cleared.
        releaseBluetooth();

    }

    @Override
    public void onResponse(boolean success) {
        if (!success) {
            // A failure schedules a retry with the current target before the message is shown.
            reConnect(connectingMac);
            mRootView.showMessage("连接失败");
        } else {
            mRootView.showMessage("连接成功");

            // Sends the single command chosen by type, with the parameter field stored by the
            // command method; the device's answer arrives in noNewNotifyResutlt.
            switch (type) {
                case 0:
                    mXMTClientSDK.sendShowLanguage(connectingMac);
                    break;
                case 1:
                    mXMTClientSDK.sendSetLanguage(language, connectingMac);
                    break;
                case 2:
                    mXMTClientSDK.sendShowFaceThreshold(connectingMac);
                    break;
                case 3:
                    mXMTClientSDK.sendSetFaceThreshold(threshold, connectingMac);
                    break;
                case 4:
                    mXMTClientSDK.sendShowBrightness(connectingMac);
                    break;
                case 5:
                    mXMTClientSDK.sendSetBrightness(brightness, connectingMac);
                    break;
                case 6:
                    mXMTClientSDK.sendShowSystemDateTime(connectingMac);
                    break;
                case 7:
                    mXMTClientSDK.sendSetSystemDateTime(time, connectingMac);
                    break;
                case 8:
                    mXMTClientSDK.sendSetDeviceName(name, connectingMac);
                    break;
                case 9:
                    mXMTClientSDK.sendShowVoice(connectingMac);
                    break;
                case 10:
                    mXMTClientSDK.sendSetVoice(voice, connectingMac);
                    break;
                case 11:
                    mXMTClientSDK.sendSetAdvertisement(advertisement, connectingMac);
                    break;
                case 12:
                    mXMTClientSDK.sendShowMaskDetection(connectingMac);
                    break;
                case 13:
                    mXMTClientSDK.sendSetMaskDetection(open, connectingMac);
                    break;
                case 14:
                    mXMTClientSDK.sendShowMaskRecognition(connectingMac);
                    break;
                case 15:
                    mXMTClientSDK.sendSetMaskRecognition(open, connectingMac);
                    break;
                case 16:
                    mXMTClientSDK.sendShowInfraredLiveDetection(connectingMac);
                    break;
                case 17:
                    mXMTClientSDK.sendSetInfraredLiveDetection(open, connectingMac);
                    break;
                case 18:
                    mXMTClientSDK.sendShowMaskDetectionThreshold(connectingMac);
                    break;
                case 19:
                    mXMTClientSDK.sendSetMaskDetectionThreshold(threshold, connectingMac);
                    break;
                case 20:
                    mXMTClientSDK.sendShowUpdateFirmware(connectingMac);
                    break;
                case 21:
                    mXMTClientSDK.sendSendUpdateFirmware(md5, connectingMac);
                    break;
            }
        }

    }

    @Override
    public void writerOnResponse(boolean success) {
        KLog.w("SettingVeinPresenter writerOnResponse = " + success);
        // Only failures are handled; after a successful write the flow waits for the device reply
        // in noNewNotifyResutlt.
        if (!success) {
            mRootView.showMessage("传输失败，请重新传输");
            mRootView.hideLoading();
        }
    }

    /**
     * This and the following empty callbacks satisfy the listener interfaces; the command flow
     * uses only the connect, response, write and reply callbacks.
     */
    @Override
    public void closeNotifyOnResponse(boolean success) {

    }

    @Override
    public void onNotifyResult(Register entity) {

    }

    @Override
    public void onLadderNotifyResult(CardLog log) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean ladderState) {

    }

    @Override
    public void dealOver(boolean state) {

    }

    /**
     * 显示语言
     */
    public void showLanguage(String mac) {
        // Each command method follows this pattern: set type, store any parameter, then call
        // connectBluetooth; starting another command before the reply arrives overwrites both.
        type = 0;
        connectBluetooth(mac);

    }

    /**
     * 设置语言 0：英文 1：中文
     */
    public void setLanguage(int language, String mac) {
        type = 1;
        this.language = language;
        connectBluetooth(mac);

    }

    /**
     * 显示识别阈值
     */
    public void showFaceThreshold(String mac) {
        type = 2;
        connectBluetooth(mac);

    }

    /**
     * 设置阈值
     */
    public void setFaceThreshold(int threshold, String mac) {
        type = 3;
        // Overwrites the value that setMaskDetectionThreshold may have stored.
        this.threshold = threshold;
        connectBluetooth(mac);


    }

    /**
     * 显示屏幕亮度
     */
    public void showBrightness(String mac) {
        type = 4;
        connectBluetooth(mac);

    }

    /**
     * 设置屏幕亮度
     */
    public void setBrightness(int brightness, String mac) {
        type = 5;
        this.brightness = brightness;
        connectBluetooth(mac);

    }

    /**
     * 显示系统时间
     */
    public void showSystemDateTime(String mac) {
        type = 6;
        connectBluetooth(mac);


    }

    /**
     * 设置系统日期
     */
    public void setSystemDateTime(String time, String mac) {
        type = 7;
        this.time = time;
        connectBluetooth(mac);

    }

    /**
     * 设置名字
     */
    public void setDeviceName(String name, String mac) {
        type = 8;
        this.name = name;
        connectBluetooth(mac);

    }

    /**
     * 音量显示
     */
    public void showVoice(String mac) {
        type = 9;
        connectBluetooth(mac);

    }

    public void setVoice(int voice, String mac) {
        // Command 10; the stored voice value is sent in onResponse after the link comes up.
        type = 10;
        this.voice = voice;
        connectBluetooth(mac);

    }

    /**
     * 设置循环播放广告
     */
    public void setAdvertisement(String advertisement, String mac) {
        type = 11;
        this.advertisement = advertisement;
        connectBluetooth(mac);

    }

    public void showMaskDetection(String mac) {
        type = 12;
        connectBluetooth(mac);

    }

    /**
     * 设置口罩检测开关
     */
    public void setMaskDetection(int open, String mac) {
        type = 13;
        // open is shared with setMaskRecognition and setInfraredLiveDetection, so only the latest
        // call's value is kept.
        this.open = open;
        connectBluetooth(mac);

    }


    public void showMaskRecognition(String mac) {
        type = 14;
        connectBluetooth(mac);
    }

    /**
     * 设置口罩识别开关
     */
    public void setMaskRecognition(int open, String mac) {
        type = 15;
        this.open = open;
        connectBluetooth(mac);

    }

    /**
     * 显示红外活体检测开关
     */
    public void showInfraredLiveDetection(String mac) {
        type = 16;
        connectBluetooth(mac);
    }

    /**
     * 设置红外活体检测开关
     */
    public void setInfraredLiveDetection(int open, String mac) {
        type = 17;
        this.open = open;
        connectBluetooth(mac);

}

    /**
     * 显示口罩检测阈值
     */
    public void showMaskDetectionThreshold(String mac) {
        type = 18;
        connectBluetooth(mac);

    }

    public void setMaskDetectionThreshold(int threshold, String mac) {
        type = 19;
        // Overwrites the value that setFaceThreshold may have stored.
        this.threshold = threshold;
        connectBluetooth(mac);

    }

    public void showFirmWareUpdate(String mac) {
        type = 20;
        connectBluetooth(mac);

    }


    /**
     * 更新固件
     */
    public void setFirmWareUpdate(String md5, String mac) {
        type = 21;
        // The checksum is kept until onResponse sends it with command 21.
        this.md5 = md5;
        connectBluetooth(mac);

    }


}
