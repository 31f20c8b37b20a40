/*
 * Wires one cache list row into a CacheAdapter.CacheRowHolder. The constructor finds each of the
 * row's views by id inside source and stores it in the matching holder field. unbind nulls those
 * fields and drops the holder reference. The binding is single use: a second unbind call throws
 * instead of clearing again.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class CacheAdapter$CacheRowHolder_ViewBinding implements Unbinder {
  private CacheAdapter.CacheRowHolder target;

  public CacheAdapter$CacheRowHolder_ViewBinding(CacheAdapter.CacheRowHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not present under source, and the quoted field name
    // appears in the message. findRequiredViewAsType on the following lines also casts the found
    // view to the given class.
    target.viewContent = Utils.findRequiredView(source, R.id.item_clean_app_content_view, "field 'viewContent'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_clean_app_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_clean_app_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_clean_app_desc, "field 'tvDesc'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_clean_app_selected, "field 'ivSelected'", ImageView.class);
    target.viewDivideTop = Utils.findRequiredView(source, R.id.item_clean_app_divide_top, "field 'viewDivideTop'");
    target.viewDivideBottom = Utils.findRequiredView(source, R.id.item_clean_app_divide_bottom, "field 'viewDivideBottom'");
    target.item_clean_app_content = Utils.findRequiredViewAsType(source, R.id.item_clean_app_content, "field 'item_clean_app_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Because the target is read into a local and the field is nulled before the views are
    // cleared, a repeated unbind hits the null check and fails.
    CacheAdapter.CacheRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContent = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDesc = null;
    target.ivSelected = null;
    target.viewDivideTop = null;
    target.viewDivideBottom = null;
    target.item_clean_app_content = null;
  }
}
