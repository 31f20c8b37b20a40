/*
 * Assigns the eleven public view fields of ItemView from a source view and nulls them again in
 * unbind. Nine are looked up with a type check against ImageView or TextView. The two layout
 * containers are taken as plain Views, because setActionTheme only changes their visibility.
 */
package com.jalrivio.power.clean.cache.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;

  public ItemView_ViewBinding(ItemView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing. The layout
    // must therefore contain both the normal and the strong variants of these views.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.main_item_icon, "field 'ivIcon'", ImageView.class);
    target.ivIconStrong = Utils.findRequiredViewAsType(source, R.id.main_item_icon_strong, "field 'ivIconStrong'", ImageView.class);
    target.ivCornerMark = Utils.findRequiredViewAsType(source, R.id.main_item_corner_mark, "field 'ivCornerMark'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.main_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitleStrong = Utils.findRequiredViewAsType(source, R.id.main_item_title_strong, "field 'tvTitleStrong'", TextView.class);
    target.tvSubtitleStrong = Utils.findRequiredViewAsType(source, R.id.main_item_subtitle_strong, "field 'tvSubtitleStrong'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.main_item_action, "field 'tvAction'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.main_item_arrow, "field 'ivArrow'", ImageView.class);
    // No cast is needed for these two, since only View methods are called on them.
    target.itemViewNormal = Utils.findRequiredView(source, R.id.item_view_normal, "field 'itemViewNormal'");
    target.itemViewStrong = Utils.findRequiredView(source, R.id.item_view_strong, "field 'itemViewStrong'");
  }

  @Override
  public void unbind() {
    ItemView target = this.target;
    // Single use: target is cleared before the fields, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivIconStrong = null;
    target.ivCornerMark = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTitleStrong = null;
    target.tvSubtitleStrong = null;
    target.tvAction = null;
    target.ivArrow = null;
    target.itemViewNormal = null;
    target.itemViewStrong = null;
  }
}
