/*
 * Reads diagnostics, logs and usage records from a controller over UDP, and saves or uploads them
 * for the screen that shows them. getData creates the shared UdpHelp, stores the requested command
 * type and loads the saved controllers into the view. setCurrentNewControl and getInfoById set the
 * target, then sendSearchDev sends a search. Device replies arrive as events in udnMsgEvent: a
 * search reply makes sendMsgNewControl send the command chosen by mType. Log and record reads
 * arrive in three stages (start buffer, append chunks, finish), after which the text is written to
 * a file or to the local database. postAllEELog and postLog later upload what was saved.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.EELog;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.alroza.newcontrol.udp.UdpHelp;
import com.selnedex.wan.demo.entity.MsgEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance per activity scope; the framework fields below are filled by injection after the
 * constructor runs.
 */
@ActivityScope
public class ReadSettingPresenter extends BasePresenter<ReadSettingContract.Model, ReadSettingContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    /**
     * Created in getData and used by every send method and onDestroy, so getData has to run before
     * sendSearchDev or any event handling.
     */
    private UdpHelp udpHelp;
    /**
     * Picks the command that sendMsgNewControl sends once a search reply arrives; a value not
     * listed in its switch sends nothing.
     */
    private String mType;
    /**
     * Stays 0 until getInfoById is called; the ID read and delete commands refuse values of 0 or
     * below.
     */
    private int mCurrentNewId;
    private boolean isSendSucc = true;
    /**
     * Selected controller; its wifi name and face IP steer the search, and its mac id names saved
     * files and tags stored records.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * Disposed and cleared at the start of every incoming event and disposed again in onDestroy.
     */
    private Disposable disControl;
    /**
     * Collects usage record chunks: a new builder on ORDER_GET_EE_LogOne, appends on LogTwo, and
     * saveRecFile on LogThree. Null before the first LogOne, so stray chunks are dropped.
     */
    private StringBuilder recSb;
    /**
     * Same three-stage buffer as recSb, for the plain log (ORDER_GET_LogOne/Two/Three), handed to
     * saveLogFile.
     */
    private StringBuilder logSb;
    /**
     * Local database helper for controllers, records and user info; closed in onDestroy.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    @Inject
    public ReadSettingPresenter(ReadSettingContract.Model model, ReadSettingContract.View rootView) {
        super(model, rootView);

    }

    /**
     * Entry point for the screen: keeps the UDP helper and command type, then fills the controller
     * list from the database.
     */
    public void getData(String type, Context context) {
        udpHelp = UdpHelp.getInstance(context,
                "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
        this.mType = type;
        getNewControlFromDB();
    }

    /**
     * Queries on the io scheduler and delivers on the main thread, bound to the view lifecycle so
     * no result reaches a destroyed view; errors are only printed.
     */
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

    /**
     * Handles each reply parsed by the UDP layer. Before the code is dispatched, it resets the
     * send flag and cancels any pending disControl subscription. Codes not listed in the switch
     * are ignored and leave the loading indicator as it was.
     */
    public void udnMsgEvent(MsgEvent msg) {
        isSendSucc = true;
        if (disControl != null) {
            disControl.dispose();
            disControl = null;
        }
        switch (msg.getCode()) {
            // A face-delete reply shows its text both as a message and in the ID area, but only
            // when the text is non-empty.
            case "ORDER_FACE_CODE_DEL":
                if (!TextUtils.isEmpty(msg.getMsg())) {
                    mRootView.showMessage(msg.getMsg());
                    mRootView.showIDInfo(msg.getMsg());
                }
                mRootView.hideLoading();
                break;
            // A search reply means the controller answered, so the command stored in mType is sent
            // now.
            case "ORDER_Search"://搜索设备
                sendMsgNewControl();
                break;
            case "ORDER_ID_DEBUG":
                if (msg.isSuccess()) {
                    mRootView.showIDInfo(msg.getReadInfo());
                }
                mRootView.hideLoading();
                break;
            case "ORDER_GET_GZ_Code":
                if (msg.isSuccess()) {
                    mRootView.showGZInfo(msg.getReadInfo());
                }
                mRootView.hideLoading();
                break;
            // Start of a record transfer: any chunks from an earlier, unfinished read are
            // discarded.
            case "ORDER_GET_EE_LogOne":
                recSb = new StringBuilder();
                break;
            case "ORDER_GET_LogOne":
                logSb = new StringBuilder();
                break;
            case "ORDER_GET_EE_LogTwo":
                // The progress text shows the package number reported with each chunk, for example
                // "读取记录中... 3" for the third one.
                if (recSb == null) return;
                //将读取到的记录加进去
                if (!TextUtils.isEmpty(msg.getLog()))
                    recSb.append(msg.getLog());
                mRootView.showLoading("读取记录中... " + msg.getCurrentPackageNum());
                break;
            case "ORDER_GET_LogTwo":
                if (logSb == null) return;
                //将读取到的日志加进去
                if (!TextUtils.isEmpty(msg.getLog()))
                    logSb.append(msg.getLog());
                mRootView.showLoading("读取日志中... " + msg.getCurrentPackageNum());
                break;
            // Loading is hidden first; saveRecFile may show it again while it writes to the
            // database.
            case "ORDER_GET_EE_LogThree":
                mRootView.showMessage("获取用梯记录成功");
                mRootView.hideLoading();
                //保存到数据库
                saveRecFile(recSb);
                break;
            case "ORDER_GET_LogThree":
                mRootView.showMessage("获取日志成功");
                mRootView.hideLoading();
                //保存在mac地址下
                saveLogFile(logSb);
                break;
            // Version fields are taken from the keys SOFTVER, HARDVER and SN; a missing key is
            // passed on as null.
            case "ORDER_GetInfo":
                if (msg.isSuccess() && msg.getMapInfo() != null) {
                    Map<String, String> verMap = msg.getMapInfo();
                    String softver = verMap.get("SOFTVER");
                    String hardver = verMap.get("HARDVER");
                    String SN = verMap.get("SN");
                    mRootView.showVerInfo(softver, hardver, SN);
                } else {
                    mRootView.showMessage("获取失败");
                }
                mRootView.hideLoading();
                break;
            // The whole reply map goes to the view unchanged.
            case "ORDER_Query":
                if (msg.isSuccess() && msg.getMapInfo() != null) {
                    mRootView.showNewControlInfo(msg.getMapInfo());
                } else {
                    mRootView.showMessage("获取失败");
                }
                mRootView.hideLoading();
                break;
        }
    }

    /**
     * Starts the UDP client, then waits one second on the io scheduler before searching, so the
     * client is running when the search goes out. It reads mCurrentNewControl, so
     * setCurrentNewControl must be called first. The answer comes back later as an ORDER_Search
     * event.
     */
    public void sendSearchDev(String ip) {
        mRootView.showLoading("正在连接");
        udpHelp.startClient();
        Observable.just(ip)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // 8000C controllers are searched through their face IP. Others are
                        // searched by ip only.
                        if (Utils.is8000C(mCurrentNewControl.getWifi_name())) {
                            udpHelp.newControlSearchDevFace(s, mCurrentNewControl.getFace_ip());
                        } else {
                            udpHelp.newControlSearchDev(s);
                        }
                    }
                });
    }

    /**
     * Runs on the search reply. It restarts the client if it has stopped, shows a generic loading
     * text that some branches replace with their own, then sends one command chosen by mType.
     */
    private void sendMsgNewControl() {
        KLog.w(" sendMsgNewControl  mType = " + mType);
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("数据传输中...");
        switch (mType) {
            case "newcontrol_GET_GZ_Code":
                mRootView.showLoading("读取故障...");
                udpHelp.newControlReadGZCode();
                break;
            case "newcontrol_GET_Log":
                mRootView.showLoading("开始读取日志...");
                udpHelp.newControlReadLog();
                break;
            case "newcontrol_GET_EE_Log":
                mRootView.showLoading("开始读取记录...");
                udpHelp.newControlReadDtLog();
                break;
            case "newcontrol_GetInfo"://获取版本信息
                udpHelp.newControlGetVerInfo();
                break;
            case "newcontrol_Query":
                udpHelp.newControlGetInfo();
                break;
            case "NEWCONTROL_ID_DEBUG":
                // Guards the ID commands: without a prior getInfoById, mCurrentNewId is 0 and the
                // command is not sent.
                if (mCurrentNewId <= 0) {
                    mRootView.showMessage("id 输入不正确");
                    mRootView.hideLoading();
                    return;
                }
                mRootView.showLoading("读取Id...");
                udpHelp.newControlReadIDInfo(mCurrentNewId);
                break;
            case "NEWCONTROL_ID_DEL":
                if (mCurrentNewId <= 0) {
                    mRootView.showMessage("id 输入不正确");
                    mRootView.hideLoading();
                    return;
                }
                mRootView.showLoading("删除Id...");
                udpHelp.newControlFaceDel(mCurrentNewId);
                break;

        }
    }

    /**
     * Frees what this presenter opened: the database helper, the UDP helper (only if getData
     * created it) and the pending control subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
        if (udpHelp != null) {
            udpHelp.release();
        }
        if (disControl!=null){
            disControl.dispose();

        }
    }

    /**
     * 获取到日志信息后，保存在设备对应目录下
     *
     * @param sb 获取的信息 string builder
     */
    private void saveLogFile(StringBuilder sb) {
        // Saves only a non-empty buffer for a selected controller that has a mac id. Without a
        // controller or mac id, it returns with no message.
        if (sb == null || TextUtils.isEmpty(sb.toString())) {
            mRootView.showMessage("日志为空");
            return;
        }
        if (mCurrentNewControl == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) return;
        mRootView.showLoading("正在保存日志...");
        Observable.just(sb)
                .map(new Function<StringBuilder, String>() {
                    @Override
                    public String apply(StringBuilder stringBuilder) throws Exception {
                        // For mac id A1B2 the file is <cache>/LogDir/PropertyLog_A1B2_.txt, one
                        // file per controller. postLog later finds it by the PropertyLog_ prefix.
                        File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                        File fileDir = new File(cacheDirectory, "LogDir" + File.separator + "PropertyLog_" + mCurrentNewControl.getDt_mac_id() + "_" + ".txt");
                        com.blankj.utilcode.util.FileUtils.createOrExistsFile(fileDir);
                        // An empty return signals a failed write; the subscriber then hides
                        // loading without a success message.
                        if (FileIOUtils.writeFileFromString(fileDir, stringBuilder.toString())) {
                            return fileDir.getAbsolutePath();
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            mRootView.showMessage("保存日志成功");
                            mRootView.showMessage("日志路径 ： " + s);
                        }
                        mRootView.hideLoading();
                        KLog.e(" saveLogFile saveLogFile = " + s);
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
     * 保存用梯记录
     *
     * @param sb 获取的信息 string builder
     */
    private void saveRecFile(StringBuilder sb) {
        // Parses the record buffer into entries, copies each into the app's database entity tagged
        // with the controller's mac id, and stores the list. The number the save reports decides
        // whether success is shown.
        if (sb == null || TextUtils.isEmpty(sb.toString())) {
            mRootView.showMessage("记录为空");
            return;
        }
        if (mCurrentNewControl == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) return;
        mRootView.showLoading("正在保存记录...");
        Observable.just(sb)
                .flatMap(new Function<StringBuilder, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(StringBuilder stringBuilder) throws Exception {

                        // The library parser splits the joined chunk text into record entries; the
                        // app entity has its own type, so each field is copied across.
                        List<com.selnedex.wan.demo.entity.EELog> item = com.alroza.newcontrol.utils.Utils.getEELogBySB(stringBuilder);
                        List<EELog> eeLogs = new ArrayList<>();
                        if (item == null || item.isEmpty()) return null;
                        for (com.selnedex.wan.demo.entity.EELog eeLog : item) {
                            EELog temp = new EELog();
                            temp.setCardNO(eeLog.getCardNO());
                            temp.setCardTime(eeLog.getCardTime());
                            temp.setCount(eeLog.getCount());
                            temp.setType(eeLog.getType());
                            temp.setDtMacId(mCurrentNewControl.getDt_mac_id());
                            eeLogs.add(temp);
                        }
                        // Deleting the controller's old records before saving keeps only the
                        // latest read for that mac id in the database.
                        mLiteOrmHelper.deleteEELog(mCurrentNewControl.getDt_mac_id());
                        return mLiteOrmHelper.saveEELog(eeLogs);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer > 0) {
                            mRootView.showMessage("保存记录成功,请及时上传到云端");
                        }
                        mRootView.hideLoading();
                        KLog.e(" saveLogFile saveLogFile = " + integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        mRootView.showMessage("保存记录失败");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Collects the stored records of every saved controller into one list per mac id, skipping
     * controllers with none. Collection runs on io, and the result is handed to postEELog on the
     * main thread. An empty result ends with a "nothing to upload" message.
     */
    public void postAllEELog() {
        mRootView.showLoading("获取数据中...");
        mLiteOrmHelper.getNewControlList()
                .map(new Function<ArrayList<NewControlEntity>, List<List<EELog>>>() {
                    @Override
                    public List<List<EELog>> apply(ArrayList<NewControlEntity> newControlEntities) throws Exception {
                        List<List<EELog>> logs = new ArrayList<>();
                        for (NewControlEntity newControlEntity : newControlEntities) {
                            ArrayList<EELog> item = mLiteOrmHelper.getEELog(newControlEntity.getDt_mac_id());
                            if (item != null && !item.isEmpty()) {
                                logs.add(item);
                            }
                        }
                        return logs;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<List<EELog>>>() {
                    @Override
                    public void accept(List<List<EELog>> eeLogs) throws Exception {
                        if (eeLogs.isEmpty()) {
                            mRootView.showMessage("没有记录要上传");
                            mRootView.hideLoading();
                            return;
                        }
                        postEELog(eeLogs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.showMessage("上传失败");
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * The community id comes from the first stored user info row. Each controller's list is
     * uploaded separately, with the mac id read from its first entry.
     */
    private void postEELog(List<List<EELog>> eeLogs) {
        mRootView.showLoading("上传中...");
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities == null || userInfoEntities.size() <= 0) {
            mRootView.showMessage("上传失败，没有社区信息");
            mRootView.hideLoading();
            return;
        }
        String xq_id = userInfoEntities.get(0).getId();
        for (List<EELog> item : eeLogs) {
            if (item.isEmpty()) return;
            String mac = item.get(0).getDtMacId();
            postPostEElog(item, xq_id, mac);
        }

    }

    /**
     * Serialises the records as "[" + each toString joined by commas + "]". Two entries a and b
     * become "[a,b]", because deleteCharAt removes the trailing comma. The text goes to
     * <cache>/LogDir/<mac>eelog.txt, and that file is posted with the community id, mac id and the
     * value 1.
     */
    private void postPostEElog(List<EELog> logs, String xq_id, String mac) {
        Observable.just(logs)
                .flatMap(new Function<List<EELog>, ObservableSource<BaseJson<BaseEntity>>>() {
                    @Override
                    public ObservableSource<BaseJson<BaseEntity>> apply(List<EELog> eeLogs) throws Exception {
                        if (eeLogs == null || eeLogs.isEmpty()) {
                            return null;
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("[");
                        for (EELog item : eeLogs) {
                            sb.append(item.toString()).append(",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("]");

                        File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                        File dirFile = new File(cacheDirectory, "LogDir");
                        File eeFile = new File(dirFile, mac + "eelog.txt");
                        com.blankj.utilcode.util.FileUtils.createOrExistsFile(eeFile);
                        FileIOUtils.writeFileFromString(eeFile, sb.toString());
                        return mModel.postEELog(xq_id, mac, eeFile, 1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> basejson) throws Exception {
                        // The outer flag reports whether the request itself succeeded, and the
                        // inner result reports whether the server accepted the upload. Each
                        // controller's upload shows its own message.
                        if (basejson.isSuccess()) {
                            if (basejson.getResult().isSuccess()) {
                                mRootView.showMessage("上传成功");
                            } else {
                                mRootView.showMessage("上传失败");
                            }
                        } else {
                            mRootView.showMessage("网络连接失败");
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.showMessage("网络连接失败");
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * post 日志
     */
    public void postLog() {
        // Returns silently when no user info is stored, because the community id is required for
        // the upload.
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities == null || userInfoEntities.size() <= 0) return;
        String xq_id = userInfoEntities.get(0).getId();
        File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        File dirFile = new File(cacheDirectory, "LogDir");
        // Only files whose names contain PropertyLog_ are picked, so the eelog.txt files in the
        // same folder are not uploaded here.
        List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDirWithFilter(dirFile, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().contains("PropertyLog_");
            }
        });
        if (files == null || files.isEmpty()) {
            mRootView.showMessage("没有数据要上传");
            return;
        }
        mRootView.showLoading("上传中...");
        // Each file becomes its own upload through flatMap, and the result of each one produces a
        // message and hides loading.
        Observable.fromArray(files.toArray(new File[files.size()]))
                .flatMap(new Function<File, ObservableSource<BaseJson<BaseEntity>>>() {
                    @Override
                    public ObservableSource<BaseJson<BaseEntity>> apply(File file) throws Exception {
                        // The mac id is the second "_" part of the name: PropertyLog_A1B2_.txt
                        // splits into PropertyLog, A1B2 and .txt. A mac id that itself contains an
                        // underscore would be cut short.
                        String[] s = file.getName().split("_");
                        String mac = s[1];
                        return mModel.postLog(xq_id, mac, file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            if (baseEntityBaseJson.getResult().isSuccess()) {
                                mRootView.showMessage("上传成功");
                            } else {
                                mRootView.showMessage("上传失败");
                            }
                        } else {
                            mRootView.showMessage("上传失败");
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.showMessage("上传失败");
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Must be set before sendSearchDev and before a log or record read finishes, since both read
     * this controller.
     */
    public void setCurrentNewControl(NewControlEntity newControlEntity) {
        this.mCurrentNewControl = newControlEntity;
    }

    /**
     * Only stores the id. The ID read or delete command is sent later, when the search reply
     * reaches sendMsgNewControl.
     */
    public void getInfoById(int id) {
        this.mCurrentNewId = id;
    }

}
