/*
 * Builds the path of a hidden per-app file inside a PowerClean folder at the external storage
 * root. Both methods check WRITE_EXTERNAL_STORAGE first and return null without it.
 * getHiddenCacheFile relies on getPowerCleanDir to create the folder and only names the file; it
 * does not create or read it.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.common.util.HashUtils;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;

import java.io.File;

public final class AppCacheDir {
    /**
     * 外部存储 PowerClean 目录下的隐藏文件
     */
    public static File getHiddenCacheFile(Context context) {
        // 判断是否已经获得外部存储卡权限
        if (RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = getPowerCleanDir(context);
            if (FileUtil.exists(file)) {
                // The name comes from the internal_app_id string resource passed through an MD5
                // hash, keeping the hash from index 16 onward, so it is the same for a given app
                // id on every run; the leading dot hides it from normal directory listings.
                String fileName = "device_id_" + context.getString(R.string.internal_app_id);
                fileName = HashUtils.md5(fileName);
                fileName = fileName.substring(16);
                return new File(file, "." + fileName);
            }
        }
        return null;
    }

    /**
     * 获取内部存储卡的APP名称目录
     */
    private static File getPowerCleanDir(Context context) {
        if (RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String directoryName = "PowerClean";
            if (FileUtil.isExternalStorageMounted()) {
                try {
                    File file = Environment.getExternalStorageDirectory();
                    file = new File(file, directoryName);
                    // Any failure while creating the folder is caught and logged and null is
                    // returned, the same result as a missing permission or unmounted storage.
                    FileUtil.ensureDir(file);
                    return file;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
