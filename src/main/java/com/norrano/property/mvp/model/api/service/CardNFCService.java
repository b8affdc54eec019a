package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;
import com.norrano.property.mvp.model.entity.GetCardInfoEntiy;
import com.norrano.property.mvp.model.entity.GetCardNumEntity;
import com.norrano.property.mvp.model.entity.NFCMakeCardEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @Description NFC卡管理接口
 */
public interface CardNFCService {
    /**
     * 创建本地卡
     *
     * @param xqId 小区id
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Card.AddCard")
    Observable<BaseJson<BaseEntity<NFCMakeCardEntity>>> getMakeCard(@Field("xqId") String xqId,
                                                                    @Field("cardNum") String cardNum,
                                                                    @Field("true_name") String true_name,
                                                                    @Field("menpai") String menpai,
                                                                    @Field("fangjian") String fangjian,
                                                                    @Field("dtId") String dtId,
                                                                    @Field("lcqx") String lcqx,
                                                                    @Field("startDate") String start_date,
                                                                    @Field("endDate") String end_date,
                                                                    @Field("yx_time_start") String start_time,
                                                                    @Field("yx_time_end") String end_time,
                                                                    @Field("yx_week") String week,
                                                                    @Field("call_type") String call_type,
                                                                    @Field("card_no") int makeNum,
                                                                    @Field("nb_number") int elevatorNum,
                                                                    @Field("creator") String creator);


    /**
     * 查询电梯信息
     *
     * @param xqId
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Dt.GetDtList")
    Observable<BaseJson<ElevatorInfoEntity>> getElevatorInfo(@Field("xqId") String xqId);

    /**
     * 查询卡号
     *
     * @param xqId
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Card.GetCardNum")
    Observable<BaseJson<BaseEntity<GetCardNumEntity>>> getCardNum(@Field("xqId") String xqId,
                                                                  @Field("dtId") String dtId);

    /**
     * 获取卡号信息
     */
    @FormUrlEncoded
    @POST("?service=Card.GetCardInfo")
    Observable<BaseJson<BaseEntity<List<GetCardInfoEntiy>>>> getCardInfo(@Field("xqId") String xqId,
                                                                         @Field("dtId") String dtId,
                                                                         @Field("cardNum") String card_no);

    /**
     * 系统卡申请
     */
    @FormUrlEncoded
    @POST("?service=Card.AddAdminCard")
    Observable<BaseJson<BaseEntity>> makeSystemCard(@Field("xqId") String xqId,
                                                    @Field("card_type") String cardType,
                                                    @Field("card_sn") String card_sn,
                                                    @Field("made_user") String made_user);

    /**
     * 获取系统卡数量
     */
    @FormUrlEncoded
    @POST("?service=Card.CountAdminCard")
    Observable<BaseJson<BaseEntity>> getSystemCard(@Field("xqId") String xqId,
                                                   @Field("card_type") String cardType);

    /**
     * 操作卡
     */
    @FormUrlEncoded
    @POST("?service=Card.EditCardState")
    Observable<BaseJson<ElevatorInfoEntity>> operationCard(@Field("cardNum") String cardNum,
                                                           @Field("xqId") String xqId,
                                                           @Field("card_state") String card_state);

    /**
     *更新电梯卡有效期
     */
    @FormUrlEncoded
    @POST("?service=Card.UpdateCardInfo")
    Observable<BaseJson<BaseEntity>> undateValidate(@Field("xqId") String xqId,
                                                    @Field("cardNum") String cardNum,
                                                    @Field("startDate") String startDate,
                                                    @Field("endDate") String endDate);

}
