/*
 * Stand-in for TalkingData's codeless tracking ("dot") of activity lifecycles: records the last
 * lifecycle step of each activity. Analytics service: nothing is sent anywhere.
 */
package com.tendcloud.dot;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DotActivityLifeCycleManager {
    private static final DotActivityLifeCycleManager INSTANCE = new DotActivityLifeCycleManager();
    public final Map<String, String> lastStep = new LinkedHashMap<>();

    public static DotActivityLifeCycleManager getInstance() {
        return INSTANCE;
    }

    private void record(Activity activity, String step) {
        lastStep.put(activity.getClass().getName(), step);
    }

    public void dispatchActivityCreated(Activity activity, android.os.Bundle savedInstanceState) {
        record(activity, "created");
    }

    public void dispatchActivityStarted(Activity activity) {
        record(activity, "started");
    }

    public void dispatchActivityResumed(Activity activity) {
        record(activity, "resumed");
    }

    public void dispatchActivityPaused(Activity activity) {
        record(activity, "paused");
    }

    public void dispatchActivityStopped(Activity activity) {
        record(activity, "stopped");
    }

    public void dispatchActivityDestroyed(Activity activity) {
        record(activity, "destroyed");
    }
}
