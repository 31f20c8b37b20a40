/*
 * Handles a tap on a notification row's selection mark. It flips the item's enabled flag, then
 * rebinds all rows so the mark image follows. Last, it calls the adapter's listener, which must be
 * non-null because it is not checked.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

import com.jalrivio.power.clean.cache.activity.module.notification.NotificationInfo;

final class SelectClickListener implements View.OnClickListener {
  private final NotificationAdapter.NotificationViewHolder viewHolder;
  private final NotificationInfo item;

  SelectClickListener(NotificationAdapter.NotificationViewHolder viewHolder, NotificationInfo item) {
    this.viewHolder = viewHolder;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    item.enabled = !item.enabled;
    viewHolder.adapter.notifyDataSetChanged();
    viewHolder.adapter.listener.onActionClick();
  }
}
