/*
 * Presenter for a door-access binding screen: it owns the door list adapter, sends delete, list,
 * update, query and bind requests through the model, and turns each reply into view calls. Every
 * request uses the same chain. The call runs on an io thread, the view shows loading when
 * subscribed and hides it when the stream ends, and the reply is checked in two layers, the outer
 * envelope first and the inner result second. The adapter is created on ON_CREATE and given to the
 * view, with its swipe-delete handler, on ON_RESUME, so methods that touch the list need the
 * create event to have run. Methods that need a user id read the first stored user from the local
 * database and send nothing when none is stored, and onDestroy clears the injected helpers and
 * closes that database.
 */
package com.norrano.property.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.mvp.contract.DoorBindingContrac;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.event.RefreshDoorMsgEvent;
import com.norrano.property.mvp.ui.adapter.DoorAdapter;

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

import org.simple.eventbus.EventBus;

@ActivityScope
public class DoorBindingPresenter extends BasePresenter<DoorBindingContrac.Model, DoorBindingContrac.View> {

    /**
     * Receives errors that reach a subscriber after all retries. Cleared in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    /**
     * Local store that supplies the user id for list and query requests. Closed in onDestroy.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    @Inject
    Gson mGson;

    /**
     * Created in onCreate and null before it, so onResume and prepareData depend on that event
     * having run.
     */
    private DoorAdapter mAdapter;

    @Inject
    public DoorBindingPresenter(DoorBindingContrac.Model model, DoorBindingContrac.View rootView) {
        super(model, rootView);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        mAdapter = new DoorAdapter(R.layout.item_door);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // Runs on every resume, so the view gets the same adapter instance each time and keeps the
        // rows already loaded.
        mRootView.setAdapter(mAdapter);
        mAdapter.setOnDelListener(new DoorAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Asks for confirmation in a dialog over the current activity; no delete request
                // is sent unless it is confirmed.
                new AlertView.Builder().setContext(mAppManager.getCurrentActivity())
                        .setStyle(AlertView.Style.Alert)
                        .setTitle("提示")
                        .setMessage("点击【确认】将删除此门禁所有相关信息,请谨慎操作")
                        .setCancelText("取消")
                        .setOthers(new String[]{"确认"})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // The confirm text is the only entry given to setOthers, so index
                                // 0 is the confirm choice and any other index does nothing.
                                if (position == 0) {
                                    // The row is looked up by the swiped position when the user
                                    // confirms. The same pos is used later to remove the row, so
                                    // it assumes the list has not shifted in between.
                                    String id = mAdapter.getItem(pos).getId();
                                    mRootView.showLoading();
                                    //删除
                                    mModel.delDoor(id)
                                            .subscribeOn(Schedulers.io())
                                            .retryWhen(new RetryWithDelay(3, 2))
                                            .doOnSubscribe(new Consumer<Disposable>() {
                                                // The later subscribeOn(mainThread) makes this
                                                // callback run on the UI thread. The earlier
                                                // subscribeOn(io), nearest the source, still decides
                                                // that delDoor itself runs on an io thread.
                                                @Override
                                                public void accept(Disposable disposable) throws Exception {
                                                    mRootView.showLoading();
                                                }
                                            })
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doFinally(new Action() {
                                                // doFinally runs on completion, on error and on
                                                // disposal, so loading is also hidden when the
                                                // lifecycle binding cancels the request.
                                                @Override
                                                public void run() throws Exception {
                                                    mRootView.hideLoading();
                                                }
                                            })
                                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                            .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                                                @Override
                                                public void onNext(BaseJson<BaseEntity> baseJsonBaseEntity) {
                                                    // The envelope's isSuccess tells whether the call
                                                    // itself worked. The inner result's isSuccess tells
                                                    // whether the server performed the delete, and its
                                                    // message is shown either way.
                                                    if (!baseJsonBaseEntity.isSuccess()) {
                                                        mRootView.showMessage("访问网络异常");
                                                    } else {
                                                        BaseEntity result = baseJsonBaseEntity.getResult();
                                                        if (result.isSuccess()) {
                                                            // The row leaves the list only after a delete the
                                                            // server has confirmed. A refusal shows the message
                                                            // and keeps the row.
                                                            mAdapter.remove(pos);
                                                            mAdapter.notifyItemRemoved(pos);
                                                        }

                                                        mRootView.showMessage(result.getMsg());
                                                    }
                                                }
                                            });
                                }
                            }
                        }).build().show();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are cleared after the base cleanup, so no request method should be called after
        // this: they pass mErrorHandler to their subscribers and read the closed database.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mGson = null;
        mLiteOrmHelper.closeLite();
    }


    /**
     * Loads the doors at a level under a parent door and replaces the adapter's whole list with
     * the result.
     */
    public void prepareData(String level, String parentId) {
        // Only the first stored user is used, and its id is sent as the condo id. With no stored
        // user, nothing is sent and the view gets neither loading nor a message.
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String condoId = userInfo.get(0).getId();

            KLog.e(level + "===" + parentId + "==" + condoId);
            // RetryWithDelay(3, 2) resubscribes after an error up to 3 times, waiting 2 seconds
            // each time. For example, four failures in a row send the last error to the
            // ErrorHandleSubscriber, which hands it to mErrorHandler instead of calling onNext.
            mModel.getDoorMsgList(condoId,level,parentId)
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<DoorMsgListEntity>>>>(mErrorHandler) {

                        @Override
                        public void onNext(BaseJson<BaseEntity<List<DoorMsgListEntity>>> baseJsonBaseEntity) {
                            // A failed envelope shows the fixed network-error text. A failed inner
                            // result shows the server's own message instead, and the list keeps
                            // its current rows.
                            if(!baseJsonBaseEntity.isSuccess()){
                                mRootView.showMessage("访问网络异常");
                            }else{
                                BaseEntity<List<DoorMsgListEntity>> list = baseJsonBaseEntity.getResult();
                                if (list.isSuccess()) {
                                    List<DoorMsgListEntity> info = list.getInfo();
                                    // setNewData replaces the whole list, so rows from the level
                                    // or parent shown before disappear. The info list is passed on
                                    // as returned, even when empty.
                                    mAdapter.setNewData(info);
                                }else{
                                    mRootView.showMessage(list.getMsg());
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Sends the door's new name, MAC and description. The level is not sent to the server; it is
     * only set on the refresh event posted after success.
     */
    public void updateDoorMsg(String doorId, String pDoorName, String pMac,String pDesc,String level) {
        //更新门禁信息
        mModel.updateDoor(doorId,pDoorName,pMac,pDesc)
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity> baseJsonBaseEntity) {
                        if (baseJsonBaseEntity.isSuccess()) {
                            BaseEntity result = baseJsonBaseEntity.getResult();
                            if (result.isSuccess()) {
                                // On success the view first shows the new values, then the event
                                // goes to the default EventBus, and only then is the alert
                                // dismissed. On either failure the alert stays open and a message
                                // is shown.
                                mRootView.updateDoorMsg(pDoorName,pMac,pDesc);
                                RefreshDoorMsgEvent refreshDoorMsgEvent = new RefreshDoorMsgEvent();
                                refreshDoorMsgEvent.setComeFrom("DoorAddPresenter");
                                refreshDoorMsgEvent.setLevel(level);
                                KLog.e("level=" + level);
                                EventBus.getDefault().post(refreshDoorMsgEvent);
                                mRootView.dismissAlert();
                            }else{
                                mRootView.showMessage(result.getMsg());
                            }
                        } else {
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });
    }


    /**
     * Looks up the doors already bound to a unit for the first stored user's id. With no stored
     * user, nothing is sent.
     */
    public void quaryUnitMsg(String unitId) {
        //查询已绑定的门禁信息
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size()>0) {
            String userId = userInfo.get(0).getId();
            mModel.quaryBindDoorMsg(userId,unitId)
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<BindDoorMsgEntity>>> baseJsonBaseEntity) {
                            if(baseJsonBaseEntity.isSuccess()){
                                BaseEntity<List<BindDoorMsgEntity>> result = baseJsonBaseEntity.getResult();
                                if (result.isSuccess()) {
                                    List<BindDoorMsgEntity> info = result.getInfo();
                                    // The inner info list goes to the view as returned, so the
                                    // view must handle an empty list.
                                    mRootView.bindDoorMsg(info);
                                }else{
                                    mRootView.showMessage(result.getMsg());
                                }
                            }else{
                                mRootView.showMessage("访问网络异常");
                            }

                        }
                    });
        }
    }


    /**
     * Binds a door to the units. It needs no stored user, and it only reports the server message
     * without changing the list.
     */
    public void bindDoor(String doorId, String dtIds) {
        mModel.bindDoor(doorId, dtIds)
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseJson<BaseEntity> baseJsonBaseEntity) {
                        // Both inner outcomes show the server message, so success and refusal
                        // differ only in its text. Only a failed envelope shows the fixed
                        // network-error text.
                        if (baseJsonBaseEntity.isSuccess()) {
                            BaseEntity result = baseJsonBaseEntity.getResult();
                            if (result.isSuccess()) {
                                mRootView.showMessage(result.getMsg());
                            }else{
                                mRootView.showMessage(result.getMsg());
                            }
                        }else{
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                });

    }

}
