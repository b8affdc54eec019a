package com.norrano.property.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.ReadSettingContract;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Model for the read-settings screen: uploads a controller's device log or access log file through
 * NewControlService as a multipart "file" part.
 */
@ActivityScope
public class ReadSettingModel extends BaseModel implements ReadSettingContract.Model {
    @Inject
    public ReadSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Sends the device log file; userName goes out as xqId and deviceId as dtId.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postLog(String userName, String deviceId, File file) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .postLog(userName, deviceId, filePart(file));
    }

    /**
     * Sends the access log file with its type; userName goes out as xqId and deviceId as dtId.
     */
    @Override
    public Observable<BaseJson<BaseEntity>> postEELog(String userName, String deviceId, File file, int type) {
        return mRepositoryManager.obtainRetrofitService(NewControlService.class)
                .postEELog(userName, deviceId, filePart(file), type);
    }

    /**
     * Wraps the file as the form field "file", keeping its own name.
     */
    private MultipartBody.Part filePart(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
