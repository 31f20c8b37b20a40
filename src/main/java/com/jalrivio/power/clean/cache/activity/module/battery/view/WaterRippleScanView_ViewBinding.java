/*
 * ButterKnife binding for WaterRippleScanView: the constructor looks up the four image views and
 * seven rings in the inflated source view and assigns them straight into the target's fields.
 * unbind sets them all back to null.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class WaterRippleScanView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here as its already-cleared
   * marker.
   */
  private WaterRippleScanView target;

  public WaterRippleScanView_ViewBinding(WaterRippleScanView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class, so the layout must contain all eleven ids.
    target.ripple_icon = Utils.findRequiredViewAsType(source, R.id.ripple_icon, "field 'ripple_icon'", ImageView.class);
    target.ripple_icon_fan = Utils.findRequiredViewAsType(source, R.id.ripple_icon_fan, "field 'ripple_icon_fan'", ImageView.class);
    target.ripple_icon_cleanning = Utils.findRequiredViewAsType(source, R.id.ripple_icon_cleanning, "field 'ripple_icon_cleanning'", ImageView.class);
    target.radar_scan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radar_scan'", ImageView.class);
    // The rings must be SpreadCircleView instances in the layout, since WaterRippleScanView calls
    // startSpreading and stopSpreading on them.
    target.spread_circle1 = Utils.findRequiredViewAsType(source, R.id.spread_circle1, "field 'spread_circle1'", SpreadCircleView.class);
    target.spread_circle2 = Utils.findRequiredViewAsType(source, R.id.spread_circle2, "field 'spread_circle2'", SpreadCircleView.class);
    target.spread_circle3 = Utils.findRequiredViewAsType(source, R.id.spread_circle3, "field 'spread_circle3'", SpreadCircleView.class);
    target.spread_circle4 = Utils.findRequiredViewAsType(source, R.id.spread_circle4, "field 'spread_circle4'", SpreadCircleView.class);
    target.spread_circle5 = Utils.findRequiredViewAsType(source, R.id.spread_circle5, "field 'spread_circle5'", SpreadCircleView.class);
    target.spread_circle6 = Utils.findRequiredViewAsType(source, R.id.spread_circle6, "field 'spread_circle6'", SpreadCircleView.class);
    target.spread_circle7 = Utils.findRequiredViewAsType(source, R.id.spread_circle7, "field 'spread_circle7'", SpreadCircleView.class);
  }

  @Override
  public void unbind() {
    WaterRippleScanView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target holds no view references, so calls such as stopScan that use the
    // fields would throw a NullPointerException.
    target.ripple_icon = null;
    target.ripple_icon_fan = null;
    target.ripple_icon_cleanning = null;
    target.radar_scan = null;
    target.spread_circle1 = null;
    target.spread_circle2 = null;
    target.spread_circle3 = null;
    target.spread_circle4 = null;
    target.spread_circle5 = null;
    target.spread_circle6 = null;
    target.spread_circle7 = null;
  }
}
