/*
 * Connects SpeedDeepActivity's @BindView fields to the views found by id in a source view, and
 * routes clicks on the speed-now button and the select-all icon to onClickSpeedNow and
 * onClickAllSelect. The constructor does every lookup at once, and unbind reverses them by nulling
 * the fields and replacing the two click listeners. The two clickable views are kept in fields
 * only so that unbind can reach them.
 */
package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.GradientAnimationView;
import com.jalrivio.power.clean.cache.view.NavigationView;
import com.jalrivio.power.clean.cache.view.NumberScanView;
import com.jalrivio.power.clean.cache.view.ad.ResultPopupAdView;
import com.jalrivio.power.clean.cache.view.result.CleanResultView;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;
import com.tendcloud.dot.DotOnclickListener;

public class SpeedDeepActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private SpeedDeepActivity target;

  /**
   * Kept so unbind can replace the listener that captured target.
   */
  private View speedNowView;

  private View contentSelectedView;

  /**
   * Each required lookup throws an exception naming the field when the id is missing from source
   * or the view has the wrong type, so a layout change fails here rather than as a null later.
   */
  public SpeedDeepActivity_ViewBinding(final SpeedDeepActivity target, View source) {
    this.target = target;

    View view;
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.gradient_animation_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.numberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'numberScanView'", NumberScanView.class);
    target.placeHolderView = Utils.findRequiredView(source, R.id.speed_place_holder_top, "field 'placeHolderView'");
    target.contentView = Utils.findRequiredView(source, R.id.speed_content_view, "field 'contentView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.speed_content_list, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once as a plain view and then cast, so the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.speed_now, "field 'mButtonSpeedNow' and method 'onClickSpeedNow'");
    target.mButtonSpeedNow = Utils.castView(view, R.id.speed_now, "field 'mButtonSpeedNow'", Button.class);
    speedNowView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one was handled, so a
    // double tap calls onClickSpeedNow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeedNow();
      }
    });
    target.mCleanSuccessView = Utils.findRequiredViewAsType(source, R.id.clean_success_view, "field 'mCleanSuccessView'", CleanSuccessView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'mResultView'", CleanResultView.class);
    target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", ImageView.class);
    target.view_breath = Utils.findRequiredViewAsType(source, R.id.view_breath, "field 'view_breath'", ImageView.class);
    target.view_speeding = Utils.findRequiredViewAsType(source, R.id.view_speeding, "field 'view_speeding'", ImageView.class);
    target.tv_scanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tv_scanning'", TextView.class);
    target.speed_content_subtitle = Utils.findRequiredViewAsType(source, R.id.speed_content_subtitle, "field 'speed_content_subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed_content_selected, "field 'speed_content_selected' and method 'onClickAllSelect'");
    target.speed_content_selected = Utils.castView(view, R.id.speed_content_selected, "field 'speed_content_selected'", ImageView.class);
    contentSelectedView = view;
    // The select-all icon gets the same debounced routing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllSelect();
      }
    });
    target.mResultPopupAdView = Utils.findRequiredViewAsType(source, R.id.result_popup_ad_view, "field 'mResultPopupAdView'", ResultPopupAdView.class);
  }

  @Override
  public void unbind() {
    SpeedDeepActivity target = this.target;
    // Calling unbind twice throws; target is cleared first so the check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views after unbind.
    target.mGradientAnimationView = null;
    target.mNavigationView = null;
    target.numberScanView = null;
    target.placeHolderView = null;
    target.contentView = null;
    target.mRecyclerView = null;
    target.mButtonSpeedNow = null;
    target.mCleanSuccessView = null;
    target.mResultView = null;
    target.view_loading = null;
    target.view_breath = null;
    target.view_speeding = null;
    target.tv_scanning = null;
    target.speed_content_subtitle = null;
    target.speed_content_selected = null;
    target.mResultPopupAdView = null;

    // Replacing the listeners drops the anonymous ones that reference target, and then the view
    // fields are cleared.
    speedNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    speedNowView = null;
    contentSelectedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    contentSelectedView = null;
  }
}
