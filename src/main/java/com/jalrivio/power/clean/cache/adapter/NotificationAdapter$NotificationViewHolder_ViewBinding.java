/*
 * Wires the views of one notification row into a NotificationViewHolder and later releases them.
 * ButterKnife.bind in the holder constructor finds this class by the holder's binary name plus the
 * _ViewBinding suffix. So the class name must match exactly, and unbind clears the same five
 * fields the constructor filled.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.NotificationViewHolder target;

    public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target, View source) {
        this.target = target;
        // Each lookup finds a view in the row by id and casts it to the expected widget class; the
        // quoted field text only labels the error raised when an id is absent or has another type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_notification_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_notification_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_notification_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_notification_selected, "field 'ivSelected'", ImageView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.NotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.ivSelected = null;
        target.ll_content = null;
    }
}
