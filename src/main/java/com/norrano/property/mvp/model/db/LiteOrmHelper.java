/*
 * Keeps the device's local data in one LiteOrm database file and gives each stored entity type its
 * own get, save and delete methods. Every method goes through the single mLiteOrm handle made in
 * the constructor. closeLite releases that handle and sets it to null, so no other method may run
 * after it. Reads and writes run synchronously on the calling thread. The methods that return an
 * Observable only wrap a list or count that Observable.just has already computed. Rows are picked
 * by equality on columns such as dt_mac_id, dtNumber, type or unit, and clearALL empties most of
 * the tables these methods use in one pass.
 */
package com.norrano.property.mvp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataEntity;
import com.norrano.property.mvp.model.entity.DelRoomEntity;
import com.norrano.property.mvp.model.entity.EELog;
import com.norrano.property.mvp.model.entity.EditStateBean;
import com.norrano.property.mvp.model.entity.ElevatorBean;
import com.norrano.property.mvp.model.entity.FaceXMT;
import com.norrano.property.mvp.model.entity.Finger;
import com.norrano.property.mvp.model.entity.FingerBean;
import com.norrano.property.mvp.model.entity.FingerCoverBean;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.KouKaElevatorBean;
import com.norrano.property.mvp.model.entity.KouKaStateBean;
import com.norrano.property.mvp.model.entity.Log;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.NewControlMCardEntity;
import com.norrano.property.mvp.model.entity.PBCardEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.SyncDataEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserCard;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers build one helper, call its methods, then call closeLite. The methods add no locking of
 * their own around mLiteOrm.
 */
public class LiteOrmHelper {
    /**
     * File name passed to DataBaseConfig. Every table read or written below lives in this one
     * database.
     */
    private static final String DB_NAME = "property.db";
    /**
     * Set once in the constructor and cleared to null by closeLite. The other methods use it
     * without a null check.
     */
    private LiteOrm mLiteOrm;

    public LiteOrmHelper(Context mContext) {
        // The config carries the context and database name that LiteOrm needs to open or create
        // the file.
        DataBaseConfig config = new DataBaseConfig(mContext, DB_NAME);
        config.debugged = true; // open the log
        // When an existing file was created with a lower version, opening it makes LiteOrm call
        // onUpdateListener with the old and new numbers.
        config.dbVersion = 2; // set database version
        // The listener body is empty, so an upgrade from an older version runs no migration code
        // of its own here.
        config.onUpdateListener = new SQLiteHelper.OnUpdateListener() {
            @Override
            public void onUpdate(SQLiteDatabase database, int oldVersion, int newVersion) {

            }
        };
        // newSingleInstance selects LiteOrm's single-table mode. Each entity is saved and queried
        // in its own table, without cascading to related objects.
        mLiteOrm = LiteOrm.newSingleInstance(config);
        // Turns on logging a second time on the instance itself, matching config.debugged.
        mLiteOrm.setDebugged(true);
    }

    public void closeLite() {
        // The guard makes a second call do nothing.
        if (mLiteOrm != null) {
            mLiteOrm.close();
            // Nulling the field marks the helper closed. Any later call to another method then
            // throws NullPointerException.
            mLiteOrm = null;
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public ArrayList<UserInfoEntity> getUserInfo() {
        // Returns every UserInfoEntity row. The update methods below treat the first row as the
        // current user.
        return mLiteOrm.query(UserInfoEntity.class);

    }

    /**
     * 保存用户信息
     *
     * @param entity
     */
    public long saveUserInfo(UserInfoEntity entity) {
        return mLiteOrm.save(entity);
    }

    /**
     * 更新用户信息
     *
     * @param lat
     * @param lng
     * @param addr
     * @param user
     * @return
     */
    public long undateUserInfo(String lat, String lng, String addr, String user, String phone, String qq, String email) {
        // Loads all user rows so that the changed first row can be written back through update.
        ArrayList<UserInfoEntity> mList = getUserInfo();
        // With no stored user, nothing is updated and -1 is returned, which callers can tell apart
        // from an update count.
        if (mList != null && mList.size() > 0) {
            mList.get(0).setLat(lat);
            mList.get(0).setLng(lng);
            mList.get(0).setAddr(addr);
            mList.get(0).setUser(user);
            mList.get(0).setPhone(phone);
            mList.get(0).setQq(qq);
            mList.get(0).setEmail(email);
            // Limits the UPDATE to these seven columns, so shanqu, duankou and isset_shanqu,
            // written by undatePort, are left as stored.
            final ColumnsValue columnsValue = new ColumnsValue(new String[]{"lat", "lng", "addr", "user", "phone", "qq", "email"});
            // Every row in mList is passed, but only index 0 was changed. Any other rows are
            // written back with their own values. The int result is widened to long.
            return mLiteOrm.update(mList, columnsValue, ConflictAlgorithm.None);
        }
        return -1;
    }

    /**
     * 更新门口机信息
     *
     * @param shanqu
     * @param duankou
     * @return
     */
    public long undatePort(String shanqu, String duankou) {
        // Same first-row pattern as undateUserInfo, here for the door-machine port fields.
        ArrayList<UserInfoEntity> mList = getUserInfo();
        if (mList != null && mList.size() > 0) {
            mList.get(0).setShanqu(shanqu);
            mList.get(0).setDuankou(duankou);
            // Marks the port as set on every call, whatever values are given.
            mList.get(0).setIsset_shanqu(true);
            // Only these three columns are written, so the profile fields from undateUserInfo keep
            // their stored values.
            final ColumnsValue columnsValue = new ColumnsValue(new String[]{"shanqu", "duankou", "isset_shanqu"});
            return mLiteOrm.update(mList, columnsValue, ConflictAlgorithm.None);
        }
        // Returns -1 when there is no user row, the same as undateUserInfo.
        return -1;
    }

    /**
     * Description:删除用户信息
     *
     * @return
     */

    public long deleteUserInfo() {
        // After this, undateUserInfo and undatePort return -1 until saveUserInfo stores a new row.
        return mLiteOrm.deleteAll(UserInfoEntity.class);
    }

    /**
     * 获取指纹列表
     *
     * @param dt_id
     * @param dt_type 关门机/大堂机
     * @return
     */
    public Observable<ArrayList<Finger>> getFingerList(String dt_id, int dt_type) {

        // The query runs now, on the caller's thread; the Observable only emits the finished list.
        // A row matches when dtNumber equals dt_id and type equals dt_type. For example, ("12", 1)
        // skips rows with dtNumber 12 and type 2.
        return Observable.just(mLiteOrm.<Finger>query(new QueryBuilder<>(Finger.class).
                whereEquals("dtNumber", dt_id).whereAppendAnd().whereEquals("type", dt_type)));
    }

    /**
     * 获取指纹列表
     *
     * @param dt_type 关门机/大堂机
     * @return
     */
    public Observable<ArrayList<Finger>> getFingerListByType(int dt_type) {

        // Same as getFingerList without the dtNumber filter, so the fingers of every door with
        // this type are returned.
        return Observable.just(mLiteOrm.<Finger>query(new QueryBuilder<>(Finger.class).
                whereEquals("type", dt_type)));
    }

    /**
     * 保存指纹列表
     *
     * @param list
     */
    public Observable<Integer> saveFingerList(List<Finger> list) {

        // Saving a list returns an int count, which is wrapped unchanged. The write has already
        // happened by the time the Observable is returned.
        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除指纹通过id
     *
     * @param dtNumber
     * @param dt_type
     * @return
     */
    public long deleteFingerListById(String dtNumber, int dt_type) {
        // Removes every Finger row with this dtNumber and type, not a single finger.
        return mLiteOrm.delete(WhereBuilder.create(Finger.class).equals("dtNumber", dtNumber)
                .andEquals("type", dt_type));

    }

    /**
     * 获取人脸列表
     */
    public Observable<ArrayList<FaceXMT>> getFaceXMTList() {
        // Unfiltered read of every FaceXMT row, computed before the Observable exists.
        return Observable.just(mLiteOrm.query(FaceXMT.class));
    }

    /**
     * 根据dt number获取人脸列表
     */
    public Observable<ArrayList<FaceXMT>> getFaceXMTListByDt(String dt_number) {
        // Filters on dtNumber only, while the finger reads also filter on type.
        return Observable.just(mLiteOrm.query(new QueryBuilder<>(FaceXMT.class).whereEquals("dtNumber", dt_number)));
    }

    /**
     * 保存人脸列表
     *
     * @param list
     */
    public Observable<Integer> saveFaceXMTList(List<FaceXMT> list) {

        // Same eager pattern as saveFingerList: the rows are stored before anyone subscribes.
        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除人脸通过 dt_number
     */
    public long deleteFaceXMTListById(String dt_number) {
        // Removes every face row whose dtNumber matches, the same set that getFaceXMTListByDt
        // reads.
        return mLiteOrm.delete(WhereBuilder.create(FaceXMT.class).equals("dtNumber", dt_number));

    }

    /**
     * 获取电梯列表
     *
     * @return
     */
    public Observable<ArrayList<ElevatorBean>> getElevatorList(int dt_type) {

        // Only the type column is filtered; no per-door key is used for elevators.
        return Observable.just(mLiteOrm.<ElevatorBean>query(new QueryBuilder<>(ElevatorBean.class).
                whereEquals("type", dt_type)));
    }

    /**
     * 获取电梯(口卡)列表
     *
     * @return
     */
    public Observable<ArrayList<KouKaElevatorBean>> getKouKaElevatorList() {

        // KouKaElevatorBean rows are kept in their own table, apart from ElevatorBean, and are
        // read with no filter.
        return Observable.just(mLiteOrm.<KouKaElevatorBean>query(KouKaElevatorBean.class));
    }

    /**
     * 保存电梯列表
     *
     * @param list
     */
    public Observable<Integer> saveElevatorList(List<ElevatorBean> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 保存电梯(口卡)列表
     *
     * @param list
     */
    public Observable<Integer> saveKouKaElevatorList(List<KouKaElevatorBean> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除电梯
     *
     * @return
     */
    public long deleteElevatorList() {
        // Empties the whole ElevatorBean table across all type values, although the reads are per
        // type.
        return mLiteOrm.deleteAll(ElevatorBean.class);

    }

    /**
     * 删除电梯(口卡)
     *
     * @return
     */
    public long deleteKouKaElevatorList() {
        // Clears only the KouKaElevatorBean table. clearALL leaves this table as it is, so this
        // method is the way to remove those rows.
        return mLiteOrm.deleteAll(KouKaElevatorBean.class);

    }

    /*****************指纹修改状态保存的数据库相关操作*************************/
    /**
     * 获取指纹编辑的数据
     *
     * @param dt_type 关门机/大堂机
     * @return
     */
    public Observable<ArrayList<FingerBean>> getFingerStateList(int dt_type) {

        // Edit states are split by the type column, so each query returns only the states of one
        // machine type.
        return Observable.just(mLiteOrm.<FingerBean>query(new QueryBuilder<>(FingerBean.class).
                whereEquals("type", dt_type)));
    }

    /**
     * 是否有保存的状态
     *
     * @param dt_type 关门机/大堂机
     * @return
     */
    public boolean isHasFingerStateItem(int dt_type) {
        // Loads the matching rows only to count them. An empty result gives false.
        return mLiteOrm.<FingerBean>query(new QueryBuilder<>(FingerBean.class).
                whereEquals("type", dt_type)).size() > 0;
    }

    /**
     * 保存指纹编辑信息
     *
     * @param bean
     */
    public void saveFingerStateList(FingerBean bean) {

        // mLiteOrm.save(bean) is evaluated here, on the calling thread, before Observable.just is
        // built. The io and main-thread schedulers only affect delivery to the two consumers
        // below. An exception thrown by save reaches the caller, not the error consumer.
        Observable.just(mLiteOrm.save(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // The long from save is dropped, so callers cannot learn the row id.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    // Errors delivered through the stream end here with no effect.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除指纹编辑信息
     *
     * @param card_id
     * @param dt_type 关门机/大堂机
     */
    public long deleteFingerStateByCardID(String card_id, int dt_type) {

        // Deletes the edit states of one card within one machine type. The same card_id under the
        // other type is kept.
        return mLiteOrm.delete(WhereBuilder.create(FingerBean.class).equals("card_id", card_id)
                .andEquals("type", dt_type));

    }

    /**
     * 删除指纹编辑信息
     *
     * @param bean
     * @return
     */
    public long deleteFingerState(FingerBean bean) {

        // Deletes by the bean's primary key, so the bean must be one that was read from or saved
        // to this table.
        return mLiteOrm.delete(bean);

    }

    /**
     * 删除指纹编辑信息
     *
     * @return
     */
    public long deleteFingerStateAll(int dt_type) {

        // Clears all edit states of one type and leaves the states saved for the other type.
        return mLiteOrm.delete(WhereBuilder.create(FingerBean.class).equals("type", dt_type));

    }

    /*****************指纹封禁修改状态保存的数据库相关操作*************************/
    /**
     * 获取指纹编辑的数据
     *
     * @param dt_type 关门机/大堂机
     * @return
     */
    public Observable<ArrayList<FingerCoverBean>> getFingerCoverList(int dt_type) {

        // Cover states are filtered by type in the same way as FingerBean states, but they live in
        // their own table.
        return Observable.just(mLiteOrm.<FingerCoverBean>query(new QueryBuilder<>(FingerCoverBean.class).
                whereEquals("type", dt_type)));
    }

    /**
     * 保存指纹编辑信息
     *
     * @param bean
     */
    public void saveFingerCoverList(FingerCoverBean bean) {

        // Eager save, as in saveFingerStateList. The scheduler calls do not move the write off the
        // caller's thread.
        Observable.just(mLiteOrm.save(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除指纹编辑信息
     *
     * @param bean
     * @return
     */
    public long deleteCoverState(FingerCoverBean bean) {

        // Primary-key delete. There is no bulk delete for cover states, and clearALL does not
        // empty this table.
        return mLiteOrm.delete(bean);

    }
    /*****************指纹封禁修改状态保存的数据库相关操作*************************/

    /**
     * 获取幢号列表
     *
     * @return
     */
    public Observable<ArrayList<UnitListBean>> getUnitList() {

        // Unfiltered, so the units from every saved list come back together.
        return Observable.just(mLiteOrm.<UnitListBean>query(UnitListBean.class));
    }

    /**
     * 保存幢号列表
     *
     * @param list
     */
    public Observable<Integer> saveUnitList(List<UnitListBean> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除幢号列表
     *
     * @return
     */
    public long deleteUnitList() {
        // Removes every unit row. A following saveUnitList therefore starts from an empty table.
        return mLiteOrm.deleteAll(UnitListBean.class);

    }

    /**
     * 获取小区列表
     *
     * @return
     */
    public Observable<ArrayList<NewControlEntity>> getNewControlList() {

        // Returns every NewControlEntity row with no filter.
        return Observable.just(mLiteOrm.<NewControlEntity>query(NewControlEntity.class));
    }

    /**
     * 保存小区列表
     *
     * @param list
     */
    public Observable<Integer> saveNewControlList(List<NewControlEntity> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除小区列表
     *
     * @return
     */
    public long deleteNewControlList() {
        // Removes the whole list. No key column is used for NewControlEntity anywhere in these
        // methods.
        return mLiteOrm.deleteAll(NewControlEntity.class);

    }

    /**
     * 通过dyId获取房间号列表
     *
     * @return
     */
    public Observable<ArrayList<RoomListEntity.Room>> getRoomsNumByIdlList(String dy_id) {

        // Returns only the rooms whose dyId equals dy_id; rooms with other dyId values are left
        // out.
        return Observable.just(mLiteOrm.<RoomListEntity.Room>query(new QueryBuilder<>(RoomListEntity.Room.class).whereEquals("dyId", dy_id)));
    }

    /**
     * 保存房间号列表
     *
     * @param list
     */
    public Observable<Integer> saveRoomsNumberList(List<RoomListEntity.Room> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除房间号列表
     *
     * @return
     */
    public long deleteRoomsNumberList() {
        // Unlike the read, this removes the rooms of every dyId.
        return mLiteOrm.deleteAll(RoomListEntity.Room.class);

    }

    /**
     * 通过unit获取卡号列表
     *
     * @return
     */
    public Observable<ArrayList<NewControlCardEntity.Card>> getCardNumByUnitIdList(String unit) {

        // Cards are grouped by unit, and this returns the cards of one unit.
        return Observable.just(mLiteOrm.<NewControlCardEntity.Card>query(new QueryBuilder<>(NewControlCardEntity.Card.class).whereEquals("unit", unit)));
    }

    /**
     * 保存卡号列表
     *
     * @param list
     */
    public Observable<Integer> saveCardNumberList(List<NewControlCardEntity.Card> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除卡号列表
     *
     * @return
     */
    public long deleteCardNumberList(String unit) {

        // Removes only the given unit's cards, so the cards of other units survive a per-unit
        // refresh.
        return mLiteOrm.delete(WhereBuilder.create(NewControlCardEntity.Card.class).andEquals("unit", unit));

    }

    /**
     * 得到android终端
     */
    public Observable<ArrayList<NewControlInfoEntity>> getNewControlInfoList() {
        // Returns all terminals, with no filter.
        return Observable.just(mLiteOrm.<NewControlInfoEntity>query(NewControlInfoEntity.class));
    }

    /**
     * 根据dtMacId得到android终端
     */
    public Observable<ArrayList<NewControlInfoEntity>> getNewControlInfoByDtMac(String dtMacId) {
        // Looks up terminals by their dt_mac_id column.
        return Observable.just(mLiteOrm.<NewControlInfoEntity>query(new QueryBuilder<>(NewControlInfoEntity.class)
                .whereEquals("dt_mac_id", dtMacId)));
    }

    /**
     * Returns the terminals whose wifi_name equals the given name. The result is a list, because
     * nothing here keeps wifi_name unique.
     */
    public Observable<ArrayList<NewControlInfoEntity>> getNewControlInfoByWifi(String wifi) {
        return Observable.just(mLiteOrm.<NewControlInfoEntity>query(new QueryBuilder<>(NewControlInfoEntity.class)
                .whereEquals("wifi_name", wifi)));
    }

    /**
     * 存储android终端
     *
     * @param entity
     */
    public void saveNewControlInfo(NewControlInfoEntity entity) {

        // The save is evaluated immediately on the calling thread. The result and any error
        // reaching the consumers are dropped.
        Observable.just(mLiteOrm.save(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除android终端
     *
     * @param entity
     * @return
     */
    public long deleteNewControlInfo(NewControlInfoEntity entity) {

        // Removes one terminal by its primary key.
        return mLiteOrm.delete(entity);

    }

    /**
     * No-argument overload that empties the whole terminal table.
     */
    public long deleteNewControlInfo() {

        return mLiteOrm.deleteAll(NewControlInfoEntity.class);

    }


    /**
     * 获取未同步的数据
     *
     * @param dt_id
     * @param type
     * @param dtMac
     * @return
     */
    public Observable<ArrayList<SyncDataEntity>> getSyncDataList(String dt_id, String type, String dtMac) {

        // All three conditions must hold, so a row saved with a different dt_mac_id for the same
        // dt_id is not returned.
        return Observable.just(mLiteOrm.<SyncDataEntity>query(new QueryBuilder<>(SyncDataEntity.class)
                .whereEquals("dt_id", dt_id)
                .whereAppendAnd()
                .whereEquals("type", type)
                .whereAppendAnd()
                .whereEquals("dt_mac_id", dtMac)));

    }

    /**
     * 缓存未同步的数据
     *
     * @param list
     * @return
     */
    public Observable<Integer> saveSyncDataList(List<SyncDataEntity> list) {

        // Cached rows stay until one of the deleteSyncData overloads removes them.
        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除未同步的数据
     *
     * @return
     */
    public long deleteSyncData() {
        // Removes the unsent rows of every dt_id and type.
        return mLiteOrm.deleteAll(SyncDataEntity.class);

    }

    /**
     * 删除未同步的数据
     *
     * @param dt_id
     * @return
     */
    public long deleteSyncData(String dt_id) {
        // Deletes by dt_id alone, so the rows of every type and dt_mac_id under that id are
        // removed. Reading needs a three-way match.
        return mLiteOrm.delete(WhereBuilder.create(SyncDataEntity.class).andEquals("dt_id", dt_id));
    }

    /**
     * 删除未同步数据
     *
     * @return
     */
    public long deleteSyncData(SyncDataEntity entity) {
        // Removes a single row by its primary key and leaves the other rows with the same dt_id.
        return mLiteOrm.delete(entity);

    }

    /**
     * 得到充值卡数据
     *
     * @param unit
     * @return
     */
    public Observable<ArrayList<ChargeInfoEntity>> getChargeCardInfoList(String unit, String type) {
        // Charge rows must match both unit and type. Here type is passed as a String, not as the
        // int used for fingers.
        return Observable.just(mLiteOrm.<ChargeInfoEntity>query(new QueryBuilder<>(ChargeInfoEntity.class).whereEquals("unit", unit)
                .whereAppendAnd().whereEquals("type", type)));
    }

    /**
     * 得到充值卡数据
     *
     * @param type
     * @return
     */
    public Observable<ArrayList<ChargeInfoEntity>> getChargeCardInfoList(String type) {
        // Filters on type only, so the charge rows of all units are returned.
        return Observable.just(mLiteOrm.<ChargeInfoEntity>query(new QueryBuilder<>(ChargeInfoEntity.class)
                .whereEquals("type", type)));
    }

    /**
     * 存储充值卡数据
     *
     * @param entity
     */
    public Observable<Integer> saveChargeCardInfoList(List<ChargeInfoEntity> entity) {
        return Observable.just(mLiteOrm.save(entity));
    }

    /**
     * 删除充值卡数据
     */
    public long deleteChargeCardInfoList(String type) {
        // Deletes the charge rows of this type across every unit.
        return mLiteOrm.delete(WhereBuilder.create(ChargeInfoEntity.class).andEquals("type", type));
    }

    /**
     * 删除充值卡数据
     */
    public long deleteChargeCardInfoList(String unit, String type) {
        // Narrower delete that removes only the rows matching both unit and type.
        return mLiteOrm.delete(WhereBuilder.create(ChargeInfoEntity.class).andEquals("unit", unit).andEquals("type", type));
    }

    /**
     * 获取卡数据列表
     *
     * @return
     */
    public Observable<ArrayList<UserCard>> getCardInfoList(String dtMacId) {

        // Unlike getUserCardList, there is no is_check filter, so charge cards with is_check 3 are
        // included.
        return Observable.just(mLiteOrm.<UserCard>query(new QueryBuilder<>(UserCard.class).whereEquals("dt_mac_id", dtMacId)));
    }

    /**
     * Synchronous read that leaves out is_check 3 rows; getUserChargeCardList returns those rows
     * on their own.
     */
    public ArrayList<UserCard> getUserCardList(String dtMacId) {
        return mLiteOrm.query(new QueryBuilder<>(UserCard.class).whereEquals("dt_mac_id", dtMacId)
                .whereAppendAnd().whereNoEquals("is_check", 3));
    }


    /**
     * 保存卡数据列表
     *
     * @param list
     */
    public Observable<Integer> saveCardInfoList(List<UserCard> list) {

        // All cards share one UserCard table. The is_check value separates ordinary cards from
        // charge cards.
        return Observable.just(mLiteOrm.save(list));

    }


    /**
     * 删除卡数据列表
     *
     * @return
     */
    public long deleteCardInfo() {
        // Removes rows with is_check 0, 1 or 2 on every device. Rows with 3, or with any other
        // value, are kept.
        return mLiteOrm.delete(WhereBuilder.create(UserCard.class).andIn("is_check", new Integer[]{0, 1, 2}));
    }

    /**
     * Same is_check set as the no-argument version, limited to one dt_id. For dt_id "5", a row
     * ("5", 1) is deleted and a row ("5", 3) is kept.
     */
    public long deleteCardInfo(String dt_id) {
        return mLiteOrm.delete(WhereBuilder.create(UserCard.class).andEquals("dt_id", dt_id).andIn("is_check", new Integer[]{0, 1, 2}));
    }

    /**
     * 删除充值卡数据列表
     *
     * @return
     */
    public long deleteChargeCardInfo() {
        // Counterpart of deleteCardInfo that removes only is_check 3 rows, for every device.
        return mLiteOrm.delete(WhereBuilder.create(UserCard.class).andEquals("is_check", 3));
    }

    /**
     * Only charge-card rows (is_check 3) are returned.
     */
    public ArrayList<UserCard> getUserChargeCardList(String dtMacId) {
        return mLiteOrm.query(new QueryBuilder<>(UserCard.class)
                .whereEquals("dt_mac_id", dtMacId)
                .whereAppendAnd()
                .whereEquals("is_check", 3));
    }

    /**
     * 获取开门日志
     *
     * @return
     */
    public ArrayList<EELog> getEELog(String dtMacId) {

        // Door logs are read per device through the dtMacId column.
        return mLiteOrm.query(new QueryBuilder<>(EELog.class).whereEquals("dtMacId", dtMacId));
    }

    /**
     * 保存开门日志
     *
     * @param entity
     */
    public Observable<Integer> saveEELog(List<EELog> entity) {
        // Saves the whole batch at once; the Observable emits the row count.
        return Observable.just(mLiteOrm.save(entity));
    }

    /**
     * 删除数据日志
     */
    public long deleteEELog(String dtMacId) {
        // Matched against the dtMacId column, the same key getEELog reads by.
        return mLiteOrm.delete(WhereBuilder.create(EELog.class).andEquals("dtMacId", dtMacId));
    }

    /**
     * 获取日志
     *
     * @return
     */
    public Observable<ArrayList<Log>> getLog() {

        // Returns every Log row with no filter.
        return Observable.just(mLiteOrm.<Log>query(Log.class));
    }

    /**
     * 保存日志
     *
     * @param entity
     * @return
     */
    public Observable<Integer> saveLog(List<Log> entity) {
        return Observable.just(mLiteOrm.save(entity));
    }

    /**
     * 删除日志
     *
     * @return
     */
    public long deleteLog() {
        // Clears every Log row.
        return mLiteOrm.deleteAll(Log.class);
    }

    /**
     * 获取android终端IP
     */
    public ArrayList<IPEntity> getNewControlIPList() {

        // Returns every saved IP row. saveNewControlIPList scans this list for duplicates.
        return mLiteOrm.query(IPEntity.class);

    }

    /**
     * 获取本地保存的ip地址
     *
     * @param mac
     * @return
     */
    public ArrayList<IPEntity> getNewControlIPList(String mac) {

        // Returns the IP rows of one device, matched on dt_mac_id.
        return mLiteOrm.query(new QueryBuilder<>(IPEntity.class).whereEquals("dt_mac_id", mac));

    }

    /**
     * 存储android终端IP,已存在相同的IP时不保存
     *
     * @param ip
     */
    public void saveNewControlIPList(IPEntity ip) {
        // Set when any stored row matches the new entry. It starts false, so an empty table always
        // leads to a save.
        boolean have_same = false;
        // Reads the whole table on each call, so the cost grows with the number of saved IPs.
        for (IPEntity entity : getNewControlIPList()) {
            // Without a face IP, only the ip field is compared; with a face IP, both fields must
            // match. For example, with a stored row (A, F), a new entry (A, empty) is a duplicate,
            // while (A, G) is not and gets saved.
            if (TextUtils.isEmpty(ip.getFace_ip()) ?
                    entity.getIp().equals(ip.getIp())
                    : entity.getIp().equals(ip.getIp()) && ip.getFace_ip().equals(entity.getFace_ip()))
                have_same = true;

        }
        // The row is saved only when nothing matched. The loop does not stop at the first match,
        // but the outcome is the same.
        if (!have_same) {
            // Synchronous save whose result is not returned to the caller.
            mLiteOrm.save(ip);

        }
    }

    /**
     * 删除android终端IP
     */
    public long delNewControlIP() {

        // Empties the IP table, so the next save always goes in.
        return mLiteOrm.deleteAll(IPEntity.class);

    }

    /****************附近的设备列表***********************/
    public ArrayList<SettingNearMacEntity> getDevList(String dt_id, int type) {
        // type 1 selects rows by the dtId column, and any other value uses doorId with the same
        // id. For example, ("7", 1) reads dtId = 7, and ("7", 2) reads doorId = 7.
        if (type == 1)
            return mLiteOrm.query(new QueryBuilder<>(SettingNearMacEntity.class)
                    .whereEquals("dtId", dt_id));
        else
            return mLiteOrm.query(new QueryBuilder<>(SettingNearMacEntity.class)
                    .whereEquals("doorId", dt_id));

    }

    public ArrayList<SettingNearMacEntity> getAllDevList() {

        // Returns every nearby-device row, whatever its dtId or doorId.
        return mLiteOrm.query(SettingNearMacEntity.class);

    }

    /**
     * Synchronous save; the count it returns is dropped.
     */
    public void saveDevList(List<SettingNearMacEntity> entity) {
        mLiteOrm.save(entity);
    }

    /**
     * Removes all nearby-device rows.
     */
    public long delDevList() {

        return mLiteOrm.deleteAll(SettingNearMacEntity.class);

    }

    /**
     * 获取已删除的单元信息
     *
     * @param dyId
     * @return
     */
    public ArrayList<UnitDelInfoEntity> getDelDevInfoList(String dyId) {

        // Returns the deleted-unit rows for one dyId.
        return mLiteOrm.query(new QueryBuilder<>(UnitDelInfoEntity.class).whereEquals("dyId", dyId));

    }

    /**
     * 保存已删除的单元信息
     *
     * @param entities
     */
    public void saveDelDevInfoList(List<UnitDelInfoEntity> entities) {

        // The save runs on the calling thread while the Observable is built. The scheduled
        // consumers do nothing with the count or with an error.
        Observable.just(mLiteOrm.save(entities))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除已删除的单元信息
     *
     * @param dyId 以逗号分隔的dyId
     * @return
     */
    public long delDelDevInfoList(String dyId) {

        // Null or empty input deletes nothing and returns 0.
        if (TextUtils.isEmpty(dyId)) return 0;
        // dyId is a comma-separated list. For example, "3,8" becomes ["3", "8"], and each id gets
        // its own delete.
        String[] ids = dyId.split(",");
        for (String id : ids) {

            // The delete count is discarded. Each id removes every row with that dyId.
            mLiteOrm.delete(WhereBuilder.create(UnitDelInfoEntity.class).andEquals("dyId", id));

        }
        // Returns 1 whenever the input was not empty, whether or not any row matched.
        return 1;
    }

    /****************编辑修改特征的信息列表***********************/
    /**
     * 获取编辑信息
     *
     * @return
     */
    public ArrayList<EditStateBean> getEditStateList() {

        // Returns all edit states, with no filter.
        return mLiteOrm.query(EditStateBean.class);

    }

    /**
     * 保存编辑信息
     *
     * @param bean
     */
    public void saveEditState(EditStateBean bean) {

        // Eager save on the calling thread, as in the other fire-and-forget save methods.
        Observable.just(mLiteOrm.save(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除编辑信息
     *
     * @param bean
     * @return
     */
    public long delEditStateList(EditStateBean bean) {

        // Deletes by the bean's primary key.
        return mLiteOrm.delete(bean);

    }

    /**
     * 获取未上传的特征数据
     *
     * @param dtMacId
     * @return
     */
    public Observable<ArrayList<DelDataEntity>> getDelDataList(String dtMacId) {
        // Returns the pending rows of one device by dt_mac_id. deleteDelData(String) removes rows
        // with the same key.
        return Observable.just(mLiteOrm.<DelDataEntity>query(new QueryBuilder<>(DelDataEntity.class)
                .whereEquals("dt_mac_id", dtMacId)));
    }

    /**
     * 缓存未上传的特征数据
     *
     * @param list
     * @return
     */
    public Integer saveDelDataList(List<DelDataEntity> list) {
        // Unlike most save methods here, this one returns the count directly instead of wrapping
        // it in an Observable.
        return mLiteOrm.save(list);
    }

    /**
     * pb卡存储
     *
     * @param entityList
     * @return
     */
    public Integer addCardPB(List<PBCardEntity> entityList) {
        // Returns the saved count directly, with no Observable.
        return mLiteOrm.save(entityList);
    }

    /**
     * pb卡查询
     *
     * @param opMethod
     * @return
     */
    public List<PBCardEntity> getCardPB(String opMethod) {
        // PB cards are keyed by the opMethod column. The opMethod passed here must equal the value
        // stored there. clearCardDB uses the same key.
        return mLiteOrm.query(new QueryBuilder<>(PBCardEntity.class)
                .whereEquals("opMethod", opMethod));
    }

    /**
     * pb卡删除
     */
    public void clearCardDB(String opMethod) {
        // The number of deleted rows is not returned.
        mLiteOrm.delete(WhereBuilder.create(PBCardEntity.class)
                .andEquals("opMethod", opMethod));
    }

    /**
     * 删除未上传的特征数据
     *
     * @return
     */
    public long deleteDelData(String dtMacId) {
        // Matched against the dt_mac_id column, the same key getDelDataList reads by.
        return mLiteOrm.delete(WhereBuilder.create(DelDataEntity.class).andEquals("dt_mac_id", dtMacId));
    }


    /**
     * 获取M1卡号列表
     */
    public Observable<ArrayList<NewControlMCardEntity>> getMCardList() {
        // Returns the M1 card rows with no filter.
        return Observable.just(mLiteOrm.query(NewControlMCardEntity.class));
    }

    /**
     * 保存M1卡号列表
     *
     * @param list
     */
    public Observable<Integer> saveMCardList(List<NewControlMCardEntity> list) {
        return Observable.just(mLiteOrm.save(list));
    }

    /**
     * 删除M1卡号列表
     *
     * @return
     */

    public long deleteMCardAll() {

        // Removes all M1 card rows.
        return mLiteOrm.deleteAll(NewControlMCardEntity.class);

    }

    /**
     * 删除未上传的特征数据
     *
     * @return
     */
    public long deleteDelData() {
        // No-argument overload that removes the pending rows of every device.
        return mLiteOrm.deleteAll(DelDataEntity.class);
    }

    /**
     * 获取已删除的房间
     */

    public ArrayList<DelRoomEntity> getDelRooms() {

        // A QueryBuilder with no where clause returns every DelRoomEntity row.
        return mLiteOrm.query(new QueryBuilder<>(DelRoomEntity.class));

    }

    /**
     * Stores deleted rooms. The write happens on the calling thread as soon as Observable.just is
     * built, and the consumers ignore the result.
     */
    public void putDelRoom(List<DelRoomEntity> rooms) {

        Observable.just(mLiteOrm.save(rooms))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除DelRoomEntity
     *
     * @return
     */

    public long deleteDelRooms(DelRoomEntity room) {

        // Deletes one room by its primary key.
        return mLiteOrm.delete(room);

    }

    /**
     * 获取区域列表
     *
     * @return
     */
    public Observable<ArrayList<AreaEntity>> getAreaList() {

        // Returns every AreaEntity row with no filter.
        return Observable.just(mLiteOrm.<AreaEntity>query(AreaEntity.class));
    }

    /**
     * 保存区域列表
     *
     * @param list
     */
    public Observable<Integer> saveAreaList(List<AreaEntity> list) {

        return Observable.just(mLiteOrm.save(list));

    }

    /**
     * 删除区域列表
     *
     * @return
     */
    public long deleteAreaList() {
        // Empties the area table; clearALL does the same.
        return mLiteOrm.deleteAll(AreaEntity.class);

    }

    /*****************口卡状态保存的数据库相关操作*************************/
    /**
     * 获取口卡编辑的数据
     *
     * @return
     */
    public Observable<ArrayList<KouKaStateBean>> getKouKaStateList() {

        // A QueryBuilder with no conditions, so all KouKaStateBean rows are returned.
        return Observable.just(mLiteOrm.query(new QueryBuilder<>(KouKaStateBean.class)));
    }

    /**
     * 保存口卡编辑信息
     *
     * @param bean
     */
    public void saveKouKaState(KouKaStateBean bean) {

        // Eager save like saveFingerStateList; the result and any error are ignored.
        Observable.just(mLiteOrm.save(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // over
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //error
                    }
                });
    }

    /**
     * 删除口卡编辑信息
     *
     * @param bean
     * @return
     */
    public long deleteKouKaState(KouKaStateBean bean) {

        // Deletes one state by its primary key.
        return mLiteOrm.delete(bean);

    }

    /**
     * Empties 23 entity tables, one deleteAll at a time with no transaction around them, so a
     * failure part way leaves the earlier tables already empty. Rows of FaceXMT,
     * KouKaElevatorBean, FingerCoverBean, PBCardEntity and DelRoomEntity are not deleted here.
     */
    public void clearALL() {
        mLiteOrm.deleteAll(ChargeInfoEntity.class);
        mLiteOrm.deleteAll(DelDataEntity.class);
        mLiteOrm.deleteAll(EELog.class);
        mLiteOrm.deleteAll(EditStateBean.class);
        mLiteOrm.deleteAll(ElevatorBean.class);
        mLiteOrm.deleteAll(Finger.class);
        mLiteOrm.deleteAll(FingerBean.class);
        mLiteOrm.deleteAll(KouKaStateBean.class);
        mLiteOrm.deleteAll(IPEntity.class);
        mLiteOrm.deleteAll(Log.class);
        // Clears both the outer NewControlCardEntity table and the nested Card table. The card
        // methods above use only Card.
        mLiteOrm.deleteAll(NewControlCardEntity.class);
        mLiteOrm.deleteAll(NewControlCardEntity.Card.class);
        mLiteOrm.deleteAll(NewControlEntity.class);
        mLiteOrm.deleteAll(NewControlInfoEntity.class);
        mLiteOrm.deleteAll(RoomListEntity.Room.class);
        mLiteOrm.deleteAll(SettingNearMacEntity.class);
        mLiteOrm.deleteAll(SyncDataEntity.class);
        mLiteOrm.deleteAll(UnitDelInfoEntity.class);
        mLiteOrm.deleteAll(UnitListBean.class);
        // Removes ordinary cards and charge cards alike, unlike the deletes filtered on is_check.
        mLiteOrm.deleteAll(UserCard.class);
        mLiteOrm.deleteAll(UserInfoEntity.class);
        mLiteOrm.deleteAll(NewControlMCardEntity.class);
        mLiteOrm.deleteAll(AreaEntity.class);
    }


}
