/*
 * Connects the title, subtitle, description and selection-mark views of a cache category row to
 * WechatViewHolder and releases them on unbind. ButterKnife finds this class through the holder's
 * binary name, so the class name must stay WechatAdapter$WechatViewHolder followed by
 * _ViewBinding.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class WechatAdapter$WechatViewHolder_ViewBinding implements Unbinder {
    private WechatAdapter.WechatViewHolder target;

    public WechatAdapter$WechatViewHolder_ViewBinding(WechatAdapter.WechatViewHolder target, View source) {
        this.target = target;
        // Each id must exist in the row layout that WechatAdapter inflates, with the named widget
        // type, or construction fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        WechatAdapter.WechatViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvDesc = null;
        target.ivSelected = null;
    }
}
