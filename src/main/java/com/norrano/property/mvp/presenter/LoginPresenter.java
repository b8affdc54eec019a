/*
 * Sends the login request and turns its response into stored session data and the next screen.
 * login() passes the credentials through the model on an I/O thread and shows the view's loading
 * state for the length of the request. On success it replaces the user record in LiteOrmHelper and
 * writes the name, token, versions, role and validity values into a new SpUtilsHelper. The
 * first-open and protocol flags use a separate mSpUtilsHelper field that only initHelper()
 * creates, so initHelper() must run before isFirstOpen(), setFirstOpen(), setAgreeProtocol() or
 * setAgreeProtocolNot().
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.LoginContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.SettingAreaActivity;
import com.alroza.newcontrol.udp.UdpHelp;

import common.MyApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Gson mGson;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Not injected; it stays null until initHelper() assigns it.
     */
    SpUtilsHelper mSpUtilsHelper;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * There are three outcomes. A failed envelope shows a network error, and a non-zero result
     * code shows the server's message. Code 0 stores the session, then either opens the next
     * screen or wipes the stored data when the community is marked as lost.
     */
    public void login(String loginName, String password) {
        // The request subscribes on Schedulers.io(), and RetryWithDelay(3, 2) retries a failed
        // request up to three times with a two-second wait. The later subscribeOn(mainThread)
        // makes doOnSubscribe, and so showLoading(), run on the main thread, and observeOn
        // delivers results there. doFinally hides the loading state after success, error or
        // disposal, and bindToLifecycle ties the stream to the view's lifecycle. Errors go to the
        // ErrorHandleSubscriber's handler, not to onNext.
        mModel.login(loginName, password)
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<UserInfoEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity<UserInfoEntity>> baseJson) {
                        if (baseJson.isSuccess()) {
                            BaseEntity<UserInfoEntity> result = baseJson.getResult();
                            if (result.getCode() == 0) {
                                UserInfoEntity info = result.getInfo();
                                // Removes any stored user info first, so the saved record comes
                                // only from this login.
                                mLiteOrmHelper.deleteUserInfo();
                                //储存到数据库
                                mLiteOrmHelper.saveUserInfo(info);


                                // Only the exact string "2" counts as new. For "1" or null, isNew
                                // is false and both version blocks below are skipped.
                                boolean isNew = "2".equals(info.getIsNew());
                                // A local SpUtilsHelper is used here instead of the mSpUtilsHelper
                                // field, so this path does not depend on initHelper() having run.
                                SpUtilsHelper spUtils=new SpUtilsHelper();
                                spUtils.setUserName(info.getUserName());
                                spUtils.setToken(info.getUserAccessToken());
                                if (isNew) {
                                    if (!TextUtils.isEmpty(info.getControlEdition())){
                                        String controlVersion = info.getControlEdition();
                                        spUtils.setControlVersion(controlVersion);
                                        // The control version goes to both SpUtilsHelper and the
                                        // UdpHelp instance; the face version below is handled the
                                        // same way.
                                        UdpHelp.getInstance(MyApplication.getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setControlVersion(controlVersion);
                                    }
                                    if (!TextUtils.isEmpty(info.getFaceEdition())){
                                        String faceVersion = info.getFaceEdition();
                                        spUtils.setFaceVersion(faceVersion);
                                        UdpHelp.getInstance(MyApplication.getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setFaceVersion(faceVersion);
                                    }
                                }
                                // Role type and validity time are saved only when present, so a
                                // null value is never passed to either setter.
                                if (info.getRoleType() != null) {
                                    spUtils.saveAZType(info.getRoleType());
                                }
                                if (info.getYxq_time() != null) {
                                    spUtils.saveAZYXQ(info.getYxq_time());
                                }

                                // Only the exact string "0" continues. Any other value, including
                                // null, takes the branch that clears the database and
                                // SpUtilsHelper, undoing the saves above.
                                if ("0".equals(info.getIs_lose())) {
                                    mRootView.showMessage(result.getMsg());
                                    spUtils.setUserState("1");
                                    //如果有社区，进入主页
                                    boolean isset_shanqu = info.isIsset_shanqu();
                                    // With a community set the user goes to EnterActivity, and
                                    // otherwise to SettingAreaActivity. killMyself() then closes
                                    // the login view in both cases.
                                    if (isset_shanqu) {
                                        mAppManager.startActivity(EnterActivity.class);
                                    } else {
                                        mAppManager.startActivity(SettingAreaActivity.class);
                                    }
                                    mRootView.killMyself();
                                }else {
                                    mRootView.showMessage("当前社区被冻结");
                                    mLiteOrmHelper.clearALL();
                                    spUtils.clearAll();
                                }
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
     * Requires initHelper() to have run first; until then mSpUtilsHelper is null.
     */
    public boolean isFirstOpen() {
        return mSpUtilsHelper.isFirstOpen();
    }

    public void setFirstOpen() {
        mSpUtilsHelper.setFirstOpen();
    }

    public void setAgreeProtocol() {
        mSpUtilsHelper.setAgreeProtocol();
    }

    public void setAgreeProtocolNot() {
        mSpUtilsHelper.setAgreeProtocolNot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are cleared after super.onDestroy(). mLiteOrmHelper is not
        // nulled; it is closed through closeLite() instead.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mGson = null;
        mLiteOrmHelper.closeLite();
    }

    public void initHelper() {
        mSpUtilsHelper = new SpUtilsHelper();
    }
}
