package com.jalrivio.power.clean.cache.receiver2;

import android.content.Context;

import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports whether leaving the app by the gesture brought up the out-of-app interstitial.
 */
final class GestureTask implements ValueCallback<Boolean> {
    private final Context context;

    GestureTask(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(Boolean shown) {
        Map<String, String> params = new HashMap<>();
        // shown is unboxed here, so it must not be null. Every call sends one event.
        params.put("result", shown ? "show" : "skip");
        Analytics.trackEventWithParams(context, "popup_gesture", params);
    }
}
