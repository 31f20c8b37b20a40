/*
 * Tracks whether the app has any started activity by counting start and stop callbacks from
 * lifecycleCallbacks, which fire only once that object is registered with the Application.
 * getInstance hands out one shared tracker. When the count rises from zero to one, it marks the
 * app foreground and calls each listener's onForeground. When the count falls back to zero, it
 * marks the app background and calls onBackground with the activity just stopped. It also keeps a
 * weak reference to the most recently resumed activity.
 */
package com.jalrivio.power.clean.cache.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalrivio.power.clean.cache.common.util.ClassTag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to track the started activities and whether the app is in the foreground
 */
public class ActivityTracker {
    /**
     * Holds the last resumed activity weakly, so it can read as null once that activity is
     * collected; it is replaced on every resume.
     */
    public WeakReference<Activity> activityRef;

    public interface ActivityListener {
        void onForeground();
        void onBackground(Activity activity);
    }

    private ClassTag tag = ClassTag.forClass(getClass());

    /**
     * Volatile so the unlocked check in getInstance never sees a partly built tracker.
     */
    private static volatile ActivityTracker instance = null;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                // The second check inside the lock stops two racing threads from each creating a
                // tracker.
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Created on the first addListener call and null until then; adding the same listener twice
     * makes it receive every event twice.
     */
    private List<ActivityListener> listeners;

    public final void addListener(ActivityListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            new StringBuilder("onActivityCreated activity = ").append(activity.getClass().getSimpleName());
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            new StringBuilder("onActivityStarted activity = ").append(activity.getClass().getSimpleName());
            startedCount++;
            // For example, A starts (1, foreground fired), B starts (2, nothing), A stops (1,
            // nothing), B stops (0, background fired with B).
            if (startedCount == 1) {
                foregroundState = 1;
                if (listeners != null && !listeners.isEmpty()) {
                    for (ActivityListener listener : listeners) {
                        listener.onForeground();
                    }
                }
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            new StringBuilder("onActivityResumed activity = ").append(activity.getClass().getSimpleName());
            if (activity != null) {
                if (activityRef != null) {
                    // Clearing the old reference makes any code still holding that WeakReference
                    // object see null instead of a stale activity.
                    activityRef.clear();
                }
                activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            new StringBuilder("onActivityPaused activity = ").append(activity.getClass().getSimpleName());
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            new StringBuilder("onActivityStopped activity = ").append(activity.getClass().getSimpleName());
            startedCount--;
            if (startedCount == 0) {
                foregroundState = 0;
                if (listeners != null && !listeners.isEmpty()) {
                    for (ActivityListener listener : listeners) {
                        listener.onBackground(activity);
                    }
                }
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            new StringBuilder("onActivitySaveInstanceState activity = ").append(activity.getClass().getSimpleName());
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            new StringBuilder("onActivityDestroyed activity = ").append(activity.getClass().getSimpleName());
        }
    };

    /**
     * The number of activities that are started
     */
    private int startedCount = 0;
    /**
     * = 0, app is in the background
     * = 1, app is in the foreground
     */
    private int foregroundState = 0;

    private ActivityTracker() {

    }

    /**
     * the app is in the foreground,
     * if at least one activity is started
     */
    public final boolean isForeground() {
        return foregroundState == 1;
    }

}
