/*
 * Runs as a started, unbound service that downloads a new APK from the URL passed in the "URL"
 * extra and then hands the file to the installer. onStartCommand removes any earlier file at the
 * install path, then registers a one-shot receiver for the system's download-complete broadcast.
 * Only after that does it queue the request through DownloadManager in startDownload. The receiver
 * unregisters itself, installs the file and stops the service.
 */
package com.norrano.property.app.widget;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * 更新服务
 *
 */
public class UpdateService extends Service {

    /**
     * Kept as a field so the anonymous receiver can pass itself to unregisterReceiver.
     */
    private BroadcastReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after START_STICKY can arrive with a null intent, and with no URL to download
        // the service just stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String downloadPath = intent.getStringExtra("URL");
        File downloadFile = new File(Environment.getExternalStorageDirectory() + "/download/property.apk");
        if (downloadFile.exists()) {
            downloadFile.delete();
        }

        // With no URL, startDownload only shows its "empty address" toast, and the service stops
        // without registering a receiver.
        if (TextUtils.isEmpty(downloadPath)) {
            startDownload(downloadPath);
            stopSelf();
            return START_NOT_STICKY;
        }

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The first completion broadcast received unregisters the receiver, so it runs at
                // most once per start.
                unregisterReceiver(receiver);
                AppUtils.installApp(Environment.getExternalStorageDirectory() + "/download/property.apk");
                stopSelf();
            }
        };
        registerReceiver(receiver, intentFilter);
        startDownload(downloadPath);
        // START_STICKY asks the system to restart the service if it is killed while the download
        // is pending.
        return START_STICKY;
    }

    /**
     * 文件下载
     *
     * @param downloadPath 下载地址
     */
    private void startDownload(String downloadPath) {
        // An empty URL shows a toast and queues nothing.
        if (TextUtils.isEmpty(downloadPath)) {
            ToastUtils.showShort("下载地址为空，请重新下载");
            return;
        }

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadPath));
        request.setTitle("小门童物业端");
        request.setDescription("新版本下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "property.apk");
        // Media scanning and the completion notification are set only on API level 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        downloadManager.enqueue(request);

        ToastUtils.showShort("后台下载中，请稍候...");
    }
}
