/*
 * Keeps local LiteOrm tables in step with the server for the id of the first stored
 * UserInfoEntity, and sends locally recorded changes back. Most downloads check both the BaseJson
 * and the inner BaseEntity success flags, clear the matching table and save the new rows.
 * getNewControlList de-duplicates controllers by id and starts the card, sync, delete, charge and
 * IC card downloads from there. Uploads read pending keys from SpUtilsHelper or pending rows from
 * LiteOrm, and clear each one only after a success. Most chains run on io threads bound to the
 * view lifecycle, and isPostting and getIcUnitStr carry state between callbacks.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.SettingContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.CardInfoEntity;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataEntity;
import com.norrano.property.mvp.model.entity.DelDataListEntity;
import com.norrano.property.mvp.model.entity.DelRoomEntity;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.NewControlMCardEntity;
import com.norrano.property.mvp.model.entity.PBCardEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.SyncDataEntity;
import com.norrano.property.mvp.model.entity.SyncDataListEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserCard;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.ui.activity.LoginActivity;
import com.alroza.newcontrol.udp.UdpHelp;

import common.MyApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    /**
     * Supplies the current activity used to locate the cache directory for face and finger files.
     * getXiaoqiInfo also uses it to start LoginActivity when the account is locked or removed.
     */
    @Inject
    AppManager mAppManager;
    /**
     * Local database. Nearly every method starts by reading getUserInfo() and sending the first
     * entry's id as xqId. A null or empty result makes the method return without doing anything.
     */
    @Inject
    LiteOrmHelper mLiteOrmHelper;
    /**
     * Preferences that hold the pending upload keys (face dt ids, delete unit ids, card unit ids,
     * charge ids, room keys, voice settings), the local control and face version strings, and the
     * user name. The post methods read a key, send it, and blank it on success.
     */
    @Inject
    SpUtilsHelper mSpUtilsHelper;
    /**
     * Cache file names use only the last ENCODE_LENGTH characters of the URL's Base64 text. A
     * 30-byte URL encodes to 40 characters, and characters 20 to 39 become the name.
     * saveFingerDatas, saveFaceDatas, saveFinger and saveFace all apply the same cut, so their
     * existence checks and download targets agree.
     */
    public static final int ENCODE_LENGTH = 20;
    private final int DOWNLOAD_MAX_ITEM = 20;

    /**
     * Dagger supplies the model and the view; BasePresenter keeps them as mModel and mRootView,
     * which every request below uses.
     */
    @Inject
    public SettingPresenter(SettingContract.Model model, SettingContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Calls the base cleanup first, then drops three injected references; mLiteOrmHelper and
     * mSpUtilsHelper stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Downloads the unit list for the stored user's id and replaces the local unit table with it.
     * Nothing reaches the view: results and errors are only logged, and the chain is disposed
     * together with the view.
     */
    public void getUnitList() {
        ArrayList<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        // Without a stored user there is no id to send, so the method returns silently.
        if (userInfos == null || userInfos.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfos.get(0);
        mModel.getUnitListByXqId(userInfoEntity.getId())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<UnitListBean>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<UnitListBean>>> baseJsonBaseEntityBaseJson) throws Exception {
                        // Two flags must pass: BaseJson for the transport and the inner BaseEntity
                        // for the server's own result. If either one fails, the previous local
                        // units stay untouched.
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<UnitListBean>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<UnitListBean> info = result.getInfo();
                                // The delete runs at once but the save below is asynchronous, so
                                // the unit table is briefly empty. Afterwards it holds only the
                                // rows from this response.
                                mLiteOrmHelper.deleteUnitList();
                                // saveUnitList returns an Observable, so nothing is written until
                                // this subscription starts; the emitted Integer is only logged.
                                mLiteOrmHelper.saveUnitList(info)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                KLog.w("saveUnitList integer = " + integer);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Same download-and-replace flow as getUnitList, applied to the area table. Its only effect on
     * the view is hiding the loading indicator when the request itself fails.
     */
    public void getAreaList() {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        mModel.getAreaByXqId(userInfoEntity.getId())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<AreaEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<AreaEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<AreaEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<AreaEntity> info = result.getInfo();
                                mLiteOrmHelper.deleteAreaList();
                                mLiteOrmHelper.saveAreaList(info)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                KLog.w("saveNewControlEntity integer = " + integer);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only this error path calls hideLoading; an accepted or rejected response
                        // does not touch the indicator.
                        mRootView.hideLoading();
                        throwable.printStackTrace();
                    }
                });
    }
    /**
     * Refreshes the controller list and drives the rest of the sync. The version report goes out
     * first. The response is then checked and de-duplicated inside map on an io thread, and six
     * follow-up downloads start from there with the de-duplicated list. Finally the subscriber on
     * the main thread replaces the local controller table. getIcCardList is the follow-up that
     * hides the reload indicator.
     */
    public void getNewControlList() {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        // Fire-and-forget: nothing waits for the version report, and its result does not affect
        // this refresh.
        postControlVersion();
        mModel.getNewControlListByXqId(userInfoEntity.getId())
                .map(new Function<BaseJson<BaseEntity<List<NewControlEntity>>>, List<NewControlEntity>>() {
                    @Override
                    public List<NewControlEntity> apply(BaseJson<BaseEntity<List<NewControlEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<NewControlEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<NewControlEntity> info = result.getInfo();
                                // An empty or missing list maps to an empty list rather than null.
                                // The subscriber then still clears the local controllers and hides
                                // the reload indicator, and no follow-up download starts.
                                if (info == null || info.isEmpty()) {
                                    return new ArrayList<>();
                                }
                                // Keeps the first entity for each non-null id, in response order.
                                // An entity with a null id is always kept, because a match needs
                                // the earlier id to be non-null and equal. For example, ids [5, 5,
                                // null, 7, null] give [5, null, 7, null].
                                List<NewControlEntity> newControls = new ArrayList<>();
                                for (NewControlEntity entity : info) {
                                    boolean isContains = false;
                                    for (NewControlEntity entity1 : newControls) {
                                        if (entity1.getId() != null && entity1.getId().equals(entity.getId())) {
                                            isContains = true;
                                        }
                                    }
                                    if (!isContains)
                                        newControls.add(entity);
                                }
                                // Each of these six calls starts its own asynchronous chain and
                                // returns at once. They run in parallel and do not wait for the
                                // local controller table to be saved.
                                getNewControlCard(newControls);
                                getSyncDataList(newControls);
                                getDelDataList(newControls);
                                getUserChargeCardList(newControls);
                                loadManagerCardChargeInfo(newControls);
                                getIcCardList(newControls);
                                // The subscriber saves the full response list, duplicates
                                // included; only the follow-up downloads use the de-duplicated
                                // list.
                                return info;
                            }
                            // A rejected result hides the reload indicator and falls through to
                            // return null. In RxJava 2 a null from map is signalled as an error,
                            // so the error consumer below also runs.
                            mRootView.hideReLoading();
                        } else {
                            mRootView.hideReLoading();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<NewControlEntity>>() {
                    // Runs on the main thread because of observeOn, and replaces the controller
                    // table with the mapped list.
                    @Override
                    public void accept(List<NewControlEntity> list) throws Exception {
                        mLiteOrmHelper.deleteNewControlList();
                        mLiteOrmHelper.saveNewControlList(list)
                                .subscribeOn(Schedulers.io())
                                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        KLog.w("saveNewControlEntity integer = " + integer);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                        // When the list is empty no IC card download was started, so nothing else
                        // would hide the reload indicator.
                        if(list==null || list.isEmpty()){
                            mRootView.hideReLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors, and the error raised after a rejected response, show a
                    // prompt to switch to a working network and hide the reload indicator.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("请切换到有效网络进行刷新");
                        mRootView.hideReLoading();
                        throwable.printStackTrace();
                    }
                });
    }
    /**
     * Downloads the controller IP list and rewrites the local IP table one entry at a time.
     */
    public void getNewControlIPs() {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        mModel.getNewControlIPListByXqId(userInfoEntity.getId())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<IPEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<IPEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<IPEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                // The table is cleared as soon as the result succeeds, before the
                                // list is looked at, so an empty answer leaves no IPs stored.
                                mLiteOrmHelper.delNewControlIP();
                                List<IPEntity> info = result.getInfo();
                                if (!info.isEmpty()) {
                                    // Each IP entity is saved with its own call rather than as one
                                    // batch.
                                    for (IPEntity entity : info) {
                                        mLiteOrmHelper.saveNewControlIPList(entity);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Asks for the cards of every controller, one request per controller. The requests are merged
     * with flatMap, so responses arrive in any order. Each response's cards get their menpai and a
     * unit derived from it, the old cards of that unit are deleted, and the new cards are saved.
     */
    private void getNewControlCard(List<NewControlEntity> list) {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        String xqId = userInfoEntity.getId();
        // delay shifts every controller by the same 100 ms; it does not space the requests apart,
        // so all of them start together once the delay ends.
        Observable.fromArray(list.toArray(new NewControlEntity[0]))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(new Function<NewControlEntity, ObservableSource<BaseJson<BaseEntity<List<NewControlCardEntity>>>>>() {
                    @Override
                    public ObservableSource<BaseJson<BaseEntity<List<NewControlCardEntity>>>> apply(NewControlEntity newControlEntity) throws Exception {
                        int type = newControlEntity.getType();
                        String areaNum = "";
                        // Type 0 asks by unit alone; any other type puts the area number and a
                        // dash in front. For example, type 1 with area 3 and unit 2 sends 3-2,
                        // while type 0 with unit 2 sends 2.
                        if (type != 0) {
                            areaNum = newControlEntity.getAreaNum() + "-";
                        }
                        return mModel.getNewControlCardsByUnit(xqId, areaNum + newControlEntity.getUnit());
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<NewControlCardEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<NewControlCardEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<NewControlCardEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<NewControlCardEntity> info = result.getInfo();
                                // Cards from every entity in this response are gathered into one
                                // list and saved once, after the per-unit deletes.
                                List<NewControlCardEntity.Card> cards = new ArrayList<>();
                                for (NewControlCardEntity newControlCardEntity : info) {
                                    String unit = "";
                                    List<NewControlCardEntity.Card> cardList = newControlCardEntity.getCardList();
                                    for (NewControlCardEntity.Card card : cardList) {
                                        String menpai = newControlCardEntity.getMenpai();
                                        card.setMenpai(menpai);
                                        // The unit is the menpai text before its last dash, so
                                        // 3-2-0101 gives 3-2. A menpai with no dash makes
                                        // substring throw. That ends this subscription in the
                                        // error consumer and skips the remaining controllers.
                                        unit = menpai.substring(0, menpai.lastIndexOf("-"));
                                        card.setUnit(unit);
                                        cards.add(card);
                                    }
                                    // unit holds the value from the last card of this entity. An
                                    // entity with no cards leaves it empty, so the existing rows
                                    // for its unit are kept.
                                    if (!TextUtils.isEmpty(unit)) {
                                        mLiteOrmHelper.deleteCardNumberList(unit);
                                    }
                                }
                                mLiteOrmHelper.saveCardNumberList(cards);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Replaces the whole local MCard table with the server's list; the delete covers every row,
     * not just one unit.
     */
    public void getNewMCard() {
        List<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfos.get(0);
        String xqId = userInfoEntity.getId();
        mModel.getNewControlMCards(xqId)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<NewControlMCardEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<NewControlMCardEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<NewControlMCardEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<NewControlMCardEntity> info = result.getInfo();
                                mLiteOrmHelper.deleteMCardAll();
                                mLiteOrmHelper.saveMCardList(info);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Downloads every room, flattens the per-unit room lists into one list, and replaces the local
     * room table with it.
     */
    public void getAllRoomsList() {
        List<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfos.get(0);
        String xqId = userInfoEntity.getId();
        mModel.getRoomsListByXqId(xqId)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<RoomListEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<RoomListEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<RoomListEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<RoomListEntity> info = result.getInfo();
                                mLiteOrmHelper.deleteRoomsNumberList();
                                List<RoomListEntity.Room> rooms = new ArrayList<>();
                                for (RoomListEntity roomListEntity : info) {
                                    for (RoomListEntity.Room room : roomListEntity.getRoomList()) {
                                        // Each room is stamped with its parent entry's dyId and
                                        // dy_name before it is stored, so the flat list keeps its
                                        // link to the unit.
                                        room.setDyId(roomListEntity.getDyId());
                                        room.setDy_name(roomListEntity.getDy_name());
                                        rooms.add(room);
                                    }
                                }
                                mLiteOrmHelper.saveRoomsNumberList(rooms);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Guards postNewControlSetInfo against overlapping uploads. It is set when a batch starts. It
     * is cleared by any upload response, an upload error, a null item, or the five-second timer
     * that each call schedules.
     */
    private boolean isPostting = false;

    /**
     * Uploads pending controller settings stored locally, and each pending row picks one endpoint.
     * An empty dt_mac_id means a new device (postNewControlInfo). A dt_mac_id with an empty
     * isUpdate means a full update (postUpNewControlInfo). A dt_mac_id with isUpdate set sends
     * only the *_mac fields (changeDevInfo). For example, a row with dt_mac_id 12 and no isUpdate
     * goes to postUpNewControlInfo.
     */
    public synchronized void postNewControlSetInfo() {
        // The reset timer starts before the guard is checked, so even a call that is turned away
        // clears the flag five seconds later. A flag left set is therefore cleared at most five
        // seconds after the next call.
        Observable.just("")
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        isPostting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // While a batch is in flight, a second call returns here without reading the pending rows.
        if(isPostting) return;
        isPostting = true;
        // The stored list is flattened into single rows, and each row starts its own request. The
        // first response to arrive clears isPostting, even if other rows are still being sent.
        mLiteOrmHelper.getNewControlInfoList()
                .flatMap(new Function<ArrayList<NewControlInfoEntity>, ObservableSource<NewControlInfoEntity>>() {
                    @Override
                    public ObservableSource<NewControlInfoEntity> apply(ArrayList<NewControlInfoEntity> newControlInfoEntities) throws Exception {
                        return Observable.fromArray(newControlInfoEntities.toArray(new NewControlInfoEntity[0]));
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<NewControlInfoEntity>() {
                    @Override
                    public void accept(NewControlInfoEntity newControlInfoEntities) throws Exception {
                        // A null row clears the flag at once, because no request was made for it.
                        if (newControlInfoEntities != null) {
                            String dt_mac_id = newControlInfoEntities.getDt_mac_id();
                            if (TextUtils.isEmpty(dt_mac_id)) {
                                postNewControlInfo(newControlInfoEntities);
                            } else {
                                String isUpdate = newControlInfoEntities.getIsUpdate();
                                if (TextUtils.isEmpty(isUpdate)) {
                                    postUpNewControlInfo(newControlInfoEntities);
                                }else{
                                    changeDevInfo(newControlInfoEntities);
                                }
                            }
                        }else{
                            isPostting = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure while reading the pending rows also clears the flag.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        isPostting = false;
                    }
                });
    }
    /**
     * Sends only the dt_mac_id and the *_mac values of an existing device. On success the pending
     * row is deleted and the controller list is downloaded again, and any server message is shown.
     * A rejected response asks the user to upload again; a network error asks for a working
     * network. The flag is cleared on every outcome.
     */
    private void changeDevInfo(NewControlInfoEntity entity) {
        mModel.changeDevInfo(entity.getDt_mac_id(), entity.getBlue_mac(), entity.getKeypwd_mac(), entity.getKeypwd_mac2(), entity.getFinger_mac1(), entity.getFinger_mac2(), entity.getZhiwen_mac1(), entity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson != null && baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                KLog.w("postUpNewControlInfo postUpNewControlInfo 成功1 ");
                                // The pending row is removed only after the server accepts it, so
                                // a failed upload is sent again on the next postNewControlSetInfo
                                // call.
                                mLiteOrmHelper.deleteNewControlInfo(entity);
                                updateNewControlList();
                            }
                            // The server's message is shown for accepted and rejected results
                            // alike whenever one is sent.
                            if (result.getMsg() != null)
                                mRootView.showMessage(result.getMsg());
                        } else {
                            mRootView.showMessage("数据上传失败，请重新上传");
                        }
                        isPostting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("数据上传失败，请切换到有效网络进行刷新");
                        throwable.printStackTrace();
                        isPostting = false;
                    }
                });
    }

    /**
     * Registers a new device with the full settings, keyed by xqId, unitId and dtNum instead of a
     * dt_mac_id. Success handling matches changeDevInfo, but a rejected BaseJson shows no message
     * here; the flag is still cleared.
     */
    private void postNewControlInfo(NewControlInfoEntity entity) {
        mModel.newControlSetDevInfo(entity.getXqId(), entity.getUnitId(), entity.getDtNum(), entity.getDevice_name(), entity.getGateway()
                , entity.getNetmask(), entity.getIp(), entity.getPort(), entity.getWifi_name(), entity.getWifi_pwd()
                , entity.getBlue_mac(), entity.getKeypwd_mac(), entity.getKeypwd_mac2(), entity.getFinger_mac1(), entity.getFinger_mac2()
                , entity.getFace_wifi_name(), entity.getFace_wifi_pwd(), entity.getFace_ip(), entity.getFace_gateway(), entity.getFace_netmask()
                , entity.getCamera_username(), entity.getCamera_pwd(), entity.getCamera_ip(), entity.getCamera_port(), entity.getPosition(), entity.getType(), entity.getDevice_mac(), entity.getZhiwen_mac1(), entity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<NewControlInfoEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<NewControlInfoEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson != null && baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<NewControlInfoEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                KLog.w("postNewControlInfo postNewControlInfo 成功1 ");
                                mLiteOrmHelper.deleteNewControlInfo(entity);
                                updateNewControlList();
                            }
                            if (result.getMsg() != null)
                                mRootView.showMessage(result.getMsg());
                        }
                        isPostting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("数据上传失败，请切换到有效网络进行刷新");
                        throwable.printStackTrace();
                        isPostting = false;
                    }
                });
    }

    /**
     * Downloads the controller list again and replaces the local table. It skips the
     * de-duplication, follow-up downloads and reload indicator handling that getNewControlList
     * adds. Each accepted device upload calls it.
     */
    private void updateNewControlList() {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        mModel.getNewControlListByXqId(userInfoEntity.getId())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<NewControlEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<NewControlEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<NewControlEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<NewControlEntity> info = result.getInfo();
                                mLiteOrmHelper.deleteNewControlList();
                                mLiteOrmHelper.saveNewControlList(info)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                KLog.w("saveNewControlEntity integer = " + integer);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Updates an existing device, identified by dt_mac_id, with the full settings; success and
     * failure handling match changeDevInfo.
     */
    private void postUpNewControlInfo(NewControlInfoEntity entity) {
        mModel.newControlUpDevInfo(entity.getDt_mac_id(), entity.getDevice_name(), entity.getGateway()
                , entity.getNetmask(), entity.getIp(), entity.getPort(), entity.getWifi_name(), entity.getWifi_pwd()
                , entity.getBlue_mac(), entity.getKeypwd_mac(), entity.getKeypwd_mac2(), entity.getFinger_mac1(), entity.getFinger_mac2()
                , entity.getFace_wifi_name(), entity.getFace_wifi_pwd(), entity.getFace_ip(), entity.getFace_gateway(), entity.getFace_netmask()
                , entity.getCamera_username(), entity.getCamera_pwd(), entity.getCamera_ip(), entity.getCamera_port(), entity.getPosition(), entity.getType(), entity.getDevice_mac(), entity.getZhiwen_mac1(), entity.getZhiwen_mac2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson != null && baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                KLog.w("postUpNewControlInfo postUpNewControlInfo 成功1 ");
                                mLiteOrmHelper.deleteNewControlInfo(entity);
                                updateNewControlList();
                            }
                            if (result.getMsg() != null)
                                mRootView.showMessage(result.getMsg());
                        } else {
                            mRootView.showMessage("数据上传失败，请重新上传");
                        }
                        isPostting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("数据上传失败，请切换到有效网络进行刷新");
                        throwable.printStackTrace();
                        isPostting = false;
                    }
                });
    }


    /**
     * Collects the distinct non-empty controller ids other than 0 and asks for sync data per id,
     * always with the type list 4,5,8. For each response it clears that id's local sync rows and
     * adds a prefix to bare URLs. It then starts the face and finger file downloads and stores the
     * rebuilt rows.
     */
    private void getSyncDataList(List<NewControlEntity> newControlList) {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        String xqId = userInfoEntity.getId();
        if (newControlList == null || newControlList.size() == 0) return;
        StringBuilder stringBuilder = new StringBuilder();

        //判断起始dt_mac_id是否重复
        for (NewControlEntity newControlEntity : newControlList) {
            // Ids are de-duplicated by splitting the text built so far. For example, ids 12, 0,
            // 12, empty and 15 build 12,15 plus a trailing comma, which is removed below.
            if (!TextUtils.isEmpty(newControlEntity.getId()) && !"0".equals(newControlEntity.getId())) {
                String dtmacids = stringBuilder.toString();
                if (TextUtils.isEmpty(dtmacids)) {
                    stringBuilder.append(newControlEntity.getId()).append(",");
                } else {
                    boolean isContrain = false;
                    String[] split = dtmacids.split(",");
                    for (String dtmacid : split) {
                        if (dtmacid.equals(newControlEntity.getId())) {
                            isContrain = true;
                            break;
                        }
                    }
                    if (!isContrain) {
                        stringBuilder.append(newControlEntity.getId()).append(",");
                    }
                }
            }
        }

        String units = "";
        // Drops the trailing comma. If no id qualified, the builder is empty and the method
        // returns below.
        if (stringBuilder.length() > 0)
            units = stringBuilder.substring(0, stringBuilder.length() - 1);
        if (TextUtils.isEmpty(units)) return;
        String[] split = units.split(",");
        for (int i = 0; i < split.length; i++) {
            String unit = split[i];
            if (TextUtils.isEmpty(unit)) continue;
            // Each request is subscribed at once; delay holds back only the response. The result
            // for index i is handled i times 200 ms after it arrives, which spreads the local
            // writes apart.
            mModel.getSyncDataList(xqId, unit, "4,5,8")
                    .delay(i * 200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<List<SyncDataListEntity>>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<List<SyncDataListEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                            if (baseJsonBaseEntityBaseJson.isSuccess()) {
                                BaseEntity<List<SyncDataListEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    // Old rows for this id are deleted before any new row is
                                    // built, so the response replaces them rather than adding to
                                    // them.
                                    mLiteOrmHelper.deleteSyncData(unit);
                                    List<SyncDataListEntity> info = result.getInfo();
                                    for (SyncDataListEntity syncDataListEntity : info) {
                                        List<SyncDataEntity> list = new ArrayList<>();
                                        if (syncDataListEntity.getDtIds() != null) {
                                            //添加人脸
                                            for (SyncDataListEntity.SyncDataList data : syncDataListEntity.getDtIds()) {
                                                if (data.getFaceCard() != null) {
                                                    for (SyncDataEntity syncDataEntity : data.getFaceCard()) {
                                                        syncDataEntity.setType("3");
                                                        if (!TextUtils.isEmpty(syncDataEntity.getFace_url()) && !syncDataEntity.getFace_url().contains("http")) {
                                                            syncDataEntity.setFace_url("http://" + syncDataEntity.getFace_url());
                                                        }
                                                        list.add(syncDataEntity);
                                                    }
                                                }
                                            }
                                            //获取人脸信息写入本地
                                            saveFaceDatas(list);
                                        }
                                        if (syncDataListEntity.getDtIds() != null) {
                                            //添加指纹
                                            for (SyncDataListEntity.SyncDataList data : syncDataListEntity.getDtIds()) {
                                                if (data.getFingerCard() != null) {
                                                    for (SyncDataEntity syncDataEntity : data.getFingerCard()) {
                                                        syncDataEntity.setType("2");
                                                        if (!TextUtils.isEmpty(syncDataEntity.getFinger_url()) && !syncDataEntity.getFinger_url().contains("http")) {
                                                            syncDataEntity.setFinger_url("http://" + syncDataEntity.getFinger_url());
                                                        }
                                                        list.add(syncDataEntity);
                                                    }

                                                }
                                            }
                                            // 获取指纹信息写入本地
                                            saveFingerDatas(list);
                                        }

                                        if (syncDataListEntity.getDtIds() != null) {
                                            //添加指纹
                                            for (SyncDataListEntity.SyncDataList data : syncDataListEntity.getDtIds()) {
                                                if (data.getZhiwenCard() != null) {
                                                    for (SyncDataEntity syncDataEntity : data.getZhiwenCard()) {
                                                        syncDataEntity.setType("4");
                                                        if (!TextUtils.isEmpty(syncDataEntity.getZhiwen_url()) && !syncDataEntity.getZhiwen_url().contains("http")) {
                                                            syncDataEntity.setZhiwen_url("http://" + syncDataEntity.getZhiwen_url());
                                                        }
                                                        list.add(syncDataEntity);
                                                    }

                                                }
                                            }
                                            // 获取指纹信息写入本地
                                            saveFingerDatas(list);
                                        }

                                        // There is no subscribeOn, so the save runs on the thread
                                        // that delivered this delayed result.
                                        if (!list.isEmpty()) {
                                            mLiteOrmHelper.saveSyncDataList(list)
                                                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                                    .subscribe(new Consumer<Integer>() {
                                                        @Override
                                                        public void accept(Integer integer) throws Exception {
                                                            KLog.w("saveSyncDataList integer = " + integer);
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Downloads IC card data per distinct controller id, like getSyncDataList, and is the method
     * that ends the reload indicator. Every early return hides it, and it is hidden again when the
     * response or error for the last id in the list is handled.
     */
    private void getIcCardList(List<NewControlEntity> newControlList) {
        List<UserInfoEntity> userInfos = mLiteOrmHelper.getUserInfo();
        if (userInfos == null || userInfos.size() <= 0) {
            mRootView.hideReLoading();
            return;
        }
        UserInfoEntity userInfoEntity = userInfos.get(0);
        String xqId = userInfoEntity.getId();
        String shanqu = userInfoEntity.getShanqu();
        if (newControlList == null || newControlList.size() == 0) {
            mRootView.hideReLoading();
            return;
        }
        // Same de-duplication as getSyncDataList: non-empty ids other than 0, keeping the first
        // occurrence.
        StringBuilder stringBuilder = new StringBuilder();

        //判断起始dt_mac_id是否重复
        for (NewControlEntity newControlEntity : newControlList) {
            if (!TextUtils.isEmpty(newControlEntity.getId()) && !"0".equals(newControlEntity.getId())) {
                String dtmacids = stringBuilder.toString();
                if (TextUtils.isEmpty(dtmacids)) {
                    stringBuilder.append(newControlEntity.getId()).append(",");
                } else {
                    boolean isContrain = false;
                    String[] split = dtmacids.split(",");
                    for (String dtmacid : split) {
                        if (dtmacid.equals(newControlEntity.getId())) {
                            isContrain = true;
                            break;
                        }
                    }
                    if (!isContrain) {
                        stringBuilder.append(newControlEntity.getId()).append(",");
                    }
                }
            }
        }

        String units = "";
        if (stringBuilder.length() > 0)
            units = stringBuilder.substring(0, stringBuilder.length() - 1);
        if (TextUtils.isEmpty(units)) {
            mRootView.hideReLoading();
            return;
        }
        String[] split = units.split(",");
        for (int i = 0; i < split.length; i++) {
            // The last id is recorded before any request starts. With ids 12,15,20 it is 20, and
            // only the handler for 20 hides the indicator, whatever state the other ids are in.
            getIcUnitStr = split[split.length - 1];
            String unit = split[i];
            if (TextUtils.isEmpty(unit)) continue;
            mModel.getIcCardList(xqId, unit)
                    .delay(i * 200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<List<CardInfoEntity>>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<List<CardInfoEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                            if (baseJsonBaseEntityBaseJson.isSuccess()) {
                                BaseEntity<List<CardInfoEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    List<UserCard> cards = new ArrayList<>();
                                    // That id's stored cards are cleared, and only cards with
                                    // non-empty data are kept. Each kept card is tagged with the
                                    // id and the stored user's shanqu value.
                                    mLiteOrmHelper.deleteCardInfo(unit);
                                    List<CardInfoEntity> info = result.getInfo();
                                    for (CardInfoEntity cardInfoEntity : info) {
                                        if (cardInfoEntity.getCardList() != null) {
                                            for (UserCard card : cardInfoEntity.getCardList()) {
                                                card.setDt_id(unit);
                                                if (card.getData() != null && !card.getData().isEmpty()) {
                                                    card.setFirstShanQu(shanqu);
                                                    cards.add(card);
                                                }
                                            }
                                        }
                                    }
                                    mLiteOrmHelper.saveCardInfoList(cards)
                                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                            .subscribe(new Consumer<Integer>() {
                                                @Override
                                                public void accept(Integer integer) throws Exception {
                                                    KLog.w("saveCardInfoList integer = " + integer);
                                                }
                                            });
                                }
                            }
                            // Runs whether or not the response succeeded, so a rejected answer for
                            // the last id still ends the reload indicator.
                            if (unit.equals(getIcUnitStr)) {
                                mRootView.hideReLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            if (unit.equals(getIcUnitStr)) {
                                mRootView.hideReLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Shared across getIcCardList calls; each call overwrites it with its own last id.
     */
    private String getIcUnitStr = "";

    /**
     * Sends every controller id in one request, joined with commas and not de-duplicated; a null
     * id is appended as the text null. On success the whole local delete table is cleared. It is
     * then refilled with the users of each dtIds entry, each stamped with that entry's dt_mac_id.
     */
    private void getDelDataList(List<NewControlEntity> newControlList) {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        String xqId = userInfoEntity.getId();
        if (newControlList == null || newControlList.size() == 0) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (NewControlEntity newControlEntity : newControlList) {
            stringBuilder.append(newControlEntity.getId()).append(",");
        }
        // The list is non-empty here, so at least one comma was appended and cutting the last
        // character leaves the joined ids; ids 12 and 15 give 12,15.
        String datas = stringBuilder.substring(0, stringBuilder.length() - 1);
        mModel.getDelUserDataList(xqId, datas)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<DelDataListEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<DelDataListEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<DelDataListEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                // Cleared as soon as the result succeeds, before the list is
                                // checked, so an empty answer leaves no delete entries stored.
                                mLiteOrmHelper.deleteDelData();
                                List<DelDataListEntity> info = result.getInfo();
                                if (info != null && !info.isEmpty()) {
                                    List<DelDataEntity> delDatas = new ArrayList<>();
                                    for (DelDataListEntity dataListEntity : info) {
                                        List<DelDataListEntity.DelData> dtIds = dataListEntity.getDtIds();
                                        if (dtIds != null && !dtIds.isEmpty()) {
                                            for (DelDataListEntity.DelData delData : dtIds) {
                                                int dt_mac_id = delData.getDt_mac_id();
                                                List<DelDataEntity> userList = delData.getUserList();
                                                if (userList != null && !userList.isEmpty()) {
                                                    for (DelDataEntity delDataEntity : userList) {
                                                        delDataEntity.setDt_mac_id(dt_mac_id);
                                                        delDatas.add(delDataEntity);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    mLiteOrmHelper.saveDelDataList(delDatas);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Filters finger entries down to the ones that need downloading, then downloads them in
     * batches of 20, one batch every 150 ms. An entry uses its finger URL, or its zhiwen URL when
     * that is empty. It is dropped if neither is set, if the cached file already exists, or if an
     * earlier kept entry has the same URL.
     */
    private void saveFingerDatas(List<SyncDataEntity> fingerCard) {
        //先过滤重复数据
        List<SyncDataEntity> datas = new ArrayList<>();
        for (SyncDataEntity syncDataEntity : fingerCard) {
            boolean isFinger = false;
            // The cache directory depends on the current activity from mAppManager and is looked
            // up again for every entry.
            File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
            String fingerUrl = "";
            if (TextUtils.isEmpty(syncDataEntity.getFinger_url()))
                fingerUrl = syncDataEntity.getZhiwen_url();
            else
                fingerUrl = syncDataEntity.getFinger_url();
            if (TextUtils.isEmpty(fingerUrl)) continue;
            // Name rule shared with saveFinger: the Base64 of the URL, cut to its last
            // ENCODE_LENGTH characters. The file sits directly in the cache directory as FingerDir
            // plus that text plus two underscores, with no path separator after FingerDir.
            String fingerEncode = EncodeUtils.base64Encode2String(fingerUrl.getBytes());
            if (fingerEncode.length() > ENCODE_LENGTH) {
                fingerEncode = fingerEncode.substring(fingerEncode.length() - ENCODE_LENGTH, fingerEncode.length());
            }
            if (com.blankj.utilcode.util.FileUtils.isFileExists(new File(cacheDirectory, "FingerDir" + fingerEncode + "__"))) continue;
            // A linear scan over the kept entries, using the same finger-else-zhiwen choice, so
            // two entries with one URL produce a single download.
            for (SyncDataEntity entity : datas) {
                String finger_url = "";
                if (TextUtils.isEmpty(entity.getFinger_url()))
                    finger_url = entity.getZhiwen_url();
                else
                    finger_url = entity.getFinger_url();
                if (!TextUtils.isEmpty(finger_url)) {
                    if (finger_url.equals(fingerUrl)) {
                        isFinger = true;
                        break;
                    }
                }
            }
            if (!isFinger) {
                datas.add(syncDataEntity);
            }
        }
        if (datas.isEmpty()) return;
        int size = datas.size();
        int delayNumber = 0;
        // For example, 45 kept entries give batches starting at 0, 20 and 40, delayed by 0, 150
        // and 300 ms. The last batch stops at index 44 through the bound check.
        for (int i = 0; i < size; i = i + 20) {
            Observable.just(i)
                    .delay(delayNumber*150, TimeUnit.MILLISECONDS)
                    .map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(Integer integer) throws Exception {
                            for (int j = 0; j < 20; j++) {
                                if (integer + j < size)
                                    saveFinger(datas.get(integer + j));
                            }
                            // The returned value is ignored; each saveFinger call starts its own
                            // download and returns at once.
                            return 20;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
            delayNumber++;
        }
    }

    /**
     * Face counterpart of saveFingerDatas. Entries with no face URL, an already cached file, or a
     * repeated URL are dropped. The rest are downloaded in batches of 20 spaced 250 ms apart.
     */
    private void saveFaceDatas(List<SyncDataEntity> faceCard) {
        List<SyncDataEntity> datas = new ArrayList<>();
        File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        for (SyncDataEntity syncDataEntity : faceCard) {
            boolean isFace = false;
            if (TextUtils.isEmpty(syncDataEntity.getFace_url())) continue;
            String finger_name = EncodeUtils.base64Encode2String(syncDataEntity.getFace_url().getBytes());
            if (finger_name.length() > ENCODE_LENGTH) {
                finger_name = finger_name.substring(finger_name.length() - ENCODE_LENGTH, finger_name.length());
            }
            // Must match the path that saveFace writes: FaceDir, a separator, then the cut Base64
            // name wrapped in underscores, ending in .jpg. If the two drift apart, this check
            // never finds the file and every sync downloads it again.
            if (com.blankj.utilcode.util.FileUtils.isFileExists(new File(cacheDirectory, "FaceDir" + File.separator + "_" + finger_name + "_.jpg")))
                continue;
            for (SyncDataEntity entity : datas) {
                // Every kept entry has a non-empty face URL, because empty ones were skipped
                // above, so equals is not called on null here.
                if (entity.getFace_url().equals(syncDataEntity.getFace_url())) {
                    isFace = true;
                    break;
                }
            }
            if (!isFace) {
                datas.add(syncDataEntity);
            }
        }
        if (datas.isEmpty()) return;
        int size = datas.size();
        int delayNumber = 0;
        // For example, 25 entries give two batches: indices 0 to 19 at once, and 20 to 24 after
        // 250 ms.
        for (int i = 0; i < size; i = i + 20) {
            Observable.just(i)
                    .delay(delayNumber*250, TimeUnit.MILLISECONDS)
                    .map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(Integer integer) throws Exception {
                            for (int j = 0; j < 20; j++) {
                                if (integer + j < size)
                                    saveFace(datas.get(integer + j));
                            }
                            return 20;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
            delayNumber++;
        }
    }

    /**
     * Downloads one face image to its cache path on an io thread. An empty URL emits an empty
     * string instead of making a request. The resulting path is only logged, and the chain is not
     * bound to the view's lifecycle.
     */
    private void saveFace(SyncDataEntity syncDataEntity) {
        Observable.just(syncDataEntity)
                .flatMap(new Function<SyncDataEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(SyncDataEntity syncDataEntity) throws Exception {
                        if (TextUtils.isEmpty(syncDataEntity.getFace_url()))
                            return Observable.just("");
                        File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                        String face_url = syncDataEntity.getFace_url();
                        String face_name = EncodeUtils.base64Encode2String(face_url.getBytes());
                        if (face_name.length() > ENCODE_LENGTH) {
                            face_name = face_name.substring(face_name.length() - ENCODE_LENGTH, face_name.length());
                        }
                        File face_file = new File(cacheDirectory, "FaceDir" + File.separator + "_" + face_name + "_.jpg");
                        // downloadFingerFileToFile is used for faces as well as fingers; it emits
                        // a String that is logged as the saved path.
                        return mModel.downloadFingerFileToFile(face_url, face_file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        KLog.w(" saveFace fingerFile = " + path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Downloads one finger or zhiwen file, choosing the URL the same way saveFingerDatas does; an
     * entry with neither URL emits an empty string.
     */
    private void saveFinger(SyncDataEntity syncDataEntity) {
        Observable.just(syncDataEntity)
                .flatMap(new Function<SyncDataEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(SyncDataEntity syncDataEntity) throws Exception {
                        File cacheDirectory = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
                        String fingerUrl = "";
                        if (TextUtils.isEmpty(syncDataEntity.getFinger_url()))
                            fingerUrl = syncDataEntity.getZhiwen_url();
                        else
                            fingerUrl = syncDataEntity.getFinger_url();
                        if (TextUtils.isEmpty(fingerUrl)) return Observable.just("");
                        String fingerEncode = EncodeUtils.base64Encode2String(fingerUrl.getBytes());
                        if (fingerEncode.length() > ENCODE_LENGTH) {
                            fingerEncode = fingerEncode.substring(fingerEncode.length() - ENCODE_LENGTH, fingerEncode.length());
                        }
                        // Must stay identical to the name checked in saveFingerDatas; otherwise
                        // cached files are never found and are downloaded again.
                        File file = new File(cacheDirectory, "FingerDir" + fingerEncode + "__");
                        return mModel.downloadFingerFileToFile(fingerUrl, file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        KLog.w(" saveFinger fingerFile = " + path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends all controller ids in one request and replaces the charge card table with every
     * returned card that has data. deleteChargeCardInfo clears the old rows, and the new cards are
     * stored through saveCardInfoList, the same call that getIcCardList uses.
     */
    private void getUserChargeCardList(List<NewControlEntity> newControlList) {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        if (newControlList == null || newControlList.size() == 0) return;
        StringBuilder stringBuilder = new StringBuilder();
        for (NewControlEntity newControlEntity : newControlList) {
            stringBuilder.append(newControlEntity.getId()).append(",");
        }
        String ids = "";
        if (stringBuilder.length() > 0) {
            ids = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        // ids can still be empty when the only id is empty: one entity with an empty id builds a
        // single comma, which is cut to nothing.
        if (TextUtils.isEmpty(ids)) return;
        mModel.getUserChargeCardList(xqId, ids)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<CardInfoEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<CardInfoEntity>>> baseJsonBaseEntityBaseJson) throws Exception {
                        if (baseJsonBaseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<CardInfoEntity>> result = baseJsonBaseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<UserCard> userCards = new ArrayList<>();
                                mLiteOrmHelper.deleteChargeCardInfo();
                                List<CardInfoEntity> info = result.getInfo();
                                for (CardInfoEntity cardInfoEntity : info) {
                                    if (cardInfoEntity.getCardList() != null) {
                                        for (UserCard card : cardInfoEntity.getCardList()) {
                                            if (card.getData() != null && !card.getData().isEmpty()) {
                                                userCards.add(card);
                                            }
                                        }
                                    }
                                }
                                mLiteOrmHelper.saveCardInfoList(userCards)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                KLog.w("saveChargeCardInfoList integer = " + integer);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reports face sync results. The stored face dt id text is split on commas. For each dt id
     * that has a stored state id, that state id is posted with the fixed value 4. A success clears
     * that id's state id and also the whole stored dt id list.
     */
    public void postFaceState() {
        ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.size() > 0) {
            String xqId = userInfoEntity.get(0).getId();
            //获取头像上传key
            String syncFaceDtId = mSpUtilsHelper.getSyncFaceDtId();
            if (TextUtils.isEmpty(syncFaceDtId)) return;
            // delay shifts all ids together by 100 ms; each id's post then runs as its own
            // request.
            Observable.fromArray(syncFaceDtId.split(",")).delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            String dtid = s;
                            // A dt id with no stored state id has nothing to report and is
                            // skipped; the other ids still run.
                            String face_state_id = mSpUtilsHelper.getFaceStateId(dtid);
                            if (TextUtils.isEmpty(face_state_id)) return;
                            mModel.postFaceState(xqId, face_state_id, dtid, "4")
                                    .subscribeOn(Schedulers.io())
                                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                            if (baseEntityBaseJson.isSuccess()) {
                                                BaseEntity result = baseEntityBaseJson.getResult();
                                                if (result.isSuccess()) {
                                                    mSpUtilsHelper.setSyncFaceStateId(dtid, "");
                                                    mSpUtilsHelper.setSyncFaceDtId("");
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Reports the locally stored control and face version strings when they differ from the
     * editions saved in the user info. An empty local control version sends nothing; an empty face
     * version is sent as an empty string. For example, local control V2, no face version, and
     * stored editions V1 and null send V2 with an empty face version, since the empty string does
     * not equal null.
     */
    private void postControlVersion() {
        String controlVersion = mSpUtilsHelper.getControlVersion();
        String faceVersion = mSpUtilsHelper.getFaceVersion();
        ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.size() > 0) {
            UserInfoEntity infoEntity = userInfoEntity.get(0);
            String xqId = infoEntity.getId();
            String controlEdition = infoEntity.getControlEdition();
            String faceEdition = infoEntity.getFaceEdition();
            if (TextUtils.isEmpty(controlVersion)) return;
            if (TextUtils.isEmpty(faceVersion)) faceVersion = "";
            if (controlVersion.equals(controlEdition) && faceVersion.equals(faceEdition)) return;
            mModel.setControlVersion(xqId, controlVersion, faceVersion)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        // The response is not inspected; the comparison is made again the next
                        // time getNewControlList runs.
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

    /**
     * Makes the same face state report as postFaceState, from the same stored keys and with the
     * same clearing on success.
     */
    public void postDelState() {
        ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.size() > 0) {
            String xqId = userInfoEntity.get(0).getId();
            //获取头像上传key
            String syncFaceDtId = mSpUtilsHelper.getSyncFaceDtId();
            if (TextUtils.isEmpty(syncFaceDtId)) return;
            Observable.fromArray(syncFaceDtId.split(",")).delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            String dtid = s;
                            String face_state_id = mSpUtilsHelper.getFaceStateId(dtid);
                            if (TextUtils.isEmpty(face_state_id)) return;
                            mModel.postFaceState(xqId, face_state_id, dtid, "4")
                                    .subscribeOn(Schedulers.io())
                                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                            if (baseEntityBaseJson.isSuccess()) {
                                                BaseEntity result = baseEntityBaseJson.getResult();
                                                if (result.isSuccess()) {
                                                    mSpUtilsHelper.setSyncFaceStateId(dtid, "");
                                                    mSpUtilsHelper.setSyncFaceDtId("");
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Reports processed delete batches. Stored entries are a dt_mac_id and a dt id joined by an
     * underscore, separated by commas, so 7_12 gives dt_mac_id 7 and dt id 12. Entries with fewer
     * than two parts, or with no stored new id, are skipped. Each remaining pair is posted at
     * once, and a success clears only that pair's new id and leaves the entry list in place.
     */
    public void postDelDataState() {
        ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.size() > 0) {
            String xqId = userInfoEntity.get(0).getId();
            String unitId = mSpUtilsHelper.getDelUnitId();
            if (TextUtils.isEmpty(unitId)) return;
            String[] splits = unitId.split(",");
            for (String split : splits) {
                String[] dts = split.split("_");
                if (dts.length < 2) continue;
                String dtmacid = dts[0];
                String dtid = dts[1];
                String delNewId = mSpUtilsHelper.getDelNewId(dtmacid, dtid);
                if (TextUtils.isEmpty(delNewId)) continue;
                mModel.postDelDataState(xqId, delNewId, dtmacid, dtid)
                        .subscribeOn(Schedulers.io())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                if (baseEntityBaseJson.isSuccess()) {
                                    BaseEntity result = baseEntityBaseJson.getResult();
                                    if (result != null && result.isSuccess()) {
                                        mSpUtilsHelper.clearDelNewId(dtmacid, dtid);
                                    }
                                }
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

    /**
     * Reports downloaded user cards per dt id. Each dt id's stored text lists userId:cardId pairs,
     * which are grouped by card id so one request per card carries all its user ids. For example,
     * u1:c9,u2:c9,u3:c4 gives c9 with u1,u2 and c4 with u3. Pairs without exactly two parts are
     * dropped.
     */
    public void postUserCardState() {
        ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.size() > 0) {
            String xqId = userInfoEntity.get(0).getId();
            String unitId = mSpUtilsHelper.getCardUnitId();
            if (TextUtils.isEmpty(unitId)) return;
            Observable.fromArray(unitId.split(",")).delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            String dtid = s;
                            // A dt id with no stored card text is skipped; the remaining ids still
                            // run.
                            String downUserCardId = mSpUtilsHelper.getDownUserCardId(dtid);
                            if (TextUtils.isEmpty(downUserCardId)) return;
                            Map<String, String> cardState = new HashMap<>();
                            String[] cardSplit = downUserCardId.split(",");
                            for (int i = 0; i < cardSplit.length; i++) {
                                String card = cardSplit[i];
                                String[] cardStates = card.split(":");
                                if (cardStates.length == 2) {
                                    String cardId = cardStates[1];
                                    if (cardState.containsKey(cardId)) {
                                        cardState.put(cardStates[1], cardState.get(cardStates[1]) + "," + cardStates[0]);
                                    } else {
                                        cardState.put(cardStates[1], cardStates[0]);
                                    }
                                }
                            }
                            // HashMap order is unspecified, so the card requests go out in no
                            // fixed order.
                            Set<String> keys = cardState.keySet();
                            for (String key : keys) {
                                String userId = cardState.get(key);
                                mModel.postUserCardState(xqId, key, dtid, userId)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                            @Override
                                            public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                                if (baseEntityBaseJson.isSuccess()) {
                                                    BaseEntity result = baseEntityBaseJson.getResult();
                                                    if (result.isSuccess()) {
                                                        // A success for any one card clears the whole stored
                                                        // pair text for this dt id and the stored dt id
                                                        // list.
                                                        mSpUtilsHelper.saveDownUserCardId(dtid, "", "");
                                                        mSpUtilsHelper.saveCardUnit("");
                                                    }
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Reports charge writes. Stored entries are dt_mac_id:dt_id separated by commas, each with a
     * stored new id. An entry without a colon makes the index 1 lookup throw, which stops the
     * remaining entries and lands in the outer error consumer. A success clears that pair's new id
     * and the whole stored entry list.
     */
    public void postUserChargeState() {
        ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
        if (userInfoEntity != null && userInfoEntity.size() > 0) {
            String xqId = userInfoEntity.get(0).getId();
            String userChargeDMacId = mSpUtilsHelper.getUserChargeDMacId();
            if (TextUtils.isEmpty(userChargeDMacId)) return;
            Observable.fromArray(userChargeDMacId.split(",")).delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            String dt_mac_id = s.split(":")[0];
                            String dt_id = s.split(":")[1];
                            String charge_new_id = mSpUtilsHelper.getUserChargeNewId(dt_mac_id, dt_id);
                            if (TextUtils.isEmpty(charge_new_id)) return;
                            mModel.postUserChargeState(xqId, charge_new_id, dt_id, dt_mac_id)
                                    .subscribeOn(Schedulers.io())
                                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                            if (baseEntityBaseJson.isSuccess()) {
                                                BaseEntity result = baseEntityBaseJson.getResult();
                                                if (result.isSuccess()) {
                                                    mSpUtilsHelper.clearUserChargeNewId(dt_mac_id, dt_id);
                                                    mSpUtilsHelper.saveUserChargeDMacId("", "");
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts the single stored charge id and clears it only after a successful result, so a failed
     * post leaves it for the next call.
     */
    public void postChargeState() {
        String chargeId = mSpUtilsHelper.getChargeId();
        if (TextUtils.isEmpty(chargeId)) return;
        mModel.postChargeState(chargeId)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity result = baseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                mSpUtilsHelper.clearChargeId();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Makes two independent reports in one call. The stored RoomPb key is sent with a final flag
     * of 1 and the RoomOpen key with -1, both with the fixed value 2 and the stored user name.
     * Each key is cleared only by its own success. Missing user info returns from the whole
     * method, which skips the second report too.
     */
    public void postRoomState() {
        String roomPbKey = mSpUtilsHelper.getRoomPbKey();
        if (!TextUtils.isEmpty(roomPbKey)) {
            ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
            if (userInfoEntity == null || userInfoEntity.size() <= 0) return;
            String xqId = userInfoEntity.get(0).getId();
            String userName = mSpUtilsHelper.getUserName();
            mModel.postRoomState(xqId, roomPbKey, "2", userName, "1")
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mSpUtilsHelper.clearRoomPb();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
        String roomOpenKey = mSpUtilsHelper.getRoomOpenKey();
        if (!TextUtils.isEmpty(roomOpenKey)) {
            ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
            if (userInfoEntity == null || userInfoEntity.size() <= 0) return;
            String xqId = userInfoEntity.get(0).getId();
            String userName = mSpUtilsHelper.getUserName();
            mModel.postRoomState(xqId, roomOpenKey, "2", userName, "-1")
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mSpUtilsHelper.clearRoomOpen();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Reports locally recorded PB card rows of type 1 and type 2 as two batches. For each batch
     * the menpai, newid and user name values are joined into three parallel comma lists. So two
     * rows A/1/x and B/2/y send A,B with 1,2 and x,y. Type 1 is sent with a final flag of 1 and
     * type 2 with -1, and a success clears that type's rows.
     */
    public void postCardPBState() {
        List<PBCardEntity> cardPbs = mLiteOrmHelper.getCardPB("1");
        if (!cardPbs.isEmpty()) {
            ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
            if (userInfoEntity == null || userInfoEntity.size() <= 0) return;
            String xqId = userInfoEntity.get(0).getId();
            String userName = mSpUtilsHelper.getUserName();
            StringBuilder menpai = new StringBuilder();
            StringBuilder newid = new StringBuilder();
            StringBuilder user_name = new StringBuilder();
            for (PBCardEntity cardEntity : cardPbs) {
                menpai.append(cardEntity.getMenpai()).append(",");
                newid.append(cardEntity.getNewid()).append(",");
                user_name.append(cardEntity.getUser_name()).append(",");
            }
            // The list is non-empty here, so each builder ends with a comma that setLength
            // removes.
            menpai.setLength(menpai.length() - 1);
            newid.setLength(newid.length() - 1);
            user_name.setLength(user_name.length() - 1);
            // Because of observeOn, the database clear in the success handler runs on the main
            // thread.
            mModel.postCardPBState(xqId, menpai.toString(), user_name.toString(), newid.toString(), "1", userName, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mLiteOrmHelper.clearCardDB("1");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
        List<PBCardEntity> cardPbs1 = mLiteOrmHelper.getCardPB("2");
        if (!cardPbs1.isEmpty()) {
            ArrayList<UserInfoEntity> userInfoEntity = mLiteOrmHelper.getUserInfo();
            if (userInfoEntity == null || userInfoEntity.size() <= 0) return;
            String xqId = userInfoEntity.get(0).getId();
            String userName = mSpUtilsHelper.getUserName();
            StringBuilder menpai = new StringBuilder();
            StringBuilder newid = new StringBuilder();
            StringBuilder user_name = new StringBuilder();
            for (PBCardEntity cardEntity : cardPbs1) {
                menpai.append(cardEntity.getMenpai()).append(",");
                newid.append(cardEntity.getNewid()).append(",");
                user_name.append(cardEntity.getUser_name()).append(",");
            }
            menpai.setLength(menpai.length() - 1);
            newid.setLength(newid.length() - 1);
            user_name.setLength(user_name.length() - 1);
            mModel.postCardPBState(xqId, menpai.toString(), user_name.toString(), newid.toString(), "1", userName, "-1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mLiteOrmHelper.clearCardDB("2");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * For each controller, downloads user charge data by unit and marks every entry as type 1. It
     * then replaces the stored type 1 charge rows of that unit with the entries that have write
     * data. Requests are merged with flatMap, so their handlers run in any order.
     */
    private void loadUserCardChargeInfo(List<NewControlEntity> newControlEntityList) {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        Observable.fromArray(newControlEntityList.toArray(new NewControlEntity[0]))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(new Function<NewControlEntity, ObservableSource<BaseJson<BaseEntity<List<ChargeInfoEntity>>>>>() {
                    @Override
                    public ObservableSource<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> apply(NewControlEntity newControlEntity) throws Exception {
                        // The unit is sent as it is, without the area prefix that
                        // getNewControlCard adds.
                        return mModel.downloadUserCardCharge(xqId, newControlEntity.getUnit());
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<ChargeInfoEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<ChargeInfoEntity>>> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<ChargeInfoEntity>> result = baseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<ChargeInfoEntity> info = result.getInfo();
                                if (info == null || info.size() == 0) return;
                                List<ChargeInfoEntity> charges = new ArrayList<>();
                                String unit = "";
                                for (ChargeInfoEntity chargeInfoEntity : info) {
                                    //userCharge
                                    chargeInfoEntity.setType("1");
                                    unit = chargeInfoEntity.getUnit();
                                    String writeCardData = chargeInfoEntity.getWriteCardData();
                                    if (!TextUtils.isEmpty(writeCardData)) {
                                        charges.add(chargeInfoEntity);
                                    }
                                }
                                // The delete uses the unit of the last entry in the response and
                                // only touches type 1 rows.
                                if (!TextUtils.isEmpty(unit))
                                    mLiteOrmHelper.deleteChargeCardInfoList(unit, "1");
                                mLiteOrmHelper.saveChargeCardInfoList(charges)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                KLog.w("saveChargeCardInfoList integer = " + integer);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Like loadUserCardChargeInfo, but it requests by the controller id parsed as an int, marks
     * entries as type 2 and copies dy_id into unit before the same delete and save. A non-numeric
     * id makes parseInt throw, which ends the whole stream in the error consumer.
     */
    private void loadManagerCardChargeInfo(List<NewControlEntity> newControlEntityList) {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        Observable.fromArray(newControlEntityList.toArray(new NewControlEntity[0]))
                .delay(100, TimeUnit.MILLISECONDS)
                .flatMap(new Function<NewControlEntity, ObservableSource<BaseJson<BaseEntity<List<ChargeInfoEntity>>>>>() {
                    @Override
                    public ObservableSource<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> apply(NewControlEntity newControlEntity) throws Exception {
                        return mModel.downloadManagerCardCharge(xqId, Integer.parseInt(newControlEntity.getId()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<BaseJson<BaseEntity<List<ChargeInfoEntity>>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<List<ChargeInfoEntity>>> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<List<ChargeInfoEntity>> result = baseEntityBaseJson.getResult();
                            if (result.isSuccess()) {
                                List<ChargeInfoEntity> info = result.getInfo();
                                if (info == null || info.size() == 0) return;
                                List<ChargeInfoEntity> charges = new ArrayList<>();
                                String unit = "";
                                for (ChargeInfoEntity chargeInfoEntity : info) {
                                    //managerCharge
                                    chargeInfoEntity.setType("2");
                                    // The unit field of type 2 rows holds dy_id, and the delete
                                    // below is keyed on it.
                                    chargeInfoEntity.setUnit(chargeInfoEntity.getDy_id());
                                    unit = chargeInfoEntity.getUnit();
                                    String writeCardData = chargeInfoEntity.getWriteCardData();
                                    if (!TextUtils.isEmpty(writeCardData)) {
                                        charges.add(chargeInfoEntity);
                                    }
                                }
                                if (!TextUtils.isEmpty(unit))
                                    mLiteOrmHelper.deleteChargeCardInfoList(unit, "2");
                                mLiteOrmHelper.saveChargeCardInfoList(charges)
                                        .subscribeOn(Schedulers.io())
                                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                                        .subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                KLog.w("saveChargeCardInfoList integer = " + integer);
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Delegates to Utils.isAnZ with the preferences helper; the presenter keeps no state for it.
     */
    public boolean isAnZ() {
        return Utils.isAnZ(mSpUtilsHelper);
    }

    /**
     * Delegates to Utils.isNewControlArea, which is given the local database helper.
     */
    public boolean isAreaUnit() {
        return Utils.isNewControlArea(mLiteOrmHelper);
    }

    /**
     * Refreshes the stored user info from the server and enforces the account state. A code 0
     * result replaces the local user info. For isNew 2, the control and face editions are copied
     * into preferences and into the UdpHelp instance. If is_lose is anything but 0, or user_state
     * is empty or 2, a message is shown, the database and preferences are wiped, and LoginActivity
     * starts. This chain is not bound to the view's lifecycle.
     */
    public void getXiaoqiInfo() {
        ArrayList<UserInfoEntity> userInfo = mLiteOrmHelper.getUserInfo();
        String user_name = mSpUtilsHelper.getUserName();
        if (userInfo == null || userInfo.size() <= 0) return;
        UserInfoEntity userInfoEntity = userInfo.get(0);
        mModel.getBaseInfo(userInfoEntity.getId(), user_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJson<BaseEntity<UserInfoEntity>>>() {
                    @Override
                    public void accept(BaseJson<BaseEntity<UserInfoEntity>> baseEntityBaseJson) throws Exception {
                        if (baseEntityBaseJson.isSuccess()) {
                            BaseEntity<UserInfoEntity> result = baseEntityBaseJson.getResult();
                            // This check uses getCode() == 0 rather than the isSuccess() check
                            // that the other handlers use.
                            if (result.getCode() == 0) {
                                UserInfoEntity userInfoEntity = result.getInfo();
                                // For one specific addUser value, the shared UdpHelp default field
                                // is set to a fixed value; nothing here sets it back.
                                if ("YUNGTAY".equals(userInfoEntity.getAddUser())) {
                                    UdpHelp.DEFAULT_SHOUDONG_TIME = "1770";
                                }
                                // The new info is saved before the account checks, so the wipe for
                                // a locked account below also removes what was just saved.
                                mLiteOrmHelper.deleteUserInfo();
                                mLiteOrmHelper.saveUserInfo(userInfoEntity);
                                mSpUtilsHelper.setUserState(userInfoEntity.getUser_state());
                                if ("2".equals(userInfoEntity.getIsNew())) {
                                    if (!TextUtils.isEmpty(userInfoEntity.getControlEdition())) {
                                        String controlEdition = userInfoEntity.getControlEdition();
                                        mSpUtilsHelper.setControlVersion(controlEdition);
                                        // Both calls pass the same fixed string to getInstance.
                                        // The edition is also kept in preferences, where
                                        // postControlVersion reads it.
                                        UdpHelp.getInstance(MyApplication.getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setControlVersion(controlEdition);
                                    }
                                    if (!TextUtils.isEmpty(userInfoEntity.getFaceEdition())) {
                                        String faceEdition = userInfoEntity.getFaceEdition();
                                        mSpUtilsHelper.setFaceVersion(faceEdition);
                                        UdpHelp.getInstance(MyApplication.getContext(), "ZWhlJ3hvZmdkZWhzZ2dnKHd6ZnBjdXxw").setFaceVersion(faceEdition);
                                    }
                                }
                                // A null is_lose also counts as locked, because only the exact
                                // text 0 passes.
                                if (!"0".equals(userInfoEntity.getIs_lose())) {
                                    //弹出提示
                                    mRootView.showMessage("当前项目被冻结");
                                    mLiteOrmHelper.clearALL();
                                    mSpUtilsHelper.clearAll();
                                    mAppManager.startActivity(LoginActivity.class);
                                } else {
                                    // An active account has a non-empty user_state other than 2,
                                    // and in that case nothing further happens.
                                    if (TextUtils.isEmpty(userInfoEntity.getUser_state())) {
                                        mRootView.showMessage("账号已被删除");
                                        mLiteOrmHelper.clearALL();
                                        mSpUtilsHelper.clearAll();
                                        mAppManager.startActivity(LoginActivity.class);
                                    } else if ("2".equals(userInfoEntity.getUser_state())) {
                                        mRootView.showMessage("账号已被冻结");
                                        mLiteOrmHelper.clearALL();
                                        mSpUtilsHelper.clearAll();
                                        mAppManager.startActivity(LoginActivity.class);
                                    }
                                }
                            }
                        } else {
                            // A failed BaseJson only shows a network message; stored data is left
                            // as it was.
                            mRootView.showMessage("访问网络异常");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * voicePre holds entries "id:mac:v0,v1,v2,v3" separated by "-". The values are sent in reverse
     * order, so "12:3:a,b,c,d" sends d, c, b, a. Each entry needs at least four comma values. One
     * success clears the whole stored voicePre.
     */
    public void postVoiceSet() {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        String voicePre = mSpUtilsHelper.getVoicePre();
        if (!TextUtils.isEmpty(voicePre)) {
            String[] voicePres = voicePre.split("-");
            for (String pre : voicePres) {
                String[] pres = pre.split(":");
                // An entry with fewer than three colon parts returns from the whole method, so
                // later entries and the voice content upload below are skipped.
                if (pres.length < 3) return;
                String dtId = pres[0];
                String dtMacId = pres[1];
                String[] voice = pres[2].split(",");
                // Each entry becomes its own request, started at once without waiting for the
                // others.
                mModel.postVoicePre(xqId, dtId, dtMacId, voice[3], voice[2], voice[1], voice[0])
                        .subscribeOn(Schedulers.io())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                if (baseEntityBaseJson.isSuccess()) {
                                    BaseEntity result = baseEntityBaseJson.getResult();
                                    if (result.isSuccess()) {
                                        mSpUtilsHelper.saveVoicePre("");
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
        String voiceContent = mSpUtilsHelper.getVoiceContent();
        if (!TextUtils.isEmpty(voiceContent)) {
            String[] voiceContents = voiceContent.split("-");
            // Each content entry is "id:mac:voiceIds:contents". Parts after the fourth are ignored, and a
            // short entry ends the method. One success clears the whole stored content.
            for (String content : voiceContents) {
                String[] cons = content.split(":");
                if (cons.length < 4) return;
                String dtId = cons[0];
                String dtMacId = cons[1];
                String voiceIds = cons[2];
                String voiceTexts = cons[3];
                mModel.postVoiceContent(xqId, dtId, dtMacId, voiceIds, voiceTexts)
                        .subscribeOn(Schedulers.io())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                            @Override
                            public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                                if (baseEntityBaseJson.isSuccess()) {
                                    BaseEntity result = baseEntityBaseJson.getResult();
                                    if (result.isSuccess()) {
                                        mSpUtilsHelper.saveVoiceContent("");
                                    }
                                }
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

    /**
     * Reads pending finger state rows of kind 1 and reports them; nothing happens when there are
     * none.
     */
    public void postTongBuFinger() {
        mLiteOrmHelper.getFingerStateList(1)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans == null || fingerBeans.size() <= 0) return;
                        editAllFingerState(fingerBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void editAllFingerState(List<FingerBean> fingerBeans) {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        // One request per row, all started together. Each accepted row is deleted on its own, so
        // rejected rows stay for the next call.
        for (FingerBean fingerBean : fingerBeans) {
            mModel.editFingerState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), fingerBean.getCard_state())
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mLiteOrmHelper.deleteFingerState(fingerBean);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Same as postTongBuFinger for rows of kind 2, except the list is handed over on the main
     * thread before the requests start.
     */
    public void postTongBuZhiWen() {
        mLiteOrmHelper.getFingerStateList(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<List<FingerBean>>() {
                    @Override
                    public void accept(List<FingerBean> fingerBeans) throws Exception {
                        if (fingerBeans == null || fingerBeans.size() <= 0) return;
                        editAllZhiWenState(fingerBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void editAllZhiWenState(List<FingerBean> fingerBeans) {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        // Each row's request runs independently, and only an accepted row is deleted.
        for (FingerBean fingerBean : fingerBeans) {
            mModel.editZhiWenState(xqId, fingerBean.getCard_id(), fingerBean.getFinger_mac(), fingerBean.getCard_state())
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mLiteOrmHelper.deleteFingerState(fingerBean);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Reports locally recorded single-room deletions with one request per stored DelRoomEntity,
     * and deletes each row once its own request succeeds.
     */
    public void postDelOneRooms() {
        List<UserInfoEntity> infoEntities = mLiteOrmHelper.getUserInfo();
        if (infoEntities == null || infoEntities.size() <= 0) return;
        String xqId = infoEntities.get(0).getId();
        ArrayList<DelRoomEntity> delRooms = mLiteOrmHelper.getDelRooms();
        if (delRooms == null || delRooms.isEmpty()) return;
        for (DelRoomEntity delRoomEntity : delRooms) {
            mModel.editDelOneRooms(xqId, delRoomEntity.getUserId(), delRoomEntity.getDt_mac_id(), delRoomEntity.getMenpai(), delRoomEntity.getDtId())
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity> baseEntityBaseJson) throws Exception {
                            if (baseEntityBaseJson.isSuccess()) {
                                BaseEntity result = baseEntityBaseJson.getResult();
                                if (result.isSuccess()) {
                                    mLiteOrmHelper.deleteDelRooms(delRoomEntity);
                                }
                            }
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
