/*
 * Fills the four view fields of a SmallViewHolder from its inflated row by id when
 * ButterKnife.bind runs on that holder, and nulls them on unbind. The target field records whether
 * the bindings are still live.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.view.RoundImageView;

public class NewsAdapter$SmallViewHolder_ViewBinding implements Unbinder {

    private NewsAdapter.SmallViewHolder target;

    /**
     * The small-row layout must contain all four ids with matching view types, or the lookup fails
     * before the holder is usable.
     */
    public NewsAdapter$SmallViewHolder_ViewBinding(NewsAdapter.SmallViewHolder smallViewHolder1, View view) {
        target = smallViewHolder1;
        smallViewHolder1.new_title = Utils.findRequiredViewAsType(view, R.id.new_title, "field 'new_title'", TextView.class);
        smallViewHolder1.new_author_comment = Utils.findRequiredViewAsType(view, R.id.new_author_comment, "field 'new_author_comment'", TextView.class);
        smallViewHolder1.btn_close = Utils.findRequiredViewAsType(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
        smallViewHolder1.cover_small = Utils.findRequiredViewAsType(view, R.id.cover_small, "field 'cover_small'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes any later unbind throw.
        NewsAdapter.SmallViewHolder smallViewHolder1 = target;
        if (smallViewHolder1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        smallViewHolder1.new_title = null;
        smallViewHolder1.new_author_comment = null;
        smallViewHolder1.btn_close = null;
        smallViewHolder1.cover_small = null;
    }
}
