/*
 * Umeng message handler. Messages whose builder_id is 1 get a locally built high-priority
 * notification on the "PowerClean_Push" channel that opens LauncherActivity, and all other
 * messages get the library's default notification. Every message passed to handleMessage also
 * queues a LocalService refresh on CleanApp.post2. Notification messages and custom messages each
 * report their own lifecycle event through LifecycleStats.reportAsync before the library's own
 * handling runs.
 */
package com.jalrivio.power.clean.cache.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.launcher.LauncherActivity;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public final class PushMessageHandler extends UmengMessageHandler {
    private final UmengPushManager owner;

    public PushMessageHandler(UmengPushManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Notification getNotification(Context context, UMessage uMessage) {
        // A null message, or any builder id other than 1, skips this branch and falls through to
        // the superclass notification.
        if (uMessage != null && uMessage.builder_id == 1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a NotificationManager the method returns null, not the default notification.
            if (notificationManager == null) return null;
            // The channel is created only on Android O and later, and only once. Later messages
            // find it by id and reuse it, so changing its settings here does not alter a channel
            // that already exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    notificationManager.getNotificationChannel("PowerClean_Push") == null) {
                NotificationChannel channel = new NotificationChannel("PowerClean_Push",
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                long[] vibrationPattern = {0};
                channel.setVibrationPattern(vibrationPattern);
                notificationManager.createNotificationChannel(channel);
            }

            Intent intent = new Intent(context, LauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code is fixed and FLAG_ONE_SHOT is set, so the tap intent can be sent
            // only once. FLAG_ACTIVITY_NEW_TASK is needed because the launcher is started from
            // outside an activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000002, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            return new NotificationCompat.Builder(context, "PowerClean_Push").setSmallIcon(R.drawable.ic_notification_small)
                    .setContentTitle(uMessage.title).setContentText(uMessage.text)
                    .setTicker(uMessage.ticker).setContentIntent(pendingIntent).setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOnlyAlertOnce(true).setAutoCancel(true).build();
        }

        return super.getNotification(context, uMessage);
    }

    @Override
    public final void handleMessage(Context context, UMessage uMessage) {
        if (uMessage != null) {
            new StringBuilder("handleMessage, message = ").append(uMessage.getRaw());
        }
        // The refresh is queued before the superclass handles the message, so it is queued for any
        // message passed here, including null.
        CleanApp.getInstance().post2(() -> LocalService.refreshServices(context));
        super.handleMessage(context, uMessage);
    }

    @Override
    public final void dealWithNotificationMessage(Context context, UMessage uMessage) {
        LifecycleStats.getInstance().reportAsync("push_um_normal_message");
        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public final void dealWithCustomMessage(Context context, UMessage uMessage) {
        LifecycleStats.getInstance().reportAsync("push_um_custom_message");
        super.dealWithCustomMessage(context, uMessage);
    }
}
