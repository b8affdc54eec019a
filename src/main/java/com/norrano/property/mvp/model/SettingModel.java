/*
 * Forwards the settings screen's server calls to Retrofit service interfaces taken from the
 * repository manager, mostly NewControlService, with StartService used for base data and
 * SettingVeinServiece for a file download. Most methods pass their arguments straight through, and
 * four of them reorder the arguments to match the service's parameter order. The three device info
 * calls first shift three MAC pairs and derive a count for each pair before sending.
 * downloadFingerFileToFile is the only method that works on a response: it writes the body to a
 * file and emits the file's path. The class declares no fields; every call goes through
 * mRepositoryManager, inherited from BaseModel.
 */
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

@ActivityScope
public class SettingModel extends BaseModel implements SettingContract.Model {
    /**
     * This is the injected constructor. BaseModel keeps the manager as mRepositoryManager, which
     * every method below uses to reach its service.
     */
    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Returns the service's Observable as it is. No argument is checked here, so a null or empty
     * xqId goes to the service unchanged.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<UnitListBean>>>> getUnitListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getUnitListByXqId(xqId);
    }

    /**
     * Maps to the service's getAreaList. The local method name differs, but the single xqId
     * argument is the same.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<AreaEntity>>>> getAreaByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getAreaList(xqId);
    }

    /**
     * Fetches the rooms for one xqId from the same service as the unit list and the area list.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<RoomListEntity>>>> getRoomsListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getRoomsListByXqId(xqId);
    }

    /**
     * Backed by getNewControlDevList, which gives the device list for the xqId.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlEntity>>>> getNewControlListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlDevList(xqId);
    }

    /**
     * Backed by getNewControlIPList; the result is a list of IPEntity for the xqId.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<IPEntity>>>> getNewControlIPListByXqId(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlIPList(xqId);
    }

    /**
     * Passes xqId and type to getNewControlCardList in that order; no unit value is sent.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlCardEntity>>>> getNewControlCardsByUnit(String xqId, String type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlCardList(xqId, type);
    }

    /**
     * Backed by getNewControlMCardList, with xqId as the only argument.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlMCardEntity>>>> getNewControlMCards(String xqId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getNewControlMCardList(xqId);
    }

    /**
     * Each pair is sent with a count of its non-empty members, from 0 to 2. The pairs are
     * fingerMac1/2, zhiwenMac/zhiwenMac2, and keypwdMac/keypwdMac2. TextUtils.isEmpty treats null and ""
     * alike, so a null member counts as unset.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String xqId, String dtId, String dtNum,
                                                                                              String devName, String gateway, String netmask, String ip,
                                                                                              String port, String wifiName, String wifiPwd, String blueMac, String keypwdMac,
                                                                                              String keypwdMac2, String fingerMac1, String fingerMac2, String faceWifiName, String faceWifiPwd,
                                                                                              String faceIp, String faceGateway, String faceNetmask, String cameraUsername, String cameraPwd,
                                                                                              String cameraIp, String cameraPort, int position, int type,
                                                                                              String deviceMac, String zhiwenMac, String zhiwenMac2) {
        // If only the second value of a pair is set, move it to the first place
        String newFingerMac1 = fingerMac1;
        // The shift below works on copies, so it can replace a pair without touching the
        // parameters. A member that is neither moved nor set keeps its original value, so null can
        // still reach the service.
        String newFingerMac2 = fingerMac2;
        // Example: fingerMac1 null and fingerMac2 "M1" become "M1" and "", and fingerType is then
        // 1. If fingerMac1 is already set, the pair is left as it is, even when fingerMac2 is
        // empty.
        if (TextUtils.isEmpty(newFingerMac1) && !TextUtils.isEmpty(newFingerMac2)) {
            newFingerMac1 = newFingerMac2;
            // The second slot is set to "" rather than null once its value has moved.
            newFingerMac2 = "";
        }
        String newZhiwenMac = zhiwenMac;
        String newZhiwenMac2 = zhiwenMac2;
        // The same rule applies to the zhiwen pair. When both of its members are empty, nothing
        // moves and zhiwenType stays 0.
        if (TextUtils.isEmpty(newZhiwenMac) && !TextUtils.isEmpty(newZhiwenMac2)) {
            newZhiwenMac = newZhiwenMac2;
            newZhiwenMac2 = "";
        }
        String newKeypwdMac = keypwdMac;
        String newKeypwdMac2 = keypwdMac2;
        // When no keypwdMac is given, keypwdMac2 moves into the keypwdMac slot, by the same
        // rule as the finger MAC pair. Both are counted under keyType.
        if (TextUtils.isEmpty(newKeypwdMac) && !TextUtils.isEmpty(newKeypwdMac2)) {
            newKeypwdMac = newKeypwdMac2;
            newKeypwdMac2 = "";
        }
        // Counting after the shift gives the same total as counting before it, since the shift
        // only moves a value. What the shift adds is that a count of 1 always means the first slot
        // holds the value.
        int fingerType = 0;
        if (!TextUtils.isEmpty(newFingerMac1)) {
            fingerType++;
        }
        if (!TextUtils.isEmpty(newFingerMac2)) {
            fingerType++;
        }
        // zhiwenType is 0 when neither member is set and 2 when both are, for example zhiwenMac
        // "A" with zhiwenMac2 "B".
        int zhiwenType = 0;
        if (!TextUtils.isEmpty(newZhiwenMac)) {
            zhiwenType++;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)) {
            zhiwenType++;
        }
        // keyType is taken from the keypwd pair only; blueMac is sent but never counted.
        int keyType = 0;
        if (!TextUtils.isEmpty(newKeypwdMac)) {
            keyType++;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)) {
            keyType++;
        }

        // Arguments are positional: keyType comes before the keypwd pair, fingerType before the
        // finger MAC pair, and zhiwenType before the zhiwen MAC pair at the end. Swapping two of the
        // int counts would still compile. xqId, dtId and dtNum are sent only by this call.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).setNewControlDevInfo(xqId, dtId,
                dtNum, devName, gateway, netmask, ip, port, wifiName, wifiPwd, blueMac,
                keyType, newKeypwdMac, newKeypwdMac2, fingerType, newFingerMac1, newFingerMac2,
                faceWifiName, faceWifiPwd, faceIp, faceGateway, faceNetmask, cameraUsername, cameraPwd, cameraIp, cameraPort,
                position, type, deviceMac, zhiwenType, newZhiwenMac, newZhiwenMac2);
    }

    /**
     * Update counterpart of newControlSetDevInfo. It takes dtMacId first and applies the
     * same shifts and counts. xqId, dtId and dtNum are not sent here.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String dtMacId, String devName, String gateway, String netmask,
                                                                 String ip, String port, String wifiName, String wifiPwd, String blueMac,
                                                                 String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2,
                                                                 String faceWifiName, String faceWifiPwd, String faceIp, String faceGateway, String faceNetmask,
                                                                 String cameraUsername, String cameraPwd, String cameraIp, String cameraPort, int position, int type,
                                                                 String deviceMac, String zhiwenMac, String zhiwenMac2) {
        // If only the second value of a pair is set, move it to the first place
        String newFingerMac1 = fingerMac1;
        // The shifts and counts below repeat newControlSetDevInfo step for step. A change to these
        // rules in one method has to be made in the other too, or the two calls will send
        // different counts for the same input.
        String newFingerMac2 = fingerMac2;
        if (TextUtils.isEmpty(newFingerMac1) && !TextUtils.isEmpty(newFingerMac2)) {
            newFingerMac1 = newFingerMac2;
            newFingerMac2 = "";
        }
        String newZhiwenMac = zhiwenMac;
        String newZhiwenMac2 = zhiwenMac2;
        // Example: zhiwenMac "" and zhiwenMac2 "C" are sent as "C" and "", with zhiwenType 1.
        if (TextUtils.isEmpty(newZhiwenMac) && !TextUtils.isEmpty(newZhiwenMac2)) {
            newZhiwenMac = newZhiwenMac2;
            newZhiwenMac2 = "";
        }
        String newKeypwdMac = keypwdMac;
        String newKeypwdMac2 = keypwdMac2;
        // When both keypwd members are empty, nothing shifts, keyType is 0, and the two values are
        // sent as they came.
        if (TextUtils.isEmpty(newKeypwdMac) && !TextUtils.isEmpty(newKeypwdMac2)) {
            newKeypwdMac = newKeypwdMac2;
            newKeypwdMac2 = "";
        }
        // Example for fingerType: fingerMac1 "D" with fingerMac2 null gives a count of 1, and
        // nothing shifts because the first slot is already set.
        int fingerType = 0;
        if (!TextUtils.isEmpty(newFingerMac1)) {
            fingerType++;
        }
        if (!TextUtils.isEmpty(newFingerMac2)) {
            fingerType++;
        }
        int zhiwenType = 0;
        if (!TextUtils.isEmpty(newZhiwenMac)) {
            zhiwenType++;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)) {
            zhiwenType++;
        }
        int keyType = 0;
        if (!TextUtils.isEmpty(newKeypwdMac)) {
            keyType++;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)) {
            keyType++;
        }
        // The service order is dtMacId, the name and network fields, blueMac, and then each count
        // just before its pair, as in the set call. Unlike newControlSetDevInfo, the result
        // carries no list.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).upNewControlDevInfo(dtMacId, devName, gateway,
                netmask, ip, port, wifiName, wifiPwd, blueMac,
                keyType, newKeypwdMac, newKeypwdMac2, fingerType, newFingerMac1, newFingerMac2,
                faceWifiName, faceWifiPwd, faceIp, faceGateway, faceNetmask, cameraUsername, cameraPwd, cameraIp, cameraPort,
                position, type, deviceMac, zhiwenType, newZhiwenMac, newZhiwenMac2);
    }

    /**
     * Three pairs are shifted the same way as in the device calls. The finger MAC pair gives
     * fingerType, the zhiwen MAC pair gives zhiwenType, and the keypwd pair gives keyType. dtMacId
     * and blueMac pass unchanged and uncounted.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> changeDevInfo(String dtMacId, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String zhiwenMac, String zhiwenMac2) {
        // If only the second value of a pair is set, move it to the first place
        String newFingerMac1 = fingerMac1;
        // This is the third copy of the pair logic. Only the three pairs, dtMacId and blueMac take
        // part here, with no network or camera fields.
        String newFingerMac2 = fingerMac2;
        if (TextUtils.isEmpty(newFingerMac1) && !TextUtils.isEmpty(newFingerMac2)) {
            newFingerMac1 = newFingerMac2;
            newFingerMac2 = "";
        }
        String newZhiwenMac = zhiwenMac;
        String newZhiwenMac2 = zhiwenMac2;
        // Example: zhiwenMac null and zhiwenMac2 "E" give "E" and "", so zhiwenType is 1.
        if (TextUtils.isEmpty(newZhiwenMac) && !TextUtils.isEmpty(newZhiwenMac2)) {
            newZhiwenMac = newZhiwenMac2;
            newZhiwenMac2 = "";
        }
        String newKeypwdMac = keypwdMac;
        String newKeypwdMac2 = keypwdMac2;
        // Example: keypwdMac empty and keypwdMac2 "30" gives keypwdMac "30", keypwdMac2 "" and
        // keyType 1.
        if (TextUtils.isEmpty(newKeypwdMac) && !TextUtils.isEmpty(newKeypwdMac2)) {
            newKeypwdMac = newKeypwdMac2;
            newKeypwdMac2 = "";
        }
        // With fingerMac1 "F" and fingerMac2 "G", nothing shifts and fingerType is 2.
        int fingerType = 0;
        if (!TextUtils.isEmpty(newFingerMac1)) {
            fingerType++;
        }
        if (!TextUtils.isEmpty(newFingerMac2)) {
            fingerType++;
        }

        int zhiwenType = 0;
        if (!TextUtils.isEmpty(newZhiwenMac)) {
            zhiwenType++;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)) {
            zhiwenType++;
        }

        // keyType for keypwdMac "H" with keypwdMac2 "" is 1, and the empty second member is sent
        // as it was given.
        int keyType = 0;
        if (!TextUtils.isEmpty(newKeypwdMac)) {
            keyType++;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)) {
            keyType++;
        }
        // Positional order: the keypwd pair, then keyType, fingerType and zhiwenType, then the
        // finger MAC and zhiwen MAC pairs. The three ints are easy to swap unnoticed.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).changeDevInfo(dtMacId, blueMac, newKeypwdMac,
                newKeypwdMac2, keyType, fingerType, zhiwenType, newFingerMac1, newFingerMac2, newZhiwenMac, newZhiwenMac2);
    }

    /**
     * Downloads fileUrl through SettingVeinServiece and saves the body to file. Subscribers get
     * the saved path as the single value, or an error if the write fails.
     */
    @Override
    public Observable<String> downloadFingerFileToFile(String fileUrl, File file) {
        // flatMap turns each response body into either the path or an error, so the write happens
        // inside the stream, on whichever thread emits the response.
        return mRepositoryManager.obtainRetrofitService(SettingVeinServiece.class).downloadFingerFile(fileUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody response) throws Exception {
                        // Makes sure the file and its parent folders exist before writing. Its
                        // boolean result is ignored, and the result of the write decides success.
                        FileUtils.createOrExistsFile(file);
                        // writeFileFromIS returns false when the copy fails. The partial file is
                        // then deleted so no truncated file is left at the path, and the
                        // IOException names that path.
                        if (!FileIOUtils.writeFileFromIS(file, response.byteStream())) {
                            FileUtils.delete(file);
                            return Observable.error(new IOException("Cannot write file " + file.getPath()));
                        }
                        // Emits the path as a string and then completes.
                        return Observable.just(file.getPath());
                    }
                });
    }

    /**
     * Sends xqId, dyId and cardType in the order received; cardType stays a string.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<SyncDataListEntity>>>> getSyncDataList(String xqId, String dyId, String cardType) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getSyncDataList(xqId, dyId, cardType);
    }

    /**
     * Returns the list of deleted user data for one xqId and dyId, straight from the service.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<DelDataListEntity>>>> getDelUserDataList(String xqId, String dyId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getDelUserDataList(xqId, dyId);
    }

    /**
     * Returns the IC card list for xqId and dyId. It shares CardInfoEntity with
     * getUserChargeCardList below, but the two lists come from separate service calls.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getIcCardList(String xqId, String dyId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getIcCardList(xqId, dyId);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<CardInfoEntity>>>> getUserChargeCardList(String xqId, String dyId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getUserChargeCardList(xqId, dyId);
    }

    /**
     * Reports a face state change. The result is a bare BaseEntity with no typed payload.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postFaceState(String xqId, String cardId, String dtMacId, String cardState) {
        // NewControlService.postFaceState takes cardState before dtMacId, the reverse of this method's
        // parameters. Keep that mapping when changing either signature.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postFaceState(xqId, cardId, cardState, dtMacId);
    }

    /**
     * xqId and newids keep their places; only the last two values swap.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postDelDataState(String xqId, String newids, String dtMacId, String dtId) {
        // Same mapping as postFaceState: dtId goes before dtMacId.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postDelDataState(xqId, newids, dtId, dtMacId);
    }

    /**
     * postUserChargeState sends its four values in the order received, but this call moves newid
     * to second place.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postUserCardState(String xqId, String dtMacId, String dtId, String newid) {
        // Here the service takes newid straight after xqId, then dtMacId, then dtId.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postUserCardState(xqId, newid, dtMacId, dtId);
    }

    /**
     * Takes a single chargeId; it is the only post call here that sends no xqId.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postChargeState(String chargeId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postChargeState(chargeId);
    }

    /**
     * Forwards all five strings in the same order, menpai and the operation fields included, and
     * changes none of them.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postRoomState(String xqId, String menpai, String opType, String operator, String opMethod) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postRoomState(xqId, menpai, opType, operator, opMethod);
    }

    /**
     * Works like postRoomState, with userName and newid added after menpai, and passes the values
     * in the order received.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postCardPBState(String xqId, String menpai, String userName, String newid, String opType, String operator, String opMethod) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postCardPBState(xqId, menpai, userName, newid, opType, operator, opMethod);
    }

    /**
     * The argument order already matches the service, with dtId before dtMacId, so nothing is
     * reordered here.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postUserChargeState(String xqId, String newid, String dtId, String dtMacId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postUserChargeState(xqId, newid, dtId, dtMacId);
    }

    /**
     * unit is a string here, while downloadManagerCardCharge takes its dyId as an int. Both calls
     * return ChargeInfoEntity lists.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadUserCardCharge(String xqId, String unit) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadUserCardCharge(xqId, unit);
    }

    @Override
    public Observable<BaseJson<BaseEntity<List<ChargeInfoEntity>>>> downloadManagerCardCharge(String xqId, int dyId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadManagerCardCharge(xqId, dyId);
    }

    /**
     * Sends version and faceVersion as given, after xqId.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> setControlVersion(String xqId, String version, String faceVersion) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).setControlVersion(xqId, version, faceVersion);
    }

    /**
     * Passes xqId first to StartService.getBaseData, as StartModel.getBaseInfo does.
     */
    @Override
    public Observable<BaseJson<BaseEntity<UserInfoEntity>>> getBaseInfo(String xqId, String account) {
        return mRepositoryManager.obtainRetrofitService(StartService.class).getBaseData(xqId, account);
    }

    /**
     * All seven values are strings and are passed in the order received. speed, volume and isOpen
     * are not parsed or checked here.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postVoicePre(String xqId, String dtId, String dtMacId, String speed, String volume, String voiceType, String isOpen) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postVoicePre(xqId, dtId, dtMacId, speed, volume, voiceType, isOpen);
    }

    /**
     * Sends customVoiceId and voiceInformation for the device named by dtId and dtMacId, in the
     * order received.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postVoiceContent(String xqId, String dtId, String dtMacId, String customVoiceId, String voiceInformation) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).postVoiceContent(xqId, dtId, dtMacId, customVoiceId, voiceInformation);
    }

    /**
     * cardState is an int here, unlike the string state in postFaceState.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editFingerState(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).editFingerState(xqId, cardId, fingerMac, cardState);
    }

    /**
     * Takes the same arguments as editFingerState but is routed to the service's
     * editFingerF1State.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editZhiWenState(String xqId, String cardId, String fingerMac, int cardState) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).editFingerF1State(xqId, cardId, fingerMac, cardState);
    }

    /**
     * Example: the values (x, u, m, p, d), given as xqId, userId, dtMacId, menpai and dtId, reach
     * the service as (x, u, p, d, m).
     */
    @Override
    public Observable<BaseJson<BaseEntity>> editDelOneRooms(String xqId, String userId, String dtMacId, String menpai, String dtId) {
        // The service order is xqId, userId, menpai, dtId, dtMacId, so dtMacId moves from third to last.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).editDelOneRooms(xqId, userId, menpai, dtId, dtMacId);
    }
}
