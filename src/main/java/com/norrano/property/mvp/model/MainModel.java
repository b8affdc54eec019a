/*
 * Activity-scoped data layer for the main screen. Each method takes the manager held by BaseModel,
 * obtains one Retrofit service interface and returns that service's RxJava Observable, so a
 * request runs only when the caller subscribes. Five services are used: StartService,
 * NewControlService, SettingVeinServiece, RoomAddService and ElevatorPropertyService. The injected
 * manager is the only state kept between calls. Two methods do more than forward their arguments:
 * downloadFingerFileToFile writes the response body to a file and emits its path, and getMacName
 * adds a token read from SpUtilsHelper.
 */
package com.norrano.property.mvp.model;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.mvp.contract.MainContract;
import com.norrano.property.mvp.model.api.service.ElevatorPropertyService;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.api.service.RoomAddService;
import com.norrano.property.mvp.model.api.service.SettingVeinServiece;
import com.norrano.property.mvp.model.api.service.StartService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.ElevatorEntity;
import com.norrano.property.mvp.model.entity.FaceXMTInfoEntity;
import com.norrano.property.mvp.model.entity.SettingNearMacEntity;
import com.norrano.property.mvp.model.entity.UnitDelInfoEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;
import com.norrano.property.mvp.model.entity.VeinInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    /**
     * Dagger calls this constructor. BaseModel keeps the manager as mRepositoryManager, which
     * every method below reads.
     */
    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Sends xqId and account to StartService.getBaseData. The user info arrives wrapped in
     * BaseEntity inside BaseJson, and the subscriber does any unwrapping or error checking.
     */
    @Override
    public Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account) {
        return mRepositoryManager
                .obtainRetrofitService(StartService.class).getBaseData(xqId, account);
    }

    /**
     * Calls NewControlService.editFingerState. editZhiWenState below takes the same four arguments
     * but calls editFingerF1State. cardState is sent as given, with no range check here.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).editFingerState(xqId, cardId, fingerMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).editFingerF1State(xqId, cardId, fingerMac, cardState);
    }

    /**
     * The "Old" variants use SettingVeinServiece. This vein method
     * calls the service's editFingerState, and editFingerStateOld below calls editFingerF1State.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editVeinStateOld(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).editFingerState(xqId, cardId, fingerMac, cardState);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerStateOld(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).editFingerF1State(xqId, cardId, fingerMac, cardState);
    }

    /**
     * Forwards its five strings to coverFinger in the order xqId, fpNum, fpNumOver, unameOver,
     * mac. All of them are String, so swapping two would still compile.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editCoverFinger(String xqId, String fpNum, String fpNumOver, String unameOver, String mac) {
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).coverFinger(xqId, fpNum, fpNumOver, unameOver,mac);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFaceState(String xqId, String cardId, String mac, int cardState) {
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).editFaceState(xqId, cardId, mac, cardState);
    }

    /**
     * Makes the same RoomAddService.getElevator request as QRcordModel and RoomAddModel, with the
     * community id named xqId here.
     */
    @Override
    public Observable<BaseJson<BaseEntity<ElevatorEntity>>> getElevator(String xqId) {
        return mRepositoryManager
                .obtainRetrofitService(RoomAddService.class).getElevator(xqId);
    }

    /**
     * getFingerList and getVeinList take the same xqId and dtNumber pair and differ only in the
     * SettingVeinServiece endpoint they call. getFaceXMTList below takes dtId instead of dtNumber.
     */
    @Override
    public Observable<BaseJson<BaseEntity<VeinInfoEntity>>> getFingerList(String xqId, String dtNumber) {
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).getFingerList(xqId, dtNumber);
    }

    @Override
    public Observable<BaseJson<BaseEntity<VeinInfoEntity>>> getVeinList(String xqId, String dtNumber) {
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).getVeinList(xqId, dtNumber);
    }

    @Override
    public Observable<BaseJson<BaseEntity<FaceXMTInfoEntity>>> getFaceXMTList(String xqId, String dtId) {
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).getFaceXMTList(xqId, dtId);
    }

    /**
     * file is the File the body is written to. The write runs inside flatMap, on whatever
     * thread delivers the response, so subscribe off the main thread. The Observable emits the
     * file's path.
     */
    @Override
    public Observable<String> downloadFingerFileToFile( String fileUrl,File file) {
        // The service yields the raw ResponseBody, and flatMap turns it into either one path
        // followed by completion or an error.
        return mRepositoryManager
                .obtainRetrofitService(SettingVeinServiece.class).downloadFingerFile(fileUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                        // Creates the file, and its parent directories if needed, when it does not
                        // exist yet. Its result is not checked, so a failure here shows up as the
                        // write below returning false.
                        FileUtils.createOrExistsFile(file);
                        if (!FileIOUtils.writeFileFromIS(file,responseBody.byteStream())) {
                            // Removes whatever was partly written, so the path does not keep a
                            // truncated file.
                            FileUtils.delete(file);
                            // The error message names the file path, so onError can report which
                            // target failed.
                            return Observable.<String>error(new IOException("Could not write " + file.getPath()));
                        }
                        // The path is emitted only once the write call has succeeded.
                        return Observable.just(file.getPath());
                    }
                });
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SettingNearMacEntity>>>> getMacName(String xqId,String isGetDoor) {
        // The token is read from SpUtilsHelper on every call rather than stored, so a token saved
        // after this model was built is still used. It goes first, ahead of xqId and isGetDoor.
        String token = new SpUtilsHelper().getToken();
        return mRepositoryManager
                .obtainRetrofitService(ElevatorPropertyService.class).getMacName(token,xqId,isGetDoor);
    }

    /**
     * type is an int passed through unchanged, after xqId and dyId.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<UnitDelInfoEntity>>>> getDelInfo(String xqId, String dyId, int type) {
        return mRepositoryManager.obtainRetrofitService(ElevatorPropertyService.class).getDelInfo(xqId,dyId,type);
    }
}
