/*
 * Binder for TopNumberView. It looks up the number, unit and state children by id, and unbind
 * clears them again.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

public class TopNumberView_ViewBinding implements Unbinder {
  private TopNumberView target;

  public TopNumberView_ViewBinding(TopNumberView target, View source) {
    this.target = target;

    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.number_scan_progress, "field 'tvProgress'", NumberAnimationView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.number_scan_unit, "field 'tvUnit'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.number_scan_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    TopNumberView target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.tvUnit = null;
    target.tvState = null;
  }
}
