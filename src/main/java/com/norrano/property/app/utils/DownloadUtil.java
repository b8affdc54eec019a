package com.norrano.property.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP with OkHttp and reports progress. cancelDownload() stops the download
 * started last. The listener is called on OkHttp's background thread, so callers switch to the main
 * thread themselves.
 */
public class DownloadUtil {

    private static DownloadUtil sDownloadUtil;

    private final OkHttpClient mOkHttpClient;
    private Call mCall;

    private DownloadUtil() {
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * The shared instance, made on first use.
     */
    public static synchronized DownloadUtil get() {
        if (sDownloadUtil == null) {
            sDownloadUtil = new DownloadUtil();
        }
        return sDownloadUtil;
    }

    /**
     * Downloads url into dir/fileName, creating dir when needed and replacing an older file. A
     * failed or cancelled download removes the partly written file and calls onDownloadFailed.
     *
     * @param url      address of the file
     * @param dir      directory to save into
     * @param fileName name of the saved file
     * @param listener told about progress (0..100), success and failure
     */
    public void download(final String url, final String dir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Not an http(s) address.
            listener.onDownloadFailed();
            return;
        }
        Call call = mOkHttpClient.newCall(request);
        synchronized (this) {
            mCall = call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed();
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // With no announced length the progress stays at 0 until the end.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            listener.onDownloading(progress);
                        }
                        fos.flush();
                    }
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed();
                }
            }
        });
    }

    /**
     * Cancels the running download, if any; its listener then gets onDownloadFailed.
     */
    public synchronized void cancelDownload() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * Progress and outcome of a download.
     */
    public interface OnDownloadListener {
        /** The file is complete on disk. */
        void onDownloadSuccess();

        /** @param progress percent written so far, 0..100 */
        void onDownloading(int progress);

        /** The download failed or was cancelled. */
        void onDownloadFailed();
    }
}
