/* Stand-in for the downloader library (the library cannot be had here): the notifications of downloads, one per download id. */
package com.ss.android.socialbase.downloader.notification;

import android.app.NotificationManager;
import android.content.Context;
import com.ss.android.socialbase.downloader.downloader.DownloadRuntime;

public final class DownloadNotificationManager {
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    public void cancelNotification(int downloadId) {
        NotificationManager manager = (NotificationManager) DownloadRuntime.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(downloadId);
    }
}
