/*
 * Singleton that reports app lifecycle analytics events. First-time and once-a-day events are
 * gated by flags and timestamps stored in MMKV, so they survive restarts. Broadcast actions are
 * deduplicated only in memory, for the life of the process. reportAsync passes an event name to a
 * DeviceInfoTask queued through CleanApp.post2.
 */
package com.jalrivio.power.clean.cache.stats;

import android.os.Build;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.home.FirstOpenTracker;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LifecycleStats {
    private static volatile LifecycleStats instance;
    public CleanApp app = CleanApp.getInstance();
    private Set<String> broadcastActions = new HashSet<>();
    public Set<String> pendingActions = new HashSet<>();

    private LifecycleStats() {
    }

    public static LifecycleStats getInstance() {
        if (instance == null) {
            synchronized (LifecycleStats.class) {
                if (instance == null) {
                    instance = new LifecycleStats();
                }
            }
        }
        return instance;
    }

    public final void reportMainFunction(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));

        // The flag defaults to true when absent, so the first call stores false and sends the
        // extra first-time event. The regular event is sent on every call, the first one included.
        if (MMKV.defaultMMKV().decodeBool("qlql_main_function_first", true)) {
            MMKV.defaultMMKV().encode("qlql_main_function_first", false);
            Analytics.trackEventWithParams(app, "life_main_function_first", map);
        }
        Analytics.trackEventWithParams(app, "life_main_function", map);
    }

    public final void reportShowAd() {
        Map<String, String> map = new HashMap<>();
        map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));

        Analytics.trackEventWithParams(app, "life_show_ad", map);
        // The TalkingData custom event is sent only after TrackingHelper reports that its SDK is
        // initialised.
        if (TrackingHelper.getInstance().sdkInited) {
            TalkingDataAppCpa.onCustEvent4();
        }
    }

    public final void reportLockShow() {
        if (MMKV.defaultMMKV().decodeBool("qlql_lock_first", true)) {
            MMKV.defaultMMKV().encode("qlql_lock_first", false);
            Analytics.trackEvent2(app, "life_lock_show_first");
        }

        long timestamp = MMKV.defaultMMKV().decodeLong("qlql_lock_daily_time", 0L);
        // A stored value of zero means no time was ever saved; otherwise DateUtils.isToday
        // decides. The daily event therefore fires on the first lock show of each day, and the
        // stored time moves to now.
        if (timestamp == 0L || !DateUtils.isToday(new Date(timestamp))) {
            MMKV.defaultMMKV().encode("qlql_lock_daily_time", System.currentTimeMillis());
            Analytics.trackEvent2(app, "life_lock_show_daily_first");
        }

        Analytics.trackEvent2(app, "life_lock_show");
    }

    public final void reportBroadcast(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Each action is reported once per process. The set is not saved, so after a restart the
        // same action is reported again.
        if (broadcastActions.contains(action)) {
            return;
        }
        broadcastActions.add(action);

        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        Analytics.trackEventWithParams(app, "life_broadcast", map);
    }

    public final void reportDailyAlive() {
        long timestamp = MMKV.defaultMMKV().decodeLong("qlql_alive_daily_time", 0L);
        if (timestamp == 0L || !DateUtils.isToday(new Date(timestamp))) {
            MMKV.defaultMMKV().encode("qlql_alive_daily_time", System.currentTimeMillis());
            Map<String, String> map = new HashMap<>();
            int days = FirstOpenTracker.getInstance().getDaysSinceFirstOpen();
            // days is capped at 60 in the parameter, but the suffix check below uses the uncapped
            // value.
            map.put("day", String.valueOf(days >= 60 ? 60 : days));
            map.put("sdk_v", String.valueOf(Build.VERSION.SDK_INT));
            map.put("brand", AppUtils.getDeviceBrand());
            Analytics.trackEventWithParams(app, "life_daily_alive", map);
            // For example, days 3 sends "life_daily_alive_3" and days 14 sends
            // "life_daily_alive_14", while days 75 sends only the base event, with day set to
            // "60".
            if (days <= 8 || days == 14 || days == 30 || days == 60) {
                Analytics.trackEventWithParams(app, "life_daily_alive_" + days, map);
            }
        }
    }

    public final void reportAsync(String eventName) {
        CleanApp.getInstance().post2(new DeviceInfoTask(this, eventName));
    }
}
