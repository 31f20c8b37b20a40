/*
 * Connects NumberScanView's three label fields to views found in the inflated layout. Each lookup
 * throws if its view is missing or is not of the expected type. unbind clears the fields and can
 * run only once.
 */
package com.jalrivio.power.clean.cache.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class NumberScanView_ViewBinding implements Unbinder {
// ------------------------------ FIELDS ------------------------------

  private NumberScanView target;

// --------------------------- CONSTRUCTORS ---------------------------

  public NumberScanView_ViewBinding(NumberScanView target, View source) {
    this.target = target;

    // tvProgress must be a NumberAnimationView in the layout, or the cast check fails.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.number_scan_progress, "field 'tvProgress'", NumberAnimationView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.number_scan_unit, "field 'tvUnit'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.number_scan_state, "field 'tvState'", TextView.class);
  }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface Unbinder ---------------------

  @Override
  public void unbind() {
    NumberScanView target = this.target;
    // A second call to unbind throws here, because target was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any NumberScanView setter that uses these fields would throw
    // NullPointerException.
    target.tvProgress = null;
    target.tvUnit = null;
    target.tvState = null;
  }
}
