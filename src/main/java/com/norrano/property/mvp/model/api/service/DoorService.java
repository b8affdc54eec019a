package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.BindDoorMsgEntity;
import com.norrano.property.mvp.model.entity.DoorMsgListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description 门管理
 */
public interface DoorService {
    /**
     * 查询门禁列表
     *
     * @param xqId
     * @param level
     * @param parentId
     * @return
     */
    @GET("?service=Door.GetDoorList")
    Observable<BaseJson<BaseEntity<List<DoorMsgListEntity>>>> getDoor(@Query("xqId") String xqId,
                                                                      @Query("level") String level,
                                                                      @Query("parentId") String parentId);

    /**
     * 新增门
     *
     * @param xqId
     * @param doorName
     * @param mac
     * @param posDesc
     * @param level
     * @param parentId
     * @param type
     * @return
     */
    @GET("?service=Door.AddDoor")
    Observable<BaseJson<BaseEntity>> addDoor(@Query("xqId") String xqId,
                                             @Query("doorName") String doorName,
                                             @Query("mac") String mac,
                                             @Query("posDesc") String posDesc,
                                             @Query("level") String level,
                                             @Query("parentId") String parentId,
                                             @Query("type") String type);

    /**
     * 更新门
     *
     * @param doorId
     * @param doorName
     * @param mac
     * @param posDesc
     * @return
     */
    @GET("?service=Door.UpdateDoor")
    Observable<BaseJson<BaseEntity>> updatDoor(@Query("doorId") String doorId,
                                               @Query("doorName") String doorName,
                                               @Query("mac") String mac,
                                               @Query("posDesc") String posDesc
    );


    /**
     * 删除门
     *
     * @param doorId
     * @return
     */
    @GET("?service=Door.DelDoor")
    Observable<BaseJson<BaseEntity>> delDoor(@Query("doorId") String doorId);


    /**
     * 绑定门
     *
     * @param doorId
     * @param dtId
     * @return
     */
    @GET("?service=Door.BindDt")
    Observable<BaseJson<BaseEntity>> bindDoor(@Query("doorId") String doorId,
                                              @Query("dtId") String dtId);

    /**
     * 查询已绑定的电梯
     */
    @GET("?service=Door.GetDtList")
    Observable<BaseJson<BaseEntity<List<BindDoorMsgEntity>>>> quaryBindDoorMsg(@Query("xqId") String xqId,
                                                                                @Query("doorId") String doorId);


}
