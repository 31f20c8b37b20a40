/*
 * Stand-in for the Umeng push SDK's message handler (push services cannot be had here). A message
 * handed to handleMessage is shown as the notification that getNotification builds, or passed on
 * as a custom message.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public Notification getNotification(Context context, UMessage uMessage) {
        return null;
    }

    public void handleMessage(Context context, UMessage uMessage) {
        if ("custom".equals(uMessage.display_type)) {
            dealWithCustomMessage(context, uMessage);
        } else {
            dealWithNotificationMessage(context, uMessage);
        }
    }

    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        Notification notification = getNotification(context, uMessage);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            manager.notify(uMessage.getRaw().toString().hashCode(), notification);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage uMessage) {
    }
}
