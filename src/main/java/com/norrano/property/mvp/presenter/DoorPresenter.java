/*
 * Drives a view that lists, binds and deletes door entries: it reads the first locally stored
 * user, asks the model for door records or unit binding details, and pushes results or messages to
 * the view. Every request uses the same pipeline: network work on the io scheduler with retries, a
 * loading indicator shown on subscribe and hidden when the stream ends, results delivered on the
 * main thread, and disposal tied to the view's lifecycle. Each response carries two success flags,
 * one for the call and one for the business result, and each selects a different message. Two
 * boolean helpers combine checks on the database and preference helpers.
 */
package com.norrano.property.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.DoorContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class DoorPresenter extends BasePresenter<DoorContract.Model, DoorContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber, so requests that still fail after their retries are
     * reported through this handler; set to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    /**
     * Source of the stored user list read before requests and of the isNewControl check; closed in
     * onDestroy.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Read only by the two permission helpers at the bottom.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    /**
     * Model and view come through the constructor, while the four fields above are set only after
     * construction, so they are still null while this runs.
     */
    @Inject
    public DoorPresenter(DoorContract.Model model, DoorContract.View rootView) {
        super(model, rootView);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }


    @Override
    public void onDestroy() {
        // Drops two handler references and closes the local database; the request and permission
        // methods read these fields, so they belong to the span before this call.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
    }

    /**
     * 获取门禁列表
     */
    public void getDoorMsg() {
        // With no stored user the method returns before showLoading, so the view gets no indicator
        // and no message.
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0)
            return;
        // Only the first stored user is used, and its id fills both the first and third request
        // arguments.
        String id = userInfo.get(0).getId();
        // The first subscribeOn in a chain decides where the source runs, so the request stays on
        // io; the later subscribeOn(mainThread) only moves the doOnSubscribe callback so
        // showLoading touches the view on the main thread. RetryWithDelay(3, 2) resubscribes a
        // failed call up to three times, two seconds apart, before the error reaches the
        // subscriber.
        mModel.getDoorMsgList(id, "1", id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the indicator is cleared
                    // even when the lifecycle binding cancels the call.
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<DoorMsgListEntity>>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<List<DoorMsgListEntity>>> body) {
                        // A false outer flag means the call itself failed and a fixed
                        // network-error text is shown; a false inner flag means the server refused
                        // and its own message is shown.
                        if (body.isSuccess()) {
                            BaseEntity<List<DoorMsgListEntity>> result = body.getResult();
                            if (result.isSuccess()) {
                                //数据请求成功
                                List<DoorMsgListEntity> info = result.getInfo();
                                // The list goes to the view as returned; nothing here checks it
                                // for null or emptiness.
                                mRootView.setNewAdpterData(info);
                            } else {
                                mRootView.showMessage(result.getMsg());
                            }
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }

    /**
     * 查询单元信息
     *
     * @param unitCode 单元code
     */
    public void quaryUnitMsg(String unitCode) {
        // Same user guard as getDoorMsg: with no stored user the query is skipped silently.
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0)
            return;
        String id = userInfo.get(0).getId();
        // Same threading, retry and loading pipeline as getDoorMsg, keyed by the user id and the
        // unit code.
        mModel.quaryBindDoorMsg(id, unitCode).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<List<BindDoorMsgEntity>>> body) {
                        if (body.isSuccess()) {
                            BaseEntity<List<BindDoorMsgEntity>> result = body.getResult();
                            if (result.isSuccess()) {
                                //数据请求成功
                                List<BindDoorMsgEntity> info = result.getInfo();
                                // On success the view receives the binding records for that unit.
                                mRootView.bindDoorMsg(info);
                            } else {
                                mRootView.showMessage(result.getMsg());
                            }
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }



    /**
     * 绑定门禁设备
     *
     * @param doorCode 门禁编号
     * @param unitCode 单元code
     */
    public void bindDoor(String doorCode,String unitCode) {
        // No user lookup here; the door and unit codes go to the model as given, so this runs even
        // when no user is stored.
        mModel.bindDoor(doorCode,unitCode).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    mRootView.showLoading();
                }) .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity> body) {
                        if (body.isSuccess()) {
                            BaseEntity result = body.getResult();
                            // Both branches show the server's message, so the view gets feedback
                            // whether binding succeeded or was refused; only an outer failure uses
                            // the fixed text.
                            if (result.isSuccess()) {
                                //数据请求成功
                                mRootView.showMessage(result.getMsg());
                            } else {
                                mRootView.showMessage(result.getMsg());
                            }
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }


    /**
     * 删除门禁设备
     *
     * @param doorCode 门禁编号
     * @param pos      列表中的位置
     */
    public void delDoor(String doorCode,int pos) {
        // pos is not sent to the server; it is captured for the success callback so the view can
        // update that row.
        mModel.delDoor(doorCode).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    mRootView.showLoading();
                }) .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity> body) {
                        mRootView.hideLoading();//隐藏进度条
                        if (body.isSuccess()) {
                            BaseEntity result = body.getResult();
                            // Only a successful delete reaches notifyAdapter; deleting the row at
                            // position 2 calls notifyAdapter(2) and then shows the message, while
                            // a refused delete only shows the message.
                            if (result.isSuccess()) {
                                //数据请求成功
                                mRootView.notifyAdapter(pos);
                            }
                            mRootView.showMessage(result.getMsg());
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }



    public boolean isNeedPermission(){
        // True unless isNewControl holds and isAnZ does not: isNewControl true with isAnZ false
        // gives false, and every other combination gives true.
        return  !Utils.isNewControl(mLiteOrmHelper)
                || Utils.isAnZ(mSpUtilsHelper);
    }

    /**
     * 二维码无权或全楼栋没权限
     */
    public boolean isNotHaveP(){
        // True when either preference check is true; isAllLcP is not evaluated when isQRcodeP
        // already returns true.
        return  Utils.isQRcodeP(mSpUtilsHelper)
                || Utils.isAllLcP(mSpUtilsHelper);
    }

}
