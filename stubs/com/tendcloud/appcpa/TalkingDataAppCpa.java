/*
 * Stand-in for TalkingData's ad-tracking (CPA) SDK: records the app id, channel and the custom
 * events it is given. Analytics service: nothing is sent anywhere.
 */
package com.tendcloud.appcpa;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataAppCpa {
    public static String appId;
    public static String channel;
    public static boolean verboseLog = true;
    public static final List<String> events = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        TalkingDataAppCpa.appId = appId;
        TalkingDataAppCpa.channel = channel;
    }

    public static void setVerboseLogDisable() {
        verboseLog = false;
    }

    public static void onCustEvent1() {
        events.add("custEvent1");
    }

    public static void onCustEvent2() {
        events.add("custEvent2");
    }

    public static void onCustEvent3() {
        events.add("custEvent3");
    }

    public static void onCustEvent4() {
        events.add("custEvent4");
    }
}
