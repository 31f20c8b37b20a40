/*
 * Fills the five view fields of a BigViewHolder from its inflated row by id when ButterKnife.bind
 * runs on that holder, and keeps the holder so unbind can null the same fields later. The target
 * field links those two steps and also marks whether the bindings are still live.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.view.RoundImageView;

public class NewsAdapter$BigViewHolder_ViewBinding implements Unbinder {

    private NewsAdapter.BigViewHolder target;

    /**
     * Each lookup fails if its id is missing or the view has another type, so the big-row layout
     * must hold all five ids with these types.
     */
    public NewsAdapter$BigViewHolder_ViewBinding(NewsAdapter.BigViewHolder bigViewHolder1, View view) {
        target = bigViewHolder1;
        bigViewHolder1.new_title = Utils.findRequiredViewAsType(view, R.id.new_title, "field 'new_title'", TextView.class);
        bigViewHolder1.new_author_comment = Utils.findRequiredViewAsType(view, R.id.new_author_comment, "field 'new_author_comment'", TextView.class);
        bigViewHolder1.btn_close = Utils.findRequiredViewAsType(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
        bigViewHolder1.cover_big = Utils.findRequiredViewAsType(view, R.id.cover_big, "field 'cover_big'", RoundImageView.class);
        bigViewHolder1.new_video_play = Utils.findRequiredViewAsType(view, R.id.new_video_play, "field 'new_video_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Only one unbind is allowed: target is cleared before the fields, so a second call finds
        // null and throws.
        NewsAdapter.BigViewHolder bigViewHolder1 = target;
        if (bigViewHolder1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        bigViewHolder1.new_title = null;
        bigViewHolder1.new_author_comment = null;
        bigViewHolder1.btn_close = null;
        bigViewHolder1.cover_big = null;
        bigViewHolder1.new_video_play = null;
    }
}
