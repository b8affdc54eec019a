package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description 用户增加
 */
public interface RoomAddService {
    /**
     * 添加用户
     *
     * @param zoneId 多个用；隔开
     * @param dtId   多个用；隔开
     */
    @GET("?service=Room.AddRooms")
    Observable<BaseJson<BaseEntity>> addRomm(@Query("xqId") String xqId,
                                             @Query("dt_id") String dtId,
                                             @Query("unit") String zoneId,
                                             @Query("perNum") String floorNum,
                                             @Query("call_method") String callMethod);

    /**
     * 电梯列表信息
     *
     * @param xqId
     * @return
     */
    @GET("?service=Dt.GetDtNumber")
    Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(@Query("xqId") String xqId);

}
