/*
 * Assigns ItemView2's six public view fields from the source view, checking each view's type, and
 * nulls them again in unbind. ItemView2 uses these fields right after binding in its constructor,
 * so a missing id fails here before any field is dereferenced.
 */
package com.jalrivio.power.clean.cache.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ItemView2_ViewBinding implements Unbinder {
  private ItemView2 target;

  public ItemView2_ViewBinding(ItemView2 target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.main_item_icon, "field 'ivIcon'", ImageView.class);
    target.ivCornerMark = Utils.findRequiredViewAsType(source, R.id.main_item_corner_mark, "field 'ivCornerMark'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.main_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.main_item_action, "field 'tvAction'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.main_item_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemView2 target = this.target;
    // Unbind works only once: target is cleared first, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.ivCornerMark = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvAction = null;
    target.ivArrow = null;
  }
}
