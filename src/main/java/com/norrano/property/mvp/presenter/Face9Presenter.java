/*
 * Pushes locally stored face records to Face9 devices over their Wi-Fi LAN and reports the results
 * to a view. The first stored user gates loading: getDtList caches that user and lists elevators,
 * then getFaceXMTList loads the face records of one elevator and attaches the per-device sync
 * states saved in shared preferences. tongBuAndUpAll picks the records assigned to the shown
 * device, and a 1.5 second timer feeds them one at a time into a chain of device calls: fetch the
 * password, look up the person, create or update it, then look up and create or update its face
 * and set its permission and pass times. Progress counters and the timer disposable are shared
 * fields that the callbacks read and that a refused password request disposes. A successful face
 * upload records the card as done in the local database.
 */
package com.norrano.property.mvp.presenter;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.CommandUtil;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.Floor;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.Face9Contract;
import com.norrano.property.mvp.model.api.face9.Face9ApiHelper;
import com.norrano.property.mvp.model.api.face9.Face9FaceEntity;
import com.norrano.property.mvp.model.api.face9.Face9PersonEntity;
import com.norrano.property.mvp.model.api.face9.Face9Response;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.FaceXMT;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Scoped per activity by the Dagger scope annotation. The injected fields below are filled in
 * after the constructor runs, so the constructor can't use them.
 */
@ActivityScope
public class Face9Presenter extends BasePresenter<Face9Contract.Model, Face9Contract.View> {
    @Inject
    AppManager mAppManager;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    SpUtilsHelper mSpUtils;
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    /**
     * First stored user, set by getDtList. getFaceXMTList loads nothing while it is null, so
     * getDtList must have found a user first.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Elevator id and number chosen in getFaceXMTList. searchWifi compares devices against both
     * and parses the number with Integer.parseInt, so it must be numeric text.
     */
    private String mDtId;
    private String mDtNumber;
    /**
     * Records picked for the current batch. tongBuAndUpAll clears and refills it, and the timer
     * reads it by index.
     */
    private List<FaceXMT> tongbuAll = new ArrayList<>();
    /**
     * Device list loaded in getFaceXMTList. Until then it is null, and searchWifi then shows an
     * empty list.
     */
    private List<SettingNearMacEntity> fingerDevList;
    /**
     * Batch size and the count of records already taken. Each step passes both, with a stage
     * percentage, to showProgressLoading.
     */
    private int mAllTrans;
    private int mCurrentTrans;
    /**
     * Timer that drives the batch. It is disposed when the batch ends, when a device refuses the
     * password request, before a new batch starts and in onDestroy.
     */
    private Disposable disAll;
    /**
     * Helper for the device being synced, replaced by every syncPerson call. Only
     * getFace9DevicesPwd reads it; the later steps build their own helper from the IP.
     */
    private Face9ApiHelper face9ApiHelper;

    @Inject
    public Face9Presenter(Face9Contract.Model model, Face9Contract.View rootView) {
        super(model, rootView);
    }

    public void getData() {

    }

    /**
     * Only the first user in the list is kept. A null or empty list leaves userInfoEntity null,
     * and no elevators are loaded.
     */
    public void getDtList() {
        List<UserInfoEntity> userList = mLiteOrmHelper.getUserInfo();
        if (userList != null && userList.size() > 0) {
            this.userInfoEntity = userList.get(0);
            getElevatorFromDB();
        }
    }

    private void getElevatorFromDB() {
        // The query runs on the io scheduler and delivers on the main thread. The lifecycle
        // binding ends the stream with the view, so a late result does not reach a closed screen.
        mLiteOrmHelper.getElevatorList(5).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<ElevatorBean>>() {
                    @Override
                    public void accept(ArrayList<ElevatorBean> elevatorBeans) throws Exception {
                        mRootView.showDtList(elevatorBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void getFaceXMTList(String dtId, String dtNumber) {
        // Both values are stored before the null-user check, so searchWifi sees the new elevator
        // even when no records are loaded.
        this.mDtNumber = dtNumber;
        this.mDtId = dtId;
        if (userInfoEntity == null) return;
        // The device list is reloaded on every call, so searchWifi works on the devices present
        // when the elevator was last chosen.
        fingerDevList = mLiteOrmHelper.getAllDevList();
        getFaceFromDB(mDtNumber);
    }

    private void getFaceFromDB(String dtNumber) {
        // The records are shown even when parsing their saved states fails part-way.
        mLiteOrmHelper.getFaceXMTListByDt(dtNumber).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<FaceXMT>>() {
                    @Override
                    public void accept(ArrayList<FaceXMT> faceXMTArrayList) throws Exception {
                        try {
                            for (FaceXMT tempFaceXMT : faceXMTArrayList) {
                                //读取本地保存的设备同步状态
                                String dtListStr = mSpUtils.getFaceXMTDevList(tempFaceXMT.getCard_id());
                                if (!TextUtils.isEmpty(dtListStr)) {
                                    //格式: ip&状态,ip&状态
                                    String[] dtList = dtListStr.split(",");
                                    List<FaceXMT.FaceDev> dtListTemp = new ArrayList<>();
                                    for (String dt : dtList) {
                                        String[] temp = dt.split("&");
                                        FaceXMT.FaceDev dev = new FaceXMT.FaceDev();
                                        dev.setFace_ip(temp[0]);
                                        dev.setReg_state(temp[1]);
                                        dtListTemp.add(dev);
                                    }
                                    // The record's device list is replaced only when a saved
                                    // string exists. Otherwise the list that came from the
                                    // database stays.
                                    tempFaceXMT.setDt_list(dtListTemp);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        mRootView.showFaceXMTList(faceXMTArrayList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 同步
     */
    public void tongBuAndUpAll(List<FaceXMT> faceXMTList, String showIp) {
        // Without a Wi-Fi link to a device the batch does not start, and the view asks the user to
        // reconnect.
        if (!mRootView.isConnectWifi()) {
            mRootView.showMessage("当前连接已断开，请重新连接");
            return;
        }
        tongbuAll.clear();
        // A record is added once for each device entry that matches showIp, so a record that lists
        // the same IP twice is synced twice. Each record's device list must not be null.
        for (FaceXMT faceXMT : faceXMTList) {
            for (FaceXMT.FaceDev faceDev : faceXMT.getDt_list()) {
                if (faceDev.getFace_ip().equals(showIp)) {
                    tongbuAll.add(faceXMT);
                }
            }
        }
        // An empty selection only shows a message that there is nothing to sync, and no timer is
        // started.
        if (!tongbuAll.isEmpty()) {
            tongBuAll();
        } else {
            mRootView.showMessage("没有数据要同步");
        }
    }

    private void tongBuAll() {
        // The counters restart for each batch, so the progress shown always refers to the latest
        // selection.
        mAllTrans = tongbuAll.size();
        mCurrentTrans = 0;
        // Disposing the earlier timer stops two batches from advancing the same counters.
        if (disAll != null) disAll.dispose();
        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 0);
        // Every 1.5 seconds a tick takes the next record and starts its device chain. It does not
        // wait for the previous record's requests to finish. The first tick comes 1.5 seconds
        // after subscribing.
        disAll = Observable.interval(1500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The end check runs on the tick after the last record was taken, so
                        // progress stays visible about 1.5 seconds after the last start. Example:
                        // with three records, ticks 0, 1 and 2 take them and tick 3 hides the
                        // dialog.
                        if (mCurrentTrans >= mAllTrans) {
                            mRootView.hideProgressLoading();
                            if (disAll != null && !disAll.isDisposed()) {
                                disAll.dispose();
                            }
                            return;
                        }
                        FaceXMT faceXMT = tongbuAll.get(mCurrentTrans);
                        // The counter advances before the URL check. A record without a face URL
                        // is therefore skipped and counts as done, without a progress update.
                        mCurrentTrans = mCurrentTrans + 1;
                        if (faceXMT.getFace_url() == null || TextUtils.isEmpty(faceXMT.getFace_url())) {
                            mRootView.showMessage("人脸地址为空");
                            return;
                        }
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 0);
                        // Requests go to the view's current IP, not to the showIp that
                        // tongBuAndUpAll filtered by.
                        syncPerson(mRootView.getCurrentIp(), faceXMT);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The timer stops first so that no tick reaches the view during teardown. The database is
        // closed last, after the base class cleanup.
        if (disAll != null && !disAll.isDisposed()) {
            disAll.dispose();
        }
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
    }

    /**
     * 同步人员
     */
    public void syncPerson(String face_ip, FaceXMT faceXMT) {
        // The field must be set here before getFace9DevicesPwd runs, because that method reads it.
        face9ApiHelper = new Face9ApiHelper(face_ip);
        getFace9DevicesPwd(face_ip, faceXMT);
    }

    /**
     * 搜索附近人脸Wifi
     */
    public void searchWifi(List<ScanResult> mResult) {
        List<NewControlEntity> result = new ArrayList<>();
        if (fingerDevList != null && !fingerDevList.isEmpty()) {
            for (SettingNearMacEntity fingerDev : fingerDevList) {
                // Only devices with a face IP that belong to the chosen elevator id and number are
                // matched against the scan.
                if (TextUtils.isEmpty(fingerDev.getUFaceIP())) continue;
                if (!mDtId.equals(fingerDev.getDtId())) continue;
                if (Integer.parseInt(mDtNumber) != fingerDev.getDtNumber()) continue;
                if (mResult != null) {
                    for (ScanResult scanResult : mResult) {
                        String ssid = scanResult.SSID;
                        // A network must have "Face9-" in its SSID and also contain this device's
                        // face IP. An entry is built for every prefix match but is kept only when
                        // the IP matches as well.
                        if (ssid.contains("Face9-")) {
                            NewControlEntity controlEntity = new NewControlEntity();
                            controlEntity.setWifi_name(ssid);
                            controlEntity.setFace_wifi_name(ssid);
                            // Both password pairs get the same fixed value, and the unit and
                            // device names are set to a placeholder text.
                            controlEntity.setWifi_pwd("88888888");
                            controlEntity.setFace_wifi_pwd(controlEntity.getWifi_pwd());
                            controlEntity.setDy_name("未设置");
                            controlEntity.setDevice_name("未设置");
                            controlEntity.setFace_ip(fingerDev.getUFaceIP());
                            if (ssid.contains(fingerDev.getUFaceIP())) {
                                //遍历去重
                                boolean isHas = false;
                                // Entries are removed as duplicates by face IP, so a device shows
                                // once even when several networks contain its IP.
                                for (NewControlEntity control : result) {
                                    if (control.getFace_ip().equals(controlEntity.getFace_ip())) {
                                        isHas = true;
                                        break;
                                    }
                                }
                                if (!isHas) {
                                    result.add(controlEntity);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The view gets the list in every case, including an empty one when nothing matched or no
        // scan was given.
        mRootView.showNewControlList(result);
    }

    /**
     * Builds a floor-permission command from lcqx. Example: "3,5,60" splits into 3, 5 and 60,
     * stored as positions 2, 4 and 59 (one less). Because 60 exceeds 56, the 120 form is used.
     * "3,5" would use the 56 form.
     */
    private String getUserPhone(FaceXMT faceXMT) {
        if (TextUtils.isEmpty(faceXMT.getLcqx())) {
            return "";
        }
        String[] photoStr;
        // Commas take precedence over spaces. In "3, 5" the piece " 5" fails to parse and is
        // dropped.
        if (faceXMT.getLcqx().contains(",")) {
            photoStr = faceXMT.getLcqx().split(",");
        } else if (faceXMT.getLcqx().contains(" ")) {
            photoStr = faceXMT.getLcqx().split(" ");
        } else {
            photoStr = new String[]{faceXMT.getLcqx()};
        }
        if (photoStr == null) return "";
        List<Floor> floors = new ArrayList<>();
        boolean is120 = false;
        for (String temp : photoStr) {
            int pos = 0;
            try {
                // A piece that does not parse keeps pos at 0, and a literal 0 is also skipped, so
                // only floors from 1 upward are stored.
                pos = Integer.parseInt(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pos != 0) {
                if (pos > 56) {
                    is120 = true;
                }
                Floor floor = new Floor();
                floor.setPosition(pos - 1);
                floors.add(floor);
            }
        }
        // The call method "1" sets the flag passed to either command builder. Any other value,
        // null included, passes false.
        boolean isMuPhone = "1".equals(faceXMT.getCall_method());
        if (is120) {
            return CommandUtil.getCommand120(isMuPhone, floors);
        } else {
            return CommandUtil.getCommand56(isMuPhone, floors);
        }
    }

    /**
     * Uses the shared helper set by syncPerson. face_ip is handed on to the next steps, which
     * create their own helpers.
     */
    public void getFace9DevicesPwd(String face_ip, final FaceXMT faceXMT) {
        face9ApiHelper.getDevicesPwd().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<String>>() {
                    @Override
                    public void accept(Face9Response<String> response) throws Exception {
                        KLog.e("getFace9DevicesPwd", response);
                        // On success the password in data is passed to every later call for this
                        // record. Any other code ends the whole batch: progress is hidden, the
                        // device message is shown and the timer is disposed. A network error only
                        // hides progress, and the timer keeps running.
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 25);
                            personFind(face_ip, response.getData(), faceXMT);
                        } else {
                            mRootView.hideProgressLoading();
                            mRootView.showMessage(response.getMsg());
                            if (disAll != null && !disAll.isDisposed()) {
                                disAll.dispose();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideProgressLoading();
                    }
                });
    }

    public void personFind(final String face_ip, final String pass, final FaceXMT faceXMT) {
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        // The card id serves as the person id on the device, and the later face, permission and
        // pass-time calls reuse it.
        apiHelper.personFind(pass, faceXMT.getCard_id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<List<Face9PersonEntity>>>() {
                    @Override
                    public void accept(Face9Response<List<Face9PersonEntity>> response) throws Exception {
                        KLog.e("personFind", response);
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 25);
                        // An empty result or code "LAN_EXP-3009" leads to creating the person, and
                        // a non-empty result leads to an update. Any other code shows the message
                        // but leaves the timer running. Progress stays at stage 25 here.
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            List<Face9PersonEntity> person = response.getData();
                            if (person == null || person.isEmpty()) {
                                //创建人员
                                createPerson(face_ip, pass, faceXMT);
                            } else {
                                updatePerson(face_ip, pass, faceXMT);
                            }
                        } else if ("LAN_EXP-3009".equals(response.getCode())) {
                            createPerson(face_ip, pass, faceXMT);
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void createPerson(final String face_ip, final String pass, final FaceXMT faceXMT) {
        // The floor command is built before the request and sent as the phone field.
        String userPhone = getUserPhone(faceXMT);
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        apiHelper.personCreate(pass, faceXMT.getCard_id(), faceXMT.getUser_name(), userPhone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<Face9PersonEntity>>() {
                    @Override
                    public void accept(Face9Response<Face9PersonEntity> response) throws Exception {
                        KLog.e("createPerson", response);
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            // The face, permission and pass-time requests all start at once,
                            // without chaining, so their order of completion is not fixed. This
                            // path does not report stage 60.
                            faceFind(face_ip, pass, faceXMT.getCard_id(), faceXMT.getFace_url());
                            //权限
                            permissionsCreate(face_ip, pass, faceXMT.getCard_id(), faceXMT.getYxq_end());
                            //通行时段
                            createPasstime(face_ip, pass, faceXMT.getCard_id(), faceXMT.getYx_time_start(), faceXMT.getYx_time_end());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void updatePerson(final String face_ip, final String pass, final FaceXMT faceXMT) {
        String userPhone = getUserPhone(faceXMT);
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        apiHelper.personUpdate(pass, faceXMT.getCard_id(), faceXMT.getUser_name(), userPhone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<Face9PersonEntity>>() {
                    @Override
                    public void accept(Face9Response<Face9PersonEntity> response) throws Exception {
                        KLog.e("updatePerson", response);
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            // Stage 60 is reported only when an existing person is updated.
                            mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 60);
                            faceFind(face_ip, pass, faceXMT.getCard_id(), faceXMT.getFace_url());
                            //权限
                            permissionsCreate(face_ip, pass, faceXMT.getCard_id(), faceXMT.getYxq_end());
                            //通行时段
                            createPasstime(face_ip, pass, faceXMT.getCard_id(), faceXMT.getYx_time_start(), faceXMT.getYx_time_end());
                        } else {
                            mRootView.showMessage(response.getMsg());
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
     * Reports stage 75. An empty face list leads to creating a face and a non-empty one to an
     * update. Both read the same cached image.
     */
    public void faceFind(final String face_ip, final String pass, final String person_id, final String faceUrl) {
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        apiHelper.faceFind(pass, person_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<List<Face9FaceEntity>>>() {
                    @Override
                    public void accept(Face9Response<List<Face9FaceEntity>> response) throws Exception {
                        KLog.e("faceFind", response);
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 75);
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            List<Face9FaceEntity> face = response.getData();
                            if (face == null || face.isEmpty()) {
                                //创建人脸
                                createFace(face_ip, pass, person_id, faceUrl);
                            } else {
                                updateFace(face_ip, pass, person_id, faceUrl);
                            }
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void updateFace(final String face_ip, final String pass, final String person_id, String faceUrl) {
        // The image must already be in the cache directory, named from the person id and the last
        // 20 characters of the URL with slashes removed. Example: a URL ending in
        // "faces/p/abc12345.jpg" gives "FaceDir/<id>_facespabc12345.jpg". A URL shorter than 20
        // characters throws StringIndexOutOfBoundsException.
        File externalFilesDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        File file = new File(externalFilesDir, "FaceDir" + File.separator + person_id + "_" + faceUrl.substring(faceUrl.length() - 20).replace("/", ""));
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(file)) {
            // A missing image stops this record with a message. Stage 100 is not reported, and the
            // card is not marked as done.
            mRootView.showMessage("人脸图片不存在");
            return;
        }
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        apiHelper.faceUpdate(pass, person_id, file.getAbsolutePath()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<String>>() {
                    @Override
                    public void accept(Face9Response<String> response) throws Exception {
                        KLog.e("updateFace", response);
                        // Stage 100 is shown whatever code the device returns.
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 100);
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            //已保存在本地
                            editFingerState(person_id, face_ip);
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void createFace(final String face_ip, final String pass, final String person_id, String faceUrl) {
        File externalFilesDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        // The path is built exactly as in updateFace. A change to the naming in one method must be
        // matched in the other, or one path will miss the cached image.
        File file = new File(externalFilesDir, "FaceDir" + File.separator + person_id + "_" + faceUrl.substring(faceUrl.length() - 20).replace("/", ""));
        if (!com.blankj.utilcode.util.FileUtils.isFileExists(file)) {
            mRootView.showMessage("人脸图片不存在");
            return;
        }
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        apiHelper.faceCreate(pass, person_id, file.getAbsolutePath()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<String>>() {
                    @Override
                    public void accept(Face9Response<String> response) throws Exception {
                        KLog.e("createFace", response);
                        // Stage 100 is reported before the code is checked, as in updateFace.
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, 100);
                        if ("LAN_SUS-0".equals(response.getCode())) {
                            //已保存在本地
                            editFingerState(person_id, face_ip);
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void permissionsCreate(String face_ip, String pass, String person_id, String exp_date) {
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        // The result is only logged. ":00" is appended as seconds, so exp_date is expected to end
        // at minutes, and "23:59" becomes "23:59:00".
        apiHelper.permissionsCreate(pass, person_id, exp_date + ":00")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<String>>() {
                    @Override
                    public void accept(Face9Response<String> response) throws Exception {
                        KLog.e("permissionsCreate", response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void createPasstime(String face_ip, String pass, String person_id, String start_time, String end_time) {
        Face9ApiHelper apiHelper = new Face9ApiHelper(face_ip);
        // The start gets ":00" and the end ":59", so "08:00" to "18:30" becomes "08:00:00" to
        // "18:30:59", which covers the whole final minute. The result is only logged.
        apiHelper.createPasstime(pass, person_id, start_time + ":00", end_time + ":59")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Face9Response<String>>() {
                    @Override
                    public void accept(Face9Response<String> response) throws Exception {
                        KLog.e("createPasstime", response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * finger_mac receives the device's face IP here. An empty value stores nothing. Otherwise the
     * view item is updated, then a FingerBean with fixed type and state values is saved. The
     * message tells the user to submit it through refresh.
     */
    private void editFingerState(String card_id, String finger_mac) {
        if (TextUtils.isEmpty(finger_mac)) {
            return;
        }
        if (mRootView != null) {
            mRootView.updateFaceItem(card_id, finger_mac);
        }
        FingerBean tempFinger = new FingerBean();
        tempFinger.setCard_id(card_id);
        tempFinger.setFinger_mac(finger_mac);
        tempFinger.setType(3);
        tempFinger.setCard_state(4);
        mLiteOrmHelper.saveFingerStateList(tempFinger);
        mRootView.showMessage("已保存到本地，请尽快去点刷新提交");
    }
}
