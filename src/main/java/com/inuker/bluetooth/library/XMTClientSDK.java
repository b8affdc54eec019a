/*
 * Talks to Bluetooth LE devices through a BluetoothClient, and builds QR code strings through
 * MessegeUtil when the key check in the constructor has set Conf.SET_KEY. A caller scans with
 * searchDevice, calls connect, waits for connectedResult(true), then calls openNotify. connect
 * picks the service, write and notify UUIDs from the discovered GATT services, and the notify
 * callback built there passes data on only after notification is enabled. Outgoing commands come
 * from MessegeUtil and are split into 20-byte writes posted with growing Handler delays. Incoming
 * packets collect in mBuffer (or mBytes during a $JMXX binary transfer) and go either to the D1…D2
 * frame handling, which walks the list set by write using indexSize, or to newDeviceProcess for
 * $…\r\n replies, which also advances the writeDatas queue filled by tongBuWrite.
 */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.Conf;
import com.inuker.bluetooth.library.base.Face11BackEntity;
import com.inuker.bluetooth.library.base.FacilityEntity;
import com.inuker.bluetooth.library.base.MessegeUtil;
import com.inuker.bluetooth.library.base.NewBackEntity;
import com.inuker.bluetooth.library.base.OpenOrderEntity;
import com.inuker.bluetooth.library.base.PrivateScriteEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.base.TimeOrderEntity;
import com.inuker.bluetooth.library.base.VeinEntity;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each instance holds one conversation's state in plain fields: the chosen GATT UUIDs, the last
 * MAC passed to connect, the receive buffers and the two send queues. connect overwrites macAddre
 * and the UUIDs, so after a second connect every later write, notify and queued follow-up goes to
 * the newest device. The callback objects are created once per instance and read these fields when
 * they fire, not when they were built.
 */
public class XMTClientSDK {
    private Context mContext;
    private BleConnectLister mBleConnectLister;
    private BleScanLister mBleScanLister;
    private BleNotifyLister mBleNotifyLister;
    private BleCloseNotifyLister mBleCloseNotifyLister;
    private BleWriteLister mBleWriteLister;
    /**
     * Passed by searchDevice as the first argument of both LE scan steps in the SearchRequest
     * builder.
     */
    private final int MILLISECOND = 4000;
    /**
     * Passed as the second argument of the first LE step and as the only argument of the classic
     * scan step.
     */
    private final int SCAN_TIME = 1;

    /**
     * Conf.STATE_PACKAGE and Conf.SET_KEY are static fields of Conf, so every instance shares
     * them: building another XMTClientSDK with different keys changes the gate for every QR method
     * and for connect in all instances. AppName is checked first. userSign is checked only when
     * that fails and it is not empty, so a passing AppName makes userSign irrelevant.
     */
    public XMTClientSDK(Context context,String AppName,String userSign) {
        Conf.STATE_PACKAGE= context.getPackageName();
        Conf.SET_KEY=MessegeUtil.checkKey(AppName);
        if (!Conf.SET_KEY && !TextUtils.isEmpty(userSign)) {
            Conf.SET_KEY=MessegeUtil.checkKey(userSign);
        }
        this.mContext=context;
        // In a new instance mClient is still null, so this always builds the BluetoothClient that
        // every scan, connect, notify and write below goes through; setClient can swap it later.
        if (mClient == null) {
            synchronized (XMTClientSDK.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(context);
                }
            }
        }

        // A no-op listener is installed for each callback interface so that the response objects
        // can call the listeners without null checks. The setters below restore the same kind of
        // no-op when given null.
        if (mBleConnectLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleConnectLister == null) {
                    mBleConnectLister = new BleConnectLister() {
                        @Override
                        public void connectedResult(Boolean result, String mac) {

                        }
                    };
                }
            }
        }

        if (mBleCloseNotifyLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleCloseNotifyLister == null) {
                    mBleCloseNotifyLister = new BleCloseNotifyLister() {


                        @Override
                        public void closeNotifyOnResponse(boolean isOk) {

                        }
                    };
                }
            }
        }

        if (mBleWriteLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleWriteLister == null) {
                    mBleWriteLister = new BleWriteLister() {
                        @Override
                        public void writerOnResponse(boolean isOk) {

                        }
                    };
                }
            }
        }

        if (mBleScanLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleScanLister == null) {
                    mBleScanLister = new BleScanLister() {
                        @Override
                        public void onSearchStarted() {

                        }

                        @Override
                        public void onDeviceFounded(SearchResult device) {

                        }

                        @Override
                        public void onSearchStopped() {

                        }

                        @Override
                        public void onSearchCanceled() {

                        }
                    };
                }
            }
        }

        if (mBleNotifyLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleNotifyLister == null) {
                    mBleNotifyLister = new BleNotifyLister() {
                        @Override
                        public void onNotifyResult(Register mRegister) {
                        }

                        @Override
                        public void onLadderNotifyResult(CardLog cardLog) {

                        }

                        @Override
                        public void onResponse(boolean isOk) {

                        }

                        @Override
                        public void onLadderOverNotifyResult(boolean isSuccess) {

                        }

                        @Override
                        public void dealOver(boolean isSuccess) {

                        }

                        @Override
                        public void noNewNotifyResutlt(String mBuffer) {

                        }


                    };
                }
            }
        }

        // The library result code is mapped to a boolean for mBleCloseNotifyLister: 0 is reported
        // as true and any other code as false. closeNotify hands this single object to unnotify on
        // every call.
        if (mBleUnnotifyResponse == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleUnnotifyResponse == null) {
                    mBleUnnotifyResponse = new BleUnnotifyResponse() {

                        @Override
                        public void onResponse(int code) {
                            if (code == 0) {
                                // 关闭通知成功
                                mBleCloseNotifyLister.closeNotifyOnResponse(true);
                            } else {
                                mBleCloseNotifyLister.closeNotifyOnResponse(false);
                            }
                        }
                    };
                }
            }
        }

    }

    /**
     * A null argument is replaced by a no-op, so connect's callback can call connectedResult
     * unconditionally. The listener in place when the connect result arrives is the one that hears
     * it, not the one set when connect was called.
     */
    public void setBleConnectLister(BleConnectLister bleConnectLister) {
        this.mBleConnectLister = bleConnectLister;
        if (mBleConnectLister == null) {
            synchronized (XMTClientSDK.class) {
                mBleConnectLister = new BleConnectLister() {
                    @Override
                    public void connectedResult(Boolean result, String mac) {

                    }
                };
            }
        }

    }

    /**
     * As with the other setters, null restores a no-op. mSearchResponse reads mBleScanLister on
     * every event, so swapping listeners during a scan redirects the remaining events.
     */
    public void setBleScanLister(BleScanLister bleScanLister) {
        this.mBleScanLister = bleScanLister;
        if (mBleScanLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleScanLister == null) {
                    mBleScanLister = new BleScanLister() {
                        @Override
                        public void onSearchStarted() {

                        }

                        @Override
                        public void onDeviceFounded(SearchResult device) {

                        }

                        @Override
                        public void onSearchStopped() {

                        }

                        @Override
                        public void onSearchCanceled() {

                        }
                    };
                }
            }
        }
    }

    /**
     * The write listener is called only from mBleWriteResponse, which exists after the first
     * successful notify enable, so a listener set here hears write results only from that point
     * on.
     */
    public void setBleWriteLister(BleWriteLister bleWriteLister) {
        this.mBleWriteLister = bleWriteLister;

        if (mBleWriteLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleWriteLister == null) {
                    mBleWriteLister = new BleWriteLister() {
                        @Override
                        public void writerOnResponse(boolean isOk) {

                        }
                    };
                }
            }
        }
    }

    /**
     * Receives every parsed reply from both protocols, so replacing it mid-exchange sends the rest
     * of that exchange's results to the new listener; null restores a no-op.
     */
    public void setBleNotifyLister(BleNotifyLister bleNotifyLister) {
        this.mBleNotifyLister = bleNotifyLister;

        if (mBleNotifyLister == null) {
            synchronized (XMTClientSDK.class) {
                if (mBleNotifyLister == null) {
                    mBleNotifyLister = new BleNotifyLister() {
                        @Override
                        public void onNotifyResult(Register mRegister) {
                        }

                        @Override
                        public void onLadderNotifyResult(CardLog cardLog) {

                        }

                        @Override
                        public void onResponse(boolean isOk) {

                        }

                        @Override
                        public void onLadderOverNotifyResult(boolean isSuccess) {

                        }

                        @Override
                        public void dealOver(boolean isSuccess) {

                        }

                        @Override
                        public void noNewNotifyResutlt(String mBuffer) {

                        }


                    };
                }
            }
        }
    }

    /**
     * Returns the same client that all other methods reach directly through mClient.
     */
    private BluetoothClient getClient() {
        return mClient;
    }

    /**
     * Calls already posted through Handler read mClient when they run, so a client swapped here is
     * also used by chunks of a message still waiting to be sent.
     */
    public void setClient(BluetoothClient client) {
        this.mClient = client;
    }
    //成功：0      失败：1      校验失败：2        密码不对： 3        数据错误：4      重复注册用户信息：5     该设备不支持注册用户信息：6       需要校时：7    信息没有变更，不需要更新：8
    public static final String SUCESSE="0";
    public static final String FAIL="1";
    public static final String CHECK_ERROR="2";
    public static final String PSW_ERROR="3";
    public static final String DATA_ERROR="4";
    public static final String RE_REG_USER_INFO="5";
    public static final String NO_SUPPORT_REG="6";
    public static final String NEED_UPDATE_TIME = "7";
    public static final String UPDATE_FAILE = "8";
    /**
     * These strings are the same one-character codes that newDeviceProcess reads from the third
     * comma field of a RETN reply; for example a reply code "9" gets the message that matches
     * WUYE_CLOSE. Callers can compare NewBackEntity's code against them.
     */
    public static final String WUYE_CLOSE = "9";
    /**
     * 生成二维码
     *
     * @param phoneMac  蓝牙MAC
     * @param userId    用户id
     * @param leixing   类型
     * @param manager   管理者
     * @param wangguan  网关mac
     * @param passWord  蓝牙密码
     * @param startTime 有效期的开始时间
     * @param endTime   有效期的结束时间
     * @param flag      为"2"时生成新格式的二维码
     * @return 二维码内容，未授权时返回"000000000000"
     */
    public String produceQRCode(String phoneMac,String userId, String leixing, String manager, String wangguan,
                                String passWord,String startTime,String endTime,String aiId,String flag) {
        // Every QR builder returns this same twelve-zero string when Conf.SET_KEY is false, so
        // callers can test for it instead of an exception or null.
        if(!Conf.SET_KEY){
            return "000000000000";
        }
        // With flag "2" the old-style arguments are mapped onto createNewQRcodeOther's slots:
        // wangguan fills the ManagerUserId slot, aiId fills the flag slot, and "N" is passed for
        // both pwdLevel and the second MAC. manager reaches this path unchanged, because the remap
        // below happens only in the else branch.
        if("2".equals(flag)){
            return MessegeUtil.createNewQRcodeOther(phoneMac,userId,leixing,manager,wangguan,passWord,startTime,endTime,aiId,"N","N");
        }else{
            // 管理者为"2"或"02"时转换为"01"，其余为"02"
            if("2".equals(manager) || "02".equals(manager))
                manager="01";
            else
                manager="02";
            // Only this older format sees the remapped manager: "02" arrives here as "01", while
            // "1", "" or null all arrive as "02".
            return MessegeUtil.createQrcode(phoneMac,userId,leixing,manager,wangguan,passWord,startTime,endTime);
        }

    }


    /**
     * 生成新格式的二维码
     *
     * @param phoneMac1 蓝牙MAC
     * @param userId 用户id
     * @param leixing 类型
     * @param manager 管理者
     * @param ManagerUserId 管理者管理的id
     * @param passWord 蓝牙密码
     * @param startTime 有效期的开始时间
     * @param endTime 有效期的结束时间
     * @param flag 操作者标志
     * @param pwdLevel
     * @param phoneMac2 关联蓝牙MAC
     * @return 二维码内容，未授权时返回"000000000000"
     */
    public String produceNewQRCode(String phoneMac1,
                                   String userId,
                                   String leixing,
                                   String manager,
                                   String ManagerUserId,
                                   String passWord,
                                   String startTime,
                                   String endTime,
                                   String flag,
                                   String pwdLevel,
                                   String phoneMac2){
        if(!Conf.SET_KEY){
            return "000000000000";
        }
        // Plain pass-through after the key gate; the argument order matches createNewQRcodeOther,
        // so the second MAC goes last.
        return MessegeUtil.createNewQRcodeOther(phoneMac1,userId,leixing,manager,ManagerUserId,passWord,startTime,endTime,flag,pwdLevel,phoneMac2);
    }

    /**
     *生成设置电梯开关的二维码
     * @param elevatorId  电梯二维码ID
     * @return
     */
    public String produceQRCodeForSettingElevatorOpen(String elevatorId) {
        if(!Conf.SET_KEY){
            return "000000000000";
        }
        // The id is uppercased before the builder sees it, so "ab12" and "AB12" give the same
        // code; a null id throws on toUpperCase after the gate. Password and run time are passed
        // empty and the mode is "O", unlike the "P" call below.
        return MessegeUtil.produceQRCodeForSettingElevator(elevatorId.toUpperCase(),"","","O");
    }
    /**
     *生成设置电梯密码的二维码
     * @param elevatorId  电梯二维码ID
     * @param psw   操作密码
     * @param runTime  运行时间
     * @return
     */
    public String produceQRCodeForSettingElevatorPsw(String elevatorId,String psw,String runTime){
        if(!Conf.SET_KEY){
            return "000000000000";
        }
        // Same builder as the open variant, with the caller's password and run time and mode "P".
        return MessegeUtil.produceQRCodeForSettingElevator(elevatorId.toUpperCase(),psw,runTime,"P");
    }



    /**
     * 按新规则生成二维码
     * @param mode 厂家标识
     * @param floor 室号
     * @param pwd 操作密码
     * @param yxqEnd 有效期
     * @return 二维码
     */
    public String produceQRCodeForNewRule(String mode, String floor, String pwd, String yxqEnd){
        if(!Conf.SET_KEY){
            return "000000000000";
        }
        // Gated pass-through; mode, floor, pwd and yxqEnd reach MessegeUtil unchanged.
        return MessegeUtil.produceQRCodeForNewRule(mode,floor,pwd,yxqEnd);
    }

    //生成设置门的二维码
    public String getSetDoorQRCode(String doorNum, String randomKey, String sector, String dtNum){
        if(!Conf.SET_KEY){
            return "000000000000";
        }
        // Gated pass-through to MessegeUtil with the four door arguments in the same order.
        return MessegeUtil.getSetDoorQRCode(doorNum,randomKey,sector,dtNum);
    }

    //scan
    public void searchDevice() {
        // The search response is built once per instance and reused by every later scan. Each
        // event is forwarded to whatever mBleScanLister holds at that moment.
        if(mSearchResponse==null){
            synchronized (XMTClientSDK.class){
                if(mSearchResponse==null){
                    mSearchResponse=new SearchResponse() {
                        @Override
                        public void onSearchStarted() {
                            if(mBleScanLister !=null)
                                mBleScanLister.onSearchStarted();
                        }

                        @Override
                        public void onDeviceFounded(SearchResult device) {
                            if(mBleScanLister!=null)
                                mBleScanLister.onDeviceFounded(device);
                        }

                        @Override
                        public void onSearchStopped() {
                            if(mBleScanLister!=null)
                                mBleScanLister.onSearchStopped();
                        }

                        @Override
                        public void onSearchCanceled() {
                            if(mBleScanLister!=null)
                                mBleScanLister.onSearchCanceled();
                        }
                    };
                }
            }
        }
        // Builds three search tasks in the order they are added: an LE step with MILLISECOND and
        // SCAN_TIME, a classic step with SCAN_TIME, and a second LE step with MILLISECOND. Found
        // devices from all three reach onDeviceFounded.
        SearchRequest newBuilder = new SearchRequest.Builder().searchBluetoothLeDevice(MILLISECOND, SCAN_TIME).
                searchBluetoothClassicDevice(SCAN_TIME).searchBluetoothLeDevice(MILLISECOND).build();

        // Results arrive asynchronously through mSearchResponse; stopSearch ends the scan early.
        mClient.search(newBuilder, mSearchResponse);
    }

    //connect
    public boolean connect(final String mac) {
        if(!Conf.SET_KEY){
            return false;
        }

        // Kept for later use: the connect callback reports it, and the old-protocol handler and
        // newDeviceProcess send their follow-up commands to it.
        this.macAddre = mac;
        // Created once and reused by later connect calls; because it reads macAddre when it fires,
        // a result is reported with the MAC of the most recent connect call.
        if (mBleConnectResponse == null) {
            synchronized (XMTClientSDK.class) {
                if(mBleConnectResponse==null) {
                    mBleConnectResponse = new BleConnectResponse() {
                        @Override
                        public void onResponse(int code, BleGattProfile data) {
                            // Notifications are muted on each successful connect until notify
                            // enable reports success, so packets left over from an earlier session
                            // are not parsed against the new UUIDs.
                            if (code == 0) {
                                openNotiying = false;
                                List<BleGattService> services = data.getServices();
                                UUID TEST_SERVICE_UUID = UUID.fromString(XMT_SERVICE_UUID);
                                UUID WM69_SERVICE_UUID = UUID.fromString(SERVICE_UUID);
                                UUID FINGER_SERVICE_UUID = UUID.fromString(XMTClientSDK.this.FINGER_SERVICE_UUID);
                                // Every service is checked and each match overwrites all three
                                // UUIDs, so if a device offers more than one known service, the
                                // one listed last wins. If none match, the UUIDs keep their
                                // previous values, which are null on the first connection.
                                for (BleGattService service : services) {
                                    if (service.getUUID().equals(TEST_SERVICE_UUID)) {
                                        mService = UUID.fromString(XMT_SERVICE_UUID);
                                        mCharacter = UUID.fromString(XMT_CHARACTER_UUID);
                                        mNotify = UUID.fromString(XMT_NOTIFY_UUID);
                                        myLog("XMT？","XMT正常");
                                    } else if (service.getUUID().equals(WM69_SERVICE_UUID)) {
                                        mService = UUID.fromString(SERVICE_UUID);
                                        mCharacter = UUID.fromString(CHARACTER_UUID);
                                        mNotify = UUID.fromString(NOTIFY_UUID);
                                        myLog("JT？","JT正常");
                                    } else if (service.getUUID().equals(FINGER_SERVICE_UUID)) {
                                        mService = UUID.fromString(XMTClientSDK.this.FINGER_SERVICE_UUID);
                                        mCharacter = UUID.fromString(FINGER_CHARACTER_UUID);
                                        mNotify = UUID.fromString(FINGER_NOTIFY_UUID);
                                        myLog("静脉？","静脉正常");
                                    }
                                }
                                myLog("设备蓝牙通知的服务正常吗？","正常");
                                // The notify response is built only on the first successful
                                // connect and is reused afterwards; openNotify passes it to the
                                // library.
                                if (mBleNotifyResponse == null) {
                                    synchronized (XMTClientSDK.class) {
                                        if(mBleNotifyResponse==null){
                                            mBleNotifyResponse = new BleNotifyResponse() {

                                                @Override
                                                public void onNotify(UUID service, UUID character, byte[] value) {
                                                    // Drops packets until onResponse below has received
                                                    // code 0 and set openNotiying to true.
                                                    if(!openNotiying)return;
                                                    String code = "";
                                                    // Packets from any other service or characteristic
                                                    // are ignored, so only the notify characteristic
                                                    // chosen in connect feeds the buffers.
                                                    if (service.equals(mService) && character.equals(mNotify)) {
                                                        try {
                                                            // The text form feeds mBuffer for the line
                                                            // protocols, while the raw bytes are kept for the
                                                            // binary $JMXX transfer.
                                                            code = new String(value, "UTF-8");

                                                            if (mBuffer == null) {
                                                                mBuffer = new StringBuffer();
                                                            }

                                                            if (mBytes == null) {
                                                                mBytes = new byte[0];
                                                            }
                                                            // During a binary transfer each packet's length is
                                                            // subtracted and its bytes appended. The transfer
                                                            // ends only when dataLength goes below zero, so a
                                                            // payload that ends exactly on the declared length
                                                            // leaves dataLength at 0 and waits for one more
                                                            // packet.
                                                            if(isTransing){
                                                                dataLength-=value.length;
                                                                mBytes = MessegeUtil.byteMerger(mBytes,value);
                                                                if(dataLength<0){
                                                                    isTransing = false;
                                                                    saveJMXXProcess();
                                                                }
                                                            }else{
                                                                // Text accumulates across packets; each branch below
                                                                // clears or replaces mBuffer once it has consumed a
                                                                // full reply, otherwise the next packet is appended
                                                                // to the partial one.
                                                                mBuffer.append(code);
                                                                myLog("返回的指令","--mBuffer---"+mBuffer.toString());
                                                                // Checked on the whole buffer, but the length is
                                                                // parsed from this packet alone. Trace: a 20-byte
                                                                // header packet declaring 300 gives dataLength
                                                                // 300-(20-16)=296, and each further 20-byte packet
                                                                // subtracts 20; after 15 of them dataLength is -4
                                                                // and saveJMXXProcess runs with 304 payload bytes
                                                                // collected.
                                                                if(mBuffer.toString().contains("$JMXX")){
                                                                    isTransing = true;
                                                                    try {
                                                                        // If this packet has no fourth comma field that
                                                                        // parses as an int, the exception is printed and the
                                                                        // packet is not appended, but isTransing stays true
                                                                        // and later packets are counted against the earlier
                                                                        // dataLength.
                                                                        String[] ss = code.split(",");
                                                                        dataLength = Integer.parseInt(ss[3]);
                                                                        dataLength -= value.length-16;
                                                                        mBytes = MessegeUtil.byteMerger(mBytes,value);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }else{
                                                                    //回复的指令包含$和\r\n时按新设备协议处理
                                                                    if (mBuffer.toString().contains("$") && mBuffer.toString().contains("\r\n")) {
                                                                        newDeviceProcess();
                                                                    } else {
                                                                        // The D1…D2 handling runs only after write has set
                                                                        // up tongBuShuJuData. Without it, text that is
                                                                        // neither a $JMXX header nor a complete $-reply
                                                                        // stays in mBuffer and keeps growing.
                                                                        if (tongBuShuJuData != null && tongBuShuJuData.size() > 0) {
                                                                            // 记录同步
                                                                            if (tongBuShuJuData.get(indexSize).getType() == Conf.STATE_DATA_TAKE
                                                                                    || tongBuShuJuData.get(indexSize).getType() == Conf.LOAD_DATA_TAKE) {
                                                                                myLog("同步数据", "同步数据");
                                                                                // A record reply counts as complete only when the
                                                                                // buffer starts with "D1" and ends with "D2";
                                                                                // anything else is left to collect more packets.
                                                                                if (mBuffer.toString().startsWith("D1") && mBuffer.toString().endsWith("D2")) {
                                                                                    String syncDataString = mBuffer.toString();
                                                                                    myLog("syncDataString", "syncDataString=" + syncDataString);
                                                                                    // These three markers end record sync: the listener
                                                                                    // gets onLadderOverNotifyResult(true) and no further
                                                                                    // write is issued, so the sync chain stops here.
                                                                                    if (syncDataString.contains("FFFFFFFFFFFF") || mBuffer.toString().contains("000000000000")) {
                                                                                        mBleNotifyLister.onLadderOverNotifyResult(true);
                                                                                    }else if(syncDataString.contains("D10F4300000000FFFFA5A5A5A5A5FFFF010036D2")){
                                                                                        mBleNotifyLister.onLadderOverNotifyResult(true);
                                                                                    } else {
                                                                                        CardLog record = new CardLog();
                                                                                        // Checksum input is the text from index 6 up to the
                                                                                        // last four characters, and the expected value is
                                                                                        // the two characters before the final "D2". For a
                                                                                        // 40-character frame that is characters 6..35
                                                                                        // checked against characters 36..37.
                                                                                        String jiayan = syncDataString.substring(6, syncDataString.length() - 4);
                                                                                        myLog("jiayan", "jiayan=" + jiayan);

                                                                                        String jiayanhe = syncDataString.substring(syncDataString.length() - 4, syncDataString.length() - 2);
                                                                                        myLog("jiayanhe", "jiayanhe=" + jiayanhe);

                                                                                        String hexJiaoYanHe = MessegeUtil.makeChecksum(jiayan).toUpperCase();
                                                                                        myLog("hexJiaoYanHe", "hexJiaoYanHe=" + hexJiaoYanHe);
                                                                                        // On a checksum match the outgoing frame is patched
                                                                                        // for the next request: the counter goes up by one,
                                                                                        // its two bytes go just before the checksum slot
                                                                                        // with a zero status byte ahead of them, and a new
                                                                                        // checksum is computed over bytes 3..10 of the frame
                                                                                        // plus those three bytes. write below resends this
                                                                                        // patched array whenever the queued type matches
                                                                                        // none of its cases.
                                                                                        if (hexJiaoYanHe.equals(jiayanhe)) {
                                                                                            recordCounter += 1;
                                                                                            byte[] recordCounterBytes = MessegeUtil.shortToByteArray(recordCounter);
                                                                                            messageData[messageData.length - 5] = 0; //recordStatus ;
                                                                                            messageData[messageData.length - 4] = recordCounterBytes[0]; //recordCounter;
                                                                                            messageData[messageData.length - 3] = recordCounterBytes[1];
                                                                                            byte[] checkDatas = new byte[11];
                                                                                            checkDatas[0] = messageData[3];
                                                                                            checkDatas[1] = messageData[4];
                                                                                            checkDatas[2] = messageData[5];
                                                                                            checkDatas[3] = messageData[6];
                                                                                            checkDatas[4] = messageData[7];
                                                                                            checkDatas[5] = messageData[8];
                                                                                            checkDatas[6] = messageData[9];
                                                                                            checkDatas[7] = messageData[10];
                                                                                            checkDatas[8] = 0; //recordStatus
                                                                                            checkDatas[9] = recordCounterBytes[0];
                                                                                            checkDatas[10] = recordCounterBytes[1];

                                                                                            // The new checksum byte is the first element
                                                                                            // returned by SumCheck over the 11 bytes built
                                                                                            // above.
                                                                                            messageData[messageData.length - 2] = MessegeUtil.SumCheck(checkDatas, 1)[0]; //checkSum

                                                                                            try {
                                                                                                DecimalFormat df = new DecimalFormat("00");
                                                                                                // The type field is characters 32..33 read as hex.
                                                                                                // Type 1 takes PhoneMac as the decimal of characters
                                                                                                // 14..17, so "01F4" becomes "500"; type 2 joins the
                                                                                                // six pairs of characters 6..17 with colons. Other
                                                                                                // types leave PhoneMac unset.
                                                                                                if (Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16)).equals("1")) {
                                                                                                    record.PhoneMac = Integer.toString(Integer.parseInt(syncDataString.substring(14, 16) + syncDataString.substring(16, 18), 16));
                                                                                                }
                                                                                                if (Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16)).equals("2")) {
                                                                                                    record.PhoneMac = syncDataString.substring(6, 8) + ":" + syncDataString.substring(8, 10) + ":" + syncDataString.substring(10, 12) + ":" + syncDataString.substring(12, 14) + ":" +
                                                                                                            syncDataString.substring(14, 16) + ":" + syncDataString.substring(16, 18);
                                                                                                }
                                                                                                // Each two-hex-character field is turned into
                                                                                                // decimal and padded to two digits, so "0C" becomes
                                                                                                // "12" and "05" stays "05"; the year gets "20" in
                                                                                                // front and the seconds are fixed at ":00".
                                                                                                record.CardTime = "20" + df.format(Integer.parseInt(syncDataString.substring(18, 20), 16)) + "-" +
                                                                                                        df.format(Integer.parseInt(syncDataString.substring(20, 22), 16)) + "-" +
                                                                                                        df.format(Integer.parseInt(syncDataString.substring(22, 24), 16)) + " " +
                                                                                                        df.format(Integer.parseInt(syncDataString.substring(24, 26), 16)) + ":" +
                                                                                                        df.format(Integer.parseInt(syncDataString.substring(26, 28), 16)) + ":00";
                                                                                                // Count is the decimal of four hex characters, e.g.
                                                                                                // "0010" becomes "16"; Type repeats the field the
                                                                                                // MAC choice above used.
                                                                                                record.Count = Integer.toString(Integer.parseInt(syncDataString.substring(28, 32), 16));
                                                                                                record.Type = Integer.toString(Integer.parseInt(syncDataString.substring(32, 34), 16));
                                                                                            } catch (Exception e) {
                                                                                                // A parse failure is only logged; the record is
                                                                                                // still reported below, with whatever fields were
                                                                                                // set before the failure.
                                                                                                myLog("Exception", "Exception=" + e.getMessage());
                                                                                            }
                                                                                        }
                                                                                        // Runs whether the checksum matched or not: the
                                                                                        // queue is replaced by a single LOAD_DATA_TAKE entry
                                                                                        // that keeps the first entry's note, the record is
                                                                                        // reported (with no fields set when the checksum
                                                                                        // failed), and write asks the device for the next
                                                                                        // record. The chain continues until an end marker
                                                                                        // arrives.
                                                                                        Register mRegisterTwo = new Register();
                                                                                        mRegisterTwo.setType(Conf.LOAD_DATA_TAKE);
                                                                                        mRegisterTwo.setNote(tongBuShuJuData.get(0).getNote());
                                                                                        tongBuShuJuData.clear();
                                                                                        tongBuShuJuData.add(mRegisterTwo);
                                                                                        mBleNotifyLister.onLadderNotifyResult(record);
                                                                                        write(macAddre, tongBuShuJuData);
                                                                                    }
                                                                                    // Cleared after every complete D1…D2 frame,
                                                                                    // including end markers, so the next record starts
                                                                                    // in an empty buffer.
                                                                                    mBuffer.setLength(0);
                                                                                }
                                                                            } else if (tongBuShuJuData.get(indexSize).getType() == Conf.SET_EQUIPMENT) {
                                                                                myLog("蓝牙属性", "蓝牙属性");
                                                                                mRegister = new Register();
                                                                                if (mBuffer.toString().equals("D1014B0101D2")) {
                                                                                    mRegister.setType(Conf.SET_EQUIPMENT_SUCCESS);
                                                                                    mBleNotifyLister.onNotifyResult(mRegister);
                                                                                } else if (mBuffer.toString().equals("D1014B0303D2")) {
                                                                                    mRegister.setType(Conf.SET_EQUIPMENT_FAIL);
                                                                                    mBleNotifyLister.onNotifyResult(mRegister);
                                                                                }
                                                                                indexSize = 0;
                                                                                mBleNotifyLister.dealOver(true);
                                                                                mBuffer.setLength(0);
                                                                            } else if (tongBuShuJuData.get(indexSize).getType() == Conf.SET_SYSTEM_SWIF) {
                                                                                myLog("设置蓝牙系统开关", "设置蓝牙系统开关");
                                                                                mRegister = new Register();
                                                                                if (mBuffer.toString().equals("D1014C0101D2")) {    //设置蓝牙系统开关成功
                                                                                    mRegister.setType(Conf.SET_SYSTEM_SWIF_SUCCESS);
                                                                                    mBleNotifyLister.onNotifyResult(mRegister);
                                                                                } else if (mBuffer.toString().equals("D1014C0303D2")) {//设置蓝牙系统开关失败
                                                                                    mRegister.setType(Conf.SET_SYSTEM_SWIF_FAIL);
                                                                                    mBleNotifyLister.onNotifyResult(mRegister);
                                                                                }
                                                                                indexSize = 0;
                                                                                mBleNotifyLister.dealOver(true);
                                                                                mBuffer.setLength(0);
                                                                            } else {
                                                                                myLog("其他", "开梯、注册、删除、挂失");
                                                                                // Waits until both markers are present, then keeps
                                                                                // the text from the first "D1" to the first "D2"
                                                                                // after it; for example "xxD101420101D2yy" becomes
                                                                                // "D101420101D2".
                                                                                if (mBuffer.toString().contains("D1") && mBuffer.toString().contains("D2")) {
                                                                                    String dataString = "";
                                                                                    dataString = mBuffer.substring(mBuffer.indexOf("D1"));
                                                                                    if (dataString.contains("D2")) {
                                                                                        dataString = dataString.substring(0, dataString.indexOf("D2")) + "D2";
                                                                                        myLog("dataString", "dataString=" + dataString);
                                                                                    } else {
                                                                                        // Reached when every "D2" comes before the first
                                                                                        // "D1": the buffer is replaced and dataString
                                                                                        // matches none of the frames below, so
                                                                                        // onNotifyResult receives null.
                                                                                        mRegister = null;
                                                                                        mBuffer = null;
                                                                                        mBuffer = new StringBuffer();
                                                                                    }
                                                                                    // Each known frame is turned into a Register.
                                                                                    // Type-only frames map to a Conf result type; the
                                                                                    // register, replace and delete frames copy the
                                                                                    // queued entry's fields and mark "10001" for the
                                                                                    // first form of the reply and "10002" for the
                                                                                    // second.
                                                                                    if (dataString.equals(OPEN_ELEVATOR_SUCCESS)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(Conf.STATE_RESULT_LADDER_SUCCESS);
                                                                                    } else if (dataString.equals(OPEN_ELEVATOR_FAIL)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(Conf.STATE_RESULT_LADDER_FAIL);
                                                                                    } else if (dataString.equals(FIRST_ANSY_BACK)) {
                                                                                        mRegister = new Register();
                                                                                        //发送蓝牙下去的类型
                                                                                        mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                        mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                        mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                        mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                        mRegister.setRegisterAndLoss(tongBuShuJuData.get(indexSize).isRegisterAndLoss());
                                                                                        //响应蓝牙第一次注册成功标记
                                                                                        mRegister.setRegister("10001");
                                                                                    } else if (dataString.equals(ANSYED_BACK)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                        mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                        mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                        mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                        mRegister.setRegisterAndLoss(tongBuShuJuData.get(indexSize).isRegisterAndLoss());
                                                                                        //响应蓝牙重复注册记标记
                                                                                        mRegister.setRegister("10002");
                                                                                    } else if (dataString.equals(REPORT_LOSS_SUCCESS)) {
                                                                                        // 挂失成功时不生成新的结果
                                                                                    } else if (dataString.equals(UNSUPPORT_ANSY)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(Conf.UNSUPPORT_ANSY_TYPE);
                                                                                    } else if (dataString.equals(FIRST_REPLACE_SUCCESS)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                        mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                        mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                        mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                        mRegister.setRegister("10001");
                                                                                    } else if (dataString.equals(REPLACE_SUCCESS)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                        mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                        mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                        mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                        mRegister.setRegister("10002");
                                                                                    } else if (dataString.equals(FIRST_DELET_SUCCESS)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                        mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                        mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                        mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                        mRegister.setRegister("10001");
                                                                                    } else if (dataString.equals(DELET_SUCCESS)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(tongBuShuJuData.get(indexSize).getType());
                                                                                        mRegister.setPhoneMac(tongBuShuJuData.get(indexSize).getPhoneMac());
                                                                                        mRegister.setNote(tongBuShuJuData.get(indexSize).getNote());
                                                                                        mRegister.setMark(tongBuShuJuData.get(indexSize).getMark());
                                                                                        mRegister.setRegister("10002");
                                                                                    } else if (dataString.equals(STATE_DIRECTLY_LADDER_SUCCESS)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(Conf.STATE_DIRECTLY_LADDER_SUCCESS);
                                                                                    } else if (dataString.equals(STATE_DIRECTLY_LADDER_FAIL)) {
                                                                                        mRegister = new Register();
                                                                                        mRegister.setType(Conf.STATE_DIRECTLY_LADDER_fail);
                                                                                    }
                                                                                    // Called for every extracted frame, with null when
                                                                                    // nothing matched.
                                                                                    mBleNotifyLister.onNotifyResult(mRegister);

                                                                                    // Moves to the next queued entry if there is one.
                                                                                    // With three entries, indexSize goes 0 to 1 to 2
                                                                                    // with a write each time; at 2, the size 3 is not
                                                                                    // greater than 3, so indexSize returns to 0 and
                                                                                    // dealOver(true) ends the exchange.
                                                                                    if (tongBuShuJuData.size() > 0 && tongBuShuJuData.size() > indexSize + 1) {
                                                                                        indexSize += 1;
                                                                                        write(macAddre, tongBuShuJuData);
                                                                                    } else {
                                                                                        indexSize = 0;
                                                                                        mBleNotifyLister.dealOver(true);
                                                                                    }
                                                                                    mRegister = null;
                                                                                    mBuffer.setLength(0);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (UnsupportedEncodingException e) {
                                                            myLog("返回数据时异常", "--------------");
                                                        }
                                                    }
                                                }

                                                // The write response is created only here, on the
                                                // first successful notify enable, so writes issued
                                                // before openNotify has succeeded once pass a null
                                                // response and mBleWriteLister hears nothing for
                                                // them.
                                                @Override
                                                public void onResponse(int code) {
                                                    if (code == 0) {
                                                        if (mBleWriteResponse == null) {
                                                            synchronized (XMTClientSDK.class) {
                                                                if(mBleWriteResponse==null){
                                                                    myLog("--notify--", "打开通知成功");
                                                                    myLog("设备蓝牙写的服务正常吗？", "正常");

                                                                    mBleWriteResponse = new BleWriteResponse() {
                                                                        @Override
                                                                        public void onResponse(int code) {
                                                                            if (code == 0) {
                                                                                mBleWriteLister.writerOnResponse(true);
                                                                                myLog("写入回调", "成功");
                                                                            } else {
                                                                                mBleWriteLister.writerOnResponse(false);
                                                                                myLog("写入回调", "失败");
                                                                            }
                                                                        }
                                                                    };
                                                                }
                                                            }
                                                        }
                                                        // The listener is told before openNotiying is set,
                                                        // and a failed enable sets it back to false so
                                                        // incoming packets stay muted.
                                                        mBleNotifyLister.onResponse(true);
                                                        openNotiying=true;
                                                    } else {
                                                        openNotiying=false;
                                                        mBleNotifyLister.onResponse(false);
                                                    }

                                                }
                                            };
                                        }
                                    }
                                }

                                // connectedResult(true) follows UUID selection but not notify
                                // enable; the caller still has to call openNotify before any reply
                                // can be parsed.
                                myLog("连接结果", "正常");

                                mBleConnectLister.connectedResult(true, macAddre);
                            } else {
                                myLog("连接结果", "不正常");
                                mBleConnectLister.connectedResult(false, macAddre);
                            }
                        }
                    };
                }
            }
        }
    myLog("连接mac","mac="+mac);
        // The request uses the shared options below, so the library retries up to 3 times with
        // 3000 ms timeouts before the callback reports failure.
        mClient.connect(mac, options, mBleConnectResponse);

        return true;
    }

    private List<Integer> ress;
    private BleReadRssiResponse mBleReadRssiResponse;
    /**
     * Each call starts a fresh list, and the callback adds the RSSI to whatever list the field
     * holds when it fires, but only for code 0. The method returns the first value in the list at
     * the moment it returns, or 0 when the list is still empty.
     */
    public Integer getRess(final String mac){
        ress=new ArrayList<>();
        if(mBleReadRssiResponse==null){
            synchronized (XMTClientSDK.class){
                if(mBleReadRssiResponse==null){
                    mBleReadRssiResponse=new BleReadRssiResponse() {
                        @Override
                        public void onResponse(int i, Integer integer) {
                            if(i==0){
                                ress.add(integer);
                            }
                        }
                    };
                }
            }
        }
        mClient.readRssi(mac,mBleReadRssiResponse);
        if(ress.size()<=0){

            return 0;
        }

        return ress.get(0);
    }


    /**
     * Handles $-style replies by searching the buffer for keywords in a fixed order (RETN, OBIF,
     * SETB, DQJL, HFJL, GJSJ, then the device-setting keywords), so a buffer holding two keywords
     * is handled by the earlier one. Each branch acts only when both "$" and "*" are present. The
     * last statement sets mBuffer to null in every case, so text that had "\r\n" but no "*" is
     * discarded and the next packet starts a new buffer.
     */
    private void newDeviceProcess() {
        // Fields are split on commas: the first character of field 2 is the result code, and field
        // 3 up to "*" is the content. For an input like "$RETN,OPEN,0,ok*\r\n", the code is "0"
        // and the content is "ok".
        if (mBuffer.toString().contains("RETN")) {
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {
                NewBackEntity backEntity = new NewBackEntity();

                if (backStr.contains(",")) {
                    if (backStr.split(",")[2] != null) {
                        String value = backStr.split(",")[2].substring(0, 1);

                        if (backStr.split(",").length > 3) {
                            backEntity.setContent(backStr.split(",")[3].split("[*]")[0]);
                        }

                        backEntity.setCode(value);

                        // Unknown codes keep their value in code but leave msg unset; the texts
                        // match the SUCESSE…WUYE_CLOSE constants in order.
                        switch (value) {
                            case "0":
                                backEntity.setMsg("成功");
                                break;
                            case "1":
                                backEntity.setMsg("失败");
                                break;
                            case "2":
                                backEntity.setMsg("校验失败");
                                break;
                            case "3":
                                backEntity.setMsg("密码不对");
                                break;
                            case "4":
                                backEntity.setMsg("数据错误");
                                break;
                            case "5":
                                backEntity.setMsg("重复注册用户信息");
                                break;
                            case "6":
                                backEntity.setMsg("该设备不支持注册用户信息");
                                break;
                            case "7":
                                backEntity.setMsg("需要校时");
                                break;
                            case "8":
                                backEntity.setMsg("信息没有变更，不需要更新");
                                break;
                            case "9":
                                backEntity.setMsg("该设备被物业关闭了");
                                break;
                        }
                    }
                }

                // The type label comes from the first keyword found anywhere in the buffer, so
                // check order matters when a reply contains more than one; DQJL and HFJL get the
                // same label. A reply with none of them leaves type unset.
                if (mBuffer.toString().contains("OPEN")) {
                    backEntity.setType("开梯");
                } else if (mBuffer.toString().contains("TIME")) {
                    backEntity.setType("设置时间");
                } else if (mBuffer.toString().contains("SZMM")) {
                    backEntity.setType("设置密码");
                } else if (mBuffer.toString().contains("SETC")) {
                    backEntity.setType("设置密码和时间后");
                } else if (mBuffer.toString().contains("ZCXX")) {
                    backEntity.setType("更新用户");
                } else if (mBuffer.toString().contains("YHZC")) {
                    backEntity.setType("指静脉用户注册");
                } else if (mBuffer.toString().contains("GSGX")) {
                    backEntity.setType("挂失更新");
                } else if (mBuffer.toString().contains("SCXX")) {
                    backEntity.setType("删除用户");
                } else if (mBuffer.toString().contains("SZCZ")) {
                    backEntity.setType("设置操作");
                } else if (mBuffer.toString().contains("LYKG")) {
                    backEntity.setType("蓝牙开关");
                } else if (mBuffer.toString().contains("SCJM")) {
                    backEntity.setType("删除静脉");
                }
                else if (mBuffer.toString().contains("WYZC")) {
                    backEntity.setType("物业端注册静脉信息");
                } else if (mBuffer.toString().contains("JMXX")) {
                    backEntity.setType("静脉信息传输");
                } else if (mBuffer.toString().contains("GXXX")) {
                    backEntity.setType("静脉更新");
                }
                else if (mBuffer.toString().contains("DQJL")) {
                    backEntity.setType("卡扣记录");
                } else if (mBuffer.toString().contains("HFJL")) {
                    backEntity.setType("卡扣记录");
                } else if (mBuffer.toString().contains("GJSJ")) {
                    backEntity.setType("程序升级");
                }

                String backStr2 = mGson.toJson(backEntity);
                mBleNotifyLister.noNewNotifyResutlt(backStr2);
                // Code "0" sends the next queued entry if writeDatas still has one, otherwise it
                // ends with dealOver(true). Any other code ends with dealOver(false) and leaves
                // the remaining entries in writeDatas for the next tongBuWrite call.
                if ("0".equals(backEntity.getCode())) {
                    if (writeDatas != null && writeDatas.size() > 0) {
                        runTongBuData(macAddre);
                    } else {
                        mBleNotifyLister.dealOver(true);
                    }
                } else {
                    mBleNotifyLister.dealOver(false);
                }
                mBuffer.setLength(0);

            }
        } else if(mBuffer.toString().contains("OBIF")){
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {
                myLog("读取设备信息返回的数据", "--backStr---" + backStr);
                if (backStr.contains(",")) {
                    String[] array = backStr.split(",");
                    if (array.length == 5) {
                        FacilityEntity facilityEntity = new FacilityEntity();
                        facilityEntity.setType(array[1]);
                        facilityEntity.setVersinCode(array[2]);
                        facilityEntity.setMac(array[3]);
                        if (array[4] != null && array[4].length() > 14) {
                            facilityEntity.setTimeStr(array[4].substring(0, 14));
                        }

                        String backStr2 = mGson.toJson(facilityEntity);
                        mBleNotifyLister.noNewNotifyResutlt(backStr2);
                    }
                }
                mBuffer.setLength(0);
            }
        }else if(mBuffer.toString().contains("SETB")){
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {
                myLog("返回的设置时间和密码信息", "--backStr---" + backStr);
                String msg = backStr.substring(backStr.indexOf(",") + 1, backStr.indexOf("*"));
                NewBackEntity backEntity = new NewBackEntity();
                backEntity.setCode("0");
                backEntity.setType("设置时间和密码");
                backEntity.setMsg(msg);

                String backStr2 = mGson.toJson(backEntity);
                mBleNotifyLister.noNewNotifyResutlt(backStr2);
                mBuffer.setLength(0);
            }
        }else if(mBuffer.toString().contains("DQJL")){
            // 卡扣记录
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {
                KLog.e("--卡扣日志---"+backStr);
                String body = backStr.substring(1,backStr.indexOf("*"));
                String[] array = body.split(",");
                if (array.length >= 5) {
                    NewBackEntity backEntity = new NewBackEntity();
                    backEntity.setCode("0");
                    backEntity.setType("卡扣记录ing");
                    backEntity.setMsg(array[3]+","+array[4]);

                    String backStr2 = mGson.toJson(backEntity);
                    mBleNotifyLister.noNewNotifyResutlt(backStr2);
                }else{
                    mBleNotifyLister.dealOver(false);
                }
                mBuffer.setLength(0);
            }
        }else if(mBuffer.toString().contains("HFJL")){
            // 新记录
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {
                KLog.e("--记录---"+backStr);

                String body = backStr.substring(1,backStr.indexOf("*"));
                String[] array = body.split(",");
                if (array.length >= 4) {
                    NewBackEntity backEntity = new NewBackEntity();
                    backEntity.setCode("0");
                    backEntity.setType("新记录ing");
                    backEntity.setMsg(array[1]+","+array[2]+","+array[3]);

                    String backStr2 = mGson.toJson(backEntity);
                    mBleNotifyLister.noNewNotifyResutlt(backStr2);
                }else{
                    mBleNotifyLister.dealOver(false);
                }
                mBuffer.setLength(0);
            }
        }else if(mBuffer.toString().contains("GJSJ")){
            // 升级标志
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {

                String body = backStr.substring(1,backStr.indexOf("*"));
                String[] array = body.split(",");
                if (array.length >= 2) {
                    NewBackEntity backEntity = new NewBackEntity();

                    switch (array[1]) {
                        case "1":
                            backEntity.setCode("0");
                            backEntity.setType("程序升级ing1");
                            backEntity.setMsg("准备中");
                            break;
                        case "2":
                            backEntity.setCode("0");
                            backEntity.setType("程序升级ing2");
                            backEntity.setMsg("已准备好");
                            break;
                        case "3":
                            if(array.length >= 4){
                                if("0".equals(array[3])){
                                    backEntity.setCode("0");
                                    backEntity.setType("程序升级ing3");
                                    backEntity.setMsg("升级中...");
                                }else{
                                    backEntity.setCode("0");
                                    backEntity.setType("程序升级ing4");
                                    backEntity.setMsg("包发送失败...");
                                }
                            }
                            break;
                        default:
                            backEntity.setCode("1");
                            backEntity.setType("程序升级");
                            backEntity.setMsg("升级失败");
                            break;
                    }

                    String backStr2 = mGson.toJson(backEntity);
                    mBleNotifyLister.noNewNotifyResutlt(backStr2);
                }else{
                    mBleNotifyLister.dealOver(false);
                }
                mBuffer.setLength(0);
            }
        }else if (mBuffer.toString().contains("RELANGUAGE") || mBuffer.toString().contains("REFACETHRESHOLD")
                || mBuffer.toString().contains("REBRIGHTNESS") || mBuffer.toString().contains("RESYSTEMDATETIME")
                || mBuffer.toString().contains("DEVICENAME") || mBuffer.toString().contains("REVOICE")
                || mBuffer.toString().contains("READVERTISEMENT") || mBuffer.toString().contains("REMASKDETECTION")
                || mBuffer.toString().contains("REMASKRECOGNITION") || mBuffer.toString().contains("REINFRAREDLIVEDETECTION")
                || mBuffer.toString().contains("REMASKDETECTIONTHRESHOLD") || mBuffer.toString().contains("REFIRMWAREUPDATE")
        ) {   // 设置
            String backStr = mBuffer.toString();
            if (backStr.contains("$") && backStr.contains("*")) {

                String body = backStr.substring(1,backStr.indexOf("*"));
                String[] array = body.split(",");
                Face11BackEntity backEntity = new Face11BackEntity();
                if(body.contains("RELANGUAGE")){
                    backEntity.setType("RELANGUAGE");
                }else if(body.contains("REFACETHRESHOLD")){
                    backEntity.setType("REFACETHRESHOLD");
                }else if(body.contains("REBRIGHTNESS")){
                    backEntity.setType("REBRIGHTNESS");
                }else if(body.contains("RESYSTEMDATETIME")){
                    backEntity.setType("RESYSTEMDATETIME");
                }else if(body.contains("DEVICENAME")){
                    backEntity.setType("DEVICENAME");
                }else if(body.contains("REVOICE")){
                    backEntity.setType("REVOICE");
                }else if(body.contains("READVERTISEMENT")){
                    backEntity.setType("READVERTISEMENT");
                }else if(body.contains("REMASKDETECTION") && !body.contains("REMASKDETECTIONTHRESHOLD")){
                    backEntity.setType("REMASKDETECTION");
                }else if(body.contains("REMASKRECOGNITION")){
                    backEntity.setType("REMASKRECOGNITION");
                }else if(body.contains("REINFRAREDLIVEDETECTION")){
                    backEntity.setType("REINFRAREDLIVEDETECTION");
                }else if(body.contains("REMASKDETECTIONTHRESHOLD")){
                    backEntity.setType("REMASKDETECTIONTHRESHOLD");
                }else if(body.contains("REFIRMWAREUPDATE")){
                    backEntity.setType("REFIRMWAREUPDATE");
                }
                backEntity.setNextCode(array[1]);
                backEntity.setCode(array[2]);

                String backStr2 = mGson.toJson(backEntity);
                mBleNotifyLister.noNewNotifyResutlt(backStr2);
                mBuffer.setLength(0);
            }
        }

        // Runs after every branch, handled or not, so the notify handler allocates a fresh buffer
        // on the next packet.
        mBuffer = null;
    }

    /**
     * 静脉处理
     */
    private void saveJMXXProcess() {
        NewBackEntity backEntity = new NewBackEntity();
        backEntity.setType("静脉信息接受");
        int size;
        try {
            // With mBuffer already null the size becomes 0, which passes the check and reports
            // code "0" with an empty hex message.
            size = mBuffer!=null?Integer.parseInt(mBuffer.toString().split(",")[3]):0;
        } catch (Exception e) {
            size = -1;
        }
        int available = mBytes != null ? Math.max(mBytes.length - 16, 0) : 0;
        if (size < 0 || size > available) {
            mBytes = null;
            mBuffer = null;
            backEntity.setCode("1");
            mBleNotifyLister.noNewNotifyResutlt(mGson.toJson(backEntity));
            return;
        }
        byte[] veinInfoBytes = new byte[size];
        for(int i=0;i < size;i++){
            veinInfoBytes[i] = mBytes[i+16];
        }
        mBytes = null;
        mBuffer = null;

        backEntity.setCode("0");
        try {
            backEntity.setMsg(MessegeUtil.byteToHexStringBySB(veinInfoBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mBleNotifyLister.noNewNotifyResutlt(mGson.toJson(backEntity));
    }

    /**
     * 新写
     *
     * @param mac
     * @param message
     * @param flag
     */
    public void newWrite(String mac, String message,int flag) {
        // A flag not listed leaves command empty, and an empty command sends nothing.
        String command = "";
        // Several flags parse message as JSON into an entity first, so the expected message format
        // depends on the flag. The L4 case sends raw bytes and returns early; every other case
        // sends the text command through sendToBlue.
        switch (flag) {
            case Conf.PSW_OPEN_ELEVATOR://开梯
                OpenOrderEntity openOrderEntity = mGson.fromJson(message, OpenOrderEntity.class);
                command = MessegeUtil.openOrderStr(openOrderEntity.getDoorType(), openOrderEntity.getFloor(), openOrderEntity.getCellPsw(), openOrderEntity.getBPsw());
                KLog.w("PSW_OPEN_ELEVATOR = ",command);
                break;
            case Conf.GET_ELEVATOR_INFO://读取设备信息
                command = MessegeUtil.infoOrder();
                break;
            case Conf.ELEVATOR_UPDATE_1:
                command = MessegeUtil.getUpdateOrder1();
                break;
            case Conf.ELEVATOR_UPDATE_2:
                command = MessegeUtil.getUpdateOrder2();
                break;
            case Conf.ELEVATOR_UPDATE_4:
                command = MessegeUtil.getUpdateOrder4();
                break;
            case Conf.SET_TIME_SCRIT:// 设置开门时间与密码
                TimeOrderEntity timeOrderEntity = mGson.fromJson(message, TimeOrderEntity.class);
                command = MessegeUtil.timeAndScritOrder(timeOrderEntity.getPsw(), timeOrderEntity.getTiHao(),
                        timeOrderEntity.getShanQu(), timeOrderEntity.getMenjin());

                break;
            case Conf.SEND_PRIVATE_SCRIT:// 发送时间与私密
                PrivateScriteEntity privateScriteEntity = mGson.fromJson(message, PrivateScriteEntity.class);

                command = MessegeUtil.sendTimeAndScrit(privateScriteEntity.getPrivateScriteStr());
                break;
            case Conf.DISCONNECT://断开蓝牙指令
                command = MessegeUtil.disconnect();
                break;
            case Conf.SET_REGISTER:// 注册用户
                command = MessegeUtil.putRegister(mGson.fromJson(message, Register.class));
                break;

            case Conf.SET_NEW_REGISTER:// 一户多机注册用户
                Register register9 = mGson.fromJson(message, Register.class);
                command = MessegeUtil.putNewControlKakouRegister(register9.PhoneMac, register9.newId);
                break;
            // The same literal is used by runTongBuData for queued loss entries, so the two must
            // stay equal.
            case 102000:// 挂失指令
                Register reportLossRegister = mGson.fromJson(message, Register.class);
                command = MessegeUtil.putReportLoss(reportLossRegister.getPhoneMac(), reportLossRegister.getOldPhoneMac());
                break;
            case Conf.USER_DEL:// 删除用户指令
                command = MessegeUtil.putDelUserInfo(message);
                break;
            case Conf.SETTING:
                Register regis = mGson.fromJson(message, Register.class);

                // Range and second are turned into strings by concatenation, so a numeric 5
                // becomes "5".
                command = MessegeUtil.putSetting(regis.getRange() + "", regis.getSecond() + "", regis.getOpenType());
                break;
            case Conf.BLU_OPEN_CLOSE:// 蓝牙开关指令
                command = MessegeUtil.putOpenAndClose();
                break;
            case Conf.NEW_PSW_OPEN_ELEVATOR:                   // 开梯
                OpenOrderEntity openOrderEntitys = mGson.fromJson(message, OpenOrderEntity.class);
                String userId = "";
                // A missing or empty user id is sent as "", not as the text "null".
                if(!TextUtils.isEmpty(openOrderEntitys.getUserId())){
                    userId = openOrderEntitys.getUserId();
                }
                command = MessegeUtil.newOpenOrderStr(openOrderEntitys.getDoorType(), openOrderEntitys.getFloor(), userId, openOrderEntitys.getCellPsw(), openOrderEntitys.getBPsw());
                break;
            case Conf.L4_PSW_OPEN_ELEVATOR:                   // L4开梯
                OpenOrderEntity openOrderL4 = mGson.fromJson(message, OpenOrderEntity.class);
                sendToBlueByte(mac, MessegeUtil.l4OpenOrder(openOrderL4.getDoorType(), openOrderL4.getFloor(), openOrderL4.getCellPsw(), openOrderL4.getBPsw()));
                return;
            case Conf.UPDATE_Q2_PWD:  //Q2修改密码
                command = MessegeUtil.updateQ2Pwd(message);
                break;
            case Conf.NEW_READ_RECORD:              //卡扣日志获取
                // An empty message requests records without bounds; otherwise message is split on
                // "-", so "A-B" passes "A" and "B" as the two bounds.
                if(TextUtils.isEmpty(message)){
                    command = MessegeUtil.getKakouRecord();
                }else{
                    String[] times = message.split("-");
                    command = MessegeUtil.getKakouRecord(times[0],times[1]);
                }
                break;
            default:
                break;
        }
        myLog("message==", "message=" + command);
        sendToBlue(mac, command);
    }

    /**
     * 普通更新发送更新包命令
     *
     * @param mac
     * @param index
     * @param length
     * @param aData
     */
    public void writeUpdateDev(String mac, String index, String length, byte[] aData) {
        switch (index.length()) {
            case 3:
                break;

            case 2:
                index = "0" + index;
                break;
            case 1:
                index = "00" + index;
                break;
            default:
                index = "000";
                break;
        }
        switch (length.length()) {
            case 4:
                break;
            case 3:
                length = "0" + length;
                break;
            case 2:
                length = "00" + length;
                break;
            case 1:
                length = "000" + length;
                break;
            default:
                length = "0000";
                break;
        }
        byte[] message = MessegeUtil.getUpdateOrder3(index, length, aData);
        sendToBlueByte(mac, message);
    }

    //	 指静脉（物业）
    public void writeVein(String mac,final String message, int flag) {
        String command="";
        switch (flag) {
            case Conf.VEIN_REGISTER:  // 注册指静脉
                VeinEntity infoReg = mGson.fromJson(message, VeinEntity.class);

                    command = MessegeUtil.getVeinRegisterString(infoReg.getUserId(), infoReg.getFloors(),
                            infoReg.getLcxx(), infoReg.getSjxz(), infoReg.getDirect(),
                            infoReg.getManager(), infoReg.getYxqStart(), infoReg.getYxqEnd(),
                            infoReg.getTimeStart(), infoReg.getTimeEnd(), infoReg.getWeeks(),
                            infoReg.getVeinId(), "YHZC", infoReg.getIsDisabled());

                myLog("message==", "message=" + command);
                sendToBlue(mac,command);
                break;
            case Conf.VEIN_USER_DEL: // 删除指静脉
                VeinEntity infoDel = mGson.fromJson(message, VeinEntity.class);
                command = MessegeUtil.getVeinDelString(infoDel.getVeinId());

                myLog("message==", "message=" + command);
                sendToBlue(mac,command);
                break;
            case Conf.VEIN_USER_UPDATE:    //更新静脉
                VeinEntity infoUpdate = mGson.fromJson(message, VeinEntity.class);

                command = MessegeUtil.getVeinUpdateString(infoUpdate.getUserId(), infoUpdate.getFloors(),
                        infoUpdate.getLcxx(), infoUpdate.getSjxz(), infoUpdate.getDirect(),
                        infoUpdate.getManager(), infoUpdate.getYxqStart(), infoUpdate.getYxqEnd(),
                        infoUpdate.getTimeStart(), infoUpdate.getTimeEnd(), infoUpdate.getWeeks(),
                        infoUpdate.getVeinId(), infoUpdate.getIsDisabled());

                myLog("message==", "message=" + command);
                sendToBlue(mac,command);

                break;
            case Conf.VEIN_REG_OK:    //指静脉上传成功应答
                // Only the exact text "true" gives a positive reply; null, "" or "TRUE" give the
                // negative one.
                if (!TextUtils.isEmpty(message) && message.equals("true")) {
                    command = MessegeUtil.getVeinRegOkString(true);
                } else {
                    command = MessegeUtil.getVeinRegOkString(false);
                }
                myLog("message==", "message=" + command);
                sendToBlue(mac,command);

                break;
            case Conf.WY_VEIN_REGISTER:         //物业端注册静脉
                VeinEntity infoRegStart = mGson.fromJson(message, VeinEntity.class);

                command = MessegeUtil.getVeinRegisterString(infoRegStart.getUserId(), infoRegStart.getFloors(),
                    infoRegStart.getLcxx(), infoRegStart.getSjxz(), infoRegStart.getDirect(),
                    infoRegStart.getManager(), infoRegStart.getYxqStart(), infoRegStart.getYxqEnd(),
                    infoRegStart.getTimeStart(), infoRegStart.getTimeEnd(), infoRegStart.getWeeks(),
                    infoRegStart.getVeinId(), "WYZC", infoRegStart.getIsDisabled());

                myLog("message==", "message=" + command);
                sendToBlue(mac,command);

                break;
            case Conf.WY_VEIN_TRANSFER:          //发送指静脉信息
                VeinEntity infoRegInfo = mGson.fromJson(message, VeinEntity.class);

                // Same packet builder as the finger case below, but sent through sendToBlueByte
                // with 20 ms between chunks instead of 50 ms.
                sendToBlueByte(mac, MessegeUtil.putVeinInfo(infoRegInfo.getIndex(), infoRegInfo.getLenght(), infoRegInfo.getInfo()));

                break;
            case Conf.WY_FINGER_TRANSFER:          //发送指静脉信息,间隔50毫秒分包
                VeinEntity infoRegInfoForL4 = mGson.fromJson(message, VeinEntity.class);

                sendToBlueFinger(mac, MessegeUtil.putVeinInfo(infoRegInfoForL4.getIndex(), infoRegInfoForL4.getLenght(), infoRegInfoForL4.getInfo()));

                break;
        }
    }


    /**
     * 同步数据响应，还可以继续
     */
    private void runTongBuData(String mac) {
        if (writeDatas != null && writeDatas.size() > 0) {
            Register mRegisters = writeDatas.remove(0);
            switch (mRegisters.getType()) {
                case Conf.STATE_DELETE://删除用户信息
                    // An empty password deletes by the entry's phone MAC; otherwise the message is
                    // "," plus the password, so "1234" is sent as ",1234".
                    if (TextUtils.isEmpty(mRegisters.getPwd())) {
                        newWrite(mac, mRegisters.getPhoneMac(), Conf.USER_DEL);
                    } else {
                        newWrite(mac, "," + mRegisters.getPwd(), Conf.USER_DEL);
                    }
                    break;
                case Conf.STATE_DATA_LOSS://挂失
                    newWrite(mac, mGson.toJson(mRegisters), 102000);
                    break;
                case Conf.STATE_DATA_REGISTERED://注册
                    newWrite(mac, mGson.toJson(mRegisters), Conf.SET_REGISTER);
                    break;
                case Conf.STATE_UPDATE://密码变更了
                    // The new password goes first and the old one second, so pwd "1111" and oldPwd
                    // "2222" send "1111,2222".
                    newWrite(mac, mRegisters.getPwd() + "," + mRegisters.getOldPwd(), Conf.UPDATE_Q2_PWD);
                    break;
            }
        }
    }

    /**
     * Pending entries for the $-protocol chain; entries are consumed from the front by
     * runTongBuData.
     */
    private List<Register> writeDatas;

    //加入待同步队列并开始发送
    public void tongBuWrite(String mac, List<Register> writeData) {
        if(writeDatas==null){
            writeDatas=new ArrayList<>();
        }
        writeDatas.addAll(writeData);
        runTongBuData(mac);
    }


    //要写的数据租
    private List<Register> tongBuShuJuData;
    private int indexSize=0;
    /**
     * Last frame built by write, kept so that record sync can patch its trailer and have write
     * resend it.
     */
    private byte[] messageData;

    /**
     * Each call copies the given list, builds the byte frame for the entry at indexSize, and sends
     * it as hex text. SET_EQUIPMENT reads entry 0 whatever indexSize is. A type with no case here
     * keeps the previous messageData and sends it again.
     */
    public void write(String mac, List<Register> writeData) {
        tongBuShuJuData = new ArrayList<>();

        tongBuShuJuData.addAll(writeData);
        switch (writeData.get(indexSize).getType()) {
            case Conf.STATE_DATA_REGISTERED://注册
                messageData = MessegeUtil.Registered(writeData.get(indexSize));
                break;
            case Conf.STATE_DATA_LADDER://电梯开梯
                messageData = MessegeUtil.getCallLiftCMD(writeData.get(indexSize).PhoneMac);
                break;
            case Conf.STATE_DATA_TAKE://记录同步
                // The note selects the record kind byte: "card" gives 0x01, and "ble" or any other
                // note gives 0x02.
                messageData = MessegeUtil.getCallLiftServiceCMD(mac,writeData.get(indexSize).getNote().equals("ble")?(byte) 0x02:(writeData.get(indexSize).getNote().equals("card")?(byte) 0x01:(byte) 0x02));
                break;
            case Conf.STATE_DATA_LOSS://挂失
                messageData = MessegeUtil.ReportLoss(writeData.get(indexSize));
                break;
            case Conf.SET_EQUIPMENT://蓝牙属性
                messageData = MessegeUtil.setEquipment(writeData.get(0).getRange(), writeData.get(0).getSecond());
                break;
            case Conf.SET_SYSTEM_SWIF://蓝牙系统开关
                messageData = MessegeUtil.setOpenOrClose();
                break;
            case Conf.STATE_DIRECTLY_LADDER://设置直接同步抬头的状态
                messageData =MessegeUtil.DirectlybyLadder(writeData.get(indexSize));
                break;
            case Conf.STATE_DELETE://删除
                messageData =MessegeUtil.delete(writeData.get(indexSize));
                break;
        }
        // Any "0X" text is removed from the hex string, and sendToBlue then uppercases it before
        // sending.
        sendToBlue(mac, MessegeUtil.bytesToHexString(messageData).replace("0X", ""));
    }

    private BluetoothClient mClient;
    private BleUnnotifyResponse mBleUnnotifyResponse;
    private SearchResponse mSearchResponse;
    private BleConnectResponse mBleConnectResponse;
    private BleNotifyResponse mBleNotifyResponse;
    private BleWriteResponse mBleWriteResponse;
    /**
     * Set by the connect callback from the matched service; null until a known service has been
     * found. openNotify, closeNotify and every write use the values current when they run.
     */
    private UUID mService;
    private UUID mCharacter;
    private UUID mNotify;
    private String macAddre;
    /**
     * Shared by every connect call: up to 3 connect and 3 service-discovery retries, each with a
     * 3000 ms timeout.
     */
    private BleConnectOptions options = new BleConnectOptions.Builder()
            .setConnectRetry(3)
            .setConnectTimeout(3000)
            .setServiceDiscoverRetry(3)
            .setServiceDiscoverTimeout(3000)
            .build();

    /**
     * One Gson instance both parses command JSON in newWrite and writeVein and serializes the
     * result entities sent to noNewNotifyResutlt.
     */
    private Gson mGson = new Gson();

    public interface BleConnectLister {
        void connectedResult(Boolean result, String mac);
    }

    public interface BleScanLister {
        void onSearchStarted();
        void onDeviceFounded(SearchResult device);
        void onSearchStopped();
        void onSearchCanceled();
    }

    public interface BleCloseNotifyLister {
        void closeNotifyOnResponse(boolean isOk);
    }

    public interface BleWriteLister {
        void writerOnResponse(boolean isOk);
    }

    /**
     * onResponse reports notify enable; onNotifyResult receives D1…D2 results and can receive
     * null; onLadderNotifyResult and onLadderOverNotifyResult carry record sync; dealOver marks
     * the end of an exchange; noNewNotifyResutlt receives JSON text from the $-protocol and vein
     * handling.
     */
    public interface BleNotifyLister {
        void onResponse(boolean isOk);

        void onNotifyResult(Register mRegister);

        void onLadderNotifyResult(CardLog record);

        void onLadderOverNotifyResult(boolean over);

        void dealOver(boolean isSuccess);

        void noNewNotifyResutlt(String mBuffer);
    }

    /**
     * Uses the UUIDs chosen by the last successful connect, so it must follow
     * connectedResult(true); the success or failure arrives through mBleNotifyLister.onResponse.
     */
    public void openNotify(String mac) {
        mClient.notify(mac, mService, mNotify, mBleNotifyResponse);
    }

    /**
     * The outcome reaches mBleCloseNotifyLister through the response built in the constructor.
     */
    public void closeNotify(String mac) {
        mClient.unnotify(mac, mService, mNotify, mBleUnnotifyResponse);
    }

    /*
    断开蓝牙
     */
    public void discnt(String mac){
        // Only the empty string is skipped; null and any other value are passed to the library.
        if(!"".equals(mac))
        mClient.disconnect(mac);
    }

    /**
     * 解析二维码数据
     * @param infoStr
     * @return
     */
    public String[] spotQRcode(String infoStr){
        // Plain pass-through; the layout of the returned array is decided by MessegeUtil.
        return MessegeUtil.spotQRcodeData(infoStr);
    }

    /**
     * Three service families are recognized in connect, each a service UUID with one write and one
     * notify characteristic; these are the first family's.
     */
    private final String SERVICE_UUID = "69400001-b5a3-f393-e0a9-e50e24dcca99";
    private final String CHARACTER_UUID = "69400002-b5a3-f393-e0a9-e50e24dcca99";
    private final String NOTIFY_UUID = "69400003-b5a3-f393-e0a9-e50e24dcca99";
    /**
     * Shared receive buffer for the text protocols; created lazily by the notify handler, set to
     * null by newDeviceProcess and saveJMXXProcess, and cleared in place by the D1…D2 handling.
     */
    private StringBuffer mBuffer = null;
    /**
     * Collects the raw $JMXX packets, including the 16-byte header that saveJMXXProcess skips.
     */
    private byte[] mBytes = null;
    // 静脉信息传输中剩余的数据长度
    private int dataLength;
    /**
     * True from a $JMXX header until dataLength drops below zero; while it is set, packets bypass
     * mBuffer.
     */
    private boolean isTransing = false;
    /**
     * Incremented before each use, so the first confirmed record writes 2; being a short, it wraps
     * to -32768 after 32767.
     */
    short recordCounter = 1;
    // XMT
    private final String XMT_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    private final String XMT_CHARACTER_UUID = "0000fff6-0000-1000-8000-00805f9b34fb";
    private final String XMT_NOTIFY_UUID = "0000fff7-0000-1000-8000-00805f9b34fb";
    //Finger静脉
    private final String FINGER_SERVICE_UUID = "00001000-0000-1000-8000-00805f9b34fb";
    private final String FINGER_CHARACTER_UUID = "00001001-0000-1000-8000-00805f9b34fb";
    private final String FINGER_NOTIFY_UUID = "00001002-0000-1000-8000-00805f9b34fb";
    /**
     * The D1…D2 handler compares the extracted frame against these values with equals, so a frame
     * matches only as a whole.
     */
    private final String OPEN_ELEVATOR_SUCCESS = "D101420101D2"; // 开梯成功
    private final String OPEN_ELEVATOR_FAIL = "D101420202D2"; // 开梯失败
    private final String FIRST_ANSY_BACK = "D101410101D2"; // 注册返回一
    private final String UNSUPPORT_ANSY = "D101410404D2"; // 不支持注册返回
    private final String ANSYED_BACK = "D101410202D2"; // 注册返回二
    private final String REPORT_LOSS_SUCCESS = "D101470101D2"; // 挂失成功
    private final String FIRST_REPLACE_SUCCESS = "D101480101D2"; // 编辑更新成功一
    private final String REPLACE_SUCCESS = "D101480202D2"; // 编辑更新成功二
    private final String FIRST_DELET_SUCCESS = "D1014A0101D2"; // 删除成功一
    private final String DELET_SUCCESS = "D1014A0202D2"; // 删除成功二
    private final String STATE_DIRECTLY_LADDER_SUCCESS = "D1015B0101D2"; // 设置直接同步抬头的状态成功
    private final String STATE_DIRECTLY_LADDER_FAIL = "D1015B0202D2"; // 设置直接同步抬头的状态失败
    private final String SET_EQUIPMENT_SUCCESS="D1014B0101D2";
    private final String SET_EQUIPMENT_FAIL="D1014B0303D2";
    private final String SET_SYSTEM_SWIF_SUCCESS="D1014C0101D2"; // 设置蓝牙系统开关成功
    private final String SET_SYSTEM_SWIF_FAIL="D1014C0303D2"; // 设置蓝牙系统开关失败

    //设置权限
    private final String SET_PERMISSIONS="000000000000";

    /**
     * Set only by the notify enable result and cleared on each successful connect; onNotify
     * returns at once while it is false.
     */
    private boolean openNotiying = false;

    /**
     * Result object reused by the D1…D2 handler; it is reset to null after each frame in the
     * command branch, but not in the equipment and switch branches.
     */
    private Register mRegister;

    /**
     * 发送蓝牙
     *
     * @param mac
     * @param mseeage
     */
    private void sendToBlue(final String mac, String mseeage) {
        try {
            byte[] newByt = mseeage.toUpperCase().getBytes("UTF-8");
            myLog("写之前的数据", "mac>>" + mac+"  "+"message>>"+mseeage);

            int TWENTY = 20;
            int newByteLen = newByt.length;
            // Ceiling division: 40 bytes gives 2 chunks, 41 gives 3, and an empty message gives 0,
            // so nothing is posted.
            int newByteTime = newByteLen / TWENTY + (newByteLen % TWENTY > 0 ? 1 : 0);

// 发送数据

            for (int i = 0; i < newByteTime; i++) {

                byte[] temp = null;

// 最后一次

                if (i >= newByteTime - 1) {

                    // The last chunk holds the remainder, or a full 20 when the length is an exact
                    // multiple.
                    temp = new byte[newByteLen % TWENTY > 0 ? newByteLen % TWENTY : TWENTY];

                } else {

                    temp = new byte[TWENTY];

                }

                System.arraycopy(newByt, i * TWENTY, temp, 0, temp.length);
                final byte[] finalTemp = temp;
                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        mClient.writeNoRsp(mac, mService, mCharacter, finalTemp, mBleWriteResponse);

                    }

                }, 50 * (i + 1));
            }
        } catch (Exception e) {
            myLog("写数据时异常", "----------");

        }
    }

    /**
     * 发送数据
     * @param mac
     * @param temp
     */
    private void sendToBlueByte(final String mac, final byte[] temp) {
        int TWENTY = 20;
        int newByteLen = temp.length;
        int newByteTime = newByteLen / TWENTY + (newByteLen % TWENTY > 0 ? 1 : 0);

        // 发送数据

        for (int i = 0; i < newByteTime; i++) {

            byte[] subByte = null;

            // 最后一次

            if (i >= newByteTime - 1) {

                subByte = new byte[newByteLen % TWENTY > 0 ? newByteLen % TWENTY : TWENTY];

            } else {

                subByte = new byte[TWENTY];

            }

            System.arraycopy(temp, i * TWENTY, subByte, 0, subByte.length);
            final byte[] finalTemp = subByte;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClient.writeNoRsp(mac, mService, mCharacter, finalTemp, mBleWriteResponse);
                }
            }, 20 * (i + 1));
        }
    }

    /**
     * 发送数据
     * @param mac
     * @param temp
     */
    private void sendToBlueFinger(final String mac, final byte[] temp) {
        int TWENTY = 20;
        int newByteLen = temp.length;
        int newByteTime = newByteLen / TWENTY + (newByteLen % TWENTY > 0 ? 1 : 0);

        // 发送数据

        for (int i = 0; i < newByteTime; i++) {

            byte[] subByte = null;

            // 最后一次

            if (i >= newByteTime - 1) {

                subByte = new byte[newByteLen % TWENTY > 0 ? newByteLen % TWENTY : TWENTY];

            } else {

                subByte = new byte[TWENTY];

            }

            System.arraycopy(temp, i * TWENTY, subByte, 0, subByte.length);
            final byte[] finalTemp = subByte;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClient.writeNoRsp(mac, mService, XMTClientSDK.this.mCharacter, finalTemp, mBleWriteResponse);
                }
            }, 50 * (i + 1));
        }
    }

    /**
     * Every log line goes out at error level, with the tag repeated inside the message.
     */
    private void myLog(String tag, String msg) {
        Log.e(tag, "tag: " + tag + " content: " + msg);
    }

    /**
     * Passed straight to the library for this MAC.
     */
    public void refreshCache(String mac) {
        myLog("refreshCache","mac="+mac);
        mClient.refreshCache(mac);
    }

    /**
     * Returns the library's status code for this MAC unchanged.
     */
    public int getConnectStatus(String mac) {
        return mClient.getConnectStatus(mac);
    }

    /**
     * Clears this MAC's queued library requests of the given type.
     */
    public void clearRequest(String mac,int type) {
        myLog("clearRequest","mac="+mac);
        mClient.clearRequest(mac,type);
    }

    /**
     * Status listeners are kept by the library per MAC, separately from mBleConnectLister, which
     * hears only connect results.
     */
    public void registerConnectStatusListener(String mac,BleConnectStatusListener listener) {
        mClient.registerConnectStatusListener(mac,listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        mClient.unregisterConnectStatusListener(mac,listener);
    }

    /**
     * Ends the scan started by searchDevice; mSearchResponse then forwards the library's stop or
     * cancel event.
     */
    public void stopSearch() {
        mClient.stopSearch();
    }

    /**
     * Bluetooth adapter state listeners are managed by the library, not by this class.
     */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        mClient.registerBluetoothStateListener(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        mClient.unregisterBluetoothStateListener(listener);
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        mClient.registerBluetoothBondListener(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        mClient.unregisterBluetoothBondListener(listener);
    }

    /**
     * These three return the library's answer for the device's adapter unchanged.
     */
    public boolean isBluetoothOpened() {
        return mClient.isBluetoothOpened();
    }

    public boolean openBluetooth() {
        return mClient.openBluetooth();
    }

    public boolean isBleSupported() {
        return mClient.isBleSupported();
    }

    /**
     * Like every send method below, builds a text command from the MAC and sends it with
     * sendToBlue at 50 ms chunk spacing. The reply is handled in newDeviceProcess's settings
     * branch if its text contains one of its RE… keywords or DEVICENAME, and reaches
     * noNewNotifyResutlt as Face11BackEntity JSON.
     */
    public void sendShowLanguage(String mac){
        String command = MessegeUtil.getShowLanguage(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * The language value and MAC go to MessegeUtil unchanged; any check on the value is left to
     * the builder.
     */
    public void sendSetLanguage(int language,String  mac){
        String command = MessegeUtil.getSetLanguage(language,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowFaceThreshold(String mac){
        String command = MessegeUtil.getShowFaceThreshold(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * score is passed through as given; any range check is up to MessegeUtil or the device.
     */
    public void sendSetFaceThreshold(int score,String mac){
        String command = MessegeUtil.getSetFaceThreshold(score,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowBrightness(String mac){
        String command = MessegeUtil.getShowBrightness(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * The light value is sent as given, in the same way as the other set methods.
     */
    public void sendSetBrightness(int light,String mac){
        String command = MessegeUtil.getSetBrightness(light,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowSystemDateTime(String mac){
        String command = MessegeUtil.getShowSystemDateTime(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * dateTime is passed as text, so its format must match what MessegeUtil and the device expect.
     */
    public void sendSetSystemDateTime(String dateTime,String mac){
        String command = MessegeUtil.getSetSystemDateTime(dateTime,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * The name is uppercased by sendToBlue together with the rest of the command before it is
     * sent.
     */
    public void sendSetDeviceName(String name,String mac){
        String command = MessegeUtil.getSetDeviceName(name,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowVoice(String mac){
        String command = MessegeUtil.getShowVoice(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendSetVoice(int volume,String  mac){
        String command = MessegeUtil.getSetVoice(volume,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * Like the device name, the advertisement text is uppercased by sendToBlue before sending.
     */
    public void sendSetAdvertisement(String name,String mac){
        String command = MessegeUtil.getSetAdvertisement(name,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowMaskDetection(String mac){
        String command = MessegeUtil.getShowMaskDetection(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * The value goes to the builder unchanged; the reply type REMASKDETECTION is told apart from
     * the threshold reply in newDeviceProcess.
     */
    public void sendSetMaskDetection(int maskDetection,String  mac){
        String command = MessegeUtil.getSetMaskDetection(maskDetection,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowMaskRecognition(String mac){
        String command = MessegeUtil.getShowMaskRecognition(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendSetMaskRecognition(int maskRecognition,String  mac){
        String command = MessegeUtil.getSetMaskRecognition(maskRecognition,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowInfraredLiveDetection(String mac){
        String command = MessegeUtil.getShowInfraredLiveDetection(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * The value is passed as given; its reply is labeled REINFRAREDLIVEDETECTION.
     */
    public void sendSetInfraredLiveDetection(int infraredLiveDetection,String mac){
        String command = MessegeUtil.getSetInfraredLiveDetection(infraredLiveDetection,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowMaskDetectionThreshold(String mac){
        String command = MessegeUtil.getShowMaskDetectionThreshold(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * Its reply carries REMASKDETECTIONTHRESHOLD, which newDeviceProcess tests separately from the
     * shorter mask-detection keyword.
     */
    public void sendSetMaskDetectionThreshold(int threshold,String  mac){
        String command = MessegeUtil.getSetMaskDetectionThreshold(threshold,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    public void sendShowUpdateFirmware(String mac){
        String command = MessegeUtil.getShowUpdateFirmware(mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

    /**
     * oper is passed through as text; the reply, if it carries REFIRMWAREUPDATE, is reported with
     * nextCode and code taken from comma fields 1 and 2.
     */
    public void sendSendUpdateFirmware(String oper,String  mac){
        String command = MessegeUtil.getSendUpdateFirmware(oper,mac);

        myLog("message==", "message=" + command);
        sendToBlue(mac,command);
    }

}
