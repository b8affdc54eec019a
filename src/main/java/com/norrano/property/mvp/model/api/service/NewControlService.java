package com.norrano.property.mvp.model.api.service;

import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.CardInfoEntity;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataListEntity;
import com.norrano.property.mvp.model.entity.FirmFileEntity;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.NewControlMCardEntity;
import com.norrano.property.mvp.model.entity.NewDtInfoEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.SyncDataListEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Description 新梯控接口
 */
public interface NewControlService {

    /**
     * 获取ic用户卡信息
     *
     * @param xqId
     * @param dyId
     * @return
     */
    @GET("?service=Card.GetICCardInfo")
    Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getIcCardList(@Query("xqId") String xqId,
                                                                         @Query("dyId") String dyId);


    /**
     * 获取白名单用户列表
     *
     * @param xqId
     * @param unit
     * @return
     */
    @GET("?service=Card.GetAllCardsByUnit")
    Observable<BaseJson<BaseEntity<List<NewControlCardEntity>>>> getNewControlCardList(@Query("xqId") String xqId,
                                                                                       @Query("unit") String unit);


    /**
     * 更新白名单用户
     *
     * @param xqId
     * @param cardId
     * @param cardState
     * @param dtMacId
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.EditFaceState")
    Observable<BaseJson<BaseEntity>> postFaceState(@Field("xqId") String xqId,
                                                   @Field("cardId") String cardId,
                                                   @Field("cardState") String cardState,
                                                   @Field("dt_mac_id") String dtMacId);

    /**
     * 删除单个用户
     *
     * @param xqId
     * @param cardId
     * @param cardState
     * @param mac
     * @return
     */
    @FormUrlEncoded
    @POST("?service=User.EditState")
    Observable<BaseJson<BaseEntity>> editFaceState(@Field("xqId") String xqId,
                                                   @Field("card_id") String cardId,
                                                   @Field("mac") String mac,
                                                   @Field("card_state") int cardState);

    /**
     * 获取配置文件信息
     *
     * @param xqId
     * @param type
     * @param addOne
     * @return
     */
    @GET("?service=Version.GetFirmware")
    Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileInfo(@Query("xqId") String xqId,
                                                                     @Query("type") String type,
                                                                     @Query("addOne") int addOne);

    /**
     * 下载文件
     *
     * @param fullUrl
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFingerFile(@Url String fullUrl);


    /**
     * 提交通行log
     *
     * @param xqId
     * @param dtId
     * @param file
     * @param type
     * @return
     */
    @Multipart
    @POST("?service=NewControl.AddAccessLog")
    Observable<BaseJson<BaseEntity>> postEELog(@Query("xqId") String xqId,
                                               @Query("dtId") String dtId,
                                               @Part MultipartBody.Part file,
                                               @Query("type") int type);

    /**
     * 提交本地log
     *
     * @param xqId
     * @param dtId
     * @param file
     * @return
     */
    @Multipart
    @POST("?service=NewControl.AddDeviceLog")
    Observable<BaseJson<BaseEntity>> postLog(@Query("xqId") String xqId,
                                             @Query("dtId") String dtId,
                                             @Part MultipartBody.Part file);

    /**
     * 获取区域列表
     *
     * @param xqId
     * @return
     */
    @GET("?service=Xiaoqu.GetAreaInfo")
    Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaList(@Query("xqId") String xqId);

    /**
     * 获取楼栋列表
     *
     * @param xqId
     * @return
     */
    @GET("?service=Dt.GetUnitByXqId")
    Observable<BaseJson<BaseEntity<List<UnitListBean>>>> getUnitListByXqId(@Query("xqId") String xqId);

    /**
     * 获取客户信息
     *
     * @param xqId
     * @param dyId
     * @return
     */
    @GET("?service=Card.GetCardSyncInfo")
    Observable<BaseJson<BaseEntity<List<SyncDataListEntity>>>> getSyncDataList(@Query("xqId") String xqId,
                                                                               @Query("dyId") String dyId,
                                                                               @Query("cardType") String cardType);


    /**
     * 获取用户扩展数据
     *
     * @param xqId
     * @param dyId
     * @return
     */
    @GET("?service=NewControl.GetExtensionData")
    Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getUserChargeCardList(@Query("xqId") String xqId,
                                                                                 @Query("dyId") String dyId);


    /**
     * 获取过期黑名ID列表
     *
     * @param xqId
     * @param dyId
     * @return
     */
    @GET("?service=NewControl.GetDelUserData")
    Observable<BaseJson<BaseEntity<List<DelDataListEntity>>>> getDelUserDataList(@Query("xqId") String xqId,
                                                                                 @Query("dyId") String dyId);

    /**
     * 修改过期黑名单用户信息
     *
     * @param xqId
     * @param newids
     * @param dtId
     * @param dt_mac_id
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.EditDelState")
    Observable<BaseJson<BaseEntity>> postDelDataState(@Field("xqId") String xqId,
                                                      @Field("newids") String newids,
                                                      @Field("dtId") String dtId,
                                                      @Field("dt_mac_id") String dt_mac_id);

    /**
     * 获取服务器转换IP
     *
     * @param xqId
     * @return
     */
    @GET("?service=NewControl.GetAllIPs")
    Observable<BaseJson<BaseEntity<List<IPEntity>>>> getNewControlIPList(@Query("xqId") String xqId);

    /**
     * 获取管理卡列表
     *
     * @param xqId
     * @return
     */
    @GET("?service=NewControl.GetAllManaCards")
    Observable<BaseJson<BaseEntity<List<NewControlMCardEntity>>>> getNewControlMCardList(@Query("xqId") String xqId);

    /**
     * 获取电梯设备
     *
     * @param xqId
     * @return
     */
    @GET("?service=Dt.GetDeviceList")
    Observable<BaseJson<BaseEntity<List<NewControlEntity>>>> getNewControlDevList(@Query("xqId") String xqId);

    /**
     * 获取新梯控设备信息
     *
     * @param xqId
     * @param dtId
     * @param dt_mac_id
     * @return
     */
    @GET("?service=Dt.GetDeviceInfo")
    Observable<BaseJson<BaseEntity<NewDtInfoEntity>>> getNewControlInfo(@Query("xqId") String xqId,
                                                                        @Query("dtId") String dtId,
                                                                        @Query("dt_mac_id") String dt_mac_id);

    /**
     * 添加新梯控设备信息
     * @param xqId
     * @param dtId
     * @param dtNum
     * @param devName
     * @param gateway
     * @param netmask
     * @param ip
     * @param port
     * @param wifiName
     * @param wifiPwd
     * @param blueMac
     * @param keyType
     * @param kbMacOne
     * @param kbMacTwo
     * @param fingerType
     * @param fingerMacOne
     * @param fingerMacTwo
     * @param faceWifi
     * @param faceWifiPwd
     * @param faceIp
     * @param faceGateway
     * @param faceNetmask
     * @param cameraUsername
     * @param cameraPwd
     * @param camera_ip
     * @param camera_port
     * @param facePosition
     * @param devType
     * @param macNum
     * @param zwType
     * @param zwMacOne
     * @param zwMacTwo
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Dt.SetDeviceInfo")
    Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> setNewControlDevInfo(@Field("xqId") String xqId,
                                                                                      @Field("dtId") String dtId,
                                                                                      @Field("dtNum") String dtNum,
                                                                                      @Field("device_name") String devName,
                                                                                      @Field("gateway") String gateway,
                                                                                      @Field("netmask") String netmask,
                                                                                      @Field("ip") String ip,
                                                                                      @Field("port") String port,
                                                                                      @Field("wifi_name") String wifiName,
                                                                                      @Field("wifi_pwd") String wifiPwd,
                                                                                      @Field("blue_mac") String blueMac,
                                                                                      @Field("PwdKeyboard_type") int keyType,
                                                                                      @Field("keypwd_mac") String kbMacOne,
                                                                                      @Field("keypwd_mac2") String kbMacTwo,
                                                                                      @Field("finger_type") int fingerType,
                                                                                      @Field("finger_mac1") String fingerMacOne,
                                                                                      @Field("finger_mac2") String fingerMacTwo,
                                                                                      @Field("face_wifi_name") String faceWifi,
                                                                                      @Field("face_wifi_pwd") String faceWifiPwd,
                                                                                      @Field("face_ip") String faceIp,
                                                                                      @Field("face_gateway") String faceGateway,
                                                                                      @Field("face_netmask") String faceNetmask,
                                                                                      @Field("camera_username") String cameraUsername,
                                                                                      @Field("camera_pwd") String cameraPwd,
                                                                                      @Field("camera_ip") String camera_ip,
                                                                                      @Field("camera_port") String camera_port,
                                                                                      @Field("position") int facePosition,
                                                                                      @Field("type") int devType,
                                                                                      @Field("device_mac") String macNum,
                                                                                      @Field("zhiwen_type") int zwType,
                                                                                      @Field("zhiwen_mac") String zwMacOne,
                                                                                      @Field("zhiwen_mac2") String zwMacTwo);

    /**
     * 修改新梯控设备信息
     *
     * @param dtMacId
     * @param devName
     * @param gateway
     * @param netmask
     * @param ip
     * @param port
     * @param wifiName
     * @param wifiPwd
     * @param blueMac
     * @param keyType
     * @param kbMacOne
     * @param kbMacTwo
     * @param fingerType
     * @param fingerMacOne
     * @param fingerMacTwo
     * @param faceWifi
     * @param faceWifiPwd
     * @param faceIp
     * @param faceGateway
     * @param faceNetmask
     * @param cameraUsername
     * @param cameraPwd
     * @param cameraIp
     * @param cameraPort
     * @param facePosition
     * @param devType
     * @param macNum
     * @param zwType
     * @param zwMacOne
     * @param zwMacTwo
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Dt.UpdateDeviceInfo")
    Observable<BaseJson<BaseEntity>> upNewControlDevInfo(@Field("dt_mac_id") String dtMacId,
                                                         @Field("device_name") String devName,
                                                         @Field("gateway") String gateway,
                                                         @Field("netmask") String netmask,
                                                         @Field("ip") String ip,
                                                         @Field("port") String port,
                                                         @Field("wifi_name") String wifiName,
                                                         @Field("wifi_pwd") String wifiPwd,
                                                         @Field("blue_mac") String blueMac,
                                                         @Field("PwdKeyboard_type") int keyType,
                                                         @Field("keypwd_mac") String kbMacOne,
                                                         @Field("keypwd_mac2") String kbMacTwo,
                                                         @Field("finger_type") int fingerType,
                                                         @Field("finger_mac1") String fingerMacOne,
                                                         @Field("finger_mac2") String fingerMacTwo,
                                                         @Field("face_wifi_name") String faceWifi,
                                                         @Field("face_wifi_pwd") String faceWifiPwd,
                                                         @Field("face_ip") String faceIp,
                                                         @Field("face_gateway") String faceGateway,
                                                         @Field("face_netmask") String faceNetmask,
                                                         @Field("camera_username") String cameraUsername,
                                                         @Field("camera_pwd") String cameraPwd,
                                                         @Field("camera_ip") String cameraIp,
                                                         @Field("camera_port") String cameraPort,
                                                         @Field("position") int facePosition,
                                                         @Field("type") int devType,
                                                         @Field("device_mac") String macNum,
                                                         @Field("zhiwen_type") int zwType,
                                                         @Field("zhiwen_mac") String zwMacOne,
                                                         @Field("zhiwen_mac2") String zwMacTwo);


    /**
     * 修改门禁信息
     *
     * @param dtMacId
     * @param blueMac
     * @param keypwdMac
     * @param keypwdMac2
     * @param keyType
     * @param fingerType
     * @param zhiwenType
     * @param fpMacOne
     * @param fpMacTwo
     * @param zhiwenMac
     * @param zhiwenMac2
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Dt.ChangePeripheral")
    Observable<BaseJson<BaseEntity>> changeDevInfo(@Field("dt_mac_id") String dtMacId,
                                                   @Field("blue_mac") String blueMac,
                                                   @Field("keypwd_mac") String keypwdMac,
                                                   @Field("keypwd_mac2") String keypwdMac2,
                                                   @Field("PwdKeyboard_type") int keyType,
                                                   @Field("finger_type") int fingerType,
                                                   @Field("zhiwen_type") int zhiwenType,
                                                   @Field("finger_mac1") String fpMacOne,
                                                   @Field("finger_mac2") String fpMacTwo,
                                                   @Field("zhiwen_mac") String zhiwenMac,
                                                   @Field("zhiwen_mac2") String zhiwenMac2);

    /**
     * 编辑禁止通行楼层
     */
    @FormUrlEncoded
    @POST("?service=NewControl.DelOneRoom")
    Observable<BaseJson<BaseEntity>> editDelOneRooms(@Field("xqId") String xqId,
                                                     @Field("user_id") String user_id,
                                                     @Field("menpai") String menpai,
                                                     @Field("dtId") String dtId,
                                                     @Field("dt_mac_id") String dt_mac_id);

    /**
     * 获取楼层列表
     *
     * @param xqId
     * @return
     */
    @GET("?service=Room.GetAllRooms")
    Observable<BaseJson<BaseEntity<List<RoomListEntity>>>> getRoomsListByXqId(@Query("xqId") String xqId);

    /**
     * 删除新梯控设备信息
     *
     * @param dtMacId
     * @return
     */
    @GET("?service=Dt.DeleteDeviceInfo")
    Observable<BaseJson<BaseEntity>> delNewControl(@Query("dt_mac_id") String dtMacId);

    /**
     * 删除新梯控用户数据
     *
     * @param xqId
     * @param cardId
     * @param fingerMac
     * @param state
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.EditFingerState")
    Observable<BaseJson<BaseEntity>> editFingerState(@Field("xqId") String xqId,
                                                     @Field("cardId") String cardId,
                                                     @Field("finger_mac") String fingerMac,
                                                     @Field("cardState") int state);


    /**
     * 设置新梯控语音信息
     *
     * @param xqId
     * @param dtId
     * @param dt_mac_id
     * @param CustomVoiceID
     * @param VoiceInformation
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.SetCustomvoice")
    Observable<BaseJson<BaseEntity>> postVoiceContent(@Field("xqId") String xqId,
                                                      @Field("DtId") String dtId,
                                                      @Field("DtMacId") String dt_mac_id,
                                                      @Field("CustomVoiceID") String CustomVoiceID,
                                                      @Field("VoiceInformation") String VoiceInformation);

    /**
     * 设置新梯控语音预设置
     *
     * @param xqId
     * @param dtId
     * @param dt_mac_id
     * @param Speed
     * @param Volume
     * @param PresetVoice ——>VoiceType
     * @param PresetMode ——>IsOpen
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.SetVoiceParameter")
    Observable<BaseJson<BaseEntity>> postVoicePre(@Field("xqId") String xqId,
                                                  @Field("DtId") String dtId,
                                                  @Field("DtMacId") String dt_mac_id,
                                                  @Field("Speed") String Speed,
                                                  @Field("Volume") String Volume,
                                                  @Field("VoiceType") String PresetVoice,
                                                  @Field("IsOpen") String PresetMode);

    /**
     * 解绑F1设备
     *
     * @param xqId
     * @param dtNumber
     * @param zw_number
     * @param delAll
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Finger.DeleteFinger")
    Observable<BaseJson<BaseEntity>> deleteFinger(@Field("xqId") String xqId,
                                                  @Field("dtNumber") String dtNumber,
                                                  @Field("zw_number") String zw_number,
                                                  @Field("delAll") int delAll);

    /**
     * 解绑F1指纹机
     *
     * @param xqId
     * @param cardId
     * @param fingerMac
     * @param state
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Zhiwen.EditFingerState")
    Observable<BaseJson<BaseEntity>> editFingerF1State(@Field("xqId") String xqId,
                                                       @Field("cardId") String cardId,
                                                       @Field("finger_mac") String fingerMac,
                                                       @Field("cardState") int state);

    /**
     * 删除F1服务器数据
     *
     * @param xqId
     * @param dtNumber
     * @param zw_number
     * @param delAll
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Finger.DeleteZhiWen")
    Observable<BaseJson<BaseEntity>> deleteF1Finger(@Field("xqId") String xqId,
                                                    @Field("dtNumber") String dtNumber,
                                                    @Field("zw_number") String zw_number,
                                                    @Field("delAll") int delAll);

    /**
     * 设置梯控版本
     */
    @GET("?service=Dt.SetControlVersion")
    Observable<BaseJson<BaseEntity>> setControlVersion(@Query("xqId") String xqId,
                                                       @Query("version") String version,
                                                       @Query("faceVersion") String c_version);

    /**
     * 获取充值表信息
     *
     * @param xqId
     * @param dyId
     * @return
     */
    @GET("?service=Card.GetManaCharge")
    Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadManagerCardCharge(@Query("xqId") String xqId,
                                                                                       @Query("dyId") int dyId);


    /**
     * 修改充值表状态
     *
     * @param chargeId
     * @return
     */
    @FormUrlEncoded
    @POST("?service=Card.EditChargeState")
    Observable<BaseJson<BaseEntity>> postChargeState(@Field("chargeId") String chargeId);


    /**
     * 获取扩展信息
     *
     * @param xqId
     * @param unit
     * @return
     */
    @GET("?service=Card.GetUserChargeByUnit")
    Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadUserCardCharge(@Query("xqId") String xqId,
                                                                                    @Query("unit") String unit);

    /**
     * 修改新梯控用户状态
     *
     * @param xqId
     * @param newids
     * @param dt_mac_id
     * @param dtId
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.EditCardIscheck")
    Observable<BaseJson<BaseEntity>> postUserCardState(@Field("xqId") String xqId,
                                                       @Field("newid") String newids,
                                                       @Field("dt_mac_id") String dt_mac_id,
                                                       @Field("dtId") String dtId);

    /**
     * 修改ic用户充值表状态
     *
     * @param xqId
     * @param newid
     * @param dtId
     * @param dt_mac_id
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.EditChargeState")
    Observable<BaseJson<BaseEntity>> postUserChargeState(@Field("xqId") String xqId,
                                                         @Field("newid") String newid,
                                                         @Field("dtId") String dtId,
                                                         @Field("dt_mac_id") String dt_mac_id);


    /**
     * 新梯控数据恢复
     *
     * @param xqId
     * @param menpai
     * @param userName
     * @param newid
     * @return
     */
    @FormUrlEncoded
    @POST("?service=NewControl.SaveClosedNewidLog")
    Observable<BaseJson<BaseEntity>> postCardPBState(@Field("xqId") String xqId,
                                                     @Field("menpai") String menpai,
                                                     @Field("userName") String userName,
                                                     @Field("newid") String newid,
                                                     @Field("opType") String opType,
                                                     @Field("operator") String operator,
                                                     @Field("opMethod") String opMethod);


    /**
     * 提交白名单用户log日志
     */
    @FormUrlEncoded
    @POST("?service=NewControl.SaveClosedRoomsLog")
    Observable<BaseJson<BaseEntity>> postRoomState(@Field("xqId") String xqId,
                                                   @Field("menpai") String menpai,
                                                   @Field("opType") String opType,
                                                   @Field("operator") String operator,
                                                   @Field("opMethod") String opMethod);
}
