/*
 * Drives the add-door screen in two ways: it sends a new door's details to the server, and it
 * scans for nearby Bluetooth devices whose MACs the user can pick. addDoor reads the first stored
 * user from LiteOrmHelper and calls the model on an IO thread with retries. It shows and hides
 * loading on the main thread, and on a doubly successful reply it posts a RefreshDoorMsgEvent and
 * closes the view. scanBle checks device support and that Bluetooth is on, then registers this
 * presenter as the SDK's scan listener. The SDK callbacks then flip isScanbleing and feed
 * deduplicated MACs into an adapter that the view shows in a dialog. onCreate must run before any
 * device is reported, because the adapter is created there.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.inuker.bluetooth.library.search.SearchResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.mvp.contract.DoorAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.event.RefreshDoorMsgEvent;
import com.norrano.property.mvp.ui.adapter.NearMacAdapter;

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

import org.simple.eventbus.EventBus;

@ActivityScope
public class DoorAddPresenter extends BasePresenter<DoorAddContract.Model, DoorAddContract.View>
    implements XMTClientSDK.BleScanLister {

  @Inject
  RxErrorHandler mErrorHandler;
  @Inject
  XMTClientSDK   mXMTClientSDK;
  @Inject
  LiteOrmHelper  mLiteOrmHelper;

  ///////////////////////////////////////////
  //开启蓝牙搜素相关变量
  private boolean isScanbleing = false;       //是否正在扫描附近电梯
  private NearMacAdapter mNearElevatorMacAdapter;
  /**
   * Filled only while the adapter holds no data, and then handed to it with setNewData. After
   * that, new MACs go to the adapter through addData instead.
   */
  private List<String> nearMacList = new ArrayList<>();    //正在扫描附近电梯的MAC
  ///////////////////////////////////////////

  @Inject
  public DoorAddPresenter(DoorAddContract.Model model, DoorAddContract.View rootView) {
    super(model, rootView);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreate() {
    // Created on ON_CREATE and shown by onDeviceFounded. Device callbacks must not arrive before
    // this lifecycle event.
    mNearElevatorMacAdapter = new NearMacAdapter(R.layout.item_textview);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the scan flag together with stopping the search below, so no scan is treated as still
    // running.
    isScanbleing = false;
    this.mErrorHandler = null;
    mLiteOrmHelper.closeLite();
    nearMacList = null;
    //停止蓝牙搜索
    mXMTClientSDK.stopSearch();
  }

  //增加门禁
  public void addDoor(String doorName, String doorDesc, String mac, String level, String parentId) {
    //获取用户信息对象
    List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
    // With no stored user, nothing is sent and nothing is shown to the user.
    if (null != userInfo && userInfo.size() > 0) {
      //userId
      String userId = userInfo.get(0).getId();
      KLog.e("===" + mRootView + "===" + mErrorHandler);
      // The model takes mac before doorDesc, unlike this method's order. retryWhen resubscribes up
      // to 3 times, 2 seconds apart, before an error reaches mErrorHandler. The first subscribeOn
      // keeps the request on IO. The later subscribeOn(mainThread) makes the doOnSubscribe above
      // it run showLoading on the main thread.
      mModel.addDoor(userId, doorName, mac, doorDesc, level, parentId, "3")
          .subscribeOn(Schedulers.io())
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
              // doFinally runs on success, on error and on disposal alike, so the loading state is
              // always cleared.
              mRootView.hideLoading();
            }
          })
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {

            @Override
            public void onNext(BaseJson<BaseEntity> baseEntityBaseJson) {
              // Success is checked at two levels. If the wrapper fails, a fixed network-error text
              // is shown. If the inner result fails, the server's own msg is shown and the screen
              // stays open.
              if (baseEntityBaseJson.isSuccess()) {
                BaseEntity baseEntity = baseEntityBaseJson.getResult();
                if (baseEntity.isSuccess()) {
                  mRootView.showMessage(baseEntity.getMsg());
                  RefreshDoorMsgEvent event = new RefreshDoorMsgEvent();
                  event.setComeFrom("DoorAddPresenter");
                  // The event carries the level that was passed to addDoor.
                  event.setLevel(level);
                  EventBus.getDefault().post(event);
                  // The screen closes only after the event is posted.
                  mRootView.killMyself();
                } else {
                  mRootView.showMessage(baseEntity.getMsg());
                }
              } else {
                mRootView.showMessage("访问网络异常");
              }
            }
          });
    }
  }

  /**
   * 开始扫描蓝牙
   */
  public void scanBle() {
    // The flag is set only when the SDK reports onSearchStarted. Until then, a repeated call is
    // not blocked by this check.
    if (isScanbleing) return;  //正在扫描中不操作
    //数据清空
    if (nearMacList.size() > 0) nearMacList.clear();
    if (!mXMTClientSDK.isBleSupported()) {
      mRootView.showMessage("设备不支持");   //判断设备支持
      return;
    }
    if (!mXMTClientSDK.isBluetoothOpened()) {
      //打开蓝牙
      mXMTClientSDK.openBluetooth();
      // When Bluetooth is off, this only asks to open it and returns without scanning. scanBle
      // must be called again to start a search.
      return;
    }
    //注册ble扫描回调监听器
    mXMTClientSDK.setBleScanLister(this);
    //开始扫描
    mXMTClientSDK.searchDevice();
  }

  @Override
  public void onSearchStarted() {
    isScanbleing = true;
    mRootView.showLoading("正在扫描附近设备");
  }

  @Override
  public void onDeviceFounded(SearchResult searchResult) {
    KLog.e("----搜索到的电梯MAC----" + searchResult.getAddress() + "----电梯名字----" + searchResult.getName());
    // Devices without a name are passed over, as UnitAddPresenter does: the filters below need it.
    if (TextUtils.isEmpty(searchResult.getName())) {
      return;
    }
    //增加新的设备                   XMT  JT
    if (searchResult.getName().contains("JT") || searchResult.getName().contains("XMT")) {
      // The dialog is requested again for every matching device found, not just the first.
      mRootView.hideLoading();
      mRootView.showDoorAlertDialog(mNearElevatorMacAdapter);
      //去掉重复的电梯MAC
      List<String> data = mNearElevatorMacAdapter.getData();
      // A linear scan over the adapter's current MACs. A match anywhere sets isAdd to false, so
      // each MAC appears at most once.
      boolean isAdd = true;
      // If the adapter is empty, the first MAC seeds nearMacList, which becomes the adapter's
      // data.
      if (null == data || data.size() == 0) {
        KLog.e("----发现电梯的MAC----" + searchResult.getAddress());
        nearMacList.add(searchResult.getAddress());
        mNearElevatorMacAdapter.setNewData(nearMacList);
      } else {
        for (String mac : data) {
          if (searchResult.getAddress().equals(mac)) {
            isAdd = false;
            KLog.e("---已经添加过了----");
          }
        }
        if (isAdd) {
          KLog.e("---添加附近电梯的MAC----" + searchResult.getAddress());
          mNearElevatorMacAdapter.addData(searchResult.getAddress());
        }
      }
    } else if (searchResult.getName().contains("ID")) {
      //名字第2到14位是不带冒号的MAC
      if (searchResult.getName().length() >= 14) {
        mRootView.hideLoading();
        mRootView.showDoorAlertDialog(mNearElevatorMacAdapter);
        List<String> data = mNearElevatorMacAdapter.getData();
        // Only names of at least 14 characters reach here. Characters 2 to 13 are taken as a
        // colon-less MAC wherever "ID" occurs in the name. For example, "ID001A2B3C4D5E" gives
        // "001A2B3C4D5E", which becomes "00:1A:2B:3C:4D:5E". Names containing JT or XMT never
        // reach this branch, because they are tested first.
        String macStr = searchResult.getName().substring(2, 14);
        String macStrCn = macStr.substring(0, 2) + ":" + macStr.substring(2, 4) + ":" + macStr.substring(4, 6) + ":" + macStr.substring(6, 8) + ":" + macStr.substring(8, 10) + ":" + macStr.substring(10, 12);
        boolean isAdd = true;
        if (null == data || data.size() == 0) {
          KLog.e("----发现电梯的MAC----" + searchResult.getAddress());
          nearMacList.add(macStrCn);
          mNearElevatorMacAdapter.setNewData(nearMacList);
        } else {
          for (String mac : data) {
            // Deduplication compares the rebuilt colon form, so it stays consistent with the
            // strings the adapter holds.
            if (macStrCn.equals(mac)) {
              isAdd = false;
            }
          }
          if (isAdd) {
            mNearElevatorMacAdapter.addData(macStrCn);
          }
        }
      }
    }
  }

  @Override
  public void onSearchStopped() {
    // Clearing the flag here and in onSearchCanceled is what lets scanBle start a new search.
    isScanbleing = false;
    mRootView.hideLoading();
  }

  @Override
  public void onSearchCanceled() {
    isScanbleing = false;
    mRootView.hideLoading();
  }

  /**
   * 手动停止蓝牙扫描
   */
  public void stopScanBlue() {
    // This does not clear isScanbleing itself. The flag is reset only when the SDK reports
    // onSearchStopped or onSearchCanceled.
    mXMTClientSDK.stopSearch();
  }
}
