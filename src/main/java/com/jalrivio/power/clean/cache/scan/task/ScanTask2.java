/*
 * Runs a storage scan on a background thread and hands a ScanResult to the callback on the main
 * thread. doInBackground walks external storage for apk files and mp4 videos of at least 1 MiB,
 * then adds the fixed ad-cache categories. It next lists package folders under Android/data and,
 * when fewer than six were kept, adds estimated items for recent apps; finally it sorts all four
 * lists. When a listener is set, each find is wrapped in a ScanProgress and published, and
 * onProgressUpdate routes it back by type. onPostExecute delivers the result, posts an
 * EmptyPlaceholder event and logs the scan time in rounded buckets.
 */
package com.jalrivio.power.clean.cache.scan.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.RandomUtils;
import com.jalrivio.power.clean.cache.analytics.RecentAppsProvider;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.common.util.FileUtil;
import com.jalrivio.power.clean.cache.model2.EmptyPlaceholder;
import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.scan.CacheScanner;
import com.jalrivio.power.clean.cache.scan.DescendingFileSizeComparator;
import com.jalrivio.power.clean.cache.scan.GroupTimeDescComparator;
import com.jalrivio.power.clean.cache.scan.ItemTimeDescComparator;
import com.jalrivio.power.clean.cache.scan.RecordSizeDescComparator;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScanTask2 extends AsyncTask {
    /**
     * Set in onPreExecute and read in onPostExecute to time the whole task. doInBackground keeps
     * its own local start time instead.
     */
    private long startTime;

    private ValueCallback<ScanResult> callback;

    /**
     * Receives per-item progress. The constructor sets it to null, and doInBackground builds the
     * publishing callback only when it is non-null.
     */
    private ScanCallback listener;

    private Context context;

    private ClassTag logger = ClassTag.forClass(this.getClass());

    public ScanTask2(Context context, ValueCallback<ScanResult> callback) {
        this.context = context;
        this.callback = callback;
        this.listener = null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected final void onProgressUpdate(Object[] objs) {
        // Only the first element is read, because each publish in doInBackground sends a single
        // item.
        ScanProgress[] objects = (ScanProgress[]) objs;
        super.onProgressUpdate(objects);
        if (objects != null && objects.length > 0) {
            ScanProgress progress = objects[0];
            if (progress.type == ScanProgress.FOUND_AD_FILE) {
                if (listener != null) {
                    listener.onFileFound(progress.file);
                }
            } else if (progress.type == ScanProgress.FOUND_AD_DIRECTORY) {
                if (listener != null) {
                    listener.onDirectoryFound(progress.file, progress.apkInfo);
                }
            } else if (progress.type == ScanProgress.FOUND_SYSTEM_CACHE) {
                if (listener != null) {
                    listener.onCategoryFound(progress.systemCache);
                }
            } else if (progress.type == ScanProgress.FOUND_APP_CACHE) {
                if (listener != null) {
                    listener.onItemFound(progress.appCache);
                }
            }
        }
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ScanResult result = (ScanResult)obj;
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
        EventBus.getDefault().post(new EmptyPlaceholder());
        // Elapsed whole seconds, truncated; for example, 47,900 ms gives 47.
        long duration = (System.currentTimeMillis() - startTime) / 1000L;
        Map<String, String> params = new HashMap<>();
        // Bucketing keeps the analytics value coarse. Zero, negative and 1 to 9 seconds are sent
        // as they are, 10 to 99 round down to tens, 100 to 999 round down to hundreds, and
        // anything larger becomes "1000". For example, 47 gives "40" and 250 gives "200".
        if (duration <= 0L) {
            params.put("time_duration", String.valueOf(duration));
        } else if (duration < 10L) {
            params.put("time_duration", String.valueOf(duration));
        } else if (duration < 100L) {
            params.put("time_duration", String.valueOf(10L * (duration / 10L)));
        } else if (duration < 1000L) {
            params.put("time_duration", String.valueOf(100L * (duration / 100L)));
        } else {
            params.put("time_duration", "1000");
        }
        Analytics.trackEventWithParams(this.context, "scan_file_duration", params);
    }


    @Override
    protected final Object doInBackground(Object[] objects) {
        // This local start time shadows the field and is read only for the duration at the end of
        // this method.
        long startTime = System.currentTimeMillis();
        // Stays null with no listener, and every report below checks it, so the scan runs the same
        // without progress updates.
        ScanCallback scanCallback = null;
        if (this.listener != null) {
            scanCallback = new ScanCallback() {
                @Override
                public final void onFileFound(File file) {
                    // The type codes here are literals matching the ScanProgress constants: 1 is
                    // FOUND_AD_FILE, 2 is FOUND_SYSTEM_CACHE, 0 is FOUND_AD_DIRECTORY and 3 is
                    // FOUND_APP_CACHE. Apk hits are reported through onDirectoryFound and videos
                    // through onFileFound.
                    ScanProgress progress = new ScanProgress(1, file);
                    publishProgress(new ScanProgress[]{progress});
                }

                @Override
                public final void onCategoryFound(AdCacheItem item) {
                    ScanProgress progress = new ScanProgress(2, null);
                    progress.systemCache = item;
                    publishProgress(new ScanProgress[]{progress});
                }

                @Override
                public final void onDirectoryFound(File file, FileItem fileItem) {
                    ScanProgress progress = new ScanProgress(0, file);
                    progress.apkInfo = fileItem;
                    publishProgress(progress);
                }

                @Override
                public final void onItemFound(FolderItem item) {
                    ScanProgress progress = new ScanProgress(3, null);
                    progress.appCache = item;
                    publishProgress(progress);
                }
            };
        }

        // The walk starts at the shared external storage directory. Android/data is kept out of
        // the walk and read separately below, one level deep.
        File rootFile = Environment.getExternalStorageDirectory();
        File f3 = new File(rootFile, "Android");

        File dataFile = new File(f3, "data");
        List<FileItem> apkFiles = new ArrayList<>();
        List<File> videoFiles = new ArrayList<>();
        List<FolderItem> cacheFiles = new ArrayList<>();
        // Queue of directories still to list. pop takes from the head and add appends to the tail,
        // so the walk is breadth-first and uses no recursion.
        LinkedList<File> fileLinkedList = new LinkedList<>();
        fileLinkedList.add(rootFile);
        // Walk external storage for apk and large mp4 files, skipping Android/data
        while(true) {
            if(fileLinkedList.isEmpty()) {
                break;
            }
            File file = (File)fileLinkedList.pop();
            File[] files = file.listFiles();
            // Directories that cannot be read or are empty give null or an empty array and are
            // skipped.
            if(files == null || files.length == 0) {
                continue;
            }
            for(File subFile : files) {
                if(subFile.isDirectory()) {
                    // File.equals leaves out only that exact path, so none of its subfolders are
                    // queued either.
                    if(!subFile.equals(dataFile)) {
                        fileLinkedList.add(subFile);
                    }
                } else {
                    String subFilePath = subFile.getAbsolutePath();
                    if(!TextUtils.isEmpty(subFilePath)) {
                        // AppUtils.getApkInfo builds a FileItem for each .apk. Apks it returns
                        // null for are neither listed nor reported.
                        if(subFilePath.endsWith(".apk")) {
                            FileItem apkInfo = AppUtils.getApkInfo(context, subFilePath);
                            if (apkInfo != null) {
                                apkFiles.add(apkInfo);
                                if (scanCallback != null) {
                                    scanCallback.onDirectoryFound(subFile, apkInfo);
                                }
                            }
                        } else if(subFilePath.endsWith(".mp4") && subFile.length() >= 1048576L) {
                            // Only .mp4 files of at least 1,048,576 bytes (1 MiB) are kept.
                            videoFiles.add(subFile);
                            if(scanCallback != null) {
                                scanCallback.onFileFound(subFile);
                            }
                        }
                    }
                }
            }
        }

        // The ad-cache categories come from AdCacheItem.createAdItems, not from the walk, and each
        // is reported once before the package scan.
        List<AdCacheItem> adCacheItems = AdCacheItem.createAdItems();
        if(scanCallback != null) {
            for(AdCacheItem adCacheItem : adCacheItems) {
                scanCallback.onCategoryFound(adCacheItem);
            }
        }
        Set<String> packageNames = new HashSet<>();
        // packageNames records every package already listed, so the top-up step below adds no
        // duplicates.
        File[] dataChildFiles = dataFile.listFiles();

        if(dataChildFiles != null && dataChildFiles.length > 0) {
            for(File childFile : dataChildFiles) {
                if(FileUtil.isDirectory(childFile)) {
                    // Only direct child directories that AppUtils.isPackageDirName accepts count,
                    // and the folder name is used as the package name.
                    if(AppUtils.isPackageDirName(childFile)) {
                        String packageName = childFile.getName();
                        if(!TextUtils.isEmpty(packageName)) {
                            // This app's own package and one fixed package name are excluded.
                            if(!packageName.equals(context.getPackageName()) && !"com.tencent.mm".equals(packageName)) {
                                FolderItem item = CacheScanner.createItem(this.context, packageName);
                                // Null items and items of 1 KiB or less are dropped, and their
                                // package is not recorded, so the top-up may still add it.
                                if(item != null && item.size > 1024L) {
                                    cacheFiles.add(item);
                                    packageNames.add(packageName);
                                    if(scanCallback != null) {
                                        scanCallback.onItemFound(item);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Too few items found: fill up with estimated items for recently used apps
        if(cacheFiles.size() < 6) {
            // Up to 20 recent packages are candidates for the top-up.
            List<MediaItem> packages = RecentAppsProvider.getRecentPackages(this.context, 20);

            // The target size comes from RandomUtils.randomInt(8, 12), and the loop stops once
            // cacheFiles reaches it. For example, with 3 real items and a target of 9, at most 6
            // estimated items are added.
            int recentCount = RandomUtils.randomInt(8, 12);


            for(MediaItem recentApp : packages) {
                if(cacheFiles.size() >= recentCount) {
                    break;
                }

                // A recent package is marked as used even when estimateItem returns null, so it is
                // not tried again.
                if(!packageNames.contains(recentApp.id)) {
                    packageNames.add(recentApp.id);
                    FolderItem item = CacheScanner.estimateItem(this.context, recentApp.id);
                    if(item != null) {
                        cacheFiles.add(item);

                        if(scanCallback != null) {
                            scanCallback.onItemFound(item);
                        }
                    }
                }
            }
        }

        // Each list is sorted with its own comparator singleton, and empty lists skip the sort.
        if (!cacheFiles.isEmpty()) {
            Collections.sort(cacheFiles, ItemTimeDescComparator.INSTANCE);
        }
        if (!apkFiles.isEmpty()) {
            Collections.sort(apkFiles, GroupTimeDescComparator.INSTANCE);
        }
        if (!adCacheItems.isEmpty()) {
            Collections.sort(adCacheItems, RecordSizeDescComparator.INSTANCE);
        }
        if (!videoFiles.isEmpty()) {
            Collections.sort(videoFiles, DescendingFileSizeComparator.INSTANCE);
        }
        // Cache folders go to cacheItems, apks to deleteTargets, videos to files and ad categories
        // to categories.
        ScanResult result = new ScanResult();
        result.cacheItems = cacheFiles;
        result.deleteTargets = apkFiles;
        result.files = videoFiles;
        result.categories = adCacheItems;
        long duration = System.currentTimeMillis() - startTime;
        new StringBuilder("duration = ").append(duration);
        return result;
    }
}
