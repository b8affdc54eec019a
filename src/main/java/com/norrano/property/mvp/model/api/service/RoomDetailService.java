package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.RoomDetailEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @Description 房间详情接口
 */
public interface RoomDetailService {
    /**
     * 查看房屋信息
     *
     * @param roomId
     * @return
     */
    @GET("?service=Room.GetRoomInfo")
    Observable<BaseJson<BaseEntity<RoomDetailEntity>>> getRoomDetail(@Query("roomId") String roomId);
}
