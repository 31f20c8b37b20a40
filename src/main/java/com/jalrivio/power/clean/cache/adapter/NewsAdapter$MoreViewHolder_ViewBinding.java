/*
 * Fills the six view fields of a MoreViewHolder, the three-cover row, from its inflated layout
 * when ButterKnife.bind runs on that holder, and nulls them again on unbind. The target field
 * links the two steps and doubles as the flag that the bindings are live.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.common.view.RoundImageView;

public class NewsAdapter$MoreViewHolder_ViewBinding implements Unbinder {

    private NewsAdapter.MoreViewHolder target;

    /**
     * cover_mid is looked up as a plain ImageView while the two side covers must be
     * RoundImageView. A view of another type under any of these ids makes its lookup fail.
     */
    public NewsAdapter$MoreViewHolder_ViewBinding(NewsAdapter.MoreViewHolder moreViewHolder1, View view) {
        target = moreViewHolder1;
        moreViewHolder1.new_title = Utils.findRequiredViewAsType(view, R.id.new_title, "field 'new_title'", TextView.class);
        moreViewHolder1.new_author_comment = Utils.findRequiredViewAsType(view, R.id.new_author_comment, "field 'new_author_comment'", TextView.class);
        moreViewHolder1.btn_close = Utils.findRequiredViewAsType(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
        moreViewHolder1.cover_left = Utils.findRequiredViewAsType(view, R.id.cover_left, "field 'cover_left'", RoundImageView.class);
        moreViewHolder1.cover_right = Utils.findRequiredViewAsType(view, R.id.cover_right, "field 'cover_right'", RoundImageView.class);
        moreViewHolder1.cover_mid = Utils.findRequiredViewAsType(view, R.id.cover_mid, "field 'cover_mid'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        NewsAdapter.MoreViewHolder moreViewHolder1 = target;
        if (moreViewHolder1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        moreViewHolder1.new_title = null;
        moreViewHolder1.new_author_comment = null;
        moreViewHolder1.btn_close = null;
        moreViewHolder1.cover_left = null;
        moreViewHolder1.cover_right = null;
        moreViewHolder1.cover_mid = null;
    }
}
