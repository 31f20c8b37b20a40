/*
 * Fills the icon, title and action button fields of a result content row from its inflated view
 * and clears them on unbind. All three lookups must succeed, so the item_result_content layout has
 * to keep these ids with these widget types.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ResultAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private ResultAdapter.ContentViewHolder target;

    public ResultAdapter$ContentViewHolder_ViewBinding(ResultAdapter.ContentViewHolder target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_result_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_result_title, "field 'tvTitle'", TextView.class);
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.item_result_action, "field 'buttonAction'", Button.class);
    }

    @Override
    public void unbind() {
        ResultAdapter.ContentViewHolder target = this.target;
        // target is nulled before the fields, so a repeated unbind hits the check above and throws
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.buttonAction = null;
    }
}
