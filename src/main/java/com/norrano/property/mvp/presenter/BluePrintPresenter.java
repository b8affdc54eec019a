/*
 * Drives a view that lists units and requests visitor unlock data, reading the first locally
 * stored user record through mLiteOrmHelper and sending that user's id to the model. Results and
 * messages reach the view on the main thread. getVisitorIndex turns the server's floor list into
 * 1-based positions within the unit's own floor labels, then hands them and an unlock index to the
 * view's searchBlue. postQRcodeRecord reports an issued code without telling the view anything.
 * Every request method does nothing at all when no user record is stored.
 */
package com.norrano.property.mvp.presenter;

import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.BluePrintContract;
import com.norrano.property.mvp.model.api.Api;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.entity.VisitorIndexEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class BluePrintPresenter extends BasePresenter<BluePrintContract.Model, BluePrintContract.View> {

    /**
     * Set by BluePrintPresenter_MembersInjector after the constructor returns, so it is still null
     * inside the constructor. It must stay non-private for that direct assignment to compile.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    public BluePrintPresenter(BluePrintContract.Model model, BluePrintContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Closes the local database helper after the base teardown. Every method below reads user
        // info through this helper.
        super.onDestroy();
        mLiteOrmHelper.closeLite();
    }

    /**
     * Loads the unit list for the first stored user and passes it to showDtList. With no stored
     * user, nothing is requested and the view gets no callback.
     */
    public void getDtList() {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities != null && infoEntities.size() > 0) {
            UserInfoEntity bean = infoEntities.get(0);
            // The fixed arguments 0 and "100" are sent with the user id. The first subscribeOn(io)
            // runs the request off the main thread. RetryWithDelay resubscribes up to 3 times,
            // pausing 2 seconds each time, before an error reaches the error consumer.
            mModel.getUnit(bean.getId(), 0, "100")
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // This runs on the main thread because of the subscribeOn(mainThread)
                            // placed after this doOnSubscribe. The earlier subscribeOn(io) still
                            // governs the request itself.
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doFinally clears the loading indicator after success, after error,
                            // or after the stream is disposed by the lifecycle binding that ties
                            // it to the view.
                            mRootView.hideLoading();
                        }
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(
                            new Consumer<BaseJson<BaseEntity<List<UnitEntity>>>>() {
                                @Override
                                public void accept(BaseJson<BaseEntity<List<UnitEntity>>> baseEntity) throws Exception {
                                    // There are two success checks. The outer envelope must report
                                    // success before the inner result is examined. A missing or
                                    // failed inner result shows a no-data message, and a failed
                                    // envelope shows a network-error message.
                                    if (baseEntity.isSuccess()) {
                                        BaseEntity<List<UnitEntity>> baseEntity1 = baseEntity.getResult();
                                        if (baseEntity1 != null && baseEntity1.isSuccess()) {
                                            List<UnitEntity> info = baseEntity1.getInfo();
                                            // The list is passed as received, with no null or
                                            // emptiness check here.
                                            mRootView.showDtList(info);
                                        } else {
                                            mRootView.showMessage("无任何数据");
                                        }
                                    } else {
                                        mRootView.showMessage("访问网络异常");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors that remain after the retries only hide loading and
                                    // print the stack trace; the view gets no message.
                                    mRootView.hideLoading();
                                    throwable.printStackTrace();
                                }
                            });
        }
    }

    /**
     * 得到房屋管理信息
     * @return
     */
    public UserInfoEntity getCellInfo(){
        // Returns the first stored user record, or null when none exists, so callers must handle
        // null.
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if(null != infoEntities && infoEntities.size() > 0){//有房间信息
            UserInfoEntity bean = infoEntities.get(0);
            return bean;
        }else{
            return null;
        }
    }

    /**
     * Returns the first stored user's qrcodenumber, or 0 when no record is stored, so a stored
     * value of 0 cannot be told apart from a missing user.
     */
    public int getQrcodenumber() {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities != null && infoEntities.size() > 0) {
            UserInfoEntity bean = infoEntities.get(0);
            return bean.getQrcodenumber();
        } else {
            return 0;
        }
    }

    /**
     * 获取访客索引接口
     */
    public void getVisitorIndex(final UnitEntity unitEntity, String yxqTime, String dtId, String room){
        // When no user record is stored, nothing is requested and loading is never shown.
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if(null != infoEntities&&infoEntities.size()>0){//有房间信息
            UserInfoEntity bean = infoEntities.get(0);

            // Loading is shown before subscribing but hidden only in the failure branches below,
            // so on success it is still showing after searchBlue is called.
            mRootView.showLoading();
            // unitEntity is final so the callback can map floors against it once the response
            // arrives.
            mModel.getVisitorIndex(bean.getId(),yxqTime,dtId,room)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJson<VisitorIndexEntity>>() {
                        @Override
                        public void accept(BaseJson<VisitorIndexEntity> entity) throws Exception {
                            // The envelope code must equal Api.RequestSuccess and the inner result
                            // code must be 0. Any other combination falls to a branch that shows
                            // the best available message and hides loading.
                            if(Api.RequestSuccess.equals(entity.getCode())) {
                                if (entity.getResult() != null && entity.getResult().getCode() == 0) {//索引接口调用成功
                                    int indexes = entity.getResult().getInfo().getIndexes();
                                    int circle = entity.getResult().getInfo().getCircle();
                                    String lcqx = entity.getResult().getInfo().getLcqx();
                                    // These are the unit's floor labels in order. A floor's
                                    // 1-based position in this list is what gets sent on, not its
                                    // label.
                                    List<String> list = Utils.getLCNumByControl(unitEntity);

                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Each comma-separated lcqx entry is matched against the
                                    // labels. Entries with no match are dropped, and each match is
                                    // written as a position followed by a comma. Only the first
                                    // matching label counts.
                                    String[] lcqxList = lcqx.split(",");
                                    try {
                                        for (String i : lcqxList) {
                                            // For an entry containing "B", every "B" is removed
                                            // and the rest is matched. The position is then offset
                                            // by the label count rounded up to a multiple of 4.
                                            // For example, 10 labels give an offset of 12, so a
                                            // match at index 0 yields 13; 8 labels give 8, so
                                            // index 2 yields 11.
                                            if (i.contains("B")) {//地下室
                                                i = i.replace("B", "");
                                                int huns = list.size();
                                                // An empty label list gives an offset of 1, but the
                                                // loop below then has nothing to match, so the entry
                                                // is dropped.
                                                huns = huns == 0 ? 1 : (huns % 4 == 0 ? huns : (huns / 4 + 1) * 4);
                                                for (int j = 0; j < list.size(); j++) {
                                                    if (i.equals(list.get(j))) {
                                                        stringBuilder.append(huns + j + 1);
                                                        stringBuilder.append(",");
                                                        break;
                                                    }
                                                }
                                            } else {
                                                // An "A" entry has its "A" removed and then maps
                                                // like a plain entry, to index + 1 with no offset.
                                                // With labels ["1","2","3"], "2A" becomes 2.
                                                if (i.contains("A")) {//判断是不是有替代楼层有就替换一下
                                                    i = i.replace("A", "");
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (i.equals(list.get(j))) {
                                                            stringBuilder.append(j + 1);
                                                            stringBuilder.append(",");
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    // A plain entry is written as its index + 1.
                                                    int position = 0;
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (i.equals(list.get(j))) {
                                                            position = j;
                                                            stringBuilder.append(position + 1);
                                                            stringBuilder.append(",");
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Drops the trailing comma. With labels ["1","2","3"] and
                                        // lcqx "3,B1", the builder holds "3," then "3,5," and
                                        // finally "3,5", because B1 gets offset 4 at index 0.
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                        }
                                        // The mapped string replaces lcqx only after the whole
                                        // loop succeeds. If anything inside throws, lcqx keeps the
                                        // server's raw string.
                                        lcqx = stringBuilder.toString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The two numbers are joined as text, so circle 2 and indexes
                                    // 15 give "215".
                                    String index = circle + "" + indexes;//得解锁索引;
                                    // An empty lcqx here means no entry matched the unit's labels,
                                    // and the view is told the visitor data could not be obtained.
                                    if (TextUtils.isEmpty(lcqx) || TextUtils.isEmpty(index)) {//访客索引请求失败
                                        mRootView.showMessage("访客信息获取失败.");
                                        mRootView.hideLoading();
                                    } else {
                                        mRootView.searchBlue(lcqx, index);
                                    }
                                } else {//请求失败
                                    // Prefers the inner result's msg and falls back to the
                                    // envelope's. An empty message is not shown, but loading is
                                    // still hidden.
                                    String msg = entity.getResult() != null ? entity.getResult().getMsg() : entity.getMsg();
                                    if (!TextUtils.isEmpty(msg)) {
                                        mRootView.showMessage(msg);
                                    }
                                    mRootView.hideLoading();
                                }
                            }else{
                                String msg = entity.getResult() != null ? entity.getResult().getMsg() : entity.getMsg();
                                if (!TextUtils.isEmpty(msg)) {
                                    mRootView.showMessage(msg);
                                }
                                mRootView.hideLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Stream errors show a prompt to request again and hide loading.
                            // Unlike getDtList, this request has no retry.
                            mRootView.showMessage("获取索引失败，请重新获取");
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * 二维码记录接口
     * @param room 真实房间的名称
     */
    public void postQRcodeRecord(String room, String name, String phone, String beginTime,
                                 String endTime, String lcqx, String visitorIndex,
                                 String unitName, String yxNum, String qrcode){
        // Sends a record of the issued code for the first stored user. The room is sent as
        // unitName + "-" + room, so "U3" and "1201" become "U3-1201". The user name is read
        // through SpUtilsHelper.
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if(null != infoEntities && infoEntities.size() > 0){//有房间信息
            final UserInfoEntity bean = infoEntities.get(0);

            mModel.postQRCodeRecord(bean.getId(), bean.getXq_name(), unitName + "-" + room, name, phone,
                    beginTime, endTime, yxNum, lcqx, visitorIndex, "", new SpUtilsHelper().getUserName(), qrcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        // The response is ignored and errors are only printed, so the view never
                        // learns whether the record was saved.
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }
}
