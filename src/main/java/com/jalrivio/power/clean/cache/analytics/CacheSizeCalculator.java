/*
 * Measures an app's storage footprint through StorageStatsManager and hands each result to one
 * public callback. The class is a lazily created singleton, so the callback field is shared by
 * every caller and by PackageSizeObserver, which reports through the same field. A caller sets
 * callback before calling calculateCacheSize, and a later assignment replaces it for everyone.
 * calculateCacheSize invokes the callback directly on the calling thread.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class CacheSizeCalculator {
    private static CacheSizeCalculator instance;
    public interface SizeCallback {
        void onSizeCalculated(long sizeInBytes);
    }

    public SizeCallback callback;

    private CacheSizeCalculator() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static CacheSizeCalculator getInstance() {
        if (instance == null) {
            synchronized (CacheSizeCalculator.class) {
                if (instance == null) {
                    instance = new CacheSizeCalculator();
                }
            }
        }
        return instance;
    }

    /**
     * For API 26+ only. callback is called once for each storage volume whose id parses as a
     * UUID, and 0 is reported if anything throws.
     */
    public final void calculateCacheSize(Context context, String packageName) {
        try {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            for (StorageVolume storageVolume : storageVolumes) {
                StorageStats storageStats = null;
                String uuidStr = storageVolume.getUuid();
                UUID uuid;
                try {
                    // A volume with no UUID is the primary shared storage, which StorageManager
                    // addresses as UUID_DEFAULT.
                    uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                } catch (IllegalArgumentException e) {
                    // Short filesystem ids (e.g. portable SD cards) carry no per-app stats.
                    continue;
                }
                // The uid is looked up again for each volume; an unknown package gives -1 from
                // getPackageUid.
                int uid = getPackageUid(context, packageName);
                try {
                    storageStats = storageStatsManager.queryStatsForUid(uuid, uid);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    // The reported figure adds cache, data and app bytes, so it is the package's
                    // whole footprint on that volume rather than cache alone; for example 10
                    // cache, 40 data and 50 app bytes report 100.
                    long cacheSize = storageStats.getCacheBytes() + storageStats.getDataBytes() + storageStats.getAppBytes();
                    callback.onSizeCalculated(cacheSize);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onSizeCalculated(0);
            }
        }
    }

    /**
     * Returns the uid the package manager holds for packageName, or -1 when no such package is
     * installed.
     */
    private static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
