/*
 * Carries one clean request over EventBus: either all notifications, or one identified by the
 * packageName string.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.event;

public final class SelectionEvent {
    public boolean allSelected;
    public String packageName;

    public SelectionEvent(boolean all, String str) {
        this.allSelected = all;
        this.packageName = str;
    }
}
