/*
 * Binds a SpeedPlaneView's airflow, plane and fire images by id with type checks, and releases
 * them on unbind.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class SpeedPlaneView_ViewBinding implements Unbinder {
  private SpeedPlaneView target;

  public SpeedPlaneView_ViewBinding(SpeedPlaneView target, View source) {
    this.target = target;

    // A missing id or a view that is not an ImageView throws here, naming the field.
    target.ivAirflow = Utils.findRequiredViewAsType(source, R.id.speed_airflow, "field 'ivAirflow'", ImageView.class);
    target.ivPlane = Utils.findRequiredViewAsType(source, R.id.speed_plane, "field 'ivPlane'", ImageView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.speed_fire, "field 'ivFire'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeedPlaneView target = this.target;
    // The null check on target means a repeated unbind throws rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAirflow = null;
    target.ivPlane = null;
    target.ivFire = null;
  }
}
