/*
 * Lets a firmware screen ask the model for a FirmFileEntity by xqId and firmType and then download
 * a file URL into a given File. The view shows the path of a B, C or face firmware file.
 */
package com.norrano.property.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FirmFileEntity;

import io.reactivex.Observable;

import java.io.File;

public interface DownloadContract {
    interface View extends IView {
        void showBFirmFile(String path);

        void showCFirmFile(String path);

        void showFaceFirmFile(String path);

        void showLoading(String s);

        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * The caller supplies the destination File, and the call emits a String rather than the
         * File.
         */
        Observable<String> downloadFirmFileToFile(String fileUrl,File file);

        /**
         * addOne is an int flag; xqId and firmType are strings.
         */
        Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileByXqId(String xqId, String firmType,int addOne);
    }
}
