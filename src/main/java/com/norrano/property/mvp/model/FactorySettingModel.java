/*
 * Serves FactorySettingContract.Model with calls to NewControlService: firmware lookup and
 * download to a local file, deleting a controller, reading its info, and uploading or changing its
 * device settings. Before sending, the two device-settings methods normalise three pairs of MAC
 * values (keypwd, finger and zhiwen). A lone value is moved into the main slot, and the number of
 * filled values in each pair is counted. Every method fetches the service from the repository
 * manager per call and returns the service's Observable, which is mapped only for the download.
 */
package com.norrano.property.mvp.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.FactorySettingContract;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FirmFileEntity;
import com.norrano.property.mvp.model.entity.NewDtInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class FactorySettingModel extends BaseModel implements FactorySettingContract.Model {
    @Inject
    public FactorySettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileByXqId(String xqId, String firmType, int addOne) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getFirmFileInfo(xqId, firmType, addOne);
    }

    @Override
    public Observable<String> downloadFirmFileToFile(String fileUrl, File file) {
        // The response body is written in a flatMap step, so the subscriber gets the file's path
        // on success and an IOException otherwise.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadFingerFile(fileUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                        if (!FileUtils.createOrExistsFile(file)) {
                            // Closing the body here releases the unread response, since returning
                            // the error skips the read below.
                            responseBody.close();
                            return Observable.error(new IOException("Cannot create file " + file.getPath()));
                        }
                        InputStream is = responseBody.byteStream();
                        if (!FileIOUtils.writeFileFromIS(file, is)) {
                            // After a failed write, a delete is attempted before the error is
                            // returned, so the path is not left holding what was partly written.
                            FileUtils.delete(file);
                            return Observable.error(new IOException("Cannot write file " + file.getPath()));
                        }
                        return Observable.just(file.getPath());
                    }
                });
    }

    @Override
    public Observable<BaseJson<BaseEntity>> delNewControl(String devNo) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .delNewControl(devNo);
    }

    @Override
    public Observable<BaseJson<BaseEntity<NewDtInfoEntity>>> getNewControlInfo(String xqId, String dtId, String dtMacId) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .getNewControlInfo(xqId, dtId, dtMacId);
    }

    /**
     * Only the keypwd, finger and zhiwen pairs are rewritten and counted; all other arguments,
     * including position and type, are forwarded in the order received.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String dtMacId, String devName, String gateway, String netmask, String ip, String port, String wifiName, String wifiPwd, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String faceWifiName, String faceWifiPwd, String faceIp, String faceGateway, String faceNetmask, String cameraUsername, String cameraPwd, String cameraIp, String cameraPort, int position, int type, String deviceMac, String zhiwenMac, String zhiwenMac2) {
        // Copies are used so the swap checks below can test the original parameters while the new
        // values are being set.
        String newFingerMac1 = fingerMac1;
        String newFingerMac2 = fingerMac2;
        int fingerType = 0;
        String newKeypwdMac = keypwdMac;
        String newKeypwdMac2 = keypwdMac2;
        // keyType is counted from keypwdMac and keypwdMac2, not from deviceMac, which is sent as
        // given.
        int keyType = 0;
        String newZhiwenMac = zhiwenMac;
        String newZhiwenMac2 = zhiwenMac2;
        int zhiwenType = 0;
        // If only the backup value is set, it becomes the main value
        if (TextUtils.isEmpty(fingerMac1) && !TextUtils.isEmpty(fingerMac2)) {
            newFingerMac1 = fingerMac2;
            newFingerMac2 = "";
        }
        // Each check reads only its own pair's original parameters, so the three swaps are
        // independent and their order does not matter.
        if (TextUtils.isEmpty(zhiwenMac) && !TextUtils.isEmpty(zhiwenMac2)) {
            newZhiwenMac = zhiwenMac2;
            newZhiwenMac2 = "";
        }
        if (TextUtils.isEmpty(keypwdMac) && !TextUtils.isEmpty(keypwdMac2)) {
            newKeypwdMac = keypwdMac2;
            newKeypwdMac2 = "";
        }


        // Count of filled values: 0 none, 1 main only, 2 main and backup
        if (!TextUtils.isEmpty(newFingerMac1)) {
            // TextUtils.isEmpty treats null and "" alike, so a pair passed as null and null keeps
            // a count of 0 and is forwarded as null, not as an empty string.
            fingerType = 1;
        }
        if (!TextUtils.isEmpty(newFingerMac2)) {
            // The backup check comes second so it overrides 1. For example, fingerMac1 "" and
            // fingerMac2 "B" become newFingerMac1 "B", newFingerMac2 "" and fingerType 1. fingerMac1
            // "A" with fingerMac2 "B" gives fingerType 2.
            fingerType = 2;
        }
        if (!TextUtils.isEmpty(newZhiwenMac)) {
            zhiwenType = 1;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)) {
            zhiwenType = 2;
        }
        if (!TextUtils.isEmpty(newKeypwdMac)) {
            // For example, keypwdMac "K" with keypwdMac2 null leaves both as given and gives
            // keyType 1; the backup is then sent as null.
            keyType = 1;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)) {
            keyType = 2;
        }

        // The argument order must match upNewControlDevInfo: each count comes just before its main
        // and backup pair for the keypwd, finger and zhiwen MACs.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .upNewControlDevInfo(dtMacId, devName, gateway, netmask, ip, port, wifiName, wifiPwd, blueMac, keyType, newKeypwdMac, newKeypwdMac2, fingerType, newFingerMac1, newFingerMac2, faceWifiName, faceWifiPwd, faceIp, faceGateway, faceNetmask, cameraUsername, cameraPwd, cameraIp, cameraPort, position, type, deviceMac, zhiwenType, newZhiwenMac, newZhiwenMac2);
    }


    /**
     * Applies the same swap and count rules as newControlUpDevInfo to the same three pairs, but
     * sends only dtMacId, blueMac and the normalised pairs with their counts.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> changeDevInfo(String dtMacId, String blueMac, String keypwdMac, String keypwdMac2, String fingerMac1, String fingerMac2, String zhiwenMac, String zhiwenMac2) {
        String newFingerMac1 = fingerMac1;
        String newFingerMac2 = fingerMac2;
        int fingerType = 0;
        String newKeypwdMac = keypwdMac;
        String newKeypwdMac2 = keypwdMac2;
        int keyType = 0;
        String newZhiwenMac = zhiwenMac;
        String newZhiwenMac2 = zhiwenMac2;
        int zhiwenType = 0;
        // If only the backup value is set, it becomes the main value
        if (TextUtils.isEmpty(fingerMac1) && !TextUtils.isEmpty(fingerMac2)) {
            newFingerMac1 = fingerMac2;
            newFingerMac2 = "";
        }
        if (TextUtils.isEmpty(zhiwenMac) && !TextUtils.isEmpty(zhiwenMac2)) {
            // For example, zhiwenMac null and zhiwenMac2 "Z" become newZhiwenMac "Z" and
            // newZhiwenMac2 "", so zhiwenType ends as 1.
            newZhiwenMac = zhiwenMac2;
            newZhiwenMac2 = "";
        }
        if (TextUtils.isEmpty(keypwdMac) && !TextUtils.isEmpty(keypwdMac2)) {
            newKeypwdMac = keypwdMac2;
            newKeypwdMac2 = "";
        }


        // Count of filled values: 0 none, 1 main only, 2 main and backup
        if (!TextUtils.isEmpty(newFingerMac1)) {
            fingerType = 1;
        }
        if (!TextUtils.isEmpty(newFingerMac2)) {
            // A count of 2 is reached only when both values are non-empty after the swap, because
            // every swap empties the backup.
            fingerType = 2;
        }
        if (!TextUtils.isEmpty(newZhiwenMac)) {
            zhiwenType = 1;
        }
        if (!TextUtils.isEmpty(newZhiwenMac2)) {
            zhiwenType = 2;
        }
        if (!TextUtils.isEmpty(newKeypwdMac)) {
            keyType = 1;
        }
        if (!TextUtils.isEmpty(newKeypwdMac2)) {
            keyType = 2;
        }

        // The order here differs from the upload call: the keypwd pair comes first, then all
        // three counts, then the finger and zhiwen pairs.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .changeDevInfo(dtMacId, blueMac, newKeypwdMac, newKeypwdMac2, keyType, fingerType, zhiwenType, newFingerMac1, newFingerMac2, newZhiwenMac, newZhiwenMac2);
    }
}
