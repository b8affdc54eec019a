/*
 * Fetches firmware file info and downloads a firmware file into a given local File, returning both
 * results as RxJava Observables. Each method gets NewControlService from the repository manager on
 * every call. The download chains the response body into a write step, so the subscriber receives
 * either the saved path or an IOException.
 */
package com.norrano.property.mvp.model;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.model.api.service.NewControlService;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FirmFileEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class DownloadModel extends BaseModel implements DownloadContract.Model {
  @Inject
  public DownloadModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public Observable<BaseJson<BaseEntity<FirmFileEntity>>> getFirmFileByXqId(String xqId, String firmType, int addOne) {
    return mRepositoryManager.obtainRetrofitService(NewControlService.class).getFirmFileInfo(xqId, firmType, addOne);
  }

  @Override
  public Observable<String> downloadFirmFileToFile(String fileUrl, File file) {
    // The write runs inside flatMap, once per response body, so nothing touches the disk until a
    // response arrives.
    return mRepositoryManager.obtainRetrofitService(NewControlService.class).downloadFingerFile(fileUrl)
        .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
          @Override
          public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
            // This check succeeds when the file already exists or can be created, parent folders
            // included. Otherwise the error goes to the subscriber's onError in place of a path.
            if (!FileUtils.createOrExistsFile(file)) {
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
}
