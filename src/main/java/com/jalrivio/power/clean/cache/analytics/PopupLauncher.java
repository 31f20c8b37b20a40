package com.jalrivio.power.clean.cache.analytics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from outside the app's task (a receiver, a service or a popup): through a
 * PendingIntent, which the system lets a background app send, and directly if that fails.
 */
public final class PopupLauncher {
    private static final PopupLauncher INSTANCE = new PopupLauncher();

    public static PopupLauncher getInstance() {
        return INSTANCE;
    }

    public final void launchPopup(Context context, Intent intent) {
        // Required to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the extras of an
            // earlier pending intent for an equal intent. FLAG_IMMUTABLE is required from Android
            // 12 on.
            PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            // If the PendingIntent is cancelled, the activity is started directly.
            context.startActivity(intent);
        }
    }
}
