/*
 * Row click handler that flips the bound item's selectable flag, refreshes the adapter so every
 * visible row rebinds, and then tells the adapter's selection listener, when one is set, that a
 * row was clicked.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

import com.jalrivio.power.clean.cache.model.ListItem;

/**
 * Click listener: check/uncheck app.
 */
final class CleanAppCheckListener implements View.OnClickListener {

    private final CleanAdapter.CleanAppViewHolder viewHolder;
    private final ListItem                        item;

    CleanAppCheckListener(final CleanAdapter.CleanAppViewHolder viewHolder, final ListItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        final CleanAdapter.CleanAppViewHolder holder = this.viewHolder;
        // Toggled before the refresh so rebinding shows the new state.
        item.selectable = !item.selectable;
        holder.adapter.notifyDataSetChanged();
        if (holder.adapter.selectionListener != null) {
            holder.adapter.selectionListener.onRowClicked();
        }
    }
}
