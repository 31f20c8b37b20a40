/*
 * Fills ItemHorizonView's four public view fields from the given source view and clears them again
 * in unbind. Each lookup also checks the view's type, so an id that points to a view that is not
 * an ImageView or TextView fails at construction rather than at first use.
 */
package com.jalrivio.power.clean.cache.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ItemHorizonView_ViewBinding implements Unbinder {
  private ItemHorizonView target;

  public ItemHorizonView_ViewBinding(ItemHorizonView target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.main_item_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.main_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.main_item_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemHorizonView target = this.target;
    // Clearing target before the fields makes unbind single-use: every later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvMessage = null;
  }
}
