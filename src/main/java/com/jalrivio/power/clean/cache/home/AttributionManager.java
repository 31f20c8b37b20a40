package com.jalrivio.power.clean.cache.home;

import android.content.Context;

import com.jalrivio.power.clean.cache.CleanApp;

/**
 * Holds the context that AppsFlyer's session reports are made with.
 */
public final class AttributionManager {
    /**
     * Double-checked locking; volatile makes a fully built instance visible to threads that skip
     * the lock.
     */
    private static volatile AttributionManager instance;
    public final Context context;

    public static AttributionManager getInstance() {
        if (instance == null) {
            synchronized (AttributionManager.class) {
                if (instance == null) {
                    instance = new AttributionManager();
                }
            }
        }
        return instance;
    }

    private AttributionManager() {
        context = CleanApp.getInstance();
    }
}
