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

/**
 * Model for factory setting: firmware lookup and download, removing a device, reading its info,
 * and uploading or changing device details.
 */
@ActivityScope
public class FactorySettingModel extends BaseModel implements FactorySettingContract.Model {
    @Inject
    public FactorySettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileByXqId(String userId, String xqId, int type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).getFirmFileInfo(userId, xqId, type);
    }

    @Override
    public Observable<String> downloadFirmFileToFile(String fileUrl, File file) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadFingerFile(fileUrl)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                        // The file and its parent folders must exist before the stream write.
                        if (!FileUtils.createOrExistsFile(file)) {
                            responseBody.close();
                            return Observable.error(new IOException("Cannot create file " + file.getPath()));
                        }
                        InputStream is = responseBody.byteStream();
                        if (!FileIOUtils.writeFileFromIS(file, is)) {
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
    public Observable<BaseJson<BaseEntity<NewDtInfoEntity>>> getNewControlInfo(String userId, String userName, String card) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .getNewControlInfo(userId, userName, card);
    }

    @Override
    public Observable<BaseJson<BaseEntity>> newControlUpDevInfo(String userId, String xqId, String devNo, String devName, String devType, String addr, String floor, String room, String building, String contact, String contactBackup, String name, String nameBackup, String remark, String cellno, String unitno, String areano, String area, String city, String parkNo, String parkName, String parkAddr, int property, int type, String phone, String card, String cardBackup) {
        String nameT = name;
        String nameB = nameBackup;
        int namePid = 0;
        String contactT = contact;
        String contactB = contactBackup;
        // phonePid is counted from contact and contactBackup, not from the phone parameter, which
        // is sent as given.
        int phonePid = 0;
        String cardT = card;
        String cardB = cardBackup;
        int cardPid = 0;
        // If only the backup value is set, it becomes the main value
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameBackup)) {
            // This shift runs before the counting below. After it, a set backup always means a set
            // main, so a pid of 2 never comes with an empty main. TextUtils.isEmpty treats null as
            // empty, and a null left unshifted is sent as null.
            nameT = nameBackup;
            nameB = "";
        }
        if (TextUtils.isEmpty(card) && !TextUtils.isEmpty(cardBackup)) {
            cardT = cardBackup;
            cardB = "";
        }
        if (TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contactBackup)) {
            contactT = contactBackup;
            contactB = "";
        }


        // Count of filled values: 0 none, 1 main only, 2 main and backup
        if (!TextUtils.isEmpty(nameT)) {
            namePid = 1;
        }
        if (!TextUtils.isEmpty(nameB)) {
            // The backup check comes second so it overrides 1. For example, name "" and nameBackup
            // "B" become nameT "B", nameB "" and namePid 1. Name "A" with nameBackup "B" gives
            // namePid 2.
            namePid = 2;
        }
        if (!TextUtils.isEmpty(cardT)) {
            cardPid = 1;
        }
        if (!TextUtils.isEmpty(cardB)) {
            cardPid = 2;
        }
        if (!TextUtils.isEmpty(contactT)) {
            phonePid = 1;
        }
        if (!TextUtils.isEmpty(contactB)) {
            phonePid = 2;
        }

        // The argument order must match upNewControlDevInfo: each pid comes just before its main
        // and backup pair for contact, name and card.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .upNewControlDevInfo(userId, xqId, devNo, devName, devType, addr, floor, room, building, phonePid, contactT, contactB, namePid, nameT, nameB, remark, cellno, unitno, areano, area, city, parkNo, parkName, parkAddr, property, type, phone, cardPid, cardT, cardB);
    }


    @Override
    public Observable<BaseJson<BaseEntity>> changeDevInfo(String userId, String devNo, String contact, String contactBackup, String name, String nameBackup, String card, String cardBackup) {
        String nameT = name;
        String nameB = nameBackup;
        int namePid = 0;
        String contactT = contact;
        String contactB = contactBackup;
        int phonePid = 0;
        String cardT = card;
        String cardB = cardBackup;
        int cardPid = 0;
        // If only the backup value is set, it becomes the main value
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameBackup)) {
            nameT = nameBackup;
            nameB = "";
        }
        if (TextUtils.isEmpty(card) && !TextUtils.isEmpty(cardBackup)) {
            cardT = cardBackup;
            cardB = "";
        }
        if (TextUtils.isEmpty(contact) && !TextUtils.isEmpty(contactBackup)) {
            contactT = contactBackup;
            contactB = "";
        }


        // Count of filled values: 0 none, 1 main only, 2 main and backup
        if (!TextUtils.isEmpty(nameT)) {
            namePid = 1;
        }
        if (!TextUtils.isEmpty(nameB)) {
            namePid = 2;
        }
        if (!TextUtils.isEmpty(cardT)) {
            cardPid = 1;
        }
        if (!TextUtils.isEmpty(cardB)) {
            cardPid = 2;
        }
        if (!TextUtils.isEmpty(contactT)) {
            phonePid = 1;
        }
        if (!TextUtils.isEmpty(contactB)) {
            phonePid = 2;
        }

        // The order here differs from the upload call: the contact pair comes first, then all
        // three pids, then the name and card pairs.
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .changeDevInfo(userId, devNo, contactT, contactB, phonePid, namePid, cardPid, nameT, nameB, cardT, cardB);
    }
}
