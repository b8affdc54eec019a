package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description 电梯物业接口
 */
public interface ElevatorPropertyService {

    /**
     * 获取本地MAC名称
     */
    @GET("?service=Dt.GetMacListByXqId")
    Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(@Header("Authorization") String authorization,
                                                                             @Query("xqId") String xqId,
                                                                             @Query("isGetDoor") String isGetDoor);

    /**
     * 获取删除卡信息
     *
     * @param xqId 小区id
     * @param dyId 单元id
     * @param page 分页
     * @return
     */
    @GET("?service=User.GetDelUserInfo")
    Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(@Query("xqId") String xqId,
                                                                         @Query("dyId") String dyId,
                                                                         @Query("type") int page);
    /**
     *提交蓝牙log
     * @param xqId
     * @param dtId
     * @param dt_mac_id
     * @param device_type
     * @param data
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Card.AddUseLog")
    Observable<BaseJson<BaseEntity>> postUserLog(@Field("xqId") String xqId,
                                                 @Field("dtId") String dtId,
                                                 @Field("dt_mac_id") String dt_mac_id,
                                                 @Field("device_type") String device_type,
                                                 @Field("data") String data,
                                                 @Field("type") int type);
}
