/*
 * Runs a Bluetooth LE session with vein devices for one chosen elevator: it loads elevators and
 * vein records from the local database, scans for nearby devices whose MAC belongs to that
 * elevator, connects to one, and pushes selected vein records to it. Scan, connect and notify
 * callbacks from XMTClientSDK reach this presenter through the listeners registered in initListen,
 * so initListen must run before searching or connecting. getDtList must run before getVeinList,
 * which needs the stored user row and loads the device catalogue that onDeviceFounded filters
 * against. A sync writes each record's full JSON with writeVein, then noNewNotifyResutlt answers
 * every device reply by sending the next 512-character slice through sendFingerData, while the
 * tongBuAll pipeline polls for the next record. mConnectState, connectingMac, mCurrentIndex,
 * mCurrentTrans and mAllTrans are shared by all these paths and change on different callbacks.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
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
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.SettingVeinContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.Finger;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance per activity scope; it is itself the scan, connect, notify, write and close-notify
 * listener handed to the SDK, so every SDK callback below lands on this object's shared fields.
 */
@ActivityScope
public class SettingVeinPresenter extends BasePresenter<SettingVeinContract.Model, SettingVeinContract.View> implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleCloseNotifyLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister {
    /**
     * Guards against registering the listeners twice; releaseListen does not reset it, so a later
     * initListen call skips registration.
     */
    private boolean initListenState = false;
    /**
     * Card id of the record being sent; the map step overwrites it per record and editFingerState
     * uses it when the last packet of that record is acknowledged.
     */
    private String cardId = "";
    /**
     * Empty string means no device is selected; exSearchAgain and stopScanBluetooth branch on
     * that, and releaseBluetooth clears it.
     */
    private String connectingMac = "";//连接中的mac
    private String connectingMacName = "";//连接中的mac的名称
    /**
     * Devices seen in the current scan, at most one entry per MAC; cleared in onSearchStarted and
     * handed to the view when the scan stops or is cancelled.
     */
    private List<BluetoothVeinEntity> mBluetooths = new ArrayList<>();
    /**
     * Device catalogue loaded by getVeinList; it stays null until then, which makes
     * onDeviceFounded ignore every result.
     */
    private List<SettingNearMacEntity> fingerDevList;
    /**
     * These constants are also compared with the raw values from getConnectStatus in
     * exSearchAgain.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_DISCONNECTING = 3;
    /**
     * Only onResponse(true) sets it to 1; tongBuVeinData, tongBuAll and the map step all refuse to
     * send unless it is 1, and releaseBluetooth and connectBluetooth put it back to 0.
     */
    private int mConnectState = STATE_DISCONNECTED;//连接状态，1 为已连接
    //选中的电梯信息
    private String mDtId, mDtNumber;

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;

    /**
     * Holds the per-card device list strings that getFingerFromDB parses into each record's
     * dt_list.
     */
    @Inject
    SpUtilsHelper mSpUtils;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * SDK used for scanning, connecting, notifications and writes; every write goes to
     * connectingMac.
     */
    @Inject
    XMTClientSDK mXMTClientSDK;

    @Inject
    public SettingVeinPresenter(SettingVeinContract.Model model, SettingVeinContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 同步本地静脉到设备
     *
     * @param cardId
     * @param finger
     */
    public void tongBuVeinData(String cardId, Finger finger) {
        // The connection check comes before any loading dialog, so a disconnected call only shows
        // a message.
        if (mConnectState != 1) {
            mRootView.showMessage("设备没有连接上,请重新连接");
            return;
        }
        mRootView.showLoading("获取本地静脉信息...");
        this.cardId = cardId;
        // cardId is stored even when finger is null; for a real record the map step replaces it
        // with that record's own card id.
        if (finger == null) return;
        List<Finger> fingerList = new ArrayList<>();
        fingerList.add(finger);
        // Wraps the single record so it goes through the same filtering and packet flow as a bulk
        // sync.
        tongBuAll(fingerList);

    }

    /**
     * Handle to the running sync pipeline; noNewNotifyResutlt disposes it once the last record is
     * acknowledged.
     */
    private Disposable disAll;

    /**
     * @param fingerList
     * @description 同步静脉到已连接的设备：
     * 筛选出该设备上未注册的静脉，逐条读取本地缓存文件并分包写入设备
     */
    public void tongBuAll(List<Finger> fingerList) {
        if (mConnectState != 1) {
            mRootView.showMessage("设备没有连接上,请重新连接");
            return;
        }
        // Null or empty input only shows the no-data message in the else branch below.
        if (fingerList != null && fingerList.size() != 0) {
            List<Finger> fingerTongList = new ArrayList<>();
            for (Finger f : fingerList) {
                // Only the first dt_list entry whose MAC equals the connected MAC decides; a
                // record is queued when that entry's reg_state is neither "1" nor "4", and a
                // record with no entry for this MAC is never queued.
                List<Finger.FingerDev> l = f.getDt_list();
                for (Finger.FingerDev dev : l) {
                    String fing_mac = dev.getFinger_mac();
                    if (connectingMac.equals(fing_mac)) {
                        if (!"1".equals(dev.getReg_state()) && !"4".equals(dev.getReg_state())) {
                            fingerTongList.add(f);
                        }
                        break;
                    }
                }
            }
            if (fingerTongList.size() == 0) {
                mRootView.hideLoading();
                mRootView.showMessage("没有数据要同步");
                return;
            }
            // Counters for the progress display: mAllTrans records in total, mCurrentTrans
            // finished so far, and mCurrentIndex -1 meaning no record is being transferred.
            int fingerlLenght = fingerTongList.size();
            final Finger[] fingers = fingerTongList.toArray(new Finger[0]);
            mAllTrans = fingerlLenght;
            mCurrentTrans = 0;
            veinId = "";
            mRootView.showLoading("正在连接...");
            mCurrentIndex = -1;
            // Each pass waits 3 seconds, emits every queued record while connected, waits 2 more
            // seconds, and lets only one record through; returning null from a flatMap mapper
            // makes RxJava signal an error, which the retry operators use to start a new pass, so
            // the chain acts as a poller that picks up the next record after the previous one
            // finishes.
            disAll = Observable.just(mConnectState)
                    .delay(3, TimeUnit.SECONDS)
                    .flatMap(new io.reactivex.functions.Function<Integer, ObservableSource<Finger>>() {
                        @Override
                        public ObservableSource<Finger> apply(Integer integer) throws Exception {
                            // A null here becomes an error while not connected, which the retry
                            // below catches.
                            if (mConnectState == 1) {
                                return Observable.fromArray(fingers);
                            } else {
                                return null;
                            }
                        }
                    })
                    .retry(3, new Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable throwable) throws Exception {
                            KLog.w(" 未连接上  Predicate mConnectState = " + mConnectState);
                            return mConnectState == STATE_DISCONNECTED;
                        }
                    })
                    .delay(2, TimeUnit.SECONDS)
                    .flatMap(new io.reactivex.functions.Function<Finger, ObservableSource<Finger>>() {
                        @Override
                        public ObservableSource<Finger> apply(Finger f) throws Exception {
                            // The emitted record is always fingerTongList.get(mCurrentTrans), not
                            // f; the first emission of a pass claims the slot by moving
                            // mCurrentIndex from -1 to 0, and later emissions of the same pass
                            // return null and trigger a retry.
                            if (mCurrentIndex == -1 && mCurrentTrans < mAllTrans) {
                                mCurrentIndex = 0;
                                return Observable.just(fingerTongList.get(mCurrentTrans));
                            } else {
                                return null;//结束
                            }
                        }
                    })
                    .retry(mAllTrans * 10, new Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable throwable) throws Exception {
                            KLog.w(" mCurrentIndex  != 0  = " + mCurrentIndex);
                            return mCurrentIndex != -1;
                        }
                    })
                    .map(new Function<Finger, String>() {
                        @Override
                        public String apply(Finger finger) throws Exception {
                            //读取本地静脉文件，组装要写入设备的数据
                            if (mConnectState == 1) {
                                cardId = finger.getCard_id();
                                if (TextUtils.isEmpty(finger.getFinger_dataadd())) {
                                    return "-1";
                                }
                                // Expects finger_dataadd to have at least 20 characters; the file
                                // name uses its last 20 with "/" removed, and a shorter value
                                // makes substring throw, which ends the sync in the error
                                // consumer.
                                File fileDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                                File file = new File(fileDir, "VeinDir" + File.separator +
                                        cardId + "_" + finger.getZw_number() + "_" + finger.getFinger_dataadd().substring(finger.getFinger_dataadd().length() - 20).replace("/", ""));
                                String readFile = FileIOUtils.readFile2String(file);
                                if (TextUtils.isEmpty(readFile)) {
                                    return "-1";
                                }
                                KLog.w(" readFinger  readFingerFile = " + readFile.length());
                                VeinEntity veinEntity = new VeinEntity();
                                // veinId is kept in the field because every packet built by
                                // sendFingerData carries it.
                                veinId = finger.getZw_number();
                                veinEntity.setVeinId(veinId);
                                veinEntity.setUserId(finger.getNewid());
                                //解析楼层
                                veinEntity.setFloors(finger.getLcqx());
                                //面板类型
                                String call_method = finger.getCall_method();
                                // call_method "1" sets the direct flag; any other value clears it,
                                // and the raw value is sent as well.
                                if (call_method.equals("1"))
                                    veinEntity.setDirect(true);
                                else
                                    veinEntity.setDirect(false);
                                veinEntity.setCall_method(call_method);
                                veinEntity.setSjxz(false);
                                veinEntity.setManager(false);
                                //设置权限有效期
                                if (TextUtils.isEmpty(finger.getYxq_start()))
                                    veinEntity.setYxqStart("201803071631");
                                else
                                    veinEntity.setYxqStart(getDateTime(getDateLng(finger.getYxq_start(), "yyyy-MM-dd HH:mm"), "yyyyMMddHHmm"));
                                if (TextUtils.isEmpty(finger.getYxq_end()))
                                    veinEntity.setYxqEnd("201902020202");
                                else
                                    veinEntity.setYxqEnd(getDateTime(getDateLng(finger.getYxq_end(), "yyyy-MM-dd HH:mm"), "yyyyMMddHHmm"));
                                // Daily times drop the colon, so "08:30" becomes "0830"; empty
                                // values default to the whole day, "0000" to "2359".
                                if (TextUtils.isEmpty(finger.getYx_time_start()))
                                    veinEntity.setTimeStart("0000");
                                else
                                    veinEntity.setTimeStart(finger.getYx_time_start().replace(":", ""));
                                if (TextUtils.isEmpty(finger.getYx_time_end()))
                                    veinEntity.setTimeEnd("2359");
                                else
                                    veinEntity.setTimeEnd(finger.getYx_time_end().replace(":", ""));
                                if (TextUtils.isEmpty(finger.getYx_week()))
                                    veinEntity.setWeeks("0111111");
                                else
                                    veinEntity.setWeeks(finger.getYx_week());
                                //关键是info这一项
                                veinEntity.setInfo(readFile);
                                veinEntity.setIsDisabled(finger.getDisabled());//是不是禁用
                                String json = new Gson().toJson(veinEntity);
                                return json;
                            } else {
                                // An empty result means the device disconnected between passes;
                                // the subscriber only hides the loading dialog.
                                return "";
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Resets the per-record progress to 0 each time a record comes
                            // through.
                            mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 0);
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String result) throws Exception {
                            if (!TextUtils.isEmpty(result)) {
                                // A record without data is skipped: mCurrentTrans advances and
                                // mCurrentIndex goes back to -1, so the next poll takes the
                                // following record.
                                if ("-1".equals(result)) {
                                    mRootView.showMessage("指纹数据为空");
                                    mCurrentIndex = -1;
                                    mCurrentTrans++;
                                } else {
                                    // Sends the whole record with command 107000, then keeps info
                                    // and its length for slicing; mCurrentIndex 0 now waits for
                                    // the device's registration reply in noNewNotifyResutlt.
                                    mXMTClientSDK.writeVein(connectingMac, result, 107000);
                                    VeinEntity veinEntity = new Gson().fromJson(result, VeinEntity.class);
                                    fingerData = veinEntity.getInfo();
                                    fingerLenght = veinEntity.getInfo().length();//分包
                                    mCurrentIndex = 0;
                                }
                            } else {
                                mRootView.hideLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error that escapes the retries ends the sync and drops the
                            // connection through releaseBluetooth.
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                            mCurrentIndex = -1;
                            mRootView.showMessage("同步失败！");
                            releaseBluetooth();
                        }
                    });
        } else {
            mRootView.showMessage("没有数据要同步");
        }
    }

    /**
     * 搜索蓝牙
     */
    public void searchBluetooth() {
        // Scanning goes through searchBluetoothStart, which stops the scan after 3 seconds.
        searchBluetoothStart();
    }

    /**
     * 打开监听
     */
    public void initListen() {
        // Stops at the support check; when Bluetooth is off it asks the SDK to open it and then
        // carries on registering listeners.
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
            mXMTClientSDK.openBluetooth();
        }
        // Registers connect, notify and scan listeners only; these callbacks drive the whole scan,
        // connect and transfer flow.
        if (!initListenState) {
            initListenState = true;
            mXMTClientSDK.setBleConnectLister(this);
            mXMTClientSDK.setBleNotifyLister(this);
            mXMTClientSDK.setBleScanLister(this);
        }
    }

    /**
     * 释放监听
     */
    public void releaseListen() {
        // Unregisters the same three listeners; initListenState stays true.
        mXMTClientSDK.setBleConnectLister(null);
        mXMTClientSDK.setBleNotifyLister(null);
        mXMTClientSDK.setBleScanLister(null);
    }

    private UserInfoEntity userInfoEntity;

    /**
     * 获取到梯列表
     */
    public void getDtList() {
        // Only the first user row is used; with no rows userInfoEntity stays null and getVeinList
        // returns early.
        List<UserInfoEntity> userInfoEntityList = mLiteOrmHelper.getUserInfo();
        if (userInfoEntityList != null && userInfoEntityList.size() > 0) {
            userInfoEntity = userInfoEntityList.get(0);
            getElevatorFromDB();
        }
    }

    /**
     * 从本地数据库获取到梯列表
     */
    public void getElevatorFromDB() {
        // Reads elevators on the io scheduler and hands the list to the view on the main thread;
        // errors are only printed.
        mLiteOrmHelper.getElevatorList(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<ElevatorBean>>() {
                    @Override
                    public void accept(ArrayList<ElevatorBean> elevatorBeanList) throws Exception {
                        mRootView.showDtList(elevatorBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 加载静脉列表
     */
    public void getVeinList(String dtid, String dtnumber) {
        // The elevator id and number are stored before the user check, and onDeviceFounded filters
        // scan results against them.
        mDtNumber = dtnumber;
        mDtId = dtid;
        if (userInfoEntity == null) return;
        // Drops any current connection so that a sync cannot go to a device of the previously
        // selected elevator.
        releaseBluetooth();
        mRootView.showLoading();
        // Loads the device catalogue that onDeviceFounded needs before the next scan.
        fingerDevList = mLiteOrmHelper.getAllDevList();
        getFingerFromDB(mDtNumber);
    }

    private void getFingerFromDB(String dtnumber) {
        // Records come back on the main thread; each record's dt_list is rebuilt from the stored
        // string before the list is shown.
        mLiteOrmHelper.getFingerList(dtnumber, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<Finger>>() {
                    @Override
                    public void accept(ArrayList<Finger> fingers) throws Exception {
                        // The stored string has the form "M1&1,M2&4": pairs split by commas, MAC
                        // and reg_state split by "&"; a pair without "&" throws and stops parsing
                        // for the remaining records, but the list is still shown.
                        try {
                            for (Finger finger : fingers) {
                                String cId = finger.getCard_id();
                                String devListStr = mSpUtils.getVeinDevList(cId);
                                if (!TextUtils.isEmpty(devListStr)) {
                                    String[] fingerDevs = devListStr.split(",");
                                    // This local list shadows the fingerDevList field, which keeps
                                    // the device catalogue.
                                    List<Finger.FingerDev> fingerDevList = new ArrayList<>();
                                    for (String str : fingerDevs) {
                                        String[] s = str.split("&");
                                        Finger.FingerDev fingerDev = new Finger.FingerDev();
                                        fingerDev.setFinger_mac(s[0]);
                                        fingerDev.setReg_state(s[1]);
                                        fingerDevList.add(fingerDev);
                                    }
                                    finger.setDt_list(fingerDevList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing failed, so the view always gets the records.
                        mRootView.showVeinList(fingers);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
        ;
    }

    /**
     * 连接指定mac的设备
     */
    public void connectBluetooth(final String mac) {
        // Releases first so the old MAC is disconnected and state is reset before the new MAC is
        // taken.
        releaseBluetooth();
        mRootView.showLoading("连接中...");
        // Waits 1 second after the release before setting the MAC and starting the connection.
        Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        connectingMac = mac;
                        mConnectState = STATE_DISCONNECTED;
                        exSearchAgain();
                    }
                });
    }

    /**
     * 重复扫描蓝牙
     */
    private void exSearchAgain() {
        // With no MAC selected it falls back to a fresh scan; otherwise it connects and checks the
        // status 5 seconds later.
        if ("".equals(connectingMac)) {
            releaseBluetooth();
            searchBluetooth();
        } else {
            mXMTClientSDK.connect(connectingMac);
            // Observable.just reads the status right after connect is called, not after the
            // 5-second delay, so the check below tests the status at the moment the connection
            // started.
            Observable.just(mXMTClientSDK.getConnectStatus(connectingMac))
                    .delay(5000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            //发起连接时的状态既不是断开也不是正在断开，就释放全部蓝牙设备，重新搜索
                            if (integer != STATE_DISCONNECTED && integer != STATE_DISCONNECTING) {
                                releaseBluetooth();
                                searchBluetooth();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 释放整个资源
     */
    public void releaseBluetooth() {
        // Resets the whole session: stops scanning, disconnects the current MAC, clears the MAC
        // and state, and hides both loading views.
        KLog.e("释放资源");
        mXMTClientSDK.stopSearch();
        mXMTClientSDK.discnt(connectingMac);
        mConnectState = STATE_DISCONNECTED;
        connectingMac = "";
        connectingMacName = "";
        mRootView.hideLoading();
        mRootView.hideProgressLoading();
    }

    /**
     * 修改item数据，同时保存到本地
     *
     * @param card_id
     * @param mac
     */
    private void editFingerState(String card_id, String mac) {
        // Without a MAC nothing changes; otherwise the view row and the local state table are both
        // updated.
        if (TextUtils.isEmpty(mac)) return;
        mRootView.updateFingerItem(card_id, mac);
        FingerBean fingerBean = new FingerBean();
        fingerBean.setCard_id(card_id);
        fingerBean.setFinger_mac(mac);
        // Saves type 1 and card_state 4 for this card and device pair; the message asks the user
        // to submit later.
        fingerBean.setType(1);
        fingerBean.setCard_state(4);
        mLiteOrmHelper.saveFingerStateList(fingerBean);
        mRootView.showMessage("已保存到本地，请尽快去点刷新提交");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // Closes the local database after the base cleanup; nothing here may use mLiteOrmHelper
        // afterwards.
        mLiteOrmHelper.closeLite();
    }

    /**
     * 开始搜索蓝牙
     */
    private void searchBluetoothStart() {
        // The scan runs for 3 seconds and stopScanBluetooth then ends it and hides the loading
        // view.
        mXMTClientSDK.searchDevice();
        Observable.just(true)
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
     * 停止搜索蓝牙
     */
    private void stopScanBluetooth() {
        if (mXMTClientSDK != null) {
            mXMTClientSDK.stopSearch();
            // The disconnect is only requested while no MAC is selected, so a connection being set
            // up is left alone.
            if ("".equals(connectingMac)) {
                mXMTClientSDK.discnt(connectingMac);
            }
        }
        mRootView.hideLoading();
    }

    @Override
    public void connectedResult(Boolean result, final String mac) {
        KLog.e("连接结果：" + result + " mac=" + mac);
        // A failed connection schedules reConnect; a successful one only opens notifications, and
        // the connection counts as usable only after onResponse(true).
        if (!result) {//未连接上
            if (mRootView != null) {
                mRootView.showMessage("连接失败，正在重新连接...");
                reConnect(mac);
            }
        } else {
            mXMTClientSDK.openNotify(mac);
        }
    }

    /**
     * 重新连接
     */
    private void reConnect(String mac) {
        // The status is read at call time and examined 2 seconds later; any value other than 2
        // with a MAC still selected connects again directly, everything else goes through
        // exSearchAgain.
        Observable.just(mXMTClientSDK.getConnectStatus(mac))
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer != 2 && !"".equals(connectingMac)) {
                            mXMTClientSDK.connect(connectingMac);
                        } else {
                            exSearchAgain();
                        }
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
        // Clearing here makes each scan report only the devices seen during that scan.
        mRootView.showLoading("正在搜索周围设备...");
        mBluetooths.clear();
    }

    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.w("SettingVeinPresenter onDeviceFounded = " + searchResult.getAddress());
        KLog.w("SettingVeinPresenter onDeviceFounded name = " + searchResult.getName());
        // Results are ignored until getVeinList has loaded the catalogue; mDtNumber must be
        // numeric or Integer.parseInt throws.
        if (fingerDevList == null || fingerDevList.isEmpty()) return;

        for (SettingNearMacEntity settingNearMacEntity : fingerDevList) {
            String fingerMac = settingNearMacEntity.getFinger_mac();
            if (TextUtils.isEmpty(fingerMac)) continue;
            // A result is kept only when its address equals finger_mac of a catalogue entry for
            // the selected elevator id and number, and only once per MAC.
            if (mDtId.equals(settingNearMacEntity.getDtId()) && Integer.parseInt(mDtNumber) == settingNearMacEntity.getDtNumber()) {
                if (searchResult.getAddress().equals(fingerMac)) {
                    BluetoothVeinEntity bluetoothVeinBean = new BluetoothVeinEntity();
                    bluetoothVeinBean.setMac(searchResult.getAddress());
                    bluetoothVeinBean.setMacName(searchResult.getName());
                    boolean isAdd = false;
                    for (BluetoothVeinEntity entity : mBluetooths) {
                        if (entity.getMac().equals(bluetoothVeinBean.getMac())) {
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd) {
                        mBluetooths.add(bluetoothVeinBean);
                    }
                }
            }
        }

        // Same match against the second MAC field of each catalogue entry, so a device listed
        // under either field appears.
        for (SettingNearMacEntity settingNearMacEntity : fingerDevList) {
            String fingerMac = settingNearMacEntity.getFinger_mac2();
            if (TextUtils.isEmpty(fingerMac)) continue;
            if (mDtId.equals(settingNearMacEntity.getDtId()) && Integer.parseInt(mDtNumber) == settingNearMacEntity.getDtNumber()) {
                if (searchResult.getAddress().equals(fingerMac)) {
                    BluetoothVeinEntity bluetoothVeinBean = new BluetoothVeinEntity();
                    bluetoothVeinBean.setMac(searchResult.getAddress());
                    bluetoothVeinBean.setMacName(searchResult.getName());
                    boolean isAdd = false;
                    for (BluetoothVeinEntity entity : mBluetooths) {
                        if (entity.getMac().equals(bluetoothVeinBean.getMac())) {
                            isAdd = true;
                            break;
                        }
                    }
                    if (!isAdd) {
                        mBluetooths.add(bluetoothVeinBean);
                    }
                }
            }
        }
    }

    @Override
    public void onSearchStopped() {
        // Both scan-end callbacks show the collected devices, even when none were found.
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
     * 分包 每次传输256个字节
     */
    private String fingerData;
    /**
     * Length of fingerData in characters; it decides how many packets a record needs.
     */
    private int fingerLenght;
    private int mCurrentTrans;
    private int mAllTrans;
    /**
     * Characters per packet; the length field of each packet is half the characters sent, so a
     * full packet of 512 characters reports 256.
     */
    private static final int PACKAGELENGHT = 512;
    /**
     * -1 means idle, 0 means the whole record was written and awaits registration, and 1 or more
     * is the number of packet replies received for the current record.
     */
    private int mCurrentIndex = -1;
    /**
     * succTims and failTims count finished and failed records.
     */
    private int succTims, failTims, existTims;
    private String veinId;
    /**
     * Resend timer of the last packet; sendFingerData disposes it before scheduling a new one.
     */
    private Disposable disposable;

    @Override
    public void noNewNotifyResutlt(String str) {
        KLog.w("SettingVeinPresenter noNewNotifyResutlt str = " + str);
        // Replies are JSON; one without a type is dropped, and code "0" means success.
        NewBackEntity newBackEntity = new Gson().fromJson(str, NewBackEntity.class);
        if (newBackEntity == null || newBackEntity.getType() == null) return;
        if ("0".equals(newBackEntity.getCode())) {
            switch (newBackEntity.getType()) {
                case "静脉信息传输"://手机端同步
                    // Worked example with fingerLenght 1300: registration sends 0–512; reply 1
                    // (progress 39) sends 512–1024 with length 256; reply 2 (progress 78) sends
                    // 1024–1300 with length 138; reply 3 finishes the record. With a length that
                    // is an exact multiple of 512, the final slice is empty with length 0.
                    mCurrentIndex++;
                    int progress = (int) (mCurrentIndex * PACKAGELENGHT * 100.0f / fingerLenght);
                    if (progress > 100) {
                        progress = 100;
                    }
                    mRootView.showProgressLoading(mCurrentTrans, mAllTrans, progress);
                    if ((mCurrentIndex + 1) * PACKAGELENGHT <= fingerLenght) {//这种情况主要发送的是中间数据
                        sendFingerData(PACKAGELENGHT / 2, (mCurrentIndex + 1) * PACKAGELENGHT);
                    } else if (mCurrentIndex * PACKAGELENGHT <= fingerLenght) {//最后一包
                        sendFingerData((fingerLenght - mCurrentIndex * PACKAGELENGHT) / 2, fingerLenght);
                    } else {
                        // Record done: counters advance, transfer state resets to idle so the
                        // polling pipeline can take the next record, and the card and device pair
                        // is saved locally.
                        mCurrentTrans++;
                        mCurrentIndex = -1;
                        fingerLenght = 0;
                        fingerData = "";
                        succTims++;
                        editFingerState(cardId, connectingMac);
                        // After the last record the pipeline is disposed and the counters are
                        // zeroed, ending the polling.
                        if (mCurrentTrans >= mAllTrans) {
                            mRootView.hideProgressLoading();
                            mRootView.hideLoading();
                            mRootView.showMessage("同步完成");
                            if (disAll != null)
                                disAll.dispose();
                            mCurrentTrans = 0;
                            mAllTrans = 0;
                        }
                    }
                    break;
                // Sets index 0 and sends the first slice only when the record is longer than 512
                // characters; a shorter record gets no packet from here.
                case "物业端注册静脉信息":
                    mCurrentIndex = 0;
                    if (fingerLenght > PACKAGELENGHT) {//这种情况主要发送的是第一部分数据
                        sendFingerData(PACKAGELENGHT / 2, PACKAGELENGHT);
                    }
                    mRootView.showMessage("注册成功 ");
                    break;
                case "删除静脉":
                    mRootView.showMessage("删除成功");
                    mRootView.hideLoading();
                    break;

            }
        } else {
            // A failure resets the transfer to idle without advancing mCurrentTrans, so the next
            // poll picks up the same record again.
            switch (newBackEntity.getType()) {
                case "静脉信息传输": //手机端同步
                    failTims++;
                    mRootView.showMessage("信息传输失败");
                    mRootView.hideLoading();
                    mCurrentIndex = -1;
                    fingerLenght = 0;
                    fingerData = "";
                    break;
                case "物业端注册静脉信息":
                    failTims++;
                    mRootView.showMessage("信息注册失败");
                    mRootView.hideLoading();
                    mCurrentIndex = -1;
                    fingerLenght = 0;
                    fingerData = "";
                    break;
                default:
                    mRootView.hideLoading();
                    mCurrentIndex = -1;
                    fingerLenght = 0;
                    fingerData = "";
                    break;

            }
        }
    }

    private VeinEntity entityTrans;

    /**
     * less is the length value written into the packet and up is the exclusive end of the slice,
     * which starts at mCurrentIndex * 512.
     */
    private void sendFingerData(int less, int up) {
        entityTrans = new VeinEntity();
        entityTrans.setVeinId(veinId);
        entityTrans.setIndex(mCurrentIndex);
        entityTrans.setLenght(less);
        entityTrans.setInfo(fingerData.substring(mCurrentIndex * PACKAGELENGHT, up));
        // Packets use command 107100, unlike the 107000 used for the whole record.
        mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 107100);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // 2 秒后仍停留在同一包则重发
        disposable = Observable.just(mCurrentIndex)
                .delay(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        if (mCurrentIndex != 0 && mCurrentIndex != -1 && mCurrentIndex == index) {
                            mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 107100);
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
     * 连接之后返回结果
     * true 标记为已连接，失败则重新连接
     *
     * @param result
     */
    @Override
    public void onResponse(boolean result) {
        // A failure retries with the MAC selected at that moment; success is the only place
        // mConnectState becomes 1.
        if (!result) {
            String mac = connectingMac;
            reConnect(mac);
            mRootView.showMessage("连接失败");
        } else {
            mConnectState = 1;
            mRootView.showMessage("连接成功");
            mRootView.hideLoading();
        }
    }

    @Override
    public void onNotifyResult(Register register) {
    }

    @Override
    public void writerOnResponse(boolean result) {
        KLog.w("SettingVeinPresenter writerOnResponse = " + result);
        // A failed write only informs the user; the transfer counters and mCurrentIndex are left
        // as they are.
        if (!result) {
            mRootView.showMessage("传输失败，请重新传输");
            mRootView.hideLoading();
        }
    }

    @Override
    public void closeNotifyOnResponse(boolean result) {

    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean result) {

    }

    @Override
    public void dealOver(boolean b) {

    }

    /**
     * 按给定格式格式化时间
     *
     * @param l 毫秒
     * @param f 格式
     * @return
     */
    public static String getDateTime(long l, String f) {
        // Formats milliseconds with the given pattern using the Chinese locale; tongBuAll turns
        // parsed dates into yyyyMMddHHmm with it.
        SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.CHINA);
        return sdf.format(new Date(l));
    }

    /**
     * 返回毫秒，解析失败时返回当前时间
     *
     * @param dateStr
     * @param f
     * @return
     */
    public static long getDateLng(String dateStr, String f) {
        // Parses with the default locale; any failure, including a null string, returns the
        // current time instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        long lng;
        try {
            lng = sdf.parse(dateStr).getTime();
        } catch (Exception e) {
            lng = System.currentTimeMillis();
        }
        return lng;
    }
}
