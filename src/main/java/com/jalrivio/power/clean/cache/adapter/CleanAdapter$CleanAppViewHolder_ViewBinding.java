/*
 * Wires one clean list row into a CleanAdapter.CleanAppViewHolder. The constructor finds the icon,
 * title, subtitle, size text, select icon and content container by id inside source. unbind nulls
 * them once and throws if it is called again.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class CleanAdapter$CleanAppViewHolder_ViewBinding implements Unbinder {
  private CleanAdapter.CleanAppViewHolder target;

  public CleanAdapter$CleanAppViewHolder_ViewBinding(CleanAdapter.CleanAppViewHolder target, View source) {
    this.target = target;

    // A missing id makes the lookup throw with the quoted field name; the AsType form also casts
    // the found view to the given class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_clean_app_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
    target.item_clean_app_content = Utils.findRequiredViewAsType(source, R.id.item_clean_app_content, "field 'item_clean_app_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target field is nulled before the views are cleared, so the null check above catches a
    // repeated unbind.
    CleanAdapter.CleanAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDesc = null;
    target.ivSelected = null;
    target.item_clean_app_content = null;
  }
}
