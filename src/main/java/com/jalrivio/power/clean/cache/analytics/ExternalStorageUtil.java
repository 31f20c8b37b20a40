/*
 * Reports total, available and used bytes of the primary external storage. All three stay at 0
 * when the write permission is missing or the storage is not mounted, so callers always get a
 * StorageInfo rather than null.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.permission.RuntimePermissionHelper;

import java.io.File;

public final class ExternalStorageUtil {
    public static StorageInfo getStorageInfo(Context context) {
        StorageInfo info = new StorageInfo();
        if (RuntimePermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (FileUtil.isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(path.getPath());
                // Block size and counts are held in long before multiplying, so the byte totals
                // are computed in 64-bit arithmetic and do not overflow int on large volumes.
                long blockSize = statFs.getBlockSize();
                long totalBlocks = statFs.getBlockCount();
                long availableBlocks = statFs.getAvailableBlocks();
                info.total = totalBlocks * blockSize;
                info.available = availableBlocks * blockSize;
                info.used = info.total - info.available;
            }
        }
        return info;

    }

    public static final class StorageInfo {
        public long total = 0;
        public long available = 0;
        public long used = 0;
    }
}
