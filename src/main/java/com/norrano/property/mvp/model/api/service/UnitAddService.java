/*
 * Declares two Retrofit GET calls: one writes a unit's settings through Dt.SetDanyuanInfo, and one
 * adds an area by nickname through Xiaoqu.AddAreaInfo.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UnitAddService {

    /**
     * All thirteen arguments are Strings sent as query parameters. Retrofit omits any that are
     * null, so passing null sends no key at all for that value.
     */
    @GET("?service=Dt.SetDanyuanInfo")
    Observable<BaseJson<BaseEntity>> addUnit(
            @Query("xqId") String xqId,
            @Query("dtCode") String dtCode,
            @Query("dtName") String dtName,
            @Query("danyuan") String danyuan,
            @Query("dtNumber") String dtNumber,
            @Query("dtType") String dtType,
            @Query("lcqx") String lcqx,
            @Query("dt_mac") String dt_mac,
            @Query("dt_name") String dt_name,
            @Query("finger_mac") String finger_mac,
            @Query("uface_ip") String uface_ip,
            @Query("zhiwen_mac") String zhiwen_mac,
            @Query("areaid") String areaid
    );

    @GET("?service=Xiaoqu.AddAreaInfo")
    Observable<BaseJson<BaseEntity>> addArea(
            @Query("xqId") String xqId,
            @Query("areaNick") String areaNick
    );

}
