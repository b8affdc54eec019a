/*
 * Drives the screen that adds a building unit: it scans nearby Bluetooth devices through the SDK,
 * lets the user pick found addresses into an elevator list, and submits the unit with device
 * fields read from the view's rows. scanBle registers this presenter as the scan listener,
 * onDeviceFounded filters results by the scanType saved at scan time, and addElevatorMac copies a
 * picked entry from the nearby adapter into elevatorMacList. The first stored user record decides
 * whether device rows are shown and checked, and supplies the id sent with unit. onCreate must run
 * before any scan callback or list method, since it builds both adapters.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.view.IPEditText;
import com.norrano.property.app.view.MACEditText;
import com.norrano.property.mvp.contract.UnitAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.AddElevatorEntity;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.adapter.ElevatorMacAdapter;
import com.norrano.property.mvp.ui.adapter.NearMacAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Lives for one activity; as the scan listener it receives SDK callbacks, and its isScanbleing
 * flag is set by onSearchStarted and cleared by the stop, cancel and destroy paths so scanBle can
 * refuse overlapping scans.
 */
@ActivityScope
public class UnitAddPresenter extends BasePresenter<UnitAddContract.Model, UnitAddContract.View> implements XMTClientSDK.BleScanLister {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    XMTClientSDK mXMTClientSDK;

    /**
     * Holds addresses found in the current scan; it is the list shown in the pick dialog and the
     * one addElevatorMac reads by position.
     */
    private NearMacAdapter mNearElevatorMacAdapter;//搜索电梯MAC
    /**
     * Backing list handed to the nearby adapter on the first hit of a scan; scanBle empties it
     * before each new scan.
     */
    private List<String> nearMacList = new ArrayList<>();
    private ElevatorMacAdapter mElevatorMcAdapter;//已添加的电梯MAC
    /**
     * Entries the user picked; the elevator adapter is rebound to this list after each add or
     * delete, so positions in both match.
     */
    private List<AddElevatorEntity> elevatorMacList = new ArrayList<>();
    private boolean isScanbleing = false;
    /**
     * Saved by scanBle and used by addElevatorMac to name picked elevators.
     */
    private String mUnitName = "";
    /**
     * Filter chosen in scanBle: 0 for elevator or ID-named devices, 1 for names containing XMT_M1,
     * 2 for ID names ending in F; other values accept nothing.
     */
    private int scanType = 0;

    /**
     * Comma-joined values built by unit and sent with the request; each holds one slot per view
     * row, in row order.
     */
    private String dt_mac = "";
    private String dt_name = "";
    private String finger_mac = "";
    private String vein_mac = "";
    private String u_face_ip = "";
    private int unitCount;
    /**
     * Running number used in elevator names; only addElevatorMac raises it.
     */
    private int elevatorCount;

    @Inject
    public UnitAddPresenter(UnitAddContract.Model model, UnitAddContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // Both adapters are created once here and reused for the presenter's life; onResume binds
        // the elevator one to the view each time.
        mNearElevatorMacAdapter = new NearMacAdapter(R.layout.item_textview);
        mElevatorMcAdapter = new ElevatorMacAdapter(R.layout.item_delete_textview);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onRsume() {
        mRootView.setElevatorMacAdapter(mElevatorMcAdapter);
        showMac();
    }

    /**
     * Shows device rows only when the first stored user has isenables "0"; with no stored user the
     * view is left unchanged. The value is wrapped in an Observable so the update is tied to the
     * view lifecycle and errors go to the shared handler.
     */
    private void showMac() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0)
            return;

        Observable.just(userInfo.get(0))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserInfoEntity json) {
                        if ("0".equals(json.getIsenables())) {
                            mRootView.setShow(true);
                        } else {
                            mRootView.setShow(false);
                        }
                    }
                });
    }

    /**
     * 搜索蓝牙
     *
     * @param unitName 单元名称
     * @param type     扫描类型
     */
    public void scanBle(String unitName, int type) {
        mUnitName = unitName;
        scanType = type;
        // A running scan is not restarted; the new unitName and type are still stored and apply to
        // the rest of the running scan's results.
        if (isScanbleing) {
            mRootView.showMessage("正在搜索请稍等...");
        } else {
            if (nearMacList.size() > 0) {
                nearMacList.clear();
            }
            if (!mXMTClientSDK.isBleSupported()) {
                mRootView.showMessage("设备不支持");
            } else if (!mXMTClientSDK.isBluetoothOpened()) {
                mXMTClientSDK.openBluetooth();
            } else {
                // The listener is set before searchDevice so that onSearchStarted and
                // onDeviceFounded reach this presenter.
                mXMTClientSDK.setBleScanLister(this);
                mXMTClientSDK.searchDevice();
            }
        }
    }

    /**
     * 读取数据库中区域数据
     */
    public void getAreaFromDB() {
        // The load runs on the IO thread and the list is delivered on the main thread; failures
        // are only printed.
        mLiteOrmHelper.getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<AreaEntity>>() {
                    @Override
                    public void accept(List<AreaEntity> areaEntityList) throws Exception {
                        mRootView.showAreaList(areaEntityList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 添加单元结构
     *
     * @param areaId   区域id
     * @param dtCode   电梯编号
     * @param unitName 单元名称
     * @param danyuan  楼号-单元号
     * @param dtNumber 电梯数量
     * @param dtType   电梯类型
     * @param lcqx     控制楼层
     */
    public void unit(String areaId, String dtCode, String unitName, String danyuan, String dtNumber, String dtType, String lcqx) {
        // The first stored user gives both the id sent to the server and the isenables flag that
        // decides whether the device rows are checked.
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) {
            mRootView.showMessage("无任何信息");
            return;
        }
        boolean isShow = "0".equals(userInfo.get(0).getIsenables());
        List<View> macViewList = mRootView.getMacListView();
        // Rows are validated only when they are shown and exist; otherwise all five device fields
        // are reset to empty and the unit is sent without devices.
        if (isShow && macViewList != null && macViewList.size() > 0) {
            boolean isComplete = true;//真为信息完善，假为未完善好
            String blueMacList = "";
            String blueNameList = "";
            String veinMacList = "";
            String u_face_ipList = "";
            String fingerMacList = "";
            // Each row needs a name and at least one device field; a field that has text but
            // yields an empty value marks the row incomplete, while an empty field adds an empty
            // slot so slot positions stay aligned with rows.
            for (View macView : macViewList) {
                EditText dtName = macView.findViewById(R.id.dt_name);
                String name = dtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    isComplete = false;
                } else {
                    blueNameList += name + ",";
                }
                MACEditText zigbeeMacET = macView.findViewById(R.id.blue_mac);
                if (zigbeeMacET.isEmpty()) {
                    blueMacList += ",";
                } else {
                    if (TextUtils.isEmpty(zigbeeMacET.getMac())) {
                        isComplete = false;
                    } else {
                        blueMacList += zigbeeMacET.getMac() + ",";
                    }
                }
                //静脉
                MACEditText veinZigbeeMacET = macView.findViewById(R.id.vein_mac);
                if (veinZigbeeMacET.isEmpty()) {
                    veinMacList += ",";
                } else {
                    if (TextUtils.isEmpty(veinZigbeeMacET.getMac())) {
                        isComplete = false;
                    } else {
                        veinMacList += veinZigbeeMacET.getMac() + ",";
                    }
                }
                //面板ip
                IPEditText pAddressIPET = macView.findViewById(R.id.u_face_ip);
                if (pAddressIPET.isEmpty()) {
                    u_face_ipList += ",";
                } else {
                    if (TextUtils.isEmpty(pAddressIPET.getText())) {
                        isComplete = false;
                    } else {
                        u_face_ipList += pAddressIPET.getText() + ",";
                    }
                }
                //指纹
                MACEditText fingerZigbeeMacET = macView.findViewById(R.id.finger_mac);
                if (fingerZigbeeMacET.isEmpty()) {
                    fingerMacList += ",";
                } else {
                    if (TextUtils.isEmpty(fingerZigbeeMacET.getMac())) {
                        isComplete = false;
                    } else {
                        fingerMacList += fingerZigbeeMacET.getMac() + ",";
                    }
                }

                if (zigbeeMacET.isEmpty() && veinZigbeeMacET.isEmpty() && pAddressIPET.isEmpty() && fingerZigbeeMacET.isEmpty()) {
                    //四个设备参数都为空的话
                    isComplete = false;
                }
            }
            // Example with two rows: row one has blue MAC aa:bb and no vein, row two has no blue
            // MAC and vein cc:dd. blueMacList becomes "aa:bb,," and veinMacList ",cc:dd,";
            // dropping the last comma and upper-casing gives "AA:BB," and ",CC:DD". Names are not
            // upper-cased.
            if (isComplete) {
                if (!TextUtils.isEmpty(blueNameList)) {
                    dt_name = blueNameList.substring(0, blueNameList.length() - 1);
                }
                if (!TextUtils.isEmpty(blueMacList)) {
                    dt_mac = blueMacList.substring(0, blueMacList.length() - 1).toUpperCase();
                }
                if (!TextUtils.isEmpty(veinMacList)) {
                    vein_mac = veinMacList.substring(0, veinMacList.length() - 1).toUpperCase();
                }
                if (!TextUtils.isEmpty(u_face_ipList)) {
                    u_face_ip = u_face_ipList.substring(0, u_face_ipList.length() - 1).toUpperCase();
                }
                if (!TextUtils.isEmpty(fingerMacList)) {
                    finger_mac = fingerMacList.substring(0, fingerMacList.length() - 1).toUpperCase();
                }
            } else {
                // An incomplete row stops the submit here, before any request, and the device
                // fields keep whatever values they had.
                mRootView.showMessage("请完善设备信息！");
                return;
            }
        } else {
            dt_name = "";//电梯mac名称
            dt_mac = "";//电梯mac
            vein_mac = "";
            finger_mac = "";
            u_face_ip = "";//面板ip
        }

        // The request is subscribed on the IO thread; the second subscribeOn moves only the
        // doOnSubscribe callback to the main thread, so showLoading runs there, and doFinally
        // hides loading after success, error or disposal.
        String uid = userInfo.get(0).getId();
        mModel.addUnit(uid, dtCode, unitName, danyuan, dtNumber, dtType, lcqx,
                dt_mac, dt_name, vein_mac, u_face_ip, finger_mac, areaId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();//显示加载进度
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();//隐藏加载进度
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity> json) {
                        // An outer failure gets a generic network message; on outer success the
                        // inner message is always shown, and goWhere runs only when the inner
                        // result also succeeds.
                        if (json.isSuccess()) {
                            BaseEntity baseEntity = json.getResult();
                            if (baseEntity.isSuccess()) {
                                mRootView.goWhere();
                            }
                            mRootView.showMessage(baseEntity.getMsg());
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops any scan and closes the database helper; nearMacList and the error handler are
        // dropped, so no scan or submit should be started after this.
        super.onDestroy();
        isScanbleing = false;
        this.mErrorHandler = null;
        this.nearMacList = null;
        mXMTClientSDK.stopSearch();
        mLiteOrmHelper.closeLite();
    }

    @Override
    public void onSearchStarted() {
        // Loading stays up until the first device is listed or the search stops or is cancelled.
        isScanbleing = true;
        mRootView.showLoading("正在扫描附近设备");
    }

    @Override
    public void onDeviceFounded(SearchResult searchResult) {
        KLog.e("----搜索到的电梯MAC----" + searchResult.getAddress() + "----电梯名字----" + searchResult.getName());
        // Results without an address or name are ignored, since every filter below reads the name.
        if (TextUtils.isEmpty(searchResult.getAddress())) {
            return;
        }
        if (TextUtils.isEmpty(searchResult.getName())) {
            return;
        }
        switch (scanType) {
            case 0:
                // In type 0, names with JT or XMT are listed by their Bluetooth address; other
                // names count only if they contain ID and have at least 14 characters, and then
                // the address is built from the name.
                if (!(searchResult.getName().contains("JT") || searchResult.getName().contains("XMT"))) {
                    if (searchResult.getName().contains("ID") && searchResult.getName().length() >= 14) {
                        String finalAddress = "";
                        // 名称去掉前两位后，按两位一组拼成MAC
                        String s = searchResult.getName().substring(2);
                        // Example: name ID112233445566 gives address 11:22:33:44:55:66; characters
                        // after the fourteenth are ignored.
                        finalAddress = s.substring(0, 2) + ":" + s.substring(2, 4) + ":" + s.substring(4, 6) + ":" + s.substring(6, 8) + ":" + s.substring(8, 10) + ":" + s.substring(10, 12);
                        List<String> dataBean = mNearElevatorMacAdapter.getData();
                        boolean isAdd = true;
                        // The first hit of a scan fills nearMacList, opens the pick dialog and
                        // hides loading; later hits are added to the adapter only if the same
                        // string is not already listed.
                        if (dataBean == null || dataBean.size() == 0) {
                            KLog.e("----发现电梯的MAC----" + searchResult.getName());
                            nearMacList.add(finalAddress);
                            mNearElevatorMacAdapter.setNewData(nearMacList);
                            mRootView.showElevatorAlertDialog(mNearElevatorMacAdapter);
                            mRootView.hideLoading();
                        } else {
                            for (String bean : dataBean) {
                                if (finalAddress.equals(bean)) {
                                    KLog.e("---已经添加过了----");
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                KLog.e("---添加附近电梯的MAC----" + searchResult.getName());
                                mNearElevatorMacAdapter.addData(finalAddress);
                                mNearElevatorMacAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    List<String> dataBean = mNearElevatorMacAdapter.getData();
                    boolean isAdd = true;
                    if (dataBean == null || dataBean.size() == 0) {
                        KLog.e("----发现电梯的MAC----" + searchResult.getAddress());
                        nearMacList.add(searchResult.getAddress());
                        mNearElevatorMacAdapter.setNewData(nearMacList);
                        mRootView.showElevatorAlertDialog(mNearElevatorMacAdapter);
                        mRootView.hideLoading();
                    } else {
                        for (String bean : dataBean) {
                            if (searchResult.getAddress().equals(bean)) {
                                KLog.e("---已经添加过了----");
                                isAdd = false;
                            }
                        }
                        if (isAdd) {
                            KLog.e("---添加附近电梯的MAC----" + searchResult.getAddress());
                            mNearElevatorMacAdapter.addData(searchResult.getAddress());
                            mNearElevatorMacAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 1://XMT_M1
                // Only names containing XMT_M1 are listed, by Bluetooth address, with the same
                // first-hit and duplicate rules as type 0.
                if (searchResult.getName().contains("XMT_M1")) {
                    List<String> dataBean = mNearElevatorMacAdapter.getData();
                    boolean isAdd = true;
                    if (dataBean == null || dataBean.size() == 0) {
                        KLog.e("----发现电梯的MAC----" + searchResult.getAddress());
                        nearMacList.add(searchResult.getAddress());
                        mNearElevatorMacAdapter.setNewData(nearMacList);
                        mRootView.showElevatorAlertDialog(mNearElevatorMacAdapter);
                        mRootView.hideLoading();
                    } else {
                        for (String bean : dataBean) {
                            if (searchResult.getAddress().equals(bean)) {
                                KLog.e("---已经添加过了----");
                                isAdd = false;
                            }
                        }
                        if (isAdd) {
                            KLog.e("---添加附近电梯的MAC----" + searchResult.getAddress());
                            mNearElevatorMacAdapter.addData(searchResult.getAddress());
                            mNearElevatorMacAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2:
                if (searchResult.getName().contains("ID") && searchResult.getName().length() >= 14) {
                    // Type 2 accepts only ID names of at least 14 characters that end in F, and
                    // converts them the same way as type 0.
                    if (searchResult.getName().substring(searchResult.getName().length() - 1).equals("F")) {
                        String finalAddress = "";
                        String s = searchResult.getName().substring(2);
                        finalAddress = s.substring(0, 2) + ":" + s.substring(2, 4) + ":" + s.substring(4, 6) + ":" + s.substring(6, 8) + ":" + s.substring(8, 10) + ":" + s.substring(10, 12);
                        List<String> dataBean = mNearElevatorMacAdapter.getData();
                        boolean isAdd = true;
                        if (dataBean == null || dataBean.size() == 0) {
                            KLog.e("----发现电梯的MAC----" + searchResult.getName());
                            nearMacList.add(finalAddress);
                            mNearElevatorMacAdapter.setNewData(nearMacList);
                            mRootView.showElevatorAlertDialog(mNearElevatorMacAdapter);
                            mRootView.hideLoading();
                        } else {
                            for (String bean : dataBean) {
                                if (finalAddress.equals(bean)) {
                                    KLog.e("---已经添加过了----");
                                    isAdd = false;
                                }
                            }
                            if (isAdd) {
                                KLog.e("---添加附近电梯的MAC----" + searchResult.getName());
                                mNearElevatorMacAdapter.addData(finalAddress);
                                mNearElevatorMacAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSearchStopped() {
        isScanbleing = false;
        KLog.e("----onSearchStopped--");
        mRootView.hideLoading();
        // Stop and cancel both clear the scan flag and hide loading, and report when nothing was
        // listed.
        if (mNearElevatorMacAdapter.getData().isEmpty()) {
            mRootView.showMessage("没有搜索到设备");
        }
    }

    @Override
    public void onSearchCanceled() {
        isScanbleing = false;
        KLog.e("----onSearchCanceled--");
        if (mNearElevatorMacAdapter.getData().isEmpty()) {
            mRootView.showMessage("没有搜索到设备");
        }
        mRootView.hideLoading();
    }

    /**
     * Type 0 renames the entry at position in place; type 1 removes it from elevatorMacList and
     * rebinds the adapter; other types do nothing.
     */
    public void updateElevatorMac(int type, int position, String name) {
        switch (type) {
            case 0://表示修改
                mElevatorMcAdapter.getItem(position).setName(name);
                mElevatorMcAdapter.notifyItemChanged(position);
                break;
            case 1://表示删除
                elevatorMacList.remove(position);
                mElevatorMcAdapter.setNewData(elevatorMacList);
                break;
        }
    }

    /**
     * 停止搜索电梯MAC
     */
    public void onSearchStop() {
        mXMTClientSDK.stopSearch();
        mRootView.dismissDialog();
    }

    /**
     * 添加电梯MAC
     *
     * @param position 附近设备列表中的位置
     */
    public void addElevatorMac(int position) {
        // Picking stops the scan and closes the dialog first, then skips the pick if its address
        // is already in the elevator list.
        mXMTClientSDK.stopSearch();
        mRootView.dismissDialog();
        List<AddElevatorEntity> macList = mElevatorMcAdapter.getData();
        if (macList == null || macList.size() == 0) {
            elevatorCount++;
            AddElevatorEntity bean = new AddElevatorEntity();
            bean.setMac(mNearElevatorMacAdapter.getItem(position).toString());
            // Example: unit name 3 and a count that reaches 2 gives "E3-2 " with a trailing space;
            // deleting an entry does not lower the count, so numbers can skip.
            bean.setName("E" + mUnitName + "-" + elevatorCount + " ");
            elevatorMacList.add(bean);
            mElevatorMcAdapter.setNewData(elevatorMacList);
        } else {
            boolean isAdd = true;
            for (AddElevatorEntity bean : macList) {
                if (mNearElevatorMacAdapter.getItem(position).toString().equals(bean.getMac())) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                elevatorCount++;
                AddElevatorEntity bean = new AddElevatorEntity();
                bean.setMac(mNearElevatorMacAdapter.getItem(position).toString());
                bean.setName("E" + mUnitName + "-" + elevatorCount + " ");
                elevatorMacList.add(bean);
                mElevatorMcAdapter.setNewData(elevatorMacList);
            }
        }
    }

    public void clear() {
        // The adapter and elevatorMacList are emptied; elevatorCount keeps its value.
        elevatorMacList.clear();
        mElevatorMcAdapter.setNewData(null);
    }

    /**
     * 是否是新协议
     */
    public boolean isNewControl() {
        // Both flag checks read the first stored user, return false when none exists, and are true
        // only for the value "2".
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0)
            return false;
        return "2".equals(userInfo.get(0).getIsNew());
    }

    /**
     * 是否是120层
     */
    public boolean is120Floor() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0)
            return false;
        return "2".equals(userInfo.get(0).getIsFloor());
    }

}
