/*
 * Runnable that sends one analytics event, named by the caller, with three parameters: days since
 * first open capped at 60, the Android SDK level, and the device brand.
 */
package com.jalrivio.power.clean.cache.stats;

import android.os.Build;

import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.analytics.AppUtils;
import com.jalrivio.power.clean.cache.home.FirstOpenTracker;

import java.util.HashMap;
import java.util.Map;

final class DeviceInfoTask implements Runnable {
    private final LifecycleStats owner;
    private final String eventName;

    @Override
    public final void run() {
        Map<String, String> map = new HashMap<>();
        int days = FirstOpenTracker.getInstance().getDaysSinceFirstOpen();
        // For example, 75 days is sent as "60", while 12 days stays "12".
        map.put("day", String.valueOf(days >= 60 ? 60 : days));
        map.put("sdk_v", String.valueOf(Build.VERSION.SDK_INT));
        map.put("brand", AppUtils.getDeviceBrand());
        // The LifecycleStats application is used as the analytics context.
        Analytics.trackEventWithParams(owner.app, eventName, map);
    }

    DeviceInfoTask(LifecycleStats owner, String eventName) {
        this.owner = owner;
        this.eventName = eventName;
    }
}
