package com.jalrivio.power.clean.cache.activity.module.notification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications of other apps that are showing now, as NotificationCleanService last read
 * them.
 */
public final class NotificationInfoManager {
    private static final NotificationInfoManager INSTANCE = new NotificationInfoManager();
    private final List<NotificationInfo> notifications = new ArrayList<>();

    public static NotificationInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both methods lock this object, so enableAll never sees a half-replaced list.
     */
    final synchronized void setNotifications(List<NotificationInfo> current) {
        notifications.clear();
        notifications.addAll(current);
    }

    /** Every showing notification, each selected for cleaning. */
    public final synchronized List<NotificationInfo> enableAll() {
        // The shared entries themselves are marked; the returned list is a copy, but its items are
        // not.
        for (NotificationInfo info : notifications) {
            info.enabled = true;
        }
        return new ArrayList<>(notifications);
    }
}
