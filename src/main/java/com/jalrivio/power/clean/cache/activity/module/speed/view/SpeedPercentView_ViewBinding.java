/*
 * Looks up and type-checks a SpeedPercentView's number animation view and sum text view, and
 * releases them on unbind.
 */
package com.jalrivio.power.clean.cache.activity.module.speed.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.NumberAnimationView;

public class SpeedPercentView_ViewBinding implements Unbinder {
  private SpeedPercentView target;

  public SpeedPercentView_ViewBinding(SpeedPercentView target, View source) {
    this.target = target;

    // Beyond requiring the id, the lookup checks the view's type against the given class, so a
    // layout mismatch fails here rather than at first use.
    target.numberAnimationView = Utils.findRequiredViewAsType(source, R.id.number_animation_view, "field 'numberAnimationView'", NumberAnimationView.class);
    target.number_sum_tv = Utils.findRequiredViewAsType(source, R.id.number_sum_tv, "field 'number_sum_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeedPercentView target = this.target;
    // target is cleared first, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberAnimationView = null;
    target.number_sum_tv = null;
  }
}
