package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description 登录相关接口
 */
public interface LogionService {
    /**
     * 登录
     *
     * @param phone
     * @param passowrd
     * @return
     */
    @FormUrlEncoded
    @POST("?service=User.Login")
    Observable<BaseJson<BaseEntity<UserInfoEntity>>> login(@Field("userName") String phone,
                                                           @Field("passWd") String passowrd);

}
