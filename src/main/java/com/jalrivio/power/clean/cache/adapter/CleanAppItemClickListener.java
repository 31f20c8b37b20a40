/*
 * Click handler for a clean-list row that forwards the item it was built with to the adapter's
 * check listener; it changes no item state itself and does nothing when no check listener is set.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

import com.jalrivio.power.clean.cache.model.ListItem;

final class CleanAppItemClickListener implements View.OnClickListener {

    private final CleanAdapter.CleanAppViewHolder viewHolder;
    private final ListItem                        item;

    CleanAppItemClickListener(final CleanAdapter.CleanAppViewHolder viewHolder, final ListItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        final CleanAdapter.CleanAppViewHolder holder = this.viewHolder;
        final ListItem listItem = this.item;
        if (holder.adapter.checkListener != null) {
            holder.adapter.checkListener.onCheckChanged(listItem);
        }
    }
}
