package com.jalrivio.power.clean.cache.activity.module.notification;

import android.app.PendingIntent;

/**
 * One notification that another app has posted, as the notification cleaner lists it.
 */
public final class NotificationInfo {
    /** The package that posted it (its icon is shown from this). */
    public String buttonLabel;
    /**
     * title and message are filled by NotificationCleanService from the title and text extras.
     */
    public String title;
    public String message;
    public String subtitle;
    /** Selected for cleaning. */
    public boolean enabled;
    /** What tapping the notification does. */
    public PendingIntent intent;
}
