/*
 * Presenter for a control-host settings screen that sends commands over UDP and stores what comes
 * back. getData must run first: it creates the UdpHelp client, records the screen's command type
 * in mType and loads the host list from the database. The view's setters record the pending
 * parameters (operation state, run window, voice fields, SET_VOICE). sendSearchDev then starts a
 * device search, and its "ORDER_Search" reply, passed to udnMsgEvent, calls sendMsgNewControl to
 * send the command that mType selects. Later replies come back through udnMsgEvent, which shows
 * messages and saves confirmed results to SpUtilsHelper or LiteOrmHelper.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.SettingNewControlContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlMCardEntity;
import com.norrano.property.mvp.model.entity.PBCardEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.VoiceLCBean;
import com.alroza.newcontrol.udp.UdpHelp;
import com.selnedex.wan.demo.common.TimeType;
import com.selnedex.wan.demo.entity.MsgEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SettingNewControlPresenter extends BasePresenter<SettingNewControlContract.Model, SettingNewControlContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * Created by getData; every send and search goes through it, so calling sendSearchDev or
     * sendMsgNewControl before getData fails on null.
     */
    private UdpHelp udpHelp;
    /**
     * Command type given to getData; it picks the branch in sendMsgNewControl and, for the card
     * reply, which view list is saved.
     */
    private String mType;
    /**
     * Disposed and cleared at the start of each udnMsgEvent call.
     */
    private Disposable disControl;
    /**
     * Defaults to true; getDevTime and setDevTime switch it, choosing between reading and writing
     * the device clock in the SetTiming command.
     */
    private boolean isShowDevTime = true;
    private boolean isSendSucc = true;
    /**
     * Floor labels for the room or card filter, with the 全部 entry at index 0. getRoomsByUnitId and
     * getCardsByUnitId both rebuild it, so it holds whichever list loaded last.
     */
    private List<String> mLcs;
    /**
     * Floor labels for the room query, with no 全部 entry; queryLcChange indexes into it.
     */
    private List<String> mQueryLcs;
    private boolean isQuery;
    private List<NewControlCardEntity.Card> cardsAll;
    private List<RoomListEntity.Room> roomsAll;
    private List<String> mRooms;
    /**
     * Operation choice set by setNoRoomState: "01" selects the enable calls and the PB key list,
     * and any other non-empty value selects the disable calls and the open key list.
     */
    private String noRoomState;
    private String runStart;
    private String runEnd;
    /**
     * Floor number for the room query; it stays 0 until queryLcChange runs, and the query refuses
     * any value of 0 or less.
     */
    private int mLc;
    /**
     * The four voice fields hold either values read back by the YuYin06 reply or values queued by
     * the voice setters; the YuYin reply saves them as they stand.
     */
    private int voiceType;
    private int voiceSPeed;
    private int voiceVoice;
    private int voiceOpen;
    private int visitorType;
    private List<String> downloadLc;
    private NewControlEntity mCurrentNewControl;
    /**
     * Names which voice parameter the VOICE_SET_ALL command sends; each voice setter overwrites
     * it, so only the most recently set parameter is sent.
     */
    private String SET_VOICE;
    /**
     * Voice prompt list built from the YuYin07 reply or supplied by setVoiceContents; the YuYin04
     * reply reads its update flags.
     */
    private List<VoiceLCBean> voiceContents;

    /**
     * Starting with mLc at 0 makes a room query fail until a floor is picked, and the empty
     * SET_VOICE matches no case of the VOICE_SET_ALL switch.
     */
    @Inject
    public SettingNewControlPresenter(SettingNewControlContract.Model model, SettingNewControlContract.View rootView) {
        super(model, rootView);
        mLc = 0;
        SET_VOICE = "";
    }

    /**
     * Handles one device reply: it clears the loading state, disposes any pending control
     * subscription, then branches on the reply code. Most codes only show the reply text when it
     * is non-empty; the rest also save state or chain the next request.
     */
    public void udnMsgEvent(MsgEvent msgEvent) {
        mRootView.hideLoading();
        isSendSucc = true;
        if (disControl != null) {
            disControl.dispose();
            disControl = null;
        }
        switch (msgEvent.getCode()) {
            case "ORDER_Get_No_Rooms":
                if (msgEvent.isSuccess()) {
                    // The room list is shown only on success, but the message is shown either way.
                    mRootView.showQueryRooms(msgEvent.getRoomsList());
                }
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_GET_Time"://获取时间。
                String timeDev = msgEvent.getMsg();
                if (!TextUtils.isEmpty(timeDev)) {
                    mRootView.showDevTime(timeDev);
                } else {
                    // An empty time reply counts as a failure.
                    mRootView.showMessage("获取失败");
                }
                break;
            case "ORDER_SET_Time"://设置时间。
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_KEY_Time":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_VisitorTime":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_VisitorRS485":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_STATE_KaiFang":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_STATE_FenCeng":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_STATE_YuYin04":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                // Saves only on success and only when a voice list and a current host exist.
                if (msgEvent.isSuccess() && voiceContents != null && !voiceContents.isEmpty() && mCurrentNewControl != null) {
                    // id:mac:updated ids:updated contents
                    StringBuilder idBuilder = new StringBuilder(mCurrentNewControl.getId() + ":" + mCurrentNewControl.getDt_mac_id() + ":");
                    boolean isNeedSave = false;
                    for (VoiceLCBean voiceLCBean : voiceContents) {
                        if (voiceLCBean.isUpdate()) {
                            idBuilder.append(voiceLCBean.getId()).append(",");
                            isNeedSave = true;
                        }
                    }

                    // Drops the trailing comma. When no bean is flagged, this removes the colon
                    // after the MAC instead, but isNeedSave then stays false and nothing is saved.
                    idBuilder.setLength(idBuilder.length() - 1);
                    idBuilder.append(":");

                    for (VoiceLCBean voiceLCBean : voiceContents) {
                        if (voiceLCBean.isUpdate()) {
                            idBuilder.append(voiceLCBean.getContent()).append(",");
                        }
                    }

                    // For host id 7, MAC "A1" and updated beans 2 and 5 with contents "x" and "y",
                    // the saved string is "7:A1:2,5:x,y".
                    idBuilder.setLength(idBuilder.length() - 1);

                    if (isNeedSave) {
                        mSpUtilsHelper.saveVoiceContent(idBuilder.toString());
                    }
                }
                break;
            case "ORDER_SET_STATE_YuYin06":    //查询语音参数和音源
                // Reply of the voice parameter query. A read info of "0,1,5,3" sets voiceOpen 0,
                // voiceType 1, voiceVoice 5 and voiceSPeed 3; replies with fewer than four fields
                // are ignored.
                String readInfo06 = msgEvent.getReadInfo();
                if (!TextUtils.isEmpty(readInfo06)) {
                    String[] readInfo = readInfo06.split(",");
                    if (readInfo.length >= 4) {
                        voiceOpen = Integer.parseInt(readInfo[0]);
                        voiceType = Integer.parseInt(readInfo[1]);
                        voiceVoice = Integer.parseInt(readInfo[2]);
                        voiceSPeed = Integer.parseInt(readInfo[3]);
                        String lcsInfo = msgEvent.getLog();
                        if (!TextUtils.isEmpty(lcsInfo)) {
                            mRootView.showVoiceLc(lcsInfo);
                        }
                        mRootView.showVoicePre(voiceOpen, voiceType, voiceVoice, voiceSPeed);
                        // Chains the content query, so a parameter read is followed by a YuYin07
                        // reply.
                        udpHelp.newControlGetVoiceContents();
                    }
                }
                break;
            case "ORDER_SET_STATE_YuYin07":    //查询语音内容
                String readInfo07 = msgEvent.getReadInfo();
                if (!TextUtils.isEmpty(readInfo07)) {
                    String[] readInfo = readInfo07.split(",");
                    // Needs at least 50 fields, but only the first VOICETITLE.length of them are
                    // read, one per title, with bean ids starting at 1.
                    if (readInfo.length != 0 && readInfo.length >= 50) {
                        voiceContents = new ArrayList<>();
                        for (int i = 0; i < VoiceLCBean.VOICETITLE.length; i++) {
                            VoiceLCBean voiceLCBean = new VoiceLCBean(i + 1, readInfo[i]);
                            voiceContents.add(voiceLCBean);
                        }
                        mRootView.showVoiceContents(voiceContents);
                    }
                }
                break;
            case "ORDER_SET_STATE_YuYin"://语音设置状态（打开关闭音源语速）
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                if (msgEvent.isSuccess() && mCurrentNewControl != null) {
                    // For host id 7 and MAC "A1" with fields 0, 1, 5, 3, the saved string is
                    // "7:A1:0,1,5,3".
                    String voice = mCurrentNewControl.getId() + ":" + mCurrentNewControl.getDt_mac_id() + ":" + voiceOpen + "," + voiceType + "," + voiceVoice + "," + voiceSPeed;
                    mSpUtilsHelper.saveVoicePre(voice);
                }

                break;
            case "ORDER_SET_STATE_NoRoomNum":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                // Saves the menpai of every room in the view's list. A failed reply or an unset
                // operation state returns before any saving.
                List<RoomListEntity.Room> roomsNoList = mRootView.getNoRoomsList();
                if (!msgEvent.isSuccess() || TextUtils.isEmpty(noRoomState)) {
                    return;
                }
                List<String> dataRoomKeys = new ArrayList<>();
                for (RoomListEntity.Room room : roomsNoList) {
                    dataRoomKeys.add(room.getMenpai());
                }
                // "01" stores the keys as PB room keys; any other state stores them as open room
                // keys.
                if ("01".equals(noRoomState)) {
                    mSpUtilsHelper.setRoomPbKey(dataRoomKeys);
                } else {
                    mSpUtilsHelper.setRoomOpenKey(dataRoomKeys);
                }
                break;
            case "ORDER_SET_STATE_NoCardNum":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                if (!msgEvent.isSuccess() || TextUtils.isEmpty(mType)) {
                    return;
                }
                // The view's card list is the default; the no-card screen saves its own list
                // instead.
                List<NewControlCardEntity.Card> cardsList = mRootView.getCardsList();
                if (mType.equals("newcontrol_NoCardNum")) {
                    cardsList = mRootView.getNoCardsList();
                }
                if (TextUtils.isEmpty(noRoomState)) {
                    return;
                }
                List<PBCardEntity> cardsData = new ArrayList<>();
                for (NewControlCardEntity.Card card : cardsList) {
                    PBCardEntity pbCardEntity = new PBCardEntity();
                    pbCardEntity.setMenpai(card.getMenpai());
                    pbCardEntity.setNewid(card.getNewid());
                    // Op method 1 marks the enable operation ("01") and 2 marks any other state.
                    pbCardEntity.setOpMethod("01".equals(noRoomState) ? 1 : 2);
                    pbCardEntity.setUnit(card.getUnit());
                    pbCardEntity.setUser_name(card.getUser_name());
                    cardsData.add(pbCardEntity);
                }
                mLiteOrmHelper.addCardPB(cardsData);
                break;
            case "ORDER_SET_RLC":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_Reset":       //通知控制主机复位。
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_Run":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_SET_STATE_Sys_Stop":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_Reboot":
                if (!TextUtils.isEmpty(msgEvent.getMsg())) {
                    mRootView.showMessage(msgEvent.getMsg());
                }
                break;
            case "ORDER_Search":

                // The search reply only confirms the connection, and the command chosen by mType
                // is sent from here.
                sendMsgNewControl();
                break;
            default:
                break;
        }

    }

    /**
     * Drops the injected references, closes the database helper and releases the UDP client when
     * it was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
        mLiteOrmHelper.closeLite();
        if (udpHelp != null) {
            udpHelp.release();
        }
    }

    /**
     * Every type loads the same host list; the type is kept in mType to choose the command sent
     * later.
     */
    public void getData(String type, Context context) {
        udpHelp = UdpHelp.getInstance(context, "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw");
        mType = type;
        switch (type) {
            case "newcontrol_stop":
                getNewControlFromDB();
                break;
            case "newcontrol_reset":
                getNewControlFromDB();
                break;
            default:
                getNewControlFromDB();
                break;
        }
    }

    /**
     * Reads the stored control hosts on an IO thread and hands them to the view on the main
     * thread. The subscription is bound to the view's lifecycle, and errors are only printed.
     */
    private void getNewControlFromDB() {
        mLiteOrmHelper.getNewControlList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<NewControlEntity>>() {
                    @Override
                    public void accept(List<NewControlEntity> list) throws Exception {
                        mRootView.showNewControlList(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * getData must run first so udpHelp exists. 8000C devices use the face search, which also
     * takes faceIp.
     */
    public void sendSearchDev(String ip, String wifiName, String faceIp) {
        // Starts the client if it is not running, so a search after a stop works again.
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("正在连接");
        // The Wi-Fi name decides the search variant: 8000C networks also pass the face IP.
        if (Utils.is8000C(wifiName)) {
            udpHelp.newControlSearchDevFace(ip, faceIp);
        } else {
            udpHelp.newControlSearchDev(ip);
        }
    }

    /**
     * Sends the command selected by mType, reading its parameters from the view or from fields set
     * earlier. Its reply returns through udnMsgEvent, which hides the loading shown here.
     */
    private void sendMsgNewControl() {
        KLog.w(" sendMsgNewControl  mType = " + mType);
        if (!udpHelp.isLife()) {
            udpHelp.startClient();
        }
        mRootView.showLoading("数据传输中...");
        switch (mType) {
            case "newcontrol_Run":
                // A unit string "3-5" gives danyuan 3 and unit 5. A string without a dash leaves
                // both at 0.
                String unitRun = mRootView.getUnit();
                int danyuan = 0;
                int unit = 0;
                if (!TextUtils.isEmpty(unitRun) && unitRun.contains("-")) {
                    String[] strArray = unitRun.split("-");
                    danyuan = Integer.parseInt(strArray[0]);
                    unit = Integer.parseInt(strArray[1]);
                }
                // Host types 1 and 2 always send unit and id 0, whatever the view holds. The same
                // override follows each unit parse below.
                if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                    danyuan = 0;
                    unit = 0;
                }
                // The run window is sent only when setRunTime has supplied both a start and an
                // end.
                if (!TextUtils.isEmpty(runStart) && !TextUtils.isEmpty(runEnd)) {
                    udpHelp.newControlSendRun(danyuan, unit, runStart, runEnd);
                }
                break;
            case "newcontrol_stop":
                udpHelp.newControlStop();
                // Loading is hidden right after the stop is sent rather than on a reply.
                mRootView.hideLoading();
                break;
            case "newcontrol_reset":
                udpHelp.newControlReset();
                break;
            case "newcontrol_Sys_Stop":
                udpHelp.newControlSysStop();
                break;
            case "newcontrol_SetTiming": //获取或设置时间
                // getDevTime queues a read of the device clock; setDevTime queues a write.
                if (isShowDevTime) {
                    udpHelp.newControlGetTime();
                } else {
                    udpHelp.newControlSetTime();
                }
                break;
            case "newcontrol_SET_KEY_Time":
                // A set type of "02" maps to ShouDong and "03" to Face; any other value keeps
                // ZhiDa. When isSetType is false, the visitor time is set instead.
                if (mRootView.isSetType()) {
                    TimeType timeType = TimeType.ZhiDa;
                    if ("02".equals(mRootView.getSetType())) {
                        timeType = TimeType.ShouDong;
                    } else if ("03".equals(mRootView.getSetType())) {
                        timeType = TimeType.Face;
                    }

                    udpHelp.newControlSetKeyTime(timeType, mRootView.getCurrentTime());
                } else {
                    udpHelp.newControlSetVisitorTime(mRootView.getCurrentTime());
                }
                break;
            case "newcontrol_NoRoomNum":
                // In query mode the floor chosen through queryLcChange is sent. Otherwise the room
                // numbers in the view's list are enabled or disabled by noRoomState.
                if (isQuery) {
                    if (mLc <= 0) {
                        mRootView.showMessage("楼层信息不对");
                        return;
                    }
                    udpHelp.newControlGetNoRooms(mLc);
                } else {
                    List<RoomListEntity.Room> roomsNoList = mRootView.getNoRoomsList();
                    if (TextUtils.isEmpty(noRoomState)) {
                        mRootView.showMessage("请选择操作类型");
                        return;
                    }
                    List<String> roomsListStr = new ArrayList<>();
                    for (RoomListEntity.Room room : roomsNoList) {
                        // The command carries room numbers (fangjian), while the reply handler
                        // saves the menpai keys of the same list.
                        roomsListStr.add(room.getFangjian());
                    }

                    String unitRoom = mRootView.getUnit();
                    int unitRommNum = 0;
                    int idnRom = 0;
                    if (!TextUtils.isEmpty(unitRoom) && unitRoom.contains("-")) {
                        String[] strArrayRoom = unitRoom.split("-");
                        unitRommNum = Integer.parseInt(strArrayRoom[0]);
                        idnRom = Integer.parseInt(strArrayRoom[1]);
                    }
                    if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                        unitRommNum = 0;
                        idnRom = 0;
                    }
                    if ("01".equals(noRoomState)) {
                        udpHelp.newControlNoRoomsEnable(roomsListStr, unitRommNum, idnRom);
                    } else {
                        udpHelp.newControlNoRoomsDisEnable(roomsListStr, unitRommNum, idnRom);
                    }
                }
                break;

            case "newcontrol_STATE_KaiFang":
                // Sends the floor list chosen in the view, with the parsed unit and id.
                List<Integer> lcListWrith = mRootView.getLcList();

                String unitRunWrith = mRootView.getUnit();
                int outPutWrith = 0;
                int idnWrith = 0;
                if (!TextUtils.isEmpty(unitRunWrith) && unitRunWrith.contains("-")) {
                    String[] strArray = unitRunWrith.split("-");
                    outPutWrith = Integer.parseInt(strArray[0]);
                    idnWrith = Integer.parseInt(strArray[1]);
                }
                if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                    outPutWrith = 0;
                    idnWrith = 0;
                }
                udpHelp.newControlKaiFangLc(lcListWrith, outPutWrith, idnWrith);
                break;
            case "newcontrol_STATE_FenCeng":
                List<Integer> lcList = mRootView.getLcList();

                String unitRunWrib = mRootView.getUnit();
                int outPutWrib = 0;
                int idnWrib = 0;
                if (!TextUtils.isEmpty(unitRunWrib) && unitRunWrib.contains("-")) {
                    String[] strArray = unitRunWrib.split("-");
                    outPutWrib = Integer.parseInt(strArray[0]);
                    idnWrib = Integer.parseInt(strArray[1]);
                }
                if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                    outPutWrib = 0;
                    idnWrib = 0;
                }
                udpHelp.newControlSetFenCengState(lcList, outPutWrib, idnWrib);
                break;
            case "newcontrol_NoCardNum":
                List<NewControlCardEntity.Card> cardsList = mRootView.getNoCardsList();
                if (TextUtils.isEmpty(noRoomState)) {
                    mRootView.showMessage("请选择操作类型");
                    return;
                }

                List<Integer> cardsStr = new ArrayList<>();
                for (NewControlCardEntity.Card card : cardsList) {
                    // A card with an empty newid is sent as 0; any other newid must parse as an
                    // integer.
                    cardsStr.add(TextUtils.isEmpty(card.getNewid()) ? 0 : Integer.parseInt(card.getNewid()));
                }

                String unitRu = mRootView.getUnit();
                int output = 0;
                int id = 0;
                if (!TextUtils.isEmpty(unitRu) && unitRu.contains("-")) {
                    String[] strArray = unitRu.split("-");
                    output = Integer.parseInt(strArray[0]);
                    id = Integer.parseInt(strArray[1]);
                }
                if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                    output = 0;
                    id = 0;
                }
                if ("01".equals(noRoomState)) {
                    udpHelp.newControlNoCardsEnable(cardsStr, output, id);
                } else {
                    udpHelp.newControlNoCardsDisEnable(cardsStr, output, id);
                }
                break;
            case "newcontrol_MCardNum":
                // Uses the full card list (filled from the database or by getMCardsId) with the
                // same enable and disable calls as the no-card case.
                List<NewControlCardEntity.Card> cardsControlLink = mRootView.getCardsList();
                if (TextUtils.isEmpty(noRoomState)) {
                    mRootView.showMessage("请选择操作类型");
                    return;
                }

                List<Integer> cardsLinkStr = new ArrayList<>();
                for (NewControlCardEntity.Card card : cardsControlLink) {
                    cardsLinkStr.add(TextUtils.isEmpty(card.getNewid()) ? 0 : Integer.parseInt(card.getNewid()));
                }

                String unitLinkRu = mRootView.getUnit();
                int outputLink = 0;
                int idLink = 0;
                if (!TextUtils.isEmpty(unitLinkRu) && unitLinkRu.contains("-")) {
                    String[] strArray = unitLinkRu.split("-");
                    outputLink = Integer.parseInt(strArray[0]);
                    idLink = Integer.parseInt(strArray[1]);
                }
                if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                    outputLink = 0;
                    idLink = 0;
                }
                if ("01".equals(noRoomState)) {
                    udpHelp.newControlNoCardsEnable(cardsLinkStr, outputLink, idLink);
                } else {
                    udpHelp.newControlNoCardsDisEnable(cardsLinkStr, outputLink, idLink);
                }
                break;
            case "VISITOR_SET":
                // visitorType is held to 0 to 99 by setVisitorType.
                udpHelp.newControlSetVisitorRS485Type(visitorType);
                break;
            case "VOICE_SET_ALL":
                // Chooses the sub-command from SET_VOICE, which the last voice setter called
                // decides.
                switch (SET_VOICE) {
                    case "VOICE_LC"://设置语音参数--楼层
                        String unitleix = mRootView.getUnit();
                        int outputleix = 0;
                        int idleix = 0;
                        if (!TextUtils.isEmpty(unitleix) && unitleix.contains("-")) {
                            String[] strArray = unitleix.split("-");
                            outputleix = Integer.parseInt(strArray[0]);
                            idleix = Integer.parseInt(strArray[1]);
                        }
                        if (mCurrentNewControl.getType() == 1 || mCurrentNewControl.getType() == 2) {
                            outputleix = 0;
                            idleix = 0;
                        }
                        udpHelp.newControlPutRlc(outputleix, idleix, downloadLc);
                        break;
                    case "VOICE_OPEN"://设置语音参数--打开关闭语音
                        // setVoiceOpen stores 0 for open, so this passes true when the voice
                        // should be switched on.
                        udpHelp.newControlOpenOrCloseSound(voiceOpen == 0);
                        break;
                    case "VOICE_TYPE"://设置语音参数--音源
                        udpHelp.newControlSetSoundType(voiceType);
                        break;
                    case "VOICE_SPEED"://设置语音参数--语速
                        udpHelp.newControlSetSpeed(voiceSPeed);
                        break;
                    case "VOICE_VOICE"://设置语音参数--音量
                        udpHelp.newControlSetSound(voiceVoice);
                        break;
                    case "VOICE_CONTENT"://设置语音参数--内容
                        // Sends the content of every bean in order, flagged or not.
                        List<String> contentsList = new ArrayList<>();
                        for (VoiceLCBean voiceLCBean : voiceContents) {
                            contentsList.add(voiceLCBean.getContent());
                        }
                        udpHelp.newControlSetSoundContents(contentsList);
                        break;
                    case "GET_VOICE_CONTENT"://获取语音参数
                        udpHelp.newControlGetVoiceParameter();
                        break;
                }
                break;
            case "newcontrol_Reboot":
                udpHelp.newControlReboot();
                break;
        }

    }

    /**
     * Loads the unit's rooms and builds floor labels by dropping the last two digits of each room
     * number: "1203" gives "12" and "305" gives "3". Numbers of two characters or fewer add no
     * floor. Each floor is added once, after 全部.
     */
    public void getRoomsByUnitId(String id) {
        mLiteOrmHelper.getRoomsNumByIdlList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<RoomListEntity.Room>>() {
                    @Override
                    public void accept(List<RoomListEntity.Room> rooms) throws Exception {
                        roomsAll = rooms;
                        mLcs = new ArrayList<>();
                        mLcs.add("全部");
                        for (RoomListEntity.Room room : rooms) {
                            String venue = room.getFangjian();
                            if (venue.length() > 2) {
                                String lc = venue.substring(0, venue.length() - 2);
                                if (!mLcs.contains(lc)) {
                                    mLcs.add(lc);
                                }
                            }
                        }
                        mRootView.showNoRoomGridList(rooms);
                        mRootView.showNoRoomLcList(mLcs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Ignored until getQueryLcByUnit has filled the query floors; the chosen label must parse as
     * an integer.
     */
    public void queryLcChange(int stringItem) {
        if (mQueryLcs != null) {
            mLc = Integer.parseInt(mQueryLcs.get(stringItem));
        }
    }

    /**
     * Filters the room grid by the floor at the given position; 全部 shows every loaded room. A room
     * matches when its number minus the last two digits equals the floor, so floor "1" matches
     * "105" but not "1203".
     */
    public void LcChange(int positon) {
        if (mLcs != null) {
            String lc = mLcs.get(positon);
            if ("全部".equals(lc)) {
                mRootView.showNoRoomGridList(roomsAll);
            } else {
                List<RoomListEntity.Room> roomsShow = new ArrayList<>();
                for (RoomListEntity.Room room : roomsAll) {
                    String vanue = room.getFangjian();
                    if (vanue.contains(lc) && lc.equals(vanue.substring(0, vanue.length() - 2))) {
                        roomsShow.add(room);
                    }
                }
                mRootView.showNoRoomGridList(roomsShow);
            }
        }
    }

    public void setNoRoomState(String s) {
        noRoomState = s;
    }

    /**
     * Loads the unit's cards and builds floor and room filters from each menpai. "1-2-1203" splits
     * into three parts, so the room is "1203" and the floor "12". Menpai with fewer than three
     * dash parts, or of two characters or fewer, are skipped; a two-character room gives an empty
     * floor label.
     */
    public void getCardsByUnitId(String id) {
        mLiteOrmHelper.getCardNumByUnitIdList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<NewControlCardEntity.Card>>() {
                    @Override
                    public void accept(List<NewControlCardEntity.Card> cards) throws Exception {
                        cardsAll = cards;
                        mLcs = new ArrayList<>();
                        mLcs.add("全部");
                        mRooms = new ArrayList<>();
                        mRooms.add("全部");
                        for (NewControlCardEntity.Card card : cards) {
                            String menpai = card.getMenpai();
                            String[] venueA = menpai.split("-");
                            if (menpai.length() <= 2 || venueA.length < 3) {
                                continue;
                            }
                            String venue = venueA[venueA.length - 1];

                            if (TextUtils.isEmpty(venue) || venue.length() < 2) {
                                continue;
                            }
                            String lc = venue.substring(0, venue.length() - 2);
                            if (!mLcs.contains(lc)) {
                                mLcs.add(lc);
                            }
                            if (!mRooms.contains(venue)) {
                                mRooms.add(venue);
                            }

                        }
                        mRootView.showNoCardGridList(cards);
                        mRootView.showNoRoomLcList(mLcs);
                        mRootView.showLcRoomList(mRooms);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Rebuilds the room filter for the chosen floor and shows the matching cards; 全部 lists every
     * room and card. The room is the part after the last dash, and here one dash part is enough,
     * unlike the loader.
     */
    public void cardLcChange(int position) {
        if (mLcs != null) {
            String lc = mLcs.get(position);
            mRooms = new ArrayList<>();
            mRooms.add("全部");
            if ("全部".equals(lc)) {
                for (NewControlCardEntity.Card card : cardsAll) {
                    String menpai = card.getMenpai();
                    String[] venueA = menpai.split("-");
                    if (menpai.length() <= 2 || venueA.length <= 0) {
                        continue;
                    }
                    String venue = venueA[venueA.length - 1];
                    if (!mRooms.contains(venue)) {
                        mRooms.add(venue);
                    }
                }
                mRootView.showLcRoomList(mRooms);
                mRootView.showNoCardGridList(cardsAll);
            } else {
                List<NewControlCardEntity.Card> cardsLc = new ArrayList<>();
                for (NewControlCardEntity.Card card : cardsAll) {
                    String menpai = card.getMenpai();
                    String[] venueA = menpai.split("-");
                    if (menpai.length() <= 2 || venueA.length <= 0) {
                        continue;
                    }
                    String venue = venueA[venueA.length - 1];
                    if (venue.length() >= 2 && lc.equals(venue.substring(0, venue.length() - 2))) {
                        cardsLc.add(card);
                        if (!mRooms.contains(venue)) {
                            mRooms.add(venue);
                        }
                    }
                }
                mRootView.showLcRoomList(mRooms);
                mRootView.showNoCardGridList(cardsLc);
            }
        }
    }

    /**
     * Filters cards by floor and room positions in mLcs and mRooms, so cardLcChange must have
     * built mRooms for the chosen floor first.
     */
    public void cardLcRoomChange(int lcPosition, int roomPosition) {
        if (mLcs != null) {
            String lc = mLcs.get(lcPosition);
            String roomStr = mRooms.get(roomPosition);
            if ("全部".equals(lc) && "全部".equals(roomStr)) {//都等于全部
                mRootView.showNoCardGridList(cardsAll);
                return;
            } else if ("全部".equals(roomStr)) { //楼层有数据，房间是全部
                List<NewControlCardEntity.Card> cardsLc = new ArrayList<>();
                for (NewControlCardEntity.Card card : cardsAll) {
                    String menpai = card.getMenpai();
                    int index = menpai.lastIndexOf("-");
                    // For "1-2-1203" the last dash is at 3, so the floor is the text from 4 up to
                    // two before the end, "12"; the length check keeps that range valid.
                    if (menpai.length() - 2 >= index + 1 && menpai.contains(lc) && lc.equals(menpai.substring(index + 1, menpai.length() - 2))) {
                        cardsLc.add(card);
                    }
                }
                mRootView.showNoCardGridList(cardsLc);
            } else { //具体房间展示
                List<NewControlCardEntity.Card> cardsRoom = new ArrayList<>();
                for (NewControlCardEntity.Card card : cardsAll) {
                    String menpai = card.getMenpai();
                    int index = menpai.lastIndexOf("-");
                    // With no dash the index is -1, so the whole menpai is compared with the room.
                    String roomNumAll = menpai.substring(index + 1, menpai.length());
                    if (roomStr.equals(roomNumAll)) {
                        cardsRoom.add(card);
                    }
                }
                mRootView.showNoCardGridList(cardsRoom);
            }
        }
    }

    public void getDevTime() {
        isShowDevTime = true;
    }

    public void setDevTime() {
        isShowDevTime = false;
    }

    public void setRunTime(String startTime, String endTime) {
        this.runStart = startTime;
        this.runEnd = endTime;
    }

    /**
     * Builds the query floor list the same way as getRoomsByUnitId but without 全部, and keeps it in
     * mQueryLcs for queryLcChange.
     */
    public void getQueryLcByUnit(String unitId) {
        mLiteOrmHelper.getRoomsNumByIdlList(unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<RoomListEntity.Room>>() {
                    @Override
                    public void accept(List<RoomListEntity.Room> rooms) throws Exception {
                        mQueryLcs = new ArrayList<>();
                        for (RoomListEntity.Room room : rooms) {
                            String venue = room.getFangjian();
                            if (venue.length() > 2) {
                                String lc = venue.substring(0, venue.length() - 2);
                                if (!mQueryLcs.contains(lc)) {
                                    mQueryLcs.add(lc);
                                }
                            }
                        }
                        mRootView.showQueryLcs(mQueryLcs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * True selects the floor query in the room command, false the enable or disable of the listed
     * rooms.
     */
    public void setIsQueryRoom(boolean isQueryRoom) {
        isQuery = isQueryRoom;
    }

    /**
     * Floor labels for the given host come from Utils and go straight to the view.
     */
    public void getLCNumByControl(NewControlEntity control) {
        List<String> lcList = Utils.getLCNumByControl(control);
        mRootView.showLcList(lcList);
    }

    /**
     * Loads the stored cards for the full card command and turns them into the card type the view
     * and filters use. An empty result leaves cardsAll and the view unchanged.
     */
    public void getMCardsId() {
        mLiteOrmHelper.getMCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<NewControlMCardEntity>>() {
                    @Override
                    public void accept(List<NewControlMCardEntity> newCards) throws Exception {
                        if (!newCards.isEmpty()) {
                            List<NewControlCardEntity.Card> cards = new ArrayList<>();
                            for (NewControlMCardEntity ncc : newCards) {
                                NewControlCardEntity.Card card = new NewControlCardEntity.Card();
                                card.setId(ncc.getId());
                                card.setCall_method(ncc.getCall_method());
                                card.setMenpai(ncc.getMenpai());
                                card.setNewid(ncc.getNewid());
                                card.setUnit(ncc.getUnit());
                                card.setUser_name(ncc.getUser_name());
                                cards.add(card);
                            }
                            cardsAll = cards;
                            mRootView.showMCardGridList(cards);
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
     * Clamps to 0 to 99: -5 becomes 0 and 150 becomes 99.
     */
    public void setVisitorType(int visitorType) {
        if (visitorType < 0) {
            visitorType = 0;
        }
        if (visitorType > 99) {
            visitorType = 99;
        }
        this.visitorType = visitorType;
    }

    /**
     * Stores the voice source and marks it as the parameter VOICE_SET_ALL sends; the other voice
     * setters below work the same way.
     */
    public void setVoiceType(int voicePreType) {
        this.voiceType = voicePreType;
        SET_VOICE = "VOICE_TYPE";
    }

    public void setVoiceSpeed(int speedType) {
        this.voiceSPeed = speedType;
        SET_VOICE = "VOICE_SPEED";
    }

    public void setVoiceVoice(int voiceType) {
        this.voiceVoice = voiceType;
        SET_VOICE = "VOICE_VOICE";
    }

    /**
     * Open is stored as 0 and closed as 1; YuYin06 and the YuYin save use this coding.
     */
    public void setVoiceOpen(boolean open) {
        voiceOpen = open ? 0 : 1;
        SET_VOICE = "VOICE_OPEN";
    }

    public void setDownloadLc(List<String> downloadLc) {
        this.downloadLc = downloadLc;
        SET_VOICE = "VOICE_LC";
    }

    public void setVoiceContents(List<VoiceLCBean> voiceContents) {
        this.voiceContents = voiceContents;
        SET_VOICE = "VOICE_CONTENT";
    }

    /**
     * Queues a read of the voice parameters, whose reply (YuYin06) then triggers the content
     * query.
     */
    public void getVoiceContent() {
        SET_VOICE = "GET_VOICE_CONTENT";
    }

    /**
     * The current host supplies the id and MAC for saved voice settings and the type that forces
     * unit and id to 0; the commands that read its type need it set first.
     */
    public void setNewControl(NewControlEntity newControl) {
        this.mCurrentNewControl = newControl;
    }
}
