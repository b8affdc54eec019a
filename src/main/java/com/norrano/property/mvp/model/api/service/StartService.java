/*
 * Declares one Retrofit form POST that sends xqId and Account to Xiaoqu.GetInfo and emits the
 * parsed UserInfoEntity wrapper once the Observable is subscribed.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StartService {

    @FormUrlEncoded
    @POST("?service=Xiaoqu.GetInfo")
    Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseData(@Field("xqId") String xqId,
                                                                              @Field("Account") String account);

}
