package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UpdateBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * @Description 入口
 */
public interface EnterService {
    /**
     * 版本更新
     *
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Version.CheckUpdate")
    Observable<BaseJson<UpdateBean>> checkUpdate(@Header("Authorization") String authorization,
                                                 @Field("type") String type,
                                                 @Field("version_level") int version_level);
}
