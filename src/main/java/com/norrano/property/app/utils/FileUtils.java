package com.norrano.property.app.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * The app's own file locations. Downloaded firmware, face pictures, finger files and saved reader
 * records all live under the directory given by getCacheDirectory.
 */
public class FileUtils {

    /**
     * Returns the app's cache directory, creating it when missing. With mounted external storage
     * this is the app's external cache directory (type empty) or its external files directory of
     * that type; otherwise, or when that is not available, the internal cache directory (with type
     * as a sub-directory when given).
     *
     * @param context any context of the app
     * @param type    sub-directory type, or "" for the cache directory itself
     */
    public static File getCacheDirectory(Context context, String type) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(type)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(type);
            }
        }
        if (appCacheDir == null) {
            if (TextUtils.isEmpty(type)) {
                appCacheDir = context.getCacheDir();
            } else {
                appCacheDir = new File(context.getCacheDir(), type);
            }
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }
        return appCacheDir;
    }
}
