/*
 * Handles taps on the mine screen, chosen by view id: it opens the privacy page, switches to the
 * settings or download fragment, shows the app version, or logs out. Logging out wipes the LiteOrm
 * store, the SpUtilsHelper values and the cache directory. After a one-second delay on the main
 * thread it then closes the view and starts LoginActivity. Dagger fills the injected fields after
 * the constructor returns, so none of them can be used inside it.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.MineContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.norrano.property.mvp.ui.activity.ProtocolActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    @Inject
    public MinePresenter( MineContract.Model model,MineContract.View view) {
        super(model, view);
    }

    /**
     * An id that matches no case leaves the switch without doing anything.
     */
    public void onClick( int id){
        switch (id) {
            case R.id.tv_privacy:  //隐私政策
                Intent intent = new Intent(mRootView.getActivity(), ProtocolActivity.class);
                // The privacy address from LoginActivity goes under the "userUrl" key, so the
                // receiving activity has to read that same key.
                intent.putExtra("userUrl", LoginActivity.USER_PRIVACY);
                mRootView.getActivity().startActivity(intent);
                break;
            case R.id.tv_more_setting:   //更多设置
                mRootView.goToSettingFragment();
                break;
            case R.id.tv_mine_download:   //我的下载
                mRootView.goToDownloadFragment();
                break;
            case R.id.tv_mine_login_out:   // 退出登录

                // Local data is cleared on the calling thread before the loading dialog appears;
                // the delayed chain below only handles navigation.
                mLiteOrmHelper.clearALL();   //清空所有数据
                mSpUtilsHelper.clearAll();   //清空所有数据

                //清除 用户的保存 信息
                com.blankj.utilcode.util.FileUtils.deleteAllInDir(FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), ""));
                // The dialog stays up for the one-second delay. The chain is bound to the view's
                // lifecycle, so if the view is destroyed first, the success consumer never runs.
                mRootView.showLoading();
                Observable.just("")
                        .delay(1, TimeUnit.SECONDS)
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // On emission the order is: hide the dialog, close this view, then
                                // open LoginActivity through AppManager.
                                mRootView.hideLoading();
                                mRootView.killMyself();
                                mAppManager.startActivity(LoginActivity.class);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error the dialog is hidden and the view stays open, but local
                                // data is already gone by this point.
                                throwable.printStackTrace();
                                mRootView.hideLoading();
                            }
                        });
                break;
            case R.id.tv_mine_version_info: // 版本信息
                KLog.e(" MinePresenter 版本信息");
                // The version name is looked up by this activity's package name, so it is the
                // installed app's version.
                mRootView.showMessage("版本号: "+ AppUtils.getAppVersionName(mRootView.getActivity().getPackageName()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The injected references are dropped and the LiteOrm helper is closed, so the other
        // methods here should not run after this.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
        this.mSpUtilsHelper = null;
        mLiteOrmHelper.closeLite();
    }

    public boolean isNewControl(){
        // The check is delegated to Utils with the injected helper, which must still be open, that
        // is, before onDestroy.
        return Utils.isNewControl(mLiteOrmHelper);
    }
}
