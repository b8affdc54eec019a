/*
 * Fetches and stores three firmware packages for the first locally stored user, requested from the
 * model with the type strings "8000C", "7000B" and "Face", and shows each saved file path in the
 * view. Each public download method asks the model for file metadata on an io thread, then passes
 * it to a save method that reuses a cached file named from that metadata or downloads a new one
 * and records its path in SpUtilsHelper. The 8000C and 7000B downloads share the isDownloading
 * flag and go through the model's download stream. The Face download uses DownloadUtil with
 * progress callbacks and its own isDownloadingFace flag. After a successful download the model is
 * called again with the same type and a last argument of 1, and that response is ignored.
 */
package com.norrano.property.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.inuker.bluetooth.library.XMTClientSDK;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.socks.library.KLog;
import com.norrano.property.app.utils.DownloadUtil;
import com.norrano.property.app.utils.FileUtils;
import com.norrano.property.app.utils.SpUtilsHelper;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.mvp.contract.DownloadContract;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.model.entity.BaseEntity;
import com.norrano.property.mvp.model.entity.BaseJson;
import com.norrano.property.mvp.model.entity.FirmFileEntity;
import com.norrano.property.mvp.model.entity.UserInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class DownloadPresenter extends BasePresenter<DownloadContract.Model, DownloadContract.View> {
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;

    @Inject
    SpUtilsHelper mSpUtilsHelper;

    @Inject
    LiteOrmHelper mLiteOrmHelper;

    @Inject
    XMTClientSDK mXMTClientSDK;

    /**
     * Guards only the Face download: set to true inside the flatMap when the transfer starts, and
     * cleared by downloadOk, downloadFail or the error consumer in saveFFirmFile.
     */
    private boolean isDownloadingFace = false;

    /**
     * Shared by saveFirmFile and saveBFirmFile, so a running 8000C download also blocks a 7000B
     * request and the reverse; it is set on the io thread inside flatMap and cleared in both
     * consumers.
     */
    private boolean isDownloading = false;

    /**
     * Counts onDownloading callbacks so that only every tenth one updates the view; it is reset to
     * 0 when a Face download succeeds or fails.
     */
    private int downloadCount = 0; //记录下载进度回调的次数


    @Inject
    public DownloadPresenter(DownloadContract.Model model, DownloadContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the database helper, stops the SDK's search and cancels any DownloadUtil
        // transfer when the presenter is torn down.
        mLiteOrmHelper.closeLite();

        mXMTClientSDK.stopSearch();

        cancelDownload();
    }

    /**
     * 下载8000C固件更新包
     */
    public void downLoadUpdateFile() {
        // Only the first stored user's id is used as the query key; when the list is null or empty
        // the method does nothing and no loading dialog is shown.
        final List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            mRootView.showLoading("正在下载...");
            // Queries with a last argument of 0; saveFirmFile repeats this call with 1 after a
            // successful download.
            mModel.getFirmFileByXqId(userInfoEntities.get(0).getId(), "8000C", 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseJson) throws Exception {
                            KLog.w(" downLoadUpdateFile FirmUpdate baseJson = " + baseJson);
                            // The outer isSuccess checks the response wrapper, the inner one
                            // checks the result inside it; an inner failure shows the server's
                            // message, an outer failure shows a generic failure text.
                            if (baseJson.isSuccess()) {
                                BaseEntity<FirmFileEntity> baseEntity = baseJson.getResult();
                                if (baseEntity.isSuccess()) {
                                    FirmFileEntity firmFileEntity = baseEntity.getInfo();

                                    // From here saveFirmFile owns the loading dialog and hides it
                                    // on every exit except the early return for a duplicate
                                    // request.
                                    saveFirmFile(userInfoEntities.get(0).getId(), firmFileEntity);
                                } else {
                                    mRootView.showMessage(baseEntity.getMsg());
                                    mRootView.hideLoading();
                                }
                            } else {
                                mRootView.showMessage("下载失败");
                                mRootView.hideLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Network or parsing errors end the same way as a failed response: a
                            // failure message and the dialog hidden.
                            mRootView.showMessage("下载失败");
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * Same flow as downLoadUpdateFile, but for "7000B" and through saveBFirmFile, whose "B" suffix
     * lets this package sit beside the 8000C one in FirmDir.
     */
    public void downLoad7000BUpdateFile() {
        final List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            mRootView.showLoading("正在下载...");
            mModel.getFirmFileByXqId(userInfoEntities.get(0).getId(), "7000B", 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseJson) throws Exception {
                            KLog.w(" downLoadUpdateFile FirmUpdate baseJson = " + baseJson);
                            if (baseJson.isSuccess()) {
                                BaseEntity<FirmFileEntity> baseEntity = baseJson.getResult();
                                if (baseEntity.isSuccess()) {
                                    FirmFileEntity firmFileEntity = baseEntity.getInfo();
                                    saveBFirmFile(userInfoEntities.get(0).getId(), firmFileEntity);

                                } else {
                                    mRootView.showMessage(baseEntity.getMsg());
                                    mRootView.hideLoading();
                                }
                            } else {
                                mRootView.showMessage("下载失败");
                                mRootView.hideLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mRootView.showMessage("下载失败");
                            throwable.printStackTrace();
                            mRootView.hideLoading();
                        }
                    });
        }
    }

    /**
     * Face variant; saveFFirmFile takes no user id because downloadOk reads the stored user again
     * when it reports completion.
     */
    public void downLoadFaceUpdateFile() {
        final List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            mRootView.showLoading("正在下载...");
            mModel.getFirmFileByXqId(userInfoEntities.get(0).getId(), "Face", 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> baseJson) throws Exception {
                            KLog.w(" downLoadUpdateFile FirmUpdate baseJson = " + baseJson);
                            if (baseJson.isSuccess()) {
                                BaseEntity<FirmFileEntity> baseEntity = baseJson.getResult();
                                if (baseEntity.isSuccess()) {
                                    FirmFileEntity firmFileEntity = baseEntity.getInfo();
                                    saveFFirmFile(firmFileEntity);

                                } else {
                                    mRootView.showMessage(baseEntity.getMsg());
                                    mRootView.hideLoading();
                                }
                            } else {
                                mRootView.showMessage("下载失败");
                                mRootView.hideLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mRootView.showMessage("下载失败");
                            mRootView.hideLoading();
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 保存固件文件
     *
     * @param firmFileEntity
     */
    private void saveFirmFile(final String xqId, final FirmFileEntity firmFileEntity) {

        // The cache directory comes from the current activity, so this needs a foreground activity
        // in the AppManager.
        final File cacheDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        // The name is xiaoqu id followed by version sn with no separator, e.g. id "12" and version
        // "v3" give FirmDir/12v3; a new version gives a new name, so an existing file means this
        // version is already stored.
        File saveFile = new File(cacheDir, "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn());

        // Existing file: record and show its path and report success with no network transfer.
        if (com.blankj.utilcode.util.FileUtils.isFileExists(saveFile)) { //当前版本已是最新
            mSpUtilsHelper.setFirmUpdatePath(saveFile.getAbsolutePath());
            mRootView.showCFirmFile(saveFile.getAbsolutePath());
            mRootView.showMessage("下载成功");
            mRootView.hideLoading();
            return;
        }

        // Without a download url nothing can be fetched, so the flow stops here and hides the
        // dialog.
        if (TextUtils.isEmpty(firmFileEntity.getDown_url())) {
            mRootView.showMessage("路径为空，不能下载");
            mRootView.hideLoading();
            return;
        }

        // Shown before the duplicate check, so a repeated tap still sees the dialog while the
        // first download continues; that download's consumer hides it.
        mRootView.showLoading("正在下载");

        if (isDownloading) { //如果是正在下载中则不响应用户的重复点击
            return;
        }

        // Wrapping the entity in Observable.just and flatMap moves the download itself onto the io
        // scheduler, because subscribeOn applies to the upstream.
        Observable.just(firmFileEntity)
                .flatMap(new Function<FirmFileEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FirmFileEntity firmFileEntity) throws Exception {
                        // Rebuilt from the emitted entity with the same naming rule as above, so
                        // the downloaded file is the one the next existence check finds.
                        File saveFile = new File(cacheDir, "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn());
                        isDownloading = true;
                        // The model emits the saved file path; an empty string is handled as a
                        // failed download in the consumer.
                        return mModel.downloadFirmFileToFile(firmFileEntity.getDown_url(), saveFile);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fingerFile) throws Exception {

                        if (!TextUtils.isEmpty(fingerFile)) {
                            mSpUtilsHelper.setFirmUpdatePath(fingerFile);
                            mRootView.showCFirmFile(fingerFile);
                            // The follow-up call runs on io with no observeOn and no lifecycle
                            // binding, and both of its consumers ignore the outcome.
                            mRootView.showMessage("下载成功");
                            //TODO 考虑下载完成之后是否一定要自动通知服务器
                            mModel.getFirmFileByXqId(xqId, "8000C", 1)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> entityBaseJson) throws Exception {
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    });
                        } else {
                            mRootView.showMessage("下载失败");
                        }
                        // Dialog and flag are reset after both branches, so success and an empty
                        // path both end the busy state.
                        mRootView.hideLoading();
                        isDownloading = false;
                        KLog.w(" FirmFileEntity fingerFile = " + fingerFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                        mRootView.hideLoading();
                        // The error path also clears the flag; without this a failed download
                        // would block every later 8000C or 7000B request.
                        isDownloading = false;
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 保存再接入固件文件
     *
     * @param firmFileEntity
     */
    private void saveBFirmFile(final String xqId, final FirmFileEntity firmFileEntity) {

        // Same steps as saveFirmFile, but with the B-suffixed name, the B preference key and
        // showBFirmFile.
        final File cacheDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        //文件名为id+versionSn+B
        File saveFile = new File(cacheDir, "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "B");

        if (com.blankj.utilcode.util.FileUtils.isFileExists(saveFile)) { //当前版本已是最新
            mSpUtilsHelper.setBFirmUpdatePath(saveFile.getAbsolutePath());
            mRootView.showBFirmFile(saveFile.getAbsolutePath());
            mRootView.showMessage("下载成功");
            mRootView.hideLoading();
            return;
        }

        if (TextUtils.isEmpty(firmFileEntity.getDown_url())) {
            mRootView.showMessage("路径为空，不能下载");
            mRootView.hideLoading();
            return;
        }

        mRootView.showLoading("正在下载");

        // Checks the same flag as saveFirmFile, so the two packages never download at the same
        // time.
        if (isDownloading) { //如果是正在下载中则不响应用户的重复点击
            return;
        }

        Observable.just(firmFileEntity)
                .flatMap(new Function<FirmFileEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FirmFileEntity firmFileEntity) throws Exception {
                        // Must match the name built above so the existence check finds this file
                        // on the next call.
                        File saveFile = new File(cacheDir, "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "B");
                        isDownloading = true;
                        return mModel.downloadFirmFileToFile(firmFileEntity.getDown_url(), saveFile);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fingerFile) throws Exception {

                        if (!TextUtils.isEmpty(fingerFile)) {
                            mSpUtilsHelper.setBFirmUpdatePath(fingerFile);
                            mRootView.showBFirmFile(fingerFile);
                            mRootView.showMessage("下载成功");
                            //TODO 考虑下载完成之后是否一定要自动通知服务器
                            mModel.getFirmFileByXqId(xqId, "7000B", 1)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                                        @Override
                                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> entityBaseJson) throws Exception {
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    });
                        } else {
                            mRootView.showMessage("下载失败");
                        }
                        mRootView.hideLoading();
                        isDownloading = false;
                        KLog.w(" FirmFileEntity fingerFile = " + fingerFile);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                        mRootView.hideLoading();
                        isDownloading = false;
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 保存人脸识别固件文件
     *
     * @param firmFileEntity
     */
    private void saveFFirmFile(final FirmFileEntity firmFileEntity) {

        // Like the other save methods, but the transfer goes through DownloadUtil, and completion
        // is reported by its listener, not by this stream.
        final File cacheDir = FileUtils.getCacheDirectory(mAppManager.getCurrentActivity(), "");
        //文件名为id+versionSn+F
        File saveFile = new File(cacheDir, "FirmDir" + File.separator + firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "F");

        if (com.blankj.utilcode.util.FileUtils.isFileExists(saveFile)) { //当前版本已是最新
            mSpUtilsHelper.setFaceUpdatePath(saveFile.getAbsolutePath());
            mRootView.showFaceFirmFile(saveFile.getAbsolutePath());
            mRootView.showMessage("下载成功");
            mRootView.hideLoading();
            return;
        }

        if (TextUtils.isEmpty(firmFileEntity.getDown_url())) {
            mRootView.showMessage("路径为空，不能下载");
            mRootView.hideLoading();
            return;
        }

        mRootView.showLoading("正在下载");

        // A separate flag from isDownloading, so a Face download can run while an 8000C or 7000B
        // download is in progress.
        if (isDownloadingFace) { //如果是正在下载中则不响应用户的重复点击
            return;
        }

        Observable.just(firmFileEntity)
                .flatMap(new Function<FirmFileEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(FirmFileEntity firmFileEntity) throws Exception {

                        // Set on the io thread just before the transfer starts.
                        isDownloadingFace = true;

                        // Directory and file name are passed separately; downloadOk later joins
                        // them into the same path as saveFile above.
                        downloadFile(firmFileEntity.getDown_url(), new File(cacheDir, "FirmDir").getAbsolutePath(),
                                firmFileEntity.getXiaoqu_id() + firmFileEntity.getVersion_sn() + "F");

                        // Emits an empty string, so the success consumer below skips its branch;
                        // the dialog and flag are reset by downloadOk or downloadFail.
                        return Observable.just("");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String fingerFile) throws Exception {

                        // Only a non-empty value would update the path, and the flatMap above
                        // always emits an empty one.
                        if (!TextUtils.isEmpty(fingerFile)) {
                            mSpUtilsHelper.setFaceUpdatePath(fingerFile);
                            mRootView.showFaceFirmFile(fingerFile);
                            mRootView.hideLoading();
                            isDownloadingFace = false;
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Catches exceptions thrown in the flatMap, such as from starting
                    // downloadFile, and clears the flag so the next request can proceed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isDownloadingFace = false;
                        mRootView.showMessage("下载失败");
                        mRootView.hideLoading();
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 下载文件
     *
     * @param url
     * @param dir
     * @param fileName
     */
    private void downloadFile(final String url, final String dir, final String fileName) {

        // Each listener callback posts its UI work with
        // Observable.just("").subscribeOn(mainThread), so the view is only touched on the main
        // thread.
        DownloadUtil.get().download(url, dir, fileName, new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                // Resetting the counter lets the next download's progress start again from the
                // first callback.
                downloadCount = 0; //进度归0
                // 切换到主线程更新UI
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String doNothing) throws Exception {
                                KLog.e(" 下载路径：" + dir + File.separator + fileName);
                                // The path is dir plus separator plus fileName, i.e.
                                // FirmDir/<id><version>F, the same file saveFFirmFile checks for,
                                // so the next request reuses it.
                                downloadOk(dir + File.separator + fileName);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }

            @Override
            public void onDownloading(int progress) {
                // Example: 25 progress callbacks update the dialog at the 10th and 20th only; the
                // percentage shown is whatever value the listener passed at that call.
                downloadCount++; //每10次回调刷新一次进度
                if (downloadCount % 10 == 0) {
                    KLog.e(" onDownloading progress = " + progress);
                    // 切换到主线程更新UI
                    Observable.just("")
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String doNothing) throws Exception {
                                    // Reuses the loading dialog as the progress display by
                                    // replacing its text.
                                    mRootView.showLoading("正在下载：" + progress + "%");
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                }
            }

            @Override
            public void onDownloadFailed() {
                // Resets the counter before reporting, as on success.
                downloadCount = 0; //进度归0
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String doNothing) throws Exception {
                                KLog.e(" onDownloadFailed");
                                // Runs on the main thread because downloadFail touches the view.
                                downloadFail();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
    }

    /**
     * Used only by the Face download; it clears isDownloadingFace so another Face request is
     * accepted.
     */
    private void downloadFail() {
        isDownloadingFace = false;
        mRootView.showMessage("下载失败");
        mRootView.hideLoading();
    }

    /**
     * Restores the three saved paths from preferences into the view, e.g. when the screen opens;
     * each value is whatever SpUtilsHelper holds, including for packages never downloaded.
     */
    public void getData() {
        mRootView.showCFirmFile(mSpUtilsHelper.getFirmUpdatePath());
        mRootView.showBFirmFile(mSpUtilsHelper.getBFirmUpdatePath());
        mRootView.showFaceFirmFile(mSpUtilsHelper.getFaceUpdatePath());
    }

    /**
     * 是否支持人脸识别
     */
    public boolean isSupportFace() {
        // Delegates to Utils with the database helper.
        return Utils.isSupportFace(mLiteOrmHelper);
    }

    /**
     * 下载完成后的处理
     *
     * @param path 下载保存到本地的文件
     */
    private void downloadOk(final String path) {
        // Saves the path first, so getData shows it even if the view is later rebuilt.
        mSpUtilsHelper.setFaceUpdatePath(path);
        mRootView.showFaceFirmFile(path);
        mRootView.hideLoading();
        mRootView.showMessage("下载完成");
        // Cleared only after the view is updated, so a new Face request is accepted from here on.
        isDownloadingFace = false;

        // Reads the stored user again; with no user the follow-up call is skipped, but the
        // download is still reported as finished.
        final List<UserInfoEntity> userInfoEntities = mLiteOrmHelper.getUserInfo();
        if (userInfoEntities != null && userInfoEntities.size() > 0) {
            // Follow-up with a last argument of 1 for the Face type; it is not bound to the view's
            // lifecycle and both consumers ignore the result.
            mModel.getFirmFileByXqId(userInfoEntities.get(0).getId(), "Face", 1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<BaseJson<BaseEntity<FirmFileEntity>>>() {
                        @Override
                        public void accept(BaseJson<BaseEntity<FirmFileEntity>> entityBaseJson) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }
    }

    /**
     * 停止人脸更新文件下载
     */
    private void cancelDownload() {
        // Checks the DownloadUtil instance for null before cancelling, so teardown with no
        // download running does no harm.
        if (DownloadUtil.get() != null) {
            DownloadUtil.get().cancelDownload();
        }
    }
}
