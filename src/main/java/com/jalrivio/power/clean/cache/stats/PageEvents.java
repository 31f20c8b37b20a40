/*
 * Static helpers that report page analytics: a popup alert click tagged with the intent's
 * pending_intent_type, and a main page show tagged with the tab index.
 */
package com.jalrivio.power.clean.cache.stats;

import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public final class PageEvents {
    public static void reportPopupAlert(final Context context, final Intent intent) {
        // If the extra is missing it reads as 0, and the event is still reported.
        int type = intent.getIntExtra("pending_intent_type", 0);
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        Analytics.trackEventWithParams(context, "click_popup_alert", map);
    }

    public static void reportMainTab(final Context context, int tab) {
        Map<String, String> map = new HashMap<>();
        map.put("tab", String.valueOf(tab));
        Analytics.trackEventWithParams(context, "show_main_page", map);
    }
}
