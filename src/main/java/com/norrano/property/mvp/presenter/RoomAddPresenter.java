/*
 * Drives the room-adding screen: it loads the elevator list and submits a new room, and both
 * requests use the id of the first user stored in the local database. Each request runs on the io
 * scheduler and retries through RetryWithDelay(3, 2). It shows loading on subscribe, hides loading
 * when the stream ends in any way, is bound to the view's lifecycle, and sends errors to
 * mErrorHandler. Each reply is checked twice: BaseJson for the call itself, then the BaseEntity
 * inside it for the server's own result. onDestroy closes the database helper, so neither request
 * should start after it.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.RoomAddContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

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
 * ================================================
 * 房间添加界面
 * ================================================
 */
@ActivityScope
public class RoomAddPresenter extends BasePresenter<RoomAddContract.Model, RoomAddContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber; it is set by field injection after the constructor
     * returns, so it is null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * Source of the current user id for both requests; closed in onDestroy.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    @Inject
    public RoomAddPresenter(RoomAddContract.Model model, RoomAddContract.View rootView) {
        super(model, rootView);
    }

    /**
     * When no user is stored, no request is made and the view gets no loading indicator or
     * message.
     */
    public void getElevator() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String userId = userInfo.get(0).getId();
            // The first subscribeOn(io) decides where the request runs; the later
            // subscribeOn(mainThread) sits below doOnSubscribe, so showLoading runs on the main
            // thread.
            mModel.getElevator(userId)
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<ElevatorEntity>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<ElevatorEntity>> response) {
                            if (response.isSuccess()) {
                                BaseEntity<ElevatorEntity> result = response.getResult();
                                // A server-side failure inside a successful reply shows nothing at
                                // all, unlike the outer failure branch.
                                if (result.isSuccess()) {
                                    List<ElevatorEntity.DtListBean> dtList = result.getInfo().getDtList();
                                    if (dtList != null) {
                                        List<ElevatorEntity.DtListBean> dtListBeans = new ArrayList<>();
                                        // 跳过编号为 "0" 的梯
                                        for (ElevatorEntity.DtListBean dtListBean : dtList) {
                                            // Comparing from the constant side means an entry with
                                            // a null number is kept instead of throwing; for
                                            // numbers "0", "1" and "2", the view receives only the
                                            // "1" and "2" entries.
                                            if ("0".equals(dtListBean.getDt_number())) {
                                                continue;
                                            }
                                            dtListBeans.add(dtListBean);
                                        }
                                        // If every entry had number "0", the view still receives
                                        // an empty list; a null dtList skips showContent entirely.
                                        mRootView.showContent(dtListBeans);
                                    }
                                }
                            } else {
                                // Reached only when the outer reply reports failure; transport
                                // errors go to mErrorHandler instead.
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs before the handler is cleared and the database helper is
        // closed.
        super.onDestroy();
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
    }

    /**
     * The floor strings are sent exactly as given, with no parsing or range check; bean must be
     * non-null because its dt id and unit are read.
     */
    public void addRoom(ElevatorEntity.DtListBean bean, String floorLong, String floorStand) {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String userId = userInfo.get(0).getId();
            mModel.settingRoom(userId, bean.getDt_id(), bean.getUnit(), floorLong, floorStand)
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity> response) {
                            if (response.isSuccess()) {
                                BaseEntity result = response.getResult();
                                // On success the view navigates away, then the server's message is
                                // still shown on the next line.
                                if (result.isSuccess()) {
                                    //添加成功
                                    mRootView.goWhere();
                                }
                                // Shown for both server success and server failure, so the user
                                // always sees the server's own text.
                                mRootView.showMessage(result.getMsg());
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Uses the injected helper, so it must be called before onDestroy closes it.
     */
    public boolean isNewControl() {
        return Utils.isNewControl(mLiteOrmHelper);
    }
}
