/*
 * Backs a room list screen: it owns the RoomAdapter, loads rooms page by page and the sort options
 * through the model, and deletes a swiped room after a confirmation dialog and permission checks.
 * Each request sends the id of the first user stored by LiteOrmHelper and is skipped when none is
 * stored. The adapter is built on ON_CREATE and handed to the view on ON_RESUME, so getRoom and
 * jump need ON_CREATE to have run first. Requests run on the io scheduler, toggle the view's
 * loading state on the main thread and are disposed with the view's lifecycle.
 */
package com.norrano.property.mvp.presenter;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.norrano.property.R;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.mvp.contract.RoomContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.adapter.RoomAdapter;
import com.norrano.property.mvp.ui.fragment.RoomDetailFragment;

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

/**
 * The Inject fields are package-private and are filled after construction by
 * RoomPresenter_MembersInjector, so they are still null inside the constructor; onDestroy clears
 * most of them again.
 */
public class RoomPresenter extends BasePresenter<RoomContract.Model, RoomContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Gson mGson;
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Built in onCreat and shared by the view, the delete listener, getRoom and jump; every
     * position passed to this presenter indexes into this adapter's current data.
     */
    private RoomAdapter mAdapter;
    /**
     * Page size sent with every getRoom request, passed to the model as a string.
     */
    private String num = "10";
    @Inject
    SpUtilsHelper mSpUtilsHelper;

    @Inject
    public RoomPresenter(RoomContract.Model model, RoomContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs only while the presenter observes a lifecycle, and must run before anything touches
     * mAdapter, since every other use of it assumes it is set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreat() {
        mAdapter = new RoomAdapter(R.layout.item_room);
    }


    /**
     * Runs on every resume, so the view is given the same adapter again and the delete listener is
     * set again each time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        mRootView.setAdapter(mAdapter);
        mAdapter.setOnDelListener(new RoomAdapter.onSwipeListener() {
            @Override
            public void onDel(final int pos) {
                // First gate: if either check in isNotHaveP holds, the swipe is refused before the
                // room or the stored user is looked at.
                if (isNotHaveP()) {
                    mRootView.showMessage("没有权限");
                } else {
                    // A room whose dt_number equals the string "0" is never offered for deletion;
                    // any other value, null included, goes on to the dialog.
                    if ("0".equals(mAdapter.getItem(pos).getDt_number())) {
                        mRootView.showMessage("当前房间不可以删除");
                        return;
                    }
                    // The first stored user's id is sent as the xqId. If no user is stored, the
                    // delete is refused with the same message as a protected room.
                    List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
                    if (userInfo != null && userInfo.size() > 0) {
                        final String xqId = userInfo.get(0).getId();
                        // The dialog attaches to AppManager's current activity; nothing is sent
                        // until the user picks the single extra button, which arrives as position
                        // 0.
                        new AlertView.Builder()
                                .setContext(mAppManager.getCurrentActivity())
                                .setStyle(AlertView.Style.Alert)
                                .setTitle("提示")
                                .setMessage("点击【确认】将删除此房间所有相关信息,请谨慎操作")
                                .setCancelText("取消")
                                .setOthers(new String[]{"确认"})
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        if (position == 0) {
                                            // Second check, made only after confirmation; see
                                            // isNeedPermission for what it tests.
                                            if (isNeedPermission()) {
                                                mRootView.showLoading();
                                                String id = mAdapter.getItem(pos).getId();
                                                // The room id is read from the adapter at confirm
                                                // time, using the position captured when the swipe
                                                // happened, and sent with xqId; a failed call is
                                                // retried up to three times, two seconds apart.
                                                mModel.delRoom(xqId, id)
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
                                                        .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity>>(mErrorHandler) {
                                                            @Override
                                                            public void onNext(BaseJson<BaseEntity> baseEntityModel) {
                                                                mRootView.hideLoading();
                                                                if (baseEntityModel.isSuccess()) {
                                                                    BaseEntity result = baseEntityModel.getResult();
                                                                    // Only a successful inner result removes the row and
                                                                    // notifies the adapter of the removal; the server's
                                                                    // message is shown either way, while an unsuccessful
                                                                    // outer response shows the network error text
                                                                    // instead.
                                                                    if (result.isSuccess()) {
                                                                        mAdapter.remove(pos);
                                                                        mAdapter.notifyItemRemoved(pos);
                                                                    }
                                                                    mRootView.showMessage(result.getMsg());
                                                                } else {
                                                                    mRootView.showMessage("访问网络异常");
                                                                }
                                                            }
                                                        });
                                            } else {
                                                mRootView.showMessage("没有权限操作");
                                            }
                                        }
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        mRootView.showMessage("当前房间不可以删除");
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of rooms for the first stored user, filters it and either replaces or
     * extends the adapter data; page 0 is a fresh load, any other page is appended, and key and
     * order go to the model unchanged.
     */
    public void getRoom(final int page, String key, String order) {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String id = userInfo.get(0).getId();
            mModel.getRoom(id, page, num, key, order)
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<RoomEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<RoomEntity>>> baseEntityModel) {
                            if (baseEntityModel.isSuccess()) {
                                BaseEntity<List<RoomEntity>> result = baseEntityModel.getResult();
                                if (result.isSuccess()) {
                                    List<RoomEntity> info = result.getInfo();
                                    if (info != null) {
                                        // Keeps only rooms whose type is 0, walking backwards so a
                                        // removal never shifts an index still to be visited: for
                                        // types [0, 1, 0] it checks index 2, drops index 1 and
                                        // keeps index 0, leaving two rooms. The list from the
                                        // response is changed in place.
                                        for (int i = info.size() - 1; i >= 0; i--) {
                                            if (info.get(i).getType() != 0) {
                                                info.remove(i);
                                            }
                                        }
                                    }
                                    // On page 0 the adapter's data is replaced by this page; on
                                    // later pages the rows are appended after the existing ones.
                                    if (page == 0) {
                                        mAdapter.setNewData(info);
                                    } else {
                                        mAdapter.addData(info);
                                    }
                                } else {
                                    // An unsuccessful inner result means no rows: on page 0 the
                                    // list is set to null and a no-rooms message shown, on a later
                                    // page the user is told it was the last page.
                                    if (page == 0) {
                                        mAdapter.setNewData(null);
                                        mRootView.showMessage("没有房间信息");
                                    } else {
                                        mRootView.showMessage("已是最后一页");
                                    }
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Loads the sort options for the first stored user and hands the list to showContent. An
     * unsuccessful inner result is dropped without any message; only an unsuccessful outer
     * response shows the network error text.
     */
    public void getSort() {
        List<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo != null && userInfo.size() > 0) {
            String id = userInfo.get(0).getId();
            mModel.getSort(id)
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
                    .subscribe(new ErrorHandleSubscriber<BaseJson<BaseEntity<List<SortEntity>>>>(mErrorHandler) {
                        @Override
                        public void onNext(BaseJson<BaseEntity<List<SortEntity>>> baseEntityModel) {
                            if (baseEntityModel.isSuccess()) {
                                BaseEntity<List<SortEntity>> result = baseEntityModel.getResult();
                                if (result.isSuccess()) {
                                    mRootView.showContent(result.getInfo());
                                }
                            } else {
                                mRootView.showMessage("访问网络异常");
                            }
                        }
                    });
        }
    }

    /**
     * Runs the base teardown, then clears the handler, app manager and Gson and closes the LiteOrm
     * helper; mLiteOrmHelper itself is kept but closed, so no method here that reads it should run
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        mLiteOrmHelper.closeLite();
        this.mGson = null;
    }

    /**
     * Opens the detail screen for the room at pos: the room id goes into the fragment's arguments
     * under the key roomId, and the view decides how to show the fragment.
     */
    public void jump(int pos) {
        RoomDetailFragment detailFragment = new RoomDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", mAdapter.getItem(pos).getId());
        detailFragment.setArguments(bundle);
        mRootView.startJump(detailFragment);
    }

    /**
     * True when Utils.isNewControl reports false or Utils.isAnZ reports true.
     */
    private boolean isNeedPermission() {
        return !Utils.isNewControl(mLiteOrmHelper)||Utils.isAnZ(mSpUtilsHelper);
    }
    /**
     * True when either Utils check on mSpUtilsHelper holds; the delete listener then refuses the
     * swipe. It is public, so the view can ask it as well.
     */
    public boolean isNotHaveP(){
        return Utils.isQRcodeP(mSpUtilsHelper)||Utils.isAllLcP(mSpUtilsHelper);
    }
}
