/*
 * Sends each event to three analytics SDKs. MobclickAgent and AppsFlyer always receive it. TCAgent
 * receives it only once TrackingHelper reports its SDK as initialised, so events logged before
 * that reach only the first two.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装统计接口
 */

public final class Analytics {
    public static void trackEvent2(Context context, String event) {
        MobclickAgent.onEvent(context, event);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), event, null);
        if (TrackingHelper.getInstance().sdkInited) {
            TCAgent.onEvent(context, event);
        }
    }

    public static void trackEventWithParams(Context context, String event, Map<String, String> params) {
        // AppsFlyer and TCAgent take Object-valued maps, so the String params are copied into a
        // new map, while MobclickAgent still gets the original; an empty params map is sent as an
        // empty map.
        Map<String, Object> objParams = new HashMap<>();
        for (String key : params.keySet()) {
            objParams.put(key, params.get(key));
        }

        MobclickAgent.onEvent(context, event, params);
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), event, objParams);
        if (TrackingHelper.getInstance().sdkInited) {
            TCAgent.onEvent(context, event, "", objParams);
        }
    }
}
