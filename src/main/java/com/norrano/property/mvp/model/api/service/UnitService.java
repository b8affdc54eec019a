/*
 * Declares the Retrofit calls for area and unit lists, deletion of areas and units, and visitor QR
 * records. List reads and unit deletion are GETs with query parameters; area deletion and both
 * Version calls are form-encoded POSTs. Each method returns an RxJava Observable that sends its
 * request only when subscribed and emits the parsed BaseJson response.
 */
package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.UnitEntity;
import com.norrano.property.mvp.model.entity.VisitorIndexEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UnitService {

    /**
     * Requests the areas for xqId; the response data is parsed as a List of AreaEntity.
     */
    @GET("?service=Xiaoqu.GetAreaInfo")
    Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaList(@Query("xqId") String xqId
    );

    /**
     * 单元请求
     * @param xqId   小区 id
     * @param pager  第几页
     */
    @GET("?service=Dt.GetDanyuanList")
    Observable<BaseJson<BaseEntity<List<UnitEntity>>>> getUnit(@Query("xqId") String xqId,
                                                              @Query("page") int pager,
                                                              @Query("num") String num
    );

    /**
     * Unlike the other calls here, the id is sent under the xiaoqu_id key rather than xqId, and
     * both values go in the form body.
     */
    @FormUrlEncoded
    @POST("?service=Xiaoqu.DelAreaInfo")
    Observable<BaseJson<BaseEntity>> delArea(@Field("xiaoqu_id") String xiaoqu_id,
                                             @Field("areaid") String areaid
    );

    @GET("?service=Dt.DelDanyuan")
    Observable<BaseJson<BaseEntity>> delUnit(@Query("dyId") String dyId
    );
    /**
     * All thirteen values are form fields, the qrcode content included, so they travel in the
     * request body; any null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("?service=Version.SaveVisitorQr")
    Observable<BaseJson<BaseEntity>> postQRCodeRecord(@Field("xqId") String xqId,
                                                      @Field("xqName") String xqName,
                                                      @Field("menpai") String menpai,
                                                      @Field("visitorName") String visitorName,
                                                      @Field("visitorPhone") String visitorPhone,
                                                      @Field("begintime") String begintime,
                                                      @Field("endtime") String endtime,
                                                      @Field("yx_num") String yx_num,
                                                      @Field("lcqx") String lcqx,
                                                      @Field("visitorIndex") String visitorIndex,
                                                      @Field("hostname") String hostname,
                                                      @Field("addperson") String addperson,
                                                      @Field("qrcode") String qrcode
    );

    /**
     * Its response is BaseJson of VisitorIndexEntity directly, without the BaseEntity layer that
     * every other call here uses.
     */
    @FormUrlEncoded
    @POST("?service=Version.GetVisitorIndex")
    Observable<BaseJson<VisitorIndexEntity>> getVisitorIndex(
            @Field("xqId") String xqId,
            @Field("yxq_time") String yxq_time,
            @Field("dtId") String dtId,
            @Field("fangjian") String fangjian
    );


}
