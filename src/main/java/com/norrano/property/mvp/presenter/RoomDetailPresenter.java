/*
 * Loads and shows the details of one room. getDate fetches by room id on the io scheduler with
 * RetryWithDelay(3, 2), shows loading while the request is active, and sends errors to
 * mErrorHandler. A reply is unwrapped from BaseJson to BaseEntity to RoomDetailEntity. When the
 * server refuses, the view shows a message and closes itself. isNewControl builds its own
 * LiteOrmHelper from the view's context instead of receiving one by injection.
 */
package com.norrano.property.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.RoomDetailContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * 房间详情界面
 * ================================================
 */
@ActivityScope
public class RoomDetailPresenter extends BasePresenter<RoomDetailContract.Model, RoomDetailContract.View> {

    /**
     * Injected after the constructor returns and cleared in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public RoomDetailPresenter(RoomDetailContract.Model model, RoomDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Called on the ON_CREATE event of the lifecycle this presenter observes; its body is empty,
     * so that event does no work here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreat() {
    }


    @Override
    public void onDestroy() {
        // Only the error handler is cleared; this presenter holds no database helper to close.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * roomId goes to the model unchanged, with no empty or null check.
     */
    public void getDate(String roomId) {
        mModel.getRoomDetail(roomId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<RoomDetailEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<RoomDetailEntity>> json) {
                        if (json.isSuccess()) {
                            BaseEntity<RoomDetailEntity> result = json.getResult();
                            // A null result is treated the same as a server refusal.
                            if (result != null && result.isSuccess()) {
                                RoomDetailEntity info = result.getInfo();
                                if (info != null) {
                                    mRootView.showContent(info);
                                } else {
                                    mRootView.showMessage("没有任何信息");
                                }
                            } else {
                                mRootView.showMessage("无法查看详情");
                                // Closes the screen after the message, so the user returns instead
                                // of seeing an empty detail page.
                                mRootView.killMyself();
                            }
                        } else {
                            // Reached only when the outer reply reports failure; thrown errors go
                            // to mErrorHandler.
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }


    public boolean isNewControl() {
        // A new helper is built from the view's context on every call and is not closed here.
        LiteOrmHelper liteOrmHelper = new LiteOrmHelper(mRootView.getRoomContext());
        return Utils.isNewControl(liteOrmHelper);
    }
}
