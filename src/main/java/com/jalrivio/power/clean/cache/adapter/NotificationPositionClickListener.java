/*
 * Click handler that reports its fixed row position to the notification adapter's listener; that
 * listener is called with no null check, so it must be set before any click reaches a row.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

final class NotificationPositionClickListener implements View.OnClickListener {

    private final NotificationAdapter.NotificationViewHolder viewHolder;
    private final int position;

    NotificationPositionClickListener(final NotificationAdapter.NotificationViewHolder viewHolder, final int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final NotificationAdapter.NotificationViewHolder holder = this.viewHolder;
        final int position = this.position;
        holder.adapter.listener.onItemClick(position);
    }
}
