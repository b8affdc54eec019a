/*
 * Runs the startup work of an entry screen: an app update check, a test of whether the logged-in
 * user's controller is the new kind, a refresh of the cached device list and its detail rows, and
 * a replay of queued edit-state changes to the server. Each network call subscribes on the io
 * scheduler, delivers results on the main thread and is bound to the view's lifecycle, so a
 * destroyed view stops receiving results. The shared state is the local store behind
 * mLiteOrmHelper: the first stored user record supplies the id sent with requests, and successful
 * responses replace cached rows there. getDevList starts loadDelInfoByDtId and loadDelInfoByDoorId
 * only after it has saved its own list.
 */
package com.norrano.property.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.EnterContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.EditStateBean;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UpdateBean;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.alroza.newcontrol.udp.UdpHelp;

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
public class EnterPresenter extends BasePresenter<EnterContract.Model, EnterContract.View> {
    /**
     * Receives failures from the ErrorHandleSubscriber pipelines. It is set after construction and
     * cleared in onDestroy, so a request started after destruction has no handler.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * Local store for the user record, the device list, the detail rows and pending edit states.
     * It is closed in onDestroy.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;

    /**
     * The model and view come in through the constructor. The two fields above are filled
     * afterwards by the injector.
     */
    @Inject
    public EnterPresenter(EnterContract.Model model, EnterContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Runs the base teardown first, then drops the error handler and closes the local store. Any
     * method here that is called after this point reads a closed store.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        mLiteOrmHelper.closeLite();
    }


    /**
     * Sends the installed version code to the model's update call and shows the update prompt only
     * for a valid, successful reply whose result code is 0. An invalid reply shows the server's
     * own message, and any other unsuccessful reply shows a fixed network-error message.
     */
    public void checkUpdate(){
        // The version code of the running app, read from the installed package.
        int systemVersionCode = AppUtils.getAppVersionCode();
        // RetryWithDelay(3, 2) resubscribes a failed request up to three times, two seconds apart,
        // before the error reaches mErrorHandler.
        mModel.update("1", systemVersionCode)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpdateBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<UpdateBean> baseEntityBaseJson) {
                        // The validity check comes before the success check, so an invalid reply
                        // never reaches the result handling below.
                        if (baseEntityBaseJson.isNotValidity()) {
                            mRootView.showMessage(baseEntityBaseJson.getMsg());
                            return;
                        }
                        if (baseEntityBaseJson.isSuccess()) {
                            UpdateBean updateBean = baseEntityBaseJson.getResult();
                            // Any non-zero code ends the call silently, with no message and no
                            // prompt.
                            if (updateBean.getCode() != 0) return;
                            mRootView.showUpdate(updateBean);
                        }else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }



    /**
     * 判断是新旧控制器
     */
    public boolean isNewControl(Context context) {
        // Only the first stored user decides the answer. With no stored user, or a null list, the
        // result is false and nothing is pushed to UdpHelp.
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            // The answer is true only when the user's isNew field is exactly "2". A null field
            // gives false here without an exception, because the constant is the receiver of
            // equals.
            boolean equals = "2".equals(userInfoEntities.get(0).getIsNew());
            if (equals) {
                String s = new SpUtilsHelper().getControlVersion();
                String faceVersion = new SpUtilsHelper().getFaceVersion();
                // Stored control and face versions are handed to the UdpHelp instance only when
                // non-empty, so a blank stored value leaves that instance's current setting
                // unchanged.
                if (!TextUtils.isEmpty(s)) {
                    UdpHelp.getInstance(context,"ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setControlVersion(s);
                }
                if (!TextUtils.isEmpty(faceVersion)) {
                    UdpHelp.getInstance(context,"ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setFaceVersion(faceVersion);
                }
            }
            return equals;
        }
        return false;
    }




    /**
     * Does nothing when no user is stored. Otherwise it fetches the device list for the first
     * user's id, replaces the cached list and then requests detail rows for the unit ids and door
     * ids collected from it.
     */
    public void getDevList() {
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String id = userInfoEntities.get(0).getId();
            // A loading indicator is shown on subscribe and hidden in doFinally, so it clears on
            // success, on error and on disposal alike.
            mModel.getMacName(id, "1")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SettingNearMacEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<SettingNearMacEntity>>> listBaseJson) {
                            // A failed outer reply, a failed inner reply or a null payload returns
                            // before anything is deleted, so the previous cached list survives a
                            // bad response.
                            if (!listBaseJson.isSuccess() || listBaseJson.getResult() == null) {
                                return;
                            }

                            BaseEntity<List<SettingNearMacEntity>> result = listBaseJson.getResult();
                            if (!result.isSuccess() || result.getInfo() == null) {
                                return;
                            }
                            // The old list is removed before the new one is saved, so the cache
                            // holds only the latest server list and never a merge of old and new.
                            mLiteOrmHelper.delDevList();
                            List<SettingNearMacEntity> info = result.getInfo();

                            // These build comma-joined lists of distinct ids. Type 1 entries
                            // contribute their dtId, and every other type contributes its doorId.
                            StringBuilder dtIds = new StringBuilder();
                            StringBuilder doorIds = new StringBuilder();
                            // Worked example: entries of type 1/dtId "5", type 1/dtId "5", type
                            // 1/dtId "0" and type 3/doorId "7". dtIds becomes "5," after the first
                            // entry. The second "5" matches a split token and is skipped, and "0"
                            // is rejected. doorIds becomes "7,", and trimming below leaves "5" and
                            // "7".
                            for (SettingNearMacEntity entity : info) {
                                if (entity.getType() == 1) {
                                    if (!TextUtils.isEmpty(entity.getDtId()) && !"0".equals(entity.getDtId())) {
                                        boolean isContainer = false;
                                        // Duplicates are found by splitting the text built so far
                                        // and comparing whole tokens, so "5" does not match "15".
                                        // The first id skips the split because the builder is
                                        // still empty.
                                        if (dtIds.length() > 0) {
                                            for (String dtId : dtIds.toString().split(",")) {
                                                if (entity.getDtId().equals(dtId)) {
                                                    isContainer = true;
                                                }
                                            }
                                        }
                                        if (!isContainer) {
                                            dtIds.append(entity.getDtId());
                                            dtIds.append(",");
                                        }
                                    }
                                } else {
                                    // Empty door ids and the value "0" are left out, the same rule
                                    // that applies to dtId above.
                                    if (!TextUtils.isEmpty(entity.getDoorId()) && !"0".equals(entity.getDoorId())) {
                                        boolean isContainer = false;
                                        if (doorIds.length() > 0) {
                                            for (String dtId : doorIds.toString().split(",")) {
                                                if (entity.getDoorId().equals(dtId)) {
                                                    isContainer = true;
                                                }
                                            }
                                        }
                                        if (!isContainer) {
                                            doorIds.append(entity.getDoorId());
                                            doorIds.append(",");
                                        }
                                    }
                                }
                            }

                            // Drops the trailing comma left by the append pattern. The length
                            // check guards the case where no id was collected.
                            if (dtIds.length() > 0) {
                                dtIds.setLength(dtIds.length() - 1);
                            }
                            if (doorIds.length() > 0) {
                                doorIds.setLength(doorIds.length() - 1);
                            }

                            // The full list is saved, including entries whose ids were skipped
                            // above. Only the detail requests are limited to the collected ids.
                            mLiteOrmHelper.saveDevList(info);
                            // Each follow-up request is sent only when at least one id of its kind
                            // was collected, and the two run independently of each other.
                            if (!TextUtils.isEmpty(dtIds.toString())) {
                                loadDelInfoByDtId(dtIds.toString());
                            }

                            if (!TextUtils.isEmpty(doorIds.toString())) {
                                loadDelInfoByDoorId(doorIds.toString());
                            }
                        }
                    });
        }
    }


    /**
     * Fetches detail rows for a comma-joined door id list with kind 2 and replaces the cached rows
     * for that list. It returns at once for an empty argument or when no user is stored.
     */
    private void loadDelInfoByDoorId(final String doorId) {
        if (TextUtils.isEmpty(doorId)) {
            return;
        }
        // The user id is read again here rather than passed in from getDevList, so this call
        // depends on the user record still being present.
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String id = userInfoEntities.get(0).getId();
            mModel.getDelInfo(id, doorId, 2)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> listBaseJson) {
                            if (!listBaseJson.isSuccess() || listBaseJson.getResult() == null) {
                                return;
                            }
                            BaseEntity<List<UnitDelInfoEntity>> result = listBaseJson.getResult();
                            if (!result.isSuccess() || result.getInfo() == null) {
                                return;
                            }
                            // Deletion is keyed by the same joined string that was sent in the
                            // request, and it happens only after both success checks pass, so a
                            // failed reply keeps the old rows.
                            mLiteOrmHelper.delDelDevInfoList(doorId);
                            List<UnitDelInfoEntity> info = result.getInfo();
                            mLiteOrmHelper.saveDelDevInfoList(info);
                        }
                    });
        }
    }

    /**
     * Does the same work as loadDelInfoByDoorId for the unit id list, sending kind 1 to getDelInfo
     * instead of 2.
     */
    private void loadDelInfoByDtId(final String dtId) {
        if (TextUtils.isEmpty(dtId)) {
            return;
        }
        List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            String id = userInfoEntities.get(0).getId();
            // Apart from the kind value 1 and the argument, the pipeline matches the door variant:
            // retry, loading indicator, lifecycle binding and handling of the result.
            mModel.getDelInfo(id, dtId, 1)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<UnitDelInfoEntity>>> listBaseJson) {
                            if (!listBaseJson.isSuccess() || listBaseJson.getResult() == null) {
                                return;
                            }
                            BaseEntity<List<UnitDelInfoEntity>> result = listBaseJson.getResult();
                            if (!result.isSuccess() || result.getInfo() == null) {
                                return;
                            }
                            // Old rows for these ids are removed only after a fully successful
                            // reply, and the new rows are saved right after.
                            mLiteOrmHelper.delDelDevInfoList(dtId);
                            List<UnitDelInfoEntity> info = result.getInfo();
                            mLiteOrmHelper.saveDelDevInfoList(info);

                        }
                    });
        }
    }





    /**
     * Replays every queued edit-state record from the local store to the server. Each record gets
     * its own request, and the requests are not ordered or awaited relative to one another. A
     * record leaves the queue only when its own request fully succeeds, so a failed one is retried
     * on the next call.
     */
    public void postEditState(){//修改属性后网络提交判断
        List<EditStateBean> editStateList = mLiteOrmHelper.getEditStateList();
        if (editStateList == null || editStateList.isEmpty()) return;
        for (EditStateBean editStateBean : editStateList) {
            // Types 1 to 4 each pick one endpoint. A record of any other type is skipped and stays
            // in the store.
            switch (editStateBean.getType()) {
                case 1://卡口
                    postDeleteKakou(editStateBean);
                    break;
                case 2://指纹
                    postDeleteFinger(editStateBean);
                    break;
                case 3://密码
                    postDeleteKeypwd(editStateBean);
                    break;
                case 4://指纹 F1
                    postDeleteZhiWen(editStateBean);
                    break;
            }
        }
    }

    /**
     * Posts one record's community id, card id, MAC and state through editKakouState. Both ids are
     * turned into strings by concatenation with an empty string.
     */
    private void postDeleteKakou(final EditStateBean editStateBean) {
        mModel.editKakouState("" + editStateBean.getXqId(), "" + editStateBean.getCard_id()
                , editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                        // Both the outer and inner success flags must hold before the queued
                        // record is deleted. Any other reply keeps it for a later replay.
                        if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                            mLiteOrmHelper.delEditStateList(editStateBean);
                        }
                        // The indicator is hidden whether the reply succeeded or not. This call
                        // never shows it itself.
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Type 3 records go to editKeypwdState, and the record is dropped on a fully successful reply
     * and kept otherwise.
     */
    private void postDeleteKeypwd(final EditStateBean editStateBean) {
        mModel.editKeypwdState("" + editStateBean.getXqId(), "" + editStateBean.getCard_id()
                , editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                            mLiteOrmHelper.delEditStateList(editStateBean);
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Type 2 records go to editFingerState. Deletion from the queue and hiding the indicator work
     * the same as in postDeleteKakou.
     */
    private void postDeleteFinger(final EditStateBean editStateBean) {
        mModel.editFingerState("" + editStateBean.getXqId(), "" + editStateBean.getCard_id()
                , editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                            mLiteOrmHelper.delEditStateList(editStateBean);
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Type 4 records go to editFingerF1State and follow the same keep-or-delete rule as the other
     * three posts.
     */
    private void postDeleteZhiWen(final EditStateBean editStateBean) {
        mModel.editFingerF1State("" + editStateBean.getXqId(), "" + editStateBean.getCard_id()
                , editStateBean.getMac(), editStateBean.getCard_state())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        KLog.w("deleteFinger  baseEntityBaseJson = " + baseEntityBaseJson);
                        if (baseEntityBaseJson.isSuccess() && baseEntityBaseJson.getResult().isSuccess()) {
                            mLiteOrmHelper.delEditStateList(editStateBean);
                        }
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.hideLoading();
                    }
                });
    }
}
