/*
 * Keeps the main screen's local data in step with the server: it checks the stored account,
 * uploads queued fingerprint, vein and face state changes, then downloads the unit lists, the
 * per-unit biometric records and their data files into the cache directory. The work is one long
 * chain in which each step calls the next when it finishes: postTongBuZhiWen, coverFinger,
 * postTongBuFinger, postFaceState and refreshDt, then getDtList through the three record fetches
 * and the three file steps, with getDevList fetching device and deletion data alongside. Steps
 * that walk a list use an RxJava interval timer that handles one item per tick. These steps share
 * the mCurrentTrans and mAllTrans counters and the three Disposable fields, so the chain depends
 * on only one such step running at a time. isSyncing marks a running chain, and a signal-strength
 * listener restarts the chain when the LTE level recovers.
 */
package com.norrano.property.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.MainContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.FaceXMT;
import com.norrano.property.mvp.model.entity.FaceXMTInfoEntity;
import com.norrano.property.mvp.model.entity.Finger;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.FingerCoverBean;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.entity.VeinInfoEntity;
import com.norrano.property.mvp.ui.activity.LoginActivity;

import common.MyApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * mModel and mRootView come from the base presenter: server requests and file downloads go through
 * mModel, and every screen update goes through mRootView.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Used only by the ErrorHandleSubscriber chains in getDevList and the two loadDelInfo methods;
     * onDestroy sets it to null after the base teardown.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Supplies the current activity that the three DataList steps pass to FileUtils to find the
     * cache directory, and opens the login screen in logOut.
     */
    @Inject
    AppManager mAppManager;
    /**
     * Local database behind the whole sync: the user record, unit rows, biometric records, queued
     * state and cover changes, and device and deletion data. onDestroy closes it.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Preferences: the user name for getBaseInfo, the stored storage-permission choice, the
     * per-card device strings built during the record fetches, and the latest signal level.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * Its getId() is sent as the xqId argument of the requests, so getDtList, getDevList and the
     * upload steps need it set. getBaseInfo replaces it with the server copy, and refreshData
     * loads it from the database while it is still null.
     */
    private UserInfoEntity userInfoEntity;

    /**
     * Units whose fingerprint records are fetched. getDtList fills it from getZhiwenList(), and
     * loadFingerList turns it into type 4 unit rows.
     */
    private List<ElevatorEntity.FingerListBean> fingerList;
    /**
     * Filled from getFingerList() of the same response; loadVeinList uses it for the vein fetch
     * and stores its units as type 3 rows.
     */
    private List<ElevatorEntity.FingerListBean> veinList;
    /**
     * Face units from getFaceXMTList(), which loadFaceXMTList stores as type 5 rows.
     */
    private List<ElevatorEntity.FaceListBean> faceXMTList;

    /**
     * Holds the interval timer of whichever of getFingerList, saveFingerDatas, editAllZhiWenState,
     * coverFinger and editAllFaceState is running. Each of them disposes it on its last tick, and
     * onDestroy disposes whatever handle is still live.
     */
    private Disposable progressDis;   //获取进度的定时器
    /**
     * Index of the next item for the running list step, and the count shown as done. Every step
     * sets it to 0 before its timer starts, and each tick reads the item at this index before
     * incrementing it.
     */
    private int mCurrentTrans = 0; //获取当前进度
    /**
     * Item count of the running step. The tick that brings mCurrentTrans up to this value is the
     * step's last, and it hands over to the next step.
     */
    private int mAllTrans;

    /**
     * Timer handle for getVeinList, saveVeinDatas and editAllFingerState, disposed on their last
     * tick or in onDestroy.
     */
    private Disposable veinDis;
    /**
     * Timer handle for getFaceXMTList and saveFaceXMTDatas, disposed the same way.
     */
    private Disposable faceDis;
    /**
     * This is set by poor signal readings and cleared, with a resync, on the first level-4 reading
     * after them that arrives while no sync is running.
     */
    private boolean isNoNetwork = false;
    /**
     * Set while a sync started by refreshData or getDtList is running. A pause ends the sync's
     * steps, so it clears the flag too.
     */
    private volatile boolean isSyncing = false;
    /**
     * Signal listener created by getMobileNetworkSignal. It is kept so it can be unregistered
     * before a replacement is registered, and again in onDestroy.
     */
    private PhoneStateListener mPhoneStateListener;
    /**
     * 初始化标志位
     */
    private boolean isFirstInit = false;
    /**
     * Gates file writes: the DataList steps download data files only while it is true. refreshDt,
     * checkPermission and setHaveWriteExternalStoragePermission set it from the current or stored
     * permission state before the list downloads start.
     */
    private boolean haveWriteExternalStoragePermission = false;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Checks the stored account against the server and starts the sync only when the community and
     * the account are still active. With no stored user nothing happens and no loading view is
     * shown. The id comes from the first stored user and the user name from preferences.
     */
    public void getBaseInfo() {
        ArrayList<UserInfoEntity> userInfoEntityArrayList = mLiteOrmHelper.getUserInfo();
        String userName = mSpUtilsHelper.getUserName();
        if (userInfoEntityArrayList != null && !userInfoEntityArrayList.isEmpty()) {
            mRootView.showLoading();
            userInfoEntity = userInfoEntityArrayList.get(0);
            // Of the two subscribeOn calls, RxJava uses the one nearest the source, so the request
            // subscribes on the io scheduler. The result is handled on the main thread and dropped
            // once the view's lifecycle ends.
            mModel.getBaseInfo(userInfoEntity.getId(), userName)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<UserInfoEntity>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<UserInfoEntity>> baseEntityBaseJson) throws Exception {
                            // Only a successful response whose inner code is 0 is acted on; any
                            // other outcome just hides the loading view and leaves stored data as
                            // it was.
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity<UserInfoEntity> baseEntity = baseEntityBaseJson.getResult();
                                if (baseEntity.getCode() == 0) {
                                    userInfoEntity = baseEntity.getInfo();
                                    // The stored user is replaced before the state checks, so each
                                    // of the three rejection branches below wipes the fresh copy
                                    // again through clearALL.
                                    mLiteOrmHelper.deleteUserInfo();
                                    mLiteOrmHelper.saveUserInfo(userInfoEntity);
                                    // Checks run in order. is_lose other than "0" means a frozen
                                    // community, an empty user_state means a deleted account, and
                                    // user_state "2" means a frozen account; each case clears the
                                    // database and preferences and opens the login screen.
                                    // Example: is_lose "0" with user_state "1" passes all three
                                    // checks and reaches refreshData.
                                    if (!"0".equals(userInfoEntity.getIs_lose())) {
                                        mRootView.showMessage("当前社区被冻结");
                                        mLiteOrmHelper.clearALL();
                                        mSpUtilsHelper.clearAll();
                                        startActivity();
                                    } else {
                                        if (TextUtils.isEmpty(userInfoEntity.getUser_state())) {
                                            mRootView.showMessage("账号已被删除");
                                            mLiteOrmHelper.clearALL();
                                            mSpUtilsHelper.clearAll();
                                            startActivity();
                                        } else {
                                            if ("2".equals(userInfoEntity.getUser_state())) {
                                                mRootView.showMessage("账号已被冻结");
                                                mLiteOrmHelper.clearALL();
                                                mSpUtilsHelper.clearAll();
                                                startActivity();
                                            } else {
                                                refreshData();
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs for every successful response, including one that has just
                            // started refreshData, whose chain goes on in the background with its
                            // own progress view.
                            mRootView.hideLoading();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network failure only logs and hides the loading view; no sync
                            // starts.
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        // Falls back to the first stored user when getBaseInfo has not set one, as when
        // initFragment or a signal recovery calls this first. With no stored user it returns
        // without starting anything or touching isSyncing.
        if (userInfoEntity == null) {
            List<UserInfoEntity> userInfoEntityList = mLiteOrmHelper.getUserInfo();
            if (userInfoEntityList == null || userInfoEntityList.size() <= 0) {
                return;
            }
            userInfoEntity = userInfoEntityList.get(0);
        }
        // The flag is raised before the first step, so a signal-recovery reading that arrives
        // during the chain does not start a second one.
        isSyncing = true;
        // The chain begins with the upload of queued fingerprint states, and the list downloads
        // run only after every upload step. Local changes therefore reach the server before fresh
        // records replace the stored ones.
        postTongBuZhiWen();
    }

    /**
     * Ends the upload half of the chain: it settles haveWriteExternalStoragePermission and then
     * starts getDtList and getDevList.
     */
    private void refreshDt() {
        //初始化申请权限
        if (Build.VERSION.SDK_INT >= 23) {
            int isCheckStoragePermission = mRootView.getWriteExternalStoragePermission();
            // -1 (not chosen) falls through into 0 (denied). For -1 the flag is cleared without
            // storing anything, and both cases fetch the lists. 1 stores the grant and fetches
            // through setHaveWriteExternalStoragePermission. Any other value fetches nothing, and
            // the chain ends here.
            switch (isCheckStoragePermission) {
                case -1://未选择
                    haveWriteExternalStoragePermission = false;
                case 0://永久拒绝
                    getDtList();
                    getDevList();
                    break;
                case 1://同意
                    setHaveWriteExternalStoragePermission(true);
                    break;
            }
        } else {
            // Below API 23 storage permission is granted at install time, so it counts as granted
            // and is stored as 1.
            setHaveWriteExternalStoragePermission(true);
        }
    }

    /**
     * 检查写入SD卡权限
     * 最多只弹一次
     */
    public void checkPermission() {
        // Shows the permission dialog at most once across launches, using the stored choice, where
        // 0 means never asked. For a system state of 0 or -1 with a stored choice, the flag is
        // restored (stored 1 gives true, stored -1 gives false) and the lists are fetched. A
        // system grant goes through setHaveWriteExternalStoragePermission. Example: stored 1 with
        // a system state of -1 gives true.
        if (Build.VERSION.SDK_INT >= 23) {
            int isCheckStoragePermission = mRootView.getWriteExternalStoragePermission();
            switch (isCheckStoragePermission) {
                case 0:
                case -1://未选择
                    if (mSpUtilsHelper.isCheckWriteExternalStoragePermission() == 0) {
                        // This path fetches nothing; the lists load only when
                        // setHaveWriteExternalStoragePermission or another fetch runs later.
                        mRootView.showWriteExternalStoragePermissionDialog();
                    } else {
                        haveWriteExternalStoragePermission = mSpUtilsHelper.isCheckWriteExternalStoragePermission() != -1;
                        getDtList();
                        getDevList();
                    }
                    break;
                case 1://同意
                    setHaveWriteExternalStoragePermission(true);
                    break;
            }
        } else {
            // Below API 23 the permission is granted at install time.
            setHaveWriteExternalStoragePermission(true);
        }
    }

    /**
     * Stores 1 for granted and -1 for denied, never 0, so checkPermission treats the question as
     * answered from then on. It then starts both list downloads, so each call begins a new
     * download pass.
     */
    public void setHaveWriteExternalStoragePermission(boolean haveWriteExternalStoragePermission) {
        this.haveWriteExternalStoragePermission = haveWriteExternalStoragePermission;
        mSpUtilsHelper.setIsCheckWriteExternalStoragePermission(haveWriteExternalStoragePermission ? 1 : -1);
        getDtList();
        getDevList();
    }

    /**
     * Downloads the unit lists and, through the load chain, every record and data file.
     * userInfoEntity must already be set. It raises isSyncing itself because checkPermission and
     * setHaveWriteExternalStoragePermission can reach it without going through refreshData.
     */
    public void getDtList() {
        isSyncing = true;
        mModel.getElevator(userInfoEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<ElevatorEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<ElevatorEntity>> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<ElevatorEntity> baseEntity = baseEntityBaseJson.getResult();  // 基本单元数据
                            if (baseEntity.isSuccess()) {
                                ElevatorEntity elevatorListEntity = baseEntity.getInfo();
                                fingerList = elevatorListEntity.getZhiwenList();
                                veinList = elevatorListEntity.getFingerList();
                                faceXMTList = elevatorListEntity.getFaceXMTList();
                                // Stored unit rows are deleted before the load steps save the new
                                // ones, so units removed on the server disappear locally. The
                                // biometric records are replaced per unit later, in the fetch
                                // steps.
                                mLiteOrmHelper.deleteElevatorList();
                                //加载梯口数据
                                loadFingerList();
                            } else {
                                // Each failure exit clears isSyncing and hides the progress view,
                                // because no later step will run to do it.
                                mRootView.showMessage("单元数据获取失败");
                                isSyncing = false;
                                mRootView.hideProgressLoading();
                            }
                        } else {
                            mRootView.showMessage("单元数据获取失败");
                            isSyncing = false;
                            mRootView.hideProgressLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A network error ends the chain the same way as a rejected response.
                        isSyncing = false;
                        mRootView.hideProgressLoading();
                    }
                });
    }

    /**
     * Turns the fingerprint units into type 4 unit rows and starts fetching their records. With a
     * null or empty list it goes straight on to the vein units.
     */
    private void loadFingerList() {
        if (fingerList != null && !fingerList.isEmpty()) {
            List<ElevatorBean> elevatorListBeans = new ArrayList<>();
            for (ElevatorEntity.FingerListBean fingerListBean : fingerList) {
                ElevatorBean elevatorListBean = new ElevatorBean();
                elevatorListBean.setDtId(fingerListBean.getDt_id());
                elevatorListBean.setNumber(fingerListBean.getDt_number());
                elevatorListBean.setMc(fingerListBean.getMc());
                elevatorListBean.setType(4);
                elevatorListBeans.add(elevatorListBean);
            }
            // The fetch timer starts before the rows are saved. The save runs on the io scheduler,
            // its count is only logged and the chain never waits for it, so a failed save does not
            // stop the sync.
            getFingerList(elevatorListBeans);
            mLiteOrmHelper.saveElevatorList(elevatorListBeans).
                    subscribeOn(Schedulers.io())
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
        } else {
            loadVeinList();
        }
    }

    private void loadVeinList() {
        if (veinList != null && !veinList.isEmpty()) {
            // getVeinList sets these same counter values again before its timer starts.
            mCurrentTrans = 0;
            mAllTrans = veinList.size();
            List<ElevatorBean> elevatorListBeans = new ArrayList<>();
            for (ElevatorEntity.FingerListBean fingerListBean : veinList) {
                ElevatorBean elevatorListBean = new ElevatorBean();
                elevatorListBean.setDtId(fingerListBean.getDt_id());
                elevatorListBean.setNumber(fingerListBean.getDt_number());
                elevatorListBean.setMc(fingerListBean.getMc());
                // Type 3 marks vein unit rows, alongside type 4 for fingerprint units and type 5
                // for face units.
                elevatorListBean.setType(3);
                elevatorListBeans.add(elevatorListBean);
            }
            getVeinList(elevatorListBeans);
            mLiteOrmHelper.saveElevatorList(elevatorListBeans).
                    subscribeOn(Schedulers.io())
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
        } else {
            // With no vein units, the chain goes straight on to the face units.
            loadFaceXMTList();
        }
    }

    private void loadFaceXMTList() {
        // Same as loadFingerList for the face units, which are saved as type 5 rows.
        if (faceXMTList != null && !faceXMTList.isEmpty()) {
            mCurrentTrans = 0;
            mAllTrans = faceXMTList.size();
            List<ElevatorBean> elevatorListBeans = new ArrayList<>();
            for (ElevatorEntity.FaceListBean faceListBean : faceXMTList) {
                ElevatorBean elevatorListBean = new ElevatorBean();
                elevatorListBean.setDtId(faceListBean.getDt_id());
                elevatorListBean.setNumber(faceListBean.getDt_number());
                elevatorListBean.setMc(faceListBean.getMc());
                elevatorListBean.setType(5);
                elevatorListBeans.add(elevatorListBean);
            }
            getFaceXMTList(elevatorListBeans);
            mLiteOrmHelper.saveElevatorList(elevatorListBeans).
                    subscribeOn(Schedulers.io())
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
        } else {
            // With no face units the chain goes straight on to the data file checks.
            getFingerDataList();
        }
    }

    /**
     * 获取指纹
     */
    public void getFingerList(final List<ElevatorBean> elevatorListBeans) {
        // Fetches each unit's fingerprint records, one request per 500 ms tick, and replaces the
        // stored type 2 records of that unit. Ticks do not wait for responses. With 3 units,
        // requests go out at about 500, 1000 and 1500 ms, progress reads 1/3, 2/3 and 3/3, and the
        // third tick starts loadVeinList while its own response may still be pending.
        mCurrentTrans = 0;
        mAllTrans = elevatorListBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取指纹列表");
        // Observable.interval emits its first tick after one full period, so the first request
        // leaves 500 ms after progress shows 0 of the total.
        progressDis = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The item is read before the increment, so tick n handles index n-1, and the
                // progress shown counts the units already sent.
                String dtnumber = elevatorListBeans.get(mCurrentTrans).getNumber();
                mCurrentTrans++;
                String xqId = userInfoEntity.getId();
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取指纹列表");
                mModel.getFingerList(xqId, dtnumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity<VeinInfoEntity>>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity<VeinInfoEntity>> baseEntityBaseJson) throws Exception {
                                if (baseEntityBaseJson.isSuccess()) {
                                    BaseEntity<VeinInfoEntity> baseEntity = baseEntityBaseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        VeinInfoEntity veinInfoEntity = baseEntity.getInfo();
                                        List<Finger> fingers = veinInfoEntity.getFinger_datas();
                                        // A null record list leaves this unit's stored records as
                                        // they are, while an unsuccessful inner result below
                                        // deletes them. A failed outer response or a network error
                                        // changes nothing.
                                        if (fingers == null) {
                                            return;
                                        }
                                        // Deleting the unit's type 2 records before saving the new
                                        // list drops records that are gone from the server.
                                        mLiteOrmHelper.deleteFingerListById(dtnumber, 2);
                                        for (Finger finger : fingers) {
                                            finger.setType(2);
                                            finger.setDtNumber(dtnumber);
                                            // A null or empty newid is stored as an empty string.
                                            if (TextUtils.isEmpty(finger.getNewid())) {
                                                finger.setNewid("");
                                            }

                                            // Builds mac&state pairs joined by commas and saves
                                            // them under the card id. Example: devices m1 with
                                            // state 1 and m2 with state 0 build m1&1,m2&0, and the
                                            // trailing comma is cut to give m1&1,m2&0. An empty
                                            // device list stores an empty string.
                                            StringBuilder sb = new StringBuilder();
                                            List<Finger.FingerDev> fingerDevList = finger.getDt_list();
                                            for (Finger.FingerDev fingerDev : fingerDevList) {
                                                sb.append(fingerDev.getFinger_mac());
                                                sb.append("&");
                                                sb.append(fingerDev.getReg_state());
                                                sb.append(",");
                                            }
                                            if (sb.length() > 0) {
                                                sb.setLength(sb.length() - 1);
                                            }
                                            mSpUtilsHelper.setFingerDevList(finger.getCard_id(), sb.toString());
                                        }
                                        // Saved on the io scheduler with only the count logged;
                                        // the next tick does not wait for it.
                                        mLiteOrmHelper.saveFingerList(fingers).
                                                subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        KLog.w("SettingVeinPresenter baseEntityBaseJson integer = " + integer);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        throwable.printStackTrace();
                                                    }
                                                });
                                    } else {
                                        mLiteOrmHelper.deleteFingerListById(dtnumber, 2);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                // On the last tick the next step starts and this timer is disposed. Without the
                // dispose, the timer would keep ticking and go on using the shared counters that
                // the next step has just reset.
                if (mCurrentTrans >= mAllTrans) {
                    loadVeinList();
                    progressDis.dispose();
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
     * 获取静脉
     */
    public void getVeinList(final List<ElevatorBean> elevatorListBeans) {
        // Fetches each unit's vein records and replaces the stored type 1 records of that unit.
        // Every tick reads userInfoEntity, so it must stay set.
        mCurrentTrans = 0;
        mAllTrans = elevatorListBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取静脉列表");
        // This is the vein version of getFingerList: one unit every 500 ms, with the same overlap
        // of requests. It moves on to the face units on the last tick.
        veinDis = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                String dtnumber = elevatorListBeans.get(mCurrentTrans).getNumber();
                mCurrentTrans++;
                String xqId = userInfoEntity.getId();
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取静脉列表");
                mModel.getVeinList(xqId, dtnumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity<VeinInfoEntity>>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity<VeinInfoEntity>> baseEntityBaseJson) throws Exception {
                                KLog.w("SettingVeinPresenter baseEntityBaseJson = " + baseEntityBaseJson);
                                if (baseEntityBaseJson.isSuccess()) {
                                    BaseEntity<VeinInfoEntity> baseEntity = baseEntityBaseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        VeinInfoEntity veinInfoEntity = baseEntity.getInfo();
                                        List<Finger> fingers = veinInfoEntity.getFinger_datas();
                                        if (fingers == null) {
                                            return;
                                        }
                                        // Vein records are type 1 and are replaced per unit just
                                        // like the type 2 fingerprint records.
                                        mLiteOrmHelper.deleteFingerListById(dtnumber, 1);
                                        for (Finger finger : fingers) {
                                            finger.setType(1);
                                            finger.setDtNumber(dtnumber);
                                            if (TextUtils.isEmpty(finger.getNewid())) {
                                                finger.setNewid("");
                                            }

                                            StringBuilder sb = new StringBuilder();
                                            List<Finger.FingerDev> fingerDevList = finger.getDt_list();
                                            for (Finger.FingerDev fingerDev : fingerDevList) {
                                                sb.append(fingerDev.getFinger_mac());
                                                sb.append("&");
                                                sb.append(fingerDev.getReg_state());
                                                sb.append(",");
                                            }
                                            if (sb.length() > 0) {
                                                sb.setLength(sb.length() - 1);
                                            }
                                            // The vein device string is built the same way as the
                                            // fingerprint one, but it is stored through a separate
                                            // preference setter keyed by card id.
                                            mSpUtilsHelper.setVeinDevList(finger.getCard_id(), sb.toString());
                                        }
                                        mLiteOrmHelper.saveFingerList(fingers).
                                                subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        KLog.w("SettingVeinPresenter baseEntityBaseJson integer = " + integer);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        throwable.printStackTrace();
                                                    }
                                                });
                                    } else {
                                        mLiteOrmHelper.deleteFingerListById(dtnumber, 1);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                // Starts the face unit step; if there are no face units, loadFaceXMTList goes on
                // to the file checks.
                if (mCurrentTrans >= mAllTrans) {
                    loadFaceXMTList();
                    veinDis.dispose();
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
     * 获取人脸
     */
    public void getFaceXMTList(final List<ElevatorBean> elevatorListBeans) {
        // Fetches face records per unit every 500 ms, in the same pattern as getFingerList.
        // Requests here are keyed by the unit id, while stored rows are keyed by the unit number.
        mCurrentTrans = 0;
        mAllTrans = elevatorListBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取人脸列表");
        faceDis = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                String dtnumber = elevatorListBeans.get(mCurrentTrans).getNumber();
                // The unit id is read as well because the face request uses it; deletes and saves
                // below still use dtnumber.
                String dtId = elevatorListBeans.get(mCurrentTrans).getDtId();
                mCurrentTrans++;
                String xqId = userInfoEntity.getId();
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取人脸列表");
                mModel.getFaceXMTList(xqId, dtId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity<FaceXMTInfoEntity>>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity<FaceXMTInfoEntity>> baseEntityBaseJson) throws Exception {
                                KLog.w("SettingVeinPresenter baseEntityBaseJson = " + baseEntityBaseJson);
                                if (baseEntityBaseJson.isSuccess()) {
                                    BaseEntity<FaceXMTInfoEntity> baseEntity = baseEntityBaseJson.getResult();
                                    if (baseEntity.isSuccess()) {
                                        FaceXMTInfoEntity faceXMTInfoEntity = baseEntity.getInfo();
                                        List<FaceXMT> faceDatas = faceXMTInfoEntity.getFace_datas();
                                        if (faceDatas == null) {
                                            return;
                                        }
                                        // Each unit's stored face rows are replaced as a whole;
                                        // the face table has no type column here.
                                        mLiteOrmHelper.deleteFaceXMTListById(dtnumber);
                                        for (FaceXMT faceXMT : faceDatas) {
                                            faceXMT.setDtNumber(dtnumber);
                                            StringBuilder sb = new StringBuilder();
                                            List<FaceXMT.FaceDev> fingerDevList = faceXMT.getDt_list();
                                            for (FaceXMT.FaceDev fingerDev : fingerDevList) {
                                                // Face devices are identified by IP rather than mac,
                                                // in the same ip&state,ip&state form.
                                                sb.append(fingerDev.getFace_ip());
                                                sb.append("&");
                                                sb.append(fingerDev.getReg_state());
                                                sb.append(",");
                                            }
                                            if (sb.length() > 0) {
                                                sb.setLength(sb.length() - 1);
                                            }
                                            mSpUtilsHelper.setFaceXMTDevList(faceXMT.getCard_id(), sb.toString());
                                        }
                                        mLiteOrmHelper.saveFaceXMTList(faceDatas).
                                                subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        KLog.w("SettingVeinPresenter baseEntityBaseJson integer = " + integer);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        throwable.printStackTrace();
                                                    }
                                                });
                                    } else {
                                        mLiteOrmHelper.deleteFaceXMTListById(dtnumber);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                // The last face tick moves on to the file checks, and then this timer is disposed.
                if (mCurrentTrans >= mAllTrans) {
                    getFingerDataList();
                    faceDis.dispose();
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
     * Finds fingerprint records that still lack a data file in the cache, downloads those, and
     * then goes on to the vein files. The stored type 2 records are read 800 ms after the call, so
     * saves from the record fetch that finish within that time are included and later ones are
     * not.
     */
    private void getFingerDataList() {
        Observable.just("").delay(800, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mLiteOrmHelper.getFingerListByType(2).
                                subscribeOn(Schedulers.io()).
                                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                                subscribe(new Consumer<ArrayList<Finger>>() {
                                    @Override
                                    public void accept(ArrayList<Finger> fingers) throws Exception {
                                        if (fingers != null && !fingers.isEmpty()) {
                                            List<Finger> needFingerDatas = new ArrayList<>();
                                            // The cache root is resolved once per pass from the
                                            // current activity and passed to the download step, so
                                            // the check and the downloads build paths under the
                                            // same root.
                                            File cacheDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                                            for (Finger finger : fingers) {
                                                // Records without a data address have nothing to
                                                // fetch and are skipped.
                                                if (TextUtils.isEmpty(finger.getFinger_dataadd())) {
                                                    continue;
                                                }
                                                // The file name is the card id, the fingerprint
                                                // number and the last 20 characters of the address
                                                // with slashes removed. Example: card 12, number 3
                                                // and an address ending in fp/0001/a1b2c3d4.dat give
                                                // FingerDir/12_3_fp0001a1b2c3d4.dat. An address
                                                // shorter than 20 characters makes substring throw,
                                                // which ends this pass with only a printed trace.
                                                File f = new File(cacheDir,
                                                        "FingerDir" +
                                                                File.separator +
                                                                finger.getCard_id() + "_" +
                                                                finger.getZw_number() + "_" +
                                                                finger.getFinger_dataadd().substring(finger.getFinger_dataadd().length() - 20).replace("/", ""));
                                                // A file that already exists is not fetched again,
                                                // so each pass downloads only records that are new
                                                // or whose address changed.
                                                if (com.blankj.utilcode.util.FileUtils.isFileExists(f)) {
                                                    continue;
                                                }
                                                needFingerDatas.add(finger);
                                            }
                                            // Nothing is missing, so the chain skips straight to
                                            // the vein files.
                                            if (needFingerDatas.isEmpty()) {
                                                getVeinDataList();
                                                return;
                                            }
                                            // Without write permission the fingerprint downloads
                                            // are skipped, and the chain still goes on to the vein
                                            // files.
                                            if (haveWriteExternalStoragePermission) {
                                                saveFingerDatas(needFingerDatas, cacheDir);
                                            } else {
                                                getVeinDataList();
                                            }

                                        } else {
                                            getVeinDataList();
                                        }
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

    /**
     * Same as getFingerDataList for type 1 (vein) records; when there is nothing to fetch it moves
     * on to the face files.
     */
    private void getVeinDataList() {
        Observable.just("").delay(800, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mLiteOrmHelper.getFingerListByType(1).
                                subscribeOn(Schedulers.io()).
                                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                                subscribe(new Consumer<ArrayList<Finger>>() {
                                    @Override
                                    public void accept(ArrayList<Finger> fingers) throws Exception {
                                        if (fingers != null && !fingers.isEmpty()) {
                                            List<Finger> needFingerDatas = new ArrayList<>();
                                            File cacheDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                                            for (Finger finger : fingers) {
                                                if (TextUtils.isEmpty(finger.getFinger_dataadd())) {
                                                    continue;
                                                }
                                                // Vein files live under VeinDir with the same
                                                // card_number_tail naming. saveVeinDatas must
                                                // rebuild the name exactly for a later exists check
                                                // to find the file.
                                                File f = new File(cacheDir,
                                                        "VeinDir" +
                                                                File.separator +
                                                                finger.getCard_id() + "_" +
                                                                finger.getZw_number() + "_" +
                                                                finger.getFinger_dataadd().substring(finger.getFinger_dataadd().length() - 20).replace("/", ""));
                                                if (com.blankj.utilcode.util.FileUtils.isFileExists(f)) {
                                                    continue;
                                                }
                                                needFingerDatas.add(finger);
                                            }
                                            // With no vein files to fetch, the chain goes on to
                                            // the face files.
                                            if (needFingerDatas.isEmpty()) {
                                                getFaceXMTDataList();
                                                return;
                                            }
                                            // Without write permission the sync ends here, so the
                                            // face file check does not run in this pass.
                                            if (haveWriteExternalStoragePermission) {
                                                saveVeinDatas(needFingerDatas, cacheDir);
                                            } else {
                                                isSyncing = false;
                                                mRootView.hideProgressLoading();
                                            }

                                        } else {
                                            getFaceXMTDataList();
                                        }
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


    /**
     * Last check of the chain: it finds face records whose image is not yet in FaceDir and
     * downloads them. Every exit that downloads nothing ends the sync by clearing isSyncing and
     * hiding the progress view.
     */
    private void getFaceXMTDataList() {
        Observable.just("").delay(800, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mLiteOrmHelper.getFaceXMTList().
                                subscribeOn(Schedulers.io()).
                                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                                subscribe(new Consumer<ArrayList<FaceXMT>>() {
                                    @Override
                                    public void accept(ArrayList<FaceXMT> faceXMTS) throws Exception {
                                        if (faceXMTS != null && !faceXMTS.isEmpty()) {
                                            List<FaceXMT> needFingerDatas = new ArrayList<>();
                                            File cacheDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                                            for (FaceXMT faceXMT : faceXMTS) {
                                                if (TextUtils.isEmpty(faceXMT.getFace_url())) {
                                                    continue;
                                                }
                                                // Face file names use the card id and the last 20
                                                // characters of the face address with slashes
                                                // removed, with no number part. The same
                                                // 20-character minimum applies.
                                                File f = new File(cacheDir,
                                                        "FaceDir" +
                                                                File.separator +
                                                                faceXMT.getCard_id() + "_" +
                                                                faceXMT.getFace_url().substring(faceXMT.getFace_url().length() - 20).replace("/", ""));
                                                if (com.blankj.utilcode.util.FileUtils.isFileExists(f)) {
                                                    continue;
                                                }
                                                needFingerDatas.add(faceXMT);
                                            }
                                            if (needFingerDatas.isEmpty()) {
                                                isSyncing = false;
                                                mRootView.hideProgressLoading();
                                                return;
                                            }
                                            // Without write permission the face images are skipped
                                            // and the sync ends.
                                            if (haveWriteExternalStoragePermission) {
                                                saveFaceXMTDatas(needFingerDatas, cacheDir);
                                            } else {
                                                isSyncing = false;
                                                mRootView.hideProgressLoading();
                                            }

                                        } else {
                                            isSyncing = false;
                                            mRootView.hideProgressLoading();
                                        }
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


    /**
     * 保存指纹的文件
     */
    private void saveFingerDatas(final List<Finger> needFingerDatas, final File cacheDir) {
        // Downloads the missing fingerprint files, starting one download every 150 ms without
        // waiting for earlier ones. Example: 10 files start at about 150 ms through 1500 ms, and
        // the tenth tick moves on to getVeinDataList while downloads may still be running.
        mAllTrans = needFingerDatas.size();
        mCurrentTrans = 0;
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取指纹详情");
        progressDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                Finger finger = needFingerDatas.get(mCurrentTrans);
                mCurrentTrans++;
                // The path must match the one built in getFingerDataList; otherwise the next pass
                // would not find the file and would fetch it again.
                File fileFinger = new File(cacheDir,
                        "FingerDir" +
                                File.separator +
                                finger.getCard_id() + "_" +
                                finger.getZw_number() + "_" +
                                finger.getFinger_dataadd().substring(finger.getFinger_dataadd().length() - 20).replace("/", ""));
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取指纹详情");
                mModel.downloadFingerFileToFile(finger.getFinger_dataadd(), fileFinger).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                        subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String fileFinger) throws Exception {
                                KLog.w(" saveFingerDatas fingerFile = " + fileFinger);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // A failed download only shows a message. The file stays missing,
                                // so the next pass's exists check picks it up again.
                                mRootView.showMessage("有指纹下载失败");
                            }
                        });
                if (mCurrentTrans >= mAllTrans) {
                    getVeinDataList();
                    progressDis.dispose();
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
     * 保存静脉的文件
     */
    private void saveVeinDatas(final List<Finger> needFingerDatas, final File cacheDir) {
        // Same as saveFingerDatas for vein files under VeinDir; its last tick goes on to the face
        // file check.
        mAllTrans = needFingerDatas.size();
        mCurrentTrans = 0;
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取静脉详情");
        veinDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                Finger finger = needFingerDatas.get(mCurrentTrans);
                mCurrentTrans++;
                File fileFinger = new File(cacheDir,
                        "VeinDir" +
                                File.separator +
                                finger.getCard_id() + "_" +
                                finger.getZw_number() + "_" +
                                finger.getFinger_dataadd().substring(finger.getFinger_dataadd().length() - 20).replace("/", ""));
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取静脉详情");
                mModel.downloadFingerFileToFile(finger.getFinger_dataadd(), fileFinger).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                        subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String fileFinger) throws Exception {
                                KLog.w(" saveFingerDatas fingerFile = " + fileFinger);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mRootView.showMessage("有静脉下载失败");
                            }
                        });
                // The face check starts first, and then this timer is disposed.
                if (mCurrentTrans >= mAllTrans) {
                    getFaceXMTDataList();
                    veinDis.dispose();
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
     * 保存人脸的文件
     */
    private void saveFaceXMTDatas(final List<FaceXMT> needFingerDatas, final File cacheDir) {
        // Downloads missing face images, one every 150 ms; this is the final step of the chain.
        mAllTrans = needFingerDatas.size();
        mCurrentTrans = 0;
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取人脸详情");
        faceDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                FaceXMT faceXMT = needFingerDatas.get(mCurrentTrans);
                mCurrentTrans++;
                File fileFinger = new File(cacheDir,
                        "FaceDir" +
                                File.separator +
                                faceXMT.getCard_id() + "_" +
                                faceXMT.getFace_url().substring(faceXMT.getFace_url().length() - 20).replace("/", ""));
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "获取人脸详情");
                mModel.downloadFingerFileToFile(faceXMT.getFace_url(), fileFinger).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                        subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String fileFinger) throws Exception {
                                KLog.w(" saveFaceDatas faceFile = " + fileFinger);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mRootView.showMessage("有人脸下载失败");
                            }
                        });
                // The sync counts as finished on the last tick, so isSyncing drops while the last
                // downloads may still be in flight.
                if (mCurrentTrans >= mAllTrans) {
                    isSyncing = false;
                    mRootView.hideProgressLoading();
                    faceDis.dispose();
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
     * Reads the queued vein state changes (type 1) and uploads them; with none queued it goes
     * straight to the face states. A query error only prints a trace, and the chain goes no
     * further.
     */
    public void postTongBuFinger() {
        //获取待上传的静脉状态
        mLiteOrmHelper.getFingerStateList(1).subscribeOn(Schedulers.io()).
                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans != null && fingerBeans.size() > 0) {
                            editAllFingerState(fingerBeans);
                        } else {
                            postFaceState();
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
     * Uploads each queued vein state, one every 150 ms, always with state value 4. isNewControl is
     * read once per step and picks between two endpoints. A queued entry is deleted only after the
     * server accepts it, so failed entries stay queued for the next sync.
     */
    private void editAllFingerState(final List<FingerBean> fingerBeans) {
        final String xqId = userInfoEntity.getId();
        final boolean isNewControl = Utils.isNewControl(mLiteOrmHelper);
        mCurrentTrans = 0;
        mAllTrans = fingerBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交静脉状态");
        veinDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                final FingerBean fingerBean = fingerBeans.get(mCurrentTrans);
                mCurrentTrans++;
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交静脉状态");
                if (isNewControl) {
                    mModel.editFingerState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), 4).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                            subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                @Override
                                public void accept(BaseJson<BaseEntity> entityBaseJson) throws Exception {
                                    if (entityBaseJson.isSuccess()) {
                                        if (entityBaseJson.getResult().isSuccess()) {
                                            mLiteOrmHelper.deleteFingerState(fingerBean);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    mRootView.showMessage("有静脉状态提交失败");
                                }
                            });
                } else {
                    mModel.editVeinStateOld(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), 4).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                            subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                @Override
                                public void accept(BaseJson<BaseEntity> entityBaseJson) throws Exception {
                                    if (entityBaseJson.isSuccess()) {
                                        if (entityBaseJson.getResult().isSuccess()) {
                                            mLiteOrmHelper.deleteFingerState(fingerBean);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    mRootView.showMessage("有静脉状态提交失败");
                                }
                            });
                }
                // Here the timer is disposed before the next step starts; the face state step uses
                // progressDis, not veinDis.
                if (mCurrentTrans >= mAllTrans) {
                    veinDis.dispose();
                    postFaceState();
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
     * First step of every sync: it reads queued fingerprint state changes (type 2) and uploads
     * them, or moves on to the cover records. It does not touch isSyncing; refreshData raises the
     * flag before calling this.
     */
    public void postTongBuZhiWen() {
        //获取待上传的指纹状态
        mLiteOrmHelper.getFingerStateList(2).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans != null && fingerBeans.size() > 0) {
                            editAllZhiWenState(fingerBeans);
                        } else {
                            postCoverFinger();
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
     * 上传指纹状态
     */
    private void editAllZhiWenState(final List<FingerBean> fingerBeans) {
        // Uploads fingerprint states in the same pattern as editAllFingerState, with its own pair
        // of endpoints and progressDis as the timer. Its last tick goes on to the cover records.
        final String xqId = userInfoEntity.getId();
        final boolean isNewControl = Utils.isNewControl(mLiteOrmHelper);
        mCurrentTrans = 0;
        mAllTrans = fingerBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交指纹状态");
        progressDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                final FingerBean fingerBean = fingerBeans.get(mCurrentTrans);
                mCurrentTrans++;
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交指纹状态");
                if (isNewControl) {
                    mModel.editZhiWenState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), 4).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                            subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                @Override
                                public void accept(BaseJson<BaseEntity> entityBaseJson) throws Exception {
                                    if (entityBaseJson.isSuccess()) {
                                        if (entityBaseJson.getResult().isSuccess()) {
                                            mLiteOrmHelper.deleteFingerState(fingerBean);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    mRootView.showMessage("有指纹状态提交失败");
                                }
                            });
                } else {
                    mModel.editFingerStateOld(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), 4).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                            subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                @Override
                                public void accept(BaseJson<BaseEntity> entityBaseJson) throws Exception {
                                    if (entityBaseJson.isSuccess()) {
                                        if (entityBaseJson.getResult().isSuccess()) {
                                            mLiteOrmHelper.deleteFingerState(fingerBean);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    mRootView.showMessage("有指纹状态提交失败");
                                }
                            });
                }
                if (mCurrentTrans >= mAllTrans) {
                    postCoverFinger();
                    progressDis.dispose();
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
     * 上传指纹的覆盖信息
     */
    public void postCoverFinger() {
        //获取需要覆盖的指纹数据
        mLiteOrmHelper.getFingerCoverList(2).subscribeOn(Schedulers.io()).
                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                subscribe(new Consumer<List<FingerCoverBean>>() {
                    @Override
                    public void accept(List<FingerCoverBean> fingerCoverBeans) throws Exception {
                        // Each queued cover record (type 2) replaces an old fingerprint id with a
                        // new id and name on one device. With none queued, the chain goes on to
                        // the vein states.
                        if (fingerCoverBeans != null && fingerCoverBeans.size() > 0) {
                            coverFinger(fingerCoverBeans);
                        } else {
                            postTongBuFinger();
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
     * 上传覆盖的信息
     */
    private void coverFinger(final List<FingerCoverBean> coverBeans) {
        // Uploads each cover record, one every 150 ms, and deletes it locally once the server
        // accepts it. Rejected or failed records stay queued, and a failure shows a message.
        final String xqId = userInfoEntity.getId();
        mCurrentTrans = 0;
        mAllTrans = coverBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交覆盖指纹状态");
        progressDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                final FingerCoverBean fingerBean = coverBeans.get(mCurrentTrans);
                mCurrentTrans++;
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交覆盖指纹状态");
                mModel.editCoverFinger(xqId, fingerBean.getOldZhiWenId(), fingerBean.getNewZhiWenId(), fingerBean.getNewName(), fingerBean.getFinger_mac()).
                        subscribeOn(Schedulers.io()).
                        compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                        subscribe(new Consumer<BaseJson<BaseEntity>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity> entityBaseJson) throws Exception {
                                if (entityBaseJson.isSuccess()) {
                                    if (entityBaseJson.getResult().isSuccess()) {
                                        mLiteOrmHelper.deleteCoverState(fingerBean);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mRootView.showMessage("有覆盖状态提交失败");
                            }
                        });
                if (mCurrentTrans >= mAllTrans) {
                    postTongBuFinger();
                    progressDis.dispose();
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
     * Reads queued face state changes (type 3). With none queued, the upload half ends and
     * refreshDt starts the downloads.
     */
    private void postFaceState() {
        //获取待上传的人脸状态
        mLiteOrmHelper.getFingerStateList(3).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans != null && fingerBeans.size() > 0) {
                            editAllFaceState(fingerBeans);
                        } else {
                            refreshDt();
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
     * 上传人脸状态
     */
    private void editAllFaceState(final List<FingerBean> fingerBeans) {
        // Uploads each queued face state with value 4 through a single endpoint, with no
        // new-or-old control choice, and deletes each entry once it is accepted. The last tick
        // hands over to refreshDt.
        final String xqId = userInfoEntity.getId();
        mCurrentTrans = 0;
        mAllTrans = fingerBeans.size();
        mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交人脸状态");
        progressDis = Observable.interval(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(final Long aLong) throws Exception {
                final FingerBean fingerBean = fingerBeans.get(mCurrentTrans);
                mCurrentTrans++;
                mRootView.showProgressLoadingByUI(mCurrentTrans, mAllTrans, "提交人脸状态");
                mModel.editFaceState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), 4).
                        subscribeOn(Schedulers.io()).
                        compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                        subscribe(new Consumer<BaseJson<BaseEntity>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity> entityBaseJson) throws Exception {
                                if (entityBaseJson.isSuccess()) {
                                    if (entityBaseJson.getResult().isSuccess()) {
                                        mLiteOrmHelper.deleteFingerState(fingerBean);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                mRootView.showMessage("有人脸状态提交失败");
                            }
                        });
                if (mCurrentTrans >= mAllTrans) {
                    refreshDt();
                    progressDis.dispose();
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
     * 跳转登录页面
     */
    private void startActivity() {
        // Opens the login screen from the view's activity. The three rejection branches of
        // getBaseInfo call it after local data has been cleared.
        mRootView.getActivity().startActivity(new Intent(mRootView.getActivity(), LoginActivity.class));
    }

    /**
     * Replaces the stored device list and collects the distinct unit ids (type 1 devices) and door
     * ids (all other types) that the devices reference. It then refreshes the deletion data for
     * each group. It runs alongside getDtList and does not affect isSyncing or the progress view.
     */
    public void getDevList() {
        String xqId = userInfoEntity.getId();
        mModel.getMacName(xqId, "1")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SettingNearMacEntity>>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<List<SettingNearMacEntity>>> entityBaseJson) {
                        if (entityBaseJson.isSuccess() && entityBaseJson.getResult() != null) {
                            BaseEntity<List<SettingNearMacEntity>> baseEntity = entityBaseJson.getResult();
                            if (baseEntity.isSuccess() && baseEntity.getInfo() != null) {
                                // Old device rows are deleted only once a usable list has arrived,
                                // so a failed request keeps the previous list.
                                mLiteOrmHelper.delDevList();
                                List<SettingNearMacEntity> elevatorListBeans = baseEntity.getInfo();
                                StringBuilder dtSb = new StringBuilder();
                                StringBuilder doorSb = new StringBuilder();
                                for (SettingNearMacEntity elevatorListEntity : elevatorListBeans) {
                                    if (elevatorListEntity.getType() == 1) {
                                        boolean isHave = false;
                                        // Empty ids and "0" are skipped, and an id already
                                        // collected is not added twice. Example: unit ids 5, 7, 5
                                        // and 0 give 5,7 after the trailing comma is trimmed.
                                        if (!TextUtils.isEmpty(elevatorListEntity.getDtId()) && !"0".equals(elevatorListEntity.getDtId())) {
                                            if (dtSb.length() > 0) {
                                                for (String dtid : dtSb.toString().split(",")) {
                                                    if (elevatorListEntity.getDtId().equals(dtid)) {
                                                        isHave = true;
                                                    }
                                                }
                                            }
                                            if (!isHave) {
                                                dtSb.append(elevatorListEntity.getDtId());
                                                dtSb.append(",");
                                            }
                                        }
                                    } else {
                                        boolean isHave = false;
                                        // Door ids follow the same rules as unit ids: no empty
                                        // ids, no "0" and no duplicates.
                                        if (!TextUtils.isEmpty(elevatorListEntity.getDoorId()) && !"0".equals(elevatorListEntity.getDoorId())) {
                                            if (doorSb.length() > 0) {
                                                for (String doornumber : doorSb.toString().split(",")) {
                                                    if (elevatorListEntity.getDoorId().equals(doornumber)) {
                                                        isHave = true;
                                                    }
                                                }
                                            }
                                            if (!isHave) {
                                                doorSb.append(elevatorListEntity.getDoorId());
                                                doorSb.append(",");
                                            }
                                        }
                                    }
                                }
                                if (dtSb.length() > 0) {
                                    dtSb.setLength(dtSb.length() - 1);
                                }
                                if (doorSb.length() > 0) {
                                    doorSb.setLength(doorSb.length() - 1);
                                }
                                mLiteOrmHelper.saveDevList(elevatorListBeans);

                                // Each group is requested only when it holds at least one id.
                                if (!TextUtils.isEmpty(dtSb.toString())) {
                                    loadDelInfoByDtId(dtSb.toString());
                                }

                                if (!TextUtils.isEmpty(doorSb.toString())) {
                                    loadDelInfoByDoorId(doorSb.toString());
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Fetches deletion data for the comma-joined door ids with type 2, then replaces the stored
     * entries for that id string with the result. An unsuccessful response or null info leaves the
     * stored entries as they were.
     */
    private void loadDelInfoByDoorId(final String doorSb) {
        if (TextUtils.isEmpty(doorSb)) {
            return;
        }
        String xqId = userInfoEntity.getId();
        mModel.getDelInfo(xqId, doorSb, 2)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> entityBaseJson) {
                        if (entityBaseJson.isSuccess() && entityBaseJson.getResult() != null) {
                            BaseEntity<List<UnitDelInfoEntity>> baseEntity = entityBaseJson.getResult();
                            if (baseEntity.isSuccess() && baseEntity.getInfo() != null) {
                                mLiteOrmHelper.delDelDevInfoList(doorSb);
                                List<UnitDelInfoEntity> devManagerListEntities = baseEntity.getInfo();
                                mLiteOrmHelper.saveDelDevInfoList(devManagerListEntities);
                            }

                        }
                    }
                });
    }

    /**
     * Same as loadDelInfoByDoorId for the comma-joined unit ids, with type 1.
     */
    private void loadDelInfoByDtId(final String dtSb) {
        if (TextUtils.isEmpty(dtSb)) {
            return;
        }
        String xqId = userInfoEntity.getId();
        mModel.getDelInfo(xqId, dtSb, 1)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> entityBaseJson) {
                        if (entityBaseJson.isSuccess() && entityBaseJson.getResult() != null) {
                            BaseEntity<List<UnitDelInfoEntity>> baseEntity = entityBaseJson.getResult();
                            if (baseEntity.isSuccess() && baseEntity.getInfo() != null) {
                                mLiteOrmHelper.delDelDevInfoList(dtSb);
                                List<UnitDelInfoEntity> devManagerListEntities = baseEntity.getInfo();
                                mLiteOrmHelper.saveDelDevInfoList(devManagerListEntities);
                            }
                        }
                    }
                });
    }

    /**
     * Only the flag is cleared; the timers and requests of a running chain go on.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        isSyncing = false;
    }

    /**
     * Unregisters the signal listener, closes the database and disposes the timer handles that are
     * still live.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPhoneStateListener != null) {
            // The listener is detached through the same application-context telephony service it
            // was registered with.
            TelephonyManager telephonyManager = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneStateListener = null;
        }
        this.mErrorHandler = null;
        if (mLiteOrmHelper != null) {
            mLiteOrmHelper.closeLite();
        }
        if (progressDis != null && !progressDis.isDisposed()) {
            progressDis.dispose();
        }
        if (veinDis != null && !veinDis.isDisposed()) {
            veinDis.dispose();
        }
        if (faceDis != null && !faceDis.isDisposed()) {
            faceDis.dispose();
        }
    }

    /**
     * Delegates to Utils with the local database; the vein and fingerprint upload steps read the
     * same value to pick their endpoints.
     */
    public boolean isNewControl() {
        return Utils.isNewControl(mLiteOrmHelper);
    }

    public boolean isNewControlArea() {
        return Utils.isNewControlArea(mLiteOrmHelper);
    }

    /**
     * Starts the first sync once per presenter. isFirstInit is set even when refreshData found no
     * stored user, so later calls do nothing.
     */
    public void initFragment() {
        if (!isFirstInit) {
            refreshData();
            isFirstInit = true;
        }
    }

    /**
     * Reports a SIM as present for every state except absent and unknown, so a locked SIM counts
     * as present.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Listens for signal strength changes and uses the LTE level of each reading to detect
     * recovery after poor signal. Without a SIM it logs and registers nothing.
     */
    public void getMobileNetworkSignal() {
        if (!hasSimCard(MyApplication.getContext())) {
            KLog.e("getMobileNetworkSignal: no sim card");
            return;
        }
        //开始监听网络强度变化
        TelephonyManager mTelephonyManager = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE  /*电话服务*/);
        if (mTelephonyManager != null) {
            // Unregisters an earlier listener first, so repeated calls keep only one listener
            // active.
            if (mPhoneStateListener != null) {
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneStateListener = new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    try {
                        // getLteLevel 通过反射调用
                        Method method = signalStrength.getClass().getMethod("getLteLevel");
                        Object level = method.invoke(signalStrength);
                        KLog.e("Current ：" + level + " Level");
                        int signalStrengthValue = Integer.parseInt(level.toString());
                        // Every parsed level is stored, even when it changes no flag.
                        mSpUtilsHelper.setNetworkState(signalStrengthValue);
                        // Levels 0 to 2 count as poor, only level 4 counts as recovered, and level
                        // 3 changes nothing. Example: readings 1, 3, 4 with no sync running start
                        // one sync at the 4. A 4 that arrives during a sync leaves the flag set,
                        // so the next 4 after the sync may start one.
                        if (signalStrengthValue <= 2) {//网络不好
                            isNoNetwork = true;
                        } else if (signalStrengthValue == 4) {//网络好转
                            if (isNoNetwork && !isSyncing) {
                                isNoNetwork = false;
                                refreshData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        }
    }

    /**
     * Clears the database and preferences, closes this screen through the view, and then opens the
     * login screen.
     */
    public void logOut() {
        mLiteOrmHelper.clearALL();
        mSpUtilsHelper.clearAll();
        mRootView.killMyself();
        mAppManager.startActivity(LoginActivity.class);
    }
}
