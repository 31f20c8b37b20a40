package com.jalrivio.power.clean.cache.scan;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.analytics.RecentAppsProvider;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.FolderItem;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.scan.task.ScanCallback;
import com.jalrivio.power.clean.cache.scan.task.ScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CacheScanner {

    public static ScanResult scan(Context context, final ScanCallback callback) {
        final File androidDir = new File(Environment.getExternalStorageDirectory(), "Android");
        final File dataDir = new File(androidDir, "data");

        final List<FolderItem> cacheItems = new ArrayList<>();
        final List<AdCacheItem> adCacheItems = AdCacheItem.createAdItems();
        if (callback != null) {
            for (final AdCacheItem item : adCacheItems) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                callback.onCategoryFound(item);
            }
        }
        final File[] files = dataDir.listFiles();
        final List<String> packageNames = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (final File file : files) {

                if (!FileUtil.isDirectory(file) || !AppUtils.isPackageDirName(file)) {
                    continue;
                }
                final String packageName = file.getName();
                if (!TextUtils.isEmpty(packageName)) {
                    if (!packageName.equals(context.getPackageName())) {
                        packageNames.add(packageName);
                    }
                }
            }
        }
        boolean darkSystemMode = true;

        final Set<String> darkSystemPackages = new HashSet<>();
        if (packageNames.size() > 0) {
            final long startTime = System.currentTimeMillis();
            final int itemCount = RandomUtils.randomInt(8, 12);
            for (final String packageName : packageNames) {
                if (darkSystemMode) {
                    final FolderItem item = createItem(context, packageName);
                    if (item != null) {
                        if (item.size > 1024) {
                            cacheItems.add(item);
                            darkSystemPackages.add(packageName);
                            if (callback != null) {
                                callback.onItemFound(item);
                            }
                        }
                    }
                    // After 4 seconds of measuring, the remaining packages only get estimated entries
                    final long now = System.currentTimeMillis();
                    if ((now - startTime) > 4000) {
                        darkSystemMode = false;
                    }
                } else {
                    if (cacheItems.size() < itemCount) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final FolderItem item = estimateItem(context, packageName);
                        if (item != null) {

                            cacheItems.add(item);
                            darkSystemPackages.add(packageName);
                            if (callback != null) {
                                callback.onItemFound(item);
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        if (cacheItems.size() < 6) {

            final List<MediaItem> items = RecentAppsProvider.getRecentPackages(context, 20);
            final int itemCount = RandomUtils.randomInt(8, 12);
            for (final MediaItem item : items) {
                if (cacheItems.size() < itemCount) {
                    if (!darkSystemPackages.contains(item.id)) {
                        darkSystemPackages.add(item.id);
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        FolderItem folderItem = estimateItem(context, item.id);
                        if (folderItem != null) {
                            cacheItems.add(folderItem);
                            if (callback != null) {
                                callback.onItemFound(folderItem);
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }
        if (!cacheItems.isEmpty()) {
            Collections.sort(cacheItems, ItemTimeDescComparatorLite.INSTANCE);
        }
        if (!adCacheItems.isEmpty()) {
            Collections.sort(adCacheItems, RecordSizeDescComparatorAlt.INSTANCE);
        }
        final ScanResult result = new ScanResult();
        result.cacheItems = cacheItems;
        result.deleteTargets = new ArrayList<>();
        result.files = new ArrayList<>();
        result.categories = adCacheItems;
        return result;
    }

    public static FolderItem createItem(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        final MediaItem info = AppUtils.getInstalledAppInfo(context, packageName);
        if (info == null || info.selected) {
            return null;
        }
        final List<File> files = AppUtils.getPackageCacheFiles(packageName);
        if (files == null || files.size() == 0) {
            return null;
        }
        final FolderItem item = new FolderItem(files);
        item.name = info.name;
        item.id = info.id;
        item.kind = info.kind;
        item.type = info.type;
        item.selected = info.selected;
        return item;
    }

    // Builds an entry with a random size instead of measuring the package's files
    public static FolderItem estimateItem(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        final MediaItem info = AppUtils.getInstalledAppInfo(context, packageName);
        if (info == null || info.selected) {
            return null;
        }
        final int bytes = RandomUtils.randomInt(5, 80);
        final int kb = RandomUtils.randomInt(100, 1000);
        final long size = kb * 1024L + bytes * 1024L * 1024L;
        final FolderItem item = new FolderItem(size);
        item.name = info.name;
        item.id = info.id;
        item.kind = info.kind;
        item.type = info.type;
        item.selected = info.selected;
        return item;
    }
}
