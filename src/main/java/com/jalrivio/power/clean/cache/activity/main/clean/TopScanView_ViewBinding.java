/*
 * Binder for TopScanView. It looks up the background, overlay, three progress images and the wave
 * view by id, and unbind clears all six fields.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class TopScanView_ViewBinding implements Unbinder {
  private TopScanView target;

  public TopScanView_ViewBinding(TopScanView target, View source) {
    this.target = target;

    target.ivScanBg = Utils.findRequiredViewAsType(source, R.id.main_scan_bg, "field 'ivScanBg'", ImageView.class);
    // The overlay field is a plain View, so it is looked up without a type cast.
    target.scanAnimatorView = Utils.findRequiredView(source, R.id.main_scan_animator_view, "field 'scanAnimatorView'");
    target.ivScanProgress1 = Utils.findRequiredViewAsType(source, R.id.main_scan_progress1, "field 'ivScanProgress1'", ImageView.class);
    target.ivScanProgress2 = Utils.findRequiredViewAsType(source, R.id.main_scan_progress2, "field 'ivScanProgress2'", ImageView.class);
    target.ivScanProgress3 = Utils.findRequiredViewAsType(source, R.id.main_scan_progress3, "field 'ivScanProgress3'", ImageView.class);
    target.waterWaveView = Utils.findRequiredViewAsType(source, R.id.main_clean_water_wave, "field 'waterWaveView'", TopWaterWaveView.class);
  }

  @Override
  public void unbind() {
    TopScanView target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScanBg = null;
    target.scanAnimatorView = null;
    target.ivScanProgress1 = null;
    target.ivScanProgress2 = null;
    target.ivScanProgress3 = null;
    target.waterWaveView = null;
  }
}
