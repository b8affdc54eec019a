/*
 * Drives a control board and a face terminal over UDP. Public methods build command frames through
 * NewControlUtils and send them through one shared UdpClient. Replies come back through
 * receiveUdpData, which parses them; receiverUdpMsg then turns each reply code into a MsgEvent and
 * posts it on EventBus. All state lives in one singleton, and nothing can send until a getInstance
 * call passes the signature check. Firmware, user-card, voice-content, face-data and log transfers
 * are step machines driven by replies: each acknowledgement sends the next packet and moves
 * cursors kept in fields. Voice and face transfers share currentIndex and allPackage, so only one
 * of them may run at a time.
 */
package com.alroza.newcontrol.udp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alroza.newcontrol.utils.Utils;
import com.selnedex.wan.demo.MainActivity;
import com.selnedex.wan.demo.NewControlUtils;
import com.selnedex.wan.demo.common.CType;
import com.selnedex.wan.demo.common.Constant;
import com.selnedex.wan.demo.common.DoorType;
import com.selnedex.wan.demo.common.FaceMode;
import com.selnedex.wan.demo.common.TimeType;
import com.selnedex.wan.demo.entity.AutoData;
import com.selnedex.wan.demo.entity.ManagerCard;
import com.selnedex.wan.demo.entity.MsgEvent;
import com.selnedex.wan.demo.entity.UdpMsgEvent;
import com.selnedex.wan.demo.entity.UserCard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class UdpHelp {

    /**
     * Version markers tested with contains() against controlVersion. CONTROL_V4 is a prefix of
     * CONTROL_V41, so a board reporting V4.1 passes every contains(CONTROL_V4) test in this class,
     * including the routing flag and the choice of ID record layout.
     */
    public final static String CONTROL_V1 = "V1";
    public final static String CONTROL_V3 = "V3";
    public final static String CONTROL_V4 = "V4";
    public final static String CONTROL_V41 = "V4.1";
    /**
     * Compared with the first character of faceVersion. Only a match with FACE_V4 changes
     * behaviour: it selects the face frame with a model byte and adds the P: line in setFaceInfo.
     */
    public final static String FACE_V1 = "1";
    public final static String FACE_V4 = "4";
    public static String DEFAULT_SHOUDONG_TIME = "0BB8";
    public static String DEFAULT_ZHIDA_TIME = "01F4";
    private static final String TAG = "UdpHelp";
    /**
     * Static, so it is shared by every caller. Each getInstance call overwrites it with the latest
     * signature result, and startClient does nothing while it is false.
     */
    private static boolean isCheckOk = false;
    /**
     * Singleton reference used by the static receiveUdpData. Until a getInstance call has passed
     * the check it stays null and every incoming reply is dropped.
     */
    private static UdpHelp udpHelp;
    /**
     * Phone MAC, read once by getInstance and then cached for the process. It is passed into the
     * frame builders and to MainActivity.getMsgData when replies are parsed.
     */
    static String phoneMac;
    /**
     * Board version from setControlVersion. While it is empty, sendMsg sends each frame to both
     * the face terminal and the board, and getIdInfoByHex falls back to the 226 layout.
     */
    private String controlVersion = "";
    private String faceVersion = "";
    /**
     * Destination used once a board version is known: true goes through sendToFace, false through
     * sendToNewControl. setIs8000C_V4 keeps it false unless controlVersion contains V4.
     */
    private boolean is8000C_V4 = false;
    private UdpClient udpClient;
    /**
     * Firmware chunk size in bytes, used to slice mFirmData while handling the "80" replies.
     */
    private final int PACKAGE_LENGTH = 1024;
    /**
     * Chunk size in hex characters for voice contents and face data; one 2048-character chunk
     * carries 1024 bytes.
     */
    private final int PACKAGE_LENGTH2 = 2048;
    /**
     * Packet cursor shared by the voice-content upload, the voice-content read and the face-data
     * transfer. Each of them resets it and advances it from replies, so they must not overlap.
     */
    private int currentIndex;
    /**
     * Face payload as hex text, set by the public newControlFaceSync and sliced into
     * PACKAGE_LENGTH2 chunks. It is set to null when the transfer finishes or is abandoned.
     */
    private StringBuilder faceData;
    /**
     * Total packet count of the running voice or face transfer: the hex length divided by
     * PACKAGE_LENGTH2, rounded up.
     */
    private int allPackage = 0;
    /**
     * Face id used for sync and single delete; the "594553" handler treats zero as missing.
     */
    private int currentId;
    /**
     * Zero-based packet cursor and packet count of the user-card batch, which sends four cards per
     * packet.
     */
    private int mCurrentIndex = 0;
    private int mAllPackage = 0;
    private DoorType doorType = DoorType.UNIT;
    /**
     * pakIndex is the log page last requested. packageIndex is the value the retry timer saw on
     * its previous tick, so equal values at a tick mean no new page arrived in the last 6 seconds.
     */
    private int pakIndex = 1;
    private int packageIndex = 1;
    /**
     * Retry timer of the running log read. It is disposed when the read ends or fails, and by
     * release().
     */
    private Disposable reTryDis;
    /**
     * Re-sends left while a log read is stalled; reset to 10 at the start and whenever a new page
     * arrives.
     */
    private int reTimes = 10;
    /**
     * Mode for face frames when faceVersion starts with FACE_V4: FORCE sends model 1, REPLACE
     * sends 2, and any other mode sends 0.
     */
    private FaceMode sendModel = FaceMode.COMMON;
    /**
     * Face operation remembered while the face terminal is probed: 1 sync, 2 delete by id, 3
     * delete all, 5 open FTP, 6 close FTP, 7 update. The "594553" reply runs whichever value is
     * set.
     */
    private int faceType = 0;
    /**
     * Card list and building parameters stored by newControlSendUserCardStart and read again on
     * every "81" reply to encode the next packet.
     */
    private List<UserCard> mCardInfoList;
    private int dyId;
    private int lou;
    private int area;
    /**
     * Re-sends left for a face chunk after "5246" failure replies; each "5253" success reply
     * resets it to 3.
     */
    private int repTime = 3;
    /**
     * Firmware bytes kept from newControlFirmUpdateOne until the "04" end reply or release(). The
     * two fields below hold the chunk count and the chunk number last requested by the board.
     */
    private byte[] mFirmData;
    private int mFirmDataPackAllNum;
    private int mCurrentPackNum;
    /**
     * Voice contents as hex text: the full upload payload while setting, or the hex collected from
     * replies while reading.
     */
    private String voiceContents;
    /**
     * Last face IP given to setFaceIp; the FTP close and update commands reuse it.
     */
    private String currentFaceIp;


    /**
     * Reached only through UdpHelpBuild, so the EventBus registration happens once per process.
     */
    private UdpHelp() {
        EventBus.getDefault().register(this);
    }

    /**
     * Face routing needs a known V4 board version. With controlVersion empty or without V4 the
     * flag stays false: "V3.2" with true gives false, while "V4.1" with true gives true.
     */
    private void setIs8000C_V4(boolean is8000C_V4) {
        this.is8000C_V4 = is8000C_V4 && !TextUtils.isEmpty(controlVersion) && controlVersion.contains(CONTROL_V4);
    }

    /**
     * The IP is kept even when no client exists, and is pushed to the client at once when one
     * does.
     */
    private void setFaceIp(String currentFaceIp) {
        this.currentFaceIp = currentFaceIp;
        if (udpClient!=null){
            udpClient.setFaceIp(currentFaceIp);
        }
    }

    /**
     * 校验签名通过后获取实例，校验失败返回 null
     * @param context
     */
    public static UdpHelp getInstance(Context context,String auth) {
        // All checks run on every call, not only the first. A null context returns null before the
        // signature check and leaves isCheckOk as it was.
        if (context==null){
            return null;
        }
        // A MainActivity object is created only to run verificationSign. The check passes only
        // when it returns exactly the string "true", and a failure also sets isCheckOk false for
        // the existing singleton.
        String verification = new MainActivity().verificationSign(context.getApplicationContext(),auth);
        isCheckOk = !TextUtils.isEmpty(verification)&&verification.equals("true");
        if (!isCheckOk){
            return null;
        }
        // The first passing call touches UdpHelpBuild, whose static initializer creates the single
        // instance.
        if (udpHelp ==null){
            udpHelp = UdpHelpBuild.UDPHELP;
        }
        // Filled once, then reused for the life of the process.
        if (TextUtils.isEmpty(phoneMac)){
            phoneMac = UdpSendUtils.getPhoneMac(context);
        }

        return udpHelp;
    }

    /**
     * 获取控制系统主板的版本号
     */
    public String getControlVersion() {
        return controlVersion;
    }

    /**
     * 设置控制系统主板的版本号
     */
    public void setControlVersion(String controlVersion) {
        // An empty version leaves controlVersion unchanged but still resets Constant.DEFAULT_FACE.
        // A non-empty version without V4 is stored and resets it the same way. A V4 version leaves
        // it untouched.
        if (TextUtils.isEmpty(controlVersion)){
            Constant.DEFAULT_FACE = "XMTFC";
            return;
        }
        this.controlVersion = controlVersion;
        if (!controlVersion.contains(CONTROL_V4)){
            Constant.DEFAULT_FACE = "XMTFC";
        }
    }

    /**
     * 获取人脸机的版本号
     */
    public String getFaceVersion() {
        return faceVersion;
    }

    /**
     * 设置人脸机的版本号
     */
    public void setFaceVersion(String faceVersion) {
        // Empty input is ignored, so a version set earlier survives.
        if (TextUtils.isEmpty(faceVersion)){
            return;
        }
        this.faceVersion = faceVersion;
    }

    /**
     * 设置接收消息的端口
     */
    public void setReceiverPort(int receiverPort) {
        // Static on UdpClient, so it applies to every client. The same port is also written into
        // the search and firmware-prepare frames.
        UdpClient.ReceiverPort = receiverPort;
    }

    public void startClient() {
        // Nothing starts until a getInstance call has passed the signature check.
        if (!isCheckOk){
            return;
        }
        // The first call creates the client and runs it on a fresh cached thread pool.
        if (udpClient == null) {
            udpClient = new UdpClient();
            Executors.newCachedThreadPool().execute(udpClient);
        }
        // A client whose udpLife flag is false, for example after release(), has the flag set
        // again and the same Runnable submitted to another pool.
        if (!udpClient.isUdpLife()) {
            udpClient.setUdpLife(true);
            Executors.newCachedThreadPool().execute(udpClient);
        }
    }

    /**
     * Returns false when no client was ever created.
     */
    public boolean isLife() {
        if (udpClient == null) {
            return false;
        }
        return udpClient.isUdpLife();
    }

    /**
     * Common send path for board commands. The frame goes out 50 ms later on an io thread, its
     * result is discarded and errors are only printed. A caller therefore learns the outcome only
     * from the event that receiverUdpMsg posts for the reply.
     */
    private void sendMsg(byte[] data, boolean... noRetry) {
        // startClient creates the client when it is missing, so once the check has passed the
        // delayed send below finds a non-null udpClient.
        if (!isLife()) {
            Log.e(TAG, " isUdpLife ....  UDP 线程已死   ");
            startClient();
        }
        Observable.just(data).delay(50, TimeUnit.MILLISECONDS)
                .map(new Function<byte[], String>() {
                    @Override
                    public String apply(byte[] bytes) throws Exception {
                        if (udpClient != null) {
                            // No board version is known yet, as during a search. The frame goes to
                            // both the face terminal and the board, and one of them gets a clone
                            // so the two sends never share one array.
                            if (TextUtils.isEmpty(controlVersion)) {
                                byte[] copy = bytes.clone();
                                udpClient.sendToFace(bytes);
                                udpClient.sendToNewControl(copy);
                            } else {
                                // With a version known, is8000C_V4 alone picks the single
                                // destination.
                                if (is8000C_V4) {
                                    udpClient.sendToFace(bytes);
                                } else {
                                    udpClient.sendToNewControl(bytes);
                                }
                            }
                            // A true first vararg calls setNoRetry after the send. newControlStop,
                            // newControlSysStop and newControlFirmUpdateTwo pass it.
                            if (noRetry != null && noRetry.length > 0 && noRetry[0]){
                                udpClient.setNoRetry();
                            }
                        }
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Send path for packets inside streamed transfers (log pages, face chunks) and for the FTP and
     * update commands. It is asynchronous like sendMsg, with the same 50 ms delay. Unlike sendMsg,
     * it never sends to both devices and only revives an existing client: with udpClient null
     * nothing is started and the send is skipped.
     */
    private void sendMsgSync(byte[] data) {
        if (udpClient != null && !udpClient.isUdpLife()) {
            Log.e(TAG, " isUdpLife ....  UDP 线程已死   ");
            startClient();
        }
        Observable.just(data).delay(50, TimeUnit.MILLISECONDS)
                .map(new Function<byte[], String>() {
                    @Override
                    public String apply(byte[] bytes) throws Exception {
                        if (udpClient != null) {
                            if (is8000C_V4) {
                                udpClient.sendToFace(bytes);
                            } else {
                                udpClient.sendToNewControl(bytes);
                            }
                        }
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Always sends to the face terminal, whatever is8000C_V4 and controlVersion hold. It is used
     * for face discovery, firmware version, HT state, reset and setFaceInfo. Like sendMsgSync, it
     * does not create a missing client.
     */
    private void sendMsgToFace(byte[] data) {
        if (udpClient != null && !udpClient.isUdpLife()) {
            Log.e(TAG, " isUdpLife ....  UDP 线程已死   ");
            startClient();
        }
        Observable.just(data).delay(50, TimeUnit.MILLISECONDS)
                .map(new Function<byte[], String>() {
                    @Override
                    public String apply(byte[] bytes) throws Exception {
                        if (udpClient != null) {
                            udpClient.sendToFace(bytes);
                        }
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * 搜索设备
     *
     * @param pwd 控制主板的密码
     */
    public void newControlSearchDev(String pwd) {
        // Passing false forces the board route once a version is known; while controlVersion is
        // empty, sendMsg still sends to both devices.
        setIs8000C_V4(false);
        sendMsg(NewControlUtils.newControlSearchDev(pwd, UdpClient.ReceiverPort, phoneMac));
    }

    /**
     * 搜索设备
     *
     * @param pwd 控制主板的密码
     */
    public void newControlSearchDevFace(String pwd, String faceIp) {
        // Sends the same search frame as newControlSearchDev, but first sets the route flag for
        // the face terminal and stores the face IP.
        setIs8000C_V4(true);
        setFaceIp(faceIp);
        sendMsg(NewControlUtils.newControlSearchDev(pwd, UdpClient.ReceiverPort, phoneMac));
    }

    /**
     * 搜索设备
     *
     * @param pwd 控制主板的密码
     */
    public void newControlSearchDevFace(String pwd) {
        setIs8000C_V4(true);
        // Clears the stored face IP before searching.
        setFaceIp("");
        sendMsg(NewControlUtils.newControlSearchDev(pwd, UdpClient.ReceiverPort, phoneMac));
    }

    /**
     * 重新启动设备
     */
    public void newControlReboot() {
        sendMsg(NewControlUtils.newControlReboot(phoneMac));
    }

    /**
     * 恢复出厂设置
     */
    public void newControlReset() {
        sendMsg(NewControlUtils.newControlReset(phoneMac));
    }

    /**
     * 设置控制主板的别名
     */
    public void newControlSetName(String name) {
        sendMsg(NewControlUtils.newControlSetName(phoneMac, name));
    }

    /**
     * 设置控制主板的网络信息
     *
     * @param ip      主板的ip
     * @param gateway 网关
     * @param mask    子网掩码
     */
    public void newControlSetNetCard(String ip, String gateway, String mask) {
        // The board port is always Constant.NewControlPort here.
        sendMsg(NewControlUtils.newControlSetNetCard(phoneMac, ip, Constant.NewControlPort, gateway, mask));
    }

    /**
     * 配置主板的wifi网络
     */
    public void newControlSetWifi(String wifiName, String pwd, String ip, String gateWay, String mask) {
        sendMsg(NewControlUtils.newControlSetWifi(phoneMac, wifiName, pwd, ip, gateWay, mask));
    }

    /**
     * 设置控制主板的时间
     */
    public void newControlSetTime() {
        sendMsg(NewControlUtils.newControlSetTime(phoneMac));
    }

    /**
     * 获取控制主板的时间
     */
    public void newControlGetTime() {
        sendMsg(NewControlUtils.newControlGetTime(phoneMac));
    }

    /**
     * 获取控制主板的信息
     */
    public void newControlGetInfo() {
        sendMsg(NewControlUtils.newControlGetInfo(phoneMac));
    }

    /**
     * 获取控制主板的版本信息
     */
    public void newControlGetVerInfo() {
        sendMsg(NewControlUtils.newControlGetVerInfo(phoneMac));
    }

    /**
     * 写入控制主板的sn
     */
    public void newControlWriteSN(String sn) {
        sendMsg(NewControlUtils.newControlWriteSN(phoneMac, sn));
    }

    /**
     * 写入禁用房间（开启）
     */
    public void newControlNoRoomsEnable(List<String> list, int code1, int code2) {
        // Mode "01" here and "02" in the disable variant are the only difference between the two
        // room-list calls.
        sendMsg(NewControlUtils.newControlNoRooms(phoneMac, "01", list, code1, code2));
    }

    /**
     * 写入禁用房间（关闭）
     */
    public void newControlNoRoomsDisEnable(List<String> list, int code1, int code2) {
        sendMsg(NewControlUtils.newControlNoRooms(phoneMac, "02", list, code1, code2));
    }

    /**
     * 写入禁用卡（开启）
     */
    public void newControlNoCardsEnable(List<Integer> list, int code1, int code2) {
        // Mode "55" here and "AA" in the disable variant are the only difference between the two
        // card-list calls.
        sendMsg(NewControlUtils.newControlNoCards(phoneMac, "55", list, code1, code2));
    }

    /**
     * 写入禁用卡（关闭）
     */
    public void newControlNoCardsDisEnable(List<Integer> list, int code1, int code2) {
        sendMsg(NewControlUtils.newControlNoCards(phoneMac, "AA", list, code1, code2));
    }

    /**
     * 停止广播
     */
    public void newControlStop() {
        // Sent with noRetry, as is newControlSysStop below.
        sendMsg(NewControlUtils.newControlStop(phoneMac),true);
    }

    /**
     * 系统开关
     */
    public void newControlSysStop() {
        sendMsg(NewControlUtils.newControlSysStop(phoneMac),true);
    }

    /**
     * 设置自动状态
     */
    public void newControlStateAuto(AutoData autoData, int num, int bit) {
        // A single AutoData is wrapped in a one-element list for the private list overload.
        List<AutoData> list = new ArrayList<AutoData>();
        list.add(autoData);
        newControlStateAuto(list, num, bit);
    }

    /**
     * 设置自动状态
     */
    private void newControlStateAuto(List<AutoData> list, int num, int bit) {
        sendMsg(NewControlUtils.newControlStateAuto(phoneMac, list, num, bit));
    }

    /**
     * 设置分层状态
     */
    public void newControlSetFenCengState(List<Integer> list, int num, int bit) {
        sendMsg(NewControlUtils.newControlFenCengState(phoneMac, list, num, bit));
    }

    /**
     * 设置开放楼层
     */
    public void newControlKaiFangLc(List<Integer> list, int code1, int code2) {
        sendMsg(NewControlUtils.newControlKaiFangLc(phoneMac, list, code1, code2));
    }

    /**
     * 设置控制主板按键开门响应的时间
     *
     * @param timeType   开门键类型，为空时按直达处理
     * @param timeMillis 时间
     */
    public void newControlSetKeyTime(TimeType timeType, int timeMillis) {
        if (timeType == null) {
            timeType = TimeType.ZhiDa;
        }
        sendMsg(NewControlUtils.newControlSetKeyTime(phoneMac, timeType, timeMillis));
    }

    /**
     * 设置访客时间
     */
    public void newControlSetVisitorTime(int visitorTime) {
        sendMsg(NewControlUtils.newControlSetVisitorTime(phoneMac, visitorTime));
    }

    /**
     * 设置访客机RS485
     */
    public void newControlSetVisitorRS485(int visitorRS485) {
        sendMsg(NewControlUtils.newControlSetVisitorRS485(phoneMac, visitorRS485));
    }

    /**
     * 设置访客机RS485类型
     *
     * @param visitorRS485Type 类型，取值 0-255
     */
    public void newControlSetVisitorRS485Type(int visitorRS485Type) {
        // Values outside 0..255 are dropped silently: no frame is sent and no event is posted.
        if (visitorRS485Type < 0 || visitorRS485Type > 255) {
            return;
        }
        sendMsg(NewControlUtils.newControlSetVisitorRS485Type(phoneMac, visitorRS485Type));
    }

    /**
     * 设置指纹RS485
     */
    public void newControlSetFingerRS485(int fingerRS485) {
        sendMsg(NewControlUtils.newControlSetFingerRS485(phoneMac, fingerRS485));
    }

    /**
     * 存储设置
     */
    public void newControlStorage(String cardInvalidTime) {
        sendMsg(NewControlUtils.newControlStorage(phoneMac, cardInvalidTime));
    }

    /**
     * 存储初始化
     */
    public void newControlStorageInit() {
        sendMsg(NewControlUtils.newControlStorageInit(phoneMac));
    }

    /**
     * 读取故障码
     */
    public void newControlReadGZCode() {
        sendMsg(NewControlUtils.newControlReadGZCode(phoneMac));
    }

    /**
     * 查询某个ID信息
     */
    public void newControlReadIDInfo(int id) {
        sendMsg(NewControlUtils.newControlReadIDInfo(phoneMac, id));
    }

    /**
     * 发送升级数据包
     */
    private void newControlFirmUpdateThree(int index, byte[] data) {
        // Sends one firmware chunk, with index as its zero-based number, after 200 ms instead of
        // the 50 ms used elsewhere. Only the "80" reply handling calls it. It uses udpClient
        // directly, so the client must already exist.
        if (!udpClient.isUdpLife()) {
            startClient();
        }
        Observable.just(NewControlUtils.newControlFirmUpdateThree(phoneMac, index, data)).delay(200, TimeUnit.MILLISECONDS)
                .map(new Function<byte[], String>() {
                    @Override
                    public String apply(byte[] bytes) throws Exception {
                        if (is8000C_V4) {
                            udpClient.sendToFace(bytes);
                        } else {
                            udpClient.sendToNewControl(bytes);
                        }
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * 准备升级
     *
     * @param data 升级文件数据
     */
    public void newControlFirmUpdateOne(String sn, byte[] data) {
        // mFirmData is held until the "04" end reply or release(). The "01" reply only posts
        // ORDER_Firm_Update_One; the caller must then call newControlFirmUpdateTwo, whose "02"
        // reply starts the chunk exchange.
        mFirmData = data;
        sendMsg(NewControlUtils.newControlFirmUpdateOne(phoneMac, sn, UdpClient.ReceiverPort));
    }

    /**
     * 请求升级包
     */
    public void newControlFirmUpdateTwo(String sn) {
        // Sent with noRetry.
        sendMsg(NewControlUtils.newControlFirmUpdateTwo(phoneMac, sn, UdpClient.ReceiverPort),true);
    }

    /**
     * 升级结束
     */
    private void newControlFirmUpdateFour() {
        // Sent automatically once the board asks for a chunk number at or past the chunk count.
        sendMsg(NewControlUtils.newControlFirmUpdateFour(phoneMac));
    }

    /**
     * 读取日志记录
     */
    public void newControlReadLog() {
        // Starts the read at step 1; the later steps are sent from the "82" reply handling.
        newControlReadLog(1, 0);
    }

    /**
     * 读取日志记录
     */
    private void newControlReadLog(int type, int pak) {
        // Type 1 opens the read, 2 asks for page pak through sendMsgSync, and 3 closes it. Any
        // other type sends nothing.
        switch (type) {
            case 1:
                sendMsg(NewControlUtils.newControlReadLogOne(phoneMac));
                break;
            case 2:
                sendMsgSync(NewControlUtils.newControlReadLogTwo(phoneMac, pak));
                break;
            case 3:
                sendMsg(NewControlUtils.newControlReadLogThree(phoneMac));
                break;
        }
    }

    /**
     * 读取DT日志记录
     */
    public void newControlReadDtLog() {
        // Same three-step read as newControlReadLog but with DT frames; the later steps come from
        // the "83" reply handling.
        newControlReadDtLog(1, 0);
    }

    /**
     * 读取DT日志记录
     */
    private void newControlReadDtLog(int type, int pak) {
        switch (type) {
            case 1:
                sendMsg(NewControlUtils.newControlReadDtLogOne(phoneMac));
                break;
            case 2:
                sendMsgSync(NewControlUtils.newControlReadDtLogTwo(phoneMac, pak));
                break;
            case 3:
                sendMsg(NewControlUtils.newControlReadDtLogThree(phoneMac));
                break;
        }
    }

    /**
     * 用户卡充值
     */
    public String newControlUserRechange(String cardResult) {
        // Always returns an empty string; nothing from the reply reaches this return value.
        sendMsg(NewControlUtils.newControlUserRechange(phoneMac, cardResult));
        return "";
    }

    /**
     * 管理卡充值
     */
    public String newControlManagerRechanger(String cardResult) {
        sendMsg(NewControlUtils.newControlManagerRechanger(phoneMac, cardResult));
        return "";
    }

    /**
     * 管理卡充值
     *
     * @param managerCard 管理卡信息
     */
    public String newControlManagerRechanger(ManagerCard managerCard) {
        // The card is encoded with the current controlVersion, so set the version first.
        sendMsg(NewControlUtils.newControlManagerRechanger(phoneMac, getManagerCardHexString(managerCard)));
        return "";
    }

    /**
     * 发送卡信息
     * index 发 第几包了
     * cardsInfo 卡信息
     */
    private void newControlSendUserCard(int index, String cardsInfo) {
        // index is the zero-based packet number held in mCurrentIndex.
        sendMsg(NewControlUtils.newControlSendUserCard(phoneMac, index, cardsInfo));
    }

    /**
     * 群发用户卡
     */
    public void newControlSendUserCardStart(List<UserCard> cardInfoList, int dyId, int lou, int area, DoorType doorType) {
        // Only the start frame is sent here. The list is kept by reference and read again on each
        // "81" reply, so changing it before the batch ends changes what is sent.
        mCardInfoList = cardInfoList;
        this.dyId = dyId;
        this.lou = lou;
        this.area = area;
        this.doorType = doorType;
        sendMsg(NewControlUtils.newControlSendUserCardStart(phoneMac));
    }

    /**
     * Sorts the card's data entries in place by NO ascending, which changes the caller's UserCard:
     * NO values 3, 1, 2 become 1, 2, 3. Null or empty data is left alone.
     */
    public String getCardHexString(UserCard userCard, int dyId, int lou, int area, DoorType doorType) {
        if (userCard.getData() != null && !userCard.getData().isEmpty()) {
            Collections.sort(userCard.getData(), new Comparator<UserCard.Data>() {
                @Override
                public int compare(UserCard.Data o1, UserCard.Data o2) {
                    int compare = o1.getNO() - o2.getNO();
                    if (compare > 0) {
                        return 1;
                    } else if (compare < 0) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
        // The encoding depends on controlVersion as well as on the building parameters.
        return UdpSendUtils.getCardHexString(userCard, dyId, lou, area, doorType, controlVersion);
    }

    public String getManagerCardHexString(ManagerCard managerCard) {
        return UdpSendUtils.getManagerCardHexString(managerCard, controlVersion);
    }

    /**
     * Sent from the "81" handling once the cursor has passed the last packet.
     */
    private void newControlSendUserCardEnd() {
        sendMsg(NewControlUtils.newControlSendUserCardEnd(phoneMac));
    }

    /**
     * 设置扇区密码
     */
    public void newControlSetShanQuPwd(int type, String cardData) {
        sendMsg(NewControlUtils.newControlSetShanQuPwd(phoneMac, type, cardData));
    }

    /**
     * 房间参数导入
     */
    public void newControlImportInfo(
            int dyId,
            String devName,
            String ip,
            String gateway,
            String mask,
            int lou,
            int danYuanFlag,
            int no,
            String wifiName,
            String wifiPwd,
            int sector,
            String sectorPwd,
            CType dataType,
            DoorType doorType,
            int areaNum) {
        // Null type arguments fall back to NEIHU and UNIT.
        if (dataType == null) {
            dataType = CType.NEIHU;
        }
        if (doorType == null) {
            doorType = DoorType.UNIT;
        }
        // The SN comes from getDevSN and includes the current time, so repeated imports with the
        // same arguments send different SNs unless they fall in the same millisecond.
        sendMsg(NewControlUtils.newControlImportInfo(phoneMac, getDevSN(dyId, danYuanFlag), devName, ip, gateway, mask, lou, danYuanFlag, no, wifiName, wifiPwd, sector, sectorPwd, dataType, doorType, areaNum));
    }

    /**
     * 获取禁用房间号
     */
    public void newControlGetNoRooms( int type) {
        sendMsg(NewControlUtils.newControlGetNoRooms( phoneMac, type));
    }

    /**
     * 设置运行时间段，时间格式为 "HH时mm分"
     */
    public void newControlSendRun(int dyId, int num, String startTime, String endTime) {
        // The pattern HH时mm分 has no date, and the zone is GMT+0. The parsed value is therefore the
        // offset from midnight, not shifted by the phone's zone: 08时30分 through this format gives
        // 30600000 ms, then 30600 s.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH时mm分", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        int time1 = (int) (Utils.string2Millis(startTime, simpleDateFormat) / 1000);
        int time2 = (int) (Utils.string2Millis(endTime, simpleDateFormat) / 1000);
        sendMsg(NewControlUtils.newControlSendRun(phoneMac, dyId, num, time1, time2));
    }

    /**
     * 楼层输出调试
     */
    public void newControlLcOutDebug() {
        sendMsg(NewControlUtils.newControlLcOutDebug(phoneMac));
    }

    /**
     * 设置语音播报速度
     */
    public void newControlSetSpeed(int speed) {
        // Speed and volume accept 1 to 10; any other value is dropped without a frame or an event.
        if (speed > 10 || speed < 1) {
            return;
        }
        sendMsg(NewControlUtils.newControlSetSpeed(phoneMac, speed));
    }

    /**
     * 设置语音播报音量
     */
    public void newControlSetSound(int sound) {
        if (sound > 10 || sound < 1) {
            return;
        }
        sendMsg(NewControlUtils.newControlSetSound(phoneMac, sound));
    }

    /**
     * 设置语音播报类型
     */
    public void newControlSetSoundType(int soundType) {
        // Type accepts 1 to 6; any other value is dropped the same way.
        if (soundType > 6 || soundType < 1) {
            return;
        }
        sendMsg(NewControlUtils.newControlSetSoundType(phoneMac, soundType));
    }

    /**
     * 设置语音播报的内容
     */
    public void newControlSetSoundContents(List<String> contents) {
        // A null or empty list sends nothing.
        if (contents == null || contents.isEmpty()) {
            return;
        }
        currentIndex = 0;
        // Each entry takes one hex slot. Text goes through the GB2312 encoder with length 40, and
        // an empty entry becomes a run of zeros. The read side in the "33" handling decodes the
        // contents in 80-character slots.
        StringBuilder hexString1 = new StringBuilder();
        for (String content : contents) {
            if (TextUtils.isEmpty(content)) {
                hexString1.append("00000000000000000000000000000000000000000000000000000000000000000000000000000000");
            } else {
                hexString1.append(UdpSendUtils.stringToHexStringByGb2312(content, 40));
            }
        }
        voiceContents = hexString1.toString();
        // Ceiling division into 2048-character packets: 30 slots of 80 characters give 2400
        // characters, so allPackage is 2.
        allPackage = voiceContents.length() % PACKAGE_LENGTH2 == 0 ? voiceContents.length() / PACKAGE_LENGTH2 : (voiceContents.length() / PACKAGE_LENGTH2 + 1);
        // Only the first packet goes out now; each acknowledgement in the "33" handling sends the
        // next one.
        if (allPackage == 1) {
            newControlSetSoundContent(voiceContents);
        } else {
            newControlSetSoundContent(voiceContents.substring(0, PACKAGE_LENGTH2));
        }
    }

    /**
     * 设置语音播报的内容，不足一包时补 0
     */
    private void newControlSetSoundContent(String contents) {
        // Pads with '0' characters up to PACKAGE_LENGTH2. A 352-character last slice gets 1696
        // zeros, and a full slice is sent unchanged.
        StringBuilder hexString = new StringBuilder(contents);
        int length = contents.length();
        if (length < PACKAGE_LENGTH2) {
            for (int i = length; i < PACKAGE_LENGTH2; i++) {
                hexString.append("0");
            }
        }
        sendMsg(NewControlUtils.newControlSetSoundContent(phoneMac, currentIndex, hexString.toString()));
    }

    /**
     * 开启／关闭语音播报
     */
    public void newControlOpenOrCloseSound(boolean isOpen) {
        // The value is inverted: closing sends 1 and opening sends 0.
        if (!isOpen) {
            sendMsg(NewControlUtils.newControlOpenOrCloseSound(phoneMac, 1));
        } else {
            sendMsg(NewControlUtils.newControlOpenOrCloseSound(phoneMac, 0));
        }
    }

    /**
     * 获取语音播报的参数
     */
    public void newControlGetVoiceParameter() {
        sendMsg(NewControlUtils.newControlGetVoiceParameter(phoneMac));
    }

    /**
     * 获取语音播报的内容
     */
    public void newControlGetVoiceContents() {
        // Resets the cursor and the buffer. The "33" handling then asks for the second packet
        // itself and decodes both packets together.
        currentIndex = 0;
        voiceContents = "";
        newControlGetVoiceContent();
    }

    /**
     * 获取语音播报的内容
     */
    private void newControlGetVoiceContent() {
        sendMsg(NewControlUtils.newControlGetVoiceContent(phoneMac, currentIndex));
    }

    /**
     * 下发RLC信息
     * @param recodes 下发包的信息集合，为空时不发送
     */
    public void newControlPutRlc(int type,int index,List<String> recodes){
        // A null or empty list sends nothing and posts no event.
        if (recodes==null||recodes.isEmpty()){
            return;
        }
        sendMsg(NewControlUtils.newControlPutRlc(phoneMac,type,index,recodes));
    }

    /**
     * 删除卡
     */
    public void newControlDelCard(int cardNumber, int cardId, int isBlueTooth, int HKinterval) {
        sendMsg(NewControlUtils.newControlDelCard(phoneMac, cardNumber, cardId, isBlueTooth, HKinterval));
    }

    /**
     * Read only when faceVersion starts with FACE_V4.
     */
    public void setSendModel(FaceMode sendModel) {
        this.sendModel = sendModel;
    }

    /**
     * 开启 FTP 传输
     */
    public void newControlOpenFTPFace(String faceIp) {
        // Nothing reaches FTP yet. The face route and IP are set, faceType becomes 5, and only an
        // online probe is sent; the FTP command goes out when the "594553" reply arrives.
        setIs8000C_V4(true);
        setFaceIp(faceIp);
            faceType = 5;
        newControlFaceSendOnline();
    }
    /**
     * 关闭 FTP 传输
     */
    public void newControlCloseFTPFace() {
        setIs8000C_V4(true);
        // Reuses the last face IP.
        setFaceIp(currentFaceIp);
        faceType = 6;
        newControlFaceSendOnline();
    }

    public void newControlUpdateFace() {
        setIs8000C_V4(true);
        setFaceIp(currentFaceIp);
        faceType = 7;
        newControlFaceSendOnline();
    }

    /**
     * 单独删除人脸
     * @param id
     */
    public void newControlFaceDel(int id) {
        // Unlike the FTP calls, this leaves the route flag and face IP as they are, so the probe
        // goes wherever the last face call pointed.
        faceType = 2;
        currentId = id;
        newControlFaceSendOnline();
    }

    /**
     * 删除全部人脸
     */
    public void newControlDelAllFace() {
        faceType = 3;
        newControlFaceSendOnline();
    }

    /**
     * 设置人脸信息
     *
     */
    public void newControlFaceSync(String faceInfo,int id) {
        // The hex text is copied into faceData. Sending starts only when the "594553" reply
        // arrives; allPackage is computed there and the first chunk is sent.
        faceData = new StringBuilder(faceInfo);
        faceType = 1;
        currentId = id;
        newControlFaceSendOnline();
    }

    /**
     * 先将人脸机设置为在线
     */
    private void newControlFaceSendOnline() {
        // Goes through sendMsg, so it follows is8000C_V4 or, with no board version known, reaches
        // both devices.
        sendMsg(NewControlUtils.newControlFaceSendOnline());
    }

    /**
     * 按人脸机版本分包发送人脸数据
     */
    private void newControlFaceSync(int index, int all, int id, String data) {
        // Only a faceVersion whose first character is FACE_V4 uses the frame with a model byte;
        // empty, FACE_V1 and any other version use the 226 frame. For example, a version starting
        // with 4 and sendModel FORCE gives model 1.
        if (TextUtils.isEmpty(faceVersion)) {
            sendMsgSync(NewControlUtils.newControlFaceSync226(index, all, id, data));
        } else if (faceVersion.substring(0, 1).equals(FACE_V1)) {
            sendMsgSync(NewControlUtils.newControlFaceSync226(index, all, id, data));
        } else if (faceVersion.substring(0, 1).equals(FACE_V4)) {
            int model = 0;
            if (sendModel == FaceMode.FORCE) {
                model = 1;
            } else if (sendModel == FaceMode.REPLACE) {
                model = 2;
            }
            sendMsgSync(NewControlUtils.newControlFaceSync(index, all, id, model, data));
        } else {
            sendMsgSync(NewControlUtils.newControlFaceSync226(index, all, id, data));
        }
    }

    /**
     * 开启FTP
     */
    private void newControlOpenFTP() {
        // These three commands use sendMsgSync, so they go out only through an existing client.
        sendMsgSync(NewControlUtils.newControlOpenFTPFace());
    }

    /**
     * 关闭FTP
     */
    private void newControlCloseFTP() {
        sendMsgSync(NewControlUtils.newControlCloseFTPFace());
    }

    /**
     * 更新人脸机
     */
    private void newControlUpFace() {
        // The update file name is fixed.
        sendMsgSync(NewControlUtils.newControlUpdateFace("face.apk"));
    }

    /**
     * 删除指定ID的人脸
     *
     * @param id
     */
    private void newControlFaceDelById(int id) {
        // Called from the "594553" handling once the terminal has answered the probe.
        sendMsg(NewControlUtils.newControlFaceDelById(id));
    }

    /**
     * 删除全部人脸信息
     *
     * @param id
     */
    private void newControlFaceDelAll(String id) {
        sendMsg(NewControlUtils.newControlFaceDelAll(id));
    }

    /**
     * 查找人脸机
     */
    public void faceSendOnline() {
        // Clears the stored face IP before probing.
        setFaceIp("");
        sendMsgToFace(NewControlUtils.faceSendOnline());
    }

    /**
     * 查询人脸机固件版本
     */
    public void getFaceFirmVersion() {
        sendMsgToFace(NewControlUtils.getFaceFirmVersion());
    }

    /**
     * 设置HT开关
     */
    public void setHTOpenClose(boolean open) {
        sendMsgToFace(NewControlUtils.setHTOpenClose(open));
    }

    /**
     * 获取HT状态
     */
    public void getHTState() {
        sendMsgToFace(NewControlUtils.getHTState());
    }

    /**
     * 人脸机恢复出厂设置
     */
    public void faceToReset(String faceSn) {
        sendMsgToFace(NewControlUtils.setFaceReset(faceSn));
    }

    /**
     * 人脸机初始化设置
     *
     * @param wifiName      wifi名称
     * @param wifiPwd       wifi密码
     * @param cameraIp      摄像头的IP
     */
    public void setFaceInfo(String devSN, String hostIp, String wifiName, String wifiPwd, String faceIp, String faceGateway, String faceNetMask, String cameraName, String cameraPwd, String cameraIp, int cameraPort) {
        // The info is plain text lines ending in CR LF, each a letter prefix followed by fields
        // joined with '*'. S is the serial, H the host IP with the board port, W the Wi-Fi name
        // and password, C the camera IP, port, name and password, and F the face IP, mask and
        // gateway. The F line writes the mask before the gateway, unlike the parameter order.
        StringBuffer sb = new StringBuffer();
        sb.append("S:").append(devSN).append("\r\n");
        sb.append("H:").append(hostIp).append("*").append(Constant.NewControlPort).append("\r\n");
        sb.append("W:").append(wifiName).append("*").append(wifiPwd).append("\r\n");
        sb.append("C:").append(cameraIp).append("*").append(cameraPort).append("*").append(cameraName).append("*").append(cameraPwd).append("\r\n");
        sb.append("F:").append(faceIp).append("*").append(faceNetMask).append("*").append(faceGateway).append("\r\n");
        // The P line, with fixed login values and UdpClient.FaceFTPPort, is added only when
        // faceVersion starts with FACE_V4, so set the face version first.
        if (!TextUtils.isEmpty(faceVersion) && faceVersion.substring(0, 1).equals(FACE_V4)) {
            sb.append("P:").append("XMTFC").append("*").append("88888888").append("*").append(UdpClient.FaceFTPPort).append("\r\n");
        }
        sendMsgToFace(NewControlUtils.setFaceInfo(sb.toString()));
    }

    /**
     * Stops the client loop and drops the firmware data, the card list and the log retry timer.
     * The singleton, its EventBus registration and the other cursors stay, so a later startClient
     * restarts the same client.
     */
    public void release() {
        if (udpClient != null) {
            udpClient.setUdpLife(false);
        }
        mFirmData = null;
        mCardInfoList = null;
        if (reTryDis != null) {
            reTryDis.dispose();
            reTryDis = null;
        }
    }

    /**
     * Static entry point for raw reply text. MainActivity.getMsgData parses it with phoneMac, and
     * a null result is dropped. Any exception thrown while parsing or handling the reply, such as
     * substring on a short info, is printed and swallowed, so a malformed reply posts no event.
     */
    static void receiveUdpData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            UdpMsgEvent msgData = MainActivity.getMsgData(data, phoneMac);
            if (msgData != null) {
                // Replies that arrive before getInstance has succeeded are dropped here.
                if (udpHelp != null) {
                    udpHelp.receiverUdpMsg(msgData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one parsed reply to at most one MsgEvent by its code. For transfer codes it also sends
     * the next frame, so it drives every multi-step exchange. The fields it changes are shared
     * with the public starters, and the log retry timer reads them from an io thread.
     */
    private void receiverUdpMsg(UdpMsgEvent udpMsgEvent) {
        if (udpMsgEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(udpMsgEvent.getCode())) {
            return;
        }
        // 没有 code 的事件不会被发出
        MsgEvent msgEvent = null;
        switch (udpMsgEvent.getCode()) {
            // Code "00" reports a frame check error.
            case "00":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Error");
                msgEvent.setSuccess(false);
                msgEvent.setMsg("校验错误");
                break;
            case "10": {
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Search");
                msgEvent.setSuccess(true);
                msgEvent.setMsg("搜索完成");
                String info = udpMsgEvent.getInfo();
                // The device MAC is the six bytes at hex characters 52..64 of info, reformatted
                // with colons: 001A2B3C4D5E becomes 00:1A:2B:3C:4D:5E. Shorter info still reports
                // success, with an empty MAC.
                if (info.length() >= 64) {
                    info = info.substring(52, 64);
                    info = info.substring(0, 2) + ":" + info.substring(2, 4) + ":" + info.substring(4, 6) + ":" + info.substring(6, 8) + ":" + info.substring(8, 10) + ":" + info.substring(10, 12);
                    msgEvent.setDevMac(info);
                } else {
                    msgEvent.setDevMac("");
                }
            }
            break;
            case "11": {
                String info = udpMsgEvent.getInfo();
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Query");
                // 938 characters is the end of the last field that queryDevInfo reads without a
                // length check. Longer info adds FK, read up to 942, and FACETIME, read up to 946.
                if (!TextUtils.isEmpty(info) && info.length() >= 938) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("获取成功");
                    msgEvent.setMapInfo(queryDevInfo(info));
                } else {
                    msgEvent.setMsg("获取失败");
                    msgEvent.setSuccess(false);
                }
            }
            break;
            case "12":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Reboot");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("重启成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("重启失败");
                }
                break;
            case "13":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Reset");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("已恢复出厂设置");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("恢复失败");
                }
                break;
            case "14": {
                // nextCode is parsed as a decimal number, so "01" gives 1. Any value other than 1,
                // 2 or 3 leaves msgEvent null, and nothing is posted.
                int nextCode = Integer.parseInt(udpMsgEvent.getNextCode());
                if (nextCode == 1) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_SetInfo_Name");
                    msgEvent.setSuccess(udpMsgEvent.isSuccess());
                } else if (nextCode == 2) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_SetInfo_Net");
                    msgEvent.setSuccess(udpMsgEvent.isSuccess());
                } else if (nextCode == 3) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_SetInfo_Wifi");
                    msgEvent.setSuccess(udpMsgEvent.isSuccess());
                }
            }
            break;
            case "15": {
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_GetInfo");
                String info = udpMsgEvent.getInfo();
                // Info needs 130 hex characters: three text fields of 50, 50 and 30 characters
                // holding the software version, hardware version and SN.
                if (!TextUtils.isEmpty(info) && info.length() >= 130) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("获取成功");
                    info = info.substring(0, 50);
                    String softVer = UdpSendUtils.hexStringToString(info);
                    info = udpMsgEvent.getInfo();
                    info = info.substring(50, 100);
                    String hardVer = UdpSendUtils.hexStringToString(info);
                    info = udpMsgEvent.getInfo();
                    info = info.substring(100, 130);
                    String sn = UdpSendUtils.hexStringToString(info);
                    Map<String, String> map = new HashMap<>();
                    map.put("SOFTVER", softVer);
                    map.put("HARDVER", hardVer);
                    map.put("SN", sn);
                    msgEvent.setMapInfo(map);
                } else {
                    msgEvent.setMsg("获取失败");
                    msgEvent.setSuccess(false);
                }
            }
            break;
            case "16":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_WriteSN");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置失败");
                }
                break;
            // Code "17" produces no event.
            case "17":
                break;
            case "18":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_STATE_Sys_Stop");
                // Both "00" and "01" count as success, with different messages; any other info is
                // a failure.
                if ("00".equals(udpMsgEvent.getInfo())) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("系统已关闭");
                } else if ("01".equals(udpMsgEvent.getInfo())) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("系统已开启");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("系统开关失败");
                }
                break;
            case "19":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_STATE_Auto");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置失败");
                }
                break;
            case "1A": {
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_STATE_FenCeng");
                // On success with a nextCode other than "00" or "01", the event is posted with no
                // message.
                String nextCode = udpMsgEvent.getNextCode();
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    if ("00".equals(nextCode)) {
                        msgEvent.setMsg("关闭分层成功");
                    } else if ("01".equals(nextCode)) {
                        msgEvent.setMsg("开启分层成功");
                    }
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("分层设置失败");
                }
            }
            break;
            case "1B": {
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_STATE_NoRoomNum");
                String nextCode = udpMsgEvent.getNextCode();
                // Any nextCode other than "00" or "01" is a failure, whatever the success flag
                // says.
                if ("00".equals(nextCode)) {
                    if (udpMsgEvent.isSuccess()) {
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("屏蔽成功");
                    } else {
                        msgEvent.setSuccess(false);
                        msgEvent.setMsg("屏蔽失败");
                    }
                } else if ("01".equals(nextCode)) {
                    if (udpMsgEvent.isSuccess()) {
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("解蔽成功");
                    } else {
                        msgEvent.setSuccess(false);
                        msgEvent.setMsg("解蔽失败");
                    }
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("操作失败");
                }
            }
            break;
            case "1C": {
                String info1 = udpMsgEvent.getInfo();
                String nextCode = udpMsgEvent.getNextCode();
                if ("01".equals(nextCode)) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_Time");
                    // "01" carries the board time as hexadecimal seconds, converted to
                    // milliseconds and formatted in the phone's default zone: info 3C gives 60 s,
                    // or 60000 ms. Any other nextCode becomes ORDER_SET_Time.
                    Long longTime = Long.parseLong(info1, 16) * 1000;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    msgEvent.setMsg(sdf.format(new Date(Long.parseLong(String.valueOf(longTime)))));
                } else if ("02".equals(nextCode)) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_SET_Time");
                    if (udpMsgEvent.isSuccess()) {
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("设置时间成功");
                    } else {
                        msgEvent.setSuccess(false);
                        msgEvent.setMsg("设置时间失败");
                    }
                } else {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_SET_Time");
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("操作失败");
                }
            }
            break;
            case "1D":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_KEY_Time");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置按键时间成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置按键时间失败");
                }
                break;
            case "1E":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_VisitorTime");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置访客时间成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置访客时间失败");
                }
                break;
            case "1F":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_VisitorRS485");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置成功");
                } else {
                    msgEvent.setMsg("设置失败");
                    msgEvent.setSuccess(false);
                }
                break;
            case "23": {
                // The fault word is nextCode followed by info, read as hex and left-padded to 16
                // binary digits. The digit at zero-based position i from the left is fault number
                // 15 - i, so the lowest bit is fault 0: "0201" sets faults 0 and 9. Only fault
                // numbers 0 to 12 have a case.
                String info = udpMsgEvent.getNextCode() + udpMsgEvent.getInfo();
                int i1 = Integer.parseInt(info, 16);
                String s = Integer.toString(i1, 2);
                if (s.length() < 16) {
                    int i2 = s.length();
                    for (int i = i2; i < 16; i++) {
                        s = "0" + s;
                    }
                }
                StringBuilder stringBuffer = new StringBuilder();
                // Exact string match, so only "0000" reports no fault.
                if ("0000".equals(info)) {
                    stringBuffer.append("没有故障");
                    stringBuffer.append("\n");
                } else {
                    for (int i = s.length() - 1; i > 0; i--) {
                        String substring2 = s.substring(i, i + 1);
                        if ("1".equals(substring2)) {
                            switch (15 - i) {
                                case 0:
                                    stringBuffer.append("EEPROM初始化故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 1:
                                    stringBuffer.append("EEPROM读故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 2:
                                    stringBuffer.append("EEPROM写故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 3:
                                    stringBuffer.append("EEPROM擦除故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 4:
                                    stringBuffer.append("Flash初始化故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 5:
                                    stringBuffer.append("Flash读故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 6:
                                    stringBuffer.append("Flash写故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 7:
                                    stringBuffer.append("Flash擦除故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 8:
                                    stringBuffer.append("WIFI初始化故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 9:
                                    stringBuffer.append("网络未连接");
                                    stringBuffer.append("\n");
                                    break;
                                case 10:
                                    stringBuffer.append("IP冲突");
                                    stringBuffer.append("\n");
                                    break;
                                case 11:
                                    stringBuffer.append("指纹RS485故障");
                                    stringBuffer.append("\n");
                                    break;
                                case 12:
                                    stringBuffer.append("");
                                    stringBuffer.append("\n");
                                    break;
                            }
                        }
                    }
                }
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_GET_GZ_Code");
                msgEvent.setMsg("获取成功");
                msgEvent.setSuccess(true);
                msgEvent.setReadInfo(stringBuffer.toString());
            }
            break;
            case "24":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Arg_Inport");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("导入参数成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("导入参数失败");
                }
                break;
            case "25":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_STATE_NoCardNum");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置失败");
                }
                break;
            case "26":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Get_No_Rooms");
                if (!TextUtils.isEmpty(udpMsgEvent.getInfo())) {
                    // 楼层号
                    int i = Integer.parseInt(udpMsgEvent.getInfo().substring(0, 2), 16);
                    // 十六进制的房间位图
                    String substring = udpMsgEvent.getInfo().substring(2);
                    // Info is one floor byte followed by a 16-byte bitmap. A shorter bitmap fails
                    // with an empty list.
                    if (substring.length() >= 32) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < 16; j++) {
                            String substring2 = substring.substring(j * 2, (j + 1) * 2);
                            // 每位对应一个房间
                            int i1 = Integer.parseInt(substring2, 16);
                            // toBinaryString drops leading zeros, so after reversal the string is
                            // padded on the right to 8 digits, keeping bit 0 of each byte first.
                            String s = Integer.toBinaryString(i1);
                            StringBuilder stringBuffer = new StringBuilder(s);
                            s = stringBuffer.reverse().toString();
                            if (s.length() < 8) {
                                int i2 = s.length();
                                for (int i3 = i2; i3 < 8; i3++) {
                                    s = s + "0";
                                }
                            }
                            stringBuilder.append(s);
                        }
                        // A set bit at position j is room j + 1, with floor and room padded to two
                        // digits: floor 05 with first byte 03 gives 0501 and 0502. Positions from
                        // 99 upward give three-digit rooms, such as 05100.
                        List<String> list = new ArrayList<>();
                        for (int j = 0, length = stringBuilder.length(); j < length; j++) {
                            String s = stringBuilder.charAt(j) + "";
                            if ("1".equals(s)) {
                                String roomNumer = i + "";
                                if (i < 10) {
                                    roomNumer = "0" + i;
                                }
                                String room = (j + 1) + "";
                                if ((j + 1) < 10) {
                                    room = "0" + (j + 1);
                                }
                                list.add(roomNumer + room);
                            }
                        }
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("获取成功");
                        msgEvent.setRoomsList(list);
                    } else {
                        msgEvent.setSuccess(false);
                        msgEvent.setMsg("获取失败");
                        msgEvent.setRoomsList(new ArrayList<String>());
                    }
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("获取失败");
                    msgEvent.setRoomsList(new ArrayList<String>());
                }
                break;
            case "27":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_Run");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置失败");
                }
                break;
            case "2A":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_LC_OUT_DEBUG");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("发送成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("发送失败");
                }
                break;
            case "2D":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_DEL_CARD");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("删除成功");
                } else {
                    msgEvent.setMsg("删除失败");
                    msgEvent.setSuccess(false);
                }
                break;
            case "2E":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_ID_DEBUG");
                msgEvent.setSuccess(true);
                msgEvent.setMsg("读取成功");
                // Always posted as success; a short or empty record shows up only as the text
                // returned by getIdInfoByHex.
                msgEvent.setReadInfo(getIdInfoByHex(udpMsgEvent.getInfo()));
                break;
            case "31":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_STATE_KaiFang");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("设置成功");
                } else {
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置失败");
                }
                break;
            case "33":
                msgEvent = new MsgEvent();
                // The empty code means nothing is posted unless a branch below sets one, so
                // acknowledgements of intermediate voice packets post no event.
                msgEvent.setCode("");
                if (!TextUtils.isEmpty(udpMsgEvent.getNextCode()) && udpMsgEvent.getNextCode().equals("04")) {
                    // 语音内容分包下发，收到确认后继续发下一包
                    if (udpMsgEvent.getInfo().equals("0079") || udpMsgEvent.getInfo().equals("0179")) {
                        // currentIndex counts acknowledged packets. With allPackage 3, the first
                        // ack sends slice 1 (a full 2048 characters), the second sends slice 2 up
                        // to the end, and the third posts success and resets the cursor.
                        currentIndex++;
                        if (currentIndex >= allPackage) {
                            msgEvent.setCode("ORDER_SET_STATE_YuYin04");
                            msgEvent.setSuccess(true);
                            msgEvent.setMsg("设置成功");
                            currentIndex = 0;
                        } else if (currentIndex < allPackage - 1) {
                            newControlSetSoundContent(voiceContents.substring(currentIndex * PACKAGE_LENGTH2, (currentIndex + 1) * PACKAGE_LENGTH2));
                        } else {
                            newControlSetSoundContent(voiceContents.substring(currentIndex * PACKAGE_LENGTH2, voiceContents.length()));
                        }
                    } else {
                        // Any other info aborts the upload with a failure event and resets the
                        // cursor; allPackage and voiceContents are left as they are.
                        msgEvent.setCode("ORDER_SET_STATE_YuYin04");
                        msgEvent.setSuccess(false);
                        msgEvent.setMsg("设置失败");
                        currentIndex = 0;
                    }
                } else if (!TextUtils.isEmpty(udpMsgEvent.getInfo()) && udpMsgEvent.getInfo().substring(0, 2).equals("06")) {
                    msgEvent.setCode("ORDER_SET_STATE_YuYin06");
                    if (udpMsgEvent.getInfo().substring(2, 4).equals("79")) {
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("设置成功");
                        // Voice parameters: characters 4..12 hold speed, volume and two more
                        // bytes, each read as hex and reported in that order in readInfo.
                        String value = udpMsgEvent.getInfo().substring(4, 12);
                        int speed = Integer.parseInt(value.substring(0, 2), 16);
                        int sound = Integer.parseInt(value.substring(2, 4), 16);
                        int psChecked = Integer.parseInt(value.substring(4, 6), 16);
                        int tmpC = Integer.parseInt(value.substring(6, 8), 16);
                        StringBuilder volume = new StringBuilder();
                        // Characters 12..252 are 120 bytes. Each non-zero byte is listed in
                        // decimal in the log, zero bytes are left out, and the trailing comma is
                        // trimmed below.
                        String tmpS = udpMsgEvent.getInfo().substring(12, 252);
                        for (int i = 0, length = tmpS.length() - 1; i < length; ) {
                            String substring1 = tmpS.substring(i, i + 2);
                            i += 2;
                            int i2 = Integer.parseInt(substring1, 16);
                            if (i2 > 0) {
                                volume.append(i2).append(",");
                            }
                        }
                        if (volume.length() > 0) {
                            volume.setLength(volume.length() - 1);
                        }
                        msgEvent.setReadInfo(speed + "," + sound + "," + psChecked + "," + tmpC);
                        msgEvent.setLog(volume.toString());
                    } else {
                        msgEvent.setSuccess(false);
                        msgEvent.setMsg("设置失败");
                    }

                } else if (!TextUtils.isEmpty(udpMsgEvent.getInfo()) && udpMsgEvent.getInfo().substring(0, 2).equals("07")) {
                    msgEvent.setCode("ORDER_SET_STATE_YuYin07");
                    msgEvent.setSuccess(false);
                    msgEvent.setMsg("设置失败");
                    if (currentIndex == 0) {
                        currentIndex++;
                        voiceContents += udpMsgEvent.getInfo().substring(4, udpMsgEvent.getInfo().length());
                        newControlGetVoiceContent();
                    } else if (currentIndex == 1) {
                        voiceContents += udpMsgEvent.getInfo().substring(4, udpMsgEvent.getInfo().length());
                        int start = 0;
                        int end;
                        StringBuilder stringBuilder = new StringBuilder();
                        // The collected hex is cut into 80-character slots. Every "00" substring
                        // is removed before GB2312 decoding, each slot ends with a comma, and a
                        // trailing slot shorter than 80 is dropped.
                        for (int j = 0, length = voiceContents.length(); j < length; j = start) {
                            end = start + 80;
                            if (end <= length) {
                                String v = voiceContents.substring(start, end).replace("00", "");
                                if (!TextUtils.isEmpty(v)) {
                                    stringBuilder.append(UdpSendUtils.hexStringToStringByGb2312(v));
                                } else {
                                    stringBuilder.append("");
                                }
                                stringBuilder.append(",");
                            }
                            start = end;
                        }
                        msgEvent.setReadInfo(stringBuilder.toString());
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("设置成功");
                        voiceContents = "";
                        currentIndex = 0;
                    }
                } else {
                    // Any other code-33 reply is a plain set result.
                    msgEvent.setCode("ORDER_SET_STATE_YuYin");
                    if (udpMsgEvent.isSuccess()) {
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("设置成功");
                    } else {
                        msgEvent.setMsg("设置失败");
                        msgEvent.setSuccess(false);
                    }
                }
                break;
            case "34":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_SET_RLC");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("下发成功");
                } else {
                    msgEvent.setMsg("下发失败");
                    msgEvent.setSuccess(false);
                }
                break;
            case "80": {
                msgEvent = new MsgEvent();
                // nextCode selects the firmware step: 01 prepare, 02 start, 03 chunk request, 04
                // end.
                String infoCode = udpMsgEvent.getNextCode();
                switch (infoCode) {
                    case "01":
                        msgEvent.setCode("ORDER_Firm_Update_One");
                        if (udpMsgEvent.isSuccess()) {
                            msgEvent.setSuccess(true);
                            msgEvent.setMsg("准备好升级");
                        } else {
                            msgEvent.setSuccess(false);
                            msgEvent.setMsg("准备升级失败");
                        }
                        break;
                    case "02":
                        msgEvent.setCode("ORDER_Firm_Update_Two");
                        if (udpMsgEvent.isSuccess()) {
                            // Posts its own event and returns, because the return skips the shared
                            // post at the end.
                            if (mFirmData == null || mFirmData.length == 0) {
                                msgEvent.setSuccess(false);
                                msgEvent.setMsg("本地升级文件为空");
                                EventBus.getDefault().post(msgEvent);
                                return;
                            }
                            // Ceiling division into 1024-byte chunks: 2500 bytes give 3 chunks,
                            // and the first (bytes 0..1023) is sent right away.
                            mFirmDataPackAllNum = mFirmData.length % PACKAGE_LENGTH == 0 ? mFirmData.length / PACKAGE_LENGTH : mFirmData.length / PACKAGE_LENGTH + 1;
                            mCurrentPackNum = 0;
                            if (mFirmDataPackAllNum <= 0) {
                                msgEvent.setSuccess(false);
                                msgEvent.setMsg("本地升级文件为空");
                                EventBus.getDefault().post(msgEvent);
                                return;
                            } else if (mFirmDataPackAllNum == 1) {
                                // A single chunk sends the whole array, which may be shorter than
                                // 1024 bytes.
                                udpHelp.newControlFirmUpdateThree(0, mFirmData);
                            } else {
                                byte[] data = new byte[PACKAGE_LENGTH];
                                System.arraycopy(mFirmData, 0, data, 0, PACKAGE_LENGTH);
                                udpHelp.newControlFirmUpdateThree(mCurrentPackNum, data);
                            }
                            msgEvent.setSuccess(true);
                            msgEvent.setAllPackageNum(mFirmDataPackAllNum);
                            msgEvent.setCurrentPackageNum(mCurrentPackNum);
                            msgEvent.setMsg("升级中...");
                        } else {
                            msgEvent.setSuccess(false);
                            msgEvent.setMsg("准备接收失败");
                        }
                        break;
                    case "03":
                        msgEvent.setSuccess(true);
                        msgEvent.setMsg("升级中...");
                        msgEvent.setCode("ORDER_Firm_Update_Three");
                        msgEvent.setAllPackageNum(mFirmDataPackAllNum);
                        msgEvent.setCurrentPackageNum(mCurrentPackNum);
                        // The board names the chunk it wants as hex in info. That number, not a
                        // local counter, picks the slice, so a chunk can be requested again. The
                        // event carries the previous number, set before this line. With 2500
                        // bytes, 0002 sends the last 452 bytes and 0003 sends the end frame.
                        mCurrentPackNum = Integer.parseInt(udpMsgEvent.getInfo(), 16);
                        Log.e(TAG, "mCurrentPackNum:= " + mCurrentPackNum);
                        if (mCurrentPackNum < mFirmDataPackAllNum) {
                            byte[] data;
                            if (mCurrentPackNum == mFirmDataPackAllNum - 1) {
                                data = new byte[mFirmData.length - mCurrentPackNum * PACKAGE_LENGTH];
                            } else {
                                data = new byte[PACKAGE_LENGTH];
                            }
                            System.arraycopy(mFirmData, mCurrentPackNum * PACKAGE_LENGTH, data, 0, data.length);
                            udpHelp.newControlFirmUpdateThree(mCurrentPackNum, data);
                        } else {
                            udpHelp.newControlFirmUpdateFour();
                        }
                        break;
                    case "04":
                        msgEvent.setCode("ORDER_Firm_Update_Four");
                        // All firmware state is cleared whatever the result, so a new upgrade must
                        // start again from newControlFirmUpdateOne.
                        mCurrentPackNum = 0;
                        mFirmDataPackAllNum = 0;
                        mFirmData = null;
                        if (udpMsgEvent.isSuccess()) {
                            msgEvent.setSuccess(true);
                            msgEvent.setMsg("升级完成...");
                        } else {
                            msgEvent.setSuccess(false);
                            msgEvent.setMsg("升级失败");
                        }
                        break;
                }
            }
            break;
            case "81": {
                String nextCode1 = udpMsgEvent.getNextCode();
                switch (nextCode1) {
                    case "01":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_SendUserCardDataOne");
                        if (udpMsgEvent.isSuccess()) {
                            if (mCardInfoList==null||mCardInfoList.isEmpty()) {
                                msgEvent.setSuccess(false);
                                msgEvent.setMsg("数据为空");
                            } else {
                                // 每包 4 张卡
                                StringBuilder stringBuilder = new StringBuilder();
                                int mCardSize = mCardInfoList.size();
                                // Four cards per packet, by ceiling division: 10 cards give 3
                                // packets holding cards 0..3, 4..7 and 8..9.
                                mAllPackage = mCardSize % 4 == 0 ? mCardSize / 4 : mCardSize / 4 + 1;
                                mCurrentIndex = 0;
                                for (int i = mCurrentIndex * 4; i < (mCurrentIndex + 1) * 4; i++) {
                                    if (i < mCardSize){
                                        String cardHex = getCardHexString(mCardInfoList.get(i), dyId, lou, area, doorType);
                                        // A card that encodes to an empty string has its list
                                        // index added to the event's errorIndex; the packet is
                                        // still sent.
                                        if (TextUtils.isEmpty(cardHex)) {
                                            List<Integer> errorIndex = msgEvent.getErrorIndex();
                                            if (errorIndex == null) {
                                                errorIndex = new ArrayList<>();
                                                errorIndex.add(i);
                                                msgEvent.setErrorIndex(errorIndex);
                                            } else {
                                                errorIndex.add(i);
                                            }
                                        }
                                        stringBuilder.append(cardHex);
                                    }
                                }
                                udpHelp.newControlSendUserCard(mCurrentIndex, stringBuilder.toString());
                                msgEvent.setSuccess(true);
                                msgEvent.setMsg("开始下发...");
                            }
                        } else {
                            msgEvent.setSuccess(false);
                            msgEvent.setMsg("下发失败");
                        }
                        break;
                    case "03":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_SendUserCardDataTwo");
                        // The event reports the packet just acknowledged, then the cursor moves
                        // on. When the cursor reaches mAllPackage, or the list has been released,
                        // the end frame goes out instead.
                        msgEvent.setAllPackageNum(mAllPackage);
                        msgEvent.setCurrentPackageNum(mCurrentIndex);
                        msgEvent.setMsg("下发中...");
                        mCurrentIndex++;
                        if (mCurrentIndex < mAllPackage && mCardInfoList != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            int mCardSize = mCardInfoList.size();
                            for (int i = mCurrentIndex * 4; i < (mCurrentIndex + 1) * 4; i++) {
                                if (i < mCardSize){
                                    String cardHex = getCardHexString(mCardInfoList.get(i), dyId, lou, area, doorType);
                                    if (TextUtils.isEmpty(cardHex)) {
                                        List<Integer> errorIndex = msgEvent.getErrorIndex();
                                        if (errorIndex == null) {
                                            errorIndex = new ArrayList<>();
                                            errorIndex.add(i);
                                            msgEvent.setErrorIndex(errorIndex);
                                        } else {
                                            errorIndex.add(i);
                                        }
                                    }
                                    stringBuilder.append(cardHex);
                                }
                            }
                            udpHelp.newControlSendUserCard(mCurrentIndex, stringBuilder.toString());
                        } else {
                            udpHelp.newControlSendUserCardEnd();
                        }
                        break;
                    case "04":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_SendUserCardDataThree");
                        // Resets the counters; mCardInfoList is kept until release().
                        mCurrentIndex = 0;
                        mAllPackage = 0;
                        msgEvent.setSuccess(udpMsgEvent.isSuccess());
                        msgEvent.setMsg(udpMsgEvent.isSuccess() ? "下发完成" : "下发失败");
                        break;
                }
            }
            break;
            case "82": {
                String nextCode1 = udpMsgEvent.getNextCode();
                if ("01".equals(nextCode1)) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_LogOne");
                    msgEvent.setMsg("准备读取");
                    msgEvent.setSuccess(true);
                    // Page 1 is requested at once, then the timer ticks every 6 s. If pakIndex
                    // still equals packageIndex, it asks for page pakIndex again and uses one of
                    // 10 tries, stopping itself at zero. Otherwise it resets the tries and records
                    // the new pakIndex.
                    udpHelp.newControlReadLog(2, 1);
                    // 包号长时间不变时重发当前包的读取请求
                    if (reTryDis != null) {
                        reTryDis.dispose();
                    }
                    reTimes = 10;
                    reTryDis = Observable.interval(6000, 6000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // Runs on an io thread while replies change pakIndex
                                    // elsewhere.
                                    if (pakIndex == packageIndex) {
                                        reTimes--;
                                        udpHelp.newControlReadLog(2, pakIndex);
                                        if (reTimes <= 0) {
                                            if (reTryDis != null) {
                                                reTryDis.dispose();
                                            }
                                        }
                                    } else {
                                        reTimes = 10;
                                        packageIndex = pakIndex;
                                    }
                                }
                            })
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                } else if ("03".equals(nextCode1)) {
                    // End of the read: packageIndex goes back to 1 and the timer is stopped.
                    packageIndex = 1;
                    if (reTryDis != null) {
                        reTryDis.dispose();
                    }
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_LogThree");
                    msgEvent.setMsg("读取完成");
                    msgEvent.setSuccess(true);
                } else {
                    String info1 = udpMsgEvent.getInfo();
                    String head = info1.substring(0, 2);
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_LogTwo");
                    // Data pages start with "02". Characters 2..10 hold the page number, which
                    // becomes pakIndex, and the rest is log data. Any other head fails the read
                    // and stops the timer.
                    if ("02".equals(head)) {
                        pakIndex = UdpSendUtils.hexStringToInt(info1.substring(2, 10));
                        info1 = info1.substring(10);
                        // Twelve F characters after the first character of the data mark the end:
                        // the close request is sent, the timer is stopped and no log is posted.
                        // Otherwise the data is posted and page pakIndex + 1 is requested.
                        if ("FFFFFFFFFFFF".equals(info1.substring(1, 13))) {
                            udpHelp.newControlReadLog(3, 0);
                            if (reTryDis != null) {
                                reTryDis.dispose();
                            }
                        } else {
                            msgEvent.setLog(info1);
                            msgEvent.setSuccess(true);
                            pakIndex++;
                            udpHelp.newControlReadLog(2, pakIndex);
                        }
                        msgEvent.setMsg("读取中...");
                        msgEvent.setCurrentPackageNum(pakIndex);
                    } else {
                        msgEvent.setMsg("读取失败");
                        msgEvent.setSuccess(false);
                        if (reTryDis != null) {
                            reTryDis.dispose();
                        }
                    }
                }
            }
            break;
            case "83": {
                String nextCode1 = udpMsgEvent.getNextCode();
                // Same three-step read as "82", for the DT log, posting ORDER_GET_EE_* codes. It
                // shares pakIndex, packageIndex, reTimes and reTryDis with that read, so the two
                // reads must not run together.
                if ("01".equals(nextCode1)) {
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_EE_LogOne");
                    msgEvent.setMsg("准备读取");
                    msgEvent.setSuccess(true);
                    udpHelp.newControlReadDtLog(2, 1);
                    // 包号长时间不变时重发当前包的读取请求
                    if (reTryDis != null) {
                        reTryDis.dispose();
                    }
                    reTimes = 10;
                    reTryDis = Observable.interval(6000, 6000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (pakIndex == packageIndex) {
                                        reTimes--;
                                        udpHelp.newControlReadDtLog(2, pakIndex);
                                        if (reTimes <= 0) {
                                            if (reTryDis != null) {
                                                reTryDis.dispose();
                                            }
                                        }
                                    } else {
                                        reTimes = 10;
                                        packageIndex = pakIndex;
                                    }
                                }
                            })
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                } else if ("03".equals(nextCode1)) {
                    packageIndex = 1;
                    if (reTryDis != null) {
                        reTryDis.dispose();
                    }
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_EE_LogThree");
                    msgEvent.setMsg("读取完成");
                    msgEvent.setSuccess(true);
                } else {
                    // Page parsing and the end marker are the same as in "82".
                    String info1 = udpMsgEvent.getInfo();
                    String head = info1.substring(0, 2);
                    msgEvent = new MsgEvent();
                    msgEvent.setCode("ORDER_GET_EE_LogTwo");
                    if ("02".equals(head)) {
                        pakIndex = UdpSendUtils.hexStringToInt(info1.substring(2, 10));
                        info1 = info1.substring(10);
                        if ("FFFFFFFFFFFF".equals(info1.substring(1, 13))) {
                            udpHelp.newControlReadDtLog(3, 0);
                            if (reTryDis != null) {
                                reTryDis.dispose();
                            }
                        } else {
                            msgEvent.setLog(info1);
                            msgEvent.setSuccess(true);
                            pakIndex++;
                            udpHelp.newControlReadDtLog(2, pakIndex);
                        }
                        msgEvent.setMsg("读取中...");
                        msgEvent.setCurrentPackageNum(pakIndex);
                    } else {
                        msgEvent.setMsg("读取失败");
                        msgEvent.setSuccess(false);
                        if (reTryDis != null) {
                            reTryDis.dispose();
                        }
                    }
                }
            }
            break;
            case "92":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_UserCardRecharge");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("下发成功");
                } else {
                    msgEvent.setMsg("下发失败");
                    msgEvent.setSuccess(false);
                }
                break;
            case "93":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_ManagerCardRecharge");
                if (udpMsgEvent.isSuccess()) {
                    msgEvent.setSuccess(true);
                    msgEvent.setMsg("下发成功");
                } else {
                    msgEvent.setMsg("下发失败");
                    msgEvent.setSuccess(false);
                }
                break;
            case "EB": {
                String info1 = udpMsgEvent.getInfo();
                // Face replies: nextCode identifies the answer and info carries its data.
                String faceCode = udpMsgEvent.getNextCode();
                switch (faceCode) {
                    case "0153":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_FTP_OPENED");
                        msgEvent.setMsg("开启成功");
                        msgEvent.setSuccess(true);
                        // One code serves both FTP answers; info 00 turns it into the closed
                        // event.
                        if (!TextUtils.isEmpty(info1) && "00".equals(info1)) {
                            msgEvent.setCode("ORDER_FACE_FTP_CLOSEED");
                            msgEvent.setMsg("关闭成功");
                        }
                        break;
                    case "4146":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_DEL_ALL");
                        msgEvent.setMsg("删除失败");
                        msgEvent.setSuccess(false);
                        break;
                    case "4153":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_DEL_ALL");
                        msgEvent.setMsg("删除成功");
                        msgEvent.setSuccess(true);
                        break;
                    case "4446":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_DEL");
                        msgEvent.setMsg("删除失败");
                        msgEvent.setSuccess(false);
                        break;
                    case "4453":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_DEL");
                        msgEvent.setMsg("删除成功");
                        msgEvent.setSuccess(true);
                        break;
                    case "4646":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_MODEL");
                        msgEvent.setMsg("建模失败");
                        msgEvent.setSuccess(false);
                        break;
                    case "4647":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_ID_REP");
                        msgEvent.setMsg("人脸id重复");
                        msgEvent.setSuccess(false);
                        break;
                    case "4648":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_NO_MODEL");
                        msgEvent.setMsg("人脸id重复");
                        msgEvent.setSuccess(false);
                        break;
                    case "4653":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE_MODEL");
                        msgEvent.setMsg("建模成功");
                        msgEvent.setSuccess(true);
                        break;
                    case "5246":
                        // 传输失败，重发设备要求的包，最多重试 repTime 次
                        msgEvent = new MsgEvent();
                        // Failure reply: the first 4 hex characters of info give a number n, and
                        // chunk n - 1 (never below 0) is sent again. If that chunk is past
                        // allPackage, or no re-sends are left, the transfer is abandoned and its
                        // state cleared.
                        msgEvent.setCode("ORDER_FACE_CODE_SYNC");
                        currentIndex = Integer.parseInt(info1.substring(0, 4), 16) - 1;
                        if (currentIndex < 0) {
                            currentIndex = 0;
                        }
                        Log.e(TAG, "人脸传输失败，所需包数：" + currentIndex);
                        if (currentIndex >= allPackage || repTime <= 0) {
                            currentIndex = 0;
                            allPackage = 0;
                            faceData = null;
                            msgEvent.setMsg("传输失败");
                            msgEvent.setSuccess(false);
                        } else {
                            repTime--;
                            msgEvent.setMsg("传输中...");
                            msgEvent.setSuccess(true);
                            msgEvent.setCurrentPackageNum(currentIndex);
                            msgEvent.setAllPackageNum(allPackage);
                            // The last chunk runs to the end of faceData: with 5000 characters,
                            // chunk 2 covers characters 4096..5000.
                            if ((currentIndex + 1) * PACKAGE_LENGTH2 < faceData.length()) {
                                udpHelp.newControlFaceSync(currentIndex, allPackage, currentId, faceData.substring(currentIndex * PACKAGE_LENGTH2, (currentIndex + 1) * PACKAGE_LENGTH2));
                            } else {
                                udpHelp.newControlFaceSync(currentIndex, allPackage, currentId, faceData.substring(currentIndex * PACKAGE_LENGTH2));
                            }
                        }
                        break;
                    case "5253":
                        try {
                            msgEvent = new MsgEvent();
                            msgEvent.setCode("ORDER_FACE_CODE_SYNC");
                            // Success reply: number n means chunk n is sent next, and an n at or
                            // past allPackage ends the transfer. repTime goes back to 3, so each
                            // run of failures gets three re-sends.
                            currentIndex = Integer.parseInt(info1.substring(0, 4), 16);
                            msgEvent.setMsg("传输中...");
                            msgEvent.setSuccess(true);
                            msgEvent.setCurrentPackageNum(currentIndex);
                            msgEvent.setAllPackageNum(allPackage);
                            repTime = 3;
                            if (currentIndex >= allPackage) {
                                currentIndex = 0;
                                allPackage = 0;
                                faceData = null;
                            } else if ((currentIndex + 1) * PACKAGE_LENGTH2 < faceData.length()) {
                                udpHelp.newControlFaceSync(currentIndex, allPackage, currentId, faceData.substring(currentIndex * PACKAGE_LENGTH2, (currentIndex + 1) * PACKAGE_LENGTH2));
                            } else {
                                udpHelp.newControlFaceSync(currentIndex, allPackage, currentId, faceData.substring(currentIndex * PACKAGE_LENGTH2));
                            }
                        } catch (Exception e) {
                            // A short info or a null faceData lands here and is reported as a
                            // parse error.
                            msgEvent = new MsgEvent();
                            msgEvent.setCode("ORDER_FACE_CODE_SYNC");
                            msgEvent.setSuccess(false);
                            msgEvent.setMsg("数据解析错误");
                            e.printStackTrace();
                        }
                        break;
                    case "A003":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_VERSION");
                        msgEvent.setMsg("获取失败");
                        msgEvent.setSuccess(false);
                        if (!TextUtils.isEmpty(info1)) {
                            // The first 4 hex characters give the length L of the version text. It
                            // is decoded only when info holds at least L + 4 characters, so length
                            // 0006 needs 10 characters.
                            int length = Integer.parseInt(info1.substring(0, 4), 16);
                            if (info1.length() >= length + 4) {
                                msgEvent.setReadInfo(UdpSendUtils.hexStringToString(info1.substring(4, length + 4)));
                                msgEvent.setMsg("获取成功");
                                msgEvent.setSuccess(true);
                            }
                        }
                        break;
                    case "A004":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("HT_SET_OPEN");
                        msgEvent.setMsg("设置失败");
                        msgEvent.setSuccess(false);
                        if (!TextUtils.isEmpty(info1) && info1.length() >= 2) {
                            msgEvent.setReadInfo(info1.substring(0, 2));
                            msgEvent.setMsg("设置成功");
                            msgEvent.setSuccess(true);
                        }
                        break;
                    case "A005":
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("HT_GET_STATE");
                        msgEvent.setMsg("获取失败");
                        msgEvent.setSuccess(false);
                        if (!TextUtils.isEmpty(info1) && info1.length() >= 2) {
                            // The state is the first two characters parsed as a decimal number: 0
                            // means closed, anything else open.
                            msgEvent.setReadInfo(Integer.parseInt(info1.substring(0, 2)) == 0 ? "关闭" : "开启");
                            msgEvent.setMsg("获取成功");
                            msgEvent.setSuccess(true);
                        }
                        break;
                    // Answer to the probe that every face operation sends. faceType is not cleared
                    // afterwards, so another such reply repeats the last operation.
                    case "594553":
                        // 人脸机已在线，执行之前请求的操作
                        switch (faceType) {
                            case 1:
                                msgEvent = new MsgEvent();
                                msgEvent.setCode("ORDER_FACE_CODE");
                                // Face sync starts here, and nothing is sent when faceData is
                                // empty or currentId is 0. Otherwise allPackage is the length
                                // divided by 2048, rounded up (5000 characters give 3), and chunk
                                // 0 goes out.
                                int size = faceData == null ? 0 : faceData.length();
                                if (faceData == null || size == 0 || currentId == 0) {
                                    msgEvent.setMsg("数据为空...");
                                    msgEvent.setSuccess(false);
                                } else {
                                    int v = size % PACKAGE_LENGTH2;
                                    allPackage = v == 0 ? (size / PACKAGE_LENGTH2) : (size / PACKAGE_LENGTH2 + 1);
                                    currentIndex = 0;
                                    if (allPackage == 1) {
                                        udpHelp.newControlFaceSync(currentIndex, allPackage, currentId, faceData.toString());
                                    } else {
                                        udpHelp.newControlFaceSync(currentIndex, allPackage, currentId, faceData.substring(currentIndex * PACKAGE_LENGTH2, (currentIndex + 1) * PACKAGE_LENGTH2));
                                    }
                                    msgEvent.setMsg("传输中...");
                                    msgEvent.setSuccess(true);
                                    msgEvent.setCurrentPackageNum(currentIndex);
                                    msgEvent.setAllPackageNum(allPackage);
                                }
                                break;
                            case 2:
                                // A zero id posts a failure instead of sending.
                                if (currentId != 0) {
                                    udpHelp.newControlFaceDelById(currentId);
                                } else {
                                    msgEvent = new MsgEvent();
                                    msgEvent.setCode("ORDER_FACE_CODE_DEL");
                                    msgEvent.setMsg("ID 不能为空");
                                    msgEvent.setSuccess(false);
                                }
                                break;
                            case 3:
                                // Delete-all sends a fixed id string and posts no event of its
                                // own.
                                udpHelp.newControlFaceDelAll("0000000000000000");
                                break;
                            case 5:
                                msgEvent = new MsgEvent();
                                msgEvent.setCode("ORDER_FACE_FTP_OPEN_CODE");
                                msgEvent.setMsg("正在开启FTP传输");
                                msgEvent.setSuccess(true);
                                udpHelp.newControlOpenFTP();
                                break;
                            case 6:
                                msgEvent = new MsgEvent();
                                msgEvent.setCode("ORDER_FACE_FTP_CLOSE_CODE");
                                msgEvent.setMsg("正在关闭FTP传输");
                                msgEvent.setSuccess(true);
                                udpHelp.newControlCloseFTP();
                                break;
                            case 7:
                                msgEvent = new MsgEvent();
                                msgEvent.setCode("ORDER_FACE_UP_UNLINE_CODE");
                                msgEvent.setMsg("离线升级已发送");
                                msgEvent.setSuccess(true);
                                udpHelp.newControlUpFace();
                                break;
                            default:
                                msgEvent = new MsgEvent();
                                msgEvent.setCode("ORDER_OTHER_Error");
                                msgEvent.setMsg("类型错误");
                                msgEvent.setSuccess(false);
                                break;
                        }
                        break;
                    // Any other face code is reported as a failed face transfer.
                    default:
                        msgEvent = new MsgEvent();
                        msgEvent.setCode("ORDER_FACE_CODE");
                        msgEvent.setMsg("传输失败");
                        msgEvent.setSuccess(false);
                        break;
                }
            }
            break;
            // Carries the face SN that getMsgData extracted.
            case "4F42":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_FACE_Online");
                msgEvent.setMsg("人脸设备在线");
                msgEvent.setFaceSN(udpMsgEvent.getFaceSN());
                msgEvent.setSuccess(true);
                break;
            case "5346":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_FACE_Info");
                msgEvent.setMsg("设置人脸信息失败");
                msgEvent.setSuccess(false);
                break;
            case "5353":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_FACE_Info");
                msgEvent.setMsg("设置人脸信息成功");
                msgEvent.setSuccess(true);
                break;
            case "5A46":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_FACE_RESET");
                msgEvent.setMsg("人脸设备恢复出厂失败");
                msgEvent.setSuccess(false);
                break;
            case "5A53":
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_FACE_RESET");
                msgEvent.setMsg("人脸设备恢复出厂成功");
                msgEvent.setSuccess(true);
                break;
            // Any unknown reply code posts ORDER_OTHER_Error.
            default:
                msgEvent = new MsgEvent();
                msgEvent.setCode("ORDER_OTHER_Error");
                msgEvent.setMsg("其他错误");
                msgEvent.setSuccess(false);
                break;
        }
        // Events without a code are not posted. This covers code 17, code 14 with other nextCodes,
        // intermediate 33 acks, and the face delete paths that only send a frame.
        if (msgEvent != null && !TextUtils.isEmpty(msgEvent.getCode())) {
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * Picks the record layout from controlVersion. V3 uses the 226 layout and needs 492
     * characters; V4 and V4.1 use the 300 layout and need 512; anything else, including empty,
     * uses the 226 layout. Short records and parse errors give the read-error text.
     */
    private String getIdInfoByHex(String info) {
        try {
            if (controlVersion.contains(CONTROL_V3)) {
                if (info.length() >= 492) {
                    return getIdInfoByHex226(info);
                }
            } else if (controlVersion.contains(CONTROL_V4)) {
                if (info.length() >= 512) {
                    return getIdInfoByHex300(info);
                }
            } else if (info.length() >= 492) {
                return getIdInfoByHex226(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "读取错误";
    }

    /**
     * Decodes an ID record by fixed offsets in hex characters. Most fields are shown as raw hex, a
     * few as decimal.
     */
    private String getIdInfoByHex226(String info) {
        String substring;
        String cardNum1;
        StringBuilder stringBuilder = new StringBuilder();
        substring = info.substring(0, 4);
        stringBuilder.append("剩余次数:").append(substring).append("\n");
        substring = info.substring(4, 8);
        stringBuilder.append("防复制计数:").append(substring).append("\n");
        // Flags here and below compare whole bytes: 55 means set and AA means the marked state,
        // while any other value counts as the opposite.
        substring = info.substring(32, 34);
        stringBuilder.append("计费卡:").append(substring.equals("55") ? "是计费卡" : "不是计费卡").append("\n");
        // 回收计数与新卡号
        substring = info.substring(34, 40);
        // Characters 34..40: the first hex digit is the recycle count and the other five are the
        // new id, so 2000A3 gives count 2 and id 163. Five zeros or five F digits mean there is no
        // record, and decoding ends.
        cardNum1 = substring.substring(0, 1);
        cardNum1 = Integer.parseInt(cardNum1, 16) + "";
        int cardNum2 = Integer.parseInt(substring.substring(1), 16);
        String cardNum = "" + cardNum2;
        if ("00000".equals(substring.substring(1)) || "FFFFF".equals(substring.substring(1))) {
            return "无此Id信息";
        }
        stringBuilder.append("回收计数:").append(cardNum1).append("\n");
        stringBuilder.append("NewId:").append(cardNum).append("\n");
        substring = info.substring(40, 42);
        stringBuilder.append("复制卡失效标志位:").append(substring.equals("AA") ? "是复制卡" : "不是复制卡").append("\n");
        substring = info.substring(42, 44);
        stringBuilder.append("补卡失效标志位:").append(substring.equals("AA") ? "无效" : "有效").append("\n");
        // 补卡计数
        substring = info.substring(44, 46);
        cardNum2 = Integer.parseInt(substring, 16);
        cardNum = "" + cardNum2;
        stringBuilder.append("补卡计数:").append(cardNum).append("\n");
        substring = info.substring(46, 48);
        stringBuilder.append("时段标志:").append(substring.equals("55") ? "限时段" : "不限时段").append("\n");
        substring = info.substring(48, 54);
        stringBuilder.append("起始时间:").append(substring).append("\n");
        substring = info.substring(54, 60);
        stringBuilder.append("截止时间:").append(substring).append("\n");
        substring = info.substring(60, 62);
        stringBuilder.append("星期:").append(substring).append("\n");
        // 充值次数
        substring = info.substring(62, 66);
        stringBuilder.append("充值计数:").append(substring).append("\n");
        substring = info.substring(66, 72);
        stringBuilder.append("园区:").append(substring).append("\n");
        substring = info.substring(72, 74);
        stringBuilder.append("区域:").append(substring).append("\n");
        cardNum2 = Integer.parseInt(info.substring(74, 76), 16);
        cardNum = "" + cardNum2;
        stringBuilder.append("楼号:").append(cardNum).append("\n");
        substring = info.substring(76, 78);
        stringBuilder.append("一共单元数:").append(substring).append("\n");
        cardNum2 = Integer.parseInt(info.substring(78, 80), 16);
        cardNum = "" + cardNum2;
        stringBuilder.append("梯号:").append(cardNum).append("\n");
        // 8 个单元，每个 18 位
        int start_start = 80;
        int start_stop = 18;
        // Eight 18-character unit blocks start at offset 80; a block whose first byte is 00 is
        // skipped.
        for (int i = 0; i < 8; i++) {
            substring = info.substring(start_start + (i * start_stop), start_start + ((i + 1) * start_stop));
            String louNo = substring.substring(0, 2);
            if ("00".equals(louNo)) {
                continue;
            }
            // The room is two bytes shown in decimal, each padded to two digits: 0C 05 gives 1205.
            cardNum1 = substring.substring(14, 16);
            cardNum1 = Integer.parseInt(cardNum1, 16) + "";
            cardNum2 = Integer.parseInt(substring.substring(16, 18), 16);
            cardNum = "" + cardNum2;
            if (cardNum1.length() == 1) {
                cardNum1 = "0" + cardNum1;
            }
            if (cardNum.length() == 1) {
                cardNum = "0" + cardNum;
            }
            stringBuilder.append("第" + (i + 1) + "单元").append("\n");
            stringBuilder.append("单元号:").append(louNo).append("  ");
            stringBuilder.append("  是否计时卡").append(substring.substring(2, 4).equals("55") ? "是" : "否");
            stringBuilder.append("  有效期截止:").append(substring.substring(4, 12));
            stringBuilder.append("  直达方式:").append(substring.substring(12, 14));
            stringBuilder.append("  房间号:").append(cardNum1).append(cardNum);
            stringBuilder.append("\n");
        }
        // 楼层信息
        start_start = 224;
        // Eight 32-character floor blocks start at offset 224 and are skipped when all zero. The
        // first 30 characters are manual floors and the last 2 direct floors, both shown as raw
        // hex.
        start_stop = 32;
        stringBuilder.append("楼层信息：").append("\n");
        for (int i = 0; i < 8; i++) {
            substring = info.substring(start_start + (i * start_stop), start_start + ((i + 1) * start_stop));
            if ("00000000000000000000000000000000".equals(substring)) {
                continue;
            }
            stringBuilder.append("第" + (i + 1) + "梯楼层数据").append("\n");
            stringBuilder.append("手动楼层：").append(substring.substring(0, 30)).append("  直达楼层：").append(substring.substring(30));
        }
        return stringBuilder.toString();
    }

    /**
     * Same fields as the 226 layout but packed from offset 8, plus a user-card flag. The lift
     * blocks split the unit byte into unit and lift digits, room data sits at 196..236, and floors
     * start at 236.
     */
    private String getIdInfoByHex300(String info) {
        String substring;
        String cardNum1;
        StringBuilder stringBuilder = new StringBuilder();
        substring = info.substring(0, 4);
        stringBuilder.append("剩余次数:").append(substring).append("\n");
        substring = info.substring(4, 8);
        stringBuilder.append("防复制计数:").append(substring).append("\n");
        substring = info.substring(8, 10);
        stringBuilder.append("计费卡:").append(substring.equals("55") ? "是计费卡" : "不是计费卡").append("\n");
        // 回收计数与新卡号
        substring = info.substring(10, 16);
        cardNum1 = substring.substring(0, 1);
        cardNum1 = Integer.parseInt(cardNum1, 16) + "";
        int cardNum2 = Integer.parseInt(substring.substring(1), 16);
        String cardNum = "" + cardNum2;
        if ("00000".equals(substring.substring(1)) || "FFFFF".equals(substring.substring(1))) {
            return "无此Id信息";
        }
        stringBuilder.append("回收计数:").append(cardNum1).append("\n");
        stringBuilder.append("NewId:").append(cardNum).append("\n");
        substring = info.substring(16, 18);
        stringBuilder.append("复制卡失效标志位:").append(substring.equals("AA") ? "是复制卡" : "不是复制卡").append("\n");
        substring = info.substring(18, 20);
        stringBuilder.append("补卡失效标志位:").append(substring.equals("AA") ? "无效" : "有效").append("\n");
        // 补卡计数
        substring = info.substring(20, 22);
        cardNum2 = Integer.parseInt(substring, 16);
        cardNum = "" + cardNum2;
        stringBuilder.append("补卡计数:").append(cardNum).append("\n");
        substring = info.substring(22, 24);
        stringBuilder.append("时段标志:").append(substring.equals("55") ? "限时段" : "不限时段").append("\n");
        substring = info.substring(24, 30);
        stringBuilder.append("起始时间:").append(substring).append("\n");
        substring = info.substring(30, 36);
        stringBuilder.append("截止时间:").append(substring).append("\n");
        substring = info.substring(36, 38);
        stringBuilder.append("星期:").append(substring).append("\n");
        // 充值次数
        substring = info.substring(38, 42);
        stringBuilder.append("充值计数:").append(substring).append("\n");
        substring = info.substring(42, 48);
        stringBuilder.append("园区:").append(substring).append("\n");
        substring = info.substring(48, 50);
        stringBuilder.append("区域:").append(substring).append("\n");
        substring = info.substring(50, 52);
        stringBuilder.append("用户卡标志:").append(substring.equals("AA") ? "用户卡" : "管理卡").append("\n");
        // 8 个梯，每个 18 位
        int start_start = 52;
        int start_stop = 18;
        for (int i = 0; i < 8; i++) {
            substring = info.substring(start_start + (i * start_stop), start_start + ((i + 1) * start_stop));
            String louNo = substring.substring(0, 2);
            if ("00".equals(louNo)) {
                continue;
            }
            stringBuilder.append("第" + (i + 1) + "梯").append("\n");
            stringBuilder.append("楼号:")
                    .append(louNo)
                    .append("   ");
            stringBuilder.append("单元号:").append(substring.substring(2, 3))
                    .append("   ");
            // Unit and lift are one hex digit each, taken from the block's second byte.
            stringBuilder.append("梯号:").append(substring.substring(3, 4))
                    .append("   ")
                    .append("是否计时卡:").append(substring.substring(4, 6).equals("55") ? "是" : "否")
                    .append("   ")
                    .append("有效期截止:").append(substring.substring(6, 14))
                    .append("   ")
                    .append("直达方式:").append(substring.substring(14, 16))
                    .append("   ")
                    .append("负层直达:").append(substring.substring(16, 18))
                    .append("\n");
        }
        // 房间对应的梯号
        stringBuilder.append("房间对应的梯号：").append("\n").append(info.substring(196, 204)).append("\n");
        // 房间号
        stringBuilder.append("房间号：").append("\n").append(info.substring(204, 236)).append("\n");
        //楼层信息
        start_start = 236;
        start_stop = 32;
        stringBuilder.append("楼层信息：").append("\n");
        for (int i = 0; i < 8; i++) {
            substring = info.substring(start_start + (i * start_stop), start_start + ((i + 1) * start_stop));
            if ("00000000000000000000000000000000".equals(substring)) {
                continue;
            }
            stringBuilder.append("第" + (i + 1) + "梯楼层数据").append("\n");
            // The direct floor is printed in decimal here (0A shows as 10), while the 226 layout
            // prints it as hex.
            stringBuilder.append("手动楼层：")
                    .append(substring.substring(0, 30))
                    .append("   ")
                    .append("直达楼层：")
                    .append(Integer.parseInt(substring.substring(30), 16))
                    .append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Decodes a board info record by fixed offsets in hex characters, starting at 2 so the first
     * byte is skipped; the caller ensures at least 938 characters. Text fields go through the hex
     * or GB2312 decoders and IPs through ipHexStringToIp. Numbers are parsed as hex, and flags
     * read AA as inactive and anything else as active.
     */
    private Map<String, String> queryDevInfo(String info) {
        Map<String, String> map = new HashMap<>();
        String substring = info.substring(2, 52);
        String username = UdpSendUtils.hexStringToString(substring);
        substring = info.substring(52, 102);
        String pwd = UdpSendUtils.hexStringToString(substring);
        substring = info.substring(102, 132);
        String sn = UdpSendUtils.hexStringToString(substring);
        substring = info.substring(132, 140);
        String sj_stop = substring;
        substring = info.substring(140, 152);
        String ygk1_stop = substring;
        substring = info.substring(152, 164);
        String mmkm_stop = substring;
        substring = info.substring(164, 204);
        String mz_stop = UdpSendUtils.hexStringToStringByGb2312(substring);
        substring = info.substring(204, 212);
        String qyh_stop = substring;
        // 楼层单元号
        substring = info.substring(212, 214) + "-" + info.substring(214, 216) + "-" + info.substring(216, 218);
        // Three raw bytes joined with dashes, such as 03-01-02. Characters 218..230 are not read.
        String lcdyh_stop = substring;
        substring = info.substring(230, 238);
        String cip_stop = UdpSendUtils.ipHexStringToIp(substring);
        substring = info.substring(238, 242);
        // The port, and the baud and other numeric fields below, are shown in decimal.
        String cport_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(242, 250);
        String cgateway_stop = UdpSendUtils.ipHexStringToIp(substring);
        substring = info.substring(250, 258);
        String cmask_stop = UdpSendUtils.ipHexStringToIp(substring);
        substring = info.substring(258, 322);
        String wifiSSID_stop = UdpSendUtils.hexStringToString(substring);
        substring = info.substring(322, 386);
        String wifiPWD_stop = UdpSendUtils.hexStringToString(substring);
        substring = info.substring(386, 394);
        String wifiIP_stop = UdpSendUtils.ipHexStringToIp(substring);
        substring = info.substring(394, 402);
        String wifiGATEWAY_stop = UdpSendUtils.ipHexStringToIp(substring);
        substring = info.substring(402, 410);
        String wifiMASK_stop = UdpSendUtils.ipHexStringToIp(substring);
        substring = info.substring(410, 418);
        String fkbtl_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(418, 420);
        String fkdz_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(420, 422);
        String fkxy_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(422, 430);
        String lcbtl_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(430, 432);
        String lcdz_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(432, 434);
        String lcxy_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(434, 442);
        String dtbtl_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(442, 444);
        String dtdz_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(444, 446);
        String dtxy_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(446, 454);
        String canbtl_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(454, 456);
        String canxy_stop = "" + Integer.parseInt(substring, 16);
        substring = info.substring(456, 458);
        String dz_stop = substring.equals("AA") ? "失效" : "生效";
        substring = info.substring(458, 460);
        String cpq_stop = substring.equals("AA") ? "失效" : "生效";
        substring = info.substring(460, 462);
        String xtgb_stop = substring.equals("AA") ? "失效" : "生效";
        substring = info.substring(462, 478);
        String zddyms_stop = substring;
        substring = info.substring(478, 494);
        String zdyxsd_stop = substring;
        substring = info.substring(494, 622);
        String zdyxlc_stop = substring;
        substring = info.substring(622, 878);
        String zdyxfs_stop = substring;
        substring = info.substring(878, 880);
        String fcbz_stop = substring.equals("AA") ? "失效" : "生效";
        map.put("USERNAME", username);
        map.put("USERPWD", pwd);
        map.put("SN", sn);
        map.put("TIME", sj_stop);
        map.put("SECTOR", ygk1_stop);
        map.put("KEY", mmkm_stop);
        map.put("DEVNAME", mz_stop);
        map.put("AREA", qyh_stop);
        map.put("UNITNUM", lcdyh_stop);
        map.put("WIFISSID", wifiSSID_stop);
        map.put("WIFIPWD", wifiPWD_stop);
        map.put("WIFIIP", wifiIP_stop);
        map.put("WIFINET", wifiGATEWAY_stop);
        map.put("WIFINETMASK", wifiMASK_stop);
        map.put("CIP", cip_stop);
        map.put("CPORT", cport_stop);
        map.put("CGATEWAY", cgateway_stop);
        map.put("CMASK", cmask_stop);
        map.put("FKBTL", fkbtl_stop);
        map.put("FKDZ", fkdz_stop);
        map.put("FKXY", fkxy_stop);
        map.put("LCBTL", lcbtl_stop);
        map.put("LCDZ", lcdz_stop);
        map.put("LCXY", lcxy_stop);
        map.put("DTBTL", dtbtl_stop);
        map.put("DTDZ", dtdz_stop);
        map.put("DTXY", dtxy_stop);
        map.put("CANBTL", canbtl_stop);
        map.put("CANXY", canxy_stop);
        map.put("TYBZ", dz_stop);
        map.put("XFBZ", cpq_stop);
        map.put("XTGBBZ", xtgb_stop);
        // initZDYX adds the four ZDYX keys from these raw fields.
        initZDYX(map, zddyms_stop, zdyxsd_stop, zdyxlc_stop, zdyxfs_stop);
        map.put("FCBZ", fcbz_stop);
        // 按位解析楼层号
        try {
            // Floor bitmap at 880..912. Each byte's full binary form is reversed so its lowest bit
            // comes first, and set positions are listed one-based. If the full form of a first
            // byte 05 is 00000101, floors 1 and 3 are listed. All zeros or a parse error give the
            // not-enabled text.
            substring = info.substring(880, 912);
            if (!TextUtils.isEmpty(substring) && substring.length() == 32 && !"00000000000000000000000000000000".equals(substring)) {
                int length = substring.length();
                StringBuilder stringBuilder = new StringBuilder();
                int index = 0;
                while (index < length) {
                    String substring2 = substring.substring(index, index + 2);
                    index += 2;
                    int i = Integer.parseInt(substring2, 16);
                    StringBuilder stringBuilder2 = new StringBuilder(UdpSendUtils.toFullBinaryString(i));
                    stringBuilder2 = stringBuilder2.reverse();
                    stringBuilder.append(stringBuilder2.toString());
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                int index2 = 0;
                while (index2 < stringBuilder.length()) {
                    String substring1 = stringBuilder.substring(index2, index2 + 1);
                    index2++;
                    if ("1".equals(substring1)) {
                        stringBuilder2.append(index2).append(",");
                    }
                }
                if (stringBuilder2.length() > 0) {
                    stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
                }
                map.put("FCLH", stringBuilder2.toString());
            } else {
                map.put("FCLH", "未启用");
            }
        } catch (Exception e) {
            map.put("FCLH", "未启用");
            e.printStackTrace();
        }
        // 开始和结束时间，单位为秒
        substring = info.substring(912, 928);
        String yjzt_stop = substring;
        String yjzs_stop;
        try {
            // Two 8-digit hex second counts from midnight, printed as hours and minutes: 00007080
            // is 28800 s, shown as 8时0分. This is the same encoding newControlSendRun produces.
            if (!TextUtils.isEmpty(yjzt_stop) && yjzt_stop.length() == 16 && !"0000000000000000".equals(yjzt_stop)) {
                String string1 = yjzt_stop.substring(0, 8);
                int int1 = Integer.parseInt(string1, 16);
                String string2 = yjzt_stop.substring(8);
                int int2 = Integer.parseInt(string2, 16);
                String time1 = int1/3600+"时"+(int1%3600)/60+"分";
                String time2 = int2/3600+"时"+(int2%3600)/60+"分";
                yjzs_stop = time1 + " - " + time2;
                map.put("YJZS", yjzs_stop);
            } else {
                map.put("YJZS", "未启用");
            }
        } catch (Exception e) {
            map.put("YJZS", "未启用");
            e.printStackTrace();
        }
        substring = info.substring(928, 930);
        String pbfjh = (substring.equals("AA") ? "失效" : "生效");
        map.put("PBFJ", pbfjh);
        // 以下时间单位为毫秒
        substring = info.substring(930, 934);
        String zd_time = substring;
        substring = info.substring(934, 938);
        String sd_time = substring;
        // Milliseconds shown as seconds: whole seconds print as an integer and anything else with
        // a fraction, so 3000 gives 3秒, 500 gives 0.5秒 and 0 gives 0秒.
        int k = Integer.parseInt(zd_time, 16);
        if (k!=0&&k % 1000 != 0) {
            map.put("ZD",(k / 1000.0) + "秒");
        } else {
            map.put("ZD",(k / 1000) + "秒");
        }
        k = Integer.parseInt(sd_time, 16);
        if (k!=0&&k % 1000 != 0) {
            map.put("SD",(k / 1000.0) + "秒");
        } else {
            map.put("SD",(k / 1000) + "秒");
        }
        // FACETIME and FK are read only when info is long enough; FK is already in seconds.
        if (info.length() >= 946) {
            substring = info.substring(942, 946);
            k = Integer.parseInt(substring, 16);
            if (k!=0&&k % 1000 != 0) {
                map.put("FACETIME",(k / 1000.0) + "秒");
            } else {
                map.put("FACETIME",(k / 1000) + "秒");
            }
        }
        if (info.length() >= 942) {
            substring = info.substring(938, 942);
            k = Integer.parseInt(substring, 16);
            map.put("FK",k + "秒");
        }
        return map;
    }


    /**
     * Decodes up to eight validity segments; the mode string gives each segment two characters.
     * When the whole string is empty or equals the all-off pattern, all four keys get the
     * not-enabled text.
     */
    private void initZDYX(Map<String, String> map, String zddyms_stop, String zdyxsd_stop, String zdyxlc_stop, String zdyxfs_stop) {
        try {
            if (!(TextUtils.isEmpty(zddyms_stop) || "1020304050607080".equals(zddyms_stop))) {
                String substring;
                StringBuilder zdms = new StringBuilder();
                StringBuilder zdxq = new StringBuilder();
                StringBuilder zdsd = new StringBuilder();
                StringBuilder zdlc = new StringBuilder();
                int k = 1;
                while (k <= 8) {
                    if (zddyms_stop.length() >= k * 2) {
                        // 卡的有效期控制模式
                        substring = zddyms_stop.substring((k - 1) * 2, k * 2);
                        // For segment k, kA means usable, kB disabled, and k0 skips the segment
                        // entirely. Any other value writes no mode line but still decodes the rest
                        // of the segment.
                        if (substring.equals(k + "A")) {
                            zdms.append("第").append(k).append("段为可用模式").append("\n");
                        } else if (substring.equals(k + "B")) {
                            zdms.append("第").append(k).append("段为禁用模式").append("\n");
                        } else if (substring.equals(k + "0")) {
                            k++;
                            continue;
                        }
                    }
                    boolean isAll = false;
                    // 星期
                    if (zdyxsd_stop.length() >= k * 2) {
                        // Week byte: when the first digit of its full binary form is 1, the
                        // segment is full-time; otherwise it has specific periods. A value of 00
                        // writes nothing.
                        substring = zdyxsd_stop.substring((k - 1) * 2, k * 2);
                        if (!"00".equals(substring)) {
                            zdsd.append("第").append(k).append("段").append("\n");
                            zdsd.append("星期为:").append(substring).append("\n");
                            int selectDay = Integer.parseInt(substring, 16);
                            String string = UdpSendUtils.toFullBinaryString(selectDay);
                            if (string.isEmpty() || Integer.parseInt(string.substring(0, 1)) == 1) {
                                zdsd.append("全时").append("\n");
                                isAll = true;
                            } else {
                                zdsd.append("特定时段").append("\n");
                            }
                        }
                    }
                    // 时段
                    if (zdyxlc_stop.length() >= k * 16) {
                        substring = zdyxlc_stop.substring((k - 1) * 16, k * 16);
                        if (!"0000000000000000".equals(substring)) {
                            String string1 = substring.substring(0, 8);
                            // Start and end are hex seconds, formatted in the phone's default
                            // zone. A full-time segment shows full date and time; otherwise a date
                            // range plus a daily time range is shown.
                            long timeStart = Long.parseLong(string1, 16);
                            String string2 = substring.substring(8);
                            long timeStop = Long.parseLong(string2, 16);
                            zdxq.append("第").append(k).append("段").append("\n");
                            if (isAll) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String time1 = Utils.millis2String(timeStart * 1000,simpleDateFormat);
                                String time2 = Utils.millis2String(timeStop * 1000,simpleDateFormat);
                                zdxq.append("全时").append(":").append("\n")
                                        .append("开始时间为:").append(time1).append("\n")
                                        .append("结束时间为:").append(time2).append("\n");
                            } else {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String startDay = Utils.millis2String( timeStart * 1000, simpleDateFormat);
                                String stopDay = Utils.millis2String( timeStop * 1000, simpleDateFormat);
                                simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                                String startTime = Utils.millis2String( timeStart * 1000, simpleDateFormat);
                                String stopTime = Utils.millis2String( timeStop * 1000, simpleDateFormat);
                                zdxq.append("特定时段").append(":").append("\n")
                                        .append("开始日期:").append(startDay).append("\n")
                                        .append("结束日期:").append(stopDay).append("\n")
                                        .append("每天的:").append(startTime).append(" 到 ").append(stopTime).append("\n");
                            }
                        }
                    }
                    // 楼层
                    if (zdyxfs_stop.length() >= k * 32) {
                        // Floors use the same reversed-bit listing as FCLH in queryDevInfo, one
                        // line per segment.
                        substring = zdyxfs_stop.substring((k - 1) * 32, k * 32);
                        if (!"00000000000000000000000000000000".equals(substring)) {
                            int length = substring.length();
                            StringBuilder stringBuilder = new StringBuilder();
                            int index = 0;
                            while (index < length) {
                                String substring2 = substring.substring(index, index + 2);
                                index += 2;
                                int i = Integer.parseInt(substring2, 16);
                                StringBuilder stringBuilder2 = new StringBuilder(UdpSendUtils.toFullBinaryString(i));
                                stringBuilder2 = stringBuilder2.reverse();
                                stringBuilder.append(stringBuilder2.toString());
                            }
                            StringBuilder stringBuilder3 = new StringBuilder();
                            int index2 = 0;
                            while (index2 < stringBuilder.length()) {
                                String substring1 = stringBuilder.substring(index2, index2 + 1);
                                index2++;
                                if ("1".equals(substring1)) {
                                    stringBuilder3.append(index2).append(",");
                                }
                            }
                            if (stringBuilder3.length() > 0) {
                                stringBuilder3.deleteCharAt(stringBuilder3.length() - 1);
                            }
                            zdlc.append(stringBuilder3.toString()).append("\n");
                        }
                    }
                    k++;
                }
                // Trailing newlines are trimmed.
                if (zdms.length() > 0) {
                    zdms.deleteCharAt(zdms.length() - 1);
                }
                if (zdsd.length() > 0) {
                    zdsd.deleteCharAt(zdsd.length() - 1);
                }
                if (zdxq.length() > 0) {
                    zdxq.deleteCharAt(zdxq.length() - 1);
                }
                if (zdlc.length() > 0) {
                    zdlc.deleteCharAt(zdlc.length() - 1);
                }
                // The pairing is as written: mode text goes under ZDYXFS, week text under ZDYXMS,
                // time text under ZDYXSD and floors under ZDYXLC.
                map.put("ZDYXFS", zdms.toString());
                map.put("ZDYXMS", zdsd.toString());
                map.put("ZDYXSD", zdxq.toString());
                map.put("ZDYXLC", zdlc.toString());
            } else {
                map.put("ZDYXFS", "未启用");
                map.put("ZDYXMS", "未启用");
                map.put("ZDYXSD", "未启用");
                map.put("ZDYXLC", "未启用");
            }
        } catch (Exception e) {
            // Any error replaces all four keys with the not-enabled text and discards partial
            // output.
            e.printStackTrace();
            map.put("ZDYXFS", "未启用");
            map.put("ZDYXMS", "未启用");
            map.put("ZDYXSD", "未启用");
            map.put("ZDYXLC", "未启用");
        }
    }

    /**
     * 生成设备编号：两数之和加当前时间戳，再拼接 "00"
     */
    private String getDevSN(int doorId, int result) {
        long time = System.currentTimeMillis();
        // The additions run left to right as numbers before the string is joined, so doorId 3,
        // result 2 and time 1000 give 1005 and then "100500".
        return doorId + result + time + "00";
    }

    /**
     * Lazy holder: the JVM creates UDPHELP exactly once, when getInstance first reaches
     * UdpHelpBuild.UDPHELP.
     */
    private static class UdpHelpBuild {
        private static UdpHelp UDPHELP = new UdpHelp();
    }

}
