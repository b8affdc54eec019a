/*
 * Drives the add-card screen: it loads the user's rooms and categories from the model, scans over
 * Bluetooth through XMTClientSDK for a device whose scan record yields a MAC, and posts the new
 * card. Every network call first reads the first stored user's id from LiteOrmHelper, runs the
 * request on the io scheduler with retries, shows and hides loading on the view, and is bound to
 * the view's lifecycle. For scanning, initListen registers this presenter as the SDK's scan
 * listener, and searchBluetooth starts a search together with a 3-second timeout. The scan ends at
 * the first usable MAC or when the timeout fires. blueMac is shared by the scan callbacks and
 * stopScanBluetooth to decide whether to report that nothing was found.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.AddBlueCardContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class AddBlueCardPresenter extends BasePresenter<AddBlueCardContract.Model, AddBlueCardContract.View> implements XMTClientSDK.BleScanLister {
    /**
     * Passed to every ErrorHandleSubscriber below; it is set to null in onDestroy, so requests
     * must be subscribed before destruction.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    XMTClientSDK mXMTClientSDK;
    @Inject
    SpUtilsHelper mSpUtils;
    @Inject
    SpUtilsHelper mSpUtilsHelper;


    private Disposable disReg = null;
    private Disposable reReg = null;
    /**
     * Timeout subscription of the current scan. It is replaced by each new search and disposed
     * when a MAC is found or the presenter is destroyed.
     */
    private Disposable searchDis;
    /**
     * Keeps initListen from registering the scan listener more than once.
     */
    private boolean initListenState;

    @Inject
    public AddBlueCardPresenter(AddBlueCardContract.Model model, AddBlueCardContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Does nothing when no user is stored. Otherwise it requests the first page (0) with a page
     * size of "25" for the given building and unit.
     */
    public void getRoom(String buildingId, String unitId) {
        //判断是否登录，从数据库取出id值，再请求接口，
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String userId = userInfo.get(0).getId();
            // RetryWithDelay(3, 2) resubscribes up to 3 times, 2 seconds apart. The second
            // subscribeOn(mainThread) makes the doOnSubscribe showLoading run on the main thread,
            // while the first subscribeOn(io) still governs the request.
            mModel.getRoom(userId, 0, "25", buildingId, unitId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        // doFinally hides loading on success, error or disposal, so the spinner
                        // never stays up.
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<RoomEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<RoomEntity>>> json) {
                            // The outer flag reports the transport result and the inner one
                            // reports the business result; only an outer failure shows the network
                            // error text.
                            if (json.isSuccess()) {
                                BaseEntity<List<RoomEntity>> result = json.getResult();
                                if (result.isSuccess()) {
                                    List<RoomEntity> info = result.getInfo();
                                    //过滤掉不是业主房间
                                    if (info != null) {
                                        // Keeps only rooms of type 0, walking backwards so that
                                        // removals do not shift indexes not yet visited. For
                                        // example, types [0,1,0] give i=2 kept, i=1 removed, i=0
                                        // kept, leaving two rooms.
                                        for (int i = info.size() - 1; i >= 0; i--) {
                                            if (info.get(i).getType() != 0) {
                                                info.remove(i);
                                            }
                                        }
                                    }
                                    // A null info list is passed on to the view as null.
                                    mRootView.showRoomList(info);
                                } else {
                                    mRootView.showMessage("暂无房间");
                                    mRootView.hideRoomList();
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Same request pipeline as getRoom, but with no message when no user is stored, and nothing
     * shown when the inner result fails.
     */
    public void getSort() {
        //判断是否登录，从数据库取出id值，再请求接口，

        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String userId = userInfo.get(0).getId();
            mModel.getSort(userId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SortEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<SortEntity>>> json) {
                            if (json.isSuccess()) {
                                BaseEntity<List<SortEntity>> result = json.getResult();
                                if (result.isSuccess()) {
                                    mRootView.showContent(result.getInfo());
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }

    }

    /**
     * 搜索扫描蓝牙
     */
    public void searchBluetooth() {
        searchBluetoothStart();
    }

    /**
     * @des 监听SDK相关
     */
    public void initListen() {
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        //判断蓝牙是否开启，没打开则打开蓝牙
        if (!mXMTClientSDK.isBluetoothOpened()) {
            mXMTClientSDK.openBluetooth();
        }
        if (!initListenState) {
            initListenState = true;
            mXMTClientSDK.setBleScanLister(this);
        }
    }

    /**
     * Clears the connect, notify and scan listeners on the SDK. initListenState is not reset, so a
     * later initListen does not register this presenter again.
     */
    public void releaseListen() {
        mXMTClientSDK.setBleConnectLister(null);
        mXMTClientSDK.setBleNotifyLister(null);
        mXMTClientSDK.setBleScanLister(null);
    }

    /**
     * Disposes the scan timeout only if it is still live. The error handler and app manager are
     * nulled after super.onDestroy() has run.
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
        if (reReg != null) {
            reReg.dispose();
        }

        if (searchDis != null && !searchDis.isDisposed()) {
            searchDis.dispose();
        }
    }

    /**
     * 扫描到的mac
     */
    private String blueMac;

    /**
     * Starts the SDK search, then disposes any earlier timeout so an old timer cannot end this new
     * scan. It clears blueMac and schedules stopScanBluetooth on the main thread after 3000 ms; an
     * error in the timer only hides loading.
     */
    private void searchBluetoothStart() {


        mXMTClientSDK.searchDevice();
        if (searchDis != null && !searchDis.isDisposed()) {
            searchDis.dispose();
        }

        mRootView.showLoading();

        //开始搜索前置空mac
        blueMac = "";
        searchDis = Observable.just(true)
                .delay(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        stopScanBluetooth();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 停止扫描蓝牙
     */
    private void stopScanBluetooth() {
        // Stops the SDK search and hides loading. The not-found message appears only when blueMac
        // is still empty, so a stop triggered by onDeviceFounded, which sets blueMac first, shows
        // no message.
        if (null != mXMTClientSDK) {
            mXMTClientSDK.stopSearch();
        }
        mRootView.hideLoading();
        if (TextUtils.isEmpty(blueMac)) {
            mRootView.showMessage("未搜索到mac");
        }

    }

    /**
     * Replaces the plain loading indicator shown by searchBluetoothStart with a text one once the
     * SDK reports that the search has begun.
     */
    @Override
    public void onSearchStarted() {
        mRootView.showLoading("正在搜索周围设备...");
    }

    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.w("SettingVeinPresenter onDeviceFounded = " + searchResult.getAddress());
        KLog.w("SettingVeinPresenter onDeviceFounded name = " + searchResult.getName());

        String kakouMacByScanRecord = Utils.getKakouMacByScanRecord(searchResult.scanRecord);
        if (!TextUtils.isEmpty(kakouMacByScanRecord)) {
            blueMac = kakouMacByScanRecord;
            mRootView.showMac(kakouMacByScanRecord);
            stopScanBluetooth();
            if (searchDis != null) {
                searchDis.dispose();
            }
        }
    }

    /**
     * Hides loading whether the search stops normally or is cancelled.
     */
    @Override
    public void onSearchStopped() {
        mRootView.hideLoading();
    }

    @Override
    public void onSearchCanceled() {
        mRootView.hideLoading();
    }

    /**
     * 保存卡片数据
     *
     * @param userName
     * @param menpai
     * @param mac
     * @param dtId
     */
    public void postBlueCardData(String userName, String menpai, String mac, String dtId) {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String userId = userInfo.get(0).getId();
            mModel.addBlueCard(userId, userName, menpai, mac, dtId)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity> json) {
                            if (json.isSuccess()) {
                                BaseEntity result = json.getResult();
                                if (result.isSuccess()) {
                                    mRootView.setResult();
                                }
                                mRootView.showMessage(result.getMsg());
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        } else {
            mRootView.showMessage("无任何信息");
        }
    }
}
