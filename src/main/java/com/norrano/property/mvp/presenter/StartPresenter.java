/*
 * Decides which screen follows the start screen. jump() reads the locally stored user record. With
 * no record it opens login; with a record, getBaseInfo asks the model for fresh account data by
 * that record's id and the saved user name. It then rewrites the local record, may store control
 * and face version strings, and routes by account state to LoginActivity, EnterActivity or
 * SettingAreaActivity, closing the start view on each path. onDestroy sets mAppManager to null,
 * which the network callbacks test so they stop once the presenter is torn down, and closes the
 * local database helper.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.StartContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.activity.EnterActivity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.SettingAreaActivity;
import com.alroza.newcontrol.udp.UdpHelp;

import common.MyApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Set to null in onDestroy; the getBaseInfo callbacks read it as the flag for whether the
     * presenter is still alive.
     */
    @Inject
    AppManager mAppManager;
    /**
     * Holds the stored user record that jump reads and getBaseInfo rewrites; closed in onDestroy.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Only used here to log the stored records as JSON.
     */
    @Inject
    Gson mGson;
    /**
     * Preferences: supplies the user name for the request, receives version strings, and is
     * cleared whenever an account is rejected.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    @Inject
    public StartPresenter(StartContract.Model model, StartContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Entry point of the start flow; call it only after field injection, since it uses
     * mLiteOrmHelper, mGson and mAppManager.
     */
    public void jump() {
        // Observable.just evaluates getUserInfo right away on the calling thread, and no scheduler
        // follows, so the whole chain runs synchronously on the caller.
        Observable.just(mLiteOrmHelper.getUserInfo())
                .map(new Function<List<UserInfoEntity>, UserInfoEntity>() {
                    @Override
                    public UserInfoEntity apply(List<UserInfoEntity> userInfoEntities) throws Exception {
                        KLog.e(mGson.toJson(userInfoEntities));
                        // In RxJava 2 a null mapped value is signalled as an error, so a null or
                        // empty list arrives in the error consumer, which also opens login.
                        if (userInfoEntities != null && userInfoEntities.size() > 0) {
                            // Only the first stored record is used; getBaseInfo keeps the table at
                            // one record by deleting before it saves.
                            return userInfoEntities.get(0);
                        } else {
                            return null;
                        }
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<UserInfoEntity>() {
                    @Override
                    public void accept(UserInfoEntity userInfoEntity) throws Exception {
                        if (userInfoEntity != null) {
                            // A stored record means an earlier login; its id is checked against
                            // the server before choosing a screen.
                            getBaseInfo(userInfoEntity.getId());
                        } else {
                            mAppManager.startActivity(LoginActivity.class);
                            mRootView.killMyself();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any failure in reading the local record falls back to the login screen.
                        mAppManager.startActivity(LoginActivity.class);
                        mRootView.killMyself();
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        // Runs after mAppManager is nulled; the success callback returns on that null before it
        // reaches mLiteOrmHelper, so the closed helper is not used there.
        mLiteOrmHelper.closeLite();
    }

    /**
     * Requests account data for the given id and the saved user name, then picks the next screen
     * from the reply.
     */
    private void getBaseInfo(String id) {
        String account = mSpUtilsHelper.getUserName();
        // The subscribeOn nearest the source takes effect, so the request runs on the io
        // scheduler; results come back on the main thread because the handlers show messages and
        // start activities.
        mModel.getBaseInfo(id, account)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<UserInfoEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<UserInfoEntity>> baseEntityBaseJson) throws Exception {
                        //页面已销毁则不再处理
                        if (mAppManager == null) return;
                        // Two levels of success: isSuccess covers the transport, getCode covers
                        // the account. A transport failure only shows a message and leaves local
                        // data alone.
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<UserInfoEntity> userInfoEntityBaseEntity = baseEntityBaseJson.getResult();
                            // A code other than 0 clears both stores and returns to login, so the
                            // next jump finds no record.
                            if (userInfoEntityBaseEntity.getCode() == 0) {
                                UserInfoEntity userInfoEntity = userInfoEntityBaseEntity.getInfo();
                                // Deleting first keeps exactly one record, the one jump later
                                // reads with get(0).
                                mLiteOrmHelper.deleteUserInfo();
                                mLiteOrmHelper.saveUserInfo(userInfoEntity);
                                //判断版本号
                                if ("2".equals(userInfoEntity.getIsNew())) {
                                    //门控
                                    if (!TextUtils.isEmpty(userInfoEntity.getControlEdition())) {
                                        // Versions are stored only when isNew is "2" and the
                                        // string is non-empty, so an empty value keeps the
                                        // previously saved version. Each one goes both to
                                        // preferences and to the UdpHelp instance.
                                        final String old_control_version = userInfoEntity.getControlEdition();
                                        mSpUtilsHelper.setControlVersion(old_control_version);
                                        // The face branch below calls getInstance with the same
                                        // context and string argument.
                                        UdpHelp.getInstance(MyApplication.getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setControlVersion(old_control_version);
                                    }
                                    if (!TextUtils.isEmpty(userInfoEntity.getFaceEdition())) {
                                        final String old_face_version = userInfoEntity.getFaceEdition();
                                        mSpUtilsHelper.setFaceVersion(old_face_version);
                                        UdpHelp.getInstance(MyApplication.getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setFaceVersion(old_face_version);
                                    }
                                }
                                // Checked in order: an empty state means a deleted account, "2" a
                                // frozen one, and otherwise is_lose must be "0". For example,
                                // state "1", is_lose "0" and isIsset_shanqu true open
                                // EnterActivity.
                                if (TextUtils.isEmpty(userInfoEntity.getUser_state())) {
                                    mRootView.showMessage("账号已被删除");
                                    // Clearing both stores makes the next start go straight to
                                    // login.
                                    mLiteOrmHelper.clearALL();
                                    mSpUtilsHelper.clearAll();
                                    mAppManager.startActivity(LoginActivity.class);
                                } else if ("2".equals(userInfoEntity.getUser_state())) {
                                    mRootView.showMessage("账号已被冻结");
                                    mLiteOrmHelper.clearALL();
                                    mSpUtilsHelper.clearAll();
                                    mAppManager.startActivity(LoginActivity.class);
                                } else {
                                    if ("0".equals(userInfoEntity.getIs_lose())) {
                                        // False sends the user to SettingAreaActivity to set an
                                        // area before entering.
                                        if (userInfoEntity.isIsset_shanqu()) {
                                            mAppManager.startActivity(EnterActivity.class);
                                        } else {
                                            mAppManager.startActivity(SettingAreaActivity.class);
                                        }
                                    } else {
                                        mRootView.showMessage("当前社区被冻结");
                                        mLiteOrmHelper.clearALL();
                                        mSpUtilsHelper.clearAll();
                                        mAppManager.startActivity(LoginActivity.class);
                                    }
                                }
                            } else {
                                mLiteOrmHelper.clearALL();
                                mSpUtilsHelper.clearAll();
                                mAppManager.startActivity(LoginActivity.class);
                            }
                        } else {
                            // Opens no other screen here; the start view still closes below.
                            mRootView.showMessage("访问网络异常");
                        }
                        // Reached after every branch above, so the start view always closes once a
                        // reply has been handled.
                        mRootView.killMyself();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The view is closed before the destroyed check. The local record stays as
                        // saved, and if the presenter is alive EnterActivity opens even though the
                        // request failed.
                        mRootView.killMyself();
                        if (mAppManager == null) return;
                        mAppManager.startActivity(EnterActivity.class);
                    }
                });
    }
}
