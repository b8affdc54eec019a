/*
 * Finds nearby record-keeping devices that belong to the user's community over Bluetooth,
 * downloads their access records, and uploads them or keeps them as local files. getMac fetches
 * the community's configured device list, and scanBle then matches scan results against it through
 * onDeviceFounded and addElevator, publishing a deduplicated list after three seconds.
 * connectBluetooth or readRecord connects to a chosen entry, and the SDK callbacks open
 * notifications, write the request and parse each reply into mCardLogList until an end message
 * arrives. postRecord sends that list and falls back to saveRecord, whose files postAllRecord
 * uploads later. The shared fields elevatorEntity, connectMac, type and mCardLogList tie these
 * steps together, so a read starts with connectBluetooth before the parse and upload methods run.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.mvp.contract.BlueRecordContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.AddElevatorEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 读取电梯记录
 */
@ActivityScope
public class BlueRecordPresenter extends BasePresenter<BlueRecordContract.Model, BlueRecordContract.View> implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister, XMTClientSDK.BleCloseNotifyLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Gson mGson;
    @Inject
    XMTClientSDK mXMTClientSDK;
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    /**
     * Device configuration returned by getMac for the community. addElevator matches every scan
     * result against each entry, so a scan run before getMac has loaded it adds nothing.
     */
    private List<SettingNearMacEntity> lSettingNearMacEntities=new ArrayList<>();
    /**
     * Set once the connect, notify and scan listeners are registered, so repeated scans do not
     * register them again.
     */
    private boolean initListen=false;
    /**
     * True from searchDevice until onSearchStopped or onSearchCanceled. scanBle returns early
     * while it is set, so only one scan runs at a time.
     */
    private boolean isScanbleing=false;
    /**
     * Candidates from the current scan. It is cleared at the start of each scan and filled
     * asynchronously by addElevator, so it can briefly hold the same device more than once.
     */
    private List<AddElevatorEntity> nearMacList=new ArrayList<>();
    /**
     * Cleared when a connection starts, and set by any notify reply or by a dealOver failure. The
     * five-second check in connectBluetooth reports failure only while it is still false.
     */
    private boolean resposeSucceed=false;
    /**
     * Records parsed from the current read. The list is recreated in connectBluetooth and emptied
     * after a confirmed upload or a successful save.
     */
    private List<CardLog> mCardLogList;
    /**
     * MAC of the last connection attempt, as reported by connectedResult, and the target of every
     * later write and disconnect.
     */
    private String connectMac;
    /**
     * Filter set by setType. It decides which advertised keys onDeviceFounded accepts, is written
     * into saved file names, and selects the files postAllRecord uploads.
     */
    private String type;
    /**
     * Entry being read. Its devType decides how record ids are decoded, and its ids are sent with
     * every upload and written into saved file names.
     */
    private AddElevatorEntity elevatorEntity;
    /**
     * Optional read range. When startTime is not empty it is sent as start-end; otherwise an empty
     * request string is written.
     */
    private String startTime="";
    private String endTime="";
    @Inject
    public BlueRecordPresenter(BlueRecordContract.Model model, BlueRecordContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Uses the id of the first stored user info as the community id; with no stored user info
     * nothing is requested. A successful response with a non-empty device list starts a scan, and
     * an empty list shows a message instead.
     */
    public void getMac() {
        List<UserInfoEntity> datalists=mLiteOrmHelper.getUserInfo();
        if(datalists!=null&&datalists.size()>0){
            UserInfoEntity entity=datalists.get(0);
            String communtiyId=entity.getId();
            // Retries the request up to three times, two seconds apart, before the error reaches
            // mErrorHandler. The later subscribeOn(mainThread) makes the showLoading in
            // doOnSubscribe run on the main thread.
            mModel.getMacName(communtiyId,"1").subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();//隐藏进度条
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SettingNearMacEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<SettingNearMacEntity>>> baseDataJson) {
                            if(baseDataJson.isSuccess()){
                                BaseEntity<List<SettingNearMacEntity>> data=baseDataJson.getResult();
                                // When the outer response succeeds but the inner result does not,
                                // nothing is shown and no scan starts.
                                if(data.isSuccess()){
                                    lSettingNearMacEntities=data.getInfo();
                                    if(lSettingNearMacEntities==null||lSettingNearMacEntities.size()<=0){
                                        mRootView.showMessage("此社区没有添加任何设备");
                                        return;
                                    }
                                    scanBle();
                                }
                            }else{
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Starts a three-second Bluetooth search. It returns without scanning when a search is already
     * running or the hardware lacks BLE. When Bluetooth is off it asks the SDK to turn it on and
     * returns, so the caller has to scan again afterwards.
     */
    public void scanBle(){
        if(isScanbleing){
            return;
        }
        // Clearing the old results and telling the view first keeps entries from the previous scan
        // out of the new list.
        if(nearMacList!=null&&nearMacList.size()>0){
            nearMacList.clear();
            mRootView.setNewData();
        }
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
            // 如果蓝牙未开启，引导用户开启蓝牙
            mXMTClientSDK.openBluetooth();
            return;
        }
        if (!initListen) {
            initListen = true;
            mXMTClientSDK.setBleConnectLister(this);
            mXMTClientSDK.setBleNotifyLister(this);
            mXMTClientSDK.setBleScanLister(this);
        }

        // Set before searchDevice so that a second call during the search is ignored; the SDK's
        // stop or cancel callback clears it.
        isScanbleing=true;
        mXMTClientSDK.searchDevice();

        //搜索3秒后停止，并去掉重复的设备
        Observable.just("")
                .delay(3,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<String>bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mXMTClientSDK.stopSearch();
                        if(!nearMacList.isEmpty()){
                            List<AddElevatorEntity> mReomveDatas=new ArrayList<>();
                            // Each entry is compared with every entry already kept, and it is
                            // dropped if it matches one by a non-empty MAC or by a non-empty false
                            // MAC. For example, entries A (mac M1), B (mac M1) and C (mac M2) keep
                            // A and C.
                            for (AddElevatorEntity addElevatorEntity:nearMacList) {
                                if(mReomveDatas.isEmpty()){
                                    mReomveDatas.add(addElevatorEntity);
                                }else{
                                    boolean isFinish=false;
                                    for(AddElevatorEntity nearEle: mReomveDatas){
                                        if((!TextUtils.isEmpty(nearEle.getMac())&&nearEle.getMac().equals(addElevatorEntity.getMac()))||(!TextUtils.isEmpty(nearEle.getFalseMac())&&nearEle.getFalseMac().equals(addElevatorEntity.getFalseMac()))){
                                            isFinish=true;
                                        }
                                    }
                                    if(!isFinish){
                                        mReomveDatas.add(addElevatorEntity);
                                    }

                                }
                            }
                            // Only the deduplicated copy goes to the adapter; nearMacList itself
                            // is left unchanged.
                            mRootView.setAdapterData(mReomveDatas);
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
     * Stops any search and disconnects the last attempted device before the SDK reference is
     * dropped. The local database helper is closed as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mGson = null;
        mLiteOrmHelper.closeLite();
        if(mXMTClientSDK!=null){
            mXMTClientSDK.stopSearch();
            if(connectMac!=null){
                mXMTClientSDK.discnt(connectMac);
            }
            mXMTClientSDK=null;
        }
    }

    @Override
    public void onSearchCanceled() {
        // Cancel and stop both end the scan state, which lets scanBle run again.
        isScanbleing=false;

        KLog.e("----onSearchCanceled--");
        if(mRootView!=null){
            mRootView.hideLoading();
        }
    }

    @Override
    public void connectedResult(Boolean aBoolean, String select_mac) {
        mRootView.hideLoading();
        connectMac=select_mac;
        KLog.e("mac="+select_mac);
        if (aBoolean) {
            mXMTClientSDK.openNotify(select_mac);
        } else {
            mRootView.hideLoading();
            mRootView.showMessage("连接失败，稍后再试");
            mXMTClientSDK.discnt(connectMac);
        }
    }

    /**
     * 搜索开始时回调
     */
    @Override
    public void onSearchStarted() {
        // Shows a progress dialog for the scan; onSearchStopped or onSearchCanceled hides it.
        mRootView.showDialog("正在搜索设备");
    }

    /**
     * 找到扫描到的蓝牙
     * @param device 扫描结果
     */
    @Override
    public void onDeviceFounded(SearchResult device) {
        // Builds a key for each scan result, filters that key by type, and passes devices not
        // already collected to addElevator.
        KLog.e(" device.getName ="+ device.getName());
        KLog.e(" device.getAddress ="+ device.getAddress());
        String mBlue=device.getName();
        // The scan record is turned into hex, and characters 20 to 32 (13 characters) with "ID" in
        // front become the key, but only when that key ends in F. Otherwise, or when the hex is
        // shorter than 33 characters, the advertised name is used. A slice of 112233445566F gives
        // ID112233445566F, while 112233445566E falls back to the name.
        String scanRecordStr= MessegeUtil.bytesToHexString(device.scanRecord);

        String scanName="";
        if(!TextUtils.isEmpty(scanRecordStr)&&scanRecordStr.length()>=33){
            scanName="ID"+scanRecordStr.substring(20,33).toUpperCase();
            if (!"F".equals(scanName.substring(scanName.length() - 1))) {
                scanName=mBlue;
            }
        }else{
            scanName=mBlue;
        }
        //按当前类型过滤设备

        if(TextUtils.isEmpty(type)){
            // With no type set, keys containing neither ID nor XMT_M1 are dropped. The types blue,
            // qrcode and finger require ID, vein requires XMT_M1, and any other non-empty type
            // accepts every key.
            if(!scanName.contains("ID")&&!scanName.contains("XMT_M1")){
                return;
            }
        }else{
            if("blue".equals(type)||"qrcode".equals(type)||"finger".equals(type)){
                if(!scanName.contains("ID")){
                    return;
                }
            }else if("vein".equals(type)){
                if(!scanName.contains("XMT_M1")){
                    return;
                }
            }
        }
        // A device counts as new unless a collected entry has a non-empty false MAC contained in
        // the key, or has the same Bluetooth address. addElevator adds entries later on another
        // thread, so repeated reports of one device can both pass this check; the delayed pass in
        // scanBle removes those repeats.
        boolean isAdd=true;
        if(nearMacList!=null&&nearMacList.size()!=0){
            for (AddElevatorEntity entity:nearMacList) {
                if(!TextUtils.isEmpty(entity.getFalseMac())&&(scanName.contains(entity.getFalseMac()))){
                    KLog.e("---已经添加过了----");
                    isAdd=false;
                }else if(device.getAddress().equals(entity.getMac())){
                    KLog.e("---已经添加过了----");
                    isAdd=false;
                }

                if(!isAdd){
                    break;
                }
            }
            if(isAdd){
                addElevator(device);
            }
        }else{
            KLog.e("----发现电梯的MAC----"+device.getAddress());
            addElevator(device);
        }
    }

    private void addElevator(SearchResult device) {
        // Matches one scan result against every configured entry on an io thread, then appends all
        // matches to nearMacList on the main thread. One device can yield several entries, each
        // tagged with a devType: 2 or 1 for the main MAC, 3 for either finger MAC, 4 for the
        // keypwd MAC and 7 for either zhiwen MAC.
        Observable.just(device)
                .map(new Function<SearchResult, List<AddElevatorEntity>>() {
                    @Override
                    public List<AddElevatorEntity> apply(SearchResult searchResult) throws Exception {
                        String mBlue=searchResult.getName();
                        String scanRecordStr= MessegeUtil.bytesToHexString(searchResult.scanRecord);
                        String scanName="";
                        if(!TextUtils.isEmpty(scanRecordStr)&&scanRecordStr.length()>=33){
                            // Same key derivation as in onDeviceFounded, repeated here because
                            // only the SearchResult reaches this function.
                            scanName="ID"+scanRecordStr.substring(20,33).toUpperCase();
                            if (!"F".equals(scanName.substring(scanName.length() - 1))) {
                                scanName=mBlue;
                            }
                        }else{
                            scanName=mBlue;
                        }
                        List<AddElevatorEntity> entitys=new ArrayList<>();
                        for (SettingNearMacEntity settingNearMac:lSettingNearMacEntities) {

                            if(!TextUtils.isEmpty(settingNearMac.getMac())){
                                String mac_false=settingNearMac.getMac();
                                //虚拟Mac
                                mac_false=mac_false.replace(":","");
                                // A configured MAC 11:22:33:44:55:66 gives mac_false 112233445566
                                // and falseMac 112233445566A. The key ID112233445566A is an exact
                                // match and gets devType 2. Otherwise, a key of at least 15
                                // characters that contains ID and 112233445566, such as
                                // ID112233445566F, gets devType 1.
                                String falseMac=mac_false+"A";
                                if((scanName.contains("ID")&&scanName.substring(2).equals(falseMac))){
                                    //直接吸附
                                    AddElevatorEntity entity=new AddElevatorEntity();
                                    entity.setMac(searchResult.getAddress());
                                    entity.setName(settingNearMac.getDtname());
                                    entity.setFalseMac(mac_false);
                                    entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                    // The configured dtId is used unless it is empty or "0"; in
                                    // that case the door id is stored as text instead. Every
                                    // branch below follows the same rule.
                                    boolean f=(TextUtils.isEmpty(settingNearMac.getDtId())|| "0".equals(settingNearMac.getDtId()));
                                    entity.setDtId(f?settingNearMac.getDoorId()+"":settingNearMac.getDtId());
                                    entity.setDevType(2);
                                    entity.setType(settingNearMac.getType());
                                    entitys.add(entity);
                                }else  if((scanName.contains("ID")&&scanName.contains(mac_false))&&scanName.length()>=15){
                                    AddElevatorEntity entity=new AddElevatorEntity();
                                    entity.setMac(searchResult.getAddress());
                                    entity.setName(settingNearMac.getDtname());
                                    entity.setFalseMac(mac_false);
                                    entity.setType( settingNearMac.getType());
                                    entity.setDevType(1);
                                    entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                    boolean f=(TextUtils.isEmpty(settingNearMac.getDtId())|| "0".equals(settingNearMac.getDtId()));
                                    entity.setDtId(f?settingNearMac.getDoorId()+"":settingNearMac.getDtId());
                                    entitys.add(entity);
                                }
                            }
                            if(!TextUtils.isEmpty(settingNearMac.getFinger_mac())){
                                // Finger MACs are compared with the raw Bluetooth address rather
                                // than the key, and the entry keeps an empty false MAC.
                                if(searchResult.getAddress().equals(settingNearMac.getFinger_mac())){
                                    AddElevatorEntity entity=new AddElevatorEntity();
                                    entity.setMac(searchResult.getAddress());
                                    entity.setName(settingNearMac.getDtname());
                                    entity.setFalseMac("");
                                    entity.setDevType(3);
                                    entity.setType(settingNearMac.getType());
                                    entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                    boolean f=(TextUtils.isEmpty(settingNearMac.getDtId())|| "0".equals(settingNearMac.getDtId()));
                                    entity.setDtId(f?settingNearMac.getDoorId()+"":settingNearMac.getDtId());
                                    entitys.add(entity);
                                }
                            }
                            if(!TextUtils.isEmpty(settingNearMac.getFinger_mac2())){
                                if(searchResult.getAddress().equals(settingNearMac.getFinger_mac2())){
                                    AddElevatorEntity entity=new AddElevatorEntity();
                                    entity.setMac(searchResult.getAddress());
                                    entity.setName(settingNearMac.getDtname());
                                    entity.setFalseMac("");
                                    entity.setDevType(3);
                                    entity.setType(settingNearMac.getType());
                                    entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                    boolean f=(TextUtils.isEmpty(settingNearMac.getDtId())|| "0".equals(settingNearMac.getDtId()));
                                    entity.setDtId(f?settingNearMac.getDoorId()+"":settingNearMac.getDtId());
                                    entitys.add(entity);
                                }
                            }
                            if(!TextUtils.isEmpty(settingNearMac.getKeypwd_mac())) {
                                if (!TextUtils.isEmpty(settingNearMac.getKeypwd_mac())) {
                                    String keypwd_mac= settingNearMac.getKeypwd_mac();
                                   keypwd_mac=keypwd_mac.replace(":", "");
                                    // A keypwd MAC made only of colons leaves nothing to match.
                                    // The continue then also skips the zhiwen checks for this
                                    // configured entry.
                                    if (TextUtils.isEmpty(keypwd_mac)) {
                                        continue;
                                    }
                                    // Colons are stripped so the value can be found inside the
                                    // hex-based key. The stripped value becomes the false MAC that
                                    // onDeviceFounded uses to spot repeats.
                                    if (scanName.contains("ID") && scanName.contains(keypwd_mac)) {
                                        //密码
                                        AddElevatorEntity entity=new AddElevatorEntity();
                                        entity.setMac(searchResult.getAddress());
                                        entity.setName(settingNearMac.getDtname());
                                        entity.setFalseMac(keypwd_mac);
                                        entity.setDevType(4);
                                        entity.setType(settingNearMac.getType());
                                        entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                        boolean f = (TextUtils.isEmpty(settingNearMac.getDtId()) || "0".equals(settingNearMac.getDtId()));
                                        entity.setDtId(f ? settingNearMac.getDoorId() + "" : settingNearMac.getDtId());
                                        entitys.add(entity);
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(settingNearMac.getZhiwen_mac())) {
                                   if(!TextUtils.isEmpty(settingNearMac.getZhiwen_mac())){
                                        String zhiwen_mac= settingNearMac.getZhiwen_mac();
                                        zhiwen_mac=zhiwen_mac.replace(":", "");
                                        if (TextUtils.isEmpty(zhiwen_mac)) {
                                            continue;
                                        }
                                        if (scanName.contains("ID") && scanName.contains(zhiwen_mac)) {
                                            AddElevatorEntity entity=new AddElevatorEntity();
                                            entity.setMac(searchResult.getAddress());
                                            entity.setName(settingNearMac.getDtname());
                                            entity.setFalseMac(zhiwen_mac);
                                            entity.setDevType(7);
                                            entity.setType(settingNearMac.getType());
                                            entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                            boolean f=(TextUtils.isEmpty(settingNearMac.getDtId())|| "0".equals(settingNearMac.getDtId()));
                                            entity.setDtId(f?settingNearMac.getDoorId()+"":settingNearMac.getDtId());
                                            entitys.add(entity);
                                        }
                                    }
                                }
                            if(!TextUtils.isEmpty(settingNearMac.getZhiwen_mac2())){
                                if(!TextUtils.isEmpty(settingNearMac.getZhiwen_mac2())){
                                    String zhiwen_mac2= settingNearMac.getZhiwen_mac2();
                                    zhiwen_mac2=zhiwen_mac2.replace(":", "");
                                    // Here an empty stripped value is simply skipped, because no
                                    // later checks remain in the loop for a continue to skip.
                                    if (!TextUtils.isEmpty(zhiwen_mac2)) {
                                        if (scanName.contains("ID") && scanName.contains(zhiwen_mac2)) {
                                            AddElevatorEntity entity=new AddElevatorEntity();
                                            entity.setMac(searchResult.getAddress());
                                            entity.setName(settingNearMac.getDtname());
                                            entity.setFalseMac(zhiwen_mac2);
                                            entity.setDevType(7);
                                            entity.setType(settingNearMac.getType());
                                            entity.setDt_mac_id(settingNearMac.getDt_mac_id());
                                            entity.setDtId((TextUtils.isEmpty(settingNearMac.getDtId())|| "0".equals(settingNearMac.getDtId()))?settingNearMac.getDoorId()+"":settingNearMac.getDtId());
                                            entitys.add(entity);
                                        }
                                    }
                                }
                            }

                        }
                        return entitys;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AddElevatorEntity>>() {
                    @Override
                    public void accept(List<AddElevatorEntity> addElevatorEntities) throws Exception {
                        // Appending on the main thread keeps writes to nearMacList on the same
                        // thread as the delayed read in scanBle.
                        if(!addElevatorEntities.isEmpty()){
                            nearMacList.addAll(addElevatorEntities);
                        }
                    }
                });
    }

    /**
     * 搜索停止时回调
     */
    @Override
    public void onSearchStopped() {
        // Clears the scan flag so a new scan can start; the view null check lets this run after
        // the view has gone.
        isScanbleing=false;
        KLog.e("----onSearchStopped--");
        if(mRootView!=null){
            mRootView.hideLoading();
        }
    }

    @Override
    public void onNotifyResult(Register register) {
        // Any notify result counts as a reply for the five-second check in connectBluetooth and
        // closes the dialog; the register content is not used.
        mRootView.hideLoading();
        resposeSucceed=true;
    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean isSuccess) {

    }

    @Override
    public void noNewNotifyResutlt(String response) {//响应数据
        // Set before any check so the five-second timeout in connectBluetooth does not add a
        // second failure message.
        resposeSucceed=true;
        if(TextUtils.isEmpty(response)){
            mRootView.showMessage("获取失败，请重试");
            release();
            return;
        }
        NewBackEntity backEntity=mGson.fromJson(response,NewBackEntity.class);
        if(backEntity==null){
            mRootView.showMessage("获取失败，请重试");
            release();
            return;
        }
        if("0".equals(backEntity.getCode())){
            if("卡扣记录ing".equals(backEntity.getType())){
                //接受数据
                String mac="";
                String time="";
                if(elevatorEntity!=null&&backEntity.getMsg()!=null){
                    // msg has the form id,time. A reply with fewer than two parts, an empty field,
                    // or a time containing any uppercase letter A to F is skipped silently, and
                    // the download goes on.
                    String[] contents=backEntity.getMsg().split(",");
                    if(contents.length<2){
                        return;
                    }
                    mac=contents[0];
                    time=contents[1];
                    if(TextUtils.isEmpty(mac)||TextUtils.isEmpty(time)||time.contains("A")||time.contains("B")||time.contains("C")||time.contains("D")||time.contains("E")||time.contains("F")){
                        return;
                    }
                    CardLog cardLog=new CardLog();
                    cardLog.setCount("0");
                    // How the id is written depends on the connected entry's devType. For 1 the 12
                    // characters become colon pairs, so 112233445566 gives 11:22:33:44:55:66. For
                    // 2 the id is kept as is. For 3 and 7 it is read as hex and written in
                    // decimal, so 1A becomes 26. Any other devType leaves type and id unset.
                    switch (elevatorEntity.getDevType()){
                        case 1://人脸
                            cardLog.setType("3");
                            cardLog.setPhoneMac(mac.substring(0,2)+":"+mac.substring(2,4)+":"+mac.substring(4,6)+":"+
                                    mac.substring(6,8)+":"+mac.substring(8,10)+":"+mac.substring(10,12));
                            break;
                        case 2://蓝牙
                            cardLog.setType("5");
                            cardLog.setPhoneMac(mac);
                            break;
                        case 3://指纹
                            cardLog.setType("4");
                            //加转换码
                            cardLog.setPhoneMac(""+Integer.parseInt(mac,16));
                            break;
                        case 7://静脉
                            cardLog.setType("13");
                            //加转换码
                            cardLog.setPhoneMac(""+Integer.parseInt(mac,16));
                            break;
                    }
                    // time is yyMMddHHmm, with 2000 added to the two-digit year. Parsing drops
                    // leading zeros, so each part is padded back to two digits: 0102030405 becomes
                    // 2001-02-03 04:05.
                    int year=(2000+Integer.parseInt( time.substring(0,2)));
                    int month=Integer.parseInt(time.substring(2,4));
                    int day=Integer.parseInt(time.substring(4,6));
                    int hour=Integer.parseInt(time.substring(6,8));
                    int minute=Integer.parseInt(time.substring(8,10));
                    cardLog.setCardTime(year+"-"+(month<10?"0"+month:month+"")+"-"+(day<10?"0"+day:day+"")+" "+(hour<10?"0"+hour:hour+"")+":"+(minute<10?"0"+minute:minute+""));
                    KLog.e(" BlueRecordPresenter "+cardLog);
                    mCardLogList.add(cardLog);
                }
            }else if("新记录ing".equals(backEntity.getType())){
                String type="";
                String cardID="";
                String time="";
                if(elevatorEntity!=null&&backEntity.getMsg()!=null){
                    // msg has the form kind,id,time here. The kind, not the entry's devType,
                    // chooses the record type, and the same skipping rules apply as above.
                    String[] contents=backEntity.getMsg().split(",");
                    if(contents.length<3){
                        return;
                    }
                    type=contents[0];
                    cardID=contents[1];
                    time=contents[2];
                    if(TextUtils.isEmpty(type)||TextUtils.isEmpty(cardID)||TextUtils.isEmpty(time)||time.contains("A")||time.contains("B")||time.contains("C")||time.contains("D")||time.contains("E")||time.contains("F")){
                        return;
                    }
                    CardLog cardLog=new CardLog();
                    cardLog.setCount("0");
                    // Kinds map to record types as follows. Kinds 1 and 7 give 3 and 14, with the
                    // id written as colon pairs. Kind 2 gives 4 for a devType 3 entry and 13
                    // otherwise, with the hex id in decimal. Kinds 3, 5, 6 and 8 give 5, 8, 9 and
                    // 1 with the id unchanged, and kind 4 gives 7. Any other kind leaves type and
                    // id unset.
                    switch (Integer.parseInt(type)){
                        case 1:
                            cardLog.setType("3");
                            cardLog.setPhoneMac(cardID.substring(0,2)+":"+cardID.substring(2,4)+":"+cardID.substring(4,6)+":"+
                                    cardID.substring(6,8)+":"+cardID.substring(8,10)+":"+cardID.substring(10,12));
                            break;
                        case 2:
                            if(elevatorEntity.getDevType()==3){
                                cardLog.setType("4");
                            }else{
                                cardLog.setType("13");
                            }

                            cardLog.setPhoneMac(""+Integer.parseInt(cardID,16));
                            break;
                        case 3:
                            cardLog.setType("5");
                            cardLog.setPhoneMac(cardID);
                            break;
                        case 4:
                            cardLog.setType("7");
                            if(cardID.length()>1){
                                // The first character is kept and the rest is read as a decimal
                                // number, which drops leading zeros: K0012 becomes K12.
                                cardLog.setPhoneMac(cardID.substring(0,1)+Integer.parseInt(cardID.substring(1)));
                            }else{
                                cardLog.setPhoneMac(cardID);
                            }
                            break;
                        case 5:
                            cardLog.setType("8");
                            cardLog.setPhoneMac(cardID);
                            break;
                        case 6:
                            cardLog.setType("9");
                            cardLog.setPhoneMac(cardID);
                            break;
                        case 7:
                            cardLog.setPhoneMac(cardID.substring(0,2)+":"+cardID.substring(2,4)+":"+cardID.substring(4,6)+":"+
                                    cardID.substring(6,8)+":"+cardID.substring(8,10)+":"+cardID.substring(10,12));
                            cardLog.setType("14");
                            break;
                        case 8:
                            cardLog.setType("1");
                            cardLog.setPhoneMac(cardID);
                            break;
                    }
                    int year=(2000+Integer.parseInt( time.substring(0,2)));
                    int month=Integer.parseInt(time.substring(2,4));
                    int day=Integer.parseInt(time.substring(4,6));
                    int hour=Integer.parseInt(time.substring(6,8));
                    int minute=Integer.parseInt(time.substring(8,10));
                    cardLog.setCardTime(year+"-"+(month<10?"0"+month:month+"")+"-"+(day<10?"0"+day:day+"")+" "+(hour<10?"0"+hour:hour+"")+":"+(minute<10?"0"+minute:minute+""));
                    KLog.e(" BlueRecordPresenter "+cardLog);
                    mCardLogList.add(cardLog);
                }
            }else if("卡扣记录".equals(backEntity.getType())){
                // End of the download: disconnect first, then report whether any records were
                // collected.
                release();
                dealRecord();
            }else {
                mRootView.showMessage("获取失败，请重试");
                release();
            }
        }else{
            mRootView.showMessage("获取失败，请重试");
            release();
        }
    }

    private void dealRecord() {
        // Offers the upload dialog only when records were collected; otherwise it just reports
        // that there is nothing to save.
        if(mCardLogList!=null&&mCardLogList.size()>0){
            mRootView.showMessage("读取完成");
            mRootView.showPostAlert();
        }else{
            mRootView.showMessage("没有记录要保存");
        }
    }

    private void release(){
        // Closes the dialog and disconnects from connectMac. Every end path of a download goes
        // through here.
        mRootView.hideLoading();
        mXMTClientSDK.discnt(connectMac);
    }

    @Override
    public void dealOver(boolean b) {
        // Only a false result is handled. It ends the attempt like a failed reply and sets
        // resposeSucceed so the timeout stays quiet.
        if(!b){
            mRootView.hideLoading();
            resposeSucceed=true;
            mXMTClientSDK.discnt(connectMac);
            mRootView.showMessage("获取失败，请重试");
        }
    }

    @Override
    public void onResponse(boolean b) {
        // On success, writes the read request to connectMac: the text startTime-endTime when a
        // start time was given, such as a-b for start a and end b, and an empty string otherwise.
        // On failure it disconnects.
        if(b){
            mRootView.showDialog("读取中,请稍等...");
            if(TextUtils.isEmpty(startTime)){
                mXMTClientSDK.newWrite(connectMac, "",107200);
            }else{
                mXMTClientSDK.newWrite(connectMac, startTime+"-"+endTime,107200);
            }
        }else{
            mRootView.hideLoading();
            mRootView.showMessage("连接失败，稍后再试");
            mXMTClientSDK.discnt(connectMac);
        }
    }

    @Override
    public void writerOnResponse(boolean b) {

    }

    @Override
    public void closeNotifyOnResponse(boolean b) {

    }

    public void readRecord(String startTime,String endTime,AddElevatorEntity elevatorEntity) {
        // Connects first and stores the range afterwards, because connectBluetooth clears
        // startTime and endTime. In the opposite order the stored range would always be empty.
        KLog.e(startTime+"  ==  "+endTime+"   "+elevatorEntity);
        connectBluetooth(elevatorEntity);
        this.startTime=startTime;
        this.endTime=endTime;
    }

    public void connectBluetooth(AddElevatorEntity elevatorEntity) {
        // Starts a read of one entry. It clears the range, remembers the entry, stops scanning,
        // and connects to the entry's MAC with a fresh record list. With Bluetooth off it only
        // shows a message, and the previous record list stays.
        this.startTime="";
        this.endTime="";
        this.elevatorEntity=elevatorEntity;
        resposeSucceed=false;
        if(mXMTClientSDK.isBluetoothOpened()){
            mRootView.showDialog("开始连接设备");
            mXMTClientSDK.stopSearch();
            mXMTClientSDK.connect(elevatorEntity.getMac());
            mCardLogList=new ArrayList<>();
            // If no notify reply or dealOver failure arrives within five seconds, this disconnects
            // and reports failure. It is bound to the view's lifecycle, so it is dropped if the
            // view ends first.
            Observable.just(true).delay(5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                            compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if(!resposeSucceed){
                        mXMTClientSDK.discnt(connectMac);
                        mRootView.showMessage("获取失败，请重试");
                        mRootView.hideLoading();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                }
            });
        }else {
            mRootView.showMessage("请打开蓝牙");
        }
    }

    public void setType(String type) {
        // Read by onDeviceFounded while filtering and by saveRecord and postAllRecord when naming
        // and selecting files, so it should be set before those run.
        this.type=type;
    }

    public void postRecord() {
        // Uploads the current records as one array built from each CardLog's toString, together
        // with the community id and the entry's ids, devType and type. A failed outer response, a
        // network error or having no network saves the records to a file instead. An inner failure
        // only shows a message and keeps the list.
        List<UserInfoEntity> datalists=mLiteOrmHelper.getUserInfo();
        if(datalists!=null&&datalists.size()>0){
            // The community id comes from the first stored user info, as in getMac.
            final String xqId=datalists.get(0).getId();
            if(NetworkUtils.isConnected()){
                mRootView.showDialog("上传中...");
                Observable.just("").map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        StringBuilder mBuilder=new StringBuilder();
                        mBuilder.append("[");
                        for (CardLog cardLog: mCardLogList) {
                            mBuilder.append(cardLog.toString());
                            mBuilder.append(",");
                        }
                        mBuilder.deleteCharAt(mBuilder.length()-1);
                        mBuilder.append("]");
                        return mBuilder.toString();
                    }
                }).flatMap(new Function<String, ObservableSource<BaseJson<BaseEntity>>>() {
                    @Override
                    public ObservableSource<BaseJson<BaseEntity>> apply(String s) throws Exception {
                        if(elevatorEntity==null){
                            return null;
                        }
                        return mModel.postUserLog(xqId,elevatorEntity.getDtId(),elevatorEntity.getDt_mac_id(),elevatorEntity.getDevType()+"",s,elevatorEntity.getType());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseDataJson) throws Exception {
                        mRootView.hideLoading();
                        if(baseDataJson.isSuccess()){
                            BaseEntity data=baseDataJson.getResult();
                            if(data.isSuccess()){
                                mRootView.showMessage("上传成功");
                                // Records are cleared only after a confirmed upload, so a failure
                                // path still has them to save.
                                mCardLogList.clear();
                            }else{
                                mRootView.showMessage("上传失败");
                            }
                        }else{
                            mRootView.showMessage("网络连接失败,数据会保存到本地");
                            saveRecord();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                        saveRecord();
                        ToastUtils.showShort("上传失败,数据会保存到本地");
                    }
                });
            }else{
                mRootView.showMessage("当前网络异常，数据会保存到本地");
                saveRecord();
            }
        }else{
            mRootView.showMessage("上传失败，没有社区信息");
            mRootView.hideLoading();
        }
    }

    public void saveRecord() {
        // Writes the current records to a text file in the app cache directory on an io thread,
        // and clears the list once the path comes back. Without a selected entry it writes nothing
        // and reports failure.
        mRootView.showDialog("保存记录中...");
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        if(TextUtils.isEmpty(type)){
                            // An empty type still produces its own empty segment in the file name.
                            // That is why postAllRecord looks for __Log when no type is set.
                            type="";
                        }
                        //保存数据到本地
                        if(elevatorEntity==null){
                            return "";
                        }
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String timeStr= TimeUtils.date2String(new Date(),simpleDateFormat);
                        // The name joins time, dtId, dt_mac_id, devType, entry type and presenter
                        // type with underscores. For example, dtId 5, mac id 9, devType 1, entry
                        // type 2 and type blue give TIME_5_9_1_2_blue_Log.txt.
                        String fileNameString=timeStr+"_"+elevatorEntity.getDtId()+"_"+elevatorEntity.getDt_mac_id()+"_"+elevatorEntity.getDevType()+"_"+elevatorEntity.getType()+"_"+type+"_Log.txt";
                        File fileName= new File(FileUtils.getCacheDirectory(mRootView.getActivity(),""),fileNameString);
                        // The time has minute precision, so a second save for the same entry and
                        // type within one minute replaces the earlier file.
                        com.blankj.utilcode.util.FileUtils.createFileByDeleteOldFile(fileName);
                        StringBuilder mBuilder=new StringBuilder();
                        mBuilder.append("[");
                        for (CardLog cardLog: mCardLogList) {
                            mBuilder.append(cardLog.toString());
                            mBuilder.append(",");
                        }
                        mBuilder.deleteCharAt(mBuilder.length()-1);
                        mBuilder.append("]");
                        FileIOUtils.writeFileFromString(fileName,mBuilder.toString());
                        return fileName.getAbsolutePath();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if(TextUtils.isEmpty(s)){
                    ToastUtils.showShort("保存失败");
                }else{
                    ToastUtils.showShort("保存成功，请及时上传");
                    mCardLogList.clear();
                }
                mRootView.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                mRootView.hideLoading();
                ToastUtils.showShort("保存失败");
            }
        });
    }

    public void postAllRecord() {
        // Uploads every saved record file that matches the current type. With no type set it picks
        // names containing __Log, which saveRecord leaves when type is empty; otherwise it picks
        // any name containing the type string. Each file becomes its own request, and flatMap
        // merges the requests.
        List<UserInfoEntity> datalists=mLiteOrmHelper.getUserInfo();
        if(datalists!=null&&datalists.size()>0){
            final String xqId=datalists.get(0).getId();
            File rootFile= FileUtils.getCacheDirectory(mRootView.getActivity(),"");

            List<File> files;
            if(TextUtils.isEmpty(type)){
                files= com.blankj.utilcode.util.FileUtils.listFilesInDirWithFilter(rootFile,new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        String name= pathname.getName();
                        return name.contains("__Log");
                    }
                });
            }else{
                files= com.blankj.utilcode.util.FileUtils.listFilesInDirWithFilter(rootFile,new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        String name= pathname.getName();
                        return name.contains(type);
                    }
                });
            }
            // When no file matches, only a message is shown and no dialog is opened.
            if(files.isEmpty()){
                ToastUtils.showShort("没有数据要上传");
            }else{
                mRootView.showDialog("上传中...");
                // Each file is posted separately. Every response hides loading, and each successful
                // response deletes only the file it was posted from.
                Observable.fromArray(files.toArray(new File[files.size()])).flatMap(new Function<File, Observable<BaseJson<BaseEntity>>>() {
                    @Override
                    public Observable<BaseJson<BaseEntity>> apply(final File file) throws Exception {
                        // 文件名：时间_dtId_dtMacId_devType_type_类型_Log.txt
                        String[] infos= file.getName().split("_");
                        if(infos.length<5){
                            return null;
                        }
                        // The file body is sent exactly as saved. From the name, index 1 gives
                        // dtId, 2 gives dt_mac_id, 3 gives devType and 4 gives the entry type,
                        // which defaults to 1 when empty.
                        String fileStr=FileIOUtils.readFile2String(file);

                        return mModel.postUserLog(xqId,infos[1],infos[2],infos[3],fileStr,TextUtils.isEmpty(infos[4])?1:Integer.parseInt(infos[4]))
                                .doOnNext(new Consumer<BaseJson<BaseEntity>>() {
                                    @Override
                                    public void accept(BaseJson<BaseEntity> json) throws Exception {
                                        // A file is deleted only when both the outer and the inner
                                        // result succeed, so failed uploads stay for a later try.
                                        if(json.isSuccess()&&json.getResult().isSuccess()){
                                            com.blankj.utilcode.util.FileUtils.delete(file);
                                        }
                                    }
                                });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseDataJson) throws Exception {
                        // Runs once per file, so the message left on screen belongs to whichever
                        // file answered last.
                        mRootView.hideLoading();
                        if(baseDataJson.isSuccess()) {
                            BaseEntity data = baseDataJson.getResult();
                            if (data.isSuccess()) {
                                mRootView.showMessage("上传成功");
                            } else {
                                mRootView.showMessage("上传失败");
                            }
                        }else{
                            mRootView.showMessage("网络连接失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from any file ends the merged stream, so files that have not
                        // yet been answered keep their saved copies.
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                        ToastUtils.showShort("上传失败");
                    }
                });
            }
        }else{
            mRootView.showMessage("上传失败，没有社区信息");
            mRootView.hideLoading();
        }
    }
}
