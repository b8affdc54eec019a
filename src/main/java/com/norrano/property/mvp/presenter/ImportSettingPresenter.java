/*
 * Drives data transfer to door controllers over two channels. A UDP helper handles parameter
 * import, user card downloads, card recharges, and face sync or delete. The Bluetooth SDK client
 * handles finger-vein and fingerprint templates. The view picks a controller with
 * setCurrentNewControl, stages a payload and an operation code through the setters, then opens a
 * channel with getData/sendSearchDev or connectMac/connectMacF1. Replies arrive in udnMsgEvent or
 * the SDK callbacks. Those handlers advance the shared counters mCurrentTrans/mAllTrans, record
 * progress in SpUtilsHelper and LiteOrmHelper, and update the view.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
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
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.ImportSettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataEntity;
import com.norrano.property.mvp.model.entity.DelRoomEntity;
import com.norrano.property.mvp.model.entity.EventBusData;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.SyncDataEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.alroza.newcontrol.udp.UdpHelp;
import com.alroza.newcontrol.udp.UdpSendUtils;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.common.FaceMode;
import com.selnedex.wan.demo.entity.MsgEvent;
import com.selnedex.wan.demo.entity.UserCard;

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

import org.simple.eventbus.EventBus;

/**
 * Implements five SDK listener interfaces so scan, connect, notify and write results from
 * XMTClientSDK land on this instance. connectMacF1 registers it for connect, notify and scan
 * callbacks. Instances live for one activity and share all transfer state through the fields
 * below, so only one transfer of any kind should run at a time.
 */
@ActivityScope
public class ImportSettingPresenter extends BasePresenter<ImportSettingContract.Model, ImportSettingContract.View> implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleCloseNotifyLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * Bluetooth client used by the vein and fingerprint path. Its callbacks re-enter this
     * presenter through the listener methods further down.
     */
    @Inject
    XMTClientSDK mXMTClientSDK;
    /**
     * Route key chosen by getData. sendMsgNewControl switches on it once the UDP search succeeds,
     * so it must be set before sendSearchDev is called.
     */
    private String mType;
    private UserInfoEntity userInfoEntity;//社区信息
    /**
     * Target controller for both channels. Most send, sync and delete methods read it without a
     * null check, so setCurrentNewControl must be called before any of them.
     */
    private NewControlEntity mCurrentNewControl;
    /**
     * Entity currently being transferred or deleted. It is set by syncData, deleteData and
     * setAllSyncDataEntity, and overwritten per item inside the batch chains. Reply handlers
     * update this object's state in place.
     */
    private SyncDataEntity mCurrentUser;
    /**
     * Batch source for "sync all" face and vein operations. setAllSyncDataEntity fills it with a
     * private copy of the caller's list.
     */
    private List<SyncDataEntity> mDyncDataList;
    /**
     * Delete queue read by syncDelId at index mCurrentTrans. delData replaces it with a
     * one-element list; setAllDelEntity replaces it with a copy of the given collection.
     */
    private List<DelDataEntity> mDelDataList;
    private DelDataEntity mCurrentDel;
    /**
     * Created in getData. sendSearchDev and sendMsgNewControl restart its client if isLife reports
     * it stopped. It is released in onDestroy.
     */
    private UdpHelp udpHelp;
    /**
     * Written by sendSettingToNewControl and persisted as a string unit id when postSetting saves
     * the controller info.
     */
    private int unit;//单元
    private int unitId;
    private String dtNumber;
    private String devName;
    private String newConIp;
    private String newConNet;
    private String newConNetMask;
    private String lc;
    private String wifiName;
    private String wifiPwd;
    /**
     * Positions in this list are the indexes the UDP layer reports back in MsgEvent.getErrorIndex.
     * Reordering it between sending and the final reply would attach errors to the wrong users.
     */
    private List<UserCard> mCardInfoList;//用户信息
    /**
     * Collects every failing index reported during one user card download. Phase three uses it to
     * skip those users when recording which cards were delivered.
     */
    private List<Integer> errorIndex;//下发出错的用户下标
    private List<ChargeInfoEntity> mChargeList;//管理卡充值信息
    private ChargeInfoEntity mCurrentChargeInfo;//当前管理卡充值信息
    private UserCard mUserCardInfo;//当前用户卡充值信息
    /**
     * disAll holds the Bluetooth batch chain from tongBuAll. disControl holds the per-face file
     * read from syncFace, disposed before a new face batch starts and in onDestroy.
     */
    private Disposable disAll, disControl;
    /**
     * Holds the two-second resend timer of the last vein packet. sendFingerData disposes it before
     * arming a new one, so only the newest packet is ever resent.
     */
    private Disposable disposable;
    /**
     * Index of the item in progress, shared by every batch flow (faces, recharges, deletes,
     * veins). Reply handlers increment it; completion checks compare it with mAllTrans and then
     * reset both to 0.
     */
    private int mCurrentTrans;//当前事项
    private int mAllTrans;//全部事务
    /**
     * Holds the paced batch chain of whichever UDP batch started last. It is disposed when the
     * batch finishes or a single-face sync starts.
     */
    private Disposable userDisposable;
    /**
     * Busy flag for the UDP batch chains. It is set when an item is handed to the device and
     * cleared by the matching reply handler. While true, the chain keeps re-subscribing instead of
     * sending the next item.
     */
    private boolean isTransing = false;
    /**
     * Numeric operation code set by syncData, deleteData, deleteAllData and syncAllData.
     * syncFaceAll acts on 3, 6, 9 and 12 over UDP; onResponse acts on 2, 5, 11, 13, 14 and 16 over
     * Bluetooth. It defaults to 1.
     */
    private int type = 1;
    /**
     * One-shot latch for postSetting. After the first call, later import-success events on this
     * presenter do nothing.
     */
    private boolean isSave = false;

    @Inject
    public ImportSettingPresenter(ImportSettingContract.Model model, ImportSettingContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Tears down the database helper and the UDP client. It also disposes the face batch and face
     * file-read subscriptions so no reply handler touches the view afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mLiteOrmHelper.closeLite();
        if (userDisposable != null) {
            userDisposable.dispose();
        }
        if (disControl != null) {
            disControl.dispose();
        }
        if (null != udpHelp) {
            udpHelp.release();
        }
    }


    /**
     * Loads the unit list on the io scheduler and hands it to the view on the main thread. Errors
     * are only printed, so the view receives nothing on failure.
     */
    public void getUnitFromDB() {
        this.mLiteOrmHelper
                .getUnitList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Prepares the UDP channel and remembers which operation sendMsgNewControl should run after a
     * successful search. It then asks the view to show the stored controllers. Call it before
     * sendSearchDev, which dereferences udpHelp.
     */
    public void getData(String type, Context context) {
        // Obtains the shared UDP helper with a fixed string argument and starts its client so
        // replies can reach udnMsgEvent.
        udpHelp = UdpHelp.getInstance(context, "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
        udpHelp.startClient();
        this.mType = type;
        getNewControlFromDB();
    }

    /**
     * Queries pending deletes for the selected controller's dt_mac_id, so mCurrentNewControl must
     * already be set. Errors are swallowed silently.
     */
    public void getDelDataFromDB() {
        this.mLiteOrmHelper.getDelDataList(mCurrentNewControl.getDt_mac_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<DelDataEntity>>() {
                    @Override
                    public void accept(List<DelDataEntity> delDataEntities) throws Exception {
                        mRootView.showDelDataList(delDataEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void getNewControlFromDB() {
        this.mLiteOrmHelper
                .getNewControlList()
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
     * @see MsgEvent
     */
    public void udnMsgEvent(MsgEvent pEvent) {
        // Single entry point for UDP replies. Each case matches a reply code from the helper,
        // updates the shared counters and flags, persists what was delivered and refreshes the
        // view. Batch chains depend on these handlers clearing isTransing and incrementing
        // mCurrentTrans to move on.
        KLog.e(" udpMsgEvent pEvent = " + pEvent);
        switch (pEvent.getCode()) {
            // The search reply doubles as the go signal: the operation stored in mType starts only
            // after the controller has answered.
            case "ORDER_Search":
                mRootView.showMessage("连接成功");
                sendMsgNewControl();
                break;
            case "ORDER_SendUserCardDataOne":
                // Phase one of a card download starts a fresh error list. Phase two appends to it,
                // and phase three reads it.
                errorIndex = new ArrayList<>();
                if (pEvent.getErrorIndex() != null && !pEvent.getErrorIndex().isEmpty()) {
                    errorIndex.addAll(pEvent.getErrorIndex());
                    // Only the first failing index is shown to the user. The lookup is wrapped
                    // because a reported index may be outside mCardInfoList.
                    try {
                        KLog.e("ORDER_SendUserCardDataOne ERROR = " + mCardInfoList.get(pEvent.getErrorIndex().get(0)));
                        String userName = mCardInfoList.get(pEvent.getErrorIndex().get(0)).getUser_name();
                        mRootView.showMessage("'" + userName + "'该用户数据错误，请改正后再下发");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (pEvent.isSuccess()) {
                    mRootView.showLoading("下发用户信息中...");
                } else {
                    mRootView.hideLoading();
                    mRootView.showMessage(pEvent.getMsg());
                }
                break;
            case "ORDER_SendUserCardDataTwo":
                // Phase two appends only when phase one created the list. A phase-two event
                // arriving first leaves errors unrecorded.
                if (pEvent.getErrorIndex() != null && errorIndex != null && !pEvent.getErrorIndex().isEmpty()) {
                    errorIndex.addAll(pEvent.getErrorIndex());
                    try {
                        KLog.e("ORDER_SendUserCardDataOne ERROR = " + mCardInfoList.get(pEvent.getErrorIndex().get(0)));
                        String userName = mCardInfoList.get(pEvent.getErrorIndex().get(0)).getUser_name();
                        mRootView.showMessage("'" + userName + "'改用户数据错误，请改正后再下发");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Final phase marks delivery. Each user not listed in errorIndex has its card id
            // recorded against the controller, and users with removed rooms are queued as
            // DelRoomEntity rows. For example, with three users and errorIndex [1], only users 0
            // and 2 are recorded.
            case "ORDER_SendUserCardDataThree":
                mRootView.showMessage("下发用户数据成功");
                mRootView.hideLoading();
                if (mCurrentNewControl != null) {
                    mSpUtilsHelper.saveCardUnit(mCurrentNewControl.getId());
                    List<DelRoomEntity> delRoomEntities = new ArrayList<>();
                    if (errorIndex != null && !errorIndex.isEmpty()) {
                        for (int i = 0; i < mCardInfoList.size(); i++) {
                            boolean isErrorIndex = false;
                            for (Integer index : errorIndex) {
                                // Linear scan of errorIndex for each user. The Integer is unboxed
                                // for the comparison, and duplicates in errorIndex have no extra
                                // effect.
                                if (i == index) {
                                    isErrorIndex = true;
                                }
                            }
                            if (!isErrorIndex) {
                                UserCard userCard = mCardInfoList.get(i);
                                mSpUtilsHelper.saveDownUserCardId(mCurrentNewControl.getId(), "" + userCard.getNewid(), "" + userCard.getDt_mac_id());
                                if (!TextUtils.isEmpty(userCard.getDelRooms())) {
                                    delRoomEntities.add(new DelRoomEntity("" + userCard.getUser_id(), userCard.getDelRooms(), mCurrentNewControl.getId(), "" + userCard.getDt_mac_id()));
                                }
                            }

                        }
                    } else {
                        for (UserCard userCard : mCardInfoList) {
                            mSpUtilsHelper.saveDownUserCardId(mCurrentNewControl.getId(), "" + userCard.getNewid(), "" + userCard.getDt_mac_id());
                            if (!TextUtils.isEmpty(userCard.getDelRooms())) {
                                delRoomEntities.add(new DelRoomEntity("" + userCard.getUser_id(), userCard.getDelRooms(), mCurrentNewControl.getId(), "" + userCard.getDt_mac_id()));
                            }
                        }
                    }
                    // Rows are written only when at least one delivered user carried removed
                    // rooms, so an empty batch leaves the table untouched.
                    if (!delRoomEntities.isEmpty()) {
                        this.mLiteOrmHelper.putDelRoom(delRoomEntities);
                    }
                }
                mRootView.upUserCard();
                break;
            // Manager-card recharge reply. On success it saves the charge id of the item just sent
            // and clears isTransing, so sendChargeInfo's chain sends the next one. On failure only
            // the loading dialog closes; the counters stay and the chain keeps polling.
            case "ORDER_ManagerCardRecharge":
                if (pEvent.isSuccess()) {
                    this.mCurrentTrans++;
                    isTransing = false;
                    if (mCurrentChargeInfo != null && !TextUtils.isEmpty(mCurrentChargeInfo.getCharge_id())) {
                        mSpUtilsHelper.saveChargeId(mCurrentChargeInfo.getCharge_id());
                    }
                    // Last item acknowledged, for example the third of three (mCurrentTrans 3 >=
                    // mAllTrans 3). The batch subscription is disposed and the counters return to
                    // 0 for the next batch.
                    if (mCurrentTrans >= mAllTrans) {
                        mCurrentChargeInfo = null;
                        mRootView.showMessage("全部完成");
                        if (this.userDisposable != null) {
                            userDisposable.dispose();
                        }
                        mRootView.hideLoading();
                        mCurrentTrans = 0;
                        mAllTrans = 0;
                    }
                } else {
                    mRootView.hideLoading();
                }
                break;
            // User-card recharge reply. On success it stores the card's dt_mac_id and newid per
            // controller so a later view can tell which cards were recharged.
            case "ORDER_UserCardRecharge":
                if (pEvent.isSuccess()) {
                    this.mCurrentTrans++;
                    isTransing = false;
                    if (mUserCardInfo != null) {
                        mSpUtilsHelper.saveUserChargeDMacId("" + mUserCardInfo.getDt_mac_id(), mCurrentNewControl.getId());
                        mSpUtilsHelper.saveUserChargeNewId("" + mUserCardInfo.getDt_mac_id(), mCurrentNewControl.getId(), "" + mUserCardInfo.getNewid());
                    }
                    if (mCurrentTrans >= mAllTrans) {
                        mUserCardInfo = null;
                        mRootView.showMessage("全部完成");
                        if (this.userDisposable != null) {
                            userDisposable.dispose();
                        }
                        mRootView.hideLoading();
                        mCurrentTrans = 0;
                        mAllTrans = 0;
                    }
                } else {
                    // A failed user recharge zeroes both counters. The next poll of
                    // sendUserChargeInfo's chain then sees mCurrentTrans >= mAllTrans and stops.
                    mCurrentTrans = 0;
                    mAllTrans = 0;
                    mRootView.showMessage("传输失败");
                    mRootView.hideLoading();
                }
                break;
            // Parameter import reply. Only success goes on to postSetting, which saves the
            // controller data and closes the screen after a delay.
            case "ORDER_Arg_Inport":
                mRootView.hideLoading();
                if (pEvent.isSuccess()) {
                    postSetting();
                    mRootView.showMessage("导入参数成功");
                } else {
                    mRootView.showMessage("导入参数失败");
                }
                break;
            case "ORDER_FACE_CODE"://状态返回
                if (pEvent.isSuccess()) {
                    mRootView.showLoading("设备在线，准备数据传输..");
                } else {
                    mRootView.showMessage("传输失败");
                }

                break;
            // Single face delete reply. On success the current user's card_state is set to "1" in
            // place and the view redraws it.
            case "ORDER_FACE_CODE_DEL"://删除返回
                if (!TextUtils.isEmpty(pEvent.getMsg())) {
                    mRootView.showMessage(pEvent.getMsg());
                }
                if (pEvent.isSuccess()) {
                    mCurrentUser.setCard_state("1");
                    mRootView.notifyCurrentUser();
                }
                mRootView.hideLoading();
                break;
            // Delete-all reply. On success every entity in the batch list gets card_state "1",
            // matching what the single-delete path does for one user.
            case "ORDER_FACE_CODE_DEL_ALL":
                if (!TextUtils.isEmpty(pEvent.getMsg())) {
                    mRootView.showMessage(pEvent.getMsg());
                }
                if (pEvent.isSuccess()) {
                    if (mDyncDataList != null && !mDyncDataList.isEmpty()) {
                        for (SyncDataEntity syncDataEntity : mDyncDataList) {
                            syncDataEntity.setCard_state("1");
                        }
                    }
                    mRootView.notifyCurrentUser();
                }
                mRootView.hideLoading();
                break;
            case "ORDER_FACE_CODE_NO_MODEL"://人脸已存在
                mCurrentUser.setCard_state("11");
                mRootView.notifyCurrentUser();
                // A rejected face still counts as processed, so the batch moves to the next user
                // instead of polling on this one until the retry budget runs out.
                mCurrentTrans++;
                isTransing = false;
                isAllSucc();
                mRootView.showMessage(mCurrentUser.getUser_name() + "的人脸已存在，请更正后再传");
                break;
            case "ORDER_FACE_CODE_ID_REP"://重复ID
                mCurrentUser.setCard_state("11");
                mRootView.notifyCurrentUser();
                mCurrentTrans++;
                isTransing = false;
                isAllSucc();
                mRootView.showMessage(mCurrentUser.getUser_name() + "的人脸ID重复，请更正后再传");
                break;
            // Model-built reply. On success the user is appended to mCardInfoList, sync markers
            // are saved, and the pending sync row is deleted, before isAllSucc checks for batch
            // completion. On failure the user gets card_state "11", the same value the
            // duplicate-face and duplicate-id cases set.
            case "ORDER_FACE_CODE_MODEL":
                if (pEvent.isSuccess()) {
                    mCurrentTrans++;
                    isTransing = false;
                    // Collects the card data of each successfully modelled face. isAllSucc then
                    // downloads these cards in one batch once every face is done.
                    addUserCardInfo(mCurrentUser);
                    mSpUtilsHelper.setSyncFaceDtId(mCurrentNewControl.getDt_mac_id());
                    mSpUtilsHelper.setSyncFaceStateId(mCurrentNewControl.getDt_mac_id(), mCurrentUser.getCard_id());
                    mLiteOrmHelper.deleteSyncData(mCurrentUser);
                    mRootView.upCurrentUser(mCurrentUser);
                    isAllSucc();
                } else {
                    mCurrentUser.setCard_state("11");
                    mRootView.notifyCurrentUser();
                    mCurrentTrans++;
                    isTransing = false;
                    isAllSucc();
                    mRootView.showMessage(mCurrentUser.getUser_name() + "的人脸建模失败，请更正后再传");

                }
                break;
            // Progress for the packets of one face image. Failure closes the dialog but does not
            // advance mCurrentTrans, so a batch keeps waiting on this user.
            case "ORDER_FACE_CODE_SYNC":
                if (pEvent.isSuccess()) {
                    int current = pEvent.getCurrentPackageNum();
                    int all = pEvent.getAllPackageNum();
                    mRootView.showLoading("数据传输中第" + current + "包，共" + all + "包");
                } else {
                    if (!TextUtils.isEmpty(pEvent.getMsg())) {
                        mRootView.showMessage(pEvent.getMsg() + ",请重新同步该人脸");
                    }
                    mRootView.hideLoading();
                }
                break;

        }
    }

    /**
     * Completion check called after each face reply and from the face batch's error path. When the
     * count reaches the total, it disposes the batch and resets the counters. If any modelled
     * users were collected, it starts a card download for them; otherwise it reports completion.
     * For a single-face sync mAllTrans is 0, so the first reply already satisfies mCurrentTrans >=
     * mAllTrans.
     */
    private void isAllSucc() {
        if (mCurrentTrans >= mAllTrans) {
            if (userDisposable != null) {
                userDisposable.dispose();
            }
            mRootView.hideLoading();
            mCurrentTrans = 0;
            mAllTrans = 0;
            if (mCardInfoList != null && !mCardInfoList.isEmpty()) {
                mRootView.showLoading("同步用户信息中...");
                // The controller id is sent as an integer box id. An empty id sends 0, and a
                // non-numeric id throws NumberFormatException.
                int boxId = 0;
                if (!TextUtils.isEmpty(mCurrentNewControl.getId())) {
                    boxId = Integer.parseInt(mCurrentNewControl.getId());
                }
                // Controller type maps to a door type: 1 gives BIG, 2 AREA, 3 LOU, and any other
                // value UNIT. sendMsgNewControl and sendUserChargeInfo use the same mapping.
                DoorType doorType = DoorType.UNIT;
                if (mCurrentNewControl.getType() == 1) {
                    doorType = DoorType.BIG;
                } else if (mCurrentNewControl.getType() == 2) {
                    doorType = DoorType.AREA;
                } else if (mCurrentNewControl.getType() == 3) {
                    doorType = DoorType.LOU;
                }
                udpHelp.newControlSendUserCardStart(mCardInfoList, boxId, mCurrentNewControl.getLou(), mCurrentNewControl.getAreaNum(), doorType);
            } else {
                mRootView.showMessage("同步完成");
            }
        }
    }


    /**
     * Looks up the controller's stored user cards on the calling thread and converts every card
     * whose newid equals the synced user's. It appends to the existing list, so cards from earlier
     * batches stay unless a setter replaced the list.
     */
    private void addUserCardInfo(SyncDataEntity mCurrentUser) {
        if (mCardInfoList == null) {
            mCardInfoList = new ArrayList<>();
        }
        List<com.norrano.property.mvp.model.entity.UserCard> userCards = this.mLiteOrmHelper.getUserCardList(mCurrentNewControl.getDt_mac_id());
        for (com.norrano.property.mvp.model.entity.UserCard card : userCards) {
            if (!TextUtils.isEmpty(mCurrentUser.getNewid()) && mCurrentUser.getNewid().equals(card.getNewid())) {
                UserCard userCard = getUserCard(card);
                mCardInfoList.add(userCard);
            }
        }
    }

    /**
     * Converts a stored card into the SDK's UserCard. Numeric string fields become ints: empty
     * gives 0, and non-numeric text throws NumberFormatException to the caller. Each room entry
     * gets the selected controller's area number, so mCurrentNewControl must be set.
     */
    private UserCard getUserCard(com.norrano.property.mvp.model.entity.UserCard card) {
        UserCard userCard = new UserCard();
        userCard.setChargeTag(card.getChargeTag());
        userCard.setDt_mac_id(TextUtils.isEmpty(card.getDt_mac_id()) ? 0 : Integer.parseInt(card.getDt_mac_id()));
        userCard.setFirstShanQu(TextUtils.isEmpty(card.getFirstShanQu()) ? 0 : Integer.parseInt(card.getFirstShanQu()));
        userCard.setNewid(TextUtils.isEmpty(card.getNewid()) ? 0 : Integer.parseInt(card.getNewid()));
        userCard.setRepair_time(card.getRepair_time());
        userCard.setUser_name(card.getUser_name());
        userCard.setAnti_copy_time(card.getAnti_copy_time());
        userCard.setIs_check(card.getIs_check());
        userCard.setIsDisabled(TextUtils.isEmpty(card.getIsDisabled()) ? 0 : Integer.parseInt(card.getIsDisabled()));
        userCard.setUser_id(TextUtils.isEmpty(card.getUser_id()) ? 0 : Integer.parseInt(card.getUser_id()));
        // Joins the removed rooms with commas and trims the trailing one, so ["101","102"] becomes
        // "101,102". An empty or null list leaves delRooms unset.
        if (card.getDelRooms() != null && !card.getDelRooms().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : card.getDelRooms()) {
                stringBuilder.append(str);
                stringBuilder.append(",");
            }
            stringBuilder.setLength(stringBuilder.length() - 1);
            userCard.setDelRooms(stringBuilder.toString());
        }
        ArrayList<UserCard.Data> dataArrayList = new ArrayList<>();
        for (com.norrano.property.mvp.model.entity.UserCard.Data data : card.getData()) {
            UserCard.Data data1 = new UserCard.Data();
            data1.setRoom_mian(data.getRoom_mian());
            data1.setNO(data.getNO());
            data1.setCall_method(TextUtils.isEmpty(data.getCall_method()) ? 0 : Integer.parseInt(data.getCall_method()));
            data1.setDtid(TextUtils.isEmpty(data.getDtid()) ? 0 : Integer.parseInt(data.getDtid()));
            data1.setIs_vip(TextUtils.isEmpty(data.getIs_vip()) ? 0 : Integer.parseInt(data.getIs_vip()));
            data1.setIsCharge(TextUtils.isEmpty(data.getIsCharge()) ? 0 : Integer.parseInt(data.getIsCharge()));
            data1.setLcqx(data.getLcqx());
            data1.setRlcqx(data.getRlcqx());
            data1.setMenpai(data.getMenpai());
            data1.setTime_end(data.getTime_end());
            data1.setTime_start(data.getTime_start());
            data1.setYxq_end(data.getYxq_end());
            data1.setYxq_start(data.getYxq_start());
            data1.setYxq_week(data.getYxq_week());
            data1.setArea(mCurrentNewControl.getAreaNum());


            // The zd_lcqx value must be two parts around "#". The part after it holds one or two
            // space-separated tokens. Two tokens give out then in, so "a#3 5" sets out "3" and in
            // "5". One token sets only in and leaves out untouched. Any other shape blanks both.
            if (TextUtils.isEmpty(data.getZd_lcqx())) {
                data1.setZd_lcqx_in("");
                data1.setZd_lcqx_out("");
            } else {
                String[] zd_lcqx = data.getZd_lcqx().split("#");
                if (zd_lcqx.length != 2) {
                    data1.setZd_lcqx_in("");
                    data1.setZd_lcqx_out("");
                } else {
                    String[] lc_out_in = zd_lcqx[1].split(" ");
                    if (lc_out_in.length == 1) {
                        data1.setZd_lcqx_in(lc_out_in[0]);
                    } else if (lc_out_in.length == 2) {
                        data1.setZd_lcqx_out(lc_out_in[0]);
                        data1.setZd_lcqx_in(lc_out_in[1]);
                    } else {
                        data1.setZd_lcqx_in("");
                        data1.setZd_lcqx_out("");
                    }
                }
            }

            dataArrayList.add(data1);
        }
        userCard.setData(dataArrayList);
        return userCard;
    }

    /**
     * Starts the UDP handshake. The reply comes back as ORDER_Search in udnMsgEvent. Controllers
     * whose wifi name passes Utils.is8000C are searched through their face IP as well.
     */
    public void sendSearchDev(String ip) {
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("正在连接");
        if (Utils.is8000C(mCurrentNewControl.getWifi_name())) {
            udpHelp.newControlSearchDevFace(ip, mCurrentNewControl.getFace_ip());
        } else {
            udpHelp.newControlSearchDev(ip);
        }
    }

    /**
     * Runs the operation chosen in getData once the controller answered the search. Each branch
     * checks that its staged list is non-empty and otherwise shows a message.
     */
    private void sendMsgNewControl() {
        KLog.w(" sendMsgNewControl  mType = " + mType);
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("数据传输中...");
        switch (mType) {
            case "newcontrol_SendUserCardData":
                if (mCardInfoList != null && !mCardInfoList.isEmpty()) {
                    // Same download call that isAllSucc makes after a face batch, using the list
                    // staged by setCardList or setUserChargeList.
                    mRootView.showLoading();
                    int boxId = 0;
                    if (!TextUtils.isEmpty(mCurrentNewControl.getId())) {
                        boxId = Integer.parseInt(mCurrentNewControl.getId());
                    }
                    DoorType doorType = DoorType.UNIT;
                    if (mCurrentNewControl.getType() == 1) {
                        doorType = DoorType.BIG;
                    } else if (mCurrentNewControl.getType() == 2) {
                        doorType = DoorType.AREA;
                    } else if (mCurrentNewControl.getType() == 3) {
                        doorType = DoorType.LOU;
                    }
                    udpHelp.newControlSendUserCardStart(mCardInfoList, boxId, mCurrentNewControl.getLou(), mCurrentNewControl.getAreaNum(), doorType);
                } else {
                    mRootView.showMessage("没有数据要传输");
                }
                break;
            case "newcontrol_Arg_Inport":
                mRootView.showLoading("导入中...");
                // Community records whose addUser equals "YUNGTAY" change the helper's static
                // manual time value. This affects every later user of UdpHelp in the process.
                // Nothing is sent here; this branch then waits for the device's ORDER_Arg_Inport
                // reply.
                if (userInfoEntity != null && "YUNGTAY".equals(userInfoEntity.getAddUser())) {
                    UdpHelp.DEFAULT_SHOUDONG_TIME = "1770";
                }
                break;
            // Face operations dispatch on the numeric type code, not on mType, so syncData or
            // syncAllData must have run first.
            case "newcontrol_Data_Sync":
                syncFaceAll();
                break;
            case "ewcontrol_Data_del":
                syncDelIdAll();
                break;
            case "newcontrol_ManagerCardRecharge":
                if (mChargeList != null && !mChargeList.isEmpty()) {
                    mRootView.showLoading("导入中...");
                    sendChargeInfo(mChargeList);
                } else {
                    mRootView.showMessage("没有数据要传输");
                }
                break;
            case "newcontrol_UserCardRecharge":
                if (mCardInfoList != null && !mCardInfoList.isEmpty()) {
                    mRootView.showLoading("导入中...");
                    sendUserChargeInfo(mCardInfoList);
                } else {
                    mRootView.showMessage("没有数据要传输");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends a delete for the item at mCurrentTrans. The house number must look like "floor-room"
     * with numeric parts, e.g. "3-2" gives level 3 and room 2. A missing "-" or non-digits throws.
     */
    private void syncDelId() {
        mCurrentDel = mDelDataList.get(mCurrentTrans);
        String menpai = mCurrentDel.getMenpai();
        String[] mps = menpai.split("-");
        int level = Integer.parseInt(mps[0]);
        int roomId = Integer.parseInt(mps[1]);

        // Controllers of type 1 or 2 receive level 0 and room 0 instead of the parsed values.
        if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
            level = 0;
            roomId = 0;
        } else {
            level = Integer.parseInt(mps[0]);
        }

        udpHelp.newControlDelCard(mCurrentDel.getNewid(), level, roomId, 2);
        mRootView.showLoading("正在删除第" + (mCurrentTrans + 1) + "个,共" + mAllTrans + "个");
    }

    /**
     * Starts a delete batch at the first entry. An empty or null list sends nothing.
     */
    private void syncDelIdAll() {
        if (mDelDataList != null && !mDelDataList.isEmpty()) {
            mAllTrans = mDelDataList.size();
            mCurrentTrans = 0;
            syncDelId();
        }
    }

    /**
     * Persists the new network settings after a successful import, then closes the screen. It is
     * synchronized and latched by isSave so duplicate import replies cannot save twice. It needs
     * sendSettingToNewControl to have filled userInfoEntity and the network fields.
     */
    private synchronized void postSetting() {
        if (isSave) {
            return;
        }
        // The latch is set before the null checks, so a failed first attempt also blocks later
        // ones.
        isSave = true;
        if (userInfoEntity == null) {
            mRootView.showMessage("社区信息为空");
            return;
        }
        if (mCurrentNewControl == null) {
            mRootView.showMessage("WIFI信息为空");
            return;
        }
        mRootView.showLoading("控制器重启中，请稍等...");
        // Saves the controller's new IP into the IP list read by isHaveControlIp.
        IPEntity ipEntity = new IPEntity();
        ipEntity.setIp(newConIp);
        ipEntity.setFace_ip("");
        ipEntity.setCamera_ip("");
        mLiteOrmHelper.saveNewControlIPList(ipEntity);
        // A controller without a dt_mac_id gets a fresh info record. Otherwise the existing record
        // found by dt_mac_id is updated.
        if (TextUtils.isEmpty(mCurrentNewControl.getDt_mac_id())) {
            saveNewControlInfo();
            mRootView.disconnectWifi();
            EventBusData data = new EventBusData();
            // Posts an EventBus message with the fixed code 291, then closes the view after 5.5
            // seconds.
            data.setI(291);
            EventBus.getDefault().post(data);
            Observable.just("")
                    .delay(5500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            mRootView.hideLoading();
                            mRootView.killMyself();
                        }
                    });
        } else {
            // The update happens inside map on the io scheduler. Only the first matching record is
            // updated; if none exists, a new one is created through saveNewControlInfo.
            mLiteOrmHelper.getNewControlInfoByDtMac(mCurrentNewControl.getDt_mac_id())
                    .map(new Function<ArrayList<NewControlInfoEntity>, Integer>() {
                        @Override
                        public Integer apply(ArrayList<NewControlInfoEntity> controlInfoEntities) throws Exception {
                            if (controlInfoEntities != null && controlInfoEntities.size() > 0) {
                                NewControlInfoEntity controlInfoEntity = controlInfoEntities.get(0);
                                controlInfoEntity.setXqId(userInfoEntity.getId());
                                controlInfoEntity.setUnitId(unit + "");
                                controlInfoEntity.setDtNum(dtNumber);
                                controlInfoEntity.setDevice_name(devName);
                                controlInfoEntity.setGateway(newConNet);
                                controlInfoEntity.setNetmask(newConNetMask);
                                controlInfoEntity.setIp(newConIp);
                                controlInfoEntity.setWifi_name(wifiName);
                                controlInfoEntity.setWifi_pwd(wifiPwd);
                                mLiteOrmHelper.saveNewControlInfo(controlInfoEntity);
                            } else {
                                saveNewControlInfo();
                            }
                            mRootView.disconnectWifi();
                            EventBusData data = new EventBusData();
                            data.setI(291);
                            EventBus.getDefault().post(data);
                            Observable.just("")
                                    .delay(5500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            mRootView.hideLoading();
                                            mRootView.killMyself();
                                        }
                                    });
                            return 0;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Builds a complete info record for the current controller from the fields set by
     * sendSettingToNewControl. Face and camera fields are blank and fixed port and Bluetooth
     * address strings are filled in. userInfoEntity and mCurrentNewControl must both be non-null.
     */
    private void saveNewControlInfo() {
        NewControlInfoEntity controlInfoEntity = new NewControlInfoEntity();
        controlInfoEntity.setDt_mac_id(mCurrentNewControl.getDt_mac_id());
        controlInfoEntity.setXqId(userInfoEntity.getId());
        controlInfoEntity.setUnitId(unit + "");
        controlInfoEntity.setDtNum(dtNumber);
        controlInfoEntity.setDevice_name(devName);
        controlInfoEntity.setGateway(newConNet);
        controlInfoEntity.setNetmask(newConNetMask);
        controlInfoEntity.setIp(newConIp);
        controlInfoEntity.setPort("52222");
        controlInfoEntity.setWifi_name(wifiName);
        controlInfoEntity.setWifi_pwd(wifiPwd);
        controlInfoEntity.setBlue_mac("11:22:33:44:55:66");
        controlInfoEntity.setFinger_mac1("");
        controlInfoEntity.setFinger_mac2("");
        controlInfoEntity.setFace_wifi_name("");
        controlInfoEntity.setFace_wifi_pwd("");
        controlInfoEntity.setFace_ip("");
        controlInfoEntity.setFace_gateway("");
        controlInfoEntity.setFace_netmask("");
        controlInfoEntity.setCamera_ip("");
        controlInfoEntity.setCamera_port("");
        controlInfoEntity.setCamera_username("");
        controlInfoEntity.setCamera_pwd("");
        mLiteOrmHelper.saveNewControlInfo(controlInfoEntity);
    }


    /**
     * Reads the current user's cached face image and sends it over UDP. The file read runs on the
     * io scheduler; the send happens on the main thread. Replies come back through the
     * ORDER_FACE_CODE_* cases of udnMsgEvent.
     */
    private void syncFace() {
        if (mCurrentUser == null) {
            mRootView.showMessage("数据为空....");
            return;
        }
        disControl = Observable.just(mCurrentUser)
                .map(new Function<SyncDataEntity, String>() {
                    @Override
                    public String apply(SyncDataEntity syncDataEntity) throws Exception {
                        String faceData = "";
                        // The cache file name is the last 20 characters of the Base64 form of the
                        // face URL, wrapped as "FaceDir/_<name>_.jpg". It must match the name used
                        // when the image was downloaded.
                        File fileDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                        String picName = EncodeUtils.base64Encode2String(syncDataEntity.getFace_url().getBytes());
                        if (picName.length() > 20) {
                            picName = picName.substring(picName.length() - 20, picName.length());
                        }
                        File file = new File(fileDir, "FaceDir" + File.separator + "_" + picName + "_" + ".jpg");
                        if (com.blankj.utilcode.util.FileUtils.isFileExists(file)) {
                            // The image bytes are sent as a hex string. A missing file yields an
                            // empty string and the user is skipped.
                            faceData = UdpSendUtils.byteToHexStringBySB(FileIOUtils.readFile2BytesByStream(file));
                        }
                        return faceData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A skipped user advances the counter and clears the busy flag directly,
                        // because no device reply will arrive for it.
                        if (TextUtils.isEmpty(s)) {
                            mRootView.showMessage("该用户图片为空，已跳过同步");
                            mCurrentTrans++;
                            isTransing = false;
                        } else {
                            KLog.e(" syncFace faceData = " + s.length());
                            // Switches the helper to forced face mode before each send. A
                            // non-empty newid that is not numeric throws NumberFormatException
                            // inside this consumer.
                            udpHelp.setSendModel(FaceMode.FORCE);
                            int userId = 0;
                            if (!TextUtils.isEmpty(mCurrentUser.getNewid())) {
                                userId = Integer.parseInt(mCurrentUser.getNewid());
                            }
                            udpHelp.newControlFaceSync(s, userId);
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
     * Runs the face operation selected by the type code. 3 syncs mCurrentUser, 6 syncs
     * mDyncDataList one by one, 9 deletes mCurrentUser's face, and 12 deletes all faces.
     */
    private void syncFaceAll() {
        switch (type) {
            case 3://同步单个人脸
                mRootView.showLoading("正在同步" + mCurrentUser.getUser_name() + "的人脸信息");
                if (userDisposable != null) {
                    userDisposable.dispose();
                }
                syncFace();
                break;
            // Batch sync is paced by polling rather than by a queue. All elements arrive together
            // after two seconds, but only one is handed to syncFace while isTransing is false.
            // Every other arrival makes the chain fail and re-subscribe after another two seconds,
            // until the reply handlers have advanced mCurrentTrans.
            case 6://所有人脸全部同步
                if (mDyncDataList != null && !mDyncDataList.isEmpty()) {
                    mAllTrans = mDyncDataList.size();
                    isTransing = false;
                    mCurrentTrans = 0;
                    if (disControl != null) {
                        disControl.dispose();
                    }
                    userDisposable = Observable.fromArray(mDyncDataList.toArray(new SyncDataEntity[0]))
                            .delay(2, TimeUnit.SECONDS)
                            .flatMap(new Function<SyncDataEntity, ObservableSource<SyncDataEntity>>() {
                                @Override
                                public ObservableSource<SyncDataEntity> apply(final SyncDataEntity userCard) throws Exception {
                                    // Returning null from a flatMap mapper makes RxJava signal an
                                    // error. That error is the signal the retry below uses to poll
                                    // again.
                                    if (isTransing) {
                                        return null;
                                    }
                                    if (mCurrentTrans >= mAllTrans) {
                                        return null;
                                    }
                                    isTransing = true;
                                    // The incoming element is ignored; the item is always taken at
                                    // mCurrentTrans, so items go out in list order regardless of
                                    // emission order.
                                    return Observable.just(mDyncDataList.get(mCurrentTrans));
                                }
                            })
                            .retry(mAllTrans * 30, new Predicate<Throwable>() {
                                @Override
                                public boolean test(Throwable throwable) throws Exception {
                                    KLog.w(" sendUserChargeInfo  isTransing  = " + isTransing);
                                    if (isTransing) {
                                        return true;
                                    }
                                    return false;
                                }
                            })
                            .map(new Function<SyncDataEntity, String>() {
                                @Override
                                public String apply(SyncDataEntity syncDataEntity) throws Exception {
                                    // syncFace reads mCurrentUser, so it must be assigned before
                                    // the call.
                                    mCurrentUser = syncDataEntity;
                                    syncFace();
                                    return "";
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    mRootView.showLoading("正在导入第" + (mCurrentTrans + 1) + "个,共" + mAllTrans + "个");
                                }
                            })
                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Reached when the batch ends or the retry budget is
                                    // exhausted. isAllSucc then decides whether the batch counts
                                    // as finished and whether cards need downloading.
                                    isAllSucc();
                                    throwable.printStackTrace();
                                }
                            });
                }
                break;
            // Single face delete by numeric newid. An empty newid sends 0, and the reply arrives
            // as ORDER_FACE_CODE_DEL.
            case 9://删除单个人脸
                mRootView.showLoading("删除中...");
                if (mCurrentUser != null) {
                    int userId = 0;
                    if (!TextUtils.isEmpty(mCurrentUser.getNewid())) {
                        userId = Integer.parseInt(mCurrentUser.getNewid());
                    }
                    udpHelp.newControlFaceDel(userId);
                }
                break;
            case 12://删除所有人脸信息
                mRootView.showLoading("删除中...");
                udpHelp.newControlDelAllFace();
                break;


        }
    }

    /**
     * Paced manager-card recharge. It uses the same poll-and-retry scheme as the face batch with
     * three attempts per item. The list passed in must stay unchanged until the batch ends because
     * items are read by index.
     */
    private void sendChargeInfo(List<ChargeInfoEntity> chargeInfoEntities) {
        mAllTrans = chargeInfoEntities.size();
        mCurrentTrans = 0;
        isTransing = false;
        userDisposable = Observable.fromArray(chargeInfoEntities.toArray(new ChargeInfoEntity[0]))
                .delay(2, TimeUnit.SECONDS)
                .flatMap(new Function<ChargeInfoEntity, ObservableSource<ChargeInfoEntity>>() {
                    @Override
                    public ObservableSource<ChargeInfoEntity> apply(final ChargeInfoEntity userCard) throws Exception {
                        if (isTransing) {
                            return null;
                        }
                        if (mCurrentTrans >= mAllTrans) {
                            return null;
                        }
                        isTransing = true;
                        return Observable.just(chargeInfoEntities.get(mCurrentTrans));
                    }
                })
                .retry(mAllTrans * 3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        KLog.w(" sendUserChargeInfo  isTransing  = " + isTransing);
                        if (isTransing) {
                            return true;
                        }
                        return false;
                    }
                })
                .map(new Function<ChargeInfoEntity, String>() {
                    @Override
                    public String apply(ChargeInfoEntity infoEntity) throws Exception {
                        mCurrentChargeInfo = infoEntity;
                        KLog.w("sendChargeInfo = " + mCurrentChargeInfo);
                        // Remembers the item just sent so ORDER_ManagerCardRecharge can save its
                        // charge id. The returned string is only passed down the chain.
                        return udpHelp.newControlManagerRechanger(infoEntity.getWriteCardData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mRootView.showLoading("正在导入第" + (mCurrentTrans + 1) + "个,共" + mAllTrans + "个");
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Paced user-card recharge with the same polling scheme as sendChargeInfo, three attempts per
     * item. Each card is encoded with the controller's box id, floor, area and door type before
     * sending.
     */
    private void sendUserChargeInfo(List<UserCard> chargeInfoEntities) {
        mAllTrans = chargeInfoEntities.size();
        mCurrentTrans = 0;
        isTransing = false;
        userDisposable = Observable.fromArray(chargeInfoEntities.toArray(new UserCard[0]))
                .delay(2, TimeUnit.SECONDS)
                .flatMap(new Function<UserCard, ObservableSource<UserCard>>() {
                    @Override
                    public ObservableSource<UserCard> apply(final UserCard userCard) throws Exception {
                        if (isTransing) {
                            return null;
                        }
                        if (mCurrentTrans >= mAllTrans) {
                            return null;
                        }
                        isTransing = true;
                        return Observable.just(chargeInfoEntities.get(mCurrentTrans));
                    }
                })
                .retry(mAllTrans * 3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        KLog.w(" sendUserChargeInfo  isTransing  = " + isTransing);
                        if (isTransing) {
                            return true;
                        }
                        return false;
                    }
                })
                .map(new Function<UserCard, String>() {
                    @Override
                    public String apply(UserCard infoEntity) throws Exception {
                        // Remembered so ORDER_UserCardRecharge can save this card's ids when the
                        // reply arrives.
                        mUserCardInfo = infoEntity;
                        KLog.w("sendChargeInfo = " + mUserCardInfo);
                        int boxId = 0;
                        if (!TextUtils.isEmpty(mCurrentNewControl.getId())) {
                            boxId = Integer.parseInt(mCurrentNewControl.getId());
                        }
                        DoorType doorType = DoorType.UNIT;
                        if (mCurrentNewControl.getType() == 1) {
                            doorType = DoorType.BIG;
                        } else if (mCurrentNewControl.getType() == 2) {
                            doorType = DoorType.AREA;
                        } else if (mCurrentNewControl.getType() == 3) {
                            doorType = DoorType.LOU;
                        }

                        return udpHelp.newControlUserRechange(udpHelp.getCardHexString(infoEntity, boxId, mCurrentNewControl.getLou(), mCurrentNewControl.getAreaNum(), doorType));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mRootView.showLoading("正在导入第" + (mCurrentTrans + 1) + "个,共" + mAllTrans + "个");
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Loads sync rows filtered by id, type and the selected controller's dt_mac_id, then hands
     * them to the view.
     */
    public void getSyncData(String dtId, String type) {
        this.mLiteOrmHelper
                .getSyncDataList(dtId, type, mCurrentNewControl.getDt_mac_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<SyncDataEntity>>() {
                    @Override
                    public void accept(ArrayList<SyncDataEntity> syncDataEntities) throws Exception {
                        KLog.e(" syncDataEntities = " + syncDataEntities);
                        mRootView.showSynaData(syncDataEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Stages a single-item sync by the entity's type string: "1", "2" and "3" map to codes 1, 2
     * and 3, and "4" maps to 13. Other strings leave the previous code in place.
     */
    public void syncData(SyncDataEntity syncDataEntity) {
        mCurrentUser = syncDataEntity;
        switch (syncDataEntity.getType()) {
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            case "4":
                type = 13;
                break;
        }
    }

    /**
     * Stages a one-item delete queue for syncDelIdAll.
     */
    public void delData(DelDataEntity delDataEntity) {
        mCurrentDel = delDataEntity;
        mDelDataList = new ArrayList<>();
        mDelDataList.add(mCurrentDel);

    }

    /**
     * Stages a single delete: type "1"–"4" map to codes 7, 8, 9 and 15. Only 9 is acted on, in
     * syncFaceAll.
     */
    public void deleteData(SyncDataEntity syncDataEntity) {
        mCurrentUser = syncDataEntity;
        switch (syncDataEntity.getType()) {
            case "1":
                type = 7;
                break;
            case "2":
                type = 8;
                break;
            case "3":
                type = 9;
                break;
            case "4":
                type = 15;
                break;
        }
    }

    /**
     * Stages a delete-all: "1"–"4" map to 10, 11, 12 and 16. 12 is handled by syncFaceAll, and 11
     * and 16 by onResponse.
     */
    public void deleteAllData(String type) {
        switch (type) {
            case "1":
                this.type = 10;
                break;
            case "2":
                this.type = 11;
                break;
            case "3":
                this.type = 12;
                break;
            case "4":
                this.type = 16;
                break;
        }
    }

    /**
     * Stages a sync-all: "1"–"4" map to 4, 5, 6 and 14. 6 is handled by syncFaceAll, and 5 and 14
     * by onResponse.
     */
    public void syncAllData(String type) {
        switch (type) {
            case "1":
                this.type = 4;
                break;
            case "2":
                this.type = 5;
                break;
            case "3":
                this.type = 6;
                break;
            case "4":
                this.type = 14;
                break;
        }
    }

    /**
     * Stores the network settings that postSetting will persist after a successful import. Nothing
     * is stored when no community record exists.
     */
    public void sendSettingToNewControl(int unit,
                                        int unitId,
                                        String dtNumber,
                                        String devName,
                                        String newConIp,
                                        String newConNet,
                                        String newConNetMask,
                                        String lcSource) {
        ArrayList<UserInfoEntity> userInfoEntities = this.mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            this.unit = unit;
            // userInfoEntity must be assigned before getWifiName, which appends its id.
            this.userInfoEntity = userInfoEntities.get(0);
            this.wifiName = getWifiName();
            // The password is the wifi name minus its 8-character prefix. With community id "12"
            // and time 123456, the name "JT_7000B12123456" gives the password "12123456".
            this.wifiPwd = wifiName.substring(8);
            this.unitId = unitId;
            this.devName = devName;
            this.newConIp = newConIp;
            this.newConNet = newConNet;
            this.newConNetMask = newConNetMask;
            // Drops the last character of lcSource, so "1,2,3," becomes "1,2,3". An empty lcSource
            // throws StringIndexOutOfBoundsException.
            this.lc = lcSource.substring(0, lcSource.length() - 1);
            this.dtNumber = dtNumber;
        }
    }

    /**
     * Builds a wifi name from a prefix, the community id and the current time in milliseconds. The
     * prefix is JT_8000C when the controller's wifi name contains it, else JT_7000B; both are 8
     * characters, which the substring(8) in sendSettingToNewControl depends on.
     */
    private String getWifiName() {
        String wifi = "JT_7000B";
        if (this.mCurrentNewControl.getWifi_name().contains("JT_8000C")) {
            wifi = "JT_8000C";
        }
        if (userInfoEntity == null) {
            mRootView.showMessage("社区信息为空");
            return wifi + System.currentTimeMillis();
        }
        return wifi + userInfoEntity.getId() + System.currentTimeMillis();
    }

    /**
     * Builds a password from the community id plus the current time in milliseconds, or the time
     * alone without a community record.
     */
    private String getWifiPwd() {
        if (userInfoEntity == null) {
            mRootView.showMessage("社区信息为空");
            return "" + System.currentTimeMillis();
        }
        return userInfoEntity.getId() + System.currentTimeMillis();
    }

    public void setCurrentNewControl(NewControlEntity mCurrentNewControl) {
        this.mCurrentNewControl = mCurrentNewControl;
    }

    public void getUserCardList(String dt_mac_id) {
        this.mLiteOrmHelper.getCardInfoList(dt_mac_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<com.norrano.property.mvp.model.entity.UserCard>>() {
                    @Override
                    public void accept(List<com.norrano.property.mvp.model.entity.UserCard> userCards) throws Exception {
                        mRootView.showCardInfoList(userCards);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Replaces the staged card list with converted copies of the given cards. Conversion errors
     * propagate to the caller.
     */
    public void setCardList(List<com.norrano.property.mvp.model.entity.UserCard> userCards) {
        mCardInfoList = null;
        mCardInfoList = new ArrayList<>();
        for (com.norrano.property.mvp.model.entity.UserCard card : userCards) {
            UserCard userCard = getUserCard(card);
            mCardInfoList.add(userCard);
        }
    }

    /**
     * Copies the batch list and makes its first entry current, so onResponse's null check passes
     * for batch vein syncs.
     */
    public void setAllSyncDataEntity(List<SyncDataEntity> syncDataEntities) {
        mDyncDataList = new ArrayList<>();
        mDyncDataList.addAll(syncDataEntities);
        if (!syncDataEntities.isEmpty()) {
            mCurrentUser = syncDataEntities.get(0);
        }

    }

    /**
     * Returns the community card password decrypted with AESCrypt and stripped of spaces. It
     * returns "" when there is no record, no password, or decryption throws.
     */
    public String getSqPwd() {
        ArrayList<UserInfoEntity> userInfoEntities = this.mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String password = userInfoEntities.get(0).getCardPwd();
            if (password != null) {
                try {
                    AESCrypt aesCrypt = new AESCrypt();
                    return aesCrypt.decrypt(password).replace(" ", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns the community's sector value only when a card password exists. An empty sector
     * becomes "0"; no record or no password gives "".
     */
    public String getShanqu() {
        ArrayList<UserInfoEntity> userInfoEntities = this.mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String password = userInfoEntities.get(0).getCardPwd();
            if (password != null) {
                String shanqu = userInfoEntities.get(0).getShanqu();
                if (TextUtils.isEmpty(shanqu)) {
                    return "0";
                }
                return shanqu;
            }
        }
        return "";
    }

    /**
     * Exact string match against the saved controller IPs, the list postSetting appends to.
     */
    public boolean isHaveControlIp(String ip) {
        List<IPEntity> ipEntities = this.mLiteOrmHelper.getNewControlIPList();
        for (IPEntity ipEntity : ipEntities) {
            if (ipEntity.getIp().equals(ip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads charge entries for one controller, filtered by charge id.
     */
    public void getChargeList(String dtMac, String chargeId) {
        this.mLiteOrmHelper.getChargeCardInfoList(dtMac,chargeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<ChargeInfoEntity>>() {
                    @Override
                    public void accept(ArrayList<ChargeInfoEntity> chargeInfoEntities) throws Exception {
                        mRootView.showChargeList(chargeInfoEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public void getChargeList(String dtMac) {
        this.mLiteOrmHelper.getChargeCardInfoList(dtMac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<ChargeInfoEntity>>() {
                    @Override
                    public void accept(ArrayList<ChargeInfoEntity> chargeInfoEntities) throws Exception {
                        mRootView.showChargeList(chargeInfoEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Stages cards for a user recharge and zeroes the counters so a stale batch cannot satisfy
     * completion checks.
     */
    public void setUserChargeList(List<com.norrano.property.mvp.model.entity.UserCard> cardList) {
        mCardInfoList = null;
        mCurrentTrans = 0;
        mAllTrans = 0;
        mCardInfoList = new ArrayList<>();
        for (com.norrano.property.mvp.model.entity.UserCard card : cardList) {
            UserCard userCard = getUserCard(card);
            mCardInfoList.add(userCard);
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so sendChargeInfo later reads it by index.
     */
    public void setChargeList(List<ChargeInfoEntity> moneysList) {
        mChargeList = moneysList;
        mCurrentTrans = 0;
        mAllTrans = 0;
    }

    /**
     * Observable.just receives an already computed value, so the database query runs on the
     * calling thread. Only delivery to the view moves to the main thread.
     */
    public void getUserChargeList(String dtMacIds) {
        Observable.just(this.mLiteOrmHelper.getUserChargeCardList(dtMacIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<ArrayList<com.norrano.property.mvp.model.entity.UserCard>>() {
                    @Override
                    public void accept(ArrayList<com.norrano.property.mvp.model.entity.UserCard> moneyEntities) throws Exception {
                        mRootView.showUserChargeList(moneyEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Permission is needed when the helper reports no new controller, or when Utils.isAnZ is true
     * for the stored settings.
     */
    public boolean isNeedPermission() {
        if (!Utils.isNewControl(mLiteOrmHelper)) {
            return true;
        }
        if (Utils.isAnZ(mSpUtilsHelper)) {
            return true;
        }
        return false;
    }


    /**
     * MAC currently connected or being connected over Bluetooth. An empty string means idle, which
     * exSearchAgain and reConnect test for.
     */
    private String connectingMac = "";
    /**
     * User-supplied MAC for the scan-based path. A non-empty value marks the transfer as
     * fingerprint rather than vein in tongBuAll, postState and sendFingerData.
     */
    private String connectingFalseMac = "";

    /**
     * Direct connect without scanning. connectingFalseMac is left as is, so a previous scan-based
     * MAC still influences later routing.
     */
    public void connectMac(String mac) {
        connectingMac = mac;
        exSearchAgain();
    }

    /**
     * Scan-based connect. It uses 1024-character packets instead of the default 512 and clears
     * connectingMac. Then it scans until onDeviceFounded matches the given MAC. If the Bluetooth
     * adapter is off, it only requests turning it on and the caller must retry.
     */
    public void connectMacF1(String mac) {
        PACKAGELENGHT = 1024;
        connectingFalseMac = mac;
        connectingMac = "";
        if (!mXMTClientSDK.isBleSupported()) {
            mRootView.showMessage("设备不支持");
            return;
        }
        if (!mXMTClientSDK.isBluetoothOpened()) {
            mXMTClientSDK.openBluetooth();
            return;
        }
        mRootView.showLoading("正在搜索...");
        mXMTClientSDK.setBleConnectLister(this);
        mXMTClientSDK.setBleNotifyLister(this);
        mXMTClientSDK.setBleScanLister(this);
        mXMTClientSDK.searchDevice();
        // After three seconds without a match, it stops the scan and reports that no device was
        // found. A match sets connectingMac earlier and skips this.
        Observable.just(0)
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (TextUtils.isEmpty(connectingMac)) {
                            mXMTClientSDK.stopSearch();
                            mRootView.showMessage("没有搜到设备");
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

    /**
     * Connects when a MAC is known and otherwise releases Bluetooth. Search callbacks and
     * reconnects all funnel through here.
     */
    private void exSearchAgain() {
        if ("".equals(connectingMac)) {
            releaseBluetooth();
        } else {
            mRootView.showLoading("正在连接...");
            mXMTClientSDK.connect(connectingMac);
        }
    }

    /**
     * Disconnects before clearing connectingMac, because discnt needs the address. It also closes
     * the loading dialog.
     */
    private void releaseBluetooth() {
        KLog.e("释放资源");
        mXMTClientSDK.discnt(connectingMac);
        connectingMac = "";
        mRootView.hideLoading();
    }

    /**
     * On a successful connection it opens notifications; the notify result arrives in onResponse.
     * A failure schedules reConnect while the view still exists.
     */
    @Override
    public void connectedResult(Boolean aBoolean, String s) {
        KLog.e("连接结果：" + aBoolean + " mac=" + s);
        if (aBoolean) {
            mXMTClientSDK.openNotify(s);
        } else {
            if (mRootView != null) {
                mRootView.showMessage("连接失败，正在重新连接...");
                reConnect(s);
            }
        }
    }

    @Override
    public void onSearchStarted() {
    }

    /**
     * Packet index of the vein transfer in progress. -1 means idle, 0 means the header or first
     * packet is in flight. tongBuAll's chain treats any value other than -1 as busy.
     */
    private int mCurrentIndex = -1;
    /**
     * Packet size in characters of vein data. Each packet is announced with half this value as its
     * length.
     */
    private int PACKAGELENGHT = 512;
    /**
     * Template id sent with every packet, taken from the user's zw_number when the transfer
     * starts.
     */
    private String veinId;//静脉Id
    /**
     * Last vein message written: a data packet, or a delete request whose id the delete reply
     * reads.
     */
    private VeinEntity entityTrans;
    /**
     * Character count of fingerData; 0 when no transfer is running.
     */
    private int fingerLenght;//当前指纹长度
    private String fingerData;//当前指纹传输数据
    /**
     * Guards against a repeated registration reply restarting the packet sequence mid-transfer. It
     * is cleared when a transfer ends or a data packet fails.
     */
    private boolean isNeedReSend = false;

    /**
     * Derives a name from characters 20 to 32 of the scan record's hex form, prefixed with "ID".
     * It accepts the device only if that name ends in "F" and contains the target MAC without
     * colons. The device address then becomes connectingMac and the scan stops, which leads to
     * onSearchStopped.
     */
    @Override
    public void onDeviceFounded(SearchResult device) {
        KLog.e(" onDeviceFounded = " + device.getName());
        KLog.e(" onDeviceFounded = " + device.getAddress());
        String name = device.getName();
        String str = MessegeUtil.bytesToHexString(device.scanRecord);
        if (!TextUtils.isEmpty(str) && str.length() >= 33) {
            name = "ID" + str.substring(20, 33).toUpperCase();
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!name.contains("ID")) {
            return;
        }
        if (!"F".equals(name.substring(name.length() - 1))) {
            return;
        }
        if (TextUtils.isEmpty(connectingFalseMac)) {
            return;
        }

        // The MAC is compared without separators, so "AA:BB:CC:DD:EE:FF" is matched as
        // "AABBCCDDEEFF".
        String mac = connectingFalseMac.replace(":", "");
        KLog.e("    ====  mac =" + mac);

        if (name.contains(mac)) {
            connectingMac = device.getAddress();
            mXMTClientSDK.stopSearch();
            KLog.e("    ====  connectingMac =" + connectingMac);
        }
    }

    /**
     * A match found during the scan triggers the connect here. With no match connectingMac stays
     * empty and nothing else happens.
     */
    @Override
    public void onSearchStopped() {
        mRootView.hideLoading();
        KLog.e("    ====  onSearchStopped =" + connectingMac);
        if (!TextUtils.isEmpty(connectingMac)) {
            exSearchAgain();
        }
    }

    @Override
    public void onSearchCanceled() {
        mRootView.hideLoading();
        KLog.e("    ====  onSearchStopped =" + connectingMac);
        if (!TextUtils.isEmpty(connectingMac)) {
            exSearchAgain();
        }
    }

    /**
     * Notification setup result. On success it starts the Bluetooth operation selected by the type
     * code. On failure it retries the connection. An unsupported code or missing current user
     * releases Bluetooth.
     */
    @Override
    public void onResponse(boolean b) {
        if (!b) {
            reConnect(connectingMac);
            mRootView.showMessage("连接失败");
            return;
        } else {
            mRootView.showMessage("连接成功");
            mRootView.showLoading("同步中....");
            if (mCurrentUser == null) {
                mRootView.showMessage("传输信息为空，传输失败");
                releaseBluetooth();
                return;
            }
        }
        // Codes 2 and 13 sync one entity, 5 and 14 sync the batch list, 11 and 16 delete all
        // templates.
        switch (type) {
            case 2://同步单个指静脉
                tongBuFinger();
                break;
            case 5://同步所有指静脉
                tongbuAllFinger();
                break;
            case 11://删除所有指纹信息
                deleteFingerAll();
                break;
            case 16:
                deleteZhiWenAll();
                break;
            case 13:
                tongBuZhiWen();
                break;
            case 14:
                tongbuAllZhiWen();
                break;
            default:
                mRootView.showMessage("设备类型不正确，传输失败！");
                releaseBluetooth();
                break;
        }

    }

    private void tongbuAllFinger() {
        if (mDyncDataList == null || mDyncDataList.isEmpty()) {
            mRootView.showMessage("没有数据要同步");
        } else {
            tongBuAll(mDyncDataList);
        }
    }

    private void tongbuAllZhiWen() {
        if (mDyncDataList == null || mDyncDataList.isEmpty()) {
            mRootView.showMessage("没有数据要同步");
        } else {
            tongBuAll(mDyncDataList);
        }
    }

    /**
     * Wraps the current user in a list so single and batch syncs share tongBuAll's filter and
     * pacing.
     */
    private void tongBuFinger() {
        List<SyncDataEntity> syncDataEntities = new ArrayList<>();
        syncDataEntities.add(mCurrentUser);
        tongBuAll(syncDataEntities);
    }

    private void tongBuZhiWen() {
        List<SyncDataEntity> syncDataEntities = new ArrayList<>();
        syncDataEntities.add(mCurrentUser);
        tongBuAll(syncDataEntities);
    }

    @Override
    public void closeNotifyOnResponse(boolean b) {

    }

    /**
     * Parses each Bluetooth notification as JSON and advances the vein state machine. A
     * registration reply sends the first packet, each transfer reply sends the next, and delete
     * replies report results. Code "0" means success; any other code ends the current item.
     */
    @Override
    public void noNewNotifyResutlt(String str) {
        KLog.w("SettingVeinPresenter noNewNotifyResutlt str = " + str);
        NewBackEntity newBackEntity = new Gson().fromJson(str, NewBackEntity.class);
        if (newBackEntity != null) {
            if ("0".equals(newBackEntity.getCode())) {
                switch (newBackEntity.getType()) {
                    case "静脉信息传输":
                        // Progress is packets acknowledged times packet size over total length.
                        // With length 2500 and size 1024 this gives 40, then 81, then 122, capped
                        // to 100.
                        mCurrentIndex++;
                        int value = (int) (mCurrentIndex * PACKAGELENGHT * 100.0f / fingerLenght);
                        if (value > 100) {
                            value = 100;
                        }
                        mRootView.showProgressLoading(mCurrentTrans, mAllTrans, value);
                        // Chooses the next slice. With length 2500 and size 1024: after packet 1
                        // it sends characters 1024–2048; after packet 2 it sends the 452-character
                        // tail 2048–2500; after packet 3 both tests fail and the item completes.
                        if ((mCurrentIndex + 1) * PACKAGELENGHT <= fingerLenght) {
                            sendFingerData(PACKAGELENGHT / 2, (mCurrentIndex + 1) * PACKAGELENGHT);
                        } else if (mCurrentIndex * PACKAGELENGHT <= fingerLenght) {
                            sendFingerData((fingerLenght - mCurrentIndex * PACKAGELENGHT) / 2, fingerLenght);
                        } else {
                            // Item complete: resets the packet state and reports the new state to
                            // the server. On the last item it also closes the dialogs, disposes
                            // the batch and disconnects.
                            isNeedReSend = false;
                            mCurrentTrans++;
                            mCurrentIndex = -1;
                            fingerLenght = 0;
                            fingerData = "";
                            boolean isTongBuFinger = true;
                            // The state goes to the fingerprint endpoint with the user-given MAC
                            // when the scan path was used. Otherwise it goes to the vein endpoint
                            // with the connected MAC.
                            if (!TextUtils.isEmpty(connectingFalseMac)) {
                                isTongBuFinger = false;
                            }
                            postState(isTongBuFinger, mCurrentUser.getCard_id(), isTongBuFinger ? connectingMac : connectingFalseMac);
                            mRootView.upCurrentUser(mCurrentUser);
                            if (mCurrentTrans >= mAllTrans) {
                                mRootView.hideProgressLoading();
                                mRootView.hideLoading();
                                mRootView.showMessage("同步完成");
                                if (disAll != null) {
                                    disAll.dispose();
                                }
                                mCurrentTrans = 0;
                                mAllTrans = 0;
                                releaseBluetooth();
                            }
                        }
                        break;
                    case "删除静脉":
                        // The batch delete-all request uses the id "ALL", which is not reported to
                        // the server; single deletes are.
                        if (entityTrans != null && !"ALL".equals(entityTrans.getVeinId())) {
                            postDeleteFinger(entityTrans.getVeinId(), 0);
                        }
                        mRootView.showMessage("删除成功");
                        mRootView.hideLoading();
                        break;
                    case "物业端注册静脉信息":
                        // The first registration reply starts packet sending; any repeat is
                        // ignored until the transfer ends.
                        if (isNeedReSend) {
                            return;
                        }
                        isNeedReSend = true;
                        mCurrentIndex = 0;
                        // The first packet is a full one, or the whole template when it is shorter
                        // than one packet.
                        if (fingerLenght > PACKAGELENGHT) {
                            sendFingerData(PACKAGELENGHT / 2, PACKAGELENGHT);
                        } else {
                            sendFingerData(fingerLenght / 2, fingerLenght);
                        }
                        mRootView.showMessage("注册成功 ");
                        break;
                    default:
                        break;
                }
            } else {
                // Failure branch. A delete with code "1" for a single template is still reported
                // to the server as deleted, while a failing delete-all is reported as failed.
                switch (newBackEntity.getType()) {
                    case "静脉信息传输":
                        mRootView.showMessage("信息传输失败");
                        isNeedReSend = false;
                        break;
                    case "删除静脉":
                        if (entityTrans != null && "1".equals(newBackEntity.getCode())) {
                            if ("ALL".equals(entityTrans.getVeinId())) {
                                mRootView.showMessage("删除失败");
                            } else {
                                postDeleteFinger(entityTrans.getVeinId(), 0);
                                mRootView.showMessage("删除成功");
                            }
                        } else {
                            mRootView.showMessage("删除失败");
                        }
                        break;
                    case "物业端注册静脉信息":
                        mRootView.showMessage("信息注册失败");
                        break;
                }
                // Counts the item as processed only if a transfer was actually running, then
                // applies the same end-of-batch cleanup as the success path.
                if (fingerLenght > 0) {
                    mCurrentTrans++;
                }
                mCurrentIndex = -1;
                fingerLenght = 0;
                fingerData = "";
                if (mCurrentTrans >= mAllTrans) {
                    mRootView.hideProgressLoading();
                    mRootView.hideLoading();
                    mRootView.showMessage("同步完成");
                    if (disAll != null) {
                        disAll.dispose();
                    }
                    mCurrentTrans = 0;
                    mAllTrans = 0;
                    releaseBluetooth();
                }
            }

        }
    }

    /**
     * Reports state 4 for the synced card to the server on the io scheduler. The edit methods
     * queue a local record for later retry if the request fails.
     */
    private void postState(boolean isFinger, String cardId, final String mac) {
        Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        ArrayList<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
                        if (userInfoEntities != null && userInfoEntities.size() > 0) {
                            String xqId = userInfoEntities.get(0).getId();
                            if (isFinger) {
                                editFingerState(xqId, cardId, mac, 4, true);
                            } else {
                                editZhiWenState(xqId, cardId, mac, 4, true);
                            }
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onNotifyResult(Register register) {

    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean b) {

    }

    @Override
    public void dealOver(boolean b) {
    }

    /**
     * Only a failed write is surfaced; successful writes are acknowledged through
     * noNewNotifyResutlt.
     */
    @Override
    public void writerOnResponse(boolean b) {
        if (!b) {
            mRootView.showMessage("传输失败，请重新传输");
            mRootView.hideLoading();
        }
    }


    /**
     * Reads the connection status immediately, then acts after two seconds. A status other than 2
     * reconnects to connectingMac, or funnels to exSearchAgain when it is empty. Status 2 goes
     * straight to exSearchAgain, which reconnects when a MAC is set and releases when none is. A
     * timer error releases Bluetooth.
     */
    private void reConnect(final String mac) {
        final int connectStatus = mXMTClientSDK.getConnectStatus(mac);
        Observable.just(connectStatus)
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer != 2) {

                            if (!"".equals(connectingMac)) {
                                mXMTClientSDK.connect(connectingMac);
                            } else {
                                exSearchAgain();
                            }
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

    /**
     * Filters the entities to those belonging to the connected device and not in reg_state "1" or
     * "4". It then sends them one at a time, paced by mCurrentIndex. Each send starts with a
     * header write, and noNewNotifyResutlt drives the packets that follow.
     */
    private void tongBuAll(List<SyncDataEntity> syncDataEntities) {
        if (syncDataEntities == null || syncDataEntities.size() == 0) {
            mRootView.showMessage("没有数据要同步");
        } else {
            final List<SyncDataEntity> tongAll = new ArrayList<>();
            String mac1 = connectingMac;
            String mac2 = connectingFalseMac;
            for (SyncDataEntity dataEntity : syncDataEntities) {
                // An entity is kept when its finger MAC equals the connected MAC or its
                // fingerprint MAC equals the scan target.
                if (mac1.equals(dataEntity.getFinger_mac()) || mac2.equals(dataEntity.getZhiwen_mac())) {
                    if (!"1".equals(dataEntity.getReg_state()) && !"4".equals(dataEntity.getReg_state())) {
                        tongAll.add(dataEntity);
                    }
                }
            }
            if (tongAll.size() == 0) {
                mRootView.showMessage("没有数据要同步");
                return;
            }
            final SyncDataEntity[] data = tongAll.toArray(new SyncDataEntity[0]);
            mAllTrans = tongAll.size();
            mCurrentTrans = 0;
            veinId = "";
            mRootView.showLoading("正在连接...");
            mCurrentIndex = -1;
            // Same polling scheme as the UDP batches, but with a one-second delay and ten attempts
            // per item. mCurrentIndex returning to -1 is what lets the next item through.
            disAll = Observable.fromArray(data)
                    .delay(1, TimeUnit.SECONDS)
                    .flatMap(new Function<SyncDataEntity, ObservableSource<SyncDataEntity>>() {
                        @Override
                        public ObservableSource<SyncDataEntity> apply(SyncDataEntity syncDataEntity) throws Exception {
                            if (mCurrentIndex != -1) {
                                return null;
                            }
                            if (mCurrentTrans >= mAllTrans) {
                                return null;
                            }
                            mCurrentIndex = 0;
                            return Observable.just(tongAll.get(mCurrentTrans));
                        }
                    })
                    .retry(mAllTrans * 10, new Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable throwable) throws Exception {
                            if (mCurrentIndex != -1) {
                                return true;
                            }
                            return false;
                        }
                    }).map(new Function<SyncDataEntity, String>() {
                        @Override
                        public String apply(SyncDataEntity dataEntity) throws Exception {
                            // Sets the current user for the reply handlers, then builds the header
                            // JSON. The template is read from a cache file named after the last 20
                            // Base64 characters of the fingerprint URL for type "4", or of the
                            // finger URL otherwise.
                            mCurrentUser = dataEntity;
                            File fileDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                            String picName = "";
                            if ("4".equals(dataEntity.getType())) {
                                picName = EncodeUtils.base64Encode2String(dataEntity.getZhiwen_url().getBytes());
                            } else {
                                picName = EncodeUtils.base64Encode2String(dataEntity.getFinger_url().getBytes());
                            }
                            if (picName.length() > 20) {
                                picName = picName.substring(picName.length() - 20, picName.length());
                            }
                            File file = new File(fileDir, "FingerDir" + picName + "__");
                            String readFingerFile = FileIOUtils.readFile2String(file);
                            if (TextUtils.isEmpty(readFingerFile)) {
                                return "-1";
                            }
                            KLog.w(" readFinger  readFingerFile = " + readFingerFile.length());
                            VeinEntity veinEntity = new VeinEntity();
                            veinId = dataEntity.getZw_number();
                            veinEntity.setVeinId(veinId);
                            veinEntity.setUserId(dataEntity.getNewid());
                            veinEntity.setFloors(dataEntity.getLcqx());
                            String call_method = dataEntity.getCall_method();
                            // A call_method of "1" marks the template as direct; every other
                            // value, including empty, as not direct. A null call_method throws.
                            if (call_method.equals("1")) {
                                //1表示直梯
                                veinEntity.setDirect(true);
                            } else {
                                veinEntity.setDirect(false);
                            }
                            veinEntity.setCall_method(call_method);
                            veinEntity.setSjxz(false);
                            veinEntity.setManager(false);

                            // Empty validity dates fall back to fixed defaults. Set values are
                            // reparsed from "yyyy-MM-dd HH:mm" into "yyyyMMddHHmm", and
                            // unparseable text becomes the current time.
                            if (TextUtils.isEmpty(dataEntity.getYxq_start())) {
                                veinEntity.setYxqStart("201803071631");
                            } else {
                                long startTime = getDateLng(dataEntity.getYxq_start(), "yyyy-MM-dd HH:mm");
                                veinEntity.setYxqStart(getDateTime(startTime, "yyyyMMddHHmm"));
                            }
                            if (TextUtils.isEmpty(dataEntity.getYxq_end())) {
                                veinEntity.setYxqEnd("201902020202");
                            } else {
                                long endTime = getDateLng(dataEntity.getYxq_end(), "yyyy-MM-dd HH:mm");
                                veinEntity.setYxqEnd(getDateTime(endTime, "yyyyMMddHHmm"));
                            }

                            // Times drop their colon, so "08:30" becomes "0830". The daily window
                            // defaults to 0000–2359 and the week mask to a fixed seven-character
                            // pattern.
                            if (TextUtils.isEmpty(dataEntity.getYx_time_start())) {
                                veinEntity.setTimeStart("0000");
                            } else {
                                veinEntity.setTimeStart(dataEntity.getYx_time_start().replace(":", ""));
                            }
                            if (TextUtils.isEmpty(dataEntity.getYx_time_end())) {
                                veinEntity.setTimeEnd("2359");
                            } else {
                                veinEntity.setTimeEnd(dataEntity.getYx_time_end().replace(":", ""));
                            }
                            if (TextUtils.isEmpty(dataEntity.getYx_week())) {
                                veinEntity.setWeeks("0111111");
                            } else {
                                veinEntity.setWeeks(dataEntity.getYx_week());
                            }
                            veinEntity.setIsDisabled(dataEntity.getIsDisabled());
                            veinEntity.setInfo(readFingerFile);
                            String json = new Gson().toJson(veinEntity);
                            return json;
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
                        public void accept(String s) throws Exception {
                            if (TextUtils.isEmpty(s)) {
                                mCurrentIndex = -1;
                                mCurrentTrans++;
                                return;
                            } else if ("-1".equals(s)) {
                                mRootView.showMessage("传输数据为空");
                                mRootView.hideLoading();
                                mCurrentIndex = -1;
                                mCurrentTrans++;
                            } else {
                                // Writes the header, then records the template text and its length
                                // for slicing. Setting mCurrentIndex to 0 marks this item busy
                                // until replies finish it.
                                mXMTClientSDK.writeVein(connectingMac, s, 107000);
                                VeinEntity veinEntity = new Gson().fromJson(s, VeinEntity.class);
                                fingerData = veinEntity.getInfo();
                                fingerLenght = veinEntity.getInfo().length();
                                mCurrentIndex = 0;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // A chain error, including the final one once all items are done, resets
                        // the busy marker and releases Bluetooth.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                            mRootView.hideProgressLoading();
                            mCurrentIndex = -1;
                            releaseBluetooth();
                        }
                    });
        }


    }


    /**
     * Writes a delete request with the id "ALL" on the main thread. The reply is handled in the
     * "删除静脉" cases of noNewNotifyResutlt.
     */
    private void deleteFingerAll() {
        mRootView.showLoading("删除中...");
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        entityTrans = new VeinEntity();
                        entityTrans.setVeinId("ALL");
                        mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 105100);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    private void deleteZhiWenAll() {
        mRootView.showLoading("删除中...");
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        entityTrans = new VeinEntity();
                        entityTrans.setVeinId("ALL");
                        mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 105100);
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
     * Deletes one template by newid when the helper reports a new controller, otherwise by
     * zw_number. It returns early when mCurrentUser is null, even though the entity comes from the
     * argument.
     */
    public void deleteFinger(SyncDataEntity syncDataEntity) {
        if (mCurrentUser == null) {
            return;
        }
        mRootView.showLoading("删除中...");
        Observable.fromArray(syncDataEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<SyncDataEntity>() {
                    @Override
                    public void accept(SyncDataEntity dataEntity) throws Exception {
                        entityTrans = new VeinEntity();
                        if (Utils.isNewControl(mLiteOrmHelper)) {
                            entityTrans.setVeinId(dataEntity.getNewid());
                        } else {
                            entityTrans.setVeinId(dataEntity.getZw_number());
                        }
                        mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 105100);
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
     * Reports a deleted template to the server. It reads userInfoEntity, which only
     * sendSettingToNewControl assigns, so a null community record throws here.
     */
    private void postDeleteFinger(String veinId, int type) {
        this.mModel.deleteFinger(userInfoEntity.getId(), "", veinId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess()) {
                            baseEntityBaseJson.getResult().isSuccess();
                        }
                        mRootView.hideLoading();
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
     * Sends one slice of the template: characters from mCurrentIndex × packet size up to index,
     * announced with length l. The write code differs for the fingerprint path (scan MAC set) and
     * the vein path. A two-second watchdog then resends the same packet if no reply has advanced
     * mCurrentIndex.
     */
    private void sendFingerData(int l, int index) {
        entityTrans = new VeinEntity();
        entityTrans.setVeinId(veinId);
        entityTrans.setIndex(mCurrentIndex);
        entityTrans.setLenght(l);
        entityTrans.setInfo(fingerData.substring(mCurrentIndex * PACKAGELENGHT, index));
        if (TextUtils.isEmpty(connectingFalseMac)) {
            mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 107100);
        } else {
            mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 107110);
        }
        // Disposing the previous watchdog stops an acknowledged packet from being resent after its
        // successor has gone out.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // resend the same packet if no reply has advanced the index within 2 seconds
        disposable = Observable.just(mCurrentIndex)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Index 0 and the idle value -1 are never resent, so the first packet
                        // relies on the registration reply alone. A resend happens at most once
                        // per packet because the watchdog is not rearmed.
                        if (mCurrentIndex != 0 && mCurrentIndex != -1) {
                            if (mCurrentIndex == integer) {
                                if (TextUtils.isEmpty(connectingFalseMac)) {
                                    mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 107100);
                                } else {
                                    mXMTClientSDK.writeVein(connectingMac, new Gson().toJson(entityTrans), 107110);
                                }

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

    /**
     * Retries vein state reports that failed earlier. It loads the stored type-1 records and
     * resends each through editAllFingerState.
     */
    public void postTongBuFinger() {
        mLiteOrmHelper.getFingerStateList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans != null && fingerBeans.size() > 0) {
                            editAllFingerState(fingerBeans);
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
     * Resends each stored state with isNewRecord false, so a renewed failure is not stored again.
     * Each record is deleted from the local table right after its request is issued, not after the
     * server replies.
     */
    private void editAllFingerState(List<FingerBean> fingerBeans) {
        final ArrayList<UserInfoEntity> userInfoEntities = this.mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            final String xqId = userInfoEntities.get(0).getId();
            Observable.fromArray(fingerBeans.toArray(new FingerBean[fingerBeans.size()]))
                    .flatMap(new Function<FingerBean, ObservableSource<FingerBean>>() {
                        @Override
                        public ObservableSource<FingerBean> apply(FingerBean fingerBean) throws Exception {
                            editFingerState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), fingerBean.getCard_state(), false);
                            KLog.w(" FingerBean = " + fingerBean);
                            return Observable.just(fingerBean);
                        }
                    })
                    .map(new Function<FingerBean, Long>() {
                        @Override
                        public Long apply(FingerBean fingerBean) throws Exception {
                            return mLiteOrmHelper.deleteFingerState(fingerBean);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            KLog.w("editAllFingerState = " + aLong);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        }
    }


    /**
     * Same retry for stored fingerprint states, which are saved with type 2.
     */
    public void postTongBuZhiWen() {
        mLiteOrmHelper.getFingerStateList(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans != null && fingerBeans.size() > 0) {
                            editAllZhiWenState(fingerBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void editAllZhiWenState(List<FingerBean> fingerBeans) {
        final ArrayList<UserInfoEntity> userInfoEntities = this.mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            final String xqId = userInfoEntities.get(0).getId();
            Observable.fromArray(fingerBeans.toArray(new FingerBean[fingerBeans.size()]))
                    .flatMap(new Function<FingerBean, ObservableSource<FingerBean>>() {
                        @Override
                        public ObservableSource<FingerBean> apply(FingerBean fingerBean) throws Exception {
                            editZhiWenState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), fingerBean.getCard_state(), false);
                            KLog.w(" FingerBean = " + fingerBean);
                            return Observable.just(fingerBean);
                        }
                    })
                    .map(new Function<FingerBean, Long>() {
                        @Override
                        public Long apply(FingerBean fingerBean) throws Exception {
                            return mLiteOrmHelper.deleteFingerState(fingerBean);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            KLog.w("editAllFingerState = " + aLong);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        }
    }


    /**
     * Posts a vein state change. An empty MAC sends nothing. For first-time reports (isNewRecord
     * true), a failed or rejected request is saved locally as a type-1 record for
     * postTongBuFinger. Replays pass false and are never re-saved.
     */
    private void editFingerState(String xqId, final String cardId, final String fingerMac, int state, final boolean isNewRecord) {
        if (TextUtils.isEmpty(fingerMac)) {
            return;
        }

        this.mModel.editFingerState(xqId, cardId, fingerMac, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("editFingerState  baseEntityBaseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess()) {
                            // Nothing is stored when the server accepted the change, or when this
                            // is a replay whatever the server returned.
                            if (baseEntityBaseJson.getResult().isSuccess() || !isNewRecord) {
                                return;
                            }
                        }
                        FingerBean fingerBean = new FingerBean();
                        fingerBean.setCard_id(cardId);
                        fingerBean.setFinger_mac(fingerMac);
                        fingerBean.setType(1);
                        fingerBean.setCard_state(state);
                        mLiteOrmHelper.saveFingerStateList(fingerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isNewRecord) {
                            return;
                        }
                        FingerBean fingerBean = new FingerBean();
                        fingerBean.setCard_id(cardId);
                        fingerBean.setFinger_mac(fingerMac);
                        fingerBean.setType(1);
                        fingerBean.setCard_state(state);
                        mLiteOrmHelper.saveFingerStateList(fingerBean);
                    }
                });
    }

    /**
     * Fingerprint counterpart of editFingerState: same save rules, but stored records get type 2
     * so postTongBuZhiWen picks them up.
     */
    private void editZhiWenState(String xqId, final String cardId, final String fingerMac, int state, final boolean isNewRecord) {
        if (TextUtils.isEmpty(fingerMac)) {
            return;
        }

        this.mModel.editZhiWenState(xqId, cardId, fingerMac, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("editFingerState  baseEntityBaseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess()) {
                            if (baseEntityBaseJson.getResult().isSuccess() || !isNewRecord) {
                                return;
                            }
                        }
                        FingerBean fingerBean = new FingerBean();
                        fingerBean.setCard_id(cardId);
                        fingerBean.setFinger_mac(fingerMac);
                        fingerBean.setType(2);
                        fingerBean.setCard_state(state);
                        mLiteOrmHelper.saveFingerStateList(fingerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (!isNewRecord) {
                            return;
                        }
                        FingerBean fingerBean = new FingerBean();
                        fingerBean.setCard_id(cardId);
                        fingerBean.setFinger_mac(fingerMac);
                        fingerBean.setType(2);
                        fingerBean.setCard_state(state);
                        mLiteOrmHelper.saveFingerStateList(fingerBean);
                    }
                });
    }


    /**
     * 获取时间数据
     *
     * @param lnt1     毫秒数
     * @param pattern1 例如:yyyy-MM-dd HH:mm
     * @return 时间字符串
     */
    private static String getDateTime(long lnt1, String pattern1) {
        // Uses a fixed Chinese locale so digit and field output does not depend on the device
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern1, Locale.CHINA);
        return formatter.format(new Date(lnt1));
    }


    /**
     * 字符串转换为时间戳，解析失败时返回当前时间
     *
     * @param str      时间字符串
     * @param patternt 例如 pattern:yyyyMMddHHmm
     * @return 时间戳
     */
    private static long getDateLng(String str, String patternt) {
        long lng = System.currentTimeMillis();
        // Parsing uses the default locale. The pattern must match the input exactly, e.g.
        // "yyyy-MM-dd HH:mm" as tongBuAll passes it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternt);
        Date date;
        try {
            date = simpleDateFormat.parse(str);
            long ts = date.getTime();
            lng = ts;
        } catch (Exception e) {
        }
        return lng;
    }

    /**
     * Stages a multi-item delete queue as a copy of the given collection for syncDelIdAll.
     */
    public void setAllDelEntity(List<DelDataEntity> valuesCollection) {
        mDelDataList = new ArrayList<>();
        mDelDataList.addAll(valuesCollection);
    }
}
