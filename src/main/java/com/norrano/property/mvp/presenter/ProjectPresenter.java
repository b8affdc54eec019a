/*
 * Drives the project info screen. getInfo shows the first locally stored user. submitProjectInfo
 * sends the edited location and contact fields for that user to the model. On a zero result code,
 * it writes the returned values back into the LiteOrm store and tells the view to jump. Both data
 * methods read the first UserInfoEntity and show a message when there is none. isNotShowBtn
 * decides from stored preferences whether a button is hidden.
 */
package com.norrano.property.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.ProjectContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SubmitProjectInfoEntity;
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
public class ProjectPresenter extends BasePresenter<ProjectContract.Model,ProjectContract.View> {
	
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Used only to log the returned info as JSON.
     */
    @Inject
    Gson mGson;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
 
    @Inject
    public ProjectPresenter(ProjectContract.Model model, ProjectContract.View view) {
        super(model, view);
    }
 
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // The helper is closed here, so getInfo and submitProjectInfo should not run after
        // destruction.
        mLiteOrmHelper.closeLite();
    }

    /**
     * 提交 数据  更新操作
     * @param lat
     * @param lng
     * @param addr
     * @param user
     * @param phone
     * @param qq
     * @param email
     */
    public void submitProjectInfo(String lat,String lng,String addr,String user,String phone,String qq,String email){

        // Only the first stored user is used, and its id keys the request. A null or empty list
        // skips the request and only shows a message.
        List<UserInfoEntity> userInfoEntityList = mLiteOrmHelper.getUserInfo();
        if (userInfoEntityList != null && userInfoEntityList.size() > 0){

         String uid =    userInfoEntityList.get(0).getId();

            // The subscribeOn(io) closest to the source decides where the request runs. The later
            // subscribeOn(mainThread) only moves the doOnSubscribe loading dialog onto the main
            // thread.
            mModel.project(uid,lat, lng,addr,user,phone,qq,email)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .doOnSubscribe(new Consumer<Disposable>() {//在请求网络之前显示loading对话框
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {//在请求结束后隐藏loading对话框
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用RxLifecycle,使Disposable和Activity一起销毁
                    .subscribe(new ErrorHandleSubscriber<BaseJson<SubmitProjectInfoEntity>>(mErrorHandler) {
                        // Only onNext is overridden. Errors that remain after the retries reach
                        // ErrorHandleSubscriber's onError, which passes them to the injected
                        // RxErrorHandler.
                        @Override
                        public void onNext(BaseJson<SubmitProjectInfoEntity> jsonBaseJson) {

                            // There are two checks: first the outer BaseJson success flag, then
                            // the result's code. Only code 0 updates local data.
                            if (jsonBaseJson.isSuccess()){
                                SubmitProjectInfoEntity entity = jsonBaseJson.getResult();
                                if (entity.getCode() == 0){
                                    SubmitProjectInfoEntity.InfoBean entityInfo = entity.getInfo();
                                    KLog.e(mGson.toJson(entityInfo));
                                    // The stored user is overwritten with the server's returned
                                    // values, not the arguments that were sent. count is the
                                    // number of rows updated and is only logged.
                                    long count = mLiteOrmHelper.undateUserInfo(entityInfo.getLat(),entityInfo.getLng(),entityInfo.getAddr(),entityInfo.getUser(),entityInfo.getPhone(),entityInfo.getQq(),entityInfo.getEmail());
                                    KLog.e("更新成功数量: "+count);
                                    mRootView.jump();
                                }
                                // The server message is shown for any code, so on success it is
                                // shown after jump is called.
                                mRootView.showMessage(entity.getMsg());
                            }else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }else {
            mRootView.showMessage("无任何信息");
        }
    }


    /**
     * 显示 数据
     *
     */
    public void getInfo(){
        // Only the first stored user is shown; a null or empty list leads to the fixed message
        // instead.
        List<UserInfoEntity> userInfoEntityList = mLiteOrmHelper.getUserInfo();
        if (userInfoEntityList != null && userInfoEntityList.size() > 0){
           mRootView.showContext(userInfoEntityList.get(0));
        }else {
            mRootView.showMessage("无任何信息");
        }
    }

    /**
     * 是否隐藏按钮
     */
    public boolean isNotShowBtn(){
        // A fresh SpUtilsHelper is built because none is injected here. The result is true if
        // either Utils check holds, and the second check is skipped once the first returns true.
        SpUtilsHelper mSpUtilsHelper = new SpUtilsHelper();
        return Utils.isQRcodeP(mSpUtilsHelper) || Utils.isAllLcP(mSpUtilsHelper);
    }

}
