package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.MessegeUtil;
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
import com.norrano.property.mvp.contract.SettingFingerContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BluetoothVeinEntity;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.Finger;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.FingerCoverBean;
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
 * Serves as the SDK's scan, connect, close-notify, write and notify listener once initListen has
 * registered it, so this screen's Bluetooth events arrive in the overridden methods below.
 */
@ActivityScope
public class SettingFingerPresenter extends BasePresenter<SettingFingerContract.Model, SettingFingerContract.View>
        implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleCloseNotifyLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    /**
     * Guards initListen so the four listeners are set on the SDK only on its first call that gets
     * past the BLE support check.
     */
    private boolean initListenState = false;
    /**
     * Set from each record in the batch chain and by the single-record entry points; the notify
     * handler reads it to mark which card's state changed.
     */
    private String cardId = "";//指纹对应的cardId
    /**
     * Device settings loaded by getVeinList; onDeviceFounded matches scan results against their
     * zhiwen_mac and zhiwen_mac2 values, so a scan run before getVeinList adds nothing.
     */
    private List<SettingNearMacEntity> fingerDevList;
    /**
     * Bluetooth address that connect and every write use; releaseBluetooth blanks it and
     * exSearchAgain refills it from currentMac.
     */
    private String connectingMac = "";
    /**
     * Configured device address, with colons, paired with connectingMac; sync code compares it
     * with each record's finger_mac to pick the records for this device and saves it as the device
     * in local state entries.
     */
    private String connectingFalseMac = "";
    /**
     * Last address pair handed to connect; kept after releaseBluetooth so a reconnect can find the
     * device again.
     */
    private String currentMac;
    private String currentFalseMac;
    /**
     * Devices found during the current scan, one per address; cleared when a scan starts and
     * passed to the view when it stops or is cancelled.
     */
    private List<BluetoothVeinEntity> mBluetooths = new ArrayList<>();
    /**
     * 0 until onResponse reports success, then 1; releaseBluetooth and a failed write set it back
     * to 0, and the batch chain checks it before its steps.
     */
    private int mConnectState = 0;
    /**
     * -1 means no record is in flight, so the polling chain may hand out the next one; 0 and up is
     * the index of the chunk being sent. Volatile because the chain reads it off the main thread
     * while SDK callbacks and timers write it.
     */
    private volatile int mCurrentIndex = -1;
    /**
     * Characters of finger data per chunk; a full chunk carries a length field of 1024, half this
     * value.
     */
    private static final int PACKAGELENGHT = 2048;
    /**
     * Character length of fingerData; reset to 0 once a record completes or fails.
     */
    private int fingerLenght;
    @Inject
    XMTClientSDK mXMTClientSDK;
    /**
     * Cleared before each write and set by noNewNotifyResutlt on any reply except code "-2"; the
     * delayed timers read it to decide whether to resend or give up.
     */
    private boolean isReceiveData = false;
    /**
     * Pending resend or timeout timer for the latest write; disposed when a reply arrives or
     * before a new chunk's timer is armed.
     */
    private Disposable disReg = null;
    /**
     * Job to run once connected: 1 syncs the whole list, 2 registers the single record, 3 updates
     * it; any other value only connects.
     */
    private int currentType;
    /**
     * Subscription of the running batch chain; disposed when a new batch starts, when the last
     * record finishes and on destroy.
     */
    private Disposable disAll;
    @Inject
    SpUtilsHelper mSpUtils;

    //同步数量
    private volatile int mAllTrans;
    //同步当前条数
    private volatile int mCurrentTrans;

    @Inject
    LiteOrmHelper mLiteOrmHelper;

    /**
     * First stored user; getVeinList stops early until getDtList has set it.
     */
    private UserInfoEntity userInfoEntity;

    /**
     * Selected dt id and number; onDeviceFounded parses mDtNumber as an integer, so it must be
     * numeric once device settings are loaded.
     */
    private String mDtId;
    private String mDtNumber;

    /**
     * Records of the current full-list job that still need registering on this device; their count
     * goes into the completion dialog total.
     */
    private List<Finger> tongbuAll = new ArrayList<>();
    /**
     * Records whose entry for this device is "2"; when the registration pass ends, the notify
     * handler starts updateAll with this same list.
     */
    private List<Finger> updateAll = new ArrayList<>();
    /**
     * Set by the view through setCurrentListFinger and read only when currentType is 1.
     */
    private List<Finger> currentFingers = null;
    /**
     * Single record and card id used when currentType is 2 or 3, set through setCurrentFingerId.
     */
    private Finger currentFinger;
    private String currentCardId;
    /**
     * Full payload of the record being sent; sendFingerData cuts chunks from it at mCurrentIndex ×
     * 2048.
     */
    private String fingerData;

    //同步成功次数
    private int succTims;
    /**
     * These counters are reset by clearTimes at the start of each job and shown in the completion
     * dialog; a finger the device already has counts toward both existTims and succTims.
     */
    private int existTims;
    private int failTims;

    /**
     * Copied from the record whose header is sent, so a duplicate reply can store the new finger
     * id and name in a cover record.
     */
    private String userName;
    private String veinId;

    @Inject
    SpUtilsHelper mSpUtilsHelper;

    @Inject
    public SettingFingerPresenter(SettingFingerContract.Model model, SettingFingerContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Splits the list by each record's entry for connectingFalseMac in dt_list: "0" goes to
     * registration, "2" to update, other states and records with no entry for this device are left
     * out. Registration runs first and the update list is started by noNewNotifyResutlt when that
     * pass ends, or directly here when nothing needs registering. A null list or a record with a
     * null dt_list throws, so setCurrentListFinger must run before a type-1 connection.
     */
    private void tongBuAndUpAll(List<Finger> fingers) {
        tongbuAll.clear();
        updateAll.clear();
        clearTimes();
        // A blank configured address means the link was released, so no record could match this
        // device.
        if (TextUtils.isEmpty(connectingFalseMac)) {
            mRootView.showMessage("当前连接已断开，请重新连接");
            return;
        }
        for (Finger finger : fingers) {
            for (Finger.FingerDev fingerMacBean : finger.getDt_list()) {
                // The break after the first matching entry means a record with two entries for the
                // same address is added once. Example: dt_list [("A","2"), ("B","0")] with
                // connectingFalseMac "B" puts the record only in tongbuAll.
                if (connectingFalseMac.equals(fingerMacBean.getFinger_mac())) {
                    if ("0".equals(fingerMacBean.getReg_state())) {
                        //未注册的情况
                        tongbuAll.add(finger);
                        break;
                    } else if ("2".equals(fingerMacBean.getReg_state())) {
                        updateAll.add(finger);
                    }
                    break;
                }
            }
        }

        if (!tongbuAll.isEmpty()) {
            tongBuAll(tongbuAll);
        } else if (!updateAll.isEmpty()) {
            updateAll(updateAll);
        } else {
            mRootView.showMessage("没有数据要同步");
        }

    }

    /**
     * Single-finger registration that stores the given cardId. If the finger's entry for this
     * device is not "0" the list stays empty, and tongBuAll reports nothing to sync.
     */
    private void tongBuVeinData(String cardId, Finger fingerDt) {
        // Both lists are cleared so the completion checks in noNewNotifyResutlt see an empty
        // updateAll and finish after this record; the record goes into a local list instead, so
        // tongbuAll stays empty and no completion dialog appears.
        tongbuAll.clear();
        updateAll.clear();
        clearTimes();
        this.cardId = cardId;
        // A null record is counted as a failure, but the job ends here, so the count is never
        // shown.
        if (fingerDt == null) {
            failTims++;
            mRootView.showMessage("指纹信息为空");
            return;
        }
        if (TextUtils.isEmpty(connectingFalseMac)) {
            mRootView.showMessage("当前连接已断开，请重新连接");
            return;
        }

        List<Finger> arrayList = new ArrayList<>();

        for (Finger.FingerDev fingerMacBean : fingerDt.getDt_list()) {
            if (connectingFalseMac.equals(fingerMacBean.getFinger_mac())) {
                if ("0".equals(fingerMacBean.getReg_state())) {
                    //未注册的情况
                    arrayList.add(fingerDt);
                }
                break;
            }
        }

        tongBuAll(arrayList);
    }

    /**
     * Single-record update: the record is sent only when its entry for this device is "2";
     * otherwise updateAll gets an empty list and reports there is nothing to sync.
     */
    private void updateVeinData(String cardId, Finger fingerDt) {
        tongbuAll.clear();
        updateAll.clear();
        clearTimes();
        this.cardId = cardId;
        if (fingerDt == null) {
            mRootView.showMessage("指纹信息为空");
            return;
        }
        if (TextUtils.isEmpty(connectingFalseMac)) {
            mRootView.showMessage("当前连接已断开，请重新连接");
            return;
        }

        List<Finger> arrayList = new ArrayList<>();

        for (Finger.FingerDev fingerMacBean : fingerDt.getDt_list()) {
            if (connectingFalseMac.equals(fingerMacBean.getFinger_mac())) {
                if ("2".equals(fingerMacBean.getReg_state())) {
                    //需要更新的情况
                    arrayList.add(fingerDt);
                }
                break;
            }
        }

        updateAll(arrayList);
    }

    /**
     * Reset at the start of every job so the completion dialog counts only the current run.
     */
    private void clearTimes() {
        succTims = 0;
        existTims = 0;
        failTims = 0;
    }


    /**
     * Starts the registration batch. Without a live link it only starts a reconnect, and
     * onResponse reruns the chosen job once the link is up. Otherwise the chain below polls,
     * handing out the record at mCurrentTrans while mCurrentIndex is -1 and mCurrentTrans is below
     * mAllTrans; noNewNotifyResutlt and the chunk timeout move those counters, which lets a later
     * poll pick the next record.
     */
    private void tongBuAll(List<Finger> fingers) {
        if (mConnectState != 1) {
            mRootView.showLoading("设备没有连接上,正在重新连接");
            exSearchAgain();
            return;
        }

        if (fingers == null || fingers.size() == 0) {
            mRootView.showMessage("没有数据要同步");
            return;
        }
        // The array feeds Observable.fromArray on every resubscription, while the record actually
        // handed out is read from fingers at mCurrentTrans.
        Finger[] fingers1 = fingers.toArray(new Finger[]{});
        mAllTrans = fingers.size();
        mCurrentTrans = 0;

        // Cleared so a duplicate reply cannot reuse the id and name of a record from an earlier
        // batch.
        veinId = "";
        userName = "";

        mRootView.showLoading("正在连接...");
        // -1 lets the first poll hand out record 0.
        mCurrentIndex = -1;

        // A running batch is cancelled first so two chains never poll the same counters.
        if (disAll != null) {
            disAll.dispose();
        }
        // Written once per batch, with empty data, before the delayed chain starts.
        mXMTClientSDK.newWrite(connectingMac, "", 101400);
        disAll = Observable.just(mConnectState)
                .delay(3, TimeUnit.SECONDS)
                .flatMap(new Function<Integer, ObservableSource<Finger>>() {
                    @Override
                    public ObservableSource<Finger> apply(Integer integer) throws Exception {
                        // Returning null makes RxJava's flatMap signal an error instead of
                        // emitting; the retry below then resubscribes from Observable.just, so the
                        // 3-second wait repeats while the link is still down.
                        if (mConnectState == 1) {
                            return Observable.fromArray(fingers1);
                        } else {
                            return null;
                        }
                    }
                })
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        KLog.w(" 未连接上  Predicate mConnectState = " + mConnectState);
                        // Up to 3 resubscriptions and only while mConnectState is 0; after that
                        // the error goes on downstream, where the error consumer reports failure
                        // and releases the link.
                        return mConnectState == 0;
                    }
                })
                .delay(2,TimeUnit.SECONDS)
                .flatMap(new Function<Finger, ObservableSource<Finger>>() {
                    @Override
                    public ObservableSource<Finger> apply(Finger finger) throws Exception {
                        // Every array element arrives here after the delay, but only the first one
                        // seen while idle becomes the record at mCurrentTrans, and mCurrentIndex
                        // turns 0 at once so the rest return null. Example: with 3 records and
                        // mCurrentTrans 1, the first element emits record 1 and the other two
                        // raise the errors that start the next poll.
                        if (mCurrentIndex == -1 && mCurrentTrans < mAllTrans) {
                            mCurrentIndex = 0;
                            return Observable.just(fingers.get(mCurrentTrans));
                        }
                        return null;
                    }
                })
                .retry(mAllTrans * 10, new Predicate<Throwable>() {
                    // Each null from the flatMap above restarts the whole chain, about 5 seconds
                    // later (3 plus 2), while a record is in flight. The limit is fixed when the
                    // chain is built: 3 records allow 30 restarts, about 150 seconds of polling.
                    // With one record the array completes after it and no restart happens; when
                    // the limit runs out, or an error arrives while mCurrentIndex is -1, the error
                    // consumer ends the batch.
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        KLog.w(" mCurrentIndex  != 0  = " + mCurrentIndex);
                        return mCurrentIndex != -1;
                    }
                })
                .map(new Function<Finger, String>() {
                    @Override
                    public String apply(final Finger fingerEntity) throws Exception {
                        // Builds the registration header JSON only while connected; "" means the
                        // link dropped and "-1" means no finger data, and the subscriber skips to
                        // the next record in both cases.
                        if (mConnectState == 1) {
                            cardId = fingerEntity.getCard_id();

                            // The finger template is read from a cached file, not from the record
                            // itself; a blank finger_dataadd means there is nothing to read.
                            if (!TextUtils.isEmpty(fingerEntity.getFinger_dataadd())) {
                                File fingerDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");

                                // Cache path is FingerDir/<card_id>_<zw_number>_<last 20
                                // characters of finger_dataadd with '/' removed>. A finger_dataadd
                                // shorter than 20 characters makes substring throw; that error is
                                // raised below the retries, so it goes straight to the error
                                // consumer and ends the batch.
                                File file = new File(fingerDir,
                                                    "FingerDir"+ File.separator + fingerEntity.getCard_id() + "_" + fingerEntity.getZw_number()+ "_"+
                                                    fingerEntity.getFinger_dataadd()
                                                    .substring(fingerEntity.getFinger_dataadd().length() - 20)
                                                    .replace("/","")
                                            ); //保存的路径
                                String readFingerFile = FileIOUtils.readFile2String(file);

                                if (!TextUtils.isEmpty(readFingerFile)) {

                                    // The payload is capped at 996 characters; because that is
                                    // below PACKAGELENGHT, the notify handler sends such a payload
                                    // as a single chunk.
                                    if (readFingerFile.length() > 996) {
                                        readFingerFile = readFingerFile.substring(0, 996);
                                    }
                                    KLog.w(" readFinger  readFingerFile = " + readFingerFile.length());
                                    VeinEntity entity = new VeinEntity();
                                    veinId = fingerEntity.getZw_number(); //指纹id
                                    userName = fingerEntity.getUser_name();//指纹对应用户名
                                    entity.setVeinId(veinId);
                                    entity.setUserId(fingerEntity.getNewid());//用户id
                                    entity.setFloors(fingerEntity.getLcqx());//指纹权限楼层
                                    String call_method = fingerEntity.getCall_method();
                                    // Only "1" turns direct calling on; a null call_method throws
                                    // here and ends the batch through the error consumer.
                                    if (call_method.equals("1")) {
                                        entity.setDirect(true);//是否直呼
                                    } else {
                                        entity.setDirect(false);//是否直呼
                                    }
                                    entity.setCall_method(call_method);//呼叫方式
                                    entity.setSjxz(false);//是否删除
                                    entity.setManager(false);//是否为管理员
                                    // Missing validity dates fall back to fixed 12-digit defaults;
                                    // given dates are rewritten from the "yyyy-MM-dd HH:mm"
                                    // pattern to "yyyyMMddHHmm", and a value that does not parse
                                    // becomes the current time.
                                    if (TextUtils.isEmpty(fingerEntity.getYxq_start())) {
                                        entity.setYxqStart("201803071631");//卡的起始日期
                                    } else {
                                        entity.setYxqStart(getDateTime(getDateLng(fingerEntity.getYxq_start(),"yyyy-MM-dd HH:mm"),"yyyyMMddHHmm"));//卡的起始日期
                                    }

                                    if (TextUtils.isEmpty(fingerEntity.getYxq_end())) {
                                        entity.setYxqEnd("201902020202");//卡的结束日期
                                    } else {
                                        entity.setYxqEnd(getDateTime(getDateLng(fingerEntity.getYxq_end(),"yyyy-MM-dd HH:mm"),"yyyyMMddHHmm"));//卡的结束日期
                                    }
                                    if (TextUtils.isEmpty(fingerEntity.getYx_time_start())) {
                                        entity.setTimeStart("0000");//卡的有效开始时间
                                    } else {
                                        // Times lose their colons, e.g. "08:30" becomes "0830";
                                        // missing times default to "0000" and "2359".
                                        entity.setTimeStart(fingerEntity.getYx_time_start().replace(":",""));//卡的有效开始时间
                                    }
                                    if (TextUtils.isEmpty(fingerEntity.getYx_time_end())) {
                                        entity.setTimeEnd("2359");//卡的有效结束时间
                                    } else {
                                        entity.setTimeEnd(fingerEntity.getYx_time_end().replace(":",""));//卡的有效结束时间
                                    }
                                    // A missing weekday value falls back to "0111111"; a given
                                    // value is passed through unchanged.
                                    if (TextUtils.isEmpty(fingerEntity.getYx_week())) {
                                        entity.setWeeks("0111111");//卡的开启时间
                                    } else {
                                        entity.setWeeks(fingerEntity.getYx_week());//卡的开启时间
                                    }
                                    entity.setInfo(readFingerFile);
                                    entity.setIsDisabled(fingerEntity.getDisabled());//是否启用，1：启用 ，2：禁用
                                    return new Gson().toJson(entity);
                                } else {
                                    return "-1";
                                }
                            } else {
                                return "-1";
                            }
                        }
                        // Returned when the link dropped before this step; the subscriber then
                        // advances past the record without writing.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Refreshes the record counter with zero chunk progress; chunk progress
                        // comes later from noNewNotifyResutlt.
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 0);
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s2) throws Exception {
                                   if (!TextUtils.isEmpty(s2)) {
                                       // "-1" and "" both leave mCurrentIndex at -1 and advance
                                       // mCurrentTrans, so the next poll takes the following
                                       // record.
                                       if ("-1".equals(s2)) {
                                           mRootView.showMessage("指纹数据为空");
                                           mCurrentIndex = -1;
                                           mCurrentTrans++;
                                       } else {
                                           // Sends only the header; the finger data follows in
                                           // chunks from noNewNotifyResutlt once the device
                                           // accepts the header.
                                           sendWYReg(s2);
                                           // The JSON is parsed back to recover the capped payload
                                           // and its length for chunking.
                                           VeinEntity veinEntity = new Gson().fromJson(s2, VeinEntity.class);
                                           fingerData = veinEntity.getInfo();
                                           fingerLenght = veinEntity.getInfo().length();
                                           // Stays 0 so polling keeps waiting until a reply or the
                                           // chunk timeout resets it.
                                           mCurrentIndex = 0;
                                       }
                                   } else {
                                       mCurrentIndex = -1;
                                       mCurrentTrans++;
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Reached when a retry limit or predicate gives up, or the map
                                // step throws; the batch ends and the link is released, so a new
                                // connect is needed.
                                throwable.printStackTrace();
                                mRootView.hideLoading();
                                mRootView.hideProgressLoading();
                                mCurrentIndex = -1;
                                mRootView.showMessage("同步失败！");
                                releaseBluetooth();
                            }
                        });
    }

    /**
     * Update batch: the same polling scheme as tongBuAll, but with 2-second delays, up to 2 link
     * retries and mAllTrans × 2 poll restarts of about 4 seconds each, and one write per record
     * with no chunk transfer. The device's update reply in noNewNotifyResutlt advances the
     * counters.
     */
    private void updateAll(List<Finger> fingers) {
        if (mConnectState != 1) {
            mRootView.showLoading("设备没有连接上,正在重新连接");
            exSearchAgain();
            return;
        }

        if (fingers == null || fingers.size() == 0) {
            mRootView.showMessage("没有数据要同步");
            return;
        }
        Finger[] fingers1 = fingers.toArray(new Finger[]{});
        mAllTrans = fingers.size();
        mCurrentTrans = 0;

        veinId = "";
        userName = "";

        mRootView.showLoading("正在连接...");
        mCurrentIndex = -1;
        if (disAll != null) {
            disAll.dispose();
        }
        mXMTClientSDK.newWrite(connectingMac, "", 101400);
        disAll = Observable.just(mConnectState)
                .delay(2, TimeUnit.SECONDS)
                .flatMap(new Function<Integer, ObservableSource<Finger>>() {
                    @Override
                    public ObservableSource<Finger> apply(Integer integer) throws Exception {
                        if (mConnectState == 1) {
                            return Observable.fromArray(fingers1);
                        } else {
                            return null;
                        }
                    }
                })
                .retry(2, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        KLog.w(" 未连接上  Predicate mConnectState = " + mConnectState);
                        return mConnectState == 0;
                    }
                })
                .delay(2, TimeUnit.SECONDS)
                .flatMap(new Function<Finger, ObservableSource<Finger>>() {
                    @Override
                    public ObservableSource<Finger> apply(Finger finger) throws Exception {
                        if (mCurrentIndex == -1 && mCurrentTrans < mAllTrans) {
                            mCurrentIndex = 0;
                            return Observable.just(fingers.get(mCurrentTrans));
                        }
                        return null;
                    }
                })
                .retry(mAllTrans * 2, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        KLog.w(" mCurrentIndex  != 0  = " + mCurrentIndex);
                        return mCurrentIndex != -1;
                    }
                })
                .map(new Function<Finger, String>() {
                    @Override
                    public String apply(final Finger fingerEntity) throws Exception {
                        if (mConnectState == 1) {
                            cardId = fingerEntity.getCard_id();
                            // Same field mapping as the registration header, but without finger
                            // data and with its own default for a missing start date.
                            VeinEntity entity = new VeinEntity();
                            veinId = fingerEntity.getZw_number(); //指纹id
                            userName = fingerEntity.getUser_name();//指纹对应用户名
                            entity.setVeinId(veinId);
                            entity.setUserId(fingerEntity.getNewid());//用户id
                            entity.setFloors(fingerEntity.getLcqx());//指纹权限楼层
                            String call_method = fingerEntity.getCall_method();
                            if (call_method.equals("1")) {
                                entity.setDirect(true);//是否直呼
                            } else {
                                entity.setDirect(false);//是否直呼
                            }
                            entity.setCall_method(call_method);//呼叫方式
                            entity.setSjxz(false);//是否删除
                            entity.setManager(false);//是否为管理员
                            if (TextUtils.isEmpty(fingerEntity.getYxq_start())) {
                                entity.setYxqStart("201902020202");//卡的起始日期
                            } else {
                                entity.setYxqStart(getDateTime(getDateLng(fingerEntity.getYxq_start(),"yyyy-MM-dd HH:mm"),"yyyyMMddHHmm"));//卡的起始日期
                            }
                            if (TextUtils.isEmpty(fingerEntity.getYxq_end())) {
                                entity.setYxqEnd("201902020202");//卡的结束日期
                            } else {
                                entity.setYxqEnd(getDateTime(getDateLng(fingerEntity.getYxq_end(),"yyyy-MM-dd HH:mm"),"yyyyMMddHHmm"));//卡的结束日期
                            }
                            if (TextUtils.isEmpty(fingerEntity.getYx_time_start())) {
                                entity.setTimeStart("0000");//卡的有效开始时间
                            } else {
                                entity.setTimeStart(fingerEntity.getYx_time_start().replace(":",""));//卡的有效开始时间
                            }
                            if (TextUtils.isEmpty(fingerEntity.getYx_time_end())) {
                                entity.setTimeEnd("2359");//卡的有效结束时间
                            } else {
                                entity.setTimeEnd(fingerEntity.getYx_time_end().replace(":",""));//卡的有效结束时间
                            }
                            if (TextUtils.isEmpty(fingerEntity.getYx_week())) {
                                entity.setWeeks("0111111");//卡的开启时间
                            } else {
                                entity.setWeeks(fingerEntity.getYx_week());//卡的开启时间
                            }
                            entity.setIsDisabled(fingerEntity.getDisabled());//是否启用，1：启用 ，2：禁用
                            return new Gson().toJson(entity);
                        }
                        // "" only when the link dropped; the subscriber then skips the record with
                        // a message.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 0);
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s2) throws Exception {
                                   if (!TextUtils.isEmpty(s2)) {
                                       // mCurrentIndex goes to 0 so polling waits for the update
                                       // reply, which resets it and advances mCurrentTrans.
                                       sendWYUpdate(s2);
                                       mCurrentIndex = 0;//这里没有用到index
                                   } else {
                                       mRootView.showMessage("当前指纹信息有误，请更正后下发");
                                       mCurrentIndex = -1;
                                       mCurrentTrans++;
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Same ending as the registration batch: loading views are hidden
                                // and the link is released.
                                throwable.printStackTrace();

                                mRootView.hideLoading();
                                mRootView.hideProgressLoading();
                                mCurrentIndex = -1;
                                mRootView.showMessage("同步失败！");
                                releaseBluetooth();
                            }
                        });

    }


    /**
     * Writes the registration header with code 107000 and, if no reply has arrived 3 seconds
     * later, writes it exactly once more; there is no further resend.
     */
    private void sendWYReg(String data) {
        isReceiveData = false;
        mXMTClientSDK.writeVein(connectingMac, data, 107000);
        disReg = Observable.just(isReceiveData)
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   if (!isReceiveData) {
                                       mXMTClientSDK.writeVein(connectingMac, data, 107000);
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

    /**
     * Same resend-once scheme for the update payload with code 105200; the earlier timer is
     * cancelled first so only one resend can be pending.
     */
    private void sendWYUpdate(String data) {
        isReceiveData = false;
        mXMTClientSDK.writeVein(connectingMac, data, 105200);
        if (disReg != null) {
            disReg.dispose();
        }
        disReg = Observable.just(isReceiveData)
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   if (!isReceiveData) {
                                       mXMTClientSDK.writeVein(connectingMac, data, 105200);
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


    /**
     * Releases any current link before scanning; the scan is stopped 3 seconds later by
     * searchBluetoothStart's timer.
     */
    public void searchBluetooth() {
        releaseBluetooth();
        searchBluetoothStart();
    }

    /**
     * Returns early only when BLE is missing; Bluetooth is asked to turn on, but the method does
     * not wait for it before registering the listeners.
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
     * initListenState is left true, so a later initListen does not set these listeners again.
     */
    public void releaseListen() {
        mXMTClientSDK.setBleWriteLister(null);
        mXMTClientSDK.setBleConnectLister(null);
        mXMTClientSDK.setBleNotifyLister(null);
        mXMTClientSDK.setBleScanLister(null);
    }

    /**
     * Only the first stored user is used; with no user the dt list is not requested and
     * getVeinList later stops early.
     */
    public void getDtList() {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities != null && infoEntities.size() > 0) {
            userInfoEntity = infoEntities.get(0);
            getElevatorFromDB();
        }
    }

    /**
     * Reads the dt list off the main thread and hands it to the view on the main thread; errors
     * are only printed.
     */
    private void getElevatorFromDB() {
        mLiteOrmHelper.getElevatorList(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<ElevatorBean>>() {
                               @Override
                               public void accept(ArrayList<ElevatorBean> elevatorBeans) throws Exception {
                                   mRootView.showDtList(elevatorBeans);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * The selection is stored before the user check, but device settings and records load only
     * after getDtList has found a user; device settings are read synchronously, records
     * asynchronously.
     */
    public void getVeinList(String DtId, String mDtNumber) {
        this.mDtNumber = mDtNumber;
        mDtId = DtId;
        if (userInfoEntity == null) {
            return;
        }

        mRootView.showLoading();
        fingerDevList = mLiteOrmHelper.getAllDevList();
        getFingerFromDB(mDtNumber);
    }


    /**
     * Loads the records for the dt number and replaces each record's dt_list with the per-card
     * value kept in preferences, in the form "mac&state,mac&state". Example: "AA:BB&0,CC:DD&2"
     * gives two entries, state "0" for AA:BB and "2" for CC:DD.
     */
    private void getFingerFromDB(String dt_plot_number) {
        mLiteOrmHelper.getFingerList(dt_plot_number, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<Finger>>() {
                               @Override
                               public void accept(ArrayList<Finger> fingerBeans) {
                                   // A malformed pair, such as one without '&', throws and stops
                                   // the merge for the remaining records, but the list is still
                                   // shown with whatever was merged.
                                   try {
                                       for (Finger finger : fingerBeans) {
                                           String json = mSpUtils.getFingerDevList(finger.getCard_id());
                                           if (!TextUtils.isEmpty(json)) {
                                               String[] split = json.split(",");

                                               List<Finger.FingerDev> list = new ArrayList<>();
                                               for (String str : split) {
                                                   String[] split2 = str.split("&");
                                                   Finger.FingerDev fingerMacBean = new Finger.FingerDev();
                                                   fingerMacBean.setFinger_mac(split2[0]);
                                                   fingerMacBean.setReg_state(split2[1]);
                                                   list.add(fingerMacBean);
                                               }
                                               finger.setDt_list(list);
                                           }
                                       }

                                   } catch (Exception e) {
                                       e.printStackTrace();
                                   }

                                   mRootView.showVeinList(fingerBeans);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * The job and configured address are stored after releaseBluetooth, which blanks
     * connectingFalseMac. The real address is set and connect is called only after a 1-second
     * delay, during which connectingMac stays blank.
     */
    public void connectBluetooth(final String mac, final String connectingFalseMac, int currentType) {
        releaseBluetooth();
        mRootView.showLoading("连接中...");
        this.connectingFalseMac = connectingFalseMac;
        this.currentType = currentType;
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
                        mConnectState = 0;
                        exSearchAgain();
                    }
                });


    }


    /**
     * When connectingMac is blank, for example after releaseBluetooth, it falls back to the last
     * connected pair, so reconnects from tongBuAll, updateAll or reConnect reach the same device.
     * Only when the result is an empty string does it report failure instead of connecting.
     */
    private void exSearchAgain() {
        if (TextUtils.isEmpty(connectingMac)) {
            connectingMac = currentMac;
            connectingFalseMac = currentFalseMac;
        }
        if ("".equals(connectingMac)) {
            mRootView.hideProgressLoading();
            mRootView.showMessage("连接失败！请重新扫描连接");
        } else {
            // The pair is remembered before connecting so a later release still leaves a target
            // for reconnects.
            currentMac = connectingMac;
            currentFalseMac = connectingFalseMac;
            mXMTClientSDK.connect(connectingMac);
        }
    }

    /**
     * Stops scanning, disconnects and blanks both current addresses, while currentMac and
     * currentFalseMac are kept. With mConnectState back at 0, the sync methods start a reconnect
     * instead of writing.
     */
    public void releaseBluetooth() {
        KLog.e("释放资源");
        mXMTClientSDK.stopSearch();
        mXMTClientSDK.discnt(connectingMac);
        mConnectState = 0;
        connectingMac = "";
        connectingFalseMac = "";
        mRootView.hideLoading();
        mRootView.hideProgressLoading();
    }


    /**
     * Saves a local state entry for the card on the given device and updates its row in the view.
     * A blank regMac, for example after the link was released, skips everything.
     */
    private void editFingerState(final String cardId, String regMac) {
        if (TextUtils.isEmpty(regMac)) {
            return;
        }
        if (mRootView != null) {
            mRootView.updateFingerItem(cardId, regMac);
        }
        FingerBean fingerBean = new FingerBean();
        fingerBean.setCard_id(cardId);
        fingerBean.setFinger_mac(regMac);
        // Type 2 and card state 4 are fixed for every entry saved here.
        fingerBean.setType(2);
        fingerBean.setCard_state(4);
        mLiteOrmHelper.saveFingerStateList(fingerBean);
        mRootView.showMessage("已保存到本地，请尽快去点刷新提交");
    }

    /**
     * Saves a cover record that maps the finger id reported by the device (zwnumber) to the id and
     * name of the record just sent, kept locally until the next refresh.
     */
    private void coverFingerState(String zwnumber, String veinId, String userName, String cardId, String regMac) {
        if (TextUtils.isEmpty(regMac)) {
            return;
        }
        if (mRootView != null) {
            mRootView.updateFingerItem(cardId, regMac);
        }
        FingerCoverBean fingerStateBean = new FingerCoverBean();
        fingerStateBean.setOldZhiWenId(zwnumber);
        fingerStateBean.setNewZhiWenId(veinId);
        fingerStateBean.setFinger_mac(regMac);
        fingerStateBean.setType(2);
        fingerStateBean.setNewName(userName);
        mLiteOrmHelper.saveFingerCoverList(fingerStateBean);
        mRootView.showMessage("已保存到本地，请尽快去点刷新提交");
    }


    /**
     * Drops the injected error handler and app manager, closes the database helper and disposes
     * the stored timer and chain subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
        if (disReg != null) {
            disReg.dispose();
        }

        if (disAll != null) {
            disAll.dispose();
        }
        if (searchDis != null && !searchDis.isDisposed()) {
            searchDis.dispose();
        }
    }

    /**
     * Timer that ends the current scan; replaced each time a scan starts.
     */
    private Disposable searchDis;

    /**
     * Starts the SDK scan and schedules stopScanBluetooth 3 seconds later, cancelling an earlier
     * timer so each new scan gets its full 3 seconds.
     */
    private void searchBluetoothStart() {
        //开启搜索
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
     * Stops the scan and hides the loading view; the found devices are shown by onSearchStopped or
     * onSearchCanceled.
     */
    private void stopScanBluetooth() {
        if (mXMTClientSDK != null) {
            mXMTClientSDK.stopSearch();
            if ("".equals(connectingMac)) {
                mXMTClientSDK.discnt(connectingMac);
            }
        }
        mRootView.hideLoading();
    }

    @Override
    public void connectedResult(Boolean isConnect, String s2) {
        // On success, notifications are opened on the connected address; on failure a reconnect is
        // scheduled, only while the view is attached.
        KLog.e("连接结果：" + isConnect + " mac=" + s2);
        if (isConnect) {
            mXMTClientSDK.openNotify(s2);
        } else {
            if (mRootView != null) {
                mRootView.showMessage("连接失败，正在重新连接...");
                reConnect(s2);
            }
        }
    }

    /**
     * Waits 2 seconds and then reconnects through exSearchAgain; the status read from the SDK is
     * taken when this is called and is not used.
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
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
    }

    /**
     * Each scan starts with an empty result list so devices from an earlier scan are not shown
     * again.
     */
    @Override
    public void onSearchStarted() {
        mRootView.showLoading("正在搜索周围设备...");
        mBluetooths.clear();
    }

    /**
     * Accepts a device only if its name contains "ID", ends in "F", and contains a configured
     * address (colons removed) of a device set up for the selected dt id and number. Matches are
     * stored with the real address and the configured address, once per address.
     */
    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.w("SettingVeinPresenter onDeviceFounded = " + searchResult.getAddress());
        KLog.w("SettingVeinPresenter onDeviceFounded name = " + searchResult.getName());
        boolean isExist = false;
        String macName = searchResult.getName();

        // When the scan record's hex form has at least 33 characters, the name is rebuilt as "ID"
        // plus hex characters 20 to 32 in upper case, replacing the advertised name.
        String recordHex = MessegeUtil.bytesToHexString(searchResult.scanRecord);

        if (!TextUtils.isEmpty(recordHex) && recordHex.length() >= 33) {
            macName = "ID" + recordHex.substring(20, 33).toUpperCase();
        }

        if (TextUtils.isEmpty(macName)) {
            return;
        }
        if (!macName.contains("ID")) {
            return;
        }

        if (!"F".equals(macName.substring(macName.length() - 1))) {
            return;
        }

        // Requires getVeinList to have run: fingerDevList loaded, mDtId non-null and mDtNumber
        // numeric, or the comparison below throws.
        if (fingerDevList != null && !fingerDevList.isEmpty()) {
            for (SettingNearMacEntity settingNearMacEntity : fingerDevList) {
                if (TextUtils.isEmpty(settingNearMacEntity.getZhiwen_mac())) {
                    continue;
                }
                if (mDtId.equals(settingNearMacEntity.getDtId()) &&
                        Integer.parseInt(mDtNumber) == settingNearMacEntity.getDtNumber()) {
                    // Example: a configured address "12:34:56" matches any name containing
                    // "123456".
                    String netMacNumber = settingNearMacEntity.getZhiwen_mac().replace(":", "");
                    if (macName.contains(netMacNumber)) {
                        BluetoothVeinEntity bluetoothVeinEntity = new BluetoothVeinEntity();
                        bluetoothVeinEntity.setMac(searchResult.getAddress());
                        bluetoothVeinEntity.setMacName(macName);
                        bluetoothVeinEntity.setFalseMac(settingNearMacEntity.getZhiwen_mac());

                        // Both passes dedupe by address, so a device matching both configured
                        // addresses keeps the entry added for zhiwen_mac.
                        isExist = false;
                        for (BluetoothVeinEntity veinEntity : mBluetooths) {
                            if (veinEntity.getMac().equals(bluetoothVeinEntity.getMac())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            mBluetooths.add(bluetoothVeinEntity);
                        }
                    }
                }
            }

            // Second pass over the alternate configured address zhiwen_mac2, with the same
            // matching and dedupe.
            for (SettingNearMacEntity settingNearMacEntity : fingerDevList) {
                if (TextUtils.isEmpty(settingNearMacEntity.getZhiwen_mac2())) {
                    continue;
                }
                if (mDtId.equals(settingNearMacEntity.getDtId()) &&
                        Integer.parseInt(mDtNumber) == settingNearMacEntity.getDtNumber()) {
                    String netMacNumber = settingNearMacEntity.getZhiwen_mac2().replace(":", "");
                    if (macName.contains(netMacNumber)) {
                        BluetoothVeinEntity bluetoothVeinEntity = new BluetoothVeinEntity();
                        bluetoothVeinEntity.setMac(searchResult.getAddress());
                        bluetoothVeinEntity.setMacName(macName);
                        bluetoothVeinEntity.setFalseMac(settingNearMacEntity.getZhiwen_mac2());

                        isExist = false;
                        for (BluetoothVeinEntity veinEntity : mBluetooths) {
                            if (veinEntity.getMac().equals(bluetoothVeinEntity.getMac())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            mBluetooths.add(bluetoothVeinEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows whatever matched during the scan, possibly an empty list.
     */
    @Override
    public void onSearchStopped() {
        mRootView.hideLoading();
        mRootView.showElevator(mBluetooths);
    }

    @Override
    public void onSearchCanceled() {
        mRootView.hideLoading();
        mRootView.showElevator(mBluetooths);
    }



    /**
     * Handles each JSON reply from the device: the type names the operation and code "0" means
     * success. An accepted registration header starts the chunk transfer, each transfer ack sends
     * the next chunk or completes the record, and an update reply completes its record. Completing
     * the last record either ends the batch or starts the pending update list.
     */
    @Override
    public void noNewNotifyResutlt(String s2) {
        KLog.w("SettingVeinPresenter noNewNotifyResutlt str = " + s2);
        NewBackEntity newBackEntity = new Gson().fromJson(s2, NewBackEntity.class);
        if (newBackEntity == null) {
            return;
        }
        // Code "-2" is ignored entirely: it does not count as a reply, so the pending resend or
        // timeout timer still fires.
        if ("-2".equals(newBackEntity.getCode())) {
            return;
        }
        isReceiveData = true;

        // Any other reply cancels the pending timer.
        if (disReg != null) {
            disReg.dispose();
        }
        if ("0".equals(newBackEntity.getCode())) {

            switch (newBackEntity.getType()) {
                case "物业端注册静脉信息":
                    this.mCurrentIndex = 0;
                    // Example: a 996-character payload is sent as one chunk, characters 0 to 996
                    // with length 498; a 5000-character payload starts with characters 0 to 2048
                    // and length 1024.
                    if (fingerLenght > PACKAGELENGHT) {
                        sendFingerData(1024, PACKAGELENGHT);
                    } else {
                        sendFingerData(fingerLenght / 2, fingerLenght);
                    }
                    mRootView.showMessage("注册成功 ");
                    break;
                case "静脉信息传输":
                    // Each ack moves to the next chunk. Progress is acked chunks × 2048 over the
                    // payload length, capped at 100: for 5000 characters the acks give 40, 81,
                    // then 100.
                    mCurrentIndex++;
                    int progress = (int) ((PACKAGELENGHT * mCurrentIndex * 100f) / fingerLenght);
                    if (progress > 100) {
                        progress = 100;
                    }
                    mRootView.showProgressLoading(mCurrentTrans, mAllTrans, progress);

                    // Full chunks go out while one still fits, then the remainder, then the record
                    // completes. For 5000: after the first ack, 2048 to 4096; after the second,
                    // the remainder 4096 to 5000 with length 452; after the third, completion. For
                    // 996, the first ack completes it because 2048 already exceeds the length.
                    if (PACKAGELENGHT * (mCurrentIndex + 1) <= fingerLenght) {
                        sendFingerData(1024, PACKAGELENGHT * (mCurrentIndex + 1));
                    } else if (PACKAGELENGHT * mCurrentIndex <= fingerLenght) {
                        sendFingerData((fingerLenght - PACKAGELENGHT * mCurrentIndex) / 2, fingerLenght);
                    } else {
                        //发送完成，向本地数据表中添加数据
                        fingerLenght = 0;
                        fingerData = "";

                        // The record is saved as done for connectingFalseMac before the counters
                        // move and while the address is still set.
                        editFingerState(cardId, connectingFalseMac);

                        // Resetting to -1 and advancing mCurrentTrans lets the next poll of the
                        // batch chain hand out the following record.
                        mCurrentIndex = -1;
                        mCurrentTrans++;
                        succTims++;

                        if (mCurrentTrans >= mAllTrans) {
                            if (disAll != null) {
                                disAll.dispose();
                            }
                            // A non-empty updateAll means this was the registration pass of a
                            // full-list job, so the update pass starts on the same link instead of
                            // finishing.
                            if (updateAll.isEmpty()) {
                                mRootView.hideProgressLoading();
                                mRootView.hideLoading();
                                mRootView.showMessage("同步完成");
                                mCurrentTrans = 0;
                                mAllTrans = 0;
                                releaseBluetooth();
                                // Only the full-list job fills these lists, so single-record jobs
                                // end without the dialog.
                                int sumTims = tongbuAll.size() + updateAll.size();
                                if (sumTims > 0) {
                                    mRootView.showZhiWenCompleteDialog(sumTims, succTims, existTims, failTims);
                                }
                            } else {
                                updateAll(updateAll);
                            }
                        }
                    }
                    break;
                // An update reply completes its record in one step, since updates send no chunks.
                case "静脉更新":
                    fingerLenght = 0;
                    fingerData = "";

                    editFingerState(cardId, connectingFalseMac);

                    mCurrentIndex = -1;
                    succTims++;

                    mCurrentTrans++;
                    if (mCurrentTrans >= mAllTrans) {
                        if (disAll != null) {
                            disAll.dispose();
                        }
                        mRootView.hideProgressLoading();
                        mRootView.hideLoading();
                        mRootView.showMessage("同步完成，请(单击主页刷新按钮)及时将数据同步到网络中");
                        mCurrentTrans = 0;
                        mAllTrans = 0;
                        releaseBluetooth();
                        int sumTims = tongbuAll.size() + updateAll.size();
                        if (sumTims > 0) {
                            mRootView.showZhiWenCompleteDialog(sumTims, succTims, existTims, failTims);
                        }
                    }
                    break;
                case "删除静脉":
                    break;
            }
        } else {
            switch (newBackEntity.getType()) {
                // A rejected header counts as a failure but does not advance mCurrentTrans; once
                // the reset after this switch sets mCurrentIndex to -1, the next poll, if the
                // chain is still running, offers the same record again.
                case "物业端注册静脉信息":
                    mRootView.showMessage("注册失败");
                    failTims++;
                    break;
                case "静脉信息传输":
                    // Code "2" on a transfer means the device already holds this finger: the
                    // content is its existing finger id in hex, e.g. "1A" is 26, which is saved in
                    // a cover record and the record is marked done, counting as both existing and
                    // successful.
                    if ("2".equals(newBackEntity.getCode())) {
                        String content = newBackEntity.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            int msg = Integer.parseInt(content, 16);
                            KLog.e("重复的指纹ID = " + msg);
                            //指纹ID重复 进入数据库
                            coverFingerState(msg + "", veinId, userName, cardId, connectingFalseMac);
                            editFingerState(cardId, connectingFalseMac);
                        } else {
                            mRootView.showMessage("该指纹已存在");
                        }
                        existTims++;
                        succTims++;
                    } else {
                        mRootView.showMessage("指纹数据同步失败，请重新同步");
                        failTims++;
                    }

                    // Any transfer failure drops the rest of the payload and moves on to the next
                    // record.
                    fingerLenght = 0;
                    fingerData = "";
                    mCurrentIndex = -1;

                    mCurrentTrans++;
                    if (mCurrentTrans >= mAllTrans) {
                        if (disAll != null) {
                            disAll.dispose();
                        }
                        if (updateAll.isEmpty()) {
                            mRootView.hideProgressLoading();
                            mRootView.hideLoading();
                            mCurrentTrans = 0;
                            mAllTrans = 0;
                            releaseBluetooth();
                            int sumTims = tongbuAll.size() + updateAll.size();
                            if (sumTims > 0) {
                                mRootView.showZhiWenCompleteDialog(sumTims, succTims, existTims, failTims);
                            }
                        } else {
                            updateAll(updateAll);
                        }
                    }
                    break;
                case "静脉更新":

                    // Every update failure counts in failTims, including code "8", which is still
                    // saved as done locally and completes the record like a success.
                    failTims++;

                    if ("8".equals(newBackEntity.getCode())) {
                        fingerLenght = 0;
                        fingerData = "";

                        editFingerState(cardId, connectingFalseMac);

                        mCurrentIndex = -1;

                        mCurrentTrans++;
                        if (mCurrentTrans >= mAllTrans) {
                            if (disAll != null) {
                                disAll.dispose();
                            }

                            mRootView.hideProgressLoading();
                            mRootView.hideLoading();
                            mRootView.showMessage("同步完成");
                            mCurrentTrans = 0;
                            mAllTrans = 0;
                            releaseBluetooth();
                            int sumTims = tongbuAll.size() + updateAll.size();
                            if (sumTims > 0) {
                                mRootView.showZhiWenCompleteDialog(sumTims, succTims, existTims, failTims);
                            }
                        }
                    } else {
                        // Other codes save nothing locally but still advance to the next record.
                        mRootView.showMessage("当前指纹更新失败");

                        mCurrentTrans++;
                        if (mCurrentTrans >= mAllTrans) {
                            if (disAll != null) {
                                disAll.dispose();
                            }

                            mRootView.hideProgressLoading();
                            mRootView.hideLoading();
                            mCurrentTrans = 0;
                            mAllTrans = 0;
                            releaseBluetooth();
                            int sumTims = tongbuAll.size() + updateAll.size();
                            if (sumTims > 0) {
                                mRootView.showZhiWenCompleteDialog(sumTims, succTims, existTims, failTims);
                            }
                        }
                    }

                    break;
                case "删除静脉":
                    break;
            }
            // Shared reset after any failure reply, so no chunk state carries over to the next
            // record.
            mRootView.hideLoading();
            mCurrentIndex = -1;
            fingerLenght = 0;
            fingerData = "";
        }
    }



    /**
     * Sends chunk mCurrentIndex of fingerData, from mCurrentIndex × 2048 up to to, with code
     * 107110; lenght is half the chunk's character count. If no reply arrives within 4 seconds the
     * record is dropped: mCurrentIndex goes to -1 and mCurrentTrans advances, so polling moves on
     * without counting a failure.
     */
    private void sendFingerData(int lenght, int to) {
        VeinEntity entity = new VeinEntity();
        entity.setVeinId(veinId);
        entity.setIndex(mCurrentIndex);
        entity.setLenght(lenght);
        // to must not exceed the payload length; callers pass either the next 2048 boundary or
        // fingerLenght.
        entity.setInfo(fingerData.substring(mCurrentIndex * PACKAGELENGHT, to));
        mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entity), 107110);

        // The header's resend timer or the previous chunk's timeout is cancelled before the new
        // timeout is armed.
        if (disReg != null) {
            disReg.dispose();
        }
        isReceiveData = false;
        disReg = Observable.just(false)
                .delay(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   if (!isReceiveData) {
                                       mCurrentIndex = -1;
                                       mCurrentTrans++;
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

    /**
     * Must be called before connectBluetooth with type 1, since onResponse reads it once the link
     * is up.
     */
    public void setCurrentListFinger(List<Finger> currentListFinger) {
        this.currentFingers = currentListFinger;
    }

    /**
     * Read by onResponse for types 2 and 3.
     */
    public void setCurrentFingerId(String zwId, Finger mFingerEntity) {
        this.currentCardId = zwId;
        this.currentFinger = mFingerEntity;
    }

    @Override
    public void onNotifyResult(Register register) {
    }

    @Override
    public void dealOver(boolean b) {
    }

    /**
     * On failure a reconnect is scheduled through reConnect; on success the link is marked usable
     * and the job chosen in connectBluetooth starts. A reconnect started from tongBuAll or
     * updateAll also ends here, so the job reruns from the start with fresh counters.
     */
    @Override
    public void onResponse(boolean b) {
        if (!b) {
            //连接失败 去重连
            reConnect(connectingMac);
            mRootView.showMessage("连接失败");
        } else {
            //连接成功
            mConnectState = 1;
            mRootView.showMessage("连接成功");
            mRootView.hideLoading();
            switch (currentType) {
                case 1:
                    tongBuAndUpAll(currentFingers);
                    break;
                case 2:
                    tongBuVeinData(currentCardId, currentFinger);
                    break;
                case 3:
                    updateVeinData(currentCardId, currentFinger);
                    break;
            }
        }
    }

    /**
     * A failed write marks the link down; records that reach the map step of the batch chain then
     * return "" and are skipped until a reconnect.
     */
    @Override
    public void writerOnResponse(boolean b) {
        KLog.w("SettingVeinPresenter writerOnResponse = " + b);
        if (!b) {
            //数据传输失败
            mRootView.showMessage("指纹数据传输失败，请重新连接设备进行同步");
            mRootView.hideLoading();
            mRootView.hideProgressLoading();
            mConnectState = 0;
        }
    }

    @Override
    public void closeNotifyOnResponse(boolean b) {
    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {
    }

    @Override
    public void onLadderOverNotifyResult(boolean b) {
    }

    /**
     * Formats epoch milliseconds with the given pattern in the China locale; the sync code uses
     * "yyyyMMddHHmm".
     */
    public static String getDateTime(long time, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * Parses with the default locale; any failure, including null input, returns the current time
     * instead of throwing.
     */
    public static long getDateLng(String dt,String ft){
        SimpleDateFormat format = new SimpleDateFormat(ft);
        try {
            return format.parse(dt).getTime();
        }catch (Exception e){
            return System.currentTimeMillis();
        }
    }
}
