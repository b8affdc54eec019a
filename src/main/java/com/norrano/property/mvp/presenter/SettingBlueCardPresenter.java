/*
 * Drives a screen that lists the user's elevator (type 1) and door (type 2) devices, loads the
 * KouKa entries for one chosen device, finds that device over Bluetooth LE and writes the entries
 * to it, then reports each result to the server. getDtList fills the device list and
 * fingerDevList, and getKaKouDatas fixes mDtId and type. searchBluetooth scans for about three
 * seconds, and onDeviceFounded keeps only advertisers that match a MAC stored for mDtId.
 * connectBluetooth connects and enables notifications, and onResponse marks the link ready, which
 * tongBuAndUpAll requires before it sends Register entries with tongBuWrite. Each device reply
 * reaches noNewNotifyResutlt, which posts the state of the next entry in order through
 * editKakouState; posts that fail are stored locally and resent by postTongBuKouKaState.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.MessegeUtil;
import com.inuker.bluetooth.library.base.NewBackEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.DateUtil;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingBlueCardContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.KouKaElevatorBean;
import com.norrano.property.mvp.model.entity.KouKaListEntity;
import com.norrano.property.mvp.model.entity.KouKaStateBean;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Scoped to the activity, so one presenter holds the scan, connection and sync state for the
 * screen's lifetime. It implements the client's scan, connect, close-notify, write and notify
 * listener interfaces, so every Bluetooth callback lands here.
 */
@ActivityScope
public class SettingBlueCardPresenter extends BasePresenter<SettingBlueCardContract.Model, SettingBlueCardContract.View> implements XMTClientSDK.BleScanLister
        , XMTClientSDK.BleConnectLister, XMTClientSDK.BleCloseNotifyLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtils;
    /**
     * The Bluetooth client used by every scan, connect and write call; after initListen its
     * listeners point back at this presenter.
     */
    @Inject
    XMTClientSDK mXMTClientSDK;
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    /** The chosen unit or door; empty until getKaKouDatas has chosen one, when no scan result matches. */
    private String mDtId = "";
    /**
     * Guards listener registration in initListen so the presenter registers itself once.
     */
    private boolean initListenState = false;
    /**
     * Address of the device being connected; it is set in the delayed callback of
     * connectBluetooth, cleared by releaseBluetooth, and used as the target of tongBuWrite.
     */
    private String connectingMac = "";
    /**
     * The configured MAC from fingerDevList that was matched to connectingMac, kept as falseMac in
     * the scan entity.
     */
    private String connectingFalseMac = "";
    private Disposable disReg = null;
    private Disposable reReg = null;
    /**
     * Timers held so they can be replaced or disposed: searchDis ends a scan, and connectDis
     * starts a delayed connect.
     */
    private Disposable searchDis;
    private Disposable connectDis;
    /**
     * Last pair handed to connect; exSearchAgain falls back to it when connectingMac is empty, and
     * currentFalseMac is the dt_mac used by the tongBuAndUpAll filter and by the state posts.
     */
    private String currentMac, currentFalseMac;
    /**
     * Set by getKaKouDatas; it picks the list endpoint, the reg_state values checked in
     * tongBuAndUpAll, whether a doorId is sent, and the type stored in scan entities and
     * failed-post records.
     */
    private int type = 1;//1电梯，2门禁
    /**
     * Scan matches for the current search, deduplicated by falseMac and handed to the view in
     * onSearchCanceled.
     */
    private List<BluetoothVeinEntity> mBluetooths = new ArrayList<>();
    /**
     * Becomes 1 only in onResponse(true) and goes back to 0 in releaseBluetooth; tongBuAndUpAll
     * writes only when it is 1.
     */
    private int mConnectState = 0;

    @Inject
    public SettingBlueCardPresenter(SettingBlueCardContract.Model model, SettingBlueCardContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Configured devices read from the local database by getDtList; onDeviceFounded matches scans
     * against it, so a scan before getDtList finds nothing.
     */
    private List<SettingNearMacEntity> fingerDevList;

    /**
     * Reads fingerDevList before the request, so onDeviceFounded can match scans even if the
     * request fails, then asks the server for the first stored user's device lists. With no stored
     * user, nothing is requested. Elevator rows become type 1 and door rows type 2, all in one
     * list.
     */
    public void getDtList() {
        fingerDevList = mLiteOrmHelper.getAllDevList();
        List<UserInfoEntity> infoEntityList = mLiteOrmHelper.getUserInfo();
        if (null != infoEntityList && infoEntityList.size() > 0) {
            UserInfoEntity userBean = infoEntityList.get(0);

            mModel.getElevator(userBean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<ElevatorEntity>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<ElevatorEntity>> baseJson) throws Exception {
                            // A failed envelope falls back to the cached list from
                            // getElevatorFromDB; a successful envelope whose inner result failed
                            // shows nothing.
                            if (baseJson.isSuccess()) {
                                BaseEntity<ElevatorEntity> entity = baseJson.getResult();
                                if (entity.isSuccess()) {
                                    ElevatorEntity elevatorEntity = entity.getInfo();
                                    List<KouKaElevatorBean> elevatorEntities = new ArrayList<>();
                                    if (elevatorEntity.getDtList() != null && !elevatorEntity.getDtList().isEmpty()) {
                                        for (ElevatorEntity.DtListBean dtListBean : elevatorEntity.getDtList()) {
                                            {
                                                KouKaElevatorBean bean = new KouKaElevatorBean();
                                                bean.setId(dtListBean.getDt_id());
                                                bean.setNumber(dtListBean.getDt_number());
                                                bean.setMc(dtListBean.getMc());
                                                bean.setType(1);
                                                elevatorEntities.add(bean);
                                            }
                                        }
                                    }
                                    if (elevatorEntity.getDoorList() != null && !elevatorEntity.getDoorList().isEmpty()) {
                                        for (ElevatorEntity.DoorListBean dtListBean : elevatorEntity.getDoorList()) {
                                            {
                                                KouKaElevatorBean bean = new KouKaElevatorBean();
                                                bean.setId(dtListBean.getDoor_id());
                                                bean.setNumber(dtListBean.getDt_number());
                                                bean.setType(2);
                                                bean.setMc(dtListBean.getMc());
                                                elevatorEntities.add(bean);
                                            }
                                        }
                                    }
                                    // An empty list is still saved and shown, so the view is
                                    // cleared as well as warned.
                                    if (elevatorEntities.isEmpty()) {
                                        mRootView.showMessage("社区内没有指纹设备");
                                        mRootView.hideLoading();
                                    }
                                    // The old cache is deleted before the new list is saved, so
                                    // the database holds only the latest server list; the outcome
                                    // of the save is only logged.
                                    mLiteOrmHelper.deleteKouKaElevatorList();
                                    mLiteOrmHelper.saveKouKaElevatorList(elevatorEntities)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                            .subscribe(new Consumer<Integer>() {
                                                @Override
                                                public void accept(Integer integer) throws Exception {
                                                    KLog.w("saveElevatorList integer = " + integer);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    throwable.printStackTrace();
                                                }
                                            });
                                    mRootView.showDtList(elevatorEntities);
                                }
                            } else {
                                getElevatorFromDB();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // A network or parsing error also falls back to the cached list, so
                            // the screen still shows the last devices when offline.
                            getElevatorFromDB();
                        }
                    });
        }
    }

    /**
     * Shows the list that the last successful getDtList saved; errors are only printed, and the
     * view stays as it was.
     */
    private void getElevatorFromDB() {
        mLiteOrmHelper.getKouKaElevatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<KouKaElevatorBean>>() {
                    @Override
                    public void accept(ArrayList<KouKaElevatorBean> elevatorEntities) throws Exception {
                        mRootView.showDtList(elevatorEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Stores dtId and type before any request, because onDeviceFounded, tongBuAndUpAll and
     * tongBuCardState read them later. Type 1 asks the elevator endpoint and any other value asks
     * the door endpoint. Every failure path calls showKouKaList(null), so the view drops the
     * previous list.
     */
    public void getKaKouDatas(String dtId, int type) {
        mDtId = dtId;
        this.type = type;
        List<UserInfoEntity> infoEntityList = mLiteOrmHelper.getUserInfo();
        if (null != infoEntityList && infoEntityList.size() > 0) {
            UserInfoEntity userBean = infoEntityList.get(0);
            if (type == 1) {
                mModel.getKaKouDatas(userBean.getId(), dtId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity<KouKaListEntity>>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity<KouKaListEntity>> baseJson) throws Exception {
                                if (baseJson.isSuccess()) {
                                    BaseEntity<KouKaListEntity> result = baseJson.getResult();
                                    if (result.isSuccess()) {
                                        List<KouKaListEntity.KouKa> kaList = result.getInfo().getKakou_datas();
                                        if (null != kaList && !kaList.isEmpty()) {
                                            mRootView.showKouKaList(kaList);
                                        } else {
                                            mRootView.showKouKaList(null);
                                            mRootView.showMessage("没有获取到扣卡");
                                        }
                                    } else {
                                        mRootView.showKouKaList(null);
                                        mRootView.showMessage("没有数据要同步");
                                    }
                                } else {
                                    mRootView.showKouKaList(null);
                                    mRootView.showMessage("获取失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mRootView.showKouKaList(null);
                                mRootView.showMessage("获取失败");
                            }
                        });
            } else {
                mModel.getDoorKaKouDatas(userBean.getId(), dtId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity<KouKaListEntity>>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity<KouKaListEntity>> baseJson) throws Exception {
                                if (baseJson.isSuccess()) {
                                    BaseEntity<KouKaListEntity> result = baseJson.getResult();
                                    if (result.isSuccess()) {
                                        List<KouKaListEntity.KouKa> kaList = result.getInfo().getKakou_datas();
                                        if (null != kaList && !kaList.isEmpty()) {
                                            mRootView.showKouKaList(kaList);
                                        } else {
                                            mRootView.showKouKaList(null);
                                            mRootView.showMessage("没有获取到扣卡");
                                        }
                                    } else {
                                        mRootView.showKouKaList(null);
                                        // Unlike the elevator branch, the door branch shows the
                                        // server's own message when the inner result fails.
                                        mRootView.showMessage(result.getMsg());
                                    }
                                } else {
                                    mRootView.showKouKaList(null);
                                    mRootView.showMessage("获取失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mRootView.showKouKaList(null);
                                mRootView.showMessage("获取失败");
                            }
                        });
            }
        }
    }

    /**
     * 搜索蓝牙同步
     */
    public void searchBluetooth() {
        // Drops any current connection and clears the stored MACs before scanning, so a new scan
        // never reuses the previous device.
        releaseBluetooth();
        searchBluetoothStart();
    }

    /**
     * Posts one card state for cardId and dt_mac, with an empty doorId for elevators. A successful
     * post updates the view row. A post whose inner result fails, or that throws, is saved as a
     * KouKaStateBean with the current type so postTongBuKouKaState can resend it; a failed outer
     * envelope is not saved. isUpdate is true only from editState and turns on the loader and
     * message feedback.
     */
    private void editKakouState(String cardId, int cardState, String dt_mac, String doorId, boolean isUpdate) {
        List<UserInfoEntity> infoEntityList = mLiteOrmHelper.getUserInfo();
        if (null != infoEntityList && infoEntityList.size() > 0) {
            UserInfoEntity userBean = infoEntityList.get(0);
            mModel.editKaKouState(userBean.getId(), cardId, cardState, dt_mac, doorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                if (baseEntityBaseJson.getResult().isSuccess()) {
                                    mRootView.updateItemState(cardId, cardState);
                                    if (isUpdate) {
                                        mRootView.updateItemView();
                                        mRootView.hideLoading();
                                    }
                                } else {
                                    KouKaStateBean stateBean = new KouKaStateBean();
                                    stateBean.setCardId(cardId);
                                    stateBean.setCardState(cardState);
                                    stateBean.setDt_mac(dt_mac);
                                    stateBean.setType(type);
                                    // An empty doorId is not written, so elevator records carry no
                                    // door id.
                                    if (!TextUtils.isEmpty(doorId)) {
                                        stateBean.setDoorId(doorId);
                                    }
                                    mLiteOrmHelper.saveKouKaState(stateBean);
                                    if (isUpdate) {
                                        mRootView.hideLoading();
                                        mRootView.showMessage("提交失败");
                                    }
                                }
                            } else if (isUpdate) {
                                mRootView.hideLoading();
                                mRootView.showMessage("提交失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            KouKaStateBean stateBean = new KouKaStateBean();
                            stateBean.setCardId(cardId);
                            stateBean.setCardState(cardState);
                            stateBean.setDt_mac(dt_mac);
                            stateBean.setType(type);
                            if (!TextUtils.isEmpty(doorId)) {
                                stateBean.setDoorId(doorId);
                            }
                            mLiteOrmHelper.saveKouKaState(stateBean);
                            throwable.printStackTrace();
                            if (isUpdate) {
                                mRootView.hideLoading();
                                mRootView.showMessage("提交失败");
                            }
                        }
                    });
        }
    }

    /**
     * Returns early with a message when the hardware lacks BLE, and opens Bluetooth when it is
     * off. The listeners are set only on the first call, while initListenState is still false.
     */
    public void initListen() {
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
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
     * Clears the scan, connect and notify listeners; the write listener set in initListen stays
     * registered.
     */
    public void releaseListen() {
        mXMTClientSDK.setBleConnectLister(null);
        mXMTClientSDK.setBleNotifyLister(null);
        mXMTClientSDK.setBleScanLister(null);
    }

    /**
     * Releases first and only then stores connectingFalseMac, because releaseBluetooth blanks it.
     * connectingMac is set inside the callback that runs one second later, after the release, and
     * exSearchAgain then starts the connect. The timer is kept in connectDis so onDestroy can
     * cancel it.
     */
    public void connectBluetooth(final String mac, String connectingFalseMac) {
        releaseBluetooth();
        mRootView.showLoading("连接中...");
        this.connectingFalseMac = connectingFalseMac;
        connectDis = Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        connectingMac = mac;
                        exSearchAgain();
                    }
                });
    }

    /**
     * Connects to connectingMac, or, when that is empty, to the last pair in currentMac and
     * currentFalseMac. If both are empty it reports failure and stops. Otherwise the pair is
     * copied into currentMac and currentFalseMac before connect, so later retries and state posts
     * use it.
     */
    private void exSearchAgain() {
        if (TextUtils.isEmpty(connectingMac)) {
            connectingMac = currentMac;
            connectingFalseMac = currentFalseMac;
        }
        if ("".equals(connectingMac)) {
            mRootView.hideProgressLoading();
            mRootView.showMessage("连接失败！请重新扫描连接");
            return;
        }
        currentMac = connectingMac;
        currentFalseMac = connectingFalseMac;
        mXMTClientSDK.connect(currentMac);
    }

    /**
     * Stops any scan, disconnects connectingMac, and resets the MAC fields and mConnectState to 0,
     * so tongBuAndUpAll reconnects before it writes. Both loaders are hidden because this ends
     * every flow that showed them.
     */
    public void releaseBluetooth() {
        KLog.e("释放资源");
        mXMTClientSDK.stopSearch();
        mXMTClientSDK.discnt(connectingMac);
        connectingMac = "";
        connectingFalseMac = "";
        currentMac = "";
        currentFalseMac = "";
        mConnectState = 0;
        mRootView.hideLoading();
        mRootView.hideProgressLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // The database helper is closed here, together with the disposal of pending timers below,
        // so no delayed callback from this presenter runs after destruction.
        mLiteOrmHelper.closeLite();
        if (null != disReg) {
            disReg.dispose();
        }
        if (null != reReg) {
            reReg.dispose();
        }

        // Each of these timers is disposed only if it is still active, which cancels a pending
        // scan stop or a delayed connect.
        if (searchDis != null && !searchDis.isDisposed()) {
            searchDis.dispose();
        }
        if (connectDis != null && !connectDis.isDisposed()) {
            connectDis.dispose();
        }
    }

    /**
     * The scan runs until a 3000 ms timer calls stopScanBluetooth. A timer still pending from an
     * earlier search is disposed first, so a repeated search gets the full 3 seconds instead of
     * being cut short by the older timer.
     */
    private void searchBluetoothStart() {
        mXMTClientSDK.searchDevice();
        if (searchDis != null && !searchDis.isDisposed()) {
            searchDis.dispose();
        }
        searchDis = Observable.just(true)
                .delay(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Boolean>() {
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
     * Ends a scan started by searchBluetoothStart and hides the loader; the timer calls it on the
     * main thread.
     */
    private void stopScanBluetooth() {
        if (null != mXMTClientSDK) {
            mXMTClientSDK.stopSearch();
            if ("".equals(connectingMac)) {
                mXMTClientSDK.discnt(connectingMac);
            }
        }
        mRootView.hideLoading();
    }

    /**
     * The empty callbacks here and below are required by the implemented listener interfaces and
     * do nothing in this presenter.
     */
    @Override
    public void closeNotifyOnResponse(boolean b) {

    }

    /**
     * Only a failed write is handled: the user is told to retry and both loaders are hidden. After
     * a successful write, the presenter waits for the device reply in noNewNotifyResutlt.
     */
    @Override
    public void writerOnResponse(boolean b) {
        KLog.w("SettingVeinPresenter writerOnResponse = " + b);
        if (!b) {
            mRootView.showMessage("传输失败，请重新传输");
            mRootView.hideLoading();
            mRootView.hideProgressLoading();
        }
    }

    /**
     * A successful connect enables notifications on the same MAC. A failed one retries through
     * reConnect, but only while a view is attached.
     */
    @Override
    public void connectedResult(Boolean b, String s) {
        KLog.e("连接结果：" + b + " mac=" + s);
        if (b) {//连接开始监听
            mXMTClientSDK.openNotify(s);
        } else {//连接失败重新连接
            if (mRootView != null) {
                mRootView.showMessage("连接失败，正在重新连接...");
                reConnect(s);
            }
        }
    }

    /**
     * Waits two seconds, then retries through exSearchAgain, which takes the MAC from
     * connectingMac or currentMac. An error in the chain releases everything.
     */
    private void reConnect(final String mac) {
        Observable.just(mXMTClientSDK.getConnectStatus(mac))
                .delay(2, TimeUnit.SECONDS)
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

    /**
     * onResponse(true) is the only place mConnectState becomes 1, the flag tongBuAndUpAll checks
     * before it writes; false retries the connection.
     */
    @Override
    public void onResponse(boolean resultState) {
        if (!resultState) {
            reConnect(connectingMac);
            mRootView.showMessage("连接失败");
        } else {
            mConnectState = 1;
            mRootView.showMessage("连接成功");
            mRootView.hideLoading();
        }
    }

    /**
     * mBluetooths is cleared at each new scan, so devices from an earlier scan are not shown
     * again.
     */
    @Override
    public void onSearchStarted() {
        mRootView.showLoading("正在搜索周围设备...");
        mBluetooths.clear();
    }

    /**
     * Filters each scan result into mBluetooths; results are only collected here and are shown
     * when onSearchCanceled runs.
     */
    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.w("SettingVeinPresenter onDeviceFounded = " + searchResult.getAddress());
        KLog.w("SettingVeinPresenter onDeviceFounded name = " + searchResult.getName());
        String name = searchResult.getName();
        String scanName = MessegeUtil.bytesToHexString(searchResult.scanRecord);//广播数据
        // When the hex text of scanRecord has 33 or more characters, the advertised name is
        // replaced by "ID" plus hex characters 20 to 32 in upper case (13 characters), so it
        // always passes the "ID" check below; shorter or empty records keep the advertised name.
        if (!TextUtils.isEmpty(scanName) && scanName.length() >= 33) {
            name = "ID" + scanName.substring(20, 33).toUpperCase();
        }
        // Results whose name is empty, or lacks "ID", are dropped before any MAC matching.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!name.contains("ID")) {
            return;
        }
        // A result is kept when an entry of fingerDevList belongs to mDtId, as dtId or doorId, and
        // one of that entry's three MACs (mac, zhiwen_mac, keypwd_mac) matches. A match means the
        // scanned address equals the MAC, or the name contains the MAC without colons;
        // "AA:BB:CC:DD:EE:FF" is looked for as "AABBCCDDEEFF". Until getKaKouDatas has chosen a
        // unit, mDtId is empty and nothing matches. If getDtList has not filled fingerDevList,
        // nothing is added.
        if (null != fingerDevList && !fingerDevList.isEmpty()) {
            for (SettingNearMacEntity macEntity : fingerDevList) {
                if (!TextUtils.isEmpty(macEntity.getMac())) {
                    if (mDtId.equals(macEntity.getDtId()) || mDtId.equals(macEntity.getDoorId())) {
                        String md5Mac = macEntity.getMac().replace(":", "");
                        if (searchResult.getAddress().equals(macEntity.getMac()) || name.contains(md5Mac)) {
                            BluetoothVeinEntity entity = new BluetoothVeinEntity();
                            entity.setMac(searchResult.getAddress());
                            entity.setMacName(searchResult.getName());
                            entity.setFalseMac(macEntity.getMac());
                            entity.setType("" + type);
                            // Duplicates are found by falseMac, so one configured device is listed
                            // once however often it is found. The same address can still appear
                            // twice if it matches two different configured MACs.
                            boolean ishas = false;
                            for (BluetoothVeinEntity entity1 : mBluetooths) {
                                if (entity1.getFalseMac().equals(entity.getFalseMac())) {
                                    ishas = true;
                                    break;
                                }
                            }
                            if (!ishas) {
                                mBluetooths.add(entity);
                            }
                        }
                    }

                }
            }
            // The second pass repeats the match for zhiwen_mac; each entity keeps the configured
            // MAC it matched in falseMac.
            for (SettingNearMacEntity macEntity : fingerDevList) {
                if (!TextUtils.isEmpty(macEntity.getZhiwen_mac())) {
                    if (mDtId.equals(macEntity.getDtId()) || mDtId.equals(macEntity.getDoorId())) {
                        String md5Mac = macEntity.getZhiwen_mac().replace(":", "");
                        if (searchResult.getAddress().equals(macEntity.getZhiwen_mac()) || name.contains(md5Mac)) {
                            BluetoothVeinEntity entity = new BluetoothVeinEntity();
                            entity.setMac(searchResult.getAddress());
                            entity.setMacName(searchResult.getName());
                            entity.setFalseMac(macEntity.getZhiwen_mac());
                            entity.setType("" + type);
                            boolean ishas = false;
                            for (BluetoothVeinEntity entity1 : mBluetooths) {
                                if (entity1.getFalseMac().equals(entity.getFalseMac())) {
                                    ishas = true;
                                    break;
                                }
                            }
                            if (!ishas) {
                                mBluetooths.add(entity);
                            }
                        }
                    }

                }
            }
            // The third pass does the same for keypwd_mac.
            for (SettingNearMacEntity macEntity : fingerDevList) {
                if (!TextUtils.isEmpty(macEntity.getKeypwd_mac())) {
                    if (mDtId.equals(macEntity.getDtId()) || mDtId.equals(macEntity.getDoorId())) {
                        String md5Mac = macEntity.getKeypwd_mac().replace(":", "");
                        if (searchResult.getAddress().equals(macEntity.getKeypwd_mac()) || name.contains(md5Mac)) {
                            BluetoothVeinEntity entity = new BluetoothVeinEntity();
                            entity.setMac(searchResult.getAddress());
                            entity.setMacName(searchResult.getName());
                            entity.setFalseMac(macEntity.getKeypwd_mac());
                            entity.setType("" + type);

                            boolean ishas = false;
                            for (BluetoothVeinEntity entity1 : mBluetooths) {
                                if (entity1.getFalseMac().equals(entity.getFalseMac())) {
                                    ishas = true;
                                    break;
                                }
                            }
                            if (!ishas) {
                                mBluetooths.add(entity);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A stopped scan only hides the loader; the collected list goes to the view from
     * onSearchCanceled.
     */
    @Override
    public void onSearchStopped() {
        mRootView.hideLoading();
    }

    @Override
    public void onSearchCanceled() {
        mRootView.hideLoading();
        mRootView.showElevator(mBluetooths);
    }

    @Override
    public void dealOver(boolean b) {

    }

    /**
     * Handles the device reply to each written entry, in the order tongBuWrite sent them. If the
     * parsed type equals the string literal below, entry tongbuIndex is posted with card state 4;
     * any other type posts 5. The index then advances, and when it reaches the size of tongAlls
     * the sync is reported complete and the connection released. For example, with three entries
     * the third reply raises tongbuIndex to 3 and ends the run.
     */
    @Override
    public void noNewNotifyResutlt(String s) {
        KLog.w("SettingVeinPresenter noNewNotifyResutlt str = " + s);
        NewBackEntity newBackEntity = new Gson().fromJson(s, NewBackEntity.class);
        if (null != newBackEntity) {
            if (null != disReg) {
                disReg.dispose();
            }
            if (null != reReg) {
                reReg.dispose();
            }
            if ("更新用户".equals(newBackEntity.getType())) {
                tongBuCardState(tongbuIndex, 4);
            } else {
                tongBuCardState(tongbuIndex, 5);
            }
            tongbuIndex++;
            if (null != tongAlls && tongbuIndex >= tongAlls.size()) {
                mRootView.showMessage("同步完成");
                mRootView.hideLoading();
                mRootView.updateItemView();
                releaseBluetooth();
            }
        }
    }

    /**
     * tongAlls holds the entries to write in the current run, in the order sent to the device;
     * tongbuIndex points at the entry whose reply is awaited and is reset to 0 before each run.
     */
    private List<KouKaListEntity.KouKa> tongAlls;
    private int tongbuIndex = 0;

    /**
     * Copies data, then drops the entries the current device already has in the target state. An
     * entry with card_state 5 or 1 is removed when one of its Dt rows has dt_mac equal to
     * currentFalseMac and the reg_state checked for that card_state and type. Entries with other
     * card_state values are always kept.
     */
    public void tongBuAndUpAll(List<KouKaListEntity.KouKa> data) {
        if (null == data || data.size() == 0) {
            mRootView.showMessage("没有数据要同步");
            return;
        }
        tongAlls = new ArrayList<>();
        tongAlls.addAll(data);
        // Iterating from the end means a removal never shifts an element not yet visited, so no
        // entry is skipped.
        for (int i = tongAlls.size() - 1; i >= 0; i--) {
            KouKaListEntity.KouKa kakou = tongAlls.get(i);
            if (kakou.getCard_state() == 5) {//同步删除
                for (KouKaListEntity.Dt dt : kakou.getDt_list()) {
                    if (type == 2) {
                        // For example, in a type 2 run, a card_state 5 entry whose Dt row for this
                        // device has reg_state "6" is skipped; in a type 1 run, the same case
                        // needs reg_state "0".
                        if (currentFalseMac.equals(dt.getDt_mac()) && "6".equals(dt.getReg_state())) {
                            tongAlls.remove(kakou);
                            break;
                        }
                    } else {
                        if (currentFalseMac.equals(dt.getDt_mac()) && "0".equals(dt.getReg_state())) {
                            tongAlls.remove(kakou);
                            break;
                        }
                    }
                }
            } else if (kakou.getCard_state() == 1) {//同步更新
                for (KouKaListEntity.Dt dt : kakou.getDt_list()) {
                    if (type == 2) {
                        if (currentFalseMac.equals(dt.getDt_mac()) && "4".equals(dt.getReg_state())) {
                            tongAlls.remove(kakou);
                            break;
                        }
                    } else {
                        if (currentFalseMac.equals(dt.getDt_mac()) && "1".equals(dt.getReg_state())) {
                            tongAlls.remove(kakou);
                            break;
                        }
                    }
                }
            }
        }
        if (null == tongAlls || tongAlls.size() == 0) {
            mRootView.showMessage("没有数据要同步");
            return;
        }
        tongbuIndex = 0;
        // Without mConnectState 1 nothing is written: a reconnect starts, and the filtered
        // tongAlls stays in memory.
        if (mConnectState != 1) {
            mRootView.showLoading("设备没有连接上,正在重新连接");
            exSearchAgain();
        } else {
            mRootView.showLoading("正在连接...");
            List<Register> registerList = new ArrayList<>();
            for (KouKaListEntity.KouKa kakou : tongAlls) {
                // card_state 5 becomes a Register with type 100700 and an empty password. Every
                // other state becomes a full Register with type 100200, floors from lcqx, yxqStart
                // and yxqEnd, the window 0000 to 2359, and weeks set to "1111111".
                if (kakou.getCard_state() == 5) {
                    Register register = new Register();
                    register.isKakou = true;
                    register.PhoneMac = kakou.getMac();
                    register.note = kakou.getCard_id();
                    register.type = 100700;
                    register.mark = kakou.getCard_id();
                    register.setPwd("");
                    register.call_method = kakou.getCall_method();
                    registerList.add(register);
                } else {
                    Register register1 = new Register();
                    register1.isKakou = true;
                    register1.PhoneMac = kakou.getMac();
                    register1.floors = kakou.getLcqx();
                    register1.isSjxz = true;
                    register1.isDirect = true;
                    register1.isManager = false;

                    //yxq开始
                    long yxqStart = DateUtil.getDateLng(kakou.getYxq_start(), "yyyy-MM-dd HH:mm");
                    // The yyyy-MM-dd HH:mm text is parsed and written back as yyyyMMddHHmm: the
                    // same minute without separators.
                    register1.yxqStart = DateUtil.getDateTime(yxqStart, "yyyyMMddHHmm");

                    //yxq结束
                    long yxqEnd = DateUtil.getDateLng(kakou.getYxq_end(), "yyyy-MM-dd HH:mm");
                    register1.yxqEnd = DateUtil.getDateTime(yxqEnd, "yyyyMMddHHmm");

                    register1.timeStart = "0000";
                    register1.timeEnd = "2359";
                    register1.weeks = "1111111";
                    String menpai = kakou.getMenpai();
                    //房号取门牌最后一段，为空或超过4位时用默认值
                    if (TextUtils.isEmpty(menpai)) {
                        register1.roomnum = "0101";
                    } else {
                        // Example: menpai "3-2-1502" gives "1502", while "1-10203" ends in five
                        // characters and falls back to "0101"; a menpai without "-" is used whole
                        // if it fits.
                        String[] menpaiParts = menpai.split("-");
                        String roomNum = menpaiParts[menpaiParts.length - 1];
                        if (roomNum.length() > 4) {
                            register1.roomnum = "0101";
                        } else {
                            register1.roomnum = roomNum;
                        }
                    }
                    // Each Register gets the time at which it was built: 16 characters from
                    // getFormatUTCTime.
                    String utcTime = getFormatUTCTime();
                    register1.UTCTime = utcTime;
                    register1.note = kakou.getCard_id();
                    register1.type = 100200;
                    register1.mark = kakou.getCard_id();
                    register1.call_method = kakou.getCall_method();
                    register1.IsDisabled = 0;
                    registerList.add(register1);
                }
            }
            if (registerList.isEmpty()) {
                mRootView.showMessage("没有数据要同步");
            } else {
                // All entries go to the device in one tongBuWrite call on connectingMac; the reply
                // for each entry then comes back through noNewNotifyResutlt.
                mXMTClientSDK.tongBuWrite(connectingMac, registerList);
            }
        }
    }

    /**
     * Returns the current time in the default time zone as yyyyMMddHHmmss, followed by a two-digit
     * weekday code. The formatted text is parsed back to milliseconds, so the Calendar uses
     * exactly the second that was formatted.
     */
    private String getFormatUTCTime() {
        //当前时间加两位星期（01-07）
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        long startLng = DateUtil.getDateLng(time, "yyyyMMddHHmmss");
        Calendar c = Calendar.getInstance();//获得一个日历的实例
        c.setTimeInMillis(startLng);//初始化日历实例时间
        // DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday, so index 0 maps Sunday to "07" and
        // index 1 maps Monday to "01"; a Wednesday gives 4 - 1 = 3 and "03".
        String[] weekArray = new String[]{"07", "01", "02", "03", "04", "05", "06"};
        int i = c.get(Calendar.DAY_OF_WEEK) - 1;
        String week = weekArray[i];
        String endTime = time + week;
        return endTime;
    }

    /**
     * Posts the state for entry index with currentFalseMac as dt_mac; runs with a type other than
     * 1 send mDtId as doorId, and elevator runs send an empty one. An empty list or an index past
     * the end does nothing, so an extra reply cannot post for a missing entry.
     */
    private void tongBuCardState(int index, int cardState) {
        if (null == tongAlls || tongAlls.size() == 0 || index >= tongAlls.size()) {
            return;
        }
        String doorId = "";
        if (type != 1) {
            doorId = mDtId;
        }
        editKakouState(tongAlls.get(index).getCard_id(), cardState, currentFalseMac, doorId, false);

    }


    /**
     * Resends every state that was saved after a failed post. Each record is deleted as soon as
     * its request starts, not when the request succeeds; a resend that fails again is saved anew
     * by editKakouState.
     */
    public void postTongBuKouKaState() {
        mLiteOrmHelper.getKouKaStateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<KouKaStateBean>>() {
                    @Override
                    public void accept(List<KouKaStateBean> kouKaStateBeans) throws Exception {
                        if (null != kouKaStateBeans && !kouKaStateBeans.isEmpty()) {
                            for (KouKaStateBean stateBean : kouKaStateBeans) {
                                String doorId = stateBean.getDoorId();
                                if (TextUtils.isEmpty(doorId)) {
                                    doorId = "";
                                }
                                editKakouState(stateBean.getCardId(), stateBean.getCardState(), stateBean.getDt_mac(), doorId, false);
                                mLiteOrmHelper.deleteKouKaState(stateBean);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean b) {

    }

    @Override
    public void onNotifyResult(Register register) {

    }

    /**
     * Posts card state 5 for the item with an empty dt_mac and doorId, and with isUpdate true.
     * When the post finishes, the loader shown here is hidden, and either the row is refreshed or
     * an error is shown.
     */
    public void editState(KouKaListEntity.KouKa item) {
        mRootView.showLoading("正在提交");
        editKakouState(item.getCard_id(), 5, "", "", true);
    }
}
