/*
 * Item decoration that pads a RecyclerView list at its ends: the first row gets top space, the
 * last row gets bottom space, and rows between get none. Both gaps are converted from 10 dp and
 * 120 dp to pixels once, in the constructor, using the Context given there.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrivio.power.clean.cache.common.util.DensityUtil;

/**
 * Adds top spacing before the first item and bottom spacing after the last item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;
    private int bottomSpacing;

    public SpacingItemDecoration(final Context context) {
        this.topSpacing = DensityUtil.dpToPx(context, 10.0F);
        this.bottomSpacing = DensityUtil.dpToPx(context, 120.0F);
    }

    @Override
    public final void getItemOffsets(final Rect outRect,
                                     final View view,
                                     final RecyclerView parent,
                                     final RecyclerView.State state) {
        final int itemPos = parent.getChildAdapterPosition(view);
        // With a single item, position 0 takes this branch, so it gets the top gap but no bottom
        // gap.
        if (itemPos == 0) {
            outRect.top = topSpacing;
            outRect.bottom = 0;
        } else if (itemPos == parent.getAdapter().getItemCount() - 1) {
            outRect.top = 0;
            outRect.bottom = bottomSpacing;
        } else {
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
