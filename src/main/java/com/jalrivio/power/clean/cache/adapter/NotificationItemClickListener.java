/*
 * Click handler for a notification row that passes the position captured at construction to the
 * adapter's listener, so the reported position is the one at bind time, not the view's current
 * adapter position.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

final class NotificationItemClickListener implements View.OnClickListener {

    private final NotificationAdapter.NotificationViewHolder viewHolder;
    private final int position;

    NotificationItemClickListener(final NotificationAdapter.NotificationViewHolder viewHolder, final int position) {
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
