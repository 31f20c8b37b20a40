package com.jalrivio.power.clean.cache.scan.task;

import android.content.Context;
import android.os.AsyncTask;

import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model2.EmptyPlaceholder;
import com.jalrivio.power.clean.cache.model.AdCacheItem;
import com.jalrivio.power.clean.cache.model.FileItem;
import com.jalrivio.power.clean.cache.model.FolderItem;
import com.jalrivio.power.clean.cache.scan.CacheScanner;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ScanTask
        extends AsyncTask<Void, ScanProgress, ScanResult> {
    private Context context;
    private ValueCallback<ScanResult> listener;
    private ScanCallback progressCallback;
    private long startTime;
    private ClassTag logger = ClassTag.forClass(getClass());

    public ScanTask(Context context, ValueCallback<ScanResult> listener, ScanCallback progressCallback) {
        this.context = context;
        this.listener = listener;
        this.progressCallback = progressCallback;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected final ScanResult doInBackground(Void... params) {
        final long start = System.currentTimeMillis();
        // Forwards scanner events to the UI thread as progress updates
        final ScanCallback realCallback = progressCallback != null ? new ScanCallback() {
            @Override
            public final void onFileFound(File file) {
                publishProgress(new ScanProgress(1, file));
            }

            @Override
            public final void onDirectoryFound(File file, FileItem apkInfo) {
                ScanProgress progress = new ScanProgress(0, file);
                progress.apkInfo = apkInfo;
                publishProgress(progress);
            }

            @Override
            public final void onCategoryFound(AdCacheItem item) {
                final ScanProgress p = new ScanProgress(2, null);
                p.systemCache = item;
                publishProgress(p);
            }

            @Override
            public final void onItemFound(FolderItem item) {
                final ScanProgress p = new ScanProgress(3, null);
                p.appCache = item;
                publishProgress(p);

            }
        } : null;
        final ScanResult result = CacheScanner.scan(context, realCallback);
        final long end = System.currentTimeMillis();
        new StringBuilder().append("duration = ").append((end - start));
        return result;
    }

    @Override
    protected final void onProgressUpdate(ScanProgress... values) {
        super.onProgressUpdate(values);
        if (values != null && values.length > 0) {
            final ScanProgress progress = values[0];
            if (progress.type == 1) {
                if (progressCallback != null) {
                    progressCallback.onFileFound(progress.file);
                }
            } else if (progress.type == 0) {
                if (progressCallback != null) {
                    progressCallback.onDirectoryFound(progress.file, progress.apkInfo);
                }
            } else if (progress.type == 2) {
                if (progressCallback != null) {
                    progressCallback.onCategoryFound(progress.systemCache);
                }
            } else if (progress.type == 3) {
                if (progressCallback != null) {
                    progressCallback.onItemFound(progress.appCache);
                }
            }
        }
    }

    @Override
    protected final void onPostExecute(ScanResult result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onResult(result);
        }
        EventBus.getDefault().post(new EmptyPlaceholder());
        final long end = System.currentTimeMillis();
        final long time = (end - startTime) / 1000;
        final Map<String, String> params = new HashMap<>();
        if (time <= 0) {
            params.put("time_duration", String.valueOf(time));
        } else if (time < 10) {
            params.put("time_duration", String.valueOf(time));
        } else if (time < 100) {
            params.put("time_duration", String.valueOf(time / 10 * 10));
        } else if (time < 1000) {
            params.put("time_duration", String.valueOf(time / 100 * 100));
        } else {
            params.put("time_duration", "" + 1000);
        }
        Analytics.trackEventWithParams(context, "scan_simple_file_duration", params);
    }

}
