package com.jalrivio.power.clean.cache.activity.module.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.activity.module.notification.event.SelectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification access for the cleaner: keeps NotificationInfoManager in step with the
 * notifications that other apps show, and cancels those that a clean selects.
 */
public class NotificationCleanService extends NotificationListenerService {
    /**
     * This is true only between connect and disconnect. onSelection needs no check because it is
     * subscribed only in that window.
     */
    private boolean connected;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        connected = true;
        // The check keeps a reconnect from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list is read on connect too, because notifications already showing produce no posted
        // callback.
        refresh();
    }

    @Override
    public void onListenerDisconnected() {
        connected = false;
        EventBus.getDefault().unregister(this);
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Both posted and removed rebuild the whole list instead of patching it.
        refresh();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        refresh();
    }

    private void refresh() {
        if (!connected) {
            return;
        }
        List<NotificationInfo> list = new ArrayList<>();
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                // Own and non-clearable notifications are left out, the same filter onSelection
                // uses before cancelling.
                if (getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()) {
                    continue;
                }
                Bundle extras = sbn.getNotification().extras;
                NotificationInfo info = new NotificationInfo();
                info.buttonLabel = sbn.getPackageName();
                // If the extra is absent, an empty string is used.
                info.title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
                info.message = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
                info.intent = sbn.getNotification().contentIntent;
                list.add(info);
            }
        }
        NotificationInfoManager.getInstance().setNotifications(list);
    }

    /** Cancels every clearable notification of other apps, or those of one package. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelection(SelectionEvent event) {
        StatusBarNotification[] active = getActiveNotifications();
        if (active == null) {
            return;
        }
        for (StatusBarNotification sbn : active) {
            if (getPackageName().equals(sbn.getPackageName()) || !sbn.isClearable()) {
                continue;
            }
            // allSelected cancels them all; otherwise only those of the event's package. With a
            // null packageName and allSelected false, nothing matches.
            if (event.allSelected || TextUtils.equals(event.packageName, sbn.getPackageName())) {
                cancelNotification(sbn.getKey());
            }
        }
        // The list is re-read at once instead of waiting for the removal callbacks.
        refresh();
    }
}
