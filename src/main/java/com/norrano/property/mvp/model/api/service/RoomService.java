/*
 * Declares the Retrofit endpoints for room lists, elevator data, KaKou records, room deletion,
 * unit sorting and card state edits. Every method is a GET whose relative URL carries only a
 * service query parameter, so the host comes from the base URL given to the Retrofit builder. Each
 * returns an RxJava Observable that sends its request when subscribed and emits the parsed
 * BaseJson response.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.KouKaListEntity;
import com.norrano.property.mvp.model.entity.RoomEntity;
import com.norrano.property.mvp.model.entity.SortEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RoomService {

    /**
     * The wire keys differ from the Java names: pager goes out as page, dtNumber as lou and dtId
     * as danyuan. Retrofit omits a query parameter whose String value is null, while page, being
     * an int, is always sent.
     */
    @GET("?service=Room.GetRoomList")
    Observable<BaseJson<BaseEntity<List<RoomEntity>>>> getRoom(@Query("xqId") String xqId,
                                                                   @Query("page") int pager,
                                                                   @Query("num") String num,
                                                                   @Query("lou") String dtNumber,
                                                                   @Query("danyuan") String dtId

    );

    @GET("?service=Dt.GetDtNumber")
    Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(@Query("xqId") String xqId);

    @GET("?service=Card.GetKaKouDatas")
    Observable<BaseJson<BaseEntity<KouKaListEntity>>> getKaKouDatas(@Query("xqId") String xqId,
                                                                           @Query("dtid") String dtid
    );

    /**
     * Same response type as getKaKouDatas, but the request is keyed by door_id instead of dtid.
     */
    @GET("?service=Card.GetDoorKaKouDatas")
    Observable<BaseJson<BaseEntity<KouKaListEntity>>> getDoorKaKouDatas(@Query("xqId") String xqId,
                                                                    @Query("door_id") String door_id
    );

    @GET("?service=Room.DelRoom")
    Observable<BaseJson<BaseEntity>> delRoom(@Query("xqId") String xqId,
                                                                   @Query("roomId") String roomId
    );

    @GET("?service=Dt.GetUnitByXqId")
    Observable<BaseJson<BaseEntity<List<SortEntity>>>> sort(@Query("xqId") String xqId
    );

    /**
     * All five values are query parameters of a GET, so they are URL-encoded into the request URL
     * rather than sent in a body.
     */
    @GET("?service=Card.AddKakouWuye")
    Observable<BaseJson<BaseEntity>> addKouKaMac(@Query("xqId") String xqId,
                                                 @Query("menpai") String menpai,
                                                 @Query("mac") String mac,
                                                 @Query("userName") String userName,
                                                 @Query("dtid") String dtid
    );

    /**
     * projectId is sent under the xqId key, and cardState, being an int, is always present.
     */
    @GET("?service=Card.EditWuyeKaKouState")
    Observable<BaseJson<BaseEntity>> editKaKouState(@Query("xqId") String projectId,
                                                   @Query("cardId") String cardId,
                                                   @Query("cardState") int cardState,
                                                   @Query("dt_mac") String dt_mac,
                                                   @Query("door_id") String door_id);
}
