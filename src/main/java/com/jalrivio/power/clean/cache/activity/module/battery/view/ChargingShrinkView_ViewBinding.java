/*
 * ButterKnife binding for ChargingShrinkView: the constructor writes the two bound views straight
 * into the target's fields, and unbind clears them again.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ChargingShrinkView_ViewBinding implements Unbinder {
  private ChargingShrinkView target;

  public ChargingShrinkView_ViewBinding(ChargingShrinkView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the inflated layout.
    target.ic_bottom = Utils.findRequiredViewAsType(source, R.id.ic_bottom, "field 'ic_bottom'", ImageView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargingShrinkView target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_bottom = null;
    target.tv_bottom = null;
  }
}
