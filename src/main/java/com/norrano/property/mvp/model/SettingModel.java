package com.norrano.property.mvp.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.SettingContract;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.api.service.SettingVeinServiece;
import com.norrano.property.mvp.model.api.service.StartService;
import com.norrano.property.mvp.model.entity.AreaEntity;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.CardInfoEntity;
import com.norrano.property.mvp.model.entity.ChargeInfoEntity;
import com.norrano.property.mvp.model.entity.DelDataListEntity;
import com.norrano.property.mvp.model.entity.IPEntity;
import com.norrano.property.mvp.model.entity.NewControlCardEntity;
import com.norrano.property.mvp.model.entity.NewControlEntity;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;
import com.norrano.property.mvp.model.entity.NewControlMCardEntity;
import com.norrano.property.mvp.model.entity.RoomListEntity;
import com.norrano.property.mvp.model.entity.SyncDataListEntity;
import com.norrano.property.mvp.model.entity.UnitListBean;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Model behind the settings screens. Most methods forward to NewControlService unchanged. Some
 * reorder arguments, and the device calls normalise paired fields before sending.
 */
@ActivityScope
public class SettingModel extends BaseModel implements SettingContract.Model {
    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<UnitListBean>>>> getUnitListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getUnitListByXqId(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getAreaList(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<RoomListEntity>>>> getRoomsListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getRoomsListByXqId(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlEntity>>>> getNewControlListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlDevList(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<IPEntity>>>> getNewControlIPListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlIPList(xqId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlCardEntity>>>> getNewControlCardsByUnit(String xqId, String type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlCardList(xqId, type);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlMCardEntity>>>> getNewControlMCards(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlMCardList(xqId);
    }

    /**
     * Each pair is sent with a count of its non-empty members, from 0 to 2. The pairs are
     * main/slave IP, main/slave port, and unit id/area ids. TextUtils.isEmpty treats null and ""
     * alike, so a null member counts as unset.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String agreement, String controlTitle, String controlBelongVillageId,
                                                                                              String uploadName, String uploadPwd, String uploadPort, String syncTimeInterval,
                                                                                              String localIP, String devNo, String ip, String rPort, String controlBelongUnitId,
                                                                                              String controlAreaIds, String mainIp, String slaveIp, String devLocation, String longitude,
                                                                                              String latitude, String volume, String screen, String control_remark, String icType,
                                                                                              String cardReader, String topAmount, int useType, int status,
                                                                                              String rateAmount, String mainRPort, String slaveRPort) {
        // If only the second value of a pair is set, move it to the first place
        String newMainIp = mainIp;
        String newSlaveIp = slaveIp;
        if (TextUtils.isEmpty(newMainIp) && !TextUtils.isEmpty(newSlaveIp)) {
            newMainIp = newSlaveIp;
            newSlaveIp = "";
        }
        String newMainRPort = mainRPort;
        String newSlaveRPort = slaveRPort;
        if (TextUtils.isEmpty(newMainRPort) && !TextUtils.isEmpty(newSlaveRPort)) {
            newMainRPort = newSlaveRPort;
            newSlaveRPort = "";
        }
        String newControlBelongUnitId = controlBelongUnitId;
        String newControlAreaIds = controlAreaIds;
        // When no unit id is given, the area ids string moves into the unit id slot, by the same
        // rule as the IP pair. Both are counted under areaCounts.
        if (TextUtils.isEmpty(newControlBelongUnitId) && !TextUtils.isEmpty(newControlAreaIds)) {
            newControlBelongUnitId = newControlAreaIds;
            newControlAreaIds = "";
        }
        // Counting after the shift leaves the count itself unchanged. It does mean a count of 1
        // always refers to the first slot of its pair.
        int counts = 0;
        if (!TextUtils.isEmpty(newMainIp)) {
            counts++;
        }
        if (!TextUtils.isEmpty(newSlaveIp)) {
            counts++;
        }
        int mCounts = 0;
        if (!TextUtils.isEmpty(newMainRPort)) {
            mCounts++;
        }
        if (!TextUtils.isEmpty(newSlaveRPort)) {
            mCounts++;
        }
        int areaCounts = 0;
        if (!TextUtils.isEmpty(newControlBelongUnitId)) {
            areaCounts++;
        }
        if (!TextUtils.isEmpty(newControlAreaIds)) {
            areaCounts++;
        }

        // Arguments are positional: areaCounts comes before the unit/area pair, counts before the
        // IP pair, and mCounts before the port pair at the end. Swapping two of the int counts
        // would still compile. localIP, ip and rPort are sent only by this call.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).setNewControlDevInfo(agreement, controlTitle,
                controlBelongVillageId, uploadName, uploadPwd, uploadPort, syncTimeInterval, localIP, devNo, ip, rPort,
                areaCounts, newControlBelongUnitId, newControlAreaIds, counts, newMainIp, newSlaveIp,
                devLocation, longitude, latitude, volume, screen, control_remark, icType, cardReader, topAmount,
                useType, status, rateAmount, mCounts, newMainRPort, newSlaveRPort);
    }

    /**
     * Update counterpart of newControlSetDevInfo. It takes the record id first and applies the
     * same shifts and counts. localIP, ip and rPort are not sent here.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String id, String agreement, String controlTitle, String controlBelongVillageId,
                                                                 String uploadName, String uploadPwd, String uploadPort, String syncTimeInterval, String devNo,
                                                                 String controlBelongUnitId, String controlAreaIds, String mainIp, String slaveIp,
                                                                 String devLocation, String longitude, String latitude, String volume, String screen,
                                                                 String remark, String amountIc, String cardReader, String topAmount, int useType, int status,
                                                                 String rateAmount, String mainRPort, String slaveRPort) {
        // If only the second value of a pair is set, move it to the first place
        String newMainIp = mainIp;
        String newSlaveIp = slaveIp;
        // Same shift rule as for a new device. If both members are empty, they pass through
        // unchanged.
        if (TextUtils.isEmpty(newMainIp) && !TextUtils.isEmpty(newSlaveIp)) {
            newMainIp = newSlaveIp;
            newSlaveIp = "";
        }
        String newMainRPort = mainRPort;
        String newSlaveRPort = slaveRPort;
        if (TextUtils.isEmpty(newMainRPort) && !TextUtils.isEmpty(newSlaveRPort)) {
            newMainRPort = newSlaveRPort;
            newSlaveRPort = "";
        }
        String newControlBelongUnitId = controlBelongUnitId;
        String newControlAreaIds = controlAreaIds;
        if (TextUtils.isEmpty(newControlBelongUnitId) && !TextUtils.isEmpty(newControlAreaIds)) {
            newControlBelongUnitId = newControlAreaIds;
            newControlAreaIds = "";
        }
        int counts = 0;
        if (!TextUtils.isEmpty(newMainIp)) {
            counts++;
        }
        if (!TextUtils.isEmpty(newSlaveIp)) {
            counts++;
        }
        int mCounts = 0;
        if (!TextUtils.isEmpty(newMainRPort)) {
            mCounts++;
        }
        if (!TextUtils.isEmpty(newSlaveRPort)) {
            mCounts++;
        }
        int areaCounts = 0;
        if (!TextUtils.isEmpty(newControlBelongUnitId)) {
            areaCounts++;
        }
        if (!TextUtils.isEmpty(newControlAreaIds)) {
            areaCounts++;
        }
        // Keep each count beside its pair in the same positions as in setNewControlDevInfo.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).upNewControlDevInfo(id, agreement, controlTitle,
                controlBelongVillageId, uploadName, uploadPwd, uploadPort, syncTimeInterval, devNo,
                areaCounts, newControlBelongUnitId, newControlAreaIds, counts, newMainIp, newSlaveIp,
                devLocation, longitude, latitude, volume, screen, remark, amountIc, cardReader, topAmount,
                useType, status, rateAmount, mCounts, newMainRPort, newSlaveRPort);
    }

    /**
     * Three pairs are shifted the same way as in the device calls. ip/set parameter gives counts,
     * hard/ip position gives counts1, and amount/charge time gives counts2. getHardTime and
     * getRecordTime pass unchanged and uncounted.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> changeDevInfo(String getHardTime, String getRecordTime, String getAmountTime, String getChargeTime, String getIpParameter, String getSetParameter, String getHardPostion, String getIpPostion) {
        // If only the second value of a pair is set, move it to the first place
        String newGetIpParameter = getIpParameter;
        String newGetSetParameter = getSetParameter;
        if (TextUtils.isEmpty(newGetIpParameter) && !TextUtils.isEmpty(newGetSetParameter)) {
            newGetIpParameter = newGetSetParameter;
            newGetSetParameter = "";
        }
        String newGetHardPostion = getHardPostion;
        String newGetIpPostion = getIpPostion;
        if (TextUtils.isEmpty(newGetHardPostion) && !TextUtils.isEmpty(newGetIpPostion)) {
            newGetHardPostion = newGetIpPostion;
            newGetIpPostion = "";
        }
        String newGetAmountTime = getAmountTime;
        String newGetChargeTime = getChargeTime;
        // Example: amount time empty and charge time "30" gives amount "30", charge "" and counts2
        // 1.
        if (TextUtils.isEmpty(newGetAmountTime) && !TextUtils.isEmpty(newGetChargeTime)) {
            newGetAmountTime = newGetChargeTime;
            newGetChargeTime = "";
        }
        int counts = 0;
        if (!TextUtils.isEmpty(newGetIpParameter)) {
            counts++;
        }
        if (!TextUtils.isEmpty(newGetSetParameter)) {
            counts++;
        }

        int counts1 = 0;
        if (!TextUtils.isEmpty(newGetHardPostion)) {
            counts1++;
        }
        if (!TextUtils.isEmpty(newGetIpPostion)) {
            counts1++;
        }

        int counts2 = 0;
        if (!TextUtils.isEmpty(newGetAmountTime)) {
            counts2++;
        }
        if (!TextUtils.isEmpty(newGetChargeTime)) {
            counts2++;
        }
        // Positional order: the amount/charge pair, then counts2, counts and counts1, then the
        // ip-parameter and position pairs. The three ints are easy to swap unnoticed.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).changeDevInfo(getHardTime, getRecordTime, newGetAmountTime,
                newGetChargeTime, counts2, counts, counts1, newGetIpParameter, newGetSetParameter, newGetHardPostion, newGetIpPostion);
    }

    /**
     * The response body is written in full into file inside flatMap, and only then is the path
     * emitted. The write runs on whichever thread delivers the response, so that thread blocks for
     * the whole download.
     */
    @Override
    public Observable<String> downloadFingerFileToFile(String fileUrl, File file) {
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).downloadFingerFile(fileUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody response) throws Exception {
                        // Makes sure the target file exists before the stream is written into it.
                        FileUtils.createOrExistsFile(file);
                        if (!FileIOUtils.writeFileFromIS(file, response.byteStream())) {
                            FileUtils.delete(file);
                            return Observable.error(new IOException("Cannot write file " + file.getPath()));
                        }
                        return Observable.just(file.getPath());
                    }
                });
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<SyncDataListEntity>>>> getSyncDataList(String xqId, String type, String deviceCode) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getSyncDataList(xqId, type, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<DelDataListEntity>>>> getDelUserDataList(String xqId, String type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getDelUserDataList(xqId, type);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getIcCardList(String villageId, String deviceCode) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getIcCardList(villageId, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getUserChargeCardList(String villageId, String deviceCode) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getUserChargeCardList(villageId, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postFaceState(String xqId, String operation, String deviceCode, String id) {
        // NewControlService.postFaceState takes id before deviceCode, the reverse of this method's
        // parameters. Keep that mapping when changing either signature.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postFaceState(xqId, operation, id, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postDelDataState(String xqId, String operation, String deviceCode, String id) {
        // Same mapping as postFaceState: id goes before deviceCode.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postDelDataState(xqId, operation, id, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postUserCardState(String xqId, String operation, String deviceCode, String id) {
        // Here the service takes id straight after xqId, then operation, then deviceCode.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postUserCardState(xqId, id, operation, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postChargeState(String deviceCode) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postChargeState(deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postRoomState(String xqId, String operation, String id, String type, String deviceCode) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postRoomState(xqId, operation, id, type, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postCardPBState(String xqId, String operation, String id, String codeOne, String deviceCode, String type, String roomNo) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postCardPBState(xqId, operation, id, codeOne, deviceCode, type, roomNo);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postUserChargeState(String xqId, String operation, String deviceCode, String id) {
        // Unlike the neighbouring post calls, this one passes the arguments in the caller's order.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postUserChargeState(xqId, operation, deviceCode, id);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadUserCardCharge(String xqId, String deviceCode) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadUserCardCharge(xqId, deviceCode);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadManagerCardCharge(String xqId, int comm) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadManagerCardCharge(xqId, comm);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> setControlVersion(String devNo, String version, String oldVersion) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).setControlVersion(devNo, version, oldVersion);
    }

    /**
     * Passes xqId first to StartService.getBaseData, as StartModel.getBaseInfo does.
     */
    @Override
    public Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account) {
        return mRepositoryManager.obtainRetrofitService(StartService.class).getBaseData(xqId, account);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postVoicePre(String deviceCode, String xqId, String frontMsgId, String operation, String name, String msgId, String msg) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postVoicePre(deviceCode, xqId, frontMsgId, operation, name, msgId, msg);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> postVoiceContent(String name, String operation, String deviceCode, String xqId, String msgId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postVoiceContent(name, operation, deviceCode, xqId, msgId);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String operation, String deviceCode, int type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).editFingerState(xqId, operation, deviceCode, type);
    }

    /**
     * Goes to editFingerF1State, a different service method from editFingerState above, with the
     * same arguments.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId, String operation, String deviceCode, int type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).editFingerF1State(xqId, operation, deviceCode, type);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> editDelOneRooms(String xqId, String deviceCode, String id, String roomNo, String code) {
        // The service order is xqId, deviceCode, roomNo, code, id, so id moves from third to last.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).editDelOneRooms(xqId, deviceCode, roomNo, code, id);
    }
}
