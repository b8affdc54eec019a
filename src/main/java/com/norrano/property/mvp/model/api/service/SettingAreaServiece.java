package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.SettingAreaEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 分区设置
 */
public interface SettingAreaServiece {

    /**
     * 分区部分设置
     */
    @GET("?service=Xiaoqu.SetShanqu")
    Observable<BaseJson<SettingAreaEntity>> settingArea(
            @Query("xqId") String xqId,
            @Query("shanqu") String shanqu,
            @Query("duankou") String duankou
    );

}
