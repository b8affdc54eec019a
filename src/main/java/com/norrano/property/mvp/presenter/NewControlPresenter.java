/*
 * Drives the setup of a door/elevator controller from a view. It keeps the form values in fields,
 * talks to the device over UDP through UdpHelp, stores the result in the local LiteOrm database,
 * and then uploads it through the model. The calls must come in order: setCurrentNewControl first,
 * then sendSettingToNewControl to collect the settings, then sendSearchDev to open UDP. Device
 * replies go to udnMsgEvent, which moves the chain on step by step: search, version check,
 * parameter import, face setup, then postSetting. BLE scanning for nearby devices runs on its own
 * through the XMTClientSDK listener callbacks and fills mNearElevatorMacAdapter.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.NetworkUtils;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.event.RefreshDevListEvent;
import com.norrano.property.mvp.ui.adapter.NearMacAdapter;
import com.alroza.newcontrol.udp.UdpHelp;
import com.selnedex.wan.demo.common.CType;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.entity.MsgEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Activity-scoped presenter that also serves as the BLE scan listener. The scan callbacks, the UDP
 * reply handler and the Rx subscribers all read and write the same setting fields below.
 */
@ActivityScope
public class NewControlPresenter extends BasePresenter<NewControlContract.Model, NewControlContract.View> implements XMTClientSDK.BleScanLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    XMTClientSDK mXMTClientSDK;

    /**
     * UDP client for the controller. sendSearchDev or settingFace create it; until then it is
     * null, so code that uses it either checks for null or runs after those calls.
     */
    private UdpHelp udpHelp;
    /**
     * Disposed and set to null at the start of every udnMsgEvent call.
     */
    private Disposable disControl;
    /**
     * Unit name as entered on the form. saveNewControlInfo stores it as the entity's unitId, while
     * the numeric unitId field goes to the UDP import.
     */
    private String unit;
    private int unitId;
    private String devName;
    private String newConIp;
    private String newConNet;
    private String newConNetMask;
    /**
     * Holds the caller's lc with its last character removed. sendSettingToControl parses it as an
     * int, or uses 0 when it is empty.
     */
    private String lc;
    /**
     * Parsed with Integer.parseInt in sendSettingToControl without a guard, so it must hold a
     * decimal string by then.
     */
    private String dtNumber;

    private String blueMac;
    private String keypwdMac;
    private String keypwdMac2;
    /**
     * Starts at 1 until a setSettingToBlue or sendSettingToFace overload replaces it.
     */
    private int fingerType = 1;
    private String fingerMac;
    private String fingerMac2;

    /**
     * Generated by getWifiName as a prefix plus the project id plus the current millis. wifiPwd is
     * the same string with the 8-character prefix removed.
     */
    private String wifiName;
    private String wifiPwd;

    /**
     * Mapped to CType in sendSettingToControl: 1 inner, 2 outer, 3 door; any other value falls
     * back to NEIHU.
     */
    private int positionType;
    /**
     * Mapped to DoorType in sendSettingToControl: 1 BIG, 2 AREA, 3 LOU; any other value keeps
     * UNIT.
     */
    private int doorType;

    /**
     * Region number as a string. It is forced to "0" when the controller reports a software
     * version without "V4.1", and is parsed to an int (empty gives 0).
     */
    private String area;
    /**
     * Face device serial number, taken from the ORDER_FACE_Online reply. sendSettingToFace refuses
     * to continue while it is empty.
     */
    private String devSN;

    /**
     * Device MAC from the ORDER_Search reply. A value shorter than 12 characters stops the flow.
     * It is later saved as the entity's device_mac.
     */
    private String devMac;


    /**
     * Controller chosen by the view through setCurrentNewControl. Its wifi name picks the name
     * prefix and the search type, and an empty dt_mac_id marks a new record rather than an edit.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * First row of the local user info, set by sendSettingToNewControl. It gives the project id
     * for names and records; postSetting stops while it is null.
     */
    private UserInfoEntity userInfoEntity;

    //人脸
    private String faceWifiName;
    private String faceWifiPwd;
    private String faceIp;
    private String faceNet;
    private String faceNetMask;
    private String cameraName;
    private String cameraPwd;
    private String cameraIp;
    private String cameraPort;

    //指纹模块第一、二代
    private String zhiwenMac;
    private String zhiwenMac2;

    /**
     * Set to true only by sendSearchDev. sendSettingToControl refuses to import parameters until
     * it is true.
     */
    private boolean isInit = false;

    @Inject
    public NewControlPresenter(NewControlContract.Model model, NewControlContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Creates the adapter that the BLE scan fills. It must exist before onDeviceFounded runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        //搜索附近电梯的MAC 适配器
        mNearElevatorMacAdapter = new NearMacAdapter(com.norrano.property.R.layout.item_textview);
    }

    /**
     * 判断是否有可以填充的单元编号
     */
    public void noDtMacId() {
        // Looks up stored controller info for the current wifi name on the io scheduler. A
        // non-empty result lets the view go on (nextClick); an empty one shows a message instead.
        mLiteOrmHelper.getNewControlInfoByWifi(mCurrentNewControl.getWifi_name())
                .map(new Function<ArrayList<NewControlInfoEntity>, Integer>() {
                    @Override
                    public Integer apply(ArrayList<NewControlInfoEntity> newControlInfoEntities) throws Exception {
                        if (newControlInfoEntities != null && newControlInfoEntities.size() > 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer con) throws Exception {
                        if (con == 0) {
                            mRootView.showMessage("该WIFI没有绑定单元信息");
                        } else {
                            mRootView.nextClick();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Collects the controller settings into fields only when at least one user info row exists;
     * otherwise every field stays unchanged. A wifi name and password are generated here, and
     * sendSettingToControl uses the fields later.
     */
    public void sendSettingToNewControl(String unitName, int unitid, String dtNumber, String devName,
                                        String newConIp, String newConNet, String newConNetMask,
                                        String lc, int positionType, int doorType, String area) {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities != null && infoEntities.size() > 0) {
            unit = unitName;
            userInfoEntity = infoEntities.get(0);
            wifiName = getWifiName();
            // The name is "JT_8000C" or "JT_7000B" (8 characters) plus the id plus the millis.
            // With id "12" and millis 1700, the name is "JT_8000C121700" and substring(8) gives
            // "121700".
            wifiPwd = wifiName.substring(8);
            this.unitId = unitid;
            this.devName = devName;
            this.newConIp = newConIp;
            this.newConNet = newConNet;
            this.newConNetMask = newConNetMask;
            if (TextUtils.isEmpty(lc)) {
                this.lc = "";
            } else {
                // Drops the last character. For example, "7a" becomes "7", which must then parse
                // as an int in sendSettingToControl.
                this.lc = lc.substring(0, lc.length() - 1);
            }
            this.dtNumber = dtNumber;
            this.positionType = positionType;
            this.doorType = doorType;
            this.area = area;
        }
    }

    /**
     * Stores the BLE, keypad and fingerprint module MACs for the later upload. Unlike
     * sendSettingToFace, it makes no network call and generates no wifi name.
     */
    public void setSettingToBlue(String blueMac, String keypwdMac, String keypwdMac2, int fingerType, String fingerMac, String fingerMac2, String zhiwenMac, String zhiwenMac2) {
        this.blueMac = blueMac;
        this.keypwdMac = keypwdMac;
        this.keypwdMac2 = keypwdMac2;
        this.fingerType = fingerType;
        this.fingerMac = fingerMac;
        this.fingerMac2 = fingerMac2;
        //指纹模块第一、二代
        this.zhiwenMac = zhiwenMac;
        this.zhiwenMac2 = zhiwenMac2;

    }

    /**
     * Stores face and camera settings and decides which wifi credentials the face board gets. This
     * depends on the controller version cached in SpUtilsHelper.
     */
    public void sendSettingToFace(String blueMac, String keypwdMac, String keypwdMac2, int fingerType,
                                  String fingerMac, String fingerMac2, String faceIp, String faceNet,
                                  String faceNetMask, String cameraName, String cameraPwd, String cameraIp, String cameraPort,
                                  String zhiwenMac, String zhiwenMac2) {
        this.blueMac = blueMac;
        this.keypwdMac = keypwdMac;
        this.keypwdMac2 = keypwdMac2;
        this.fingerType = fingerType;
        this.fingerMac = fingerMac;
        this.fingerMac2 = fingerMac2;
        //指纹模块第一、二代
        this.zhiwenMac = zhiwenMac;
        this.zhiwenMac2 = zhiwenMac2;

        this.faceIp = faceIp;
        this.faceNet = faceNet;
        this.faceNetMask = faceNetMask;
        this.cameraName = cameraName;
        this.cameraPwd = cameraPwd;
        this.cameraIp = cameraIp;
        this.cameraPort = cameraPort;

        String controlVersion = new SpUtilsHelper().getControlVersion();
        // With a cached V4 controller, the face board shares the controller wifi. If no controller
        // name exists yet, one is generated here, but faceWifiName is then left as it was.
        if (!TextUtils.isEmpty(controlVersion) && controlVersion.contains("V4")) {
            if (TextUtils.isEmpty(wifiName)) {
                wifiName = getWifiName();
                wifiPwd = wifiName.substring(8);
            } else {
                faceWifiName = wifiName;
                faceWifiPwd = wifiPwd;
            }
        } else {
            // Other versions get a separate name. "JT_8000C_FACE" is 13 characters, so for
            // "JT_8000C_FACE121700", substring(13) leaves "121700" as the password.
            faceWifiName = getFaceWifiName();
            faceWifiPwd = faceWifiName.substring(13);
        }
    }

    /**
     * Shorter overload that sets only the first BLE, keypad and fingerprint fields. keypwdMac2 and
     * both zhiwen MACs keep their earlier values.
     */
    public void setSettingToBlue(String blueMac, String keypwdMac, int fingerType, String fingerMac, String fingerMac2) {
        this.blueMac = blueMac;
        this.keypwdMac = keypwdMac;
        this.fingerType = fingerType;
        this.fingerMac = fingerMac;
        this.fingerMac2 = fingerMac2;
    }

    /**
     * Sends the full parameter import to the controller. It runs from udnMsgEvent after the
     * version check passes, and the device answers with ORDER_Arg_Inport.
     */
    private void sendSettingToControl() {
        if (!isInit) {
            mRootView.showMessage("还没有初始化成功，请重新初始化");
            return;
        }
        mRootView.showLoading();
        // Restarts the UDP client if it stopped after the search, so the import command can be
        // sent.
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("数据导入中...");
        CType type = CType.NEIHU;
        switch (positionType) {
            case 1:
                type = CType.NEIHU;
                break;
            case 2:
                type = CType.WAIHU;
                break;
            case 3:
                type = CType.DOOR;
                break;
        }

        DoorType doorKind = DoorType.UNIT;
        switch (doorType) {
            case 1:
                doorKind = DoorType.BIG;
                break;
            case 2:
                doorKind = DoorType.AREA;
                break;
            case 3:
                doorKind = DoorType.LOU;
                break;
        }

        int xqId = 0;
        if (userInfoEntity != null) {
            // This user changes a static field on UdpHelp, so the new value stays for every later
            // UdpHelp use in the process.
            if ("YUNGTAY".equals(userInfoEntity.getAddUser())) {
                UdpHelp.DEFAULT_SHOUDONG_TIME = "1770";
            }
            if (!TextUtils.isEmpty(userInfoEntity.getId())) {
                // The project id must be numeric here; parseInt throws on any other non-empty
                // text.
                xqId = Integer.parseInt(userInfoEntity.getId());
            }
        }
        int intLc = 0;
        if (!TextUtils.isEmpty(lc)) {
            intLc = Integer.parseInt(lc);
        }

        //区域编号
        int areaId = 0;
        if (!TextUtils.isEmpty(area)) {
            areaId = Integer.parseInt(area);
        }

        // The sector number and the decrypted card password are read again from the database at
        // send time, not taken from fields.
        udpHelp.newControlImportInfo(xqId, devName, newConIp, newConNet, newConNetMask, intLc,
                unitId, Integer.parseInt(dtNumber), wifiName, wifiPwd, getShanqu(), getSqPwd(), type, doorKind, areaId);
    }

    /**
     * 获取人脸驱动板版本号
     */
    private void getFaceFirmVersion() {
        if (udpHelp != null) {
            udpHelp.getFaceFirmVersion();
        } else {
            mRootView.showMessage("设置失败");
            mRootView.hideLoading();
        }
    }

    /**
     * Sends the face and camera settings to the face board through the controller IP. It runs only
     * after ORDER_FACE_Online has filled devSN, and the device answers with ORDER_FACE_Info.
     */
    private void sendSettingToFace() {
        if (TextUtils.isEmpty(devSN)) {
            mRootView.showMessage("SN码不能为空");
            return;
        }

        // cameraPort is checked because parseInt below would throw on an empty string.
        if (TextUtils.isEmpty(newConIp) || TextUtils.isEmpty(cameraPort) || TextUtils.isEmpty(faceIp)) {
            mRootView.showMessage(" ip 不能为空 ");
            return;
        }
        udpHelp.setFaceInfo(devSN, newConIp, faceWifiName, faceWifiPwd, faceIp, faceNet,
                faceNetMask, cameraName, cameraPwd, cameraIp, Integer.parseInt(cameraPort));
    }

    /**
     * 上传数据 新增数据  修改数据
     */
    public synchronized void postSetting() {
        if (userInfoEntity == null) {
            mRootView.showMessage("社区信息为空");
            return;
        }
        if (mCurrentNewControl == null) {
            mRootView.showMessage("WIFI信息为空");
            return;
        }

        IPEntity ipEntity = new IPEntity();
        ipEntity.setIp(newConIp);
        ipEntity.setFace_ip(faceIp);
        ipEntity.setCamera_ip(cameraIp);
        //保存IP信息
        mLiteOrmHelper.saveNewControlIPList(ipEntity);

        mRootView.showLoading("上传数据中...");
        // An empty dt_mac_id means a new controller, so the stored row is found by wifi name.
        // Otherwise it is found by dt_mac_id. In both cases the first match is reused, or a new
        // entity is created.
        if (TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) {
            mLiteOrmHelper.getNewControlInfoByWifi(mCurrentNewControl.getWifi_name())
                    .map(new Function<ArrayList<NewControlInfoEntity>, Integer>() {
                        @Override
                        public Integer apply(ArrayList<NewControlInfoEntity> infoEntities) throws Exception {
                            if (infoEntities != null && infoEntities.size() > 0) {
                                NewControlInfoEntity infoEntity = infoEntities.get(0);
                                // saveNewControlInfo runs inside map, so it runs on the io
                                // scheduler thread.
                                saveNewControlInfo(infoEntity);
                            } else {
                                NewControlInfoEntity infoEntity = new NewControlInfoEntity();
                                saveNewControlInfo(infoEntity);
                            }
                            return 0;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer con) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If the lookup or save fails, the screen closes through killSelf.
                            throwable.printStackTrace();
                            killSelf();
                        }
                    });
        } else {
            mLiteOrmHelper.getNewControlInfoByDtMac(mCurrentNewControl.getDt_mac_id())
                    .map(new Function<ArrayList<NewControlInfoEntity>, Integer>() {
                        @Override
                        public Integer apply(ArrayList<NewControlInfoEntity> newControlInfoEntities) throws Exception {
                            KLog.e("getNewControlInfoByDtMac    = " + newControlInfoEntities);
                            if (newControlInfoEntities != null && newControlInfoEntities.size() > 0) {
                                NewControlInfoEntity infoEntity = newControlInfoEntities.get(0);
                                saveNewControlInfo(infoEntity);
                            } else {
                                NewControlInfoEntity infoEntity = new NewControlInfoEntity();
                                saveNewControlInfo(infoEntity);
                            }
                            return 0;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) //切回主线程
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer con) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            killSelf();
                        }
                    });
        }
    }

    /**
     * Copies every collected field into the entity, saves it locally, drops the controller wifi
     * through the view, and one second later uploads it when a network is connected. A new record
     * (no dt_mac_id) is posted as a new record; an existing one is sent as an update.
     */
    private void saveNewControlInfo(NewControlInfoEntity infoEntity) {
        infoEntity.setDt_mac_id(infoEntity.getDt_mac_id());
        infoEntity.setXqId(userInfoEntity.getId());
        infoEntity.setUnitId(unit);//填写单元名称
        infoEntity.setDtNum(dtNumber);//填写单元号
        infoEntity.setDevice_name(devName);
        infoEntity.setGateway(newConNet);
        infoEntity.setNetmask(newConNetMask);
        infoEntity.setIp(newConIp);
        // Every saved record gets this fixed port string.
        infoEntity.setPort("52222");

        infoEntity.setBlue_mac(blueMac);
        infoEntity.setKeypwd_mac(keypwdMac);
        infoEntity.setKeypwd_mac2(keypwdMac2);
        infoEntity.setWifi_name(wifiName);
        infoEntity.setWifi_pwd(wifiPwd);
        infoEntity.setFinger_mac1(fingerMac);
        infoEntity.setFinger_mac2(fingerMac2);
        //指纹模块第一、二代
        infoEntity.setZhiwen_mac1(zhiwenMac);
        infoEntity.setZhiwen_mac2(zhiwenMac2);

        infoEntity.setFace_wifi_name(faceWifiName);
        infoEntity.setFace_wifi_pwd(faceWifiPwd);
        infoEntity.setFace_ip(faceIp);
        infoEntity.setFace_gateway(faceNet);
        infoEntity.setFace_netmask(faceNetMask);
        infoEntity.setCamera_ip(cameraIp);
        infoEntity.setCamera_port(cameraPort);
        infoEntity.setCamera_username(cameraName);
        infoEntity.setCamera_pwd(cameraPwd);

        infoEntity.setPosition(positionType);
        infoEntity.setType(doorType);
        infoEntity.setDevice_mac(devMac);

        mRootView.disConnectWifi();
        mLiteOrmHelper.saveNewControlInfo(infoEntity);
        // The one-second delay puts time between disConnectWifi and the connectivity check.
        // Without network, the record stays in the local database so it can be uploaded from a
        // refresh.
        Observable.just("").delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (NetworkUtils.isConnected()) {
                            if (TextUtils.isEmpty(infoEntity.getDt_mac_id())) {
                                postNewControlInfo(infoEntity);
                            } else {
                                postUpNewControlInfo(infoEntity);
                            }
                        } else {

                            mRootView.showMessage("上传失败，请去刷新尝试上传");
                            killSelf();
                        }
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
     * Builds the controller wifi name from a type prefix, the project id and the current millis.
     * The millis make each call's name different. mCurrentNewControl must be set, because its wifi
     * name picks the prefix.
     */
    private String getWifiName() {
        String controlName = "JT_8000C";
        if (!mCurrentNewControl.getWifi_name().contains("JT_8000C")) {
            controlName = "JT_7000B";
        }
        if (userInfoEntity == null) {
            mRootView.showMessage("社区信息为空");
            // Without user info, the name has no id part, and the caller's substring(8) then
            // leaves only the millis.
            return controlName + System.currentTimeMillis();
        } else {
            return controlName + userInfoEntity.getId() + System.currentTimeMillis();
        }
    }

    /**
     * Same pattern as getWifiName, with a 13-character face prefix, and it does not depend on the
     * current controller.
     */
    private String getFaceWifiName() {
        String controlName = "JT_8000C_FACE";
        if (userInfoEntity == null) {
            mRootView.showMessage("项目信息为空");
            return controlName + System.currentTimeMillis();
        } else {
            return controlName + userInfoEntity.getId() + System.currentTimeMillis();
        }
    }

    /**
     * Loads units on the io scheduler and hands them to the view on the main thread; errors are
     * only printed.
     */
    public void getUnitFromDB() {
        mLiteOrmHelper.getUnitList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<UnitListBean>>() {
                    @Override
                    public void accept(ArrayList<UnitListBean> unitListBeans) throws Exception {
                        mRootView.showUnitList(unitListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 处理控制器返回的UDP消息，并取消未完成的定时任务
     */
    public void udnMsgEvent(MsgEvent event) {
        if (disControl != null) {
            disControl.dispose();
            disControl = null;
        }
        switch (event.getCode()) {
            case "ORDER_Search":
                devMac = event.getDevMac();
                KLog.e("   devMac = " + devMac);
                // A MAC needs at least 12 characters (for example, 12 hex digits). A shorter reply
                // stops the flow before the version request.
                if (devMac.isEmpty() || devMac.length() < 12) {
                    mRootView.showMessage("设备MAC获取失败，请重新获取");
                    mRootView.hideLoading();
                } else {
                    getControlVersion();
                }
                break;
            case "ORDER_GetInfo":
                if (event.isSuccess() && event.getMapInfo() != null) {
                    String softver = event.getMapInfo().get("SOFTVER");
                    if (TextUtils.isEmpty(softver)) {
                        mRootView.showMessage("控制器版本号获取失败，请重新获取");
                        return;
                    }
                    KLog.e(" SOFTVER = " + softver);
                    SpUtilsHelper spUtilsHelper = new SpUtilsHelper();
                    String controlVersion = spUtilsHelper.getControlVersion();
                    // The reported version is handed to UdpHelp before any branch, even when the
                    // cached version does not match.
                    udpHelp.setControlVersion(softver);
                    // The first device seen sets the cached version family; later devices must
                    // share that family.
                    if (TextUtils.isEmpty(controlVersion)) {//缓存版本号为空
                        spUtilsHelper.setControlVersion(softver);
                        sendSettingToControl();
                    } else if ((softver.contains("V3") && controlVersion.contains("V3"))
                            || (softver.contains("V4") && controlVersion.contains("V4"))
                            || (softver.contains("V1") && controlVersion.contains("V1"))) {
                        if (!softver.contains("V4.1")) {//区域编号
                            area = "0";
                        }
                        sendSettingToControl();
                    } else {
                        mRootView.showMessage("控制器版本号不一致，小区内版本:" + controlVersion + "  设备版本:" + softver);
                        mRootView.hideLoading();
                    }
                } else {
                    mRootView.showMessage("控制器版本号获取失败，请重新获取");
                    mRootView.hideLoading();
                }
                break;
            case "ORDER_Arg_Inport":
                mRootView.hideLoading();
                if (event.isSuccess()) {
                    mRootView.showMessage("导入参数成功");
                    mRootView.nextToBlueLayout();
                } else {
                    mRootView.showMessage("导入参数失败");
                }
                break;
            case "ORDER_SetInfo_Name":
                if (event.isSuccess()) {
                    mRootView.showMessage("设备名称设置成功");
                    // After the name is set, the network card settings are sent; the device
                    // answers with ORDER_SetInfo_Net.
                    if (!udpHelp.isLife()) {
                        udpHelp.startClient();
                    }
                    mRootView.showLoading("设置网卡信息...");
                    udpHelp.newControlSetNetCard(newConIp, newConNet, newConNetMask);
                } else {
                    mRootView.showMessage("设备名称设置失败");
                }
                break;
            case "ORDER_SetInfo_Net":
                if (event.isSuccess()) {
                    mRootView.showMessage("设备网卡信息设置成功");
                    if (!udpHelp.isLife()) {
                        udpHelp.startClient();
                    }
                } else {
                    mRootView.showMessage("设备网卡信息设置失败");
                }
                break;
            case "ORDER_SetInfo_Wifi":
                if (event.isSuccess()) {
                    mRootView.showMessage("设备WIFI信息设置成功");
                } else {
                    mRootView.showMessage("设备WIFI信息设置失败");
                }
                break;
            case "ORDER_FACE_Info":
                mRootView.hideLoading();
                if (event.isSuccess()) {
                    mRootView.showMessage("设置人脸信息成功");
                    // A successful face setup is the last device step and starts the
                    // save-and-upload flow.
                    postSetting();
                } else {
                    mRootView.showMessage("设置人脸信息失败");
                }
                break;
            case "ORDER_FACE_VERSION"://获取人脸驱动板版本号
                String readFaceVersion = event.getReadInfo();
                if (TextUtils.isEmpty(readFaceVersion)) {
                    mRootView.showMessage("人脸设备版本号获取失败，请重新获取");
                    return;
                } else {
                    udpHelp.setFaceVersion(readFaceVersion);
                    SpUtilsHelper spUtilsHelper = new SpUtilsHelper();
                    String faceVersion = spUtilsHelper.getFaceVersion();
                    if (TextUtils.isEmpty(faceVersion)) {//缓存版本号为空
                        spUtilsHelper.setFaceVersion(readFaceVersion);
                        sendSettingToFace();
                    } else if (faceVersion.substring(0, 1).equals(readFaceVersion.substring(0, 1))) {
                        sendSettingToFace();
                    } else {
                        mRootView.showMessage("人脸设备版本号不一致，请更换设备后再设置");
                        mRootView.hideLoading();
                    }
                }
                break;
            case "ORDER_FACE_Online"://上线获取SN码
                mRootView.showLoading("设置人脸信息...");
                devSN = event.getFaceSN();
                String controlVersionFace = new SpUtilsHelper().getControlVersion();
                // Controllers cached as V3 or V1 skip the face firmware check and send the face
                // settings at once. Any other or empty version asks the face board for its version
                // first.
                if (!TextUtils.isEmpty(controlVersionFace) && (controlVersionFace.contains("V3") || controlVersionFace.contains("V1"))) {
                    sendSettingToFace();
                } else {
                    getFaceFirmVersion();
                }

                break;
        }
    }

    /**
     * 获取驱动板版本号
     */
    private void getControlVersion() {
        if (udpHelp != null) {
            udpHelp.newControlGetVerInfo();
        } else {
            mRootView.showMessage("设置失败");
            mRootView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the database, releases UDP, and stops any BLE scan when the view goes away.
        super.onDestroy();
        mLiteOrmHelper.closeLite();
        if (udpHelp != null) {
            udpHelp.release();
        }
        mXMTClientSDK.stopSearch();
    }

    /**
     * Starts the controller flow. It marks the presenter as initialised, gets the shared UdpHelp
     * and sends a device search to the given IP. Names that Utils.is8000C recognises use the face
     * controller search. The ORDER_Search reply comes back through udnMsgEvent.
     */
    public void sendSearchDev(String ip, Context context) {
        isInit = true;
        udpHelp = UdpHelp.getInstance(context, "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("设置中...");
        //根据控制器名称判断是否为人脸控制器
        boolean is8000C = Utils.is8000C(mCurrentNewControl.getWifi_name());
        if (is8000C) {
            udpHelp.newControlSearchDevFace(ip);
        } else {
            udpHelp.newControlSearchDev(ip);
        }
    }

    /**
     * Starts the face flow by announcing online; the face board replies with ORDER_FACE_Online. An
     * existing UDP client is reused as it is.
     */
    public void settingFace(Context context) {
        if (udpHelp == null) {
            udpHelp = UdpHelp.getInstance(context, "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
            udpHelp.startClient();
        }
        mRootView.showLoading("数据传输中...");
        udpHelp.faceSendOnline();
    }

    //----------------------低功耗蓝牙搜索 5.1设备-------------------------
    public void scanBle() {
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
            mXMTClientSDK.openBluetooth();
        }
        mXMTClientSDK.setBleScanLister(this);
        mXMTClientSDK.searchDevice();
        Observable.just("").delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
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

    //开始搜索5.1设备
    @Override
    public void onSearchStarted() {
        mRootView.showLoading("正在扫描附近设备");
    }

    private NearMacAdapter mNearElevatorMacAdapter;
    /**
     * Backing list for the first result only. Later results are added to the adapter's own data.
     */
    private List<String> nearMacList = new ArrayList<>();

    //搜索到5.1设备
    @Override
    public void onDeviceFounded(SearchResult result) {
        KLog.e("----搜索到的电梯MAC----" + result.getAddress() + "----电梯名字----" + result.getName());

        if (result.getName().contains("JT") || result.getName().contains("XMT")) {
            mRootView.hideLoading();
            mRootView.showElevatorAlertDialog(mNearElevatorMacAdapter);

            List<String> data = mNearElevatorMacAdapter.getData();
            if (data != null && data.size() != 0) {
                //查询是否已经添加过了
                boolean needAdd = true;
                for (String macAddress : data) {
                    // No break after a match: the loop goes through the whole list, but one match
                    // is enough to skip the add.
                    if (result.getAddress().toString().equals(macAddress)) {
                        needAdd = false;
                        KLog.e("---已经添加过了----");
                    }
                }

                if (needAdd) {
                    //列入适配器
                    KLog.e("---添加附近电梯的MAC----" + result.getAddress());
                    mNearElevatorMacAdapter.addData(result.getAddress());
                }
            } else {
                //列入适配器
                KLog.e("----发现电梯的MAC----" + result.getAddress());
                nearMacList.add(result.getAddress());
                mNearElevatorMacAdapter.setNewData(nearMacList);
            }
        }
    }

    @Override
    public void onSearchStopped() {
        // The scan end and the scan cancel both clear the loading view shown in onSearchStarted.
        mRootView.hideLoading();
    }

    @Override
    public void onSearchCanceled() {
        mRootView.hideLoading();
    }

    //----------------------低功耗蓝牙搜索 5.1设备-------------------------
    public void getNewControlFromDB() {
        mLiteOrmHelper.getNewControlList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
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

    /**
     * 获取区域数据
     * 默认获取单元数据
     */
    public void getAreaFromDB() {
        // The unit list is loaded only after the areas have been delivered, so the view always
        // gets areas first.
        mLiteOrmHelper.getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<AreaEntity>>() {
                    @Override
                    public void accept(List<AreaEntity> areaEntities) throws Exception {
                        mRootView.showAreaList(areaEntities);
                        getUnitFromDB();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Must be called before any method that reads the current controller's wifi name or dt_mac_id.
     */
    public void setCurrentNewControl(NewControlEntity newControlEntity) {
        mCurrentNewControl = newControlEntity;
    }

    /**
     * 判断内呼地址是否经相同
     */
    public boolean isHaveControlIp(String ip) {
        boolean isHaveControlIp = false;
        if (!TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) {
            //修改查询单元内呼地址
            ArrayList<IPEntity> entityList = mLiteOrmHelper.getNewControlIPList(mCurrentNewControl.getDt_mac_id());
            IPEntity ms = null;
            if (entityList != null && !entityList.isEmpty()) {
                ms = entityList.get(0);
            }
            if (ms != null && ip.equals(ms.getIp())) {

            } else {
                // For an edit with a changed IP, every stored IP row is compared. ip2.getIp() must
                // not be null here, since equals is called on it.
                for (IPEntity ip2 : mLiteOrmHelper.getNewControlIPList()) {
                    if (ip2.getIp().equals(ip)) {
                        isHaveControlIp = true;
                        break;
                    }
                }
            }
        } else {
            //新增
            for (IPEntity ip2 : mLiteOrmHelper.getNewControlIPList()) {
                if (ip2.getIp().equals(ip)) {
                    isHaveControlIp = true;
                    break;
                }
            }
        }
        return isHaveControlIp;
    }

    /**
     * 判断人脸IP地址是否相同
     */
    public boolean isHaveFaceIp(String ip) {
        boolean isHaveFaceIp = false;
        if (!TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) {
            //修改
            ArrayList<IPEntity> entityList = mLiteOrmHelper.getNewControlIPList(mCurrentNewControl.getDt_mac_id());
            IPEntity ms = null;
            if (entityList != null && !entityList.isEmpty()) {
                ms = entityList.get(0);
            }
            if (ms != null && ip.equals(ms.getFace_ip())) {

            } else {
                for (IPEntity ip2 : mLiteOrmHelper.getNewControlIPList()) {
                    if (!TextUtils.isEmpty(ip2.getFace_ip())) {
                        if (ip2.getFace_ip().equals(ip)) {
                            isHaveFaceIp = true;
                            break;
                        }
                    }
                }
            }
        } else {
            //新增
            for (IPEntity ip2 : mLiteOrmHelper.getNewControlIPList()) {
                if (!TextUtils.isEmpty(ip2.getFace_ip())) {
                    if (ip2.getFace_ip().equals(ip)) {
                        isHaveFaceIp = true;
                        break;
                    }
                }
            }
        }
        return isHaveFaceIp;
    }

    /**
     * 判断摄像头IP是否相同
     */
    public boolean isHaveCameraIp(String ip) {
        boolean isHaveCameraIp = false;
        if (!TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) {
            //修改
            ArrayList<IPEntity> entityList = mLiteOrmHelper.getNewControlIPList(mCurrentNewControl.getDt_mac_id());
            IPEntity ms = null;
            if (entityList != null && !entityList.isEmpty()) {
                ms = entityList.get(0);
            }
            if (ms != null && ip.equals(ms.getCamera_ip())) {

            } else {
                for (IPEntity ip2 : mLiteOrmHelper.getNewControlIPList()) {
                    if (!TextUtils.isEmpty(ip2.getCamera_ip())) {
                        if (ip2.getCamera_ip().equals(ip)) {
                            isHaveCameraIp = true;
                            break;
                        }
                    }
                }
            }
        } else {
            //新增
            for (IPEntity ip2 : mLiteOrmHelper.getNewControlIPList()) {
                if (!TextUtils.isEmpty(ip2.getCamera_ip())) {
                    if (ip2.getCamera_ip().equals(ip)) {
                        isHaveCameraIp = true;
                        break;
                    }
                }
            }
        }
        return isHaveCameraIp;
    }

    /**
     * The three feature switches below let Utils decide from the stored data through the helper.
     */
    public boolean isOpenKeypwd() {
        return Utils.isSupportKeyboard(mLiteOrmHelper);
    }

    public boolean isOpenFinger() {
        return Utils.isSupportFinger(mLiteOrmHelper);
    }

    //FFF模式
    public boolean isOpenFingerF1() {
        return Utils.isSupportFingerF1(mLiteOrmHelper);
    }

    /**
     * Decrypts the first user's card password with AESCrypt and removes spaces. A missing row, a
     * null password or a decrypt error all give "".
     */
    public String getSqPwd() {
        ArrayList<UserInfoEntity> cardPwdEntities = mLiteOrmHelper.getUserInfo();
        if (cardPwdEntities != null && cardPwdEntities.size() > 0
                && cardPwdEntities.get(0).getCardPwd() != null) {

            String pwd = cardPwdEntities.get(0).getCardPwd();
            try {
                String cardPwd = new AESCrypt().decrypt(pwd);
                return cardPwd.replace(" ", "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * The guard tests the card password, not shanqu, so a row without a card password gives 0 even
     * when shanqu is set. A non-empty shanqu must be numeric for parseInt.
     */
    public int getShanqu() {
        ArrayList<UserInfoEntity> cardPwdEntities = mLiteOrmHelper.getUserInfo();
        if (cardPwdEntities != null && cardPwdEntities.size() > 0
                && cardPwdEntities.get(0).getCardPwd() != null) {
            String shanqu = cardPwdEntities.get(0).getShanqu();
            if (TextUtils.isEmpty(shanqu)) {
                return 0;
            } else {
                return Integer.parseInt(shanqu);
            }
        } else {
            return 0;
        }
    }

    /**
     * 上传Wifi 信息 新增
     */
    private void postNewControlInfo(NewControlInfoEntity infoEntity) {
        mModel.newControlSetDevInfo(infoEntity.getXqId(), infoEntity.getUnitId(), infoEntity.getDtNum(),
                infoEntity.getDevice_name(), infoEntity.getGateway(), infoEntity.getNetmask(), infoEntity.getIp(),
                infoEntity.getPort(), infoEntity.getWifi_name(), infoEntity.getWifi_pwd(), infoEntity.getBlue_mac(),
                infoEntity.getKeypwd_mac(), infoEntity.getKeypwd_mac2(), infoEntity.getFinger_mac1(),
                infoEntity.getFinger_mac2(), infoEntity.getFace_wifi_name(), infoEntity.getFace_wifi_pwd(),
                infoEntity.getFace_ip(), infoEntity.getFace_gateway(), infoEntity.getFace_netmask(),
                infoEntity.getCamera_username(), infoEntity.getCamera_pwd(), infoEntity.getCamera_ip(),
                infoEntity.getCamera_port(), infoEntity.getPosition(), infoEntity.getType(),infoEntity.getDevice_mac(),
                infoEntity.getZhiwen_mac1(),infoEntity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<NewControlInfoEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<NewControlInfoEntity>>> basejson) throws Exception {
                        if (basejson != null && basejson.isSuccess()) {
                            BaseEntity<List<NewControlInfoEntity>> result = basejson.getResult();
                            if (result.isSuccess()) {
                                KLog.w("postNewControlInfo postNewControlInfo 成功1 ");
                                mLiteOrmHelper.deleteNewControlInfo(infoEntity);
                                EventBus.getDefault().post(new RefreshDevListEvent());
                            }
                            if (result.getMsg() != null){
                                mRootView.showMessage(result.getMsg());
                            }
                        } else {
                            mRootView.showMessage("数据上传失败，请刷新上传");
                        }
                        killSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("数据上传失败，请切换到有效网络进行刷新");
                        throwable.printStackTrace();
                        killSelf();
                    }
                });
    }

    /**
     * 上传wifi信息 修改
     */
    private void postUpNewControlInfo(NewControlInfoEntity infoEntity) {
        mModel.newControlUpDevInfo(infoEntity.getDt_mac_id(), infoEntity.getDevice_name(),
                infoEntity.getGateway(), infoEntity.getNetmask(), infoEntity.getIp(),
                infoEntity.getPort(), infoEntity.getWifi_name(), infoEntity.getWifi_pwd(), infoEntity.getBlue_mac(),
                infoEntity.getKeypwd_mac(), infoEntity.getKeypwd_mac2(), infoEntity.getFinger_mac1(),
                infoEntity.getFinger_mac2(), infoEntity.getFace_wifi_name(), infoEntity.getFace_wifi_pwd(),
                infoEntity.getFace_ip(), infoEntity.getFace_gateway(), infoEntity.getFace_netmask(),
                infoEntity.getCamera_username(), infoEntity.getCamera_pwd(), infoEntity.getCamera_ip(),
                infoEntity.getCamera_port(), infoEntity.getPosition(), infoEntity.getType(), infoEntity.getDevice_mac(),
                infoEntity.getZhiwen_mac1(), infoEntity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson != null && baseEntityBaseJson.isSuccess()) {
                            BaseEntity baseEntity = baseEntityBaseJson.getResult();
                            if (baseEntity.isSuccess()) {
                                KLog.w("postUpNewControlInfo postUpNewControlInfo 成功1 ");
                                mLiteOrmHelper.deleteNewControlInfo(infoEntity);
                                EventBus.getDefault().post(new RefreshDevListEvent());
                            }
                            if (baseEntity.getMsg() != null){
                                mRootView.showMessage(baseEntity.getMsg());
                            }
                        } else {
                            mRootView.showMessage("数据上传失败，请刷新上传");
                        }
                        killSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("数据上传失败，请切换到有效网络进行刷新");
                        throwable.printStackTrace();
                        killSelf();
                    }
                });
    }

    /**
     * Waits two seconds, then hides loading and closes the view, even if the delay fails. This
     * keeps the last message visible before the screen closes.
     */
    private void killSelf() {
        Observable.just("").delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //切回主线程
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

    /**
     * 判断是否支持   人脸
     */
    public boolean isOpenFace(){
        return Utils.isSupportFace(mLiteOrmHelper);
    }

}
