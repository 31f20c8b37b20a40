/*
 * Tries a list of ad configurations one at a time until one of them delivers an ad. It acts as an
 * AdLoader toward its own listener and as the AdListener of each child loader. load starts at the
 * first model, and loadModel gets a child loader from AdManagerHub, subscribes itself and starts
 * it. A null model, no network or no loader skips to the next model through tryNextModel. A child
 * failure records analytics and posts tryNextModel to the main thread, while a success records
 * analytics, stores the ad and forwards it, which ends the chain. If the last model fails, the
 * listener gets one onAdFailed with code 1000000001.
 */
package com.jalrivio.power.clean.cache.ad.loader;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.ad.AdManagerHub;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.ad.AdListener;
import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdTypeInfo;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.util.NetworkUtil;
import com.jalrivio.power.clean.cache.stats.AdSlotNames;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiAdLoader extends AdLoader implements AdListener {
    public MultiAdLoader(Context context, List<? extends AdTypeInfo> models, AdViewConfig config) {
        super(config);
        this.context = context;
        this.models = models;
        // Bound to the main looper, so the retry after a failure runs on the main thread whichever
        // thread the child reported from.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private Context context;
    /**
     * Ordered fallback list. Null entries are skipped rather than failing the whole chain.
     */
    private List<? extends AdTypeInfo> models;
    /**
     * The child loader now running. It is reset before a new child replaces it and when this
     * loader resets, so at most one child is held at a time.
     */
    private AdLoader currentLoader;
    private Handler handler;
    /**
     * Index in models of the entry being tried. load sets it to 0 and tryNextModel advances it.
     * For example, with three models where the first two fail, it ends at 2.
     */
    private int modelIndex = 0;

    private void cancelCurrentLoader() {
        if (currentLoader != null) {
            currentLoader.reset();
            currentLoader = null;
        }
    }

    @Override public final void load() {
        // An empty or null list fails at once with the same code used when every model fails,
        // without touching modelIndex.
        if (models == null || models.isEmpty()) {
            // No model
            state = 3;
            if (listener != null) {
                listener.onAdFailed(null, 1000000001, null);
            }
            return;
        }

        // 开始发送广告请求
        state = 1;
        // Restarting at 0 means a repeated load call walks the whole list again from the top.
        modelIndex = 0;
        loadModel(models.get(modelIndex));
    }

    /**
     * Set just before each child's load, so the durations in onAdFailed and onAdLoaded time that
     * one attempt, not the whole chain.
     */
    private long loadStartTime = 0;

    private void loadModel(AdTypeInfo model) {
        cancelCurrentLoader();
        // If this check fails for every remaining model, loadModel and tryNextModel recurse
        // through them without waiting, and the chain ends in a single onAdFailed.
        if (model == null || NetworkUtil.getNetworkType(context) == 0) {
            // no model or no network: move on
            tryNextModel();
            return;
        }

        new StringBuilder("loadAd: model.type = ").append(model.type).append(", adId = ").append(model.adId);
        // A null result counts as a failure of this model, and the next model is tried.
        AdLoader loader = AdManagerHub.getInstance().getAdLoader(context, model, config);
        if (loader != null) {
            loadStartTime = System.currentTimeMillis();
            // Subscribing before load makes the child's callbacks come back here, where they are
            // logged and turned into fallback or success.
            loader.setListener(this);
            currentLoader = loader;
            currentLoader.load();
        } else {
            tryNextModel();
        }
    }

    private void tryNextModel() {
        // 4 = destroyed
        if (state == 4) {
            return;
        }
        modelIndex++;
        // For example, with two models a failure at index 1 makes modelIndex 2, which is not below
        // 2, so state becomes 3 and the listener is told once.
        if (modelIndex < models.size()) {
            loadModel(models.get(modelIndex));
            return;
        }
        state = 3;

        if (listener != null) {
            listener.onAdFailed(null, 1000000001, null);
        }
    }

    /**
     * Records analytics for the failed attempt, then schedules the next model unless this loader
     * is in state 4.
     */
    @Override public final void onAdFailed(String adId, int code, String description) {
        new StringBuilder("onLoadFailed, code = ").append(code).append(", msg = ").append(description);
        AdSlotNames slotNames = AdSlotNames.getInstance();
        long elapsed = System.currentTimeMillis() - loadStartTime;
        if (!TextUtils.isEmpty(adId)) {
            // Looks up the event name for this slot. An absent or empty name falls back to "fr_"
            // plus the adId.
            String eventName = slotNames.slotNames.get(adId);
            if (TextUtils.isEmpty(eventName)) {
                eventName = "fr_" + adId;
            }
            Map<String, String> params = new HashMap<>();
            params.put("result", "0");
            // load duration in seconds, capped at 20
            long seconds = elapsed / 1000L;
            String duration;
            // Integer division truncates, so 7500 ms gives "7", and anything from 20 s up, such as
            // 45000 ms, gives "20".
            if (seconds < 20L) {
                duration = String.valueOf(seconds);
            } else {
                duration = "20";
            }
            params.put("failed_d", duration);
            params.put("failed_v", String.valueOf(Build.VERSION.SDK_INT));
            params.put("all_d", duration);
            params.put("e_code", String.valueOf(code));
            Analytics.trackEventWithParams(slotNames.app, eventName, params);
        }
        AdSlotNames errorSlotNames = AdSlotNames.getInstance();
        // Only failures that carry a description and a code outside 1000000000 to 1000000003 are
        // tracked as ad_error events, so the fixed codes these loaders use, such as 1000000001,
        // are left out.
        if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(description) && code != 1000000000 && code != 1000000001
                && code != 1000000002 && code != 1000000003) {
            Map<String, String> errorParams = new HashMap<>();
            errorParams.put("code", String.valueOf(code));
            errorParams.put("msg", code + "_" + description);
            errorParams.put("type", String.valueOf(NetworkUtil.getNetworkType(errorSlotNames.app)));
            Analytics.trackEventWithParams(errorSlotNames.app, "ad_error_" + adId, errorParams);
            Map<String, String> networkParams = new HashMap<>();
            networkParams.put("type", String.valueOf(NetworkUtil.getNetworkType(errorSlotNames.app)));
            Analytics.trackEventWithParams(errorSlotNames.app, "network_type_ad_failed", networkParams);
        }
        // The analytics above are still sent in state 4; only the retry is skipped.
        if (state == 4) {
            return;
        }

        // Posting defers tryNextModel, and with it the reset of the failing child in
        // cancelCurrentLoader, until the child's callback has returned.
        handler.post(new Runnable() {
            @Override public void run() {
                tryNextModel();
            }
        });
    }

    /**
     * onAdLoaded is the path by which a loaded ad arrives; it records a success event, then
     * stores the ad and passes it upward.
     */
    @Override public final void onAdLoaded(AdData adData) {
        // The success event mirrors the failure event, with result 1 and e_code 1000000000, and is
        // sent even in state 4.
        AdSlotNames slotNames = AdSlotNames.getInstance();
        String adId = adData.adId;
        long elapsed = System.currentTimeMillis() - loadStartTime;
        if (!TextUtils.isEmpty(adId)) {
            String eventName = slotNames.slotNames.get(adId);
            if (TextUtils.isEmpty(eventName)) {
                eventName = "fr_" + adId;
            }
            Map<String, String> params = new HashMap<>();
            params.put("result", "1");
            // load duration in seconds, capped at 20
            long seconds = elapsed / 1000L;
            String duration;
            if (seconds < 20L) {
                duration = String.valueOf(seconds);
            } else {
                duration = "20";
            }
            params.put("success_d", duration);
            params.put("success_v", String.valueOf(Build.VERSION.SDK_INT));
            params.put("all_d", duration);
            params.put("e_code", "1000000000");
            Analytics.trackEventWithParams(slotNames.app, eventName, params);
        }
        // In state 4 the ad is neither kept nor passed on.
        if (state == 4) {
            return;
        }

        // The child stays in currentLoader after success until reset or the next load replaces it.
        state = 2;
        this.adData = adData;
        if (listener != null) {
            listener.onAdLoaded(adData);
        }
    }

    /**
     * Child events pass straight through with no state check.
     */
    @Override public final void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override public final void onAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override public final void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * The base reset runs first, then the running child is reset and dropped, so a reset during
     * loading also stops the child.
     */
    @Override public final void reset() {
        super.reset();
        cancelCurrentLoader();
    }
}
