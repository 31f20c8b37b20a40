/*
 * Starts the analytics SDK once for the singleton and wraps its page tracking. initSdk sets the
 * sdkInited flag and logs first-ever, first-of-the-day and every-time init events. resumeActivity,
 * onPageStart and onPageEnd forward to the SDK only once that flag is set.
 */
package com.jalrivio.power.clean.cache.home;

import android.app.Activity;
import android.content.Context;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.analytics.DateUtils;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TrackingHelper {
    private ClassTag logger = ClassTag.forClass(getClass());
    private static TrackingHelper instance;
    /**
     * Set only by initSdk. It gates the page calls and makes every later initSdk call return
     * false.
     */
    public boolean sdkInited = false;
    public static TrackingHelper getInstance() {
        if (instance == null) {
            synchronized (TrackingHelper.class) {
                if (instance == null) {
                    instance = new TrackingHelper();
                }
            }
        }
        return instance;
    }

    private TrackingHelper() {
    }

    public final void resumeActivity(Activity activity, String source) {
        // initSdk returns true only on the call that actually initialises, so TCAgent.onResume
        // runs here only for that first activity.
        if (initSdk(activity)) {
            // 第一个页面初始化成功的时候
            TCAgent.onResume(activity);

            // The flag defaults to true and is cleared on first use, so the source event is sent
            // once while the stored flag lasts.
            if (MMKV.defaultMMKV().decodeBool("qlql_td_sdk_init_activity", true)) {
                MMKV.defaultMMKV().encode("qlql_td_sdk_init_activity", false);
                Map<String, String> params = new HashMap<>();
                params.put("from", source);
                Analytics.trackEventWithParams(activity, "life_td_sdk_init_activity", params);
            }
        }
    }

    public final boolean initSdk(Context context) {
        new StringBuilder("initSDKForce mSDKInit = ").append(sdkInited);
        if (sdkInited) return false;
        final String channelID = AppUtils.getInstallChannel(context);

        // Logging is switched off before init, and uncaught exceptions are reported once init has
        // run.
        TCAgent.LOG_ON = false;
        TCAgent.init(context);
        TCAgent.setReportUncaughtExceptions(true);

        TalkingDataAppCpa.setVerboseLogDisable();

        // 加入渠道号用来区分渠道统计回调
        TalkingDataAppCpa.init(context, context.getString(R.string.td_ad_key), channelID);

        // The stored init-once flag and the in-memory sdkInited flag are both set before any init
        // events are sent.
        MMKV.defaultMMKV().encode("qlql_td_sdk_init_once", true);
        sdkInited = true;

        final LifecycleStats stats = LifecycleStats.getInstance();
        // 统计首次初始化
        if (MMKV.defaultMMKV().decodeBool("qlql_td_sdk_init_first", true)) {
            MMKV.defaultMMKV().encode("qlql_td_sdk_init_first", false);
            Analytics.trackEvent2(stats.app, "life_td_sdk_init_first");
        }

        // 每天统计第一次初始化
        final long initTime = MMKV.defaultMMKV().decodeLong("qlql_td_sdk_init_daily_time", 0);
        // A stored time of 0 means no init yet. Otherwise the day check fires the daily event on
        // the first init of each day. Example: a stamp from yesterday triggers the event and is
        // replaced with now.
        if (initTime == 0 || !DateUtils.isToday(new Date(initTime))) {
            MMKV.defaultMMKV().encode("qlql_td_sdk_init_daily_time", System.currentTimeMillis());
            Analytics.trackEvent2(stats.app, "life_td_sdk_init_daily_first");
        }

        // Sent on every successful init, after the first-ever and daily events.
        Analytics.trackEvent2(stats.app, "life_td_sdk_init");
        return true;
    }

    public final void onPageStart(Context context, String page) {
        if (!sdkInited) {
            return;
        }

        TCAgent.onPageStart(context, page);
    }

    public final void onPageEnd(Context context, String page) {
        if (!sdkInited) {
            return;
        }

        TCAgent.onPageEnd(context, page);
    }
}
