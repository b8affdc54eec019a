/*
 * Runs a lift-controller setup screen. It reads controller records from the local database,
 * fetches one controller's server-side details, and pushes network and Wi-Fi settings over UdpHelp
 * to the controller and to an optional face device. It then saves the result locally and uploads
 * it before closing the view. The same presenter downloads firmware files into the cache directory
 * and keeps their paths in SpUtilsHelper, drives a staged UDP firmware update, uploads face
 * firmware over FTP and scans for nearby Bluetooth devices. The mode string given to getData
 * decides what sendSearchDev and sendMsgNewControl send, and every device reply comes back through
 * udnMsgEvent, which advances the flow by event code. A setting session needs
 * setCurrentNewControl, getNewControlInfo and sendSettingToNewControl to fill the shared fields
 * before the import command goes out.
 */
package com.norrano.property.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.DownloadUtil;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FirmFileEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.NewDtInfoEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.event.RefreshDevListEvent;
import com.norrano.property.mvp.ui.adapter.NearMacAdapter;
import com.alroza.newcontrol.udp.FtpClient;
import com.alroza.newcontrol.udp.UdpHelp;
import com.selnedex.wan.demo.common.CType;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.entity.AutoData;
import com.selnedex.wan.demo.entity.MsgEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Activity-scoped, so its fields carry the state of one setup session for the screen's lifetime.
 * It registers itself as the Bluetooth scan listener in scanBle, and the scan callbacks near the
 * end of the class feed the nearby-MAC adapter.
 */
@ActivityScope
public class FactorySettingPresenter extends BasePresenter<FactorySettingContract.Model, FactorySettingContract.View> implements XMTClientSDK.BleScanLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    /**
     * Bluetooth client used by scanBle and stopSearchBlue; onDestroy also stops its search.
     */
    @Inject
    XMTClientSDK mXMTClientSDK;

    /**
     * Local store. The first user entry it returns supplies the community id, password and region
     * values that many methods read, and controller records are saved here before upload.
     * onDestroy closes it.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Preferences holding the C and B firmware paths, the face firmware path and the last
     * controller version, so these survive between sessions.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    /**
     * Mode string set by getData and switched on by sendSearchDev and sendMsgNewControl. startFTP
     * replaces it with the FTP-close mode after a successful upload, so the next search sends the
     * close command instead.
     */
    private String mType;

    /**
     * Serial number of the face device, taken from the ORDER_FACE_Online reply and read by
     * sendSettingToFace.
     */
    private String devSN;

    /**
     * Shared UDP helper, obtained in getData or settingFace. Methods that send commands rely on
     * one of these having run first, and onDestroy releases it.
     */
    private UdpHelp udpHelp;

    /**
     * Auto-mode data set through setAutoData. Only its first element is sent, and nothing is sent
     * while it is null or empty.
     */
    private List<AutoData> autoDatas;
    /**
     * The fields from here to cameraPort hold the settings captured by sendSettingToNewControl.
     * The import command, sendSettingToFace and postSetting read them later, so they must be
     * filled before the matching device replies arrive.
     */
    private String faceWifiName;
    private String faceWifiPwd;
    /**
     * The main Wi-Fi name and password are generated, not typed in. The name is a prefix plus the
     * user id plus the current time, and the password is random digits of a length derived from
     * that name.
     */
    private String wifiName;
    private String wifiPwd;
    private String devName;
    private String newConNet;
    private String newConNetMask;
    private String newConIp;
    private String faceIp;
    private String faceNet;
    private String faceNetMask;
    private String cameraName;
    private String cameraPwd;
    private String cameraIp;
    private String cameraPort;
    /**
     * Controller chosen in the list, set by setCurrentNewControl. sendSettingToControl,
     * getWifiName, postSetting, chargeOtherInfo and openFtpFace read it directly, so it has to be
     * set before any of them runs.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * Server-side details fetched by getNewControlInfo. postSetting and chargeOtherInfo return
     * early while it is null, and sendSettingToControl reads its position, type and area number.
     */
    private NewDtInfoEntity newDtInfoEntity;
    /**
     * MAC reported with the ORDER_Search reply; postSetting later writes it into the saved record.
     */
    private String devMac;
    private Disposable disControl;
    /**
     * Tracks firmware update stage two. It is cleared when stage one succeeds and set when stage
     * two is confirmed, and each timed resend checks it so retries stop once the device is ready.
     */
    private boolean isReadUp = false;
    /**
     * Created on first use in startFTP and reused afterwards; onDestroy cancels any upload in
     * progress.
     */
    private FtpClient ftpClient;
    private boolean isSendSucc = true;
    /**
     * True when the fetched details carry a face IP. At ORDER_Arg_Inport it decides whether a face
     * step follows or the result is saved straight away.
     */
    private boolean isHaveFaceControl = false;
    /**
     * Set by settingFace and cleared in Face_Reset mode. ORDER_FACE_Online uses it to choose
     * between sending face settings and resetting the face device.
     */
    private boolean isSettingFace = false;
    /**
     * Created in onCreate. onDeviceFounded adds each new matching MAC to it and passes it to the
     * view's dialog.
     */
    private NearMacAdapter mNearElevatorMacAdapter;
    /**
     * Backing list handed to the adapter when a device is found while the adapter is still empty.
     */
    private List<String> nearMacList = new ArrayList<>();
    /**
     * Set once the face FTP channel reports open, and cleared after any upload attempt. startFTP
     * refuses to run while it is false, and isOpenFtp exposes it to the view.
     */
    private boolean isNeedUpdate = false;
    /**
     * True while an FTP upload is running, so a second startFTP call only shows a message.
     */
    private boolean isUpdating = false;

    /**
     * Separate in-progress flags for the face, B and C firmware downloads, so each file type
     * blocks only a repeat of itself.
     */
    private boolean isDownloadingFace = false;
    private boolean isDownloading = false;
    private boolean isDownloadingC = false;
    /**
     * Counts download progress callbacks so that only every tenth one updates the loading text; it
     * is reset to 0 when a download succeeds or fails.
     */
    private int i = 0;
    /**
     * Open or close choice set by setHTType and sent in HT_SET_STATE mode.
     */
    private boolean isOpen = false;


    @Inject
    public FactorySettingPresenter(FactorySettingContract.Model model, FactorySettingContract.View rootView) {
        super(model, rootView);
    }

    @SuppressLint("CheckResult")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        mNearElevatorMacAdapter = new NearMacAdapter(R.layout.item_textview);

    }

    /**
     * Entry point for a mode. It prepares the UDP helper, stores the mode and loads the controller
     * list, and the two update modes also show the stored firmware path or paths. It must run
     * before sendSearchDev, sendMsgNewControl or faceReset, which use both the helper and the
     * mode.
     */
    public void getData(String mType, Context context) {
        udpHelp = UdpHelp.getInstance(context, "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
        this.mType = mType;
        switch (mType) {
            case "newcontrol_Firm_Update":
                getNewControlFromDB();
                String firmUpdatePath = mSpUtilsHelper.getFirmUpdatePath();
                String bFirmUpdatePath = mSpUtilsHelper.getBFirmUpdatePath();
                // The placeholder text appears only when both paths are empty. If just one path is
                // set, both labels still show; for example, "C:" followed by a C path, then a line
                // reading "B:" with nothing after it.
                if (TextUtils.isEmpty(firmUpdatePath) && TextUtils.isEmpty(bFirmUpdatePath)) {
                    mRootView.showFirmFile("暂无升级文件");
                } else {
                    mRootView.showFirmFile("C:" + mSpUtilsHelper.getFirmUpdatePath() + "\r\nB:" + mSpUtilsHelper.getBFirmUpdatePath());
                }
                break;
            case "newcontrol_Face_Update":
                getNewControlFromDB();
                // Face update mode shows only the stored face path, which may be empty.
                mRootView.showFaceFirmFile(mSpUtilsHelper.getFaceUpdatePath());
                break;
            default:
                getNewControlFromDB();
                break;
        }

    }

    @SuppressLint("CheckResult")
    private void getNewControlFromDB() {
        mLiteOrmHelper.getNewControlList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<NewControlEntity>>() {
                    @Override
                    public void accept(List<NewControlEntity> newControlEntities) throws Exception {
                        mRootView.showNewControlList(newControlEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void udnMsgEvent(final MsgEvent event) {
        isSendSucc = true;
        if (null != disControl) {
            disControl.dispose();
            disControl = null;
        }
        switch (event.getCode()) {
            case "ORDER_GetInfo":
                //用于检测控制器版本的信息
                if (event.isSuccess() && event.getMapInfo() != null) {
                    // The reported version must share its generation marker (V3, V4 or V1) with
                    // the stored one. For example, stored "V3.2" with reported "V3.8" passes,
                    // while stored "V3.2" with reported "V4.0" is refused. When nothing is stored
                    // yet, the reported version is stored and settings go out, so the first device
                    // sets the marker for later ones.
                    String softwareVersion = event.getMapInfo().get("SOFTVER");
                    if (TextUtils.isEmpty(softwareVersion)) {
                        mRootView.showMessage("控制器版本号获取失败，请重新获取");
                    } else {
                        KLog.e(" SOFTVER = " + softwareVersion);
                        String controlVersion = mSpUtilsHelper.getControlVersion();
                        // The helper is told the reported version before the comparison, so it
                        // holds the device's version even when the settings are refused.
                        udpHelp.setControlVersion(softwareVersion);
                        if (!TextUtils.isEmpty(controlVersion)) {
                            if (softwareVersion.contains("V3") && controlVersion.contains("V3")) {
                                sendSettingToControl();
                            } else if (softwareVersion.contains("V4") && controlVersion.contains("V4")) {
                                sendSettingToControl();
                            } else if (softwareVersion.contains("V1") && controlVersion.contains("V1")) {
                                sendSettingToControl();
                            } else {
                                mRootView.showMessage("控制器版本号不一致，请更换设备后再设置");
                            }
                        } else {
                            mSpUtilsHelper.setControlVersion(softwareVersion);
                            sendSettingToControl();
                        }
                    }
                } else {
                    // A failed or empty reply ends the flow here and hides the loading dialog.
                    mRootView.showMessage("控制器版本号获取失败，请重新获取");
                    mRootView.hideLoading();
                }
                break;
            case "ORDER_Firm_Update_One":
                // Stage one was accepted. Stage two is sent at 2, 8, 14, 20 and 26 seconds for as
                // long as isReadUp stays false, and at 32 seconds the subscriber reports failure
                // if it is still false. The map steps run on the computation scheduler that delay
                // uses.
                if (event.isSuccess()) {
                    mRootView.showMessage("已准备好升级");
                    mRootView.showLoading("已准备好升级");
                    // Cleared before the timers start, so a confirmation left over from an earlier
                    // update cannot stop these resends.
                    isReadUp = false;
                    Observable.just("")
                            .delay(2, TimeUnit.SECONDS)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    if (!isReadUp) {
                                        // If the phone has left the controller's Wi-Fi, this
                                        // attempt asks the view to reconnect instead of sending,
                                        // and a later step tries again.
                                        if (mRootView.isConnCurrentWifi()) {
                                            udpHelp.newControlFirmUpdateTwo(getUpdateIP());
                                        } else mRootView.connCurrentWifi();
                                    }
                                    return "";
                                }
                            })
                            .delay(6, TimeUnit.SECONDS)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    if (!isReadUp) {
                                        if (mRootView.isConnCurrentWifi()) {
                                            udpHelp.newControlFirmUpdateTwo(getUpdateIP());
                                        } else mRootView.connCurrentWifi();
                                    }
                                    return "";
                                }
                            })
                            .delay(6, TimeUnit.SECONDS)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    if (!isReadUp) {
                                        if (mRootView.isConnCurrentWifi()) {
                                            udpHelp.newControlFirmUpdateTwo(getUpdateIP());
                                        } else mRootView.connCurrentWifi();
                                    }
                                    return "";
                                }
                            })
                            .delay(6, TimeUnit.SECONDS)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    if (!isReadUp) {
                                        if (mRootView.isConnCurrentWifi()) {
                                            udpHelp.newControlFirmUpdateTwo(getUpdateIP());
                                        } else mRootView.connCurrentWifi();
                                    }
                                    return "";
                                }
                            })
                            .delay(6, TimeUnit.SECONDS)
                            .map(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    // The last attempt sends without the Wi-Fi check.
                                    if (!isReadUp) {
                                        udpHelp.newControlFirmUpdateTwo(getUpdateIP());
                                    }
                                    return "";
                                }
                            })
                            .delay(6, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    // Runs 32 seconds after stage one and stays silent if stage
                                    // two was confirmed in the meantime.
                                    if (!isReadUp) {
                                        mRootView.showMessage("准备升级失败");
                                        mRootView.hideLoading();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mRootView.showMessage("准备升级失败");
                                    mRootView.hideLoading();
                                    throwable.printStackTrace();
                                }
                            });
                } else {
                    // Stage one was refused, so no timers start.
                    mRootView.showMessage("准备升级失败");
                    mRootView.hideLoading();
                }

                break;
            case "ORDER_Firm_Update_Two":
                // Setting isReadUp here makes every remaining timed step in the stage-one chain
                // skip its resend and its final failure message.
                if (event.isSuccess()) {
                    isReadUp = true;
                    mRootView.showLoading("已准备好接收文件");
                } else {
                    if (!TextUtils.isEmpty(event.getMsg())) {
                        mRootView.showMessage(event.getMsg());
                    }
                    mRootView.hideLoading();
                }
                break;
            case "ORDER_Firm_Update_Three":
                // Progress shown as packets sent over the total, e.g. "3/120".
                mRootView.showLoading("升级中... " + event.getCurrentPackageNum() + "/" + event.getAllPackageNum());
                break;
            case "ORDER_Firm_Update_Four":
                // Final stage of the controller update: the device's message, if any, is shown and
                // the dialog closes.
                if (!TextUtils.isEmpty(event.getMsg())) {
                    mRootView.showMessage(event.getMsg());
                }
                mRootView.hideLoading();
                break;
            case "HT_GET_STATE":
                mRootView.hideLoading();
                // The state text is shown only when the reply carries some.
                if (event.isSuccess()) {
                    if (!TextUtils.isEmpty(event.getReadInfo())) {
                        mRootView.showHTState(event.getReadInfo());
                    }
                    mRootView.showMessage("获取成功");
                } else {
                    mRootView.showMessage("获取失败");
                }
                break;
            case "HT_SET_OPEN":
                mRootView.hideLoading();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    mRootView.showMessage(event.getMsg());
                }
                break;
            case "ORDER_Search":
                // The search reply means the device is reachable, so the command for the current
                // mode goes out now. The MAC is kept for the record that postSetting builds.
                sendMsgNewControl();
                devMac = event.getDevMac();
                break;
            case "ORDER_LC_OUT_DEBUG":
                mRootView.hideLoading();
                if (!TextUtils.isEmpty(event.getMsg())) {
                    mRootView.showMessage(event.getMsg());
                }
                break;
            case "ORDER_FACE_UP_UNLINE_CODE":
                // The face device accepted the offline upgrade command, and the view closes 2.5
                // seconds later.
                mRootView.showMessage("接收到升级指令，正在升级");
                mRootView.showLoading("接收到升级指令，正在升级");
                Observable
                        .just("")
                        .delay(2500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                mRootView.hideLoading();
                                mRootView.killMyself();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mRootView.showMessage("发送失败！");
                                throwable.printStackTrace();
                                mRootView.hideLoading();
                            }
                        });
                break;

            case "ORDER_FACE_Online":
                //人脸上线
                mRootView.showMessage("设备在线");
                mRootView.showLoading("设置人脸信息...");
                // When settingFace started this exchange, the serial number is kept and the
                // settings follow. Otherwise (Face_Reset mode) the same reply triggers a reset of
                // that device, provided it reported a serial number.
                if (isSettingFace) {

                    devSN = event.getFaceSN();
                    sendSettingToFace();
                } else {
                    String faceSN = event.getFaceSN();
                    if (!TextUtils.isEmpty(faceSN)) {
                        udpHelp.faceToReset(faceSN);
                    }
                }
                break;
            case "ORDER_Arg_Inport":
                mRootView.hideLoading();
                // Import succeeded. With a face device present, the view is asked to switch to the
                // face Wi-Fi for the face step; otherwise the collected settings are saved and
                // uploaded.
                if (event.isSuccess()) {
                    if (isHaveFaceControl) {
                        mRootView.showLoading("设置人脸信息...");
                        mRootView.chargeFaceWifi();
                    } else {
                        postSetting();
                        mRootView.showMessage("导入参数成功");
                    }
                } else mRootView.showMessage("更换失败");
                break;

            case "ORDER_FACE_Info":
                mRootView.hideLoading();
                // The face step succeeded, so postSetting saves and uploads the whole record,
                // including the face fields.
                if (event.isSuccess()) {
                    postSetting();
                } else
                    mRootView.showMessage("设置人脸信息失败");

                break;
            case "ORDER_FACE_RESET":
                //人脸重启
                if (!TextUtils.isEmpty(event.getMsg())) {
                    mRootView.showMessage(event.getMsg());
                }
                mRootView.hideLoading();
                break;
            case "ORDER_FACE_FTP_OPEN_CODE":
                // Open and already-open replies take the same path. After 500 ms the code allows
                // startFTP and asks the view to join the face device's Wi-Fi with the credentials
                // stored on the current controller.
                mRootView.showLoading("设备在线，开启通道成功");
                Observable
                        .just("")
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                isNeedUpdate = true;
                                isUpdating = false;
                                mRootView.chargeFaceWifi(mCurrentNewControl.getFace_wifi_name(), mCurrentNewControl.getFace_wifi_pwd());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                break;
            case "ORDER_FACE_FTP_OPENED":
                Observable
                        .just("")
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                isNeedUpdate = true;
                                isUpdating = false;
                                //切换到人脸设备的Wifi
                                mRootView.chargeFaceWifi(mCurrentNewControl.getFace_wifi_name(), mCurrentNewControl.getFace_wifi_pwd());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                break;
            // Closed and close-code replies both send the face update command after 500 ms. This
            // is the step that follows a successful FTP upload, once startFTP has switched the
            // mode to FTP-close.
            case "ORDER_FACE_FTP_CLOSEED":
                //准备升级指令
                Observable
                        .just("")
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                udpHelp.newControlUpdateFace();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                break;
            case "ORDER_FACE_FTP_CLOSE_CODE":
                mRootView.showMessage("数据传输已关闭");
                mRootView.showLoading("正在发送升级指令");
                Observable
                        .just("")
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                udpHelp.newControlUpdateFace();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                break;
            case "ORDER_SET_STATE_Auto":
                if (!TextUtils.isEmpty(event.getMsg())) {
                    mRootView.showMessage(event.getMsg());
                }
                mRootView.hideLoading();
                break;
        }
    }

    public void sendSearchDev(String target, String wifiSSID) {
        // Starts the UDP client when it is not running. It then picks the first command from the
        // mode and from whether Utils.is8000C judges the current SSID to be a C-type network.
        if (!udpHelp.isLife()) udpHelp.startClient();
        mRootView.showLoading("正在连接");
        boolean is8000C = Utils.is8000C(wifiSSID);
        // Face update needs the stored face firmware file on disk. If it exists, the FTP channel
        // on the face IP is opened, and ORDER_FACE_FTP_OPEN_CODE or ORDER_FACE_FTP_OPENED
        // continues the flow.
        if ("newcontrol_Face_Update".equals(mType)) {
            String faceUpdatePath = mSpUtilsHelper.getFaceUpdatePath();
            if (TextUtils.isEmpty(faceUpdatePath)) {
                mRootView.showMessage("没有升级文件");
                return;
            }
            if (FileUtils.isFileExists(new File(faceUpdatePath))) {
                udpHelp.newControlOpenFTPFace(mCurrentNewControl.getFace_ip());
            } else mRootView.showMessage("没有升级文件");

        } else if ("NEWCONTROL_FACE_FTP_CLOSE".equals(mType)) {
            // Sent after a finished upload, when startFTP has set this mode; the close reply then
            // triggers the update command.
            udpHelp.newControlCloseFTPFace();
        } else if ("newcontrol_UpdateControl".equals(mType)) {
            //升级主控
            if (is8000C) {
                udpHelp.newControlSearchDevFace(target);
            } else udpHelp.newControlSearchDev(target);
        } else {
            //设置
            if (is8000C) {
                udpHelp.newControlSearchDevFace(target, mCurrentNewControl.getFace_ip());
            } else udpHelp.newControlSearchDev(target);
        }
    }

    private String getUpdateIP() {
        // The update IP is read from the view each time rather than from the stored settings.
        return mRootView.getIp();
    }

    //人脸重置
    public void faceReset() {
        // In Face_Reset mode this asks the face device to report online with isSettingFace
        // cleared, so its reply resets the device.
        sendMsgNewControl();
    }

    @SuppressLint("CheckResult")
    private void sendMsgNewControl() {
        KLog.w(" sendMsgNewControl  mType = " + mType);
        if (!udpHelp.isLife()) udpHelp.startClient();
        mRootView.showLoading("数据传输中...");
        switch (mType) {
            case "newcontrol_Firm_Update":
                if (mCurrentNewControl == null) {
                    mRootView.showMessage("请刷新数据后再升级！");
                    return;
                }
                String firmUpdatePath;
                // The B file is used when the Wi-Fi name carries the B-model prefix or the
                // controller has no face IP; otherwise the C file is used. For example, a
                // controller with a face IP and a C-prefixed name gets the C path.
                if (mCurrentNewControl.getWifi_name().contains("JT_7000B") || TextUtils.isEmpty(mCurrentNewControl.getFace_ip())) {
                    firmUpdatePath = mSpUtilsHelper.getBFirmUpdatePath();
                } else firmUpdatePath = mSpUtilsHelper.getFirmUpdatePath();

                if (TextUtils.isEmpty(firmUpdatePath)) {
                    mRootView.showMessage("没有升级文件");
                    return;
                }
                // The file is read on the io scheduler. When it is missing, the map returns null,
                // which RxJava 2 turns into a NullPointerException, so the error consumer shows
                // the no-file message.
                Observable.just(firmUpdatePath).map(new Function<String, byte[]>() {
                    @Override
                    public byte[] apply(String s) throws Exception {
                        File file = new File(s);
                        if (!FileUtils.isFileExists(file)) {
                            return null;
                        }
                        return FileIOUtils.readFile2BytesByChannel(file);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) throws Exception {
                                // Stage one needs an IP. Without one, the message is shown and
                                // nothing is sent.
                                if (TextUtils.isEmpty(getUpdateIP())) {
                                    mRootView.showMessage("IP为空");
                                    return;
                                }
                                // Stage one carries the whole file, and its reply arrives as
                                // ORDER_Firm_Update_One.
                                udpHelp.newControlFirmUpdateOne(getUpdateIP(), bytes);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mRootView.showMessage("没有升级文件");
                                throwable.printStackTrace();
                            }
                        });

                break;
            case "newcontrol_Face_Reset":
                // Cleared so that the ORDER_FACE_Online reply resets the device instead of
                // configuring it.
                isSettingFace = false;
                udpHelp.faceSendOnline();
                break;
            case "newcontrol_Lc_Debug":
                udpHelp.newControlLcOutDebug();
                break;
            case "newcontrol_Auto":
                // For example, unit "3-12" gives unitId 3 and floorId 12. A unit without a dash
                // keeps both at 0, and controller types 1 and 2 always send 0 and 0.
                if (autoDatas != null && autoDatas.size() > 0) {
                    if (mCurrentNewControl == null) {
                        mRootView.showMessage("数据为空！");
                        mRootView.hideLoading();
                        return;
                    }
                    String unit = mCurrentNewControl.getUnit();
                    int unitId = 0;
                    int floorId = 0;
                    if (!TextUtils.isEmpty(unit) && unit.contains("-")) {
                        String[] units = unit.split("-");
                        // parseInt throws NumberFormatException for non-numeric parts.
                        unitId = Integer.parseInt(units[0]);
                        floorId = Integer.parseInt(units[1]);
                    }
                    if (mCurrentNewControl.getType() == 1
                            || mCurrentNewControl.getType() == 2) {
                        unitId = 0;
                        floorId = 0;
                    }
                    udpHelp.newControlStateAuto(autoDatas.get(0), unitId, floorId);
                }
                break;
            case "newcontrol_UpdateControl":
                // With a stored version, the settings go straight out. Otherwise the version is
                // queried first, and the ORDER_GetInfo reply continues to sendSettingToControl.
                if (mCurrentNewControl != null) {
                    String controlVersion = mSpUtilsHelper.getControlVersion();
                    if (!TextUtils.isEmpty(controlVersion)) {
                        sendSettingToControl();
                    } else getControlVersion();
                } else mRootView.showMessage("电梯信息不正确");

                break;
            case "HT_GET_STATE":
                udpHelp.getHTState();
                break;
            case "HT_SET_STATE":
                // Sends the value last set through setHTType; the reply is ORDER_SET_STATE_Auto or
                // HT_SET_OPEN, depending on the helper.
                udpHelp.setHTOpenClose(isOpen);
                break;

        }
    }

    /**
     * 发送导入配置指令
     */
    private void sendSettingToControl() {
        // Builds the import command from the unit string, the fetched details and the captured
        // settings. The unit must be "unit-floor": "2-5" gives unit 2 and floor 5, extra dash
        // parts are ignored, and non-numeric parts throw NumberFormatException. It needs
        // newDtInfoEntity and the fields from sendSettingToNewControl to be set. The device
        // answers with ORDER_Arg_Inport.
        String unit = mCurrentNewControl.getUnit();
        if (!unit.contains("-")) {
            mRootView.showMessage("电梯信息不正确");
            return;
        }
        String unitStr = unit.split("-")[0];
        String floor = unit.split("-")[1];
        int unitInt = Integer.parseInt(unitStr);
        int floorInt = Integer.parseInt(floor);
        // Position 1 selects NEIHU and any other value WAIHU. Type 1, 2 and 3 select BIG, AREA and
        // LOU, and anything else stays UNIT.
        CType ctype = CType.WAIHU;
        if (newDtInfoEntity.getPosition() == 1) {
            ctype = CType.NEIHU;
        }
        DoorType doorType = DoorType.UNIT;
        if (newDtInfoEntity.getType() == 1) {
            doorType = DoorType.BIG;
        } else if (newDtInfoEntity.getType() == 2) {
            doorType = DoorType.AREA;
        } else if (newDtInfoEntity.getType() == 3) {
            doorType = DoorType.LOU;
        }

        // The community id, region type and decrypted password are read from the local user entry
        // at send time, and the eighth argument is fixed at 0.
        udpHelp.newControlImportInfo(getXqId(),
                devName,
                newConIp,
                newConNet,
                newConNetMask,
                unitInt,
                floorInt,
                0,
                wifiName,
                wifiPwd,
                getShanqu(),
                getSqPwd(),
                ctype,
                doorType,
                newDtInfoEntity.getAreaNum());
    }

    private void getControlVersion() {
        // Asks the controller for its version; the answer is handled under ORDER_GetInfo.
        if (udpHelp != null) {
            udpHelp.newControlGetVerInfo();
        } else {
            mRootView.showMessage("设置失败");
            mRootView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mLiteOrmHelper.closeLite();
        mXMTClientSDK.stopSearch();

        if (udpHelp != null) {
            udpHelp.release();
        }

        if (ftpClient != null) {
            ftpClient.cancelUpload();
        }
        cancelDownload();

    }

    /**
     * 下载升级文件
     */
    @SuppressLint("CheckResult")
    public void downLoadUpdateFile(String deviceType) {
        // Downloads need a stored user, whose id serves as the community id. An empty device type
        // fetches both files, "8000C" fetches only the C file, and any other value fetches only
        // the B file.
        ArrayList<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) return;
        mRootView.showLoading("正在下载");
        String xqId = userInfos.get(0).getId();
        if (TextUtils.isEmpty(deviceType)) {
            download8000C(xqId);
            download7000B(xqId);
        } else {
            if (deviceType.equals("8000C")) {
                download8000C(xqId);
            } else {
                download7000B(xqId);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void download7000B(String xqId) {
        // Asks the server for the B file's details with flag 0, then hands them to saveBFirmFile;
        // failures only show a message.
        mModel.getFirmFileByXqId(xqId, "7000B", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseEntityBaseJson) throws Exception {
                        KLog.w(" downLoadUpdateFile FirmUpdate baseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<FirmFileEntity> baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                FirmFileEntity fingerFile = baseEntity.getInfo();
                                saveBFirmFile(xqId, fingerFile);
                            } else mRootView.showMessage(baseEntity.getMsg());
                        } else mRootView.showMessage("下载失败");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void download8000C(String xqId) {
        // Same request for the C file, except that every failure branch here also hides the
        // loading dialog.
        mModel.getFirmFileByXqId(xqId, "8000C", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseEntityBaseJson) throws Exception {
                        KLog.w(" downLoadUpdateFile FirmUpdate baseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<FirmFileEntity> baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                FirmFileEntity fingerFile = baseEntity.getInfo();
                                saveFirmFile(xqId, fingerFile);
                            } else {
                                mRootView.showMessage(baseEntity.getMsg());
                                mRootView.hideLoading();
                            }
                        } else {
                            mRootView.showMessage("下载失败");
                            mRootView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败, 请检查网络");
                        mRootView.hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void downLoadFaceUpdateFile() {
        // Same lookup for the face file, whose details go to saveFFirmFile; without a stored user
        // nothing happens.
        ArrayList<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) return;
        String xqId = userInfos.get(0).getId();
        mModel.getFirmFileByXqId(xqId, "Face", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseEntityBaseJson) throws Exception {
                        KLog.w(" downLoadUpdateFile FirmUpdate baseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<FirmFileEntity> baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                FirmFileEntity fingerFile = baseEntity.getInfo();
                                saveFFirmFile(fingerFile);
                            } else mRootView.showMessage(baseEntity.getMsg());
                        } else mRootView.showMessage("下载失败");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 保存固件文件
     */
    @SuppressLint("CheckResult")
    private void saveFirmFile(final String xqId, final FirmFileEntity firmFileEntity) {
        // The file lives at cache/FirmDir/<xiaoqu_id><version_sn>; for example, community 12 and
        // version v3 give FirmDir/12v3. A version already on disk is reused without downloading,
        // and its path becomes the stored C path.
        final File cacheDir = com.norrano.property.app.utils.FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        final File file = new File(cacheDir,
                "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn());
        if (FileUtils.isFileExists(file)) {
            mSpUtilsHelper.setFirmUpdatePath(file.getAbsolutePath());
            mRootView.showFirmFile("C:" + file.getAbsolutePath() + "\r\nB:" + mSpUtilsHelper.getBFirmUpdatePath());
            mRootView.showMessage("下载成功");
            mRootView.hideLoading();
            return;
        }
        // An empty download URL ends the call with nothing fetched.
        if (TextUtils.isEmpty(firmFileEntity.getDown_url())) return;
        mRootView.showLoading("正在下载");

        // Only one C download runs at a time. The flag is set inside the stream when the download
        // starts and cleared in both outcomes.
        if (isDownloadingC) return;
        Observable.just(firmFileEntity)
                .flatMap(new Function<FirmFileEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FirmFileEntity firmFileEntity) throws Exception {
                        final File file = new File(cacheDir,
                                "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn());
                        isDownloadingC = true;
                        // The model writes the response to this file and emits its path, and an
                        // empty path is treated as failure.
                        return mModel.downloadFirmFileToFile(firmFileEntity.getDown_url(), file);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fingerFile) throws Exception {
                        if (!TextUtils.isEmpty(fingerFile)) {
                            mSpUtilsHelper.setFirmUpdatePath(fingerFile);
                            mRootView.showFirmFile("C:" + fingerFile + "\r\nB:" + mSpUtilsHelper.getBFirmUpdatePath());
                            mRootView.showMessage("下载成功");
                            // After a successful download, the same request is repeated with 1.
                            // Its response and errors are ignored.
                            mModel.getFirmFileByXqId(xqId, "8000C", 1)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> entityBaseJson) throws Exception {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                        } else mRootView.showMessage("下载失败");
                        isDownloadingC = false;
                        mRootView.hideLoading();
                        KLog.w(" FirmFileEntity fingerFile = " + fingerFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                        mRootView.hideLoading();
                        isDownloadingC = false;
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 保存固件文件
     */
    @SuppressLint("CheckResult")
    private void saveBFirmFile(final String xqId, final FirmFileEntity firmFileEntity) {
        // Same as saveFirmFile but for the B file, whose name gets a "B" suffix so both variants
        // of one version can sit side by side. The display keeps the stored C path.
        final File cacheDir = com.norrano.property.app.utils.FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        final File file = new File(cacheDir,
                "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "B");

        if (FileUtils.isFileExists(file)) {
            mSpUtilsHelper.setBFirmUpdatePath(file.getAbsolutePath());
            mRootView.showFirmFile("C:" + mSpUtilsHelper.getFirmUpdatePath() + "\r\nB:" + file.getAbsolutePath());
            mRootView.showMessage("下载成功");
            mRootView.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(firmFileEntity.getDown_url())) return;
        mRootView.showLoading("正在下载");

        // Guards only the B download, so a C download can run alongside it.
        if (isDownloading) return;
        Observable.just(firmFileEntity)
                .flatMap(new Function<FirmFileEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FirmFileEntity firmFileEntity) throws Exception {
                        final File file = new File(cacheDir,
                                "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "B");
                        isDownloading = true;
                        return mModel.downloadFirmFileToFile(firmFileEntity.getDown_url(), file);

                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fingerFile) throws Exception {
                        if (!TextUtils.isEmpty(fingerFile)) {
                            mSpUtilsHelper.setBFirmUpdatePath(fingerFile);
                            mRootView.showFirmFile("C:" + mSpUtilsHelper.getFirmUpdatePath() + "\r\nB:" + fingerFile);
                            mRootView.showMessage("下载成功");
                            // Repeats the lookup with 1 after success and ignores the result.
                            mModel.getFirmFileByXqId(xqId, "7000B", 1)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> entityBaseJson) throws Exception {

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                        } else mRootView.showMessage("下载失败");
                        isDownloading = false;
                        mRootView.hideLoading();
                        KLog.w(" FirmFileEntity fingerFile = " + fingerFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                        mRootView.hideLoading();
                        isDownloading = false;
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * 保存人脸文件
     */
    @SuppressLint("CheckResult")
    private void saveFFirmFile(final FirmFileEntity firmFileEntity) {
        // Face firmware goes to the same folder with an "F" suffix, but it is fetched through
        // DownloadUtil and its callbacks instead of the model stream.
        final File cacheDir = com.norrano.property.app.utils.FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        final File file = new File(cacheDir,
                "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "F");

        if (FileUtils.isFileExists(file)) {
            mSpUtilsHelper.setFaceUpdatePath(file.getAbsolutePath());
            mRootView.showFaceFirmFile(file.getAbsolutePath());
            mRootView.showMessage("下载成功");
            mRootView.hideLoading();
            return;
        }
        // Unlike the C and B files, an empty URL here is reported to the user.
        if (TextUtils.isEmpty(firmFileEntity.getDown_url())) {
            mRootView.showMessage("路径为空，不能下载");
            return;

        }
        mRootView.showLoading("正在下载");
        if (isDownloadingFace) return;

        Observable.just(firmFileEntity)
                .flatMap(new Function<FirmFileEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FirmFileEntity firmFileEntity) throws Exception {
                        isDownloadingFace = true;
                        // The folder and file name are passed separately, so the final path is
                        // FirmDir plus a separator plus the name, matching the file checked above.
                        // DownloadUtil reports through the listener in downloadFile, and
                        // downloadOk stores the path.
                        downloadFile(firmFileEntity.getDown_url(), new File(cacheDir, "FirmDir").getAbsolutePath(), firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "F");
                        return Observable.just("");
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fingerFile) throws Exception {
                        // The stream always emits an empty string, so this branch is skipped and
                        // only the loading dialog is hidden. The saved path comes from downloadOk.
                        if (!TextUtils.isEmpty(fingerFile)) {
                            isDownloadingFace = false;
                            mSpUtilsHelper.setFaceUpdatePath(fingerFile);
                            mRootView.showFaceFirmFile(fingerFile);
                            mRootView.showMessage("下载成功");
                            KLog.w(" FaceFileEntity Face = " + fingerFile);
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isDownloadingFace = false;
                        mRootView.showMessage("下载失败");
                        mRootView.hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }

    private void downloadFile(String url, String fileLoc, String filName) {
        // Each listener callback moves its work to the main thread by subscribing a one-item
        // Observable there, because view updates follow.
        DownloadUtil.get().download(url, fileLoc, filName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Resets the progress counter so the next download starts throttling from zero.
                i = 0;
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                KLog.e(" 下载路径：" + fileLoc + File.separator + filName);
                                downloadOk(fileLoc + File.separator + filName);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }

            @Override
            public void onDownloading(final int progress) {
                // Throttles UI updates. For example, 25 callbacks update the text only at the 10th
                // and 20th.
                i++;
                if (i % 10 == 0) {
                    KLog.e(" onDownloading progress = " + progress);
                    Observable.just("")
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    mRootView.showLoading("正在下载：" + progress + "%");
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
            public void onDownloadFailed() {
                i = 0;
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                KLog.e(" onDownloadFailed");
                                downloadFail();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
    }

    private void downloadOk(String s) {
        // Stores the face path, shows it and clears the download flag. It then repeats the face
        // lookup with 1 if a user exists, and ignores that response.
        mSpUtilsHelper.setFaceUpdatePath(s);
        mRootView.showFaceFirmFile(s);
        mRootView.hideLoading();
        mRootView.showMessage("下载完成");
        isDownloadingFace = false;

        ArrayList<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) return;

        String xqId = userInfos.get(0).getId();
        mModel.getFirmFileByXqId(xqId, "Face", 1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseEntityBaseJson) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void setAutoData(List<AutoData> datas) {
        // Replaces the list read in Auto mode.
        this.autoDatas = datas;
    }

    public void delControl(String newControlId) {
        // Deletes the controller on the server. On success it posts a refresh event and reloads
        // the local list after a fixed 3-second wait. When the outer response fails, the only
        // visible effect is the hidden loading dialog.
        if (TextUtils.isEmpty(newControlId)) {
            mRootView.showMessage("无效电梯");
            return;
        }
        mRootView.showLoading("删除中... ");
        mModel.delNewControl(newControlId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        mRootView.hideLoading();
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                mRootView.showMessage("删除成功");
                                EventBus.getDefault().post(new RefreshDevListEvent());
                                //刷新电梯数据
                                mRootView.showLoading("正在获取最新数据");
                                Observable
                                        .just("")
                                        .delay(3, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Exception {
                                                getNewControlFromDB();
                                                mRootView.hideLoading();
                                            }
                                        });

                            } else if (!TextUtils.isEmpty(baseEntity.getMsg())) {
                                mRootView.showMessage(baseEntity.getMsg());
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        mRootView.showMessage("失败");
                        throwable.printStackTrace();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getNewControlInfo() {
        // Fetches details for the selected controller using the first user's id, the controller id
        // and its MAC id. The result replaces newDtInfoEntity, takes its area number from the list
        // entry, and sets isHaveFaceControl from whether it has a face IP.
        if (mCurrentNewControl == null) {
            mRootView.showMessage("无效电梯");
            return;
        }
        mRootView.showLoading("正在获取当前电梯信息... ");
        ArrayList<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) return;

        UserInfoEntity userInfoEntity = userInfos.get(0);
        mModel.getNewControlInfo(userInfoEntity.getId(), mCurrentNewControl.getId(), mCurrentNewControl.getDt_mac_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<NewDtInfoEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<NewDtInfoEntity>> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<NewDtInfoEntity> baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                newDtInfoEntity = baseEntity.getInfo();
                                newDtInfoEntity.setAreaNum(mCurrentNewControl.getAreaNum());
                                mRootView.showNewControlInfo(newDtInfoEntity);
                                if (newDtInfoEntity != null) {
                                    isHaveFaceControl = !TextUtils.isEmpty(newDtInfoEntity.getFace_ip());
                                }
                            } else {
                                mRootView.showMessage("获取设备信息失败");
                            }
                        } else {
                            mRootView.showMessage("获取设备信息失败");
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("获取设备信息失败");
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    public void sendSettingToNewControl(String newControlName, String newControlIp, String newControlNet,
                                        String newControlNetMask, String faceIp, String faceNet, String faceNetMask,
                                        String cameraName, String cameraPwd, String cameraIp, String cameraPort) {
        // Only stores values and generates Wi-Fi credentials; nothing is sent here. It must follow
        // setCurrentNewControl, because the Wi-Fi name depends on the controller's face IP.
        devName = newControlName;
        newConNet = newControlNet;
        newConIp = newControlIp;
        newConNetMask = newControlNetMask;
        this.faceIp = faceIp;
        this.faceNet = faceNet;
        this.faceNetMask = faceNetMask;
        this.cameraName = cameraName;
        this.cameraPwd = cameraPwd;
        this.cameraIp = cameraIp;
        this.cameraPort = cameraPort;

        // 密码为随机数字，长度与 Wifi 名称去掉前缀后的部分相同
        wifiName = getWifiName();
        // The main prefix is 8 characters long, so the password length equals the user id's length
        // plus the 13-digit millisecond time. For example, id "15" gives a 15-digit password.
        wifiPwd = randomDigits(wifiName.substring(8).length());
        if (!TextUtils.isEmpty(faceIp)) {
            String controlVersion = mSpUtilsHelper.getControlVersion();
            // A stored V4 version makes the face device share the main Wi-Fi. Otherwise it gets
            // its own name with a 13-character prefix and a password as long as the rest of that
            // name. With no face IP, both face fields keep their earlier values.
            if (!TextUtils.isEmpty(controlVersion) && controlVersion.contains("V4")) {
                faceWifiName = wifiName;
                faceWifiPwd = wifiPwd;
            } else {
                faceWifiName = getFaceWifiName();
                faceWifiPwd = randomDigits(faceWifiName.substring(13).length());
            }
        }
    }

    private static String randomDigits(int length) {
        // Each character is an independent digit from 0 to 9 drawn from SecureRandom, and a length
        // of 0 returns an empty string.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int k = 0; k < length; k++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public void setCurrentNewControl(NewControlEntity newControlEntity) {
        // Must run before getNewControlInfo, sendSettingToNewControl and the setting commands.
        this.mCurrentNewControl = newControlEntity;
    }

    private int getXqId() {
        // Returns the first user's id as an int, or 0 when there is no user or the id is empty. A
        // non-numeric id throws NumberFormatException.
        ArrayList<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            UserInfoEntity userInfoEntity = userInfoEntities.get(0);
            if (userInfoEntity == null) return 0;
            // For one particular add-user value it also sets the static default in UdpHelp to
            // 1770, and that change stays for the rest of the process.
            if ("YUNGTAY".equals(userInfoEntity.getAddUser())) {
                UdpHelp.DEFAULT_SHOUDONG_TIME = "1770";
            }
            if (TextUtils.isEmpty(userInfoEntity.getId())) {
                return 0;
            } else {
                return Integer.parseInt(userInfoEntity.getId());
            }
        }
        return 0;
    }

    private String getWifiName() {
        String ssidPrefix;
        // No face IP picks the B prefix and a face IP picks the C prefix. Adding the current time
        // makes each generated name differ from the last.
        if (TextUtils.isEmpty(mCurrentNewControl.getFace_ip())) {
            ssidPrefix = "JT_7000B";
        } else ssidPrefix = "JT_8000C";

        ArrayList<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            UserInfoEntity userInfoEntity = userInfoEntities.get(0);
            if (userInfoEntity == null) {
                // A null entry still yields a name, just without the id.
                mRootView.showMessage("社区信息为空");
                return ssidPrefix + System.currentTimeMillis();
            }
            return ssidPrefix + userInfoEntity.getId() + System.currentTimeMillis();
        }
        return ssidPrefix + System.currentTimeMillis();
    }

    private String getFaceWifiName() {
        // Same naming scheme for the face Wi-Fi, with its own 13-character prefix.
        ArrayList<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            UserInfoEntity userInfoEntity = userInfoEntities.get(0);
            if (userInfoEntity == null) {
                mRootView.showMessage("项目信息为空");
                return "JT_8000C_FACE" + System.currentTimeMillis();
            }
            return "JT_8000C_FACE" + userInfoEntity.getId() + System.currentTimeMillis();
        }
        return "JT_8000C_FACE" + System.currentTimeMillis();
    }

    /**
     * 获取社区的门禁密码
     */
    public String getSqPwd() {
        // Decrypts the first user's card password with AESCrypt and removes all spaces. No user, a
        // null value or a decryption error each give an empty string.
        ArrayList<UserInfoEntity> arrUserInfo = mLiteOrmHelper.getUserInfo();
        if (arrUserInfo != null && arrUserInfo.size() > 0) {
            UserInfoEntity mUserInfo = arrUserInfo.get(0);
            if (mUserInfo.getCardPwd() != null) {
                try {
                    AESCrypt aes = new AESCrypt();
                    return aes.decrypt(mUserInfo.getCardPwd()).replace(" ", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            } else return "";
        } else {
            return "";
        }
    }

    /**
     * 获取社区是那种山区
     */
    public int getShanqu() {
        // Returns the first user's region type as an int. It gives 0 when there is no user, when
        // the card password is null (even if the type is set) or when the type is empty.
        // Non-numeric text throws NumberFormatException.
        ArrayList<UserInfoEntity> arrUserInfo = mLiteOrmHelper.getUserInfo();
        if (arrUserInfo != null && arrUserInfo.size() > 0) {
            UserInfoEntity mUserInfo = arrUserInfo.get(0);
            if (mUserInfo.getCardPwd() != null) {
                String sqType = mUserInfo.getShanqu();
                if (TextUtils.isEmpty(sqType)) return 0;
                return Integer.parseInt(sqType);
            } else return 0;
        } else {
            return 0;
        }
    }

    /**
     * Synchronized because both the import reply and the face reply can call it. It merges the
     * captured settings with the fetched details into one record, drops the device Wi-Fi, saves
     * the record locally and uploads it one second later. Saving first means the record stays
     * stored if the upload fails, since postUpNewControlInfo deletes it only on success.
     */
    private synchronized void postSetting() {
        if (newDtInfoEntity == null) return;

        final NewControlInfoEntity newControlInfoEntity = new NewControlInfoEntity();
        newControlInfoEntity.setDt_mac_id(mCurrentNewControl.getDt_mac_id());
        newControlInfoEntity.setXqId(mCurrentNewControl.getXiaoqu_id());
        newControlInfoEntity.setDevice_name(devName);
        newControlInfoEntity.setGateway(newConNet);
        newControlInfoEntity.setNetmask(newConNetMask);
        newControlInfoEntity.setIp(newConIp);
        // An empty port falls back to 52222.
        if (TextUtils.isEmpty(newDtInfoEntity.getPort())) {
            newControlInfoEntity.setPort("52222");
        } else {
            newControlInfoEntity.setPort(newDtInfoEntity.getPort());
        }
        newControlInfoEntity.setBlue_mac(newDtInfoEntity.getBlue_mac());
        newControlInfoEntity.setKeypwd_mac(newDtInfoEntity.getKeypwd_mac());
        newControlInfoEntity.setKeypwd_mac2(newDtInfoEntity.getKeypwd_mac2());
        newControlInfoEntity.setZhiwen_mac1(newDtInfoEntity.getZhiwen_mac());
        newControlInfoEntity.setZhiwen_mac2(newDtInfoEntity.getZhiwen_mac2());
        // The generated Wi-Fi credentials are saved here, so the server holds what was sent to the
        // device.
        newControlInfoEntity.setWifi_name(wifiName);
        newControlInfoEntity.setWifi_pwd(wifiPwd);
        newControlInfoEntity.setFinger_mac1(newDtInfoEntity.getFinger_mac());
        newControlInfoEntity.setFinger_mac2(newDtInfoEntity.getFinger_mac2());
        newControlInfoEntity.setFace_wifi_name(faceWifiName);
        newControlInfoEntity.setFace_wifi_pwd(faceWifiPwd);
        newControlInfoEntity.setFace_ip(faceIp);
        newControlInfoEntity.setFace_gateway(faceNet);
        newControlInfoEntity.setFace_netmask(faceNetMask);
        newControlInfoEntity.setCamera_ip(cameraIp);
        newControlInfoEntity.setCamera_port(cameraPort);
        newControlInfoEntity.setCamera_username(cameraName);
        newControlInfoEntity.setCamera_pwd(cameraPwd);
        newControlInfoEntity.setPosition(newDtInfoEntity.getPosition());
        newControlInfoEntity.setType(newDtInfoEntity.getType());
        newControlInfoEntity.setDevice_mac(devMac);
        mRootView.showLoading("数据上传中...");
        mRootView.disConnectWifi();
        mLiteOrmHelper.saveNewControlInfo(newControlInfoEntity);
        Observable
                .just("")
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        postUpNewControlInfo(newControlInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("上传失败，请去刷新尝试上传");
                        killSelf();
                    }
                });
    }

    /**
     * 让人脸设备上线
     * <p>
     * 在 ORDER_FACE_Online 中获取 faceSN 后调用 sendSettingToFace()
     */
    public void settingFace(Context context) {
        // Creates and starts the UDP helper only if getData has not already done so. It then marks
        // the face flow and asks the face device to report online.
        if (udpHelp == null) {
            udpHelp = UdpHelp.getInstance(context, "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
            udpHelp.startClient();
        }
        mRootView.showLoading("数据传输中...");
        isSettingFace = true;
        udpHelp.faceSendOnline();
    }

    /**
     * 向人脸设备发送设置信息
     */
    private void sendSettingToFace() {
        // Needs the serial number, controller IP, camera port and face IP. The camera port is
        // parsed as an int, so non-numeric text throws NumberFormatException. The reply is
        // ORDER_FACE_Info.
        if (TextUtils.isEmpty(devSN)) {
            mRootView.showMessage("SN码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newConIp) || TextUtils.isEmpty(cameraPort) || TextUtils.isEmpty(faceIp)) {
            mRootView.showMessage(" ip 不能为空 ");
            return;
        }
        udpHelp.setFaceInfo(devSN, newConIp, faceWifiName, faceWifiPwd, faceIp, faceNet, faceNetMask, cameraName, cameraPwd, cameraIp, Integer.parseInt(cameraPort));
    }

    @SuppressLint("CheckResult")
    public void scanBle() {
        // Stops without Bluetooth LE support and turns Bluetooth on if needed. It then registers
        // this presenter and searches for two seconds before stopping.
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }

        if (!mXMTClientSDK.isBluetoothOpened()) {
            mXMTClientSDK.openBluetooth();
        }
        mXMTClientSDK.setBleScanLister(this);
        mXMTClientSDK.searchDevice();
        Observable
                .just("")
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mXMTClientSDK.stopSearch();
                    }
                });

    }

    public void stopSearchBlue() {
        mXMTClientSDK.stopSearch();
    }

    @Override
    public void onSearchStarted() {
        // The loading text stays until onSearchStopped, onSearchCanceled or the first matching
        // device hides it.
        mRootView.showLoading("正在扫描附近设备");
    }

    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.e("----搜索到的电梯MAC----" + searchResult.getAddress() + "----电梯名字----" + searchResult.getName());
        // Only devices whose name contains "XMT" count. Each hit hides the loading text and shows
        // the dialog again, then adds the address unless the adapter already holds it.
        if (searchResult.getName().contains("XMT")) {//搜索到电梯的蓝牙
            mRootView.hideLoading();
            mRootView.showElevatorAlertDialog(mNearElevatorMacAdapter);
            List<String> data = mNearElevatorMacAdapter.getData();
            boolean isNewAddress = true;
            //防止搜到重复的情况
            if (data != null && data.size() != 0) {//添加到附近电梯的列表中
                for (
                        String mac : data
                ) {
                    if (searchResult.getAddress().toString().equals(mac)) {
                        isNewAddress = false;
                        KLog.e("---已经添加过了----");
                    }
                }
                if (isNewAddress) {
                    KLog.e("---添加附近电梯的MAC----" + searchResult.getAddress());
                    mNearElevatorMacAdapter.addData(searchResult.getAddress());
                }

            } else {
                KLog.e("----发现电梯的MAC----" + searchResult.getAddress());
                // With an empty adapter, the address goes into nearMacList, which then becomes the
                // adapter's data.
                nearMacList.add(searchResult.getAddress());
                mNearElevatorMacAdapter.setNewData(nearMacList);
            }

        }
    }

    @Override
    public void onSearchStopped() {
        mRootView.hideLoading();
    }

    @Override
    public void onSearchCanceled() {
        mRootView.hideLoading();
    }

    /**
     * 单独保存 其他id
     */
    @SuppressLint("CheckResult")
    public void chargeOtherInfo(String finger_mac,
                                String finger_mac2,
                                String blueMac,
                                String keyToneMac,
                                String keyToneMac2,
                                String zhongwen1,
                                String zhongwen2) {
        // Saves changed peripheral MACs for a controller that is already set up. It copies the
        // fetched details, replaces the finger, Bluetooth, key and zhiwen MACs with the arguments,
        // and marks the record as an update. It then saves the record locally and sends it one
        // second later through changeDevInfo.
        if (newDtInfoEntity == null) return;
        final NewControlInfoEntity newControlInfoEntity = new NewControlInfoEntity();
        newControlInfoEntity.setIsUpdate("true");
        newControlInfoEntity.setDt_mac_id(mCurrentNewControl.getDt_mac_id());
        newControlInfoEntity.setXqId(mCurrentNewControl.getXiaoqu_id());
        newControlInfoEntity.setDevice_name(newDtInfoEntity.getDevice_name());
        newControlInfoEntity.setGateway(newDtInfoEntity.getGateway());
        newControlInfoEntity.setNetmask(newDtInfoEntity.getNetmask());
        newControlInfoEntity.setIp(newDtInfoEntity.getIp());
        if (TextUtils.isEmpty(newDtInfoEntity.getPort())) {
            newControlInfoEntity.setPort("52222");
        } else {
            newControlInfoEntity.setPort(newDtInfoEntity.getPort());
        }
        newControlInfoEntity.setBlue_mac(blueMac);
        newControlInfoEntity.setKeypwd_mac(keyToneMac);
        newControlInfoEntity.setKeypwd_mac2(keyToneMac2);
        newControlInfoEntity.setZhiwen_mac1(zhongwen1);
        newControlInfoEntity.setZhiwen_mac2(zhongwen2);
        newControlInfoEntity.setWifi_name(newDtInfoEntity.getWifi_name());
        newControlInfoEntity.setWifi_pwd(newDtInfoEntity.getWifi_pwd());
        newControlInfoEntity.setFinger_mac1(finger_mac);
        newControlInfoEntity.setFinger_mac2(finger_mac2);
        newControlInfoEntity.setFace_wifi_name(newDtInfoEntity.getFace_wifi_name());
        newControlInfoEntity.setFace_wifi_pwd(newDtInfoEntity.getFace_wifi_pwd());
        newControlInfoEntity.setFace_ip(newDtInfoEntity.getFace_ip());
        newControlInfoEntity.setFace_gateway(newDtInfoEntity.getFace_gateway());
        newControlInfoEntity.setFace_netmask(newDtInfoEntity.getFace_netmask());
        newControlInfoEntity.setCamera_ip(newDtInfoEntity.getCamera_ip());
        newControlInfoEntity.setCamera_port(newDtInfoEntity.getCamera_port());
        newControlInfoEntity.setCamera_username(newDtInfoEntity.getCamera_username());
        newControlInfoEntity.setCamera_pwd(newDtInfoEntity.getCamera_pwd());
        newControlInfoEntity.setPosition(newDtInfoEntity.getPosition());
        newControlInfoEntity.setType(newDtInfoEntity.getType());
        newControlInfoEntity.setDevice_mac(newDtInfoEntity.getDevice_mac());
        newControlInfoEntity.setAreaNum(newDtInfoEntity.getAreaNum());
        mRootView.showLoading("数据上传中...");
        mLiteOrmHelper.saveNewControlInfo(newControlInfoEntity);
        Observable
                .just("")
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        changeDevInfo(newControlInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("上传失败，请去刷新尝试上传");
                        killSelf();
                    }
                });
    }

    /**
     * 改变信息
     */
    private void changeDevInfo(final NewControlInfoEntity newControlInfoEntity) {
        // Sends only the MAC id and the peripheral MACs. Success deletes the local record, posts a
        // refresh and closes the view; code 2 deletes the record but keeps the view open. Any
        // server message is shown.
        mModel.changeDevInfo(newControlInfoEntity.getDt_mac_id(),
                newControlInfoEntity.getBlue_mac(),
                newControlInfoEntity.getKeypwd_mac(),
                newControlInfoEntity.getKeypwd_mac2(),
                newControlInfoEntity.getFinger_mac1(),
                newControlInfoEntity.getFinger_mac2(),
                newControlInfoEntity.getZhiwen_mac1(),
                newControlInfoEntity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson != null && baseEntityBaseJson.isSuccess()) {
                            BaseEntity baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                KLog.w("postUpNewControlInfo postUpNewControlInfo 成功1 ");
                                mLiteOrmHelper.deleteNewControlInfo(newControlInfoEntity);
                                EventBus.getDefault().post(new RefreshDevListEvent());
                                killSelf();
                            } else if (baseEntity.getCode() == 2) {
                                mLiteOrmHelper.deleteNewControlInfo(newControlInfoEntity);
                            }
                            if (baseEntity.getMsg() != null)
                                mRootView.showMessage(baseEntity.getMsg());
                        } else mRootView.showMessage("上传失败，请去刷新尝试上传");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("上传失败，请去刷新尝试上传");
                        throwable.printStackTrace();
                        killSelf();
                    }
                });
    }

    /**
     * 上传新的电梯设备信息
     */
    @SuppressLint("CheckResult")
    private void postUpNewControlInfo(final NewControlInfoEntity newControlInfoEntity) {
        // Uploads the whole record. Success deletes the local copy and posts a refresh, and in
        // every outcome the view closes afterwards through killSelf.
        mModel.newControlUpDevInfo(newControlInfoEntity.getDt_mac_id(),
                newControlInfoEntity.getDevice_name(),
                newControlInfoEntity.getGateway(),
                newControlInfoEntity.getNetmask(),
                newControlInfoEntity.getIp(),
                newControlInfoEntity.getPort(),
                newControlInfoEntity.getWifi_name(),
                newControlInfoEntity.getWifi_pwd(),
                newControlInfoEntity.getBlue_mac(),
                newControlInfoEntity.getKeypwd_mac(),
                newControlInfoEntity.getKeypwd_mac2(),
                newControlInfoEntity.getFinger_mac1(),
                newControlInfoEntity.getFinger_mac2(),
                newControlInfoEntity.getFace_wifi_name(),
                newControlInfoEntity.getFace_wifi_pwd(),
                newControlInfoEntity.getFace_ip(),
                newControlInfoEntity.getFace_gateway(),
                newControlInfoEntity.getFace_netmask(),
                newControlInfoEntity.getCamera_username(),
                newControlInfoEntity.getCamera_pwd(),
                newControlInfoEntity.getCamera_ip(),
                newControlInfoEntity.getCamera_port(),
                newControlInfoEntity.getPosition(),
                newControlInfoEntity.getType(),
                newControlInfoEntity.getDevice_mac(),
                newControlInfoEntity.getZhiwen_mac1(),
                newControlInfoEntity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson != null && baseEntityBaseJson.isSuccess()) {
                            BaseEntity baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                KLog.w("postUpNewControlInfo postUpNewControlInfo 成功1 ");
                                mLiteOrmHelper.deleteNewControlInfo(newControlInfoEntity);
                                EventBus.getDefault().post(new RefreshDevListEvent());
                            }
                            if (baseEntity.getMsg() != null)
                                mRootView.showMessage(baseEntity.getMsg());
                        } else mRootView.showMessage("上传失败，请去刷新尝试上传");
                        killSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("上传失败，请去刷新尝试上传");
                        throwable.printStackTrace();
                        killSelf();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void killSelf() {
        // Waits two seconds, then hides the loading dialog and closes the view; an error closes it
        // too.
        Observable.just("")
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mRootView.hideLoading();
                        mRootView.killMyself();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        mRootView.killMyself();
                        throwable.printStackTrace();
                    }
                });
    }

    public boolean isOpenFtp() {
        // Tells the view whether the FTP channel has been reported open.
        return isNeedUpdate;
    }

    public void startFTP() {
        // Checks run in order: an upload already running, the channel not open, no stored path,
        // the file missing. The upload emits one Boolean, and both outcomes clear the flags.
        // Success switches the mode to FTP-close, so the next sendSearchDev closes the channel.
        if (isUpdating) {
            mRootView.showMessage("正在升级！");
            return;
        }
        if (!isNeedUpdate) {
            mRootView.showMessage("请先开启升级通道");
            return;
        }
        String faceUpdatePath = mSpUtilsHelper.getFaceUpdatePath();
        if (TextUtils.isEmpty(faceUpdatePath)) {
            mRootView.showMessage("没有升级文件");
            return;
        }
        final File file = new File(faceUpdatePath);
        if (!FileUtils.isFileExists(file)) {
            mRootView.showMessage("没有升级文件");
            return;
        }
        if (ftpClient == null) ftpClient = new FtpClient();

        mRootView.showLoading("连接服务器中...");
        Observable.just(file.getAbsolutePath())
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String filePath) throws Exception {
                        isUpdating = true;
                        return ftpClient.upLoading(filePath, new FtpClient.UploadProgressListener() {
                            @Override
                            public void onUploadProgress(long currentStep, File file) {
                                // Progress is reported as bytes sent against the file's total
                                // length.
                                long size = file.length();
                                mRootView.updateProgress(currentStep, size);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mRootView.hideLoading();
                        isUpdating = false;
                        isNeedUpdate = false;
                        if (aBoolean) {
                            mType = "NEWCONTROL_FACE_FTP_CLOSE";
                            mRootView.updateOk();
                        } else mRootView.showMessage("上传失败");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isUpdating = false;
                        isNeedUpdate = false;
                        mRootView.hideLoading();
                        throwable.printStackTrace();
                        mRootView.showMessage("升级失败");
                    }
                });
    }

    public boolean isOpenKeyboard() {
        return Utils.isSupportKeyboard(mLiteOrmHelper);
    }

    public void startUpdateFace() {
        // Sends the face update command when on the controller's Wi-Fi. Otherwise it only asks the
        // view to reconnect, and nothing is sent this time.
        if (mRootView.isConnCurrentWifi()) {
            mRootView.showLoading("数据传输中...");
            udpHelp.newControlUpdateFace();
        } else {
            mRootView.showLoading("切换wifi中...");
            mRootView.connCurrentWifi();
        }
    }

    public void closeFtpFace() {
        // Closes the channel when on the controller's Wi-Fi; otherwise it switches to that Wi-Fi
        // without sending.
        if (mRootView.isConnCurrentWifi()) {
            mRootView.showLoading("数据传输中...");
            udpHelp.newControlCloseFTPFace();
        } else {
            mRootView.chargeCurrentWifi();
        }
    }

    public void sendFtpFace() {
        // Uploads directly when already on the face Wi-Fi; otherwise it switches to that Wi-Fi
        // using the controller's stored credentials.
        if (mRootView.isConnCurrentFaceWifi()) {
            startFTP();
        } else {
            if (mCurrentNewControl == null) {
                mRootView.showMessage("请刷新数据后再重试");
                return;
            }
            mRootView.showLoading("切换wifi中...");
            mRootView.chargeFaceWifi(mCurrentNewControl.getFace_wifi_name(), mCurrentNewControl.getFace_wifi_pwd());
        }
    }

    public void openFtpFace() {
        // Opens the channel on the controller's face IP when on its Wi-Fi; otherwise it switches
        // to that Wi-Fi first.
        if (mRootView.isConnCurrentWifi()) {
            mRootView.showLoading("数据传输中...");
            udpHelp.newControlOpenFTPFace(mCurrentNewControl.getFace_ip());
        } else {
            mRootView.showLoading("切换wifi中...");
            mRootView.chargeCurrentWifi();
        }
    }

    private void downloadFail() {
        // Runs on the main thread from the download listener and clears the face flag so a new
        // download can start.
        isDownloadingFace = false;
        mRootView.showMessage("下载失败");
        mRootView.hideLoading();
    }

    public void setHTType(boolean isOpen) {
        // Read later in HT_SET_STATE mode.
        this.isOpen = isOpen;
    }

    private void cancelDownload(){
        // Cancels any running DownloadUtil download; called from onDestroy.
        if (DownloadUtil.get()!=null) DownloadUtil.get().cancelDownload();
    }
}
