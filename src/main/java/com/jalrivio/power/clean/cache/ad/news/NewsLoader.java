/*
 * Loads a list of news items through the ad system and records when news was last pushed. Results
 * are handed to a ValueCallback; the single shared instance also holds a pushing flag, the last
 * push time (also persisted in MMKV) and a map of NewsEntry items by id, which PushNewsListener
 * reads and updates after a load. Availability is checked before any loader is built, and every
 * failure path reports null to the callback instead of throwing.
 */
package com.jalrivio.power.clean.cache.ad.news;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.AdListenerAdapter;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdMetadata;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.model.RemoteNewsConfig;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsLoader {

    private final ClassTag logger = ClassTag.forClass(getClass());

    /**
     * Lazily created shared instance; getInstance creates it once and then returns it for every
     * caller.
     */
    private static NewsLoader instance;

    public static NewsLoader getInstance() {
        if (instance == null) {
            synchronized (NewsLoader.class) {
                if (instance == null) {
                    instance = new NewsLoader();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the hub has a manager registered under key 3; loadNews returns null at once
     * when it has none.
     */
    public static boolean isAdAvailable() {
        return AdManagerHub.getInstance().getManager(3) != null;
    }

    /**
     * Cleared by PushNewsListener.onResult as soon as any load result, success or failure,
     * arrives.
     */
    public boolean pushing = false;

    /**
     * Epoch milliseconds of the last shown push, kept in sync with the MMKV key
     * "qlql_news_push_last_time".
     */
    public long lastPushTime = 0;
    /**
     * Keyed by NewsEntry.id, so a second entry with the same id replaces the first.
     */
    Map<Integer, NewsEntry> newsEntries;

    private NewsLoader() {
        lastPushTime = MMKV.defaultMMKV().decodeLong("qlql_news_push_last_time", 0);
        // On first run nothing is stored, so a start value is made and saved; later constructions
        // reuse the saved value.
        if (lastPushTime == 0) {
            // Places lastPushTime so that lastPushTime plus pushNewsIntervalDay lands ten minutes
            // after now: with an interval of 86,400,000 ms and now T, the value is T − 86,400,000
            // + 600,000.
            lastPushTime = System.currentTimeMillis() -
                    RemoteNewsConfig.getInstance().pushNewsIntervalDay + 10 * DateUtils.MINUTE_IN_MILLIS;
            MMKV.defaultMMKV().encode("qlql_news_push_last_time", lastPushTime);
        }
        newsEntries = new HashMap<Integer, NewsEntry>();
    }

    /**
     * The callback receives null when no ad manager exists, when no loader can be built, or when
     * loading fails; otherwise it receives the loaded payload.
     */
    public final void loadNews(Context context, int gravity, final int channelId, final ValueCallback<List<AdMetadata>> callback) {

        if (!isAdAvailable()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        AdTypeInfo adInfo = new AdTypeInfo();
        // Type 302 selects which kind of ad loader the hub builds for this request.
        adInfo.type = 302;
        AdViewConfig adViewConfig = new AdViewConfig();
        adViewConfig.channelId = channelId;
        adViewConfig.gravity = gravity;
        // Whether the loaded items may be clicked comes from the remote news config, not from the
        // caller.
        adViewConfig.clickable = RemoteNewsConfig.getInstance().newsShowAds;
        // A null context falls back to the application instance.
        AdLoader adLoader = AdManagerHub.getInstance().getAdLoader(context != null ? context : CleanApp.getInstance(), adInfo, adViewConfig);
        if (adLoader == null) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        final boolean silent = false;
        adLoader.setListener(new AdListenerAdapter() {
            @Override
            public final void onAdFailed(String msg, int code, String detail) {
                new StringBuilder("onLoadFailed: code = ").append(code).append(", msg = ").append(msg);
                // The flag is final, so the result, error code and error message events are all
                // sent on each failure.
                if (!silent) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("result", "failed");
                    params.put("failed_c", String.valueOf(channelId));
                    params.put("failed_os", String.valueOf(Build.VERSION.SDK_INT));
                    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_baidu_cpu_app_result", params);

                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("code", String.valueOf(code));
                    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_baidu_cpu_error_code", params1);

                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("msg", "code(" + code + ")" + detail);
                    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_baidu_cpu_error_msg", params2);
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public final void onAdLoaded(AdData ad) {
                if (!silent) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("result", "success");
                    params.put("success_c", String.valueOf(channelId));
                    params.put("success_os", String.valueOf(Build.VERSION.SDK_INT));
                    Analytics.trackEventWithParams(CleanApp.getInstance(), "ad_baidu_cpu_app_result", params);
                }
                if (callback != null) {
                    // The payload is cast to a raw List, so its elements are assumed to be
                    // AdMetadata without a check.
                    callback.onResult((List) ad.payload);
                }
            }
        });

        // The listener is set before load so that results arriving right away are not missed.
        adLoader.load();
    }

    public final class NewsEntry {

        public int id;
        public AdMetadata news;
        public boolean shown;

        public NewsEntry(AdMetadata news) {
            this.news = news;
            // An entry with a landing URL always gets that URL's hash as id, so the same URL maps
            // to the same id.
            if (!TextUtils.isEmpty(this.news.getLandingUrl())) {
                this.id = this.news.getLandingUrl().hashCode();
            } else {
                // Without a URL the id is random in 10000 to 109999, so two such entries can
                // collide.
                this.id = (int) (10000 + Math.random() * 100000);
            }
            this.shown = false;
        }
    }
}
