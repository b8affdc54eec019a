/*
 * Drives the area list screen. getData loads the areas for the first stored user record from the
 * model, shows them in the view and refreshes the local copy. delArea removes one area on the
 * server and, on success, calls getData again so the list reflects the change. Both requests share
 * the same Rx pattern of loading indicator, lifecycle binding and RxErrorHandler routing. Two
 * boolean checks combine flags from Utils over the database and preference helpers. The four
 * injected fields are set after construction, and onDestroy clears two of them and closes the
 * database helper.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.AreaContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.AreaEntity;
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

@FragmentScope
public class AreaPresenter extends BasePresenter<AreaContract.Model, AreaContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    @Inject
    public AreaPresenter(AreaContract.Model model, AreaContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup. The handler and app manager references are dropped and the
        // database helper is closed, so no request may start afterwards.
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
    }

    //加载数据
    public void getData() {
        // With a null or empty record list the method returns silently and no message is shown.
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {

            UserInfoEntity info = userInfo.get(0);
            String id = info.getId();

            // The first subscribeOn(io) runs the request off the UI thread. The second only moves
            // doOnSubscribe's showLoading onto the main thread, and observeOn brings results back
            // there. doFinally hides loading on completion, error or disposal.
            mModel.getAreaByXqId(id).subscribeOn(Schedulers.io())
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
                    subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<AreaEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<AreaEntity>>> listBaseJson) {
                            if (listBaseJson.isSuccess()){
                                BaseEntity<List<AreaEntity>> infos = listBaseJson.getResult();
                                if( infos.isSuccess()){
                                    // The view gets the list before it is stored, so the screen
                                    // does not wait for the database.
                                    List<AreaEntity> info1 = infos.getInfo();
                                    mRootView.setAdapterData(info1);
                                    // deleteAreaList is called synchronously here, before the save
                                    // chain below is even subscribed.
                                    mLiteOrmHelper.deleteAreaList();
                                    // The save runs on the io scheduler and is tied to the view's
                                    // lifecycle. Its Integer result is ignored and a failure is
                                    // only printed, so the view never hears about storage errors.
                                    mLiteOrmHelper.saveAreaList(info1)
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                                  .subscribe(new Consumer<Integer>() {
                                                      @Override
                                                      public void accept(Integer integer) throws Exception {

                                                      }
                                                  }, new Consumer<Throwable>() {
                                                      @Override
                                                      public void accept(Throwable throwable) throws Exception {
                                                          throwable.printStackTrace();
                                                      }
                                                  });
                                }else{
                                    // Shown when the envelope succeeded but the inner result did
                                    // not. The adapter and stored list are left unchanged.
                                    mRootView.showMessage("无任何数据");
                                }
                            }else{
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    //删除区域
    public void delArea(final String id, final int position) {
        // The area is removed under the first stored user record's id. A null or empty list means
        // no request and no message.
        final List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            UserInfoEntity info = userInfo.get(0);
            String xqId = info.getId();

            mModel.delArea(xqId,id).subscribeOn(Schedulers.io())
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
                            // The loading indicator is hidden as soon as a reply arrives, ahead of
                            // doFinally.
                            mRootView.hideLoading();
                            if (listBaseJson.isSuccess()){
                                BaseEntity infos = listBaseJson.getResult();
                                if( infos.isSuccess()){
                                       // A successful delete triggers a full reload through
                                       // getData, which starts its own request and loading cycle,
                                       // rather than removing the row locally.
                                       getData();
                                }
                                mRootView.showMessage(infos.getMsg());
                            }else{
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });

        }
    }

    /**
     * 检查权限
     */
    public boolean isNeedPermission() {
        // True when Utils.isNewControl reports false for the database helper, or when Utils.isAnZ
        // holds for the preferences. isAnZ is not evaluated when the first test already decides.
        return !Utils.isNewControl(mLiteOrmHelper) || Utils.isAnZ(mSpUtilsHelper);
    }

    /**
     * 是否没有权限
     */
    public boolean isNotHaveP() {
        // True if either preference check passes. isAllLcP is skipped when isQRcodeP is already
        // true.
        return Utils.isQRcodeP(mSpUtilsHelper) || Utils.isAllLcP(mSpUtilsHelper);
    }

}
