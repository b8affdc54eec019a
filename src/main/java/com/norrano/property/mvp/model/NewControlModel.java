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
 * normalise the face, vein and finger ID pairs in the same way, so keep them in step.
 */
@ActivityScope
public class NewControlModel extends BaseModel implements NewControlContract.Model {
    @Inject
    public NewControlModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service takes its arguments by position, in an order that differs from this method's
     * own: finger count and IDs come first, then face, and veins last. idCard and idCardType are
     * sent only here, not by upNewControlDevInfo.
     */
    @Override
    public Observable<BaseJson<BaseEntity<List<NewControlInfoEntity>>>> newControlSetDevInfo(String hardwareId,
                                                                                             String machineName,
                                                                                             String machineType,
                                                                                             String machineNo,
                                                                                             String personName,
                                                                                             String personPhone,
                                                                                             String personNum,
                                                                                             String card,
                                                                                             String useUser,
                                                                                             String idCard,
                                                                                             String idCardType,
                                                                                             String fingerIdOne,
                                                                                             String fingerIdTwo,
                                                                                             String faceIdOne,
                                                                                             String faceIdTwo,
                                                                                             String authPower,
                                                                                             String allUnitNames,
                                                                                             String roomName,
                                                                                             String authStartingTime,
                                                                                             String authEndTime,
                                                                                             String userId,
                                                                                             String startTime,
                                                                                             String endTime,
                                                                                             String isRepeatable,
                                                                                             int expenseQuota,
                                                                                             int authColor,
                                                                                             String remarks,
                                                                                             String veinIdOne,
                                                                                             String veinIdTwo) {
        // Compacts each pair so that a lone ID always sits in slot one: ("", "A") becomes ("A",
        // ""). TextUtils.isEmpty treats null like "", so (null, "A") moves too. (null, null) and
        // ("A", "B") pass through unchanged, nulls included.
        String faceOne;
        String faceTwo;
        if (TextUtils.isEmpty(faceIdOne) && !TextUtils.isEmpty(faceIdTwo)){
            faceOne = faceIdTwo;
            faceTwo = "";
        }else {
            faceOne = faceIdOne;
            faceTwo = faceIdTwo;
        }

        String veinOne;
        String veinTwo;
        if (TextUtils.isEmpty(veinIdOne) && !TextUtils.isEmpty(veinIdTwo)){
            veinOne = veinIdTwo;
            veinTwo = "";
        }else {
            veinOne = veinIdOne;
            veinTwo = veinIdTwo;
        }

        String fingerOne;
        String fingerTwo;
        if (TextUtils.isEmpty(fingerIdOne) && !TextUtils.isEmpty(fingerIdTwo)){
            fingerOne = fingerIdTwo;
            fingerTwo = "";
        }else {
            fingerOne = fingerIdOne;
            fingerTwo = fingerIdTwo;
        }

        // Counts the non-empty slots after compaction, so each count is 0, 1 or 2, and a count of
        // 1 always means slot one is filled. For example, ("", "A") gives 1 and ("A", "B") gives
        // 2. ("A", "A") also gives 2, because duplicates are not merged.
        int faceIdSize = 0;
        if (!TextUtils.isEmpty(faceOne)){
            faceIdSize++;
        }
        if (!TextUtils.isEmpty(faceTwo)){
            faceIdSize++;
        }

        int veinIdSize = 0;
        if (!TextUtils.isEmpty(veinOne)){
            veinIdSize++;
        }
        if (!TextUtils.isEmpty(veinTwo)){
            veinIdSize++;
        }

        int fingerIdSize = 0;
        if (!TextUtils.isEmpty(fingerOne)){
            fingerIdSize++;
        }
        if (!TextUtils.isEmpty(fingerTwo)){
            fingerIdSize++;
        }
        // The counts are derived here rather than taken from callers, so a count can never
        // disagree with the IDs sent beside it.
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).setNewControlDevInfo(hardwareId,
                        machineName,
                        machineType,
                        machineNo,
                        personName,
                        personPhone,
                        personNum,
                        card,
                        useUser,
                        idCard,
                        idCardType,
                        fingerIdSize,
                        fingerOne,
                        fingerTwo,
                        faceIdSize,
                        faceOne,
                        faceTwo,
                        authPower,
                        allUnitNames,
                        roomName,
                        authStartingTime,
                        authEndTime,
                        userId,
                        startTime,
                        endTime,
                        isRepeatable,
                        expenseQuota,
                        authColor,
                        remarks,
                        veinIdSize,
                        veinOne,
                        veinTwo);
    }

    /**
     * Uses the same ID normalisation as newControlSetDevInfo, but sends no idCard or idCardType.
     * The rest of the service argument order matches.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String hardwareId,
                                                                String machineName,
                                                                String machineType,
                                                                String machineNo,
                                                                String personName,
                                                                String personPhone,
                                                                String personNum,
                                                                String card,
                                                                String useUser,
                                                                String fingerIdOne,
                                                                String fingerIdTwo,
                                                                String faceIdOne,
                                                                String faceIdTwo,
                                                                String authPower,
                                                                String allUnitNames,
                                                                String roomName,
                                                                String authStartingTime,
                                                                String authEndTime,
                                                                String userId,
                                                                String startTime,
                                                                String endTime,
                                                                String isRepeatable,
                                                                int expenseQuota,
                                                                int authColor,
                                                                String remarks,
                                                                String veinIdOne,
                                                                String veinIdTwo) {
        // Same compaction as above: a lone second ID moves to slot one, and slot two becomes "".
        String faceOne;
        String faceTwo;
        if (TextUtils.isEmpty(faceIdOne) && !TextUtils.isEmpty(faceIdTwo)){
            faceOne = faceIdTwo;
            faceTwo = "";
        }else {
            faceOne = faceIdOne;
            faceTwo = faceIdTwo;
        }

        String veinOne;
        String veinTwo;
        if (TextUtils.isEmpty(veinIdOne) && !TextUtils.isEmpty(veinIdTwo)){
            veinOne = veinIdTwo;
            veinTwo = "";
        }else {
            veinOne = veinIdOne;
            veinTwo = veinIdTwo;
        }

        String fingerOne;
        String fingerTwo;
        if (TextUtils.isEmpty(fingerIdOne) && !TextUtils.isEmpty(fingerIdTwo)){
            fingerOne = fingerIdTwo;
            fingerTwo = "";
        }else {
            fingerOne = fingerIdOne;
            fingerTwo = fingerIdTwo;
        }

        // Counts are taken after compaction. For example, (null, "B") becomes ("B", "") with a
        // count of 1.
        int faceIdSize = 0;
        if (!TextUtils.isEmpty(faceOne)){
            faceIdSize++;
        }
        if (!TextUtils.isEmpty(faceTwo)){
            faceIdSize++;
        }

        int veinIdSize = 0;
        if (!TextUtils.isEmpty(veinOne)){
            veinIdSize++;
        }
        if (!TextUtils.isEmpty(veinTwo)){
            veinIdSize++;
        }
        int fingerIdSize = 0;
        if (!TextUtils.isEmpty(fingerOne)){
            fingerIdSize++;
        }
        if (!TextUtils.isEmpty(fingerTwo)){
            fingerIdSize++;
        }
        // Arguments go by position, so this order must match upNewControlDevInfo's parameters
        // exactly.
        return mRepositoryManager
                .obtainRetrofitService(NewControlService.class).upNewControlDevInfo(hardwareId,
                        machineName,
                        machineType,
                        machineNo,
                        personName,
                        personPhone,
                        personNum,
                        card,
                        useUser,
                        fingerIdSize,
                        fingerOne,
                        fingerTwo,
                        faceIdSize,
                        faceOne,
                        faceTwo,
                        authPower,
                        allUnitNames,
                        roomName,
                        authStartingTime,
                        authEndTime,
                        userId,
                        startTime,
                        endTime,
                        isRepeatable,
                        expenseQuota,
                        authColor,
                        remarks,
                        veinIdSize,
                        veinOne,
                        veinTwo);
    }
}
