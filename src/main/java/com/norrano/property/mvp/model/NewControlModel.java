/*
 * Sends a device record through NewControlService after normalising three optional MAC pairs:
 * finger, zhiwen and keypwd. For each pair, if only the second entry is filled, it moves to the
 * first slot and the second slot is cleared. Each pair's non-empty entries are then counted,
 * giving 0, 1 or 2. The counts are placed before their pairs in the service call, and every other
 * argument, including network, Wi-Fi, face and camera settings, is forwarded unchanged. Nothing is
 * stored between calls.
 */
package com.norrano.property.mvp.model;

import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.NewControlContract;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.NewControlInfoEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Activity-scoped model that sends a device user record through NewControlService. Both methods
 * normalise the finger, zhiwen and keypwd MAC pairs in the same way, so keep them in step.
 */
@ActivityScope
public class NewControlModel extends BaseModel implements NewControlContract.Model {
    /**
     * Injected by Dagger. The manager reaches BaseModel, which exposes it as mRepositoryManager
     * for the two service calls.
     */
    @Inject
    public NewControlModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service takes its arguments by position, with a count before each MAC pair: keyType
     * before the keypwd MACs, fingerType before the finger MACs, and zhiwenType before the zhiwen
     * MACs. xqId, dtId and dtNum are sent only here; upNewControlDevInfo sends dtMacId instead.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String xqId,
                                                                                             String dtId,
                                                                                             String dtNum,
                                                                                             String devName,
                                                                                             String gateway,
                                                                                             String netmask,
                                                                                             String ip,
                                                                                             String port,
                                                                                             String wifiName,
                                                                                             String wifiPwd,
                                                                                             String blueMac,
                                                                                             String keypwdMac,
                                                                                             String keypwdMac2,
                                                                                             String fingerMac1,
                                                                                             String fingerMac2,
                                                                                             String faceWifiName,
                                                                                             String faceWifiPwd,
                                                                                             String faceIp,
                                                                                             String faceGateway,
                                                                                             String faceNetmask,
                                                                                             String cameraUsername,
                                                                                             String cameraPwd,
                                                                                             String cameraIp,
                                                                                             String cameraPort,
                                                                                             int position,
                                                                                             int type,
                                                                                             String deviceMac,
                                                                                             String zhiwenMac,
                                                                                             String zhiwenMac2) {
        // Finger pair: TextUtils.isEmpty treats null and "" alike. With fingerMac1 null and
        // fingerMac2 "B", the result is ("B", ""). With ("A", "") or ("A", "B") nothing changes.
        // With both empty, the original values, null included, pass through as they are.
        String newFingerMac1;
        String newFingerMac2;
        if (TextUtils.isEmpty(fingerMac1) && !TextUtils.isEmpty(fingerMac2)){
            newFingerMac1 = fingerMac2;
            newFingerMac2 = "";
        }else {
            newFingerMac1 = fingerMac1;
            newFingerMac2 = fingerMac2;
        }

        // The zhiwen pair gets the same shift, so (null, "Z") becomes ("Z", "") and the service
        // never sees an empty first slot beside a filled second one.
        String newZhiwenMac;
        String newZhiwenMac2;
        if (TextUtils.isEmpty(zhiwenMac) && !TextUtils.isEmpty(zhiwenMac2)){
            newZhiwenMac = zhiwenMac2;
            newZhiwenMac2 = "";
        }else {
            newZhiwenMac = zhiwenMac;
            newZhiwenMac2 = zhiwenMac2;
        }

        // The keypwd pair follows the same rule. blueMac and deviceMac get no such treatment and
        // are sent as given.
        String newKeypwdMac;
        String newKeypwdMac2;
        if (TextUtils.isEmpty(keypwdMac) && !TextUtils.isEmpty(keypwdMac2)){
            newKeypwdMac = keypwdMac2;
            newKeypwdMac2 = "";
        }else {
            newKeypwdMac = keypwdMac;
            newKeypwdMac2 = keypwdMac2;
        }

        // fingerType counts the filled slots after the shift. ("", "B") shifted to ("B", "") gives
        // 1, ("A", "B") gives 2, and two empty slots give 0. Equal MACs in both slots still count
        // as 2, since nothing checks for duplicates.
        int fingerType = 0;
        if (!TextUtils.isEmpty(newFingerMac1)){
            fingerType++;
        }
        if (!TextUtils.isEmpty(newFingerMac2)){
            fingerType++;
        }

        // zhiwenType uses the same count. Because of the shift, a count of 1 always means the
        // first slot holds the MAC.
        int zhiwenType = 0;
        if (!TextUtils.isEmpty(newZhiwenMac)){
            zhiwenType++;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)){
            zhiwenType++;
        }

        // keyType counts the keypwd slots the same way. It is sent just before newKeypwdMac.
        int keyType = 0;
        if (!TextUtils.isEmpty(newKeypwdMac)){
            keyType++;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)){
            keyType++;
        }
        // Most of these arguments are Strings, so a swapped pair here would compile and send the
        // wrong values. zhiwenType and its two MACs come last, after position, type and deviceMac,
        // unlike the keypwd and finger groups that follow blueMac.
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).setNewControlDevInfo(xqId,
                        dtId,
                        dtNum,
                        devName,
                        gateway,
                        netmask,
                        ip,
                        port,
                        wifiName,
                        wifiPwd,
                        blueMac,
                        keyType,
                        newKeypwdMac,
                        newKeypwdMac2,
                        fingerType,
                        newFingerMac1,
                        newFingerMac2,
                        faceWifiName,
                        faceWifiPwd,
                        faceIp,
                        faceGateway,
                        faceNetmask,
                        cameraUsername,
                        cameraPwd,
                        cameraIp,
                        cameraPort,
                        position,
                        type,
                        deviceMac,
                        zhiwenType,
                        newZhiwenMac,
                        newZhiwenMac2);
    }

    /**
     * Uses the same ID normalisation as newControlSetDevInfo, but sends dtMacId in place of xqId,
     * dtId and dtNum.
     * The rest of the service argument order matches.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String dtMacId,
                                                                String devName,
                                                                String gateway,
                                                                String netmask,
                                                                String ip,
                                                                String port,
                                                                String wifiName,
                                                                String wifiPwd,
                                                                String blueMac,
                                                                String keypwdMac,
                                                                String keypwdMac2,
                                                                String fingerMac1,
                                                                String fingerMac2,
                                                                String faceWifiName,
                                                                String faceWifiPwd,
                                                                String faceIp,
                                                                String faceGateway,
                                                                String faceNetmask,
                                                                String cameraUsername,
                                                                String cameraPwd,
                                                                String cameraIp,
                                                                String cameraPort,
                                                                int position,
                                                                int type,
                                                                String deviceMac,
                                                                String zhiwenMac,
                                                                String zhiwenMac2) {
        // The finger pair is shifted exactly as in newControlSetDevInfo: (null, "B") becomes ("B",
        // ""), and any other combination is kept.
        String newFingerMac1;
        String newFingerMac2;
        if (TextUtils.isEmpty(fingerMac1) && !TextUtils.isEmpty(fingerMac2)){
            newFingerMac1 = fingerMac2;
            newFingerMac2 = "";
        }else {
            newFingerMac1 = fingerMac1;
            newFingerMac2 = fingerMac2;
        }

        // The zhiwen pair gets the same single-entry shift.
        String newZhiwenMac;
        String newZhiwenMac2;
        if (TextUtils.isEmpty(zhiwenMac) && !TextUtils.isEmpty(zhiwenMac2)){
            newZhiwenMac = zhiwenMac2;
            newZhiwenMac2 = "";
        }else {
            newZhiwenMac = zhiwenMac;
            newZhiwenMac2 = zhiwenMac2;
        }

        // Keypwd pair: ("", "K2") becomes ("K2", ""), so a single keypad MAC always lands in
        // newKeypwdMac.
        String newKeypwdMac;
        String newKeypwdMac2;
        if (TextUtils.isEmpty(keypwdMac) && !TextUtils.isEmpty(keypwdMac2)){
            newKeypwdMac = keypwdMac2;
            newKeypwdMac2 = "";
        }else {
            newKeypwdMac = keypwdMac;
            newKeypwdMac2 = keypwdMac2;
        }

        // The counts run after the shifts. For example, fingerMac1 "" and fingerMac2 "B" give
        // fingerType 1, with "B" in the first slot.
        int fingerType = 0;
        if (!TextUtils.isEmpty(newFingerMac1)){
            fingerType++;
        }
        if (!TextUtils.isEmpty(newFingerMac2)){
            fingerType++;
        }

        // zhiwenType is the same 0 to 2 count over the zhiwen slots.
        int zhiwenType = 0;
        if (!TextUtils.isEmpty(newZhiwenMac)){
            zhiwenType++;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)){
            zhiwenType++;
        }
        // keyType is counted the same way. With both keypwd MACs empty or null it is 0, and those
        // empty values are still sent.
        int keyType = 0;
        if (!TextUtils.isEmpty(newKeypwdMac)){
            keyType++;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)){
            keyType++;
        }
        // Only the leading identifier differs from the call in newControlSetDevInfo. The response
        // carries a BaseEntity with no typed payload, unlike the List of NewControlInfoEntity
        // returned there.
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).upNewControlDevInfo(dtMacId,
                        devName,
                        gateway,
                        netmask,
                        ip,
                        port,
                        wifiName,
                        wifiPwd,
                        blueMac,
                        keyType,
                        newKeypwdMac,
                        newKeypwdMac2,
                        fingerType,
                        newFingerMac1,
                        newFingerMac2,
                        faceWifiName,
                        faceWifiPwd,
                        faceIp,
                        faceGateway,
                        faceNetmask,
                        cameraUsername,
                        cameraPwd,
                        cameraIp,
                        cameraPort,
                        position,
                        type,
                        deviceMac,
                        zhiwenType,
                        newZhiwenMac,
                        newZhiwenMac2);
    }
}
