/*
 * Loads the community's registered Bluetooth devices from the backend, scans for nearby BLE
 * devices, and lists only those that match a registered entry. It then connects to a chosen device
 * and writes one of four commands, selected by the shared `type` field. Data flows getMac →
 * scanBle → onDeviceFounded, which fills nearMacList and macMap. An entry method such as
 * setProperty sets `type` and calls connectBluetooth; the SDK then calls connectedResult, which
 * opens notify, and onResponse writes the command. Replies come back through onNotifyResult (old
 * protocol) or noNewNotifyResutlt (new protocol), which set resposeSucceed and usually disconnect,
 * while a 2-second timer in onResponse reports a failure if no reply arrives.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.base.CardLog;
import com.inuker.bluetooth.library.base.PrivateScriteEntity;
import com.inuker.bluetooth.library.base.Register;
import com.inuker.bluetooth.library.base.TimeOrderEntity;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.ElevatorPropertyContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.NewBluetoothBackEntity;
import com.norrano.property.mvp.model.entity.NewBluetoothInfoEntity;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Serves as the SDK's scan, connect and notify listener once scanBle registers it; the
 * close-notify and write callbacks declared further down have empty bodies.
 */
@ActivityScope
public class ElevatorPropertyPresenter extends BasePresenter<ElevatorPropertyContract.Model, ElevatorPropertyContract.View> implements XMTClientSDK.BleScanLister, XMTClientSDK.BleConnectLister, XMTClientSDK.BleWriteLister, XMTClientSDK.BleNotifyLister, XMTClientSDK.BleCloseNotifyLister {
    /**
     * Separator used both to build display rows and to split them again when checking for
     * duplicates, so the row formats and the split indices in onDeviceFounded depend on it staying
     * exactly two spaces.
     */
    public static String blank = "  ";                          //空格标识

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    Gson mGson;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    XMTClientSDK mXMTClientSDK;

    /**
     * Set just before searchDevice and cleared by onSearchStopped, onSearchCanceled and onDestroy;
     * while it is true, scanBle returns early.
     */
    private boolean isScanbleing = false;                       // 蓝牙搜索标识        : 判断是否正在搜索蓝牙
    /**
     * Rows passed to the view through setAdapterData; scanBle empties it at the start of every
     * scan.
     */
    private List<String> nearMacList = new ArrayList<>();       // 数据存储展示        : 匹配到的设备添加到数据集合中以供显示
    /**
     * Taken from the second argument of connectedResult, even when the connection failed; every
     * later write, disconnect and macMap lookup uses this address.
     */
    private String connectMac;                                  // 连接Mac            : 连接时的mac地址，主要是为了结束断开链接时可以用
    /**
     * Keyed by the BLE address of a matched device; nothing here clears it, so entries from
     * earlier scans stay available to the type 3 lookup in onResponse.
     */
    private Map<String, SettingNearMacEntity> macMap = new HashMap<>();     // 设备绑定联系  : 将从后台获取的设备信息和搜索到的设备的MAC绑定到一起
    /**
     * Replaced as a whole by each successful getMac; until that happens the list is empty, so
     * onDeviceFounded can match nothing.
     */
    private List<SettingNearMacEntity> lSettingNearMacEntities = new ArrayList<>(); // 设置从接口获取的集合数据 主要用作本地缓存所有设备，不管蓝牙是否搜索到
    /**
     * 0 means no action was chosen, 1 sets properties, 2 sets the switch, 3 sets time and
     * password, 4 reads device info; the value stays at the last action after it finishes.
     */
    private int type = 0;               // 类型     : 单纯为了区分做了什么动作
    /**
     * time, distance and openType are copied in by setProperty and sent only when type is 1.
     */
    private int time;                   // 时效间      : 蓝牙开的时间间隔
    private int distance;               // 距离
    private int openType;               // 开门类型
    /**
     * Ensures the three listeners are registered with the SDK only once, on the first scan that
     * actually starts.
     */
    private boolean initListen = false; // 监听     : 是否初始化监听
    /**
     * ORed with the stored protocol setting, and only for types 1 and 2; types 3 and 4 always use
     * newWrite.
     */
    private boolean useNewPro = false;  // 是否使用新协议
    /**
     * Reset by initData before each action and set by either notify callback; the 2-second timer
     * in onResponse reports a failure while it is still false.
     */
    private boolean resposeSucceed = false;

    @Inject
    public ElevatorPropertyPresenter(ElevatorPropertyContract.Model model, ElevatorPropertyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The SDK work below runs only if the SDK is still set: it stops the search, disconnects
        // the last address if there is one, and only then drops the SDK reference, because discnt
        // needs it.
        super.onDestroy();
        isScanbleing = false;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
        this.mGson = null;
        mLiteOrmHelper.closeLite();
        this.mLiteOrmHelper = null;
        if (mXMTClientSDK != null) {
            mXMTClientSDK.stopSearch();
            if (connectMac != null) {
                mXMTClientSDK.discnt(connectMac);
            }
            this.mXMTClientSDK = null;
        }

    }

    /**
     * 获取展示mac数据
     */
    public void getMac() {
        // Uses only the first cached user; if none is cached, the method returns without showing
        // loading or a message.
        List<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos != null && userInfos.size() > 0) {
            UserInfoEntity infoEntity = userInfos.get(0);
            String xqId = infoEntity.getId();
            // Retries the request up to 3 times, 2 seconds apart. doOnSubscribe is followed by
            // subscribeOn(mainThread), so showLoading runs on the main thread, and doFinally hides
            // it on success or error.
            mModel.getMacName(xqId, "1").subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable ->
                            mRootView.showLoading()
                    )
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SettingNearMacEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<SettingNearMacEntity>>> json) {
                            if (json.isSuccess()) {
                                BaseEntity<List<SettingNearMacEntity>> baseEntity = json.getResult();
                                // If the outer response succeeds but the inner result does not,
                                // nothing is shown and no scan starts.
                                if (baseEntity.isSuccess()) {
                                    lSettingNearMacEntities = baseEntity.getInfo();
                                    KLog.json(mGson.toJson(lSettingNearMacEntities));
                                    // A scan starts only when the community has at least one
                                    // registered device, because matching needs this list.
                                    if (lSettingNearMacEntities != null && lSettingNearMacEntities.size() > 0) {
                                        scanBle();
                                    } else {
                                        mRootView.showMessage("此社区没有添加任何蓝牙设备");
                                    }
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * 搜索蓝牙并将有效设备展现
     */
    public void scanBle() {
        // The old rows are cleared before the in-progress check, so calling scanBle during a scan
        // still empties the view without starting a second search.
        if (nearMacList != null && nearMacList.size() > 0) {
            nearMacList.clear();
            mRootView.setNewData();
        }
        // 返回当前是否正在搜索蓝牙
        if (isScanbleing) {
            return;
        }
        // 判断是否支持BLE
        boolean result = mXMTClientSDK.isBleSupported();
        if (!result) {
            mRootView.showMessage("设备不支持");
            return;
        }
        //只有当蓝牙打开后才能执行下面操作
        boolean opened = mXMTClientSDK.isBluetoothOpened();
        // Asks the SDK to turn Bluetooth on and stops here, so scanBle has to be called again once
        // Bluetooth is on.
        if (!opened) {
            mXMTClientSDK.openBluetooth();
            return;
        }
        if (!initListen) {
            initListen = true;
            //设置连接回调
            mXMTClientSDK.setBleConnectLister(this);
            //设置通知回调
            mXMTClientSDK.setBleNotifyLister(this);
            //设置搜索回调
            mXMTClientSDK.setBleScanLister(this);
        }
        isScanbleing = true;
        mXMTClientSDK.searchDevice();
        // Stops the search after 2 seconds. The timer is bound to the view lifecycle, so it is
        // dropped if the view goes away first.
        Observable.just(true).delay(2000,
                TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).compose(
                RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(tick -> {
                    stopSearch();
                }
                , throwable -> {
                });

    }

    /**
     * Handles the result of connect. On success it opens notify, whose result arrives in
     * onResponse; on failure it checks the connection status and either reconnects, which leads
     * back here, or gives up and disconnects.
     */
    @Override
    public void connectedResult(Boolean success, String connectStatus) {
        mRootView.hideLoading();
        connectMac = connectStatus;
        KLog.e("mac=" + connectStatus);
        if (success) {
            // 连接成功打开通知
            mXMTClientSDK.openNotify(connectStatus);
        } else {
            //连接失败，根据连接状态决定是否重连
            Observable.just(mXMTClientSDK.getConnectStatus(connectStatus)).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable ->
                            mRootView.showDialog("正在连接")
                    )
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(integer -> {
                        // Reconnects unless the status equals 2 or the stored address is the empty
                        // string; in either of those cases it shows a failure message and
                        // disconnects.
                        if (integer != 2 && !"".equals(connectMac)) {
                            mXMTClientSDK.connect(connectMac);
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage("连接失败，稍后再试");
                            mXMTClientSDK.discnt(connectMac);
                        }
                    });
        }
    }

    /**
     * 开始搜索蓝牙时显示等待
     */
    @Override
    public void onSearchStarted() {
        mRootView.showLoading();
    }

    /**
     * Called by each entry method before connecting, so the 2-second timeout judges only the new
     * exchange and not a reply from an earlier one.
     */
    public void initData(){
        resposeSucceed = false;
    }

    /**
     * 查询到蓝牙设备，与后台设备列表匹配后加入展示
     *
     * @param searchResult
     */
    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.e(" onDeviceFounded = " + searchResult.getName());
        KLog.e(" onDeviceFounded = " + searchResult.getAddress());

        // Devices that advertise no name are skipped because every branch below matches on the
        // name.
        if (TextUtils.isEmpty(searchResult.getName())) {// 防止为空指针异常
            return;
        }
        mRootView.hideLoading();
        // Duplicates are checked against the rows the view currently holds, not against
        // nearMacList.
        List<String> normalLadder = mRootView.getData();
        // The name decides the branch: a name containing "ID" is matched by MAC text inside the
        // name, "XMT_M1" by exact address against the finger MACs, and anything else by exact
        // address against getMac.
        if (searchResult.getName().contains("ID")) {
            // 遍历判断是否已经添加
            boolean addElevator = true;
            for (String item : normalLadder) {
                // Rows in this branch look like "Lift A  11:22  \n  AABB"; splitting on two spaces
                // gives ["Lift A", "11:22", "\n", "AABB"], so data[3] is the colon-stripped MAC.
                String[] data = item.split(blank);
                if (data.length >= 4) {
                    if (searchResult.getName().contains(data[6 / 2])) {
                        addElevator = false;
                        KLog.e("addElevator");
                    }
                }
            }
            if (addElevator) {
                // Each entity is checked against up to four MAC fields in turn (mac, keypwd_mac,
                // zhiwen_mac, zhiwen_mac2) after stripping colons. The first one contained in the
                // name adds a row and breaks the entity loop, so one found device adds at most one
                // row. For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" and matches a name
                // that contains that text.
                for (SettingNearMacEntity settingNearMacEntity : lSettingNearMacEntities) {
                    if (!TextUtils.isEmpty(settingNearMacEntity.getMac())) {
                        String mac = settingNearMacEntity.getMac().replace(":", "");
                        if (!TextUtils.isEmpty(mac) && searchResult.getName()
                                .contains(mac)) {
                            nearMacList.add(settingNearMacEntity.getDtname() + blank + searchResult
                                    .getAddress() + blank
                                    + "\n" + blank
                                    + mac);
                            macMap.put(searchResult.getAddress(), settingNearMacEntity);
                            mRootView.setAdapterData(nearMacList);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(settingNearMacEntity.getKeypwd_mac())) {
                        String mac = settingNearMacEntity.getKeypwd_mac().replace(":", "");
                        if (!TextUtils.isEmpty(mac) && searchResult.getName()
                                .contains(mac)) {
                            nearMacList.add(settingNearMacEntity.getDtname() + blank + searchResult
                                    .getAddress() + blank
                                    + "\n" + blank
                                    + mac);
                            macMap.put(searchResult.getAddress(), settingNearMacEntity);
                            mRootView.setAdapterData(nearMacList);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(settingNearMacEntity.getZhiwen_mac())) {
                        String mac = settingNearMacEntity.getZhiwen_mac().replace(":", "");
                        if (!TextUtils.isEmpty(mac) && searchResult.getName()
                                .contains(mac)) {
                            nearMacList.add(settingNearMacEntity.getDtname() + blank + searchResult
                                    .getAddress() + blank
                                    + "\n" + blank
                                    + mac);
                            macMap.put(searchResult.getAddress(), settingNearMacEntity);
                            mRootView.setAdapterData(nearMacList);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(settingNearMacEntity.getZhiwen_mac2())) {
                        String mac = settingNearMacEntity.getZhiwen_mac2().replace(":", "");
                        if (!TextUtils.isEmpty(mac) && searchResult.getName()
                                .contains(mac)) {
                            nearMacList.add(settingNearMacEntity.getDtname() + blank + searchResult
                                    .getAddress() + blank
                                    + "\n" + blank
                                    + mac);
                            macMap.put(searchResult.getAddress(), settingNearMacEntity);
                            mRootView.setAdapterData(nearMacList);
                            break;
                        }
                    }
                }
            }
        } else if (searchResult.getName().contains("XMT_M1")) {
            // Rows here are built as dtname, blank, MAC, blank, " "; for example "L1  AA:01   "
            // splits into ["L1", "AA:01", " "], so data[1] is the address.
            boolean addElevator = true;
            for (String item : normalLadder) {
                String[] data = item.split(blank);
                if (data.length >= 3) {
                    if (searchResult.getAddress().equals(data[2 / 2])) {
                        addElevator = false;
                        KLog.e("addElevator");
                    }
                }
            }
            if (addElevator) {
                for (SettingNearMacEntity settingNearMacEntity : lSettingNearMacEntities) {
                    String finger_mac = settingNearMacEntity.getFinger_mac();
                    if (!TextUtils.isEmpty(finger_mac) && searchResult.getAddress().equals(finger_mac)) {
                        // Finger MACs are compared exactly, colons included, because they are
                        // matched against the device address rather than the name.
                        nearMacList.add(settingNearMacEntity.getDtname() + blank + finger_mac + blank + " ");
                        macMap.put(searchResult.getAddress(), settingNearMacEntity);
                        mRootView.setAdapterData(nearMacList);
                        break;
                    }
                    String finger_mac2 = settingNearMacEntity.getFinger_mac2();
                    if (!TextUtils.isEmpty(finger_mac2) && searchResult.getAddress().equals(finger_mac2)) {
                        nearMacList.add(settingNearMacEntity.getDtname() + blank + finger_mac2 + blank + " ");
                        macMap.put(searchResult.getAddress(), settingNearMacEntity);
                        mRootView.setAdapterData(nearMacList);
                        break;
                    }
                }
            }
        } else {
            boolean addElevator = true;     // 是否需要添加电梯
            // 遍历地址判断是否已经添加
            for (String item : normalLadder) {
                // Every row format puts the address in the second field: the device address in the
                // "ID" and default rows, and a finger MAC equal to the address in "XMT_M1" rows.
                // Trimming removes the padding the formats add.
                if (searchResult.getAddress().equals(item.split(blank)[1].trim())) {
                    addElevator = false;
                }
            }
            // 没有添加过，继续判断服务器是否传递了此mac地址的电梯
            if (addElevator) {
                // 遍历能够找到此地址
                for (SettingNearMacEntity settingNearMacEntity : lSettingNearMacEntities) {
                    // This loop has no break, so several entities that share the same getMac each
                    // add a row.
                    if (!TextUtils.isEmpty(settingNearMacEntity.getMac()) && settingNearMacEntity.getMac().equals(searchResult.getAddress())) {
                        // JT rows hold only the name and the address; other rows also carry the
                        // advertised name on a second line.
                        if (searchResult.getName().contains("JT")) {
                            nearMacList.add(settingNearMacEntity.getDtname() + blank + searchResult.getAddress());
                        } else {
                            nearMacList.add(settingNearMacEntity.getDtname() + blank + searchResult.getAddress()
                                    + blank + "\n" + blank
                                    + searchResult.getName());
                        }
                        macMap.put(searchResult.getAddress(), settingNearMacEntity);
                        mRootView.setAdapterData(nearMacList);
                    }
                }
            }
        }
    }

    @Override
    public void onSearchStopped() {
        // Clearing the flag here, and in onSearchCanceled, is what lets the next scanBle start a
        // search.
        isScanbleing = false;
        KLog.e("----onSearchStopped--");
        //停止搜索
        mRootView.hideLoading();
    }

    @Override
    public void onSearchCanceled() {
        isScanbleing = false;
        KLog.e("----onSearchCanceled--");
        //停止搜索
        if (mRootView != null) {
            mRootView.hideLoading();
        }
    }

    /**
     * 旧协议通知回调
     */
    @Override
    public void onNotifyResult(Register register) {
        mRootView.hideLoading();
        resposeSucceed = true;
        switch (type) {
            case 0:
                mRootView.showMessage("失败");
                break;
            case 1:
                if (register != null) {
                    // The expected reply type is the request code plus one: 100900 is written for
                    // properties and 100901 counts as success, 101000 and 101001 for the switch.
                    // Any other reply, or a null one, shows the retry message.
                    if (register.getType() == 100901) {
                        mRootView.showMessage("设置属性成功");
                    } else {
                        mRootView.showMessage("失败，请重新设置");
                    }
                } else {
                    mRootView.showMessage("失败，请重新设置");
                }
                break;
            case 2:
                if (register != null) {
                    if (register.getType() == 101001) {
                        mRootView.showMessage("设置开关成功");
                    } else {
                        mRootView.showMessage("失败，请重新设置");
                    }
                } else {
                    mRootView.showMessage("失败，请重新设置");
                }
                break;
            default:
                break;
        }
        mXMTClientSDK.discnt(connectMac);
    }

    /**
     * 新协议通知回调
     */
    @Override
    public void noNewNotifyResutlt(String json) {
        mRootView.hideLoading();
        resposeSucceed = true;
        NewBluetoothBackEntity newBluetoothBackEntity;
        switch (type) {
            case 1:
                newBluetoothBackEntity = mGson.fromJson(json, NewBluetoothBackEntity.class);
                if ("0".equals(newBluetoothBackEntity.getCode())) {
                    mRootView.showMessage("设置属性成功");
                } else {
                    mRootView.showMessage("失败，请重新设置");
                }
                break;
            case 2:
                newBluetoothBackEntity = mGson.fromJson(json, NewBluetoothBackEntity.class);
                if ("0".equals(newBluetoothBackEntity.getCode())) {
                    mRootView.showMessage("设置开关成功");
                } else {
                    mRootView.showMessage("失败，请重新设置");
                }
                break;
            // Time and password are set in two steps. A reply carrying the first type string
            // returns a msg that is wrapped in PrivateScriteEntity and written back with code
            // 101700. The reply with the second type string then finishes and disconnects. A
            // success code with any other type string does nothing.
            case 3: {
                newBluetoothBackEntity = mGson.fromJson(json, NewBluetoothBackEntity.class);
                if ("0".equals(newBluetoothBackEntity.getCode())) {
                    // 如果是设置时间和密码返回这个type
                    if (newBluetoothBackEntity.getType().equals("设置时间和密码")) {
                        PrivateScriteEntity privateScriteEntity = new PrivateScriteEntity();
                        privateScriteEntity.setPrivateScriteStr(newBluetoothBackEntity.getMsg());
                        // Reuses the json parameter to hold the outgoing payload; the incoming
                        // reply has already been parsed into newBluetoothBackEntity.
                        json = mGson.toJson(privateScriteEntity);
                        mXMTClientSDK.newWrite(connectMac, json, 101700);
                        // 设置密码和时间完成
                    } else if (newBluetoothBackEntity.getType().equals("设置密码和时间后")) {
                        mRootView.showMessage("成功");
                        mXMTClientSDK.discnt(connectMac);
                    }
                } else {
                    mRootView.showMessage("失败");
                    mXMTClientSDK.discnt(connectMac);
                }
            }
            break;
            case 4:
                // Disconnects before parsing, and hands the info to the view without checking any
                // reply code.
                mXMTClientSDK.discnt(connectMac);
                NewBluetoothInfoEntity newBluetoothInfoEntity = mGson.fromJson(json, NewBluetoothInfoEntity.class);
                mRootView.showBluetoothInfo(newBluetoothInfoEntity);
                break;
            default:
                break;
        }
    }

    /**
     * 打开通知回调，成功后按类型写入数据
     */
    @Override
    public void onResponse(boolean response) {
        if (!response) {
            mRootView.showDialog("正在连接");
            Observable.just(mXMTClientSDK.getConnectStatus(connectMac)).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable ->
                            mRootView.showLoading()
                    )
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(integer -> {
                        if (integer != 2 && !"".equals(connectMac)) {
                            mXMTClientSDK.connect(connectMac);
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage("连接失败，稍后再试");
                            mXMTClientSDK.discnt(connectMac);
                        }
                    });
        } else {
            // registerList is used only by the old-protocol writes.
            List<Register> registerList = new ArrayList<>();
            Register register = new Register();
            switch (type) {
                case 0:
                    mRootView.showMessage("请重新扫描蓝牙");
                    break;
                case 1:
                    // The new protocol sends Register as JSON with range, second and openType
                    // under code 102200. The old protocol sends a one-item list typed 100900 with
                    // range and second only, so openType is never sent there.
                    if (Utils.isSupportNewPro(mLiteOrmHelper) || useNewPro) {
                        register.setRange(distance);
                        register.setSecond(time);
                        register.setOpenType(openType);
                        mXMTClientSDK.newWrite(connectMac, new Gson().toJson(register), 102200);
                    } else {
                        register.setType(100900);
                        register.setRange(distance);
                        register.setSecond(time);
                        registerList.add(register);
                        //写入数据
                        mXMTClientSDK.write(connectMac, registerList);
                    }
                    break;
                case 2:
                    if (Utils.isSupportNewPro(mLiteOrmHelper) || useNewPro) {
                        // The new-protocol switch command has an empty payload; the old one sends
                        // a Register whose only field set is type 101000.
                        mXMTClientSDK.newWrite(connectMac, "", 102300);
                    } else {
                        register.setType(101000);
                        registerList.add(register);
                        //写入数据
                        mXMTClientSDK.write(connectMac, registerList);
                    }
                    break;
                case 3:
                    // 获取当前用户信息，主要为了确定扇区和密码信息
                    List<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
                    if (userInfos != null && userInfos.size() > 0) {
                        // The stored card password is AES-decrypted and stripped of spaces. A
                        // decrypt failure, or a sector value that is not a number, lands in the
                        // catch below, which shows a failure and disconnects.
                        String pwd = userInfos.get(0).getCardPwd();
                        try {
                            pwd = new AESCrypt().decrypt(pwd);
                            pwd = pwd.replace(" ","");
                            TimeOrderEntity timeOrderEntity = new TimeOrderEntity();
                            timeOrderEntity.setPsw(pwd);
                            timeOrderEntity.setShanQu(Integer.parseInt(userInfos.get(0).getShanqu()));
                            // Device numbers come from the entity saved when this address was
                            // matched during the scan. An entity of type 2 also sends its menjin
                            // number, any other type sends only the ladder number, and an address
                            // missing from macMap sends neither.
                            if (macMap.containsKey(connectMac)) {
                                SettingNearMacEntity settingNearMacEntity = macMap.get(connectMac);
                                if (settingNearMacEntity != null) {
                                    if (settingNearMacEntity.getType() == 2) {
                                        timeOrderEntity.setMenjin(settingNearMacEntity.getMjNumber());
                                        timeOrderEntity.setTiHao(settingNearMacEntity.getDtNumber());
                                    } else {
                                        timeOrderEntity.setTiHao(settingNearMacEntity.getDtNumber());
                                    }
                                }
                            }
                            String json = mGson.toJson(timeOrderEntity);
                            mXMTClientSDK.newWrite(connectMac, json, 101600);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mRootView.showMessage("设置密码失败");
                            mXMTClientSDK.discnt(connectMac);
                        }
                    } else {
                        mRootView.showMessage("请先设置扇区");
                        // This return also skips the 2-second timer below, so no timeout message
                        // follows.
                        return;
                    }
                    break;

                case 4:
                    // Requests device info with an empty payload; the reply is handled by case 4
                    // of noNewNotifyResutlt.
                    mXMTClientSDK.newWrite(connectMac, "", 101400);
                    break;
                default:
                    break;
            }
            // 蓝牙设置超时时间 2S
            Observable.just(true).delay(2000,
                    TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).compose(
                    RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(tick -> {
                        if (!resposeSucceed) {
                            stopSearch();
                            mXMTClientSDK.discnt(connectMac);
                            mRootView.showMessage("设置失败，请重试");
                            mRootView.hideLoading();
                        }
                    }
                    , throwable -> {
                    });
        }
        KLog.e("---打开onNotify:" + response);
    }

    @Override
    public void closeNotifyOnResponse(boolean response) {

    }

    @Override
    public void onLadderNotifyResult(CardLog cardLog) {

    }

    @Override
    public void onLadderOverNotifyResult(boolean isSuccess) {

    }

    @Override
    public void dealOver(boolean isSuccess) {

    }

    @Override
    public void writerOnResponse(boolean response) {

    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        mXMTClientSDK.stopSearch();
    }

    /**
     * 设置属性
     */
    public void setProperty(int time, int distance, int openType, String macId) {
        initData();
        type = 1;
        this.time = time;
        this.distance = distance;
        this.openType = openType;
        connectBluetooth(macId);
    }

    /**
     * 设置开关
     */
    public void setOpenOrClose(String macId) {
        initData();
        type = 2;
        connectBluetooth(macId);
    }

    /**
     * 获取蓝牙信息
     */
    public void bluetoothInfo(String macId) {
        initData();
        type = 4;
        connectBluetooth(macId);
        KLog.e("==" + macId + "==");
    }

    /**
     * 校准时间
     */
    public void checkTime(String macId) {
        KLog.e("校准时间");
        initData();
        type = 3;
        connectBluetooth(macId);
    }

    // 连接蓝牙
    private void connectBluetooth(String macId) {
        if (mXMTClientSDK.isBluetoothOpened()) {
            mRootView.showDialog("开始连接设备");
            mXMTClientSDK.connect(macId.trim());
            mXMTClientSDK.stopSearch();
        } else {
            mRootView.showMessage("请打开蓝牙");
        }
    }

    /**
     * 设置是否是新协议
     */
    public void setIsUseNewPro(boolean isUseNewPro){
        this.useNewPro = isUseNewPro;
    }

}
