/*
 * Sends a new area to the server for the area-add screen. addArea reads the first stored user
 * record from the local LiteOrm helper and passes its id, together with the caller's data string,
 * to the model. It then reports the reply to the view. The Rx chain shows loading on subscribe,
 * hides it when the stream ends, is bound to the view's lifecycle, and routes errors through the
 * injected RxErrorHandler. Both injected fields are set after construction and released in
 * onDestroy, so addArea may only run between those two points.
 */
package com.norrano.property.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.mvp.contract.AreaAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class AreaAddPresenter extends BasePresenter<AreaAddContract.Model, AreaAddContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    @Inject
    public AreaAddPresenter(AreaAddContract.Model model, AreaAddContract.View rootView) {
        super(model, rootView);
    }

    //增加区域
    public void addArea(String data) {

        // Only the first record is used. With a null or empty list no request is sent and the view
        // just gets a fixed message.
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size()>0) {
            String xqId  = userInfo.get(0).getId();
            // The upstream subscribeOn(io) decides where the request runs. The later
            // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the UI
            // thread, and observeOn delivers results there too. Errors pass through
            // RetryWithDelay(3, 2) before reaching the subscriber.
            mModel.addArea(xqId,data)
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
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                    subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity> listBaseJson) {
                            // Two success flags are checked: the outer one for the envelope, the
                            // inner one for the operation. setResult is called only when both
                            // hold, but the inner message is shown either way.
                            if (listBaseJson.isSuccess()){
                                BaseEntity infos = listBaseJson.getResult();
                                if( infos.isSuccess()){
                                    mRootView.setResult();
                                }
                                mRootView.showMessage(infos.getMsg());
                            }else{
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });

        }else{
            mRootView.showMessage("无任何信息");
        }
     }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup. Once the handler is dropped and the database helper closed,
        // no request may be started.
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onRsume() {

    }
}
