/*
 * Declares one Retrofit GET that sends a project's coordinates, address and contact details to
 * Xiaoqu.UpdateXqInfo and emits the parsed SubmitProjectInfoEntity response.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SubmitProjectInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubmitProjectInfoService {

    /**
     * lat and lng are Strings, so callers must format the numbers themselves. Every value travels
     * in the URL query, and any null argument is dropped from the request.
     */
    @GET("?service=Xiaoqu.UpdateXqInfo")
    Observable<BaseJson<SubmitProjectInfoEntity>> projectInfoSubmit(@Query("xqId") String xqId,
                                                                    @Query("lat") String lat,
                                                                    @Query("lng") String lng,
                                                                    @Query("addr") String addr,
                                                                    @Query("user") String user,
                                                                    @Query("phone") String phone,
                                                                    @Query("qq") String qq,
                                                                    @Query("email") String email
    );

}
