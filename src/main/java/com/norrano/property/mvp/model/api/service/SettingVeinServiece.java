/*
 * Declares Retrofit calls for Finger, Zhiwen and face data lists, registration state changes,
 * deletions, and a file download from a caller-supplied URL. Lists are fetched with GET and query
 * parameters, while each state change and deletion is a form-encoded POST whose fields travel in
 * the body and whose service name stays in the URL query. Each method returns an RxJava Observable
 * that issues the request on subscription.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FaceXMTInfoEntity;
import com.norrano.property.mvp.model.entity.VeinInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SettingVeinServiece {

    @GET("?service=Finger.GetAllFingerDatas")
    Observable<BaseJson<BaseEntity<VeinInfoEntity>>> getVeinList(@Query("xqId") String xqId,
                                                                 @Query("dtNumber") String dtNumber
    );

    /**
     * Uses the same query keys and response type as getVeinList; only the service name differs, so
     * both parse into VeinInfoEntity.
     */
    @GET("?service=Finger.GetAllZhiwenDatas")
    Observable<BaseJson<BaseEntity<VeinInfoEntity>>> getFingerList(@Query("xqId") String xqId,
                                                                 @Query("dtNumber") String dtNumber
    );

    /**
     * Keyed by dt_id, not dtNumber as the two lists above are.
     */
    @GET("?service=User.GetFaceDatas")
    Observable<BaseJson<BaseEntity<FaceXMTInfoEntity>>> getFaceXMTList(@Query("xqId") String xqId,
                                                                       @Query("dt_id") String dt_id
    );

    /**
     * The form keys do not match the Java names: projectId is sent as xqId, cardId as card_id and
     * dt_mac as finger_mac. editFingerF1State below uses the same keys with a different service.
     */
    @FormUrlEncoded
    @POST("?service=Finger.EditFingerState")
    Observable<BaseJson<BaseEntity>> editFingerState(@Field("xqId") String projectId,
                                                   @Field("card_id") String cardId,
                                                   @Field("finger_mac") String dt_mac,
                                                   @Field("card_state") int cardState);


    //修改指纹注册状态
    @FormUrlEncoded
    @POST("?service=Finger.EditZhiwenState")
    Observable<BaseJson<BaseEntity>> editFingerF1State(@Field("xqId") String projectId,
                                                   @Field("card_id") String cardId,
                                                   @Field("finger_mac") String dt_mac,
                                                   @Field("card_state") int cardState);


    /**
     * state is sent under the delAll key and, being an int, is always included; deleteFingerF1
     * differs only in its service name and the zwf1_number key.
     */
    @FormUrlEncoded
    @POST("?service=Finger.DeleteFinger")
    Observable<BaseJson<BaseEntity>> deleteFinger(@Field("xqId") String xqId,
                                                  @Field("dtNumber") String dtNumber,
                                                  @Field("zw_number") String zw_number,
                                                  @Field("delAll") int state);
    @FormUrlEncoded
    @POST("?service=Finger.DeleteZhiWen")
    Observable<BaseJson<BaseEntity>> deleteFingerF1(@Field("xqId") String xqId,
                                                  @Field("dtNumber") String dtNumber,
                                                  @Field("zwf1_number") String zwf1_number,
                                                  @Field("delAll") int state);

    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downloadFingerFile(@Url String url);


    @FormUrlEncoded
    @POST("?service=Zhiwen.ToDelState")
    Observable<BaseJson<BaseEntity>> coverFinger(@Field("xqId") String xqId,
                                                 @Field("fpNum") String fpNum,
                                                 @Field("fpNum_over") String fpNum_over,
                                                 @Field("uname_over") String uname_over,
                                                 @Field("mac") String mac);




    /**
     * This call and editKakouState below send camel-case cardId and cardState, unlike the
     * snake-case keys of the Finger state calls.
     */
    @FormUrlEncoded
    @POST("?service=User.EditKeypwdState")
    Observable<BaseJson<BaseEntity>> editKeypwdState(@Field("xqId") String projectId,
                                                    @Field("cardId") String cardId,
                                                    @Field("keypwd_mac") String keypwd_mac,
                                                    @Field("cardState") int cardState);


    @FormUrlEncoded
    @POST("?service=User.EditKakouState")
    Observable<BaseJson<BaseEntity>> editKakouState(@Field("xqId") String projectId,
                                                     @Field("cardId") String cardId,
                                                     @Field("dt_mac") String dt_mac,
                                                     @Field("cardState") int cardState);



}
