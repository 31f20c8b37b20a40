/*
 * Stand-in for the TalkingData analytics SDK: records the events and pages it is given. Analytics
 * service: nothing is sent anywhere.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCAgent {
    public static boolean LOG_ON = true;
    public static boolean initialized;
    public static boolean reportUncaughtExceptions;
    public static final List<String> events = new ArrayList<>();
    public static final List<String> pages = new ArrayList<>();

    public static void init(Context context) {
        initialized = true;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        // Label and params are dropped here; the real SDK reports them with the event.
        events.add(eventId);
    }

    public static void onPageStart(Context context, String page) {
        pages.add("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        pages.add("end:" + page);
    }

    public static void onResume(Activity activity) {
        pages.add("resume:" + activity.getClass().getSimpleName());
    }
}
