/*
 * Presenter for a screen that saves an area and ports setting for the logged-in user. settingArea
 * sends the first stored user's id with both values; on response code 0 it stores them locally
 * through LiteOrmHelper, opens EnterActivity and closes the current view, and on any other code it
 * shows the server message. getInfo and isNewControl read local data only, and nothing is
 * requested when no user is stored.
 */
package com.norrano.property.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.SettingAreaContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingAreaEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.activity.EnterActivity;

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
public class SettingAreaPresenter extends BasePresenter<SettingAreaContract.Model, SettingAreaContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    @Inject
    public SettingAreaPresenter(SettingAreaContract.Model model, SettingAreaContract.View rootView) {
        super(model, rootView);

    }

    /**
     * area and ports are final because the response callback writes the same values into the local
     * database; the network call is skipped entirely if no user is stored.
     */
    public void settingArea(final String area, final String ports) {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String id = userInfo.get(0).getId();
            mModel.settingArea(id, area,ports)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable
                                                   disposable) throws Exception {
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<SettingAreaEntity>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<SettingAreaEntity> baseEntityModel) {
                            if (baseEntityModel.isSuccess()) {
                                SettingAreaEntity result = baseEntityModel.getResult();
                                // Code 0 is the only success path: the local copy is updated only
                                // after the server accepts, and before EnterActivity is started
                                // and this view is closed.
                                if(result.getCode()==0){
                                    mLiteOrmHelper.undatePort(area,ports);
                                    mAppManager.startActivity(EnterActivity.class);
                                    mRootView.killMyself();
                                }else{
                                    mRootView.showMessage(result.getMsg());
                                }
                            }
                            else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Nulls the handler and app manager and closes the LiteOrm helper; getInfo, isNewControl and
     * settingArea all read mLiteOrmHelper, so none of them should be called afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
    }

    /**
     * Shows the first stored user on the view; with no stored user the view is left unchanged.
     */
    public void getInfo() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            UserInfoEntity entity = userInfo.get(0);
            mRootView.showContent(entity);
        }
    }

    /**
     * Exposes the Utils.isNewControl check on the local database to the view.
     */
    public boolean isNewControl() {
        return Utils.isNewControl(mLiteOrmHelper);
    }
}
