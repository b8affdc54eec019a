/*
 * Presenter for a unit's detail screen. It fetches the unit's details through the model, hands
 * them to the view, and feeds a filtered elevator list into a list adapter; it also toggles a view
 * flag from the locally stored user. The adapter is built in onCreat when the lifecycle reaches
 * ON_CREATE, so getDate must not deliver a result before that event. onDestroy closes the database
 * helper that showMac and getIsNewControl read from, so those calls belong before destruction.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.UnitDetailContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitDetailEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.adapter.UnitDetailElevatorMacAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class UnitDetailPresenter extends BasePresenter<UnitDetailContract.Model, UnitDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Created on ON_CREATE and refilled by every successful getDate; the same instance is handed
     * to the view each time.
     */
    private UnitDetailElevatorMacAdapter mUnitDetailElevatorMacAdapter;

    @Inject
    public UnitDetailPresenter(UnitDetailContract.Model model, UnitDetailContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreat() {
        mUnitDetailElevatorMacAdapter = new UnitDetailElevatorMacAdapter(R.layout.item_unit_detail);
    }


    /**
     * Clears the error handler and closes the database helper after the base teardown, so this
     * presenter must not touch either one afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
    }

    /**
     * Uses only the first stored user; with no stored user nothing reaches the view. setShow gets
     * true only when isenables is exactly "0", so a null or any other value hides.
     */
    public void showMac() {
        List<UserInfoEntity> mUserInfo = mLiteOrmHelper.getUserInfo();
        if (mUserInfo != null && mUserInfo.size() > 0) {
            Observable.just(mUserInfo.get(0)).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<UserInfoEntity>(mErrorHandler) {
                @Override
                public void onNext(UserInfoEntity pUserInfoEntity) {
                    if ("0".equals(pUserInfoEntity.getIsenables())) {
                        mRootView.setShow(true);
                    } else {
                        mRootView.setShow(false);
                    }
                }
            });
        }
    }

    /**
     * The request is subscribed on the io scheduler, while the later subscribeOn(mainThread) makes
     * the showLoading hook run on the main thread; results and hideLoading also arrive on the main
     * thread. RetryWithDelay(3, 2) resubscribes on error, up to three times with a two-second
     * pause, before the error reaches mErrorHandler.
     */
    public void getDate(String pUnitId) {
        mModel.getUnitDetail(pUnitId).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2)).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle , 使 Disposable 和 Activity 一起销毁 , 在View销毁中断开
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<UnitDetailEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<UnitDetailEntity>> pBaseEntityBaseJson) {
                        KLog.e(new Gson().toJson(pBaseEntityBaseJson));
                        // Three checks in turn: the outer envelope, then the inner result (null
                        // counts as failure), then the info payload. Only an inner failure closes
                        // the screen; the other failures just show a message.
                        if (pBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<UnitDetailEntity> result = pBaseEntityBaseJson.getResult();
                            KLog.e(new Gson().toJson(result));
                            if (result != null && result.isSuccess()) {
                                UnitDetailEntity info = result.getInfo();
                                if (info != null) {
                                    mRootView.showContent(info);
                                    List<UnitDetailEntity.ListBean> dtList = info.getDtList();
                                    // Drop elevators without a name or without any bound device MAC
                                    for (int i = dtList.size() - 1; i >= 0; i--) {
                                        UnitDetailEntity.ListBean listBean = dtList.get(i);
                                        if (TextUtils.isEmpty(listBean.getName())) {
                                            dtList.remove(i);
                                        } else if (TextUtils.isEmpty(listBean.getMac()) && TextUtils.isEmpty(listBean.getKeypwd_mac()) && TextUtils.isEmpty(listBean.getFinger_mac2()) && TextUtils.isEmpty(listBean.getFinger_mac()) && TextUtils.isEmpty(listBean.getZhiwen_mac()) && TextUtils.isEmpty(listBean.getZhiwen_mac2())) {
                                            dtList.remove(i);
                                        }
                                    }
                                    // The adapter gets the filtered list, and the view receives
                                    // the same adapter instance on every successful load.
                                    mUnitDetailElevatorMacAdapter.setNewData(dtList);
                                    mRootView.setElevatorAdapter(mUnitDetailElevatorMacAdapter);
                                } else {
                                    mRootView.showMessage("没有任何信息");
                                }
                            } else {
                                mRootView.showMessage("无法查看详情");
                                mRootView.killMyself();
                            }
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }

    /**
     * Delegates to Utils.isNewControl with this presenter's database helper.
     */
    public boolean getIsNewControl() {
        return Utils.isNewControl(mLiteOrmHelper);
    }
}
