/*
 * Drives a QR code screen. It loads elevator data for the first stored user, and it runs a polling
 * timer that builds a QR code string through XMTClientSDK from that user's decrypted card password
 * and shanqu value, then pushes the string to the view. The three polling starters share the
 * intervalDis field: each disposes whatever timer is running before it starts its own, so one code
 * stream feeds the view at a time. Utils.isSupportNewPro decides the encoding. The new protocol
 * yields a single new-rule code, while the old protocol prefixes an old-format code to the
 * new-rule code. onDestroy disposes the timer, closes the LiteOrm helper and stops the SDK search.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.QRcordContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class QRcordPresenter extends BasePresenter<QRcordContract.Model, QRcordContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    XMTClientSDK mXMTClientSDK;
    /**
     * Holds the one live polling subscription. It is disposed before each replacement and again in
     * onDestroy.
     */
    private Disposable intervalDis;//轮询定时器
    /**
     * Seconds between regenerated codes. The interval uses an initial delay of 0, so the first
     * code appears at once and then every 15 s.
     */
    private static final int INTERVAL = 15;// 轮询时间

    @Inject
    public QRcordPresenter(QRcordContract.Model model, QRcordContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Does nothing when no user is stored. The first stored user's id is used as the xqId.
     */
    public void getElevator() {
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String xqId = userInfoEntities.get(0).getId();
            // The elevator request runs on the io scheduler. Failed attempts are retried through
            // RetryWithDelay(3, 2) before the error reaches ErrorHandleSubscriber.
            mModel.getElevator(xqId)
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
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<ElevatorEntity>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<ElevatorEntity>> baseJson) {
                            // An unsuccessful outer response shows the network message. An
                            // unsuccessful inner BaseEntity shows nothing at all.
                            if (baseJson.isSuccess()) {
                                BaseEntity<ElevatorEntity> eb = baseJson.getResult();
                                if (eb.isSuccess()) {
                                    mRootView.showContent(eb.getInfo());
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });

        }
    }

    /**
     * 设置权卡判断开关锁
     *
     * @param lockType
     */
    public void setQRcordLockType(String lockType) {
        // With no stored user this returns silently, unlike the other starters, which show a
        // message. The password is trimmed before decryption, and a decryption failure is caught
        // here and reported as a QR failure.
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            try {
                intervalQRcordLockType(lockType, new AESCrypt().decrypt(userInfoEntities.get(0).getCardPwd().trim()));
            } catch (Exception e) {
                e.printStackTrace();
                mRootView.showMessage("生成二维码失败");
            }
        }
    }

    // 生成开、关门二维码ing
    public void setQRcordOpenClose() {
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            try {
                // Disposing first keeps an earlier timer from continuing to overwrite the view
                // with a different code.
                if (intervalDis != null) {
                    intervalDis.dispose();
                }
                // Decrypted once before the timer starts, so every tick reuses the same password.
                // A decryption failure never starts a timer and lands in the catch below.
                String psw = new AESCrypt().decrypt(userInfoEntities.get(0).getCardPwd().trim());
                intervalDis = Observable.interval(0, INTERVAL, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                KLog.e("  along = " + aLong);
                                // The protocol check runs on every tick, so a change in the stored
                                // protocol flag takes effect from the next code.
                                if (Utils.isSupportNewPro(mLiteOrmHelper)) {
                                    // 新协议
                                    String qrCode = mXMTClientSDK.produceQRCodeForNewRule("04", "1", psw, userInfoEntities.get(0).getShanqu());
                                    mRootView.showQRcordImg(qrCode);
                                } else {
                                    // 老协议
                                    String elevatorPsw = mXMTClientSDK.produceQRCodeForSettingElevatorOpen(psw);
                                    String newRule = mXMTClientSDK.produceQRCodeForNewRule("04", "1", psw, userInfoEntities.get(0).getShanqu());
                                    // Old protocol: the open code and the new-rule code are joined
                                    // into one string, old part first, and shown as a single QR
                                    // image.
                                    String qrCode = elevatorPsw + newRule;
                                    mRootView.showQRcordImg(qrCode);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // An exception thrown in a tick ends the interval stream. No further
                            // codes are produced until a starter is called again.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                mRootView.showMessage("生成二维码失败");
            }
        } else {
            mRootView.showMessage("社区信息为空");
        }
    }

    /**
     * Re-reads the stored users itself, so it shows the empty-community message if the list
     * emptied after setQRcordLockType checked it. Every tick encodes command "05" with lockType in
     * the slot that the other starters use for the elevator number.
     */
    private void intervalQRcordLockType(final String lockType, final String psw) {
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            if (intervalDis != null) {
                intervalDis.dispose();
            }
            intervalDis = Observable.interval(0, INTERVAL, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            KLog.e("  along = " + aLong);
                            // 新协议 开关锁
                            String newRuleLock = mXMTClientSDK.produceQRCodeForNewRule("05", lockType, psw, userInfoEntities.get(0).getShanqu());
                            mRootView.showQRcordImg(newRuleLock);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            mRootView.showMessage("社区信息为空");
        }
    }

    /**
     * 设置密码
     *
     * @param type
     * @param elevatorNum    指定电梯序号
     * @param doorOrElevator 门或者电梯
     * @param dtNum
     */
    public void getPsw(final int type, String elevatorNum, final String doorOrElevator, final String dtNum) {
        // Maps doorOrElevator to a command: "door" gives "02", "elevator" gives "01", and anything
        // else gives "00" with elevatorOrDoor left as "".
        final String order;
        String elevatorOrDoor = "";
        if ("door".equals(doorOrElevator)) {
            order = "02";
            elevatorOrDoor = "door";
        } else if ("elevator".equals(doorOrElevator)) {
            order = "01";
            elevatorOrDoor = "elevator";
        } else {
            order = "00";
        }
        KLog.e("elevatorNum=" + elevatorNum);
        KLog.e("elevatorOrDoor=" + elevatorOrDoor);
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String order2 = order;
            // Type 1 overrides both the command and the number: order2 becomes "04" and
            // elevatorNum2 becomes "1", whatever door or elevator choice was passed.
            if (type == 1) {
                order2 = "04";
            }
            String elevatorNum2 = elevatorNum;
            if (type == 1) {
                elevatorNum2 = "1";
            }
            // Falls back to "1" for a null or empty number. For example, type 0, "door" and an
            // empty elevatorNum produce order2 "02" and elevatorNum2 "1".
            if(TextUtils.isEmpty(elevatorNum2)){
                elevatorNum2 = "1";
            }
            try {
                // Reads the first stored user for both the decrypted password and shanqu. A
                // failure in decryption shows the QR failure message and starts no timer.
                intervalPsw(type, order2, elevatorNum2, elevatorOrDoor, new AESCrypt().decrypt(userInfoEntities.get(0).getCardPwd().trim()), userInfoEntities.get(0).getShanqu(), dtNum);
            } catch (Exception e) {
                mRootView.showMessage("生成二维码失败");
                e.printStackTrace();
            }
        } else {
            mRootView.showMessage("社区信息为空");
        }
    }

    /**
     * 轮询生成密码
     *
     * @param type
     * @param order2
     * @param elevatorNum
     * @param elevatorOrDoor
     * @param psw
     * @param shanqu
     * @param dtNum
     */
    private void intervalPsw(final int type,
                             final String order2,
                             final String elevatorNum,
                             final String elevatorOrDoor,
                             final String psw,
                             final String shanqu,
                             final String dtNum) {
        if (intervalDis != null) {
            intervalDis.dispose();
        }
        intervalDis = Observable.interval(0, INTERVAL, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Under the new protocol, type is ignored. Command "02" goes through
                        // getSetDoorQRCode, which also takes dtNum, and every other command goes
                        // through produceQRCodeForNewRule.
                        if (Utils.isSupportNewPro(mLiteOrmHelper)) {
                            // 新协议
                            String newRule = "";
                            if ("02".equals(order2)) {
                                newRule = mXMTClientSDK.getSetDoorQRCode(elevatorNum, psw, shanqu, dtNum);
                            } else {
                                newRule = mXMTClientSDK.produceQRCodeForNewRule(order2, elevatorNum, psw, shanqu);
                            }
                            mRootView.showQRcordImg(newRule);
                        } else {
                            // 老协议
                            switch (type) {
                                case 0:
                                    String elevatorPsw = mXMTClientSDK.produceQRCodeForSettingElevatorPsw(psw, elevatorNum, elevatorOrDoor);
                                    String newRule = "";
                                    if ("02".equals(order2)) {
                                        newRule = mXMTClientSDK.getSetDoorQRCode(elevatorNum, psw, shanqu, dtNum);
                                    } else {
                                        newRule = mXMTClientSDK.produceQRCodeForNewRule(order2, elevatorNum, psw, shanqu);
                                    }
                                    String qrCodeAll = elevatorPsw + newRule;
                                    mRootView.showQRcordImg(qrCodeAll);
                                    break;
                                case 1:
                                    String elevatorOpen = mXMTClientSDK.produceQRCodeForSettingElevatorOpen(psw);
                                    // Only type 1 reaches this branch, and getPsw forces order2 to
                                    // "04" for type 1, so the door-specific "02" branch is not
                                    // needed here.
                                    String newRule2 = mXMTClientSDK.produceQRCodeForNewRule(order2, elevatorNum, psw, shanqu);
                                    String newRuleAll = elevatorOpen + newRule2;
                                    mRootView.showQRcordImg(newRuleAll);
                                    break;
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
     * Reports the same flag that the polling ticks consult, so the view can adapt its layout to
     * the protocol.
     */
    public boolean isNewPro() {
        return Utils.isSupportNewPro(mLiteOrmHelper);
    }

    public boolean isNewControl() {
        return Utils.isNewControl(mLiteOrmHelper);
    }

    /**
     * Clears the error handler, closes the database helper, and stops and releases the SDK, all
     * before disposing the polling timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
        if (mXMTClientSDK != null) {
            mXMTClientSDK.stopSearch();
            mXMTClientSDK = null;
        }
        if (intervalDis != null) {
            intervalDis.dispose();
        }
    }
}
