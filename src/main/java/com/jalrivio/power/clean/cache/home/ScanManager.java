package com.jalrivio.power.clean.cache.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.RecentAppsProvider;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model2.EmptyMarker;
import com.jalrivio.power.clean.cache.model.MediaItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanManager implements Handler.Callback {
    private static volatile ScanManager instance;

    public ScanResult result;
    public List<MediaItem> itemList;
    public List<MediaItem> pendingItems;

    // true while an app scan is running
    boolean scanning = false;

    public static final class ScanResult {
        public List<MediaItem> apps;
        public List<String> packageNames;
    }

    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    public Handler handler = new Handler(Looper.getMainLooper(), this);
    private ClassTag logger = ClassTag.forClass(getClass());
    private Context context = CleanApp.getInstance();

    private ScanManager() {
    }

    public final void scanApps(ValueCallback<ScanResult> callback) {
        if (scanning) {
            return;
        }
        scanning = true;
        callback = new ScanCallbackWrapper(this, callback);
        new AppScanTask(context, callback).executeOnExecutor(AppIdentity.getInstance().getExecutor());
    }

    public final void scanRunningApps(ValueCallback<List<MediaItem>> callback, int flag) {
        new RunningScanTask(context, flag, new ResultForwarder(this, callback))
                .executeOnExecutor(AppIdentity.getInstance().getExecutor());
    }

    public final void scanCache(ValueCallback<List<MediaItem>> callback, int flag) {
        new RunningScanTask(context, flag, new ListResultCallback(this, callback))
                .executeOnExecutor(AppIdentity.getInstance().getExecutor());
    }

    public final void scheduleDelayedScan() {
        handler.sendEmptyMessageDelayed(MSG_SCAN_CACHE, 30000L);
    }

    private final class RunningScanTask extends AsyncTask<Void, Void, List<MediaItem>> {
        private Context context;
        private int flag;
        private ValueCallback<List<MediaItem>> callback;

        public RunningScanTask(Context context, int flag, ValueCallback<List<MediaItem>> callback) {
            this.context = context;
            this.flag = flag;
            this.callback = callback;
        }


        @Override
        protected final List<MediaItem> doInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            List<MediaItem> pkgs = RecentAppsProvider.getRecentPackages(context, flag);
            long end = System.currentTimeMillis();
            new StringBuilder().append("scan running app duration = ").append(end - start);
            return pkgs;
        }

        @Override
        protected final void onPostExecute(List<MediaItem> mediaItems) {
            super.onPostExecute(mediaItems);
            if (callback != null) {
                callback.onResult(mediaItems);
            }
        }
    }

    private final class AppScanTask extends AsyncTask<Void, Void, ScanResult> {
        private Context context;
        private ValueCallback<ScanResult> callback;
        private long startTime;

        public AppScanTask(Context context, ValueCallback<ScanResult> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
        }

        @Override
        protected final ScanResult doInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            List<String> pkgNames = AppUtils.getLauncherPackages(context);
            List<String> packageNames = new ArrayList<>();
            List<MediaItem> items = new ArrayList<>();

            for (String pkgName : pkgNames) {
                MediaItem item = AppUtils.getInstalledAppInfo(context, pkgName);
                if (item != null) {
                    items.add(item);
                    packageNames.add(pkgName);
                }
            }

            ScanResult result = new ScanResult();
            result.apps = items;
            result.packageNames = packageNames;

            long end = System.currentTimeMillis();
            new StringBuilder().append("scan app duration = ").append(end - start);
            return result;
        }

        @Override
        protected final void onPostExecute(ScanResult result) {
            super.onPostExecute(result);
            ScanManager.this.result = result;
            if (callback != null) {
                callback.onResult(result);
            }
            EventBus.getDefault().post(new EmptyMarker());

            long endTime = System.currentTimeMillis();
            long durTime = (endTime - startTime) / 1000;
            long time = 0;
            Map<String, String> params = new HashMap<>();
            if (durTime <= 0) {
                time = durTime;
            } else if (durTime < 10) {
                time = durTime;
            } else if (durTime < 100) {
                time = durTime / 10 * 10;
            } else if (durTime < 1000) {
                time = durTime / 100 * 100;
            } else {
                time = 1000;
            }
            params.put("time_duration", String.valueOf(time));
            Analytics.trackEventWithParams(ScanManager.this.context, "scan_app_duration", params);
        }
    }

    private final static int MSG_SCAN_RUNNING = 1;
    private final static int MSG_SCAN_CACHE = 2;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCAN_RUNNING:
                scanRunningApps(null, 0);
                break;
            case MSG_SCAN_CACHE:
                scanCache(null, 0);
                break;
            default:
                break;
        }
        return true;
    }
}
