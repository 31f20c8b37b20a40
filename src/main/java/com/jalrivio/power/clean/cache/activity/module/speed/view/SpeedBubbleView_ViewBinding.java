/*
 * Wires a SpeedBubbleView's six bubble fields to their views by id and clears them again on
 * unbind.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class SpeedBubbleView_ViewBinding implements Unbinder {
  private SpeedBubbleView target;

  /**
   * Each lookup fails with an exception naming the field if its id is absent from source, so every
   * bubble field is non-null after construction.
   */
  public SpeedBubbleView_ViewBinding(SpeedBubbleView target, View source) {
    this.target = target;

    target.viewBubble1 = Utils.findRequiredView(source, R.id.speed_bubble_1, "field 'viewBubble1'");
    target.viewBubble2 = Utils.findRequiredView(source, R.id.speed_bubble_2, "field 'viewBubble2'");
    target.viewBubble3 = Utils.findRequiredView(source, R.id.speed_bubble_3, "field 'viewBubble3'");
    target.viewBubble4 = Utils.findRequiredView(source, R.id.speed_bubble_4, "field 'viewBubble4'");
    target.viewBubble5 = Utils.findRequiredView(source, R.id.speed_bubble_5, "field 'viewBubble5'");
    target.viewBubble6 = Utils.findRequiredView(source, R.id.speed_bubble_6, "field 'viewBubble6'");
  }

  @Override
  public void unbind() {
    SpeedBubbleView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the bubble views from the target.
    target.viewBubble1 = null;
    target.viewBubble2 = null;
    target.viewBubble3 = null;
    target.viewBubble4 = null;
    target.viewBubble5 = null;
    target.viewBubble6 = null;
  }
}
