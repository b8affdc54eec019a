/*
 * Removes pending user credentials from nearby Bluetooth access devices and reports each removal
 * to the server. Server lists of device MACs and pending deletions are cached in the local
 * database. loadDelInfo groups the pending rows by device MAC and starts a three-second scan that
 * matches advertising devices to the stored MACs. goToTongbu picks one device's queue and
 * connects; once notifications open, onResponse writes the first deletion, and each device reply
 * in noNewNotifyResutlt reports the entry just written and then writes the next, with indexSync
 * and mCurrenDelInfo as the shared cursor. When the queue runs out, the link is released and the
 * pending list for that device is fetched again.
 */
package com.norrano.property.mvp.presenter;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.NewBackEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.base.VeinEntity;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SyncDataContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.DeviceEntity;
import com.norrano.property.mvp.model.entity.EditStateBean;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfo;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The presenter implements all five SDK listener interfaces itself, so SDK callbacks land on its
 * methods and share the cursor fields below. initListen registers only three of them: connect,
 * notify and scan.
 */
@ActivityScope
public class SyncDataPresenter extends BasePresenter<SyncDataContract.Model, SyncDataContract.View> implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleCloseNotifyLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister {
    /**
     * getConnectStatus is compared against these in exSearchAgain. They have the values of the
     * Android profile states disconnected and disconnecting. reConnect compares against
     * BluetoothGatt.STATE_CONNECTED instead.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_DISCONNECTING = 3;
    /**
     * Handles errors of the server requests that are wrapped in ErrorHandleSubscriber; onDestroy
     * sets it to null.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    SpUtilsHelper mSpUtils;
    /**
     * Local store for the user, the device lists, the pending deletions and the unsent state
     * reports. onDestroy closes it.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    /**
     * Every Bluetooth step here (scan, connect, notify, write) goes through this SDK, which
     * answers through this class's listener methods.
     */
    @Inject
    XMTClientSDK mXMTClientSDK;
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * Makes initListen register the listeners only once. releaseListen clears the listeners but
     * leaves this flag set.
     */
    private boolean initListenState = false;
    /**
     * Address the SDK is connected or connecting to. It holds the scanned address (falseMac), not
     * the stored device MAC. The empty string means there is no target, and exSearchAgain and
     * reConnect treat that as a signal to stop.
     */
    private String connectingMac = "";
    /**
     * Cleared when a scan starts and handed to the view when the scan stops or is cancelled. Scan
     * hits themselves update deviceEntities, not this list.
     */
    private List<BluetoothVeinEntity> mBluetooths = new ArrayList<>();
    /**
     * Position of the next entry of delInfos to write. Each delete step advances it right after
     * writing, so while a reply is awaited it already points one past mCurrenDelInfo.
     * releaseBluetooth resets it to 0.
     */
    private int indexSync = 0;
    /**
     * Deletion queue for the selected device, taken from delMacInfo by goToTongbu or
     * getTongBuData. The delete steps walk it using indexSync.
     */
    private List<UnitDelInfo> delInfos;

    @Inject
    public SyncDataPresenter(SyncDataContract.Model model, SyncDataContract.View rootView) {
        super(model, rootView);

    }

    /**
     * Entry most recently written to the device. The postDelete reports read it when the reply
     * arrives, so they must run before the next delete step replaces it.
     */
    private UnitDelInfo mCurrenDelInfo;
    /**
     * Device being synced, set by goToTongbu. Its devType picks the delete and postDelete pair,
     * and its dtId is what refreshData fetches again.
     */
    private DeviceEntity mCurrenDev;
    /**
     * First stored user, cached by getDtList. getDevList(dtId, type) returns early while this is
     * null, and the user's id becomes xqId in the state reports.
     */
    private UserInfoEntity userInfoEntity;

    /**
     * Type last passed to getDevList(dtId, type); refreshData requests with it.
     */
    private int dtType = 1;


    /**
     * Writes one vein deletion for devType 2: it takes the next queued entry whose finger row has
     * a positive zw_number, then waits. The device reply reaches noNewNotifyResutlt, which reports
     * the entry and calls this method again. Entries without such a row are skipped by a recursive
     * call, one level per skipped entry. Example: with three entries where entry 0 is invalid and
     * entry 1 is valid, the index goes from 0 to 1, entry 1 is written, and the index becomes 2.
     */
    private void deleteFinger() {
        if (delInfos == null || delInfos.isEmpty()) {
            mRootView.showMessage("同步失败，没有信息要同步");
            mRootView.hideLoading();
            return;
        }
        if (indexSync < delInfos.size()) {
            mCurrenDelInfo = delInfos.get(indexSync);
            if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentFingerData() == null || mCurrenDelInfo.getCurrentFingerData().getZw_number() <= 0) {
                indexSync++;
                deleteFinger();
                return;
            }
            VeinEntity veinEntity = new VeinEntity();
            // The device is addressed by the numeric zw_number, sent as a string inside the JSON
            // body. The 105100 code is passed to the SDK unchanged.
            veinEntity.setVeinId("" + mCurrenDelInfo.getCurrentFingerData().getZw_number());
            mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(veinEntity), 105100);
            indexSync += 1;
        } else {
            releaseBluetooth();
            mRootView.showMessage("同步完成");
            refreshData();
        }
    }

    /**
     * Same walk as deleteFinger, for devType 4, using each entry's current ZhiWen row. Its device
     * reply also has the type 删除静脉, which is how noNewNotifyResutlt routes it back here.
     */
    private void deleteZhiWen() {
        if (delInfos == null || delInfos.isEmpty()) {
            mRootView.showMessage("同步失败，没有信息要同步");
            mRootView.hideLoading();
            return;
        }
        if (indexSync < delInfos.size()) {
            mCurrenDelInfo = delInfos.get(indexSync);
            if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentZhiWenData() == null || mCurrenDelInfo.getCurrentZhiWenData().getZw_number() <= 0) {
                indexSync++;
                deleteZhiWen();
                return;
            }
            VeinEntity veinEntity = new VeinEntity();
            veinEntity.setVeinId("" + mCurrenDelInfo.getCurrentZhiWenData().getZw_number());
            mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(veinEntity), 105100);
            indexSync += 1;
        } else {
            releaseBluetooth();
            mRootView.showMessage("同步完成");
            refreshData();
        }
    }

    /**
     * Card deletion walk for devType 1. An entry is used only if its current KaKou row has a
     * non-empty kakou_mac. Each write sends a one-item Register list through tongBuWrite, and the
     * reply of type 删除用户 advances the walk.
     */
    private void deleteKakou() {
        if (delInfos == null || delInfos.isEmpty()) {
            mRootView.showMessage("同步失败，没有信息要同步");
            mRootView.hideLoading();
            return;
        }
        if (indexSync < delInfos.size()) {
            mCurrenDelInfo = delInfos.get(indexSync);
            if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentKaKouData() == null || TextUtils.isEmpty(mCurrenDelInfo.getCurrentKaKouData().getKakou_mac())) {
                indexSync++;
                deleteKakou();
                return;
            }
            // The register names the credential by its kakou_mac in PhoneMac and its card_id in
            // note. The key-password walk builds the same record, with the password in place of
            // PhoneMac.
            List<Register> registers = new ArrayList<>();
            Register register = new Register();
            register.note = mCurrenDelInfo.getCurrentKaKouData().getCard_id() + "";
            register.setType(100700);
            register.setMark("");
            register.call_method = "1";
            register.PhoneMac = mCurrenDelInfo.getCurrentKaKouData().getKakou_mac();
            registers.add(register);
            mXMTClientSDK.tongBuWrite(connectingMac, registers);

            indexSync += 1;
        } else {
            releaseBluetooth();
            mRootView.showMessage("同步完成");
            refreshData();
        }
    }

    /**
     * Key-password deletion walk for devType 3, paced like deleteKakou. An entry is skipped unless
     * its current keypwd row has a non-empty password.
     */
    private void deleteKeypwd() {
        if (delInfos == null || delInfos.isEmpty()) {
            mRootView.showMessage("同步失败，没有信息要同步");
            mRootView.hideLoading();
            return;
        }
        if (indexSync < delInfos.size()) {
            mCurrenDelInfo = delInfos.get(indexSync);
            if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentKaypwdData() == null || TextUtils.isEmpty(mCurrenDelInfo.getCurrentKaypwdData().getKeypwd())) {
                indexSync++;
                deleteKeypwd();
                return;
            }
            List<Register> registers = new ArrayList<>();
            Register register = new Register();
            register.note = mCurrenDelInfo.getCurrentKaypwdData().getCard_id() + "";
            register.setType(100700);
            register.setMark("");
            register.call_method = "1";
            register.setPwd(mCurrenDelInfo.getCurrentKaypwdData().getKeypwd());
            registers.add(register);
            mXMTClientSDK.tongBuWrite(connectingMac, registers);

            indexSync += 1;
        } else {
            releaseBluetooth();
            mRootView.showMessage("同步完成");
            refreshData();
        }
    }

    /**
     * Fetches again the pending deletions for the device just synced, using its dtId and the
     * dtType remembered from getDevList(dtId, type). A response replaces the local rows for that
     * dtId only if it succeeds at both levels and its info is not null; the elevator list is then
     * rebuilt through getDtList. Any other response leaves the cache as it was.
     */
    private void refreshData() {
        if (mCurrenDev == null) return;
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String xqId = userInfo.get(0).getId();
            String dyId = mCurrenDev.getDtId();
            // xqId is the id of the first stored user. doOnSubscribe sits before
            // subscribeOn(mainThread), so showLoading runs on the main thread while the request
            // runs on io. RetryWithDelay repeats a failed request up to three times, two seconds
            // apart.
            mModel.getDelInfo(xqId, dyId, dtType)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        mRootView.showLoading();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> baseJson) {
                            if (baseJson.isSuccess()) {
                                if (baseJson.getResult() != null) {
                                    BaseEntity<List<UnitDelInfoEntity>> baseEntity = baseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        if (baseEntity.getInfo() != null) {
                                            // Old rows for this dtId are deleted before the new
                                            // list is saved, so the cache holds only the latest
                                            // server answer.
                                            mLiteOrmHelper.delDelDevInfoList(dyId);
                                            List<UnitDelInfoEntity> unitDelInfoEntityList = baseEntity.getInfo();
                                            mLiteOrmHelper.saveDelDevInfoList(unitDelInfoEntityList);
                                            // getDtList reads the user and device list again, so
                                            // the view's elevator list is rebuilt after each
                                            // completed sync.
                                            getDtList();
                                        }
                                    }

                                }
                            }
                        }
                    });
        }


    }


    private void searchBluetooth() {
        searchBluetoothStart();
    }

    /**
     * Turns Bluetooth on when it is off and hooks this presenter into the SDK; the callbacks below
     * fire only after this registration. On a device without BLE support it shows a message and
     * registers nothing.
     */
    public void initListen() {
        if (!mXMTClientSDK.isBleSupported()) {
            //设备不支持
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
            mXMTClientSDK.openBluetooth();
        }
        if (!initListenState) {
            initListenState = true;
            mXMTClientSDK.setBleConnectLister(this);
            mXMTClientSDK.setBleNotifyLister(this);
            mXMTClientSDK.setBleScanLister(this);
        }
    }

    /**
     * Detaches the three listeners so SDK callbacks stop reaching this presenter. It does not stop
     * a scan or drop a connection; releaseBluetooth does that.
     */
    public void releaseListen() {
        mXMTClientSDK.setBleConnectLister(null);
        mXMTClientSDK.setBleNotifyLister(null);
        mXMTClientSDK.setBleScanLister(null);
    }

    /**
     * Also caches the first user as userInfoEntity, which getDevList(dtId, type) and the state
     * reports depend on. Each stored device yields one ElevatorBean, keyed by dtId for type 1 and
     * doorId otherwise. An entry is skipped when its dtId or doorId equals the key of one already
     * added.
     */
    public void getDtList() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            userInfoEntity = userInfo.get(0);
            List<SettingNearMacEntity> devEntityList = mLiteOrmHelper.getAllDevList();
            List<ElevatorBean> elevatorBeans = new ArrayList<>();
            if (devEntityList != null && !devEntityList.isEmpty()) {
                for (SettingNearMacEntity settingNearMacEntity : devEntityList) {
                    boolean isRepeat = false;
                    for (ElevatorBean elevatorBean : elevatorBeans) {
                        // The key of each bean already added is compared with both ids of the
                        // candidate row. So a type 1 row keyed by dtId "7" also hides a later door
                        // row whose doorId is "7", and the reverse.
                        if (elevatorBean.getDtId().equals(settingNearMacEntity.getDtId())) isRepeat = true;
                    }
                    for (ElevatorBean elevatorBean : elevatorBeans) {
                        if (elevatorBean.getDtId().equals(settingNearMacEntity.getDoorId())) isRepeat = true;
                    }
                    if (!isRepeat) {
                        ElevatorBean elevatorBean = new ElevatorBean();
                        elevatorBean.setDt_number(settingNearMacEntity.getDtNumber() + "");
                        elevatorBean.setNumber(settingNearMacEntity.getDtNumber() + "");
                        // Example: a row with type 1, dtId "12" and doorId "30" gets key "12"; the
                        // same row with type 2 would get key "30".
                        elevatorBean.setDtId(settingNearMacEntity.getType() == 1 ? settingNearMacEntity.getDtId() : settingNearMacEntity.getDoorId());
                        elevatorBean.setType(settingNearMacEntity.getType());
                        elevatorBean.setUnit(settingNearMacEntity.getDtname());
                        elevatorBean.setMc(settingNearMacEntity.getDtname());
                        elevatorBeans.add(elevatorBean);
                    }
                }
            }
            mRootView.showDtList(elevatorBeans);
        }
    }

    /**
     * Starts a sync connection. The previous link is released first, which rewinds indexSync to 0,
     * so every sync starts from the head of delInfos.
     */
    private void connectBluetooth(String mac) {
        if (delInfos == null || delInfos.isEmpty()) {
            mRootView.showMessage("没有信息要同步");
            mRootView.hideLoading();
            return;
        }
        releaseBluetooth();
        mRootView.showLoading("连接中...");
        // Set after the release, because releaseBluetooth clears connectingMac.
        connectingMac = mac;
        exSearchAgain();
    }

    /**
     * Issues a connect to connectingMac and schedules a check five seconds later. The status
     * handed to that check is read once here, before the delay, not when the check fires. If it
     * was neither 0 nor 3, the link is released; errors only hide the loading indicator. An empty
     * connectingMac means the sync was given up, so the method releases instead of connecting.
     */
    private void exSearchAgain() {
        if ("".equals(connectingMac)) {
            releaseBluetooth();
            return;
        }

        mXMTClientSDK.connect(connectingMac);
        Observable.just(mXMTClientSDK.getConnectStatus(connectingMac))
                .delay(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(integer -> {
                    if (integer != STATE_DISCONNECTED && integer != STATE_DISCONNECTING)
                        releaseBluetooth();
                }, throwable -> {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /**
     * Common reset: stops any scan, disconnects the current target, clears connectingMac and
     * rewinds indexSync. delInfos and mCurrenDev are kept. Connecting, choosing devices and the
     * end of each walk all pass through here.
     */
    public void releaseBluetooth() {
        KLog.e("释放资源");
        mXMTClientSDK.stopSearch();
        mXMTClientSDK.discnt(connectingMac);
        connectingMac = "";
        mRootView.hideLoading();
        indexSync = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // The database helper is closed here, so no method of this presenter can use
        // mLiteOrmHelper after destruction.
        mLiteOrmHelper.closeLite();
    }

    /**
     * Scans for three seconds: the delay runs on io, then on the main thread the scan is stopped
     * and the list redrawn. Errors only hide the loading indicator.
     */
    private void searchBluetoothStart() {
        mXMTClientSDK.searchDevice();
        Observable.just(true)
                .delay(3000, TimeUnit.MILLISECONDS)//延时操作，延迟3秒执行
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(aBoolean -> {
                    stopScanBluetooth();
                }, throwable -> {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /**
     * Ends a scan window. Loading is hidden and the view is told to redraw, so devices marked
     * visible by onDeviceFounded show up.
     */
    private void stopScanBluetooth() {
        if (mXMTClientSDK != null) {
            mXMTClientSDK.stopSearch();
            if ("".equals(connectingMac)) mXMTClientSDK.discnt(connectingMac);
        }
        mRootView.hideLoading();
        mRootView.ntfDataSetChanged();
    }

    /**
     * A successful connect opens notifications, whose outcome arrives in onResponse. A failed
     * connect schedules reConnect, as long as the view still exists.
     */
    @Override
    public void connectedResult(Boolean connectResult, String MAC) {
        KLog.e("连接结果：" + connectResult + " mac=" + MAC);
        if (connectResult) {
            mXMTClientSDK.openNotify(MAC);
        } else {
            if (mRootView != null) {
                mRootView.showMessage("连接失败，正在重新连接...");
                reConnect(MAC);
            }
        }
    }

    /**
     * Retries two seconds later. The status of MAC is read at call time. If it was
     * STATE_CONNECTED, or the target has been cleared since, exSearchAgain runs, and it releases
     * the link when the target is empty. Otherwise connect is called again on connectingMac.
     * Errors release the link.
     */
    private void reConnect(String MAC) {
        Observable.just(mXMTClientSDK.getConnectStatus(MAC))
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(integer -> {
                    if (integer == BluetoothGatt.STATE_CONNECTED || "".equals(connectingMac)) {
                        exSearchAgain();
                    } else mXMTClientSDK.connect(connectingMac);
                }, throwable -> {
                    throwable.printStackTrace();
                    releaseBluetooth();
                });
    }

    /**
     * Shows the loading indicator and clears the list handed to the view when the scan ends.
     */
    @Override
    public void onSearchStarted() {
        mRootView.showLoading("正在搜索周围设备...");
        mBluetooths.clear();
    }

    /**
     * Marks the stored devices this scan hit; a scanned device needs both a name and an address to
     * count. A stored device matches when its MAC equals the scanned address, or when the name
     * contains the stored MAC with colons removed. For example, stored "AA:BB:CC:DD:EE:FF" matches
     * a device named "X-AABBCCDDEEFF" whatever its address. Both comparisons are case-sensitive.
     */
    @Override
    public void onDeviceFounded(SearchResult device) {
        KLog.w("SettingVeinPresenter onDeviceFounded = " + device.getAddress());
        KLog.w("SettingVeinPresenter onDeviceFounded name = " + device.getName());
        if (TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(device.getAddress())) return;
        //判断设备地址
        if (deviceEntities != null && !deviceEntities.isEmpty()) {
            for (DeviceEntity deviceEntity : deviceEntities) {
                if (TextUtils.isEmpty(deviceEntity.getMac())) continue;
                String deviceMac = deviceEntity.getMac().replace(":", "");
                if (deviceEntity.getMac().equals(device.getAddress()) || device.getName().contains(deviceMac)) {
                    deviceEntity.setShow(true);
                    // The scanned address is kept as falseMac, and goToTongbu connects to it,
                    // while delMacInfo stays keyed by the stored MAC.
                    deviceEntity.setFalseMac(device.getAddress());
                }
            }
        }

    }

    /**
     * Stopping and cancelling end the same way: loading is hidden and mBluetooths is shown.
     */
    @Override
    public void onSearchStopped() {
        mRootView.hideLoading();
        mRootView.showElevator(mBluetooths);
    }

    @Override
    public void onSearchCanceled() {
        KLog.w("onSearchCanceled = mBluetooths = " + mBluetooths);
        mRootView.hideLoading();
        mRootView.showElevator(mBluetooths);
    }

    /**
     * 根据返回的类型上报删除结果并继续删除下一条
     *
     * @param str 返回值
     */
    @Override
    public void noNewNotifyResutlt(String str) {
        KLog.w("SettingVeinPresenter noNewNotifyResutlt str = " + str);
        // A null or empty reply parses to null and is ignored.
        NewBackEntity backEntity = new Gson().fromJson(str, NewBackEntity.class);
        if (backEntity != null && backEntity.getType() != null) {
            String type = backEntity.getType();
            // Replies without a type, and types other than the two below, are ignored and leave
            // the queue where it is.
            switch (type) {

                case "删除用户":
                    if (mCurrenDev == null) {
                        mRootView.showMessage("设备信息为空");
                        releaseBluetooth();
                        return;
                    }
                    // devType 1 and 3 answer with 删除用户. The report for the entry just written must
                    // come first, because deleteKakou and deleteKeypwd replace mCurrenDelInfo with
                    // the next entry.
                    if (mCurrenDev.getDevType() == 1) {
                        postDeleteKakou();
                        deleteKakou();
                    } else if (mCurrenDev.getDevType() == 3) {
                        postDeleteKeypwd();
                        deleteKeypwd();
                    } else {
                        mRootView.showMessage("设备类型不对");
                        releaseBluetooth();
                    }
                    break;
                // Vein replies serve devType 2 and 4 in the same way. A reply whose type does not
                // fit the current device's devType stops the sync.
                case "删除静脉":
                    if (mCurrenDev == null) {
                        mRootView.showMessage("设备信息为空");
                        releaseBluetooth();
                        return;
                    }
                    if (mCurrenDev.getDevType() == 2) {
                        postDeleteFinger();
                        deleteFinger();
                    } else if (mCurrenDev.getDevType() == 4) {
                        postDeleteZhiWen();
                        deleteZhiWen();
                    } else {
                        mRootView.showMessage("设备类型不对");
                        releaseBluetooth();
                    }
                    break;
            }
        }
    }


    /**
     * Saves the deletion of mCurrenDelInfo's card row locally first, then reports it. The local
     * record is removed only when both the outer and inner results succeed, so reports that fail
     * stay saved. Card deletions are written with state 5 and type 1, the type EnterPresenter
     * sends again as a card report.
     */
    private void postDeleteKakou() {
        if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentKaKouData() == null) return;
        EditStateBean editStateBean = new EditStateBean();
        // xqId falls back to 0 when no user is cached. Otherwise the user id must parse as an int,
        // or parseInt throws before anything is saved.
        editStateBean.setXqId(userInfoEntity == null ? 0 : Integer.parseInt(userInfoEntity.getId()));
        editStateBean.setCard_id(mCurrenDelInfo.getCurrentKaKouData().getCard_id());
        editStateBean.setCard_state(5);
        editStateBean.setMac(mCurrenDelInfo.getCurrentKaKouData().getDt_mac());
        editStateBean.setType(1);
        mLiteOrmHelper.saveEditState(editStateBean);
        mModel.editKakouState("" + editStateBean.getXqId(), "" + editStateBean.getCard_id(), editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(baseEntityBaseJson -> {
                    KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                    if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                        mLiteOrmHelper.delEditStateList(editStateBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Key-password counterpart of postDeleteKakou: the same save-then-report flow, recorded with
     * type 3 and the keypwd_mac and sent through editKeypwdState.
     */
    private void postDeleteKeypwd() {
        if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentKaypwdData() == null) return;
        EditStateBean editStateBean = new EditStateBean();
        editStateBean.setXqId(userInfoEntity == null ? 0 : Integer.parseInt(userInfoEntity.getId()));
        editStateBean.setCard_id(mCurrenDelInfo.getCurrentKaypwdData().getCard_id());
        editStateBean.setCard_state(5);
        editStateBean.setMac(mCurrenDelInfo.getCurrentKaypwdData().getKeypwd_mac());
        editStateBean.setType(3);
        mLiteOrmHelper.saveEditState(editStateBean);
        mModel.editKeypwdState("" + editStateBean.getXqId(), "" + editStateBean.getCard_id(), editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(baseEntityBaseJson -> {
                    KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                    if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                        mLiteOrmHelper.delEditStateList(editStateBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Finger counterpart of postDeleteKakou: recorded with type 2 and the finger_mac and sent
     * through editFingerState. The local record stays unless both result levels succeed.
     */
    private void postDeleteFinger() {
        if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentFingerData() == null) return;
        EditStateBean editStateBean = new EditStateBean();
        editStateBean.setXqId(userInfoEntity == null ? 0 : Integer.parseInt(userInfoEntity.getId()));
        editStateBean.setCard_id(mCurrenDelInfo.getCurrentFingerData().getCard_id());
        editStateBean.setCard_state(5);
        editStateBean.setMac(mCurrenDelInfo.getCurrentFingerData().getFinger_mac());
        editStateBean.setType(2);
        mLiteOrmHelper.saveEditState(editStateBean);
        mModel.editFingerState("" + editStateBean.getXqId(), "" + editStateBean.getCard_id(), editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(baseEntityBaseJson -> {
                    KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                    if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                        mLiteOrmHelper.delEditStateList(editStateBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Counterpart for devType 4: recorded with type 4 and the zhiwen_mac and sent through
     * editFingerF1State. It reports only the entry's current ZhiWen row, which loadDelInfo set to
     * the last matching row.
     */
    private void postDeleteZhiWen() {
        if (mCurrenDelInfo == null || mCurrenDelInfo.getCurrentZhiWenData() == null) return;
        EditStateBean editStateBean = new EditStateBean();
        editStateBean.setXqId(userInfoEntity == null ? 0 : Integer.parseInt(userInfoEntity.getId()));
        editStateBean.setCard_id(mCurrenDelInfo.getCurrentZhiWenData().getCard_id());
        editStateBean.setCard_state(5);
        editStateBean.setMac(mCurrenDelInfo.getCurrentZhiWenData().getZhiwen_mac());
        editStateBean.setType(4);
        mLiteOrmHelper.saveEditState(editStateBean);
        mModel.editFingerF1State("" + editStateBean.getXqId(), "" + editStateBean.getCard_id(), editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(baseEntityBaseJson -> {
                    KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                    if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                        mLiteOrmHelper.delEditStateList(editStateBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Required by the notify listener. This sync reads device replies in noNewNotifyResutlt, and
     * this method does nothing.
     */
    @Override
    public void onNotifyResult(Register arg) {

    }


    @Override
    public void closeNotifyOnResponse(boolean open) {

    }

    /**
     * Result of openNotify after a successful connect. On failure the connection is retried. On
     * success the walk for mCurrenDev's devType writes its first entry, and noNewNotifyResutlt
     * drives every later entry.
     */
    @Override
    public void onResponse(boolean notify) {
        if (!notify) {
            reConnect(connectingMac);
            mRootView.showMessage("连接失败");
        } else {
            mRootView.showMessage("连接成功");
            mRootView.showLoading("同步中....");
            if (mCurrenDev == null) {
                mRootView.showMessage("设备为空，传输失败");
                releaseBluetooth();
                return;
            }
            switch (mCurrenDev.getDevType()) {

                case 1:
                    deleteKakou();
                    break;
                case 2:
                    deleteFinger();
                    break;
                case 3:
                    deleteKeypwd();
                    break;
                case 4:
                    deleteZhiWen();
                    break;
                default:
                    mRootView.showMessage("设备类型不正确，传输失败！");
                    releaseBluetooth();
            }
        }
    }


    /**
     * A failed write hides the loading indicator but leaves the link and the cursor as they are;
     * indexSync has already moved past the entry whose write failed.
     */
    @Override
    public void writerOnResponse(boolean writer) {
        KLog.w("SettingVeinPresenter writerOnResponse = " + writer);
        if (!writer) {
            mRootView.showMessage("传输失败，请重新传输");
            mRootView.hideLoading();
        }
    }

    /**
     * Pending deletion entries per stored device MAC, rebuilt by loadDelInfo. It holds only
     * devices with at least one entry and is null until loadDelInfo first runs.
     */
    private Map<String, List<UnitDelInfo>> delMacInfo;

    /**
     * Groups the cached pending deletions for dtId by device. devList becomes the shared
     * deviceEntities that onDeviceFounded marks, and delMacInfo is replaced. A stored row matches
     * a device when the row's MAC for that kind of device equals the device MAC. Types 1 to 3 also
     * require, in turn, a non-empty kakou_mac, a positive zw_number or a non-empty password.
     * Afterwards the view is redrawn and a scan starts, so the matched devices can be found.
     */
    public void loadDelInfo(List<DeviceEntity> devList, String dtId) {
        this.deviceEntities = devList;
        delMacInfo = new HashMap<>();
        if (deviceEntities != null && !deviceEntities.isEmpty()) {
            for (DeviceEntity deviceEntity : deviceEntities) {
                // Counts from an earlier call are cleared, so devices without pending rows show
                // zero.
                deviceEntity.setNeedNum(0);
            }
        }
        List<UnitDelInfoEntity> unitDelInfoEntityList = mLiteOrmHelper.getDelDevInfoList(dtId);
        // Only the first entity read for this dtId is used.
        if (!unitDelInfoEntityList.isEmpty() && !deviceEntities.isEmpty()) {
            UnitDelInfoEntity unitDelInfoEntity = unitDelInfoEntityList.get(0);
            List<UnitDelInfo> infos = unitDelInfoEntity.getList();
            for (DeviceEntity deviceEntity : deviceEntities) {
                List<UnitDelInfo> list = new ArrayList<>();
                // For types 1 to 3 each matching row gets its own new entry, carrying the user's
                // name and menpai and that row as current data, so entries are not shared between
                // rows or devices.
                for (UnitDelInfo unitDelInfo : infos) {
                    if (deviceEntity.getDevType() == 1) {
                        List<UnitDelInfo.KaKouData> kaKouDataList = unitDelInfo.getKakou_data();
                        if (kaKouDataList != null && !kaKouDataList.isEmpty()) {
                            for (UnitDelInfo.KaKouData data : kaKouDataList) {
                                if (!TextUtils.isEmpty(data.getDt_mac()) && deviceEntity.getMac().equals(data.getDt_mac())
                                        && !TextUtils.isEmpty(data.getKakou_mac())) {
                                    UnitDelInfo delInfo = newEntryFor(unitDelInfo);
                                    delInfo.setCurrentKaKouData(data);
                                    list.add(delInfo);
                                }
                            }
                        }

                    } else if (deviceEntity.getDevType() == 2) {
                        List<UnitDelInfo.FingerData> fingerDataList = unitDelInfo.getFinger_data();
                        if (fingerDataList != null && !fingerDataList.isEmpty()) {
                            for (UnitDelInfo.FingerData data : fingerDataList) {
                                if (!TextUtils.isEmpty(data.getFinger_mac()) && deviceEntity.getMac().equals(data.getFinger_mac())
                                        && data.getZw_number() > 0) {
                                    UnitDelInfo delInfo = newEntryFor(unitDelInfo);
                                    delInfo.setCurrentFingerData(data);
                                    list.add(delInfo);
                                }
                            }
                        }

                    } else if (deviceEntity.getDevType() == 3) {
                        List<UnitDelInfo.KeypwdData> keypwdData = unitDelInfo.getKeypwd_data();
                        if (keypwdData != null && !keypwdData.isEmpty()) {
                            for (UnitDelInfo.KeypwdData data : keypwdData) {
                                if ( !TextUtils.isEmpty(data.getKeypwd_mac()) && deviceEntity.getMac().equals(data.getKeypwd_mac())
                                        &&  !TextUtils.isEmpty(data.getKeypwd())) {
                                    UnitDelInfo delInfo = newEntryFor(unitDelInfo);
                                    delInfo.setCurrentKaypwdData(data);
                                    list.add(delInfo);
                                }
                            }
                        }
                    } else if (deviceEntity.getDevType() == 4) {
                        // Type 4 groups differently: each source user gives at most one entry.
                        // That entry holds every matching ZhiWen row in zhiwen_data, and its
                        // current data is left at the last matching row. Example: rows r1 and r2
                        // on this MAC and r3 on another give one entry with [r1, r2] and current
                        // row r2. No zw_number check is made here; deleteZhiWen skips non-positive
                        // values.
                        List<UnitDelInfo.ZhiWenData> zhiWenDataList = unitDelInfo.getZhiwen_data();
                        UnitDelInfo delInfo = new UnitDelInfo();
                        if (zhiWenDataList != null && !zhiWenDataList.isEmpty()) {
                            ArrayList<UnitDelInfo.ZhiWenData> newZhiWenDataList = new ArrayList<>();
                            for (UnitDelInfo.ZhiWenData data : zhiWenDataList) {
                                // Unlike types 1 to 3, only the MAC is checked for these rows.
                                if (!TextUtils.isEmpty(data.getZhiwen_mac()) && deviceEntity.getMac().equals(data.getZhiwen_mac())) {
                                    delInfo.setUser_name(unitDelInfo.getUser_name());
                                    delInfo.setMenpai(unitDelInfo.getMenpai());
                                    delInfo.setCurrentZhiWenData(data);
                                    newZhiWenDataList.add(data);
                                }
                            }
                            if (newZhiWenDataList.size() > 0) {
                                delInfo.setZhiwen_data(newZhiWenDataList);
                                list.add(delInfo);
                            }

                        }
                    }
                }
                // needNum counts list entries, one per matching row. Devices with
                // nothing pending get no map entry, so goToTongbu reports nothing to sync for
                // them.
                if (list.size() > 0) {
                    deviceEntity.setNeedNum(list.size());
                    delMacInfo.put(deviceEntity.getMac(), list);
                }
            }
        }
        mRootView.ntfDataSetChanged();
        searchBluetooth();
    }

    /**
     * Copies only the user name and menpai; the caller sets the one row this entry stands for.
     */
    private UnitDelInfo newEntryFor(UnitDelInfo source) {
        UnitDelInfo delInfo = new UnitDelInfo();
        delInfo.setUser_name(source.getUser_name());
        delInfo.setMenpai(source.getMenpai());
        return delInfo;
    }

    /**
     * Builds the device list for one elevator or door; getDtList must have cached the user first.
     * dtType is kept for refreshData, and any open link is released. Each stored row yields one
     * DeviceEntity per usable MAC field: kakou as devType 1, finger and finger2 as 2, keypwd as 3,
     * zhiwen and zhiwen2 as 4. So one row gives zero to six devices, and the view gets the list
     * only when it is not empty.
     */
    public void getDevList(String dtId, int type) {
        if (userInfoEntity == null) return;
        dtType = type;
        releaseBluetooth();
        mRootView.showLoading();
        List<SettingNearMacEntity> devEntityList = mLiteOrmHelper.getDevList(dtId, type);
        if (devEntityList != null && !devEntityList.isEmpty()) {
            List<DeviceEntity> deviceEntities = new ArrayList<>();
            for (SettingNearMacEntity devEntity : devEntityList) {
                // A MAC counts only if something remains after removing the colons: "AA:BB"
                // passes, ":::" does not.
                if (!TextUtils.isEmpty(devEntity.getMac()) && !TextUtils.isEmpty(devEntity.getMac().replace(":", ""))) {
                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setDevType(1);
                    deviceEntity.setType(devEntity.getType());
                    deviceEntity.setDtId(devEntity.getDtId());
                    deviceEntity.setDtname(devEntity.getDtname());
                    deviceEntity.setMac(devEntity.getMac());
                    deviceEntities.add(deviceEntity);
                }
                if (!TextUtils.isEmpty(devEntity.getFinger_mac()) && !TextUtils.isEmpty(devEntity.getFinger_mac().replace(":", ""))) {
                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setDevType(2);
                    deviceEntity.setType(devEntity.getType());
                    deviceEntity.setDtId(devEntity.getDtId());
                    deviceEntity.setDtname(devEntity.getDtname());
                    deviceEntity.setMac(devEntity.getFinger_mac());
                    deviceEntities.add(deviceEntity);
                }

                if (!TextUtils.isEmpty(devEntity.getFinger_mac2()) && !TextUtils.isEmpty(devEntity.getFinger_mac2().replace(":", ""))) {
                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setDevType(2);
                    deviceEntity.setType(devEntity.getType());
                    deviceEntity.setDtId(devEntity.getDtId());
                    deviceEntity.setDtname(devEntity.getDtname());
                    deviceEntity.setMac(devEntity.getFinger_mac2());
                    deviceEntities.add(deviceEntity);
                }
                if (!TextUtils.isEmpty(devEntity.getKeypwd_mac()) && !TextUtils.isEmpty(devEntity.getKeypwd_mac().replace(":", ""))) {
                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setDevType(3);
                    deviceEntity.setType(devEntity.getType());
                    deviceEntity.setDtId(devEntity.getDtId());
                    deviceEntity.setDtname(devEntity.getDtname());
                    deviceEntity.setMac(devEntity.getKeypwd_mac());
                    deviceEntities.add(deviceEntity);
                }
                if (!TextUtils.isEmpty(devEntity.getZhiwen_mac()) && !TextUtils.isEmpty(devEntity.getZhiwen_mac().replace(":", ""))) {
                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setDevType(4);
                    deviceEntity.setType(devEntity.getType());
                    deviceEntity.setDtId(devEntity.getDtId());
                    deviceEntity.setDtname(devEntity.getDtname());
                    deviceEntity.setMac(devEntity.getZhiwen_mac());
                    deviceEntities.add(deviceEntity);
                }
                if (!TextUtils.isEmpty(devEntity.getZhiwen_mac2()) && !TextUtils.isEmpty(devEntity.getZhiwen_mac2().replace(":", ""))) {
                    DeviceEntity deviceEntity = new DeviceEntity();
                    deviceEntity.setDevType(4);
                    deviceEntity.setType(devEntity.getType());
                    deviceEntity.setDtId(devEntity.getDtId());
                    deviceEntity.setDtname(devEntity.getDtname());
                    deviceEntity.setMac(devEntity.getZhiwen_mac2());
                    deviceEntities.add(deviceEntity);
                }
            }
            if (!deviceEntities.isEmpty()) mRootView.showDevList(deviceEntities);
        }

    }

    /**
     * Fetches the device MAC list for the cached user from the server, passing "1", and replaces
     * the local list. From it, it collects the distinct dtIds of type 1 rows and the distinct
     * doorIds of all other rows. Each non-empty id set is sent as one comma-joined request for
     * pending deletions. getDtList rebuilds the elevator list without waiting for those requests.
     */
    public void getDevList() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String xqId = userInfo.get(0).getId();
            mModel.getMacName(xqId, "1")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        mRootView.showLoading();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SettingNearMacEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<SettingNearMacEntity>>> baseJson) {
                            if (baseJson.isSuccess()) {
                                if (baseJson.getResult() != null) {
                                    BaseEntity<List<SettingNearMacEntity>> baseEntity = baseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        if (baseEntity.getInfo() != null) {
                                            // Local devices are cleared only after a valid list
                                            // has arrived, and saveDevList below refills them from
                                            // that list.
                                            mLiteOrmHelper.delDevList();
                                            List<SettingNearMacEntity> macEntityList = baseEntity.getInfo();
                                            StringBuilder userTypeDt = new StringBuilder();
                                            StringBuilder propertyTypeDoor = new StringBuilder();
                                            for (SettingNearMacEntity macEntity : macEntityList) {
                                                if (macEntity.getType() == 1) {

                                                    // Ids that are empty or "0" are left out. Duplicates
                                                    // are found by splitting the growing string on
                                                    // commas: dtIds "5", "5", "8" give "5,8,", which is
                                                    // trimmed below to "5,8".
                                                    if (!TextUtils.isEmpty(macEntity.getDtId()) && !"0".equals(macEntity.getDtId())) {
                                                        boolean equlsr = false;
                                                        if (userTypeDt.length() > 0) {
                                                            String[] dtIdS = userTypeDt.toString().split(",");
                                                            for (String st : dtIdS) {
                                                                if (macEntity.getDtId().equals(st)) {
                                                                    equlsr = true;
                                                                }
                                                            }
                                                        }
                                                        if (!equlsr) {
                                                            userTypeDt.append(macEntity.getDtId()).append(",");
                                                        }
                                                    }
                                                } else {
                                                    if (!TextUtils.isEmpty(macEntity.getDoorId()) && !"0".equals(macEntity.getDoorId())) {
                                                        boolean equlsr = false;
                                                        if (propertyTypeDoor.length() > 0) {
                                                            String[] dtIdS = propertyTypeDoor.toString().split(",");
                                                            for (String st : dtIdS) {
                                                                if (macEntity.getDoorId().equals(st)) {
                                                                    equlsr = true;
                                                                }
                                                            }
                                                        }
                                                        if (!equlsr) {
                                                            propertyTypeDoor.append(macEntity.getDoorId()).append(",");
                                                        }
                                                    }
                                                }
                                            }

                                            // Removes the trailing comma left by the loop.
                                            if (userTypeDt.length() > 0) {
                                                userTypeDt.setLength(userTypeDt.length() - 1);
                                            }
                                            if (propertyTypeDoor.length() > 0) {
                                                propertyTypeDoor.setLength(propertyTypeDoor.length() - 1);
                                            }
                                            // The full server list is saved, including rows whose
                                            // ids were left out of the joined strings.
                                            mLiteOrmHelper.saveDevList(macEntityList);

                                            if (!TextUtils.isEmpty(userTypeDt.toString())) {
                                                loadDelInfoByDtId(userTypeDt.toString());
                                            }
                                            if (!TextUtils.isEmpty(propertyTypeDoor.toString())) {
                                                loadDelInfoByDoorId(propertyTypeDoor.toString());
                                            }
                                            getDtList();
                                        }
                                    }

                                }
                            }
                        }
                    });
        }

    }


    /**
     * Loads pending deletions for door-type devices: doorId is a comma-joined list of ids, and 2
     * is the type. On full success the local rows keyed by that same joined string are replaced;
     * any other outcome leaves the cache untouched.
     */
    private void loadDelInfoByDoorId(String doorId) {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String xqId = userInfo.get(0).getId();
            mModel.getDelInfo(xqId, doorId, 2)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        mRootView.showLoading();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> baseJson) {
                            if (baseJson.isSuccess()) {
                                if (baseJson.getResult() != null) {
                                    BaseEntity<List<UnitDelInfoEntity>> baseEntity = baseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        if (baseEntity.getInfo() != null) {
                                            mLiteOrmHelper.delDelDevInfoList(doorId);
                                            List<UnitDelInfoEntity> unitDelInfoEntityList = baseEntity.getInfo();
                                            mLiteOrmHelper.saveDelDevInfoList(unitDelInfoEntityList);
                                        }
                                    }

                                }
                            }
                        }
                    });
        }

    }

    /**
     * Type 1 counterpart of loadDelInfoByDoorId: it requests with type 1 and replaces the rows
     * keyed by the joined dtIds.
     */
    private void loadDelInfoByDtId(String dtIds) {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String xqId = userInfo.get(0).getId();
            mModel.getDelInfo(xqId, dtIds, 1)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> {
                        mRootView.showLoading();
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> baseJson) {
                            if (baseJson.isSuccess()) {
                                if (baseJson.getResult() != null) {
                                    BaseEntity<List<UnitDelInfoEntity>> baseEntity = baseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        if (baseEntity.getInfo() != null) {
                                            mLiteOrmHelper.delDelDevInfoList(dtIds);
                                            List<UnitDelInfoEntity> unitDelInfoEntityList = baseEntity.getInfo();
                                            mLiteOrmHelper.saveDelDevInfoList(unitDelInfoEntityList);
                                        }
                                    }

                                }
                            }
                        }
                    });
        }

    }

    /**
     * Devices shown for the current elevator or door, set by loadDelInfo. onDeviceFounded marks
     * them in place, and goToTongbu later receives one of them.
     */
    private List<DeviceEntity> deviceEntities;

    @Override
    public void dealOver(boolean deal) {

    }

    @Override
    public void onLadderNotifyResult(CardLog arg) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean deal) {

    }


    /**
     * Starts syncing one device. Three things are needed: delMacInfo built by loadDelInfo, a queue
     * for the device's stored MAC, and a falseMac from a scan. If any is missing, a message is
     * shown and nothing else happens.
     */
    public void goToTongbu(DeviceEntity deviceEntity) {
        if (delMacInfo == null) {
            mRootView.showMessage("同步信息为空");
            mRootView.hideLoading();
            return;
        }
        delInfos = delMacInfo.get(deviceEntity.getMac());
        if (delInfos == null) {
            mRootView.showMessage("没有要同步的信息");
            mRootView.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(deviceEntity.getFalseMac())) {
            mRootView.showMessage("mac为空！");
            mRootView.hideLoading();
            return;
        }
        // Set only after every check passes, so a refused request keeps the previous device for
        // refreshData.
        mCurrenDev = deviceEntity;
        connectBluetooth(deviceEntity.getFalseMac());
    }

    /**
     * Looks up a device's queue the same way goToTongbu does and returns it, or returns null after
     * showing a message. It also replaces delInfos, the queue that a running walk reads.
     */
    public List<UnitDelInfo> getTongBuData(DeviceEntity deviceEntity) {
        if (delMacInfo == null) {
            mRootView.showMessage("同步信息为空");
            mRootView.hideLoading();
            return null;
        }
        delInfos = delMacInfo.get(deviceEntity.getMac());
        if (delInfos == null) {
            mRootView.showMessage("没有要同步的信息");
            mRootView.hideLoading();
            return null;
        }
        return delInfos;

    }
}
