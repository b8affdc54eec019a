/*
 * Presenter for a paged list of units belonging to the locally stored user. getDate loads one page
 * through the model. delUnit deletes a unit on the server and then removes that unit's controller
 * records from the local database. Two checks combine Utils helpers over the database and
 * preference helpers. Requests run on the io scheduler, while results, loading hooks and view
 * calls run on the main thread, and each subscription is bound to the view's lifecycle. onDestroy
 * closes the database helper, so none of these methods should run after it.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.UnitContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class UnitPresenter extends BasePresenter<UnitContract.Model, UnitContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * Page size sent with every getDate request, as a string.
     */
    private String num = "10";

    @Inject
    public UnitPresenter(UnitContract.Model model, UnitContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Releases the error handler and app manager references and closes the database helper after
     * the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
    }

    /**
     * Takes the id of the first stored user; with no stored user the method returns without a
     * request or loading indicator. Failed requests are retried up to three times, two seconds
     * apart, before mErrorHandler sees the error. pageNum is passed to setAdapterData together
     * with the rows.
     */
    public void getDate(int pageNum) {
        List<UserInfoEntity> mUserInfo = mLiteOrmHelper.getUserInfo();
        if (mUserInfo != null && mUserInfo.size() > 0) {
            UserInfoEntity userInfoEntity = mUserInfo.get(0);
            mModel.getUnit(userInfoEntity.getId(), pageNum, num)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle , 使 Disposable 和 Activity 一起销毁 , 在View销毁中断开
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<UnitEntity>>> pListBaseJson) {
                            if (pListBaseJson.isSuccess()) {
                                BaseEntity<List<UnitEntity>> result = pListBaseJson.getResult();
                                if (result.isSuccess()) {
                                    List<UnitEntity> info = result.getInfo();
                                    mRootView.setAdapterData(pageNum, info);
                                } else {
                                    mRootView.showMessage("无任何数据");
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * pUnitId must be non-null, since the local cleanup compares with pUnitId.equals. Loading is
     * hidden in onNext and again by doFinally. On an inner failure the view only gets
     * result.getMsg(); on success it gets the same message after notifyAdapter(pPos).
     */
    public void delUnit(String pUnitId,int pPos){
        mModel.delUnit(pUnitId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle , 使 Disposable 和 Activity 一起销毁 , 在View销毁中断开
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity> response) {
                        mRootView.hideLoading();
                        if (response.isSuccess()) {
                           BaseEntity result = response.getResult();
                           if(result.isSuccess()){
                               // Remove the locally stored controllers of the deleted unit
                               mLiteOrmHelper.getNewControlInfoList()
                                       .subscribeOn(Schedulers.io())
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                       .subscribe(new Consumer<List<NewControlInfoEntity>>() {
                                           @Override
                                           public void accept(List<NewControlInfoEntity> pNewControlInfoEntities) throws Exception {
                                               if (pNewControlInfoEntities != null && !pNewControlInfoEntities.isEmpty()) {
                                                   for (int i=pNewControlInfoEntities.size()-1;i>=0;i--){
                                                       NewControlInfoEntity newControlInfoEntity = pNewControlInfoEntities.get(i);
                                                       // Each stored controller whose unitId equals the
                                                       // deleted id is deleted one by one. With stored
                                                       // unitIds "5", "7", "5" and pUnitId "5", two deletes
                                                       // run and the "7" record stays.
                                                       if (pUnitId.equals(newControlInfoEntity.getUnitId())) {
                                                           mLiteOrmHelper.deleteNewControlInfo(newControlInfoEntity);
                                                       }
                                                   }
                                               }
                                           }
                                       }, new Consumer<Throwable>() {
                                           @Override
                                           public void accept(Throwable throwable) throws Exception {
                                               // A failed record query is only printed; the server
                                               // delete has already succeeded and the view is not
                                               // told.
                                               throwable.printStackTrace();
                                           }
                                       });
                               // Runs right after the local cleanup is subscribed, not after it
                               // finishes, because the record query runs asynchronously on the io
                               // scheduler; the view updates even if that query later fails.
                               mRootView.notifyAdapter(pPos);
                           }
                           mRootView.showMessage(result.getMsg());
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }

    /**
     * True when Utils.isNewControl is false for the database helper, or when Utils.isAnZ is true
     * for the preference helper; isAnZ is not evaluated when the first part already holds.
     */
    public boolean isNeedPermission() {
        return !Utils.isNewControl(mLiteOrmHelper) || Utils.isAnZ(mSpUtilsHelper);
    }

    /**
     * True when either Utils.isQRcodeP or Utils.isAllLcP holds for the preference helper; the
     * second is skipped if the first is true.
     */
    public boolean isNotHaveP() {
        return Utils.isQRcodeP(mSpUtilsHelper)||Utils.isAllLcP(mSpUtilsHelper);
    }
}
